/*
 * Connects the dialog fragment's layout to its fields and handlers: it looks up each view by id,
 * assigns it to the matching field and routes focus changes to onFocusChange and clicks to
 * onClick. The views that carry listeners are stored so unbind can detach those listeners, clear
 * every field and release the target.
 */
package com.selravik.tortalio.ksa.loyalty.deactivateIkeaFriends;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class DeactivateDialogFragment_ViewBinding implements Unbinder {
    private DeactivateDialogFragment target;

    private View emailFocusView;
    private View passwordFocusView;
    private View cancelView;
    private View deactivateView;

    /**
     * findRequiredView throws an IllegalStateException naming the field or method when the id is
     * missing from the layout, so layout and fragment must stay in step.
     */
    public DeactivateDialogFragment_ViewBinding(DeactivateDialogFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.edt_email, "field 'mEmailEditText' and method 'onFocusChange'");
        target.mEmailEditText = Utils.castView(view, R.id.edt_email, "field 'mEmailEditText'", TextInputEditText.class);
        emailFocusView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onFocusChange(focusedView, hasFocus);
            }
        });
        view = Utils.findRequiredView(source, R.id.edt_password, "field 'mPasswordEditText' and method 'onFocusChange'");
        target.mPasswordEditText = Utils.castView(view, R.id.edt_password, "field 'mPasswordEditText'", TextInputEditText.class);
        passwordFocusView = view;
        view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View focusedView, boolean hasFocus) {
                target.onFocusChange(focusedView, hasFocus);
            }
        });
        target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_email, "field 'mTilEmail'", TextInputLayout.class);
        target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.til_password, "field 'mTilPassword'", TextInputLayout.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.dialog_proress_bar, "field 'mProgressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.txv_cancel, "method 'onClick'");
        cancelView = view;
        // DebouncingOnClickListener ignores clicks that arrive right after a previous click, so a
        // fast double tap does not submit twice or cancel twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.txv_deactivate, "method 'onClick'");
        deactivateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        DeactivateDialogFragment target = this.target;
        // Calling unbind a second time throws because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mEmailEditText = null;
        target.mPasswordEditText = null;
        target.mTilEmail = null;
        target.mTilPassword = null;
        target.mProgressBar = null;
        // Listeners are detached before the references are dropped so the views no longer call
        // into the fragment.
        emailFocusView.setOnFocusChangeListener(null);
        emailFocusView = null;
        passwordFocusView.setOnFocusChangeListener(null);
        passwordFocusView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        deactivateView.setOnClickListener(null);
        deactivateView = null;
    }
}
