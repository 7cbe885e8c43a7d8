/*
 * Shows a modal number-picker dialog and reports the user's choice to a SelectionListener. The
 * constructor inflates the layout, picks the title and close views for the search or plain header,
 * and sets both pickers to the range 1 to 99. showPicker or showLoyaltyPicker stores the listener,
 * sets the start value and shows the dialog. Apply sends quantityPicker's value to onSelection,
 * while cancel, close, back or an outside tap send onCancel. Only NORMAL mode shows the dialog or
 * reports anything, so a PRODUCT_SIZE picker only ever gets its size title.
 */
package com.selravik.tortalio.util;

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
import com.selravik.ksa.tortalio.R;
import app.loyalty.form.PickerFormField;
import logging.Logger;

import java.lang.reflect.Field;
import java.util.Locale;

public class CustomPicker {

    public enum PickerModeEnum {NORMAL, PRODUCT_SIZE}
    private GPRUISelectionCriteriaValue[] criteria;
    private final PickerModeEnum mode;
    private final NumberPicker quantityPicker, secondaryPicker;
    private final TextView titleText, subTitleText, metricText, secondaryMetricText;
    private final View closeButton;
    private final Button applyButton, cancelButton;
    private SelectionListener listener;
    private final AlertDialog dialog;

    public CustomPicker(final Context context, final PickerModeEnum pickerMode, boolean isSearchInList) {
        mode = pickerMode;
        LayoutInflater inflater = LayoutInflater.from(context);
        View layout = inflater.inflate(R.layout.product_quantity_layout, null, false);
        if (UiUtil.isLanguageRTLSupported()) {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        } else {
            layout.setLayoutDirection(View.LAYOUT_DIRECTION_LTR);
        }
        quantityPicker = layout.findViewById(R.id.number_picker);
        metricText = layout.findViewById(R.id.number_picker_metric);

        secondaryPicker = layout.findViewById(R.id.number_picker2);
        secondaryMetricText = layout.findViewById(R.id.number_picker2_metric);

        // Tint the pickers' selection divider through the private framework field
        try {
            Field mSelectionDivider = NumberPicker.class.getDeclaredField("mSelectionDivider");
            mSelectionDivider.setAccessible(true);
            mSelectionDivider.set(quantityPicker, new ColorDrawable(context.getResources().getColor(R.color.divisor_blue)));
            mSelectionDivider.set(secondaryPicker, new ColorDrawable(context.getResources().getColor(R.color.divisor_blue)));
        }
        catch (final NoSuchFieldException noFieldEx){
            Logger.e(noFieldEx, "mSelectionDivider field not found");
        }
        catch (IllegalAccessException accessEx){
            Logger.e(accessEx);
        }
        // Both pickers share one listener, so changing either one re-checks whether apply is
        // enabled.
        quantityPicker.setOnValueChangedListener(valueListener);
        secondaryPicker.setOnValueChangedListener(valueListener);

        // Only quantityPicker gets this formatter, and it is not used once setDisplayValue
        // supplies labels.
        quantityPicker.setFormatter(new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return formatValue(value);
            }
        });
        LinearLayout serachheader = layout.findViewById(R.id.serachpickerheader);
    RelativeLayout pickerTitleLayout = layout.findViewById(R.id.picker_title_layout);
        // The search and plain headers are separate views, so titleText and closeButton point at
        // whichever header is visible. setTitle, setEnableCrossIcon and toggleCrossIcon act on
        // that choice.
        if (isSearchInList) {
            titleText = layout.findViewById(R.id.picker_title_search);
            closeButton = layout.findViewById(R.id.picker_search_close);
            serachheader.setVisibility(View.VISIBLE);
            pickerTitleLayout.setVisibility(View.GONE);
        } else {
            titleText = layout.findViewById(R.id.picker_title);
            closeButton = layout.findViewById(R.id.picker_close);
            serachheader.setVisibility(View.GONE);
            pickerTitleLayout.setVisibility(View.VISIBLE);
        }
        subTitleText = layout.findViewById(R.id.picker_sub_title);
        closeButton.setOnClickListener(buttonListener);
        applyButton = layout.findViewById(R.id.apply_btn);
        applyButton.setOnClickListener(buttonListener);
        cancelButton = layout.findViewById(R.id.cancel_btn);
        cancelButton.setOnClickListener(buttonListener);
        // This is the default range of 1 to 99. setDisplayValue replaces it with label indices
        // starting at 0.
        quantityPicker.setMaxValue(99);
        quantityPicker.setMinValue(1);

        secondaryPicker.setMaxValue(99);
        secondaryPicker.setMinValue(1);
        quantityPicker.setWrapSelectorWheel(false);
        secondaryPicker.setWrapSelectorWheel(false);
        if (mode == PickerModeEnum.PRODUCT_SIZE) {
            titleText.setText(context.getString(R.string.select_size));
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setView(layout);
        builder.setCancelable(true);
        dialog = builder.create();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        // Back or an outside tap reports onCancel only in NORMAL mode and only once a listener is
        // set. showLoyaltyPicker swaps in its own cancel listener with the same checks.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                if (listener == null || mode != PickerModeEnum.NORMAL) {
                    return;
                }
                listener.onCancel();
            }
        });
    }

    public void dismissDialog(){
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * In NORMAL mode, after setDisplayValue, this is the label index rather than a quantity. For
     * example, the labels {"S","M","L"} with "M" selected give 1.
     */
    public int getCurrentSelectedValue() {
        if (mode != PickerModeEnum.NORMAL) {
            return 0;
        } else {
            return quantityPicker.getValue();
        }
    }

    public void setDisplayValue(String[] displayValues) {
        if (mode != PickerModeEnum.NORMAL) {
            return;
        }
        // The range is set before the labels so that the range holds exactly as many values as
        // there are labels. For example, 3 labels give the range 0 to 2. The array needs at least
        // one entry.
        quantityPicker.setMaxValue(displayValues.length - 1);
        quantityPicker.setMinValue(0);
        quantityPicker.setDisplayedValues(displayValues);
        quantityPicker.setWrapSelectorWheel(false);
    }

    public interface SelectionListener {
        void onSelection(int selectedValue);

        void onCancel();
    }

    public void setSubTitle(String subTitle) {
        subTitleText.setText(subTitle);
        // subTitle must not be null, because isEmpty is called on it. An empty string hides the
        // view.
        subTitleText.setVisibility(!subTitle.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public void showLoyaltyPicker(int initialValue, SelectionListener listener, PickerFormField.FormChangeListener callback, String id) {
        // The listener is stored even when the method then returns early, as it does outside
        // NORMAL mode.
        this.listener = listener;
        if (this.listener == null || mode != PickerModeEnum.NORMAL) {
            return;
        }
        quantityPicker.setValue(initialValue);
        quantityPicker.setWrapSelectorWheel(false);
        this.dialog.show();
        // The dismiss listener runs after apply, cancel, close, back and outside taps alike, so
        // the callback hears false for id whichever way the dialog closes.
        this.dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (callback != null) {
                    callback.onViewShowingStateChanged(id, false);
                }
            }
        });
        // This replaces the constructor's cancel listener and still reports back or outside-touch
        // cancels to the listener. A cancel also dismisses, so the callback gets false from the
        // dismiss listener.
        this.dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (CustomPicker.this.listener != null && mode == PickerModeEnum.NORMAL) {
                    CustomPicker.this.listener.onCancel();
                }
            }
        });
    }

    public void showPicker(int initialValue, SelectionListener listener) {
        this.listener = listener;
        if (this.listener == null || mode != PickerModeEnum.NORMAL) {
            return;
        }
        quantityPicker.setValue(initialValue);
        // This clears any dismiss listener left by an earlier showLoyaltyPicker call, so an old
        // loyalty callback is not told about this dialog's dismissal.
        this.dialog.setOnDismissListener(null);
        quantityPicker.setWrapSelectorWheel(false);
        this.dialog.show();
    }

    /**
     * Cancel, close and search close dismiss the dialog first and then report onCancel. A plain
     * dismiss does not fire the dialog's OnCancelListener, so onCancel is reported once.
     */
    private final View.OnClickListener buttonListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.cancel_btn:
                    dismissDialog();
                    if (listener != null && mode == PickerModeEnum.NORMAL) {
                        listener.onCancel();
                    }
                    break;

                case R.id.picker_close:
                    dismissDialog();
                    if (listener != null && mode == PickerModeEnum.NORMAL) {
                        listener.onCancel();
                    }
                    break;
                case R.id.picker_search_close:
                    dismissDialog();
                    if (listener != null && mode == PickerModeEnum.NORMAL) {
                        listener.onCancel();
                    }
                    break;
                case R.id.apply_btn:

                    // Only quantityPicker's value is reported. secondaryPicker affects nothing but
                    // whether apply is enabled.
                    if (listener != null && mode == PickerModeEnum.NORMAL) {
                        listener.onSelection(quantityPicker.getValue());
                    }
                    dismissDialog();
                    break;
                default:
                    break;
            }
        }
    };

    private static String formatValue(int value) {
        // Locale.US keeps the digits Western Arabic even when the device locale would format them
        // otherwise, as it may in the RTL layouts set in the constructor.
        return String.format(Locale.US, "%d", value);
    }


    private final NumberPicker.OnValueChangeListener valueListener =
            new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    if (applyButton != null) {
                        // newVal is used directly as an index into criteria. Apply is disabled
                        // only when criteria holds an entry at that index that reports it is not
                        // supported; while criteria is null, apply stays enabled.
                        if (criteria != null && criteria[newVal] != null && !criteria[newVal].isSupported()) {
                            applyButton.setEnabled(false);
                        } else {

                            applyButton.setEnabled(true);
                        }
                    }
                }
            };

    public interface PickerCallback {
    }

    public boolean isPickerVisible() {
        return dialog.isShowing();
    }

    public void setEnableCrossIcon(final boolean isEnable) {
        closeButton.setEnabled(isEnable);
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    public void toggleCrossIcon(boolean isShow) {
        closeButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }
    }
