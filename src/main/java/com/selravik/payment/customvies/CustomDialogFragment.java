/*
 * Wraps CustomAlertDialog in a DialogFragment so the alert is shown through a FragmentManager. The
 * texts and icon type travel in the fragment arguments set by newInstance; onAttach copies them
 * into fields, and onCreateDialog uses those fields to build a dialog that is never cancelable.
 * Dialog events come back through an internal adapter that forwards them to a
 * DialogActionListener, adding the current activity and dismissing after button presses. The
 * listener is a plain field and must be set before the dialog is created.
 */
package com.selravik.payment.customvies;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

public class CustomDialogFragment extends DialogFragment {
    /**
     * These empty defaults remain when a key is missing from the arguments.
     */
    private String primaryButtonText = "";
    private String secondaryButtonText = "";
    private String title = "";
    private String subTitle = "";
    private String imageType;
    private DialogActionListener listener;

    /**
     * Adapter from the dialog's events to DialogActionListener; it is attached only when listener
     * was non-null when the dialog was built.
     */
    final CustomAlertDialog.AlertActionListener buttonListener = new CustomAlertDialog.DefaultAlertActionListener() {

        @Override
        public void onPrimaryBtnClick() {
            listener.onPrimaryBtnClick(getActivity());
            dismiss();
        }

        @Override
        public void onSecondaryBtnClick() {
            // Checks the fragment's own text as well; the negative button exists only when that
            // text is non-empty.
            if (!TextUtils.isEmpty(secondaryButtonText)) {
                listener.onSecondaryBtnClick(getActivity());
                dismiss();
            }
        }

        @Override
        public boolean onBackKeyPressed() {
            return listener.onBackKeyPressed();
        }

        @Override
        public void onCancel() {
            listener.onCancel();
        }
    };

    public interface DialogActionListener {
        void onPrimaryBtnClick(Activity activity);
        void onSecondaryBtnClick(Activity activity);
        boolean onBackKeyPressed();
        void onCancel();
    }

    public CustomDialogFragment() {
    }

    public void setListener(DialogActionListener listener) {
        this.listener = listener;
    }

    /**
     * Copies each argument that is present into its field; this runs before onCreateDialog, which
     * reads the fields.
     */
    @Override
    public void onAttach(Activity a) {
        super.onAttach(a);
        if (getArguments() != null) {
            if (getArguments().containsKey("KEY_PRIMARY_BUTTON")) {
                primaryButtonText = getArguments().getString("KEY_PRIMARY_BUTTON");
            }
            if (getArguments().containsKey("KEY_SECONDARY_BUTTON")) {
                secondaryButtonText = getArguments().getString("KEY_SECONDARY_BUTTON");
            }

            if (getArguments().containsKey("KEY_TITLE")) {
                title = getArguments().getString("KEY_TITLE");
            }

            if (getArguments().containsKey("KEY_DESC")) {
                subTitle = getArguments().getString("KEY_DESC");
            }

            if (getArguments().containsKey("KEY_IMAGE_TYPE")) {
                imageType = getArguments().getString("KEY_IMAGE_TYPE");
            }
        }
    }

    /**
     * Passes an empty image type, so dialogs made here have no icon.
     */
    public static CustomDialogFragment newInstance(String title, String desc, String primaryButtonText, String secondaryButtonText) {
        return createWithArgs(primaryButtonText, secondaryButtonText, title, desc, "");
    }

    /**
     * All five values are stored even when null or empty; onCreateDialog skips the empty ones.
     */
    private static CustomDialogFragment createWithArgs(String primaryButtonText, String secondaryButtonText, String title, String desc, String imageType) {
        CustomDialogFragment f = new CustomDialogFragment();
        Bundle args = new Bundle();
        args.putString("KEY_PRIMARY_BUTTON", primaryButtonText);
        args.putString("KEY_SECONDARY_BUTTON", secondaryButtonText);
        args.putString("KEY_TITLE", title);
        args.putString("KEY_DESC", desc);
        args.putString("KEY_IMAGE_TYPE", imageType);
        f.setArguments(args);
        return f;
    }

    public void showAlert(FragmentManager fragmentManager, String tag) {
        show(fragmentManager, tag);
    }

    /**
     * Closes the underlying dialog directly, and does nothing before the dialog exists.
     */
    @Override
    public void dismiss() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Takes effect only once the dialog exists; onCreateDialog starts it as not cancelable.
     */
    @Override
    public void setCancelable(boolean isCancelable) {
        if (getDialog() != null) {
            getDialog().setCancelable(isCancelable);
            getDialog().setCanceledOnTouchOutside(isCancelable);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This setCancelable is the Builder's, so back presses and outside touches do not cancel
        // the dialog.
        CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(getActivity(), primaryButtonText, title).setCancelable(false);

        if (!TextUtils.isEmpty(subTitle)) {
            builder.setSubTitle(subTitle);
        }

        if (!TextUtils.isEmpty(imageType)) {
            builder.setImageType(imageType);
        }

        if (!TextUtils.isEmpty(secondaryButtonText)) {
            builder.setSecondaryButtonText(secondaryButtonText);
        }
        if (listener != null)
            builder.setListener(buttonListener);
        Dialog d = builder.build();
        // Requested before the dialog's content is set, which happens only when it is shown.
        d.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return d;
    }

    /**
     * No-op listener so callers can override only the events they need; back returns false.
     */
    public static class DefaultDialogActionListener implements CustomDialogFragment.DialogActionListener {
        @Override
        public void onPrimaryBtnClick(Activity activity) {
        }

        @Override
        public void onSecondaryBtnClick(Activity activity) {
        }

        @Override
        public boolean onBackKeyPressed() {
            return false;
        }

        @Override
        public void onCancel() {
        }
    }
}
