/*
 * Builds an AlertDialog from a Builder that holds the texts, icon type, cancel flag and action
 * listener, then wires the button, cancel and back-key events to that listener. The Builder
 * requires a context and primary button text; everything else is optional, and the dialog is
 * cancelable by default. Button text colors are applied in an OnShowListener because AlertDialog
 * only returns its buttons once shown. DefaultAlertActionListener lets callers override just the
 * events they need.
 */
package com.selravik.payment.customvies;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.selravik.ksa.tortalio.R;
import resources.ids.LayoutResIds;
import resources.ids.SingleResIds;
import resources.ids.StringResIds;

/**
 * Custom AlertDialog class which extends
 * {@link android.app.AlertDialog}
 */

public final class CustomAlertDialog extends AlertDialog {

    /**
     * May be null; then button presses and cancel reach no listener, and the back key is not
     * consumed.
     */
    private final AlertActionListener listener;

    /**
     * Maps the string types 1 to 4 to icons; any other non-empty type gets the information icon,
     * the same as type 1.
     */
    private static int iconForType(String type) {
        switch (type) {
            case "1":
                return R.drawable.ic_information_grey;
            case "2":
                return R.drawable.ic_no_connectivity_grey;
            case "3":
                return R.drawable.ic_no_wifi_grey;
            case "4":
                return R.drawable.image_popup;
        }
        return R.drawable.ic_information_grey;
    }

    /**
     * The positive button is always added; the negative one only when its text is non-empty.
     */
    private void configure(final Context context, final String primaryButtonText, final String secondaryButtonText, final String title, final String subTitle, final String imageType,
                           final boolean isCancelable, final boolean hasCustomView) {
        setTitle(title);
        setMessage(subTitle);
        // One flag controls both back-key cancel and cancelling by a touch outside the dialog.
        setCancelable(isCancelable);
        setCanceledOnTouchOutside(isCancelable);
        // An empty or null type leaves the dialog without an icon, and keeps a null type out of
        // the switch, which would throw on null.
        if (!TextUtils.isEmpty(imageType)) {
            setIcon(iconForType(imageType));
        }

        setButton(DialogInterface.BUTTON_POSITIVE, primaryButtonText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // dismiss runs after the listener, and only when a listener exists.
                if (listener != null) {
                    listener.onPrimaryBtnClick();
                    dismiss();
                }
            }
        });
        if (!TextUtils.isEmpty(secondaryButtonText)) {
            setButton(DialogInterface.BUTTON_NEGATIVE, secondaryButtonText, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    if (listener != null) {
                        listener.onSecondaryBtnClick();
                        dismiss();
                    }
                }
            });
        }

        setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        // Back presses go to the listener; returning true consumes the key so the dialog is not
        // cancelled, and false lets normal cancel handling run.
        setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (listener != null) {
                        return listener.onBackKeyPressed();
                    }
                }
                return false;
            }
        });

        // Adds the inflated layout as the dialog's content view when requested.
        if (hasCustomView) {
            LayoutInflater factory = LayoutInflater.from(getContext());
            View textEntryView = factory.inflate(LayoutResIds.resIdThird, null, false);
            setView(textEntryView);
        }

        // Colors are set here because getButton returns the buttons only once the dialog has been
        // shown.
        setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {

                getButton(AlertDialog.BUTTON_POSITIVE)
                        .setTextColor(ContextCompat.getColor(context, SingleResIds.resId));

                getButton(AlertDialog.BUTTON_NEGATIVE)
                        .setTextColor(ContextCompat.getColor(context, SingleResIds.resId));
            }
        });
    }

    /**
     * The second argument is the theme resource passed to AlertDialog.
     */
    private CustomAlertDialog(final Context context, final Builder builder) {
        super(context, StringResIds.resId);
        listener = builder.listener;
        configure(builder.context, builder.primaryButtonText, builder.secondaryButtonText, builder.title, builder.subTitle, builder.imageType, builder.cancelable, builder.hasCustomView);
    }

    /**
     * Contract for the dialog's events; onBackKeyPressed returns whether the back key was
     * consumed.
     */
    public interface AlertActionListener {
        void onPrimaryBtnClick();

        void onSecondaryBtnClick();

        boolean onBackKeyPressed();

        void onCancel();
    }

    /**
     * No-op implementation; its false from onBackKeyPressed leaves back-key handling to the
     * dialog.
     */
    public static class DefaultAlertActionListener implements AlertActionListener {

        @Override
        public void onPrimaryBtnClick() {
        }

        @Override
        public void onSecondaryBtnClick() {
        }

        @Override
        public boolean onBackKeyPressed() {
            return false;
        }

        @Override
        public void onCancel() {
        }
    }

    /**
     * Collects the dialog's settings; cancelable starts as true.
     */
    public static class Builder {
        private final String primaryButtonText;
        private String secondaryButtonText;
        private final String title;
        private String subTitle;
        private String imageType;
        private boolean cancelable = true;
        private boolean hasCustomView = false;
        private AlertActionListener listener;
        private final Context context;

        /**
         * Throws when the context or primary button text is missing; the title is not checked and
         * may be null.
         */
        public Builder(final Context context, final String primaryButtonText, final String title) {
            if (context == null || TextUtils.isEmpty(primaryButtonText)) {
                throw new RuntimeException("All three field in the constructor are mandatory");
            }
            this.context = context;
            this.primaryButtonText = primaryButtonText;
            this.title = title;
        }

        public Builder setListener(final AlertActionListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setSecondaryButtonText(final String secondaryButtonText) {
            this.secondaryButtonText = secondaryButtonText;
            return this;
        }

        public Builder setSubTitle(final String subTitle) {
            this.subTitle = subTitle;
            return this;
        }

        public Builder setImageType(final String imageType) {
            this.imageType = imageType;
            return this;
        }

        /**
         * Each call creates a new dialog from the current settings.
         */
        public CustomAlertDialog build() {
            return new CustomAlertDialog(this.context, this);
        }

        public Builder setCancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }
    }
}
