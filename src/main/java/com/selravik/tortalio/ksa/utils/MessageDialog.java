/*
 * AlertDialog set up from a MessageDialogBuilder with a required positive button, an optional
 * negative button, an optional icon and an optional progress view. The builder's
 * DialogActionListener receives primary and secondary clicks, cancel and the back key. The
 * listener is stored in the constructor before configure runs, because every handler that
 * configure installs reads it. DialogActionAdapter supplies no-op defaults, so callers override
 * only the events they need.
 */
package com.selravik.tortalio.ksa.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;

import com.selravik.ksa.tortalio.R;

import androidx.core.content.ContextCompat;

public final class MessageDialog extends AlertDialog {

    private final DialogActionListener listener;

    private void configure(final Context context,
                           final String primaryButtonText,
                           final String secondaryButtonText,
                           final String title,
                           final String subTitle,
                           final String imageType,
                           final boolean cancelable,
                           final boolean showProgress) {
        setTitle(title);
        setMessage(subTitle);
        setCancelable(cancelable);
        // Touching outside follows the same flag, so a non-cancelable dialog ignores both
        // back-cancel and outside taps.
        setCanceledOnTouchOutside(cancelable);
        if (!TextUtils.isEmpty(imageType)) {
            setIcon(iconForType(imageType));
        }

        // The explicit dismiss runs only after the listener has been called, so it is skipped when
        // no listener is set.
        setButton(BUTTON_POSITIVE, primaryButtonText, new OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                if (listener != null) {
                    listener.onPrimaryBtnClick();
                    dismiss();
                }
            }
        });
        // The negative button exists only when secondary text was given.
        if (!TextUtils.isEmpty(secondaryButtonText)) {
            setButton(BUTTON_NEGATIVE, secondaryButtonText, new OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int which) {
                    if (listener != null) {
                        listener.onSecondaryBtnClick();
                        dismiss();
                    }
                }
            });
        }

        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(final DialogInterface dialog) {
                if (listener != null) {
                    listener.onCancel();
                }
            }
        });

        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(final DialogInterface dialog, final int keyCode, final KeyEvent event) {
                // When the listener returns true the back key is consumed and the dialog is not
                // cancelled. False, or no listener, lets default handling run, which cancels a
                // cancelable dialog and so triggers onCancel.
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    if (listener != null) {
                        return listener.onBackKeyPressed();
                    }
                    return false;
                }
                return false;
            }
        });

        // The progress layout replaces any custom view and is shown together with the title and
        // message.
        if (showProgress) {
            final View progress = LayoutInflater.from(getContext()).inflate(R.layout.progress_dialog_black, null, false);
            setView(progress);
        }
        setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(final DialogInterface dialog) {
                // Colours are applied in onShow because the button views are only available once
                // the dialog has been shown.
                getButton(BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(context, R.color.blue));
                getButton(BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(context, R.color.blue));
            }
        });
    }

    /**
     * build passes the builder's own context as both arguments, so super and configure use the
     * same Context.
     */
    private MessageDialog(final Context context, final MessageDialogBuilder builder) {
        super(context, R.style.AlertBaseTheme);
        listener = builder.listener;
        configure(builder.context,
                builder.primaryButtonText,
                builder.secondaryButtonText,
                builder.title,
                builder.subTitle,
                builder.imageType,
                builder.cancelable,
                builder.showProgress);

    }

    /**
     * Called only for a non-empty imageType: "2", "3" and "4" pick specific drawables, and any
     * other value gets the information icon.
     */
    private static int iconForType(final String imageType) {
        switch (imageType) {
            case "2":
                return R.drawable.ic_no_connectivity_grey;
            case "3":
                return R.drawable.ic_no_wifi_grey;
            case "4":
                return R.drawable.image_popup;
            default:
                return R.drawable.ic_information_grey;
        }
    }

    /**
     * Fluent builder in which every setter returns the same builder. Defaults: cancelable, no
     * progress view, no icon, no negative button and no listener.
     */
    public static class MessageDialogBuilder {

        private final Context context;
        private final String primaryButtonText;
        private final String title;
        private DialogActionListener listener;
        private String secondaryButtonText;
        private String subTitle;
        private String imageType;
        private boolean cancelable = true;
        private boolean showProgress = false;

        public MessageDialogBuilder(final Context context, final String primaryButtonText, final String title) {
            // Only context and primaryButtonText are checked; title may be null.
            if (context == null || TextUtils.isEmpty(primaryButtonText)) {
                throw new RuntimeException("All three field in the constructor are mandatory");
            }
            this.context = context;
            this.primaryButtonText = primaryButtonText;
            this.title = title;
        }

        public MessageDialog build() {
            return new MessageDialog(context, this);
        }

        public MessageDialogBuilder setCancelable(final boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public MessageDialogBuilder setImageType(final String imageType) {
            this.imageType = imageType;
            return this;
        }

        public MessageDialogBuilder setListener(final DialogActionListener listener) {
            this.listener = listener;
            return this;
        }

        public MessageDialogBuilder setSecondaryButtonText(final String secondaryButtonText) {
            this.secondaryButtonText = secondaryButtonText;
            return this;
        }

        public MessageDialogBuilder setShowProgress(final boolean showProgress) {
            this.showProgress = showProgress;
            return this;
        }

        public MessageDialogBuilder setSubTitle(final String subTitle) {
            this.subTitle = subTitle;
            return this;
        }
    }

    public interface DialogActionListener {
        void onPrimaryBtnClick();

        void onSecondaryBtnClick();

        void onCancel();

        boolean onBackKeyPressed();
    }

    /**
     * No-op listener. onBackKeyPressed returns false, so the back key keeps its default cancel
     * behaviour.
     */
    public static class DialogActionAdapter implements DialogActionListener {

        @Override
        public void onPrimaryBtnClick() {

        }

        @Override
        public void onSecondaryBtnClick() {

        }

        @Override
        public void onCancel() {

        }

        @Override
        public boolean onBackKeyPressed() {
            return false;
        }
    }

}
