/*
 * Shows a MessageDialog with a title, a primary button and an optional subtitle, image type and
 * secondary button. It forwards button, back-key and cancel events to a ButtonListener.
 * newInstance stores the texts in the arguments bundle. onAttach copies them into fields, and
 * onCreateDialog builds the dialog from those fields, so the texts are fixed once the dialog
 * exists. Events reach the listener only if setListener ran before onCreateDialog. Each button
 * press calls the listener first and then closes the dialog.
 */
package com.selravik.tortalio.shopping;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.selravik.tortalio.ksa.utils.MessageDialog;

public class CustomDialogFragment extends DialogFragment {

    private String primaryButtonText = "";
    private String secondaryButtonText = "";
    private String titleText = "";
    private String subTitle = "";
    private String imageType;
    private ButtonListener listener;

    /**
     * Passed to the builder only when a listener is present at build time; each callback forwards
     * to that listener.
     */
    final MessageDialog.DialogActionListener buttonCallbacks = new MessageDialog.DialogActionAdapter(){
        @Override
        public void onPrimaryBtnClick() {
            listener.onPrimaryBtnClick(getActivity());
            dismiss();
        }
        @Override
        public void onSecondaryBtnClick() {
            // With no secondary text the builder gets no secondary button, and this check also
            // ignores the callback, so the dialog stays open.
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


    public static CustomDialogFragment newInstance(String p,
                                                   String n,
                                                   String t,
                                                   String c) {
        // The arguments are, in order, primary text, secondary text, title and description. The
        // image type is stored empty, and onCreateDialog skips an empty value.
        return createWithArguments(p, n,  t, c,  "");
    }

    /**
     * Implement this interface to receive click events on the alert's buttons
     */
    public interface ButtonListener {
        void onCancel();
        boolean onBackKeyPressed();
        void onSecondaryBtnClick(Activity activity);
        void onPrimaryBtnClick(Activity activity);
    }


    //No Op implementation of ButtonListener
    public static class NoOpButtonListener implements ButtonListener {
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

    private static final String
            KEY_PRIMARY_BUTTON = "KEY_PRIMARY_BUTTON",
            KEY_SECONDARY_BUTTON = "KEY_SECONDARY_BUTTON",
            KEY_TITLE = "KEY_TITLE",
            KEY_DESC = "KEY_DESC",
            KEY_IMAGE_TYPE = "KEY_IMAGE_TYPE";

    /**
     * Closes the dialog object directly rather than going through DialogFragment.dismiss. It does
     * nothing before the dialog is built.
     */
    @Override
    public void dismiss() {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    private static CustomDialogFragment createWithArguments(String p,
                                                            String n,
                                                            String t,
                                                            String c, String imageType) {

        CustomDialogFragment fragment = new CustomDialogFragment();
        final Bundle args = new Bundle();
        args.putString(KEY_PRIMARY_BUTTON, p);
        args.putString(KEY_SECONDARY_BUTTON,  n);
        args.putString(KEY_TITLE, t);
        args.putString(KEY_DESC, c);
        args.putString(KEY_IMAGE_TYPE, imageType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        final Bundle args = getArguments();
        // A key is read only when present, so a missing key leaves the field at its default.
        // newInstance always writes all five keys, so its fragments get every field overwritten,
        // possibly with null.
        if (args != null) {
            if (args.containsKey(KEY_PRIMARY_BUTTON))
                primaryButtonText = (args.getString(KEY_PRIMARY_BUTTON));

            if (args.containsKey(KEY_SECONDARY_BUTTON))
                secondaryButtonText = (args.getString(KEY_SECONDARY_BUTTON));
            if (args.containsKey(KEY_TITLE))
                titleText = (args.getString(KEY_TITLE));

            if (args.containsKey(KEY_DESC))
                subTitle = (args.getString(KEY_DESC));

            if (args.containsKey(KEY_IMAGE_TYPE))
                imageType = (args.getString(KEY_IMAGE_TYPE));
        }
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        // The builder starts non-cancelable, but the fragment's own flag (true unless setCancelable
        // changes it) is applied to the dialog when it is shown.
        MessageDialog.MessageDialogBuilder builder = new MessageDialog.MessageDialogBuilder(getActivity(), primaryButtonText, titleText).setCancelable(false);
        // An empty or null subtitle, image type or secondary text is never passed to the builder.
        if (!TextUtils.isEmpty(subTitle)) {
            builder.setSubTitle(subTitle);
        }

        if (!TextUtils.isEmpty(imageType)) {
            builder.setImageType(imageType);
        }

        if (!TextUtils.isEmpty(secondaryButtonText)) {
            builder.setSecondaryButtonText(secondaryButtonText);
        }

        if (listener != null) {
            builder.setListener(buttonCallbacks);
        }

        Dialog dialog = builder.build();
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return dialog;
    }


    /**
     * Empty or null text is ignored. onAttach overwrites subTitle from KEY_DESC, which newInstance
     * always stores. So a call changes the shown text only if it comes after onAttach and before
     * onCreateDialog.
     */
    public void setAlertDesc(String txt) {
        if (!TextUtils.isEmpty(txt)) {
            subTitle = txt;
        }
    }

    /**
     * Stores the flag on the fragment and applies it to the dialog once it exists. Touch-outside
     * cancelling follows the same flag.
     */
    @Override
    public void setCancelable(boolean cancellable) {
        super.setCancelable(cancellable);
        // Before the dialog is built, the super call alone records the flag.
        if (getDialog() != null) {
            getDialog().setCancelable(cancellable);
            getDialog().setCanceledOnTouchOutside(cancellable);
        }
    }

    public String getTitle() {
        return titleText;
    }

    /**
     * Returns false before onCreateDialog has run, and also once the dialog is no longer showing.
     */
    public boolean isShowing() {
        return getDialog()!= null && getDialog().isShowing();
    }

    public void setListener(ButtonListener alertListener) {
        listener = alertListener;
    }

    public void showAlert(FragmentManager fm, String tag){
        show(fm, tag);
    }
}
