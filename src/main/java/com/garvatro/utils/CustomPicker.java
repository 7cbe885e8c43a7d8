/*
 * Shows a dialog with two number wheels and reports the choice through PickerCallback. The
 * constructor inflates the layout, picks the one-spinner or two-spinner header, wires the buttons
 * to onButtonClicked and builds the AlertDialog. Callers may then adjust ranges or title and call
 * showPicker, which stores the callback and opens the dialog. In NORMAL mode, confirm sends the
 * value wheel's number to onSelection, while the cancel views, the back key and outside touches
 * end in onCancel; in PRODUCT_SIZE mode no callback fires and showPicker does not open the dialog.
 */
package com.garvatro.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.selravik.base.products.model.GPRUISelectionCriteriaValue;

import app.binding.errors.MiscUtils;

import java.lang.reflect.Field;
import java.util.Locale;

import logging.Logger;

import com.selravik.ksa.tortalio.R;

/**
 * This Class Is a wrapper for the Android Framework NumberPicker.
 */
public class CustomPicker {
    /**
     * Receives the result of the picker.
     */
    public interface PickerCallback {
        /**
         * A Callback Receiver Function on Cancel.
         */
        void onCancel();

        /**
         * Called with the picked value when the selection is confirmed.
         */
        void onSelection(int selection);
    }

    /**
     * NORMAL is the only mode in which showPicker opens the dialog and callbacks fire;
     * PRODUCT_SIZE only swaps in the product size title.
     */
    public enum PickerModeEnum {
        NORMAL, PRODUCT_SIZE
    }

    // The Picker Callback.
    private PickerCallback callback;
    /**
     * Built once in the constructor and reused by every showPicker call, so listeners and views
     * set up there persist between showings.
     */
    private final AlertDialog dialog;
    // Value and Sub Value Pickers.
    private final NumberPicker valuePicker;
    /**
     * Gets the same range, divider and change listener as valuePicker but no formatter, and its
     * value is never passed to the callback.
     */
    private final NumberPicker subUnitPicker;
    // The Dialog Buttons.
    private final Button confirmButton;
    // Picker Title and Cancel Views.
    private final TextView titleView;
    /**
     * Either the one-spinner or the two-spinner cancel view, chosen by showOneSpinner; the other
     * header's cancel view gets no click listener.
     */
    private final View cancelView;

    // A List Of Supported and un supported values.
    private GPRUISelectionCriteriaValue[] values;

    private final PickerModeEnum mode;

    /**
     * Creates an UI for the Picker.
     */
    public CustomPicker(Context ctx, PickerModeEnum mode, boolean showOneSpinner) {
        this.mode = mode;
        LayoutInflater inflater = LayoutInflater.from(ctx);
        View pickerLayout = inflater.inflate(R.layout.custom_picker_layout, null, false);
        // The direction is set explicitly on the root from the app language check, so the wheels
        // and header mirror for right-to-left languages.
        if (MiscUtils.isLanguageRTLSupported()) {
            pickerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            pickerLayout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        valuePicker = (NumberPicker) pickerLayout.findViewById(R.id.valuePickerId);
        subUnitPicker = (NumberPicker) pickerLayout.findViewById(R.id.subUnitPickerId);

        // Replaces the private divider drawable of both wheels by reflection; if the field is
        // missing or inaccessible, the error is only logged and the wheels keep their default
        // divider.
        try {
            Field mySelectionDividerField = NumberPicker.class.getDeclaredField("mSelectionDivider");
            mySelectionDividerField.setAccessible(true);

            mySelectionDividerField.set(valuePicker, new ColorDrawable(ctx.getResources().getColor(R.color.divider)));
            mySelectionDividerField.set(subUnitPicker, new ColorDrawable(ctx.getResources().getColor(R.color.divider)));
        } catch (NoSuchFieldException e) {
            Logger.e(e, "mSelectionDivider field not found");
        } catch (IllegalAccessException e) {
            Logger.e(e);
        }

        // Register Listener.
        NumberPicker.OnValueChangeListener valueChangeListener = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker numberPicker, int oldValue, int newValue) {
                if (confirmButton != null) {
                    if (values != null && values[newValue] != null && !values[newValue].isSupported()) {
                        confirmButton.setEnabled(false);
                    } else {
                        confirmButton.setEnabled(true);
                    }
                }
            }
        };

        valuePicker.setOnValueChangedListener(valueChangeListener);
        subUnitPicker.setOnValueChangedListener(valueChangeListener);
        // Locale.US makes the value wheel show ASCII digits, e.g. 12 as "12", whatever the device
        // locale; the sub-unit wheel keeps its default formatting.
        valuePicker.setFormatter(CustomPicker::formatValue);
        LinearLayout linearLayout = pickerLayout.findViewById(R.id.linearLayoutId);
        RelativeLayout relativeLayout = pickerLayout.findViewById(R.id.relativeLayoutId);

        // showOneSpinner decides which header container is visible and which one supplies the
        // title and cancel views, so setTitle and the cancel click act on the visible header.
        if (showOneSpinner) {
            titleView = pickerLayout.findViewById(R.id.titleLinearId);
            cancelView = pickerLayout.findViewById(R.id.cancelLinearId);
            linearLayout.setVisibility(View.VISIBLE);
            relativeLayout.setVisibility(View.GONE);
        } else {
            titleView = pickerLayout.findViewById(R.id.titleRelativeId);
            cancelView = pickerLayout.findViewById(R.id.cancelRelativeId);
            linearLayout.setVisibility(View.GONE);
            relativeLayout.setVisibility(View.VISIBLE);
        }
        cancelView.setOnClickListener(this::onButtonClicked);

        confirmButton = (Button) pickerLayout.findViewById(R.id.confirmButtonId);
        confirmButton.setOnClickListener(this::onButtonClicked);
        Button cancelBtn = (Button) pickerLayout.findViewById(R.id.cancelButtonId);
        cancelBtn.setOnClickListener(this::onButtonClicked);

        // Both wheels start at 1 to 99 until setMaxRange or setMaxSubUnitRange changes them.
        valuePicker.setMaxValue(99);
        valuePicker.setMinValue(1);
        subUnitPicker.setMaxValue(99);
        subUnitPicker.setMinValue(1);

        // With wrapping off, the wheels stop at their ends instead of rolling from 99 back to 1.
        valuePicker.setWrapSelectorWheel(false);
        subUnitPicker.setWrapSelectorWheel(false);

        if (this.mode == PickerModeEnum.PRODUCT_SIZE) {
            titleView.setText(ctx.getString(R.string.productSizeTitle));
        }

        // The builder and the dialog are both made cancelable and outside touches cancel too; each
        // of these routes ends in onDialogCancelled.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ctx);
        alertDialog.setView(pickerLayout);
        alertDialog.setCancelable(true);
        dialog = alertDialog.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setOnCancelListener(this::onDialogCancelled);
    }

    /**
     * Dismiss Dialog.
     */
    private void dismissDialog() {
        // Guards against dismissing a dialog that is not showing, since confirm and every cancel
        // branch call this.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Handles the cancel and confirm clicks.
     */
    private void onButtonClicked(View view) {
        int buttonId = view.getId();

        // dismiss does not fire the dialog's cancel listener, so each cancel branch calls onCancel
        // itself and the callback hears it once.
        if (buttonId == R.id.cancelRelativeId) {
            dismissDialog();
            if (callback != null && mode == PickerModeEnum.NORMAL) {
                callback.onCancel();
            }
        } else if (buttonId == R.id.cancelButtonId) {
            dismissDialog();
            if (callback != null && mode == PickerModeEnum.NORMAL) {
                callback.onCancel();
            }
        } else if (buttonId == R.id.confirmButtonId) {
            // The value is read and reported before the dialog closes, and only from the value
            // wheel.
            if (callback != null && mode == PickerModeEnum.NORMAL) {
                callback.onSelection(valuePicker.getValue());
            }
            dismissDialog();
        } else if (buttonId == R.id.cancelLinearId) {
            dismissDialog();
            if (callback != null && mode == PickerModeEnum.NORMAL) {
                callback.onCancel();
            }
        }
    }

    /**
     * Notifies the callback when the dialog is cancelled.
     */
    private void onDialogCancelled(DialogInterface dialog) {
        // Reached through the back key or an outside touch; the callback is skipped before
        // showPicker has stored one and in PRODUCT_SIZE mode.
        if (callback != null && mode == PickerModeEnum.NORMAL) {
            callback.onCancel();
        }
    }

    /**
     * Sets both bounds of the value wheel: start becomes the minimum and end the maximum, so
     * setMaxRange(1, 10) limits the choice to 1 through 10.
     */
    public void setMaxRange(int start, int end) {
        valuePicker.setMaxValue(end);
        valuePicker.setMinValue(start);
    }

    /**
     * Works like setMaxRange but on the sub-unit wheel, whose value is not reported on confirm.
     */
    public void setMaxSubUnitRange(int start, int end) {
        subUnitPicker.setMaxValue(end);
        subUnitPicker.setMinValue(start);
    }


    /**
     * Replaces any earlier callback. With a null callback or in PRODUCT_SIZE mode the callback is
     * still stored but the dialog stays closed; otherwise the default value is placed on the value
     * wheel first.
     */
    public void showPicker(int defaultValue, PickerCallback pickerCallback) {
        callback = pickerCallback;
        if (callback != null && mode == PickerModeEnum.NORMAL) {
            valuePicker.setValue(defaultValue);
            valuePicker.setWrapSelectorWheel(false);
            dialog.show();
        }
    }

    private static String formatValue(int value) {
        return String.format(Locale.US, "%d", value);
    }

    /**
     * Writes to the title view of the header chosen in the constructor, replacing the product size
     * title if one was set.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }
}
