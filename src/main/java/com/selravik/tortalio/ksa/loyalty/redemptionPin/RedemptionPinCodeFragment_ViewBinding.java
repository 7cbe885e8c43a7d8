/*
 * Connects RedemptionPinCodeFragment's annotated fields to the views in its layout and routes both
 * action buttons to its onClick. The constructor looks up each view by id and fails if a required
 * view is missing or has the wrong type. It keeps the two button views so their listeners can be
 * removed later. unbind reverses this by nulling every bound field on the fragment and detaching
 * the click listeners.
 */
package com.selravik.tortalio.ksa.loyalty.redemptionPin;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.ksa.tortalio.R;

public class RedemptionPinCodeFragment_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and that null marks the bindings as cleared.
     */
    private RedemptionPinCodeFragment target;
    private View continueButtonView;
    private View saveButtonView;

    public RedemptionPinCodeFragment_ViewBinding(final RedemptionPinCodeFragment target, View source) {
        this.target = target;
        target.mEdtPin1 = (EditText) Utils.findRequiredViewAsType(source, R.id.edt_redem_pin_1, "field 'mEdtPin1'", EditText.class);
        target.mEdtPin2 = (EditText) Utils.findRequiredViewAsType(source, R.id.edt_redem_pin_2, "field 'mEdtPin2'", EditText.class);
        target.mEdtPin3 = (EditText) Utils.findRequiredViewAsType(source, R.id.edt_redem_pin_3, "field 'mEdtPin3'", EditText.class);
        target.mEdtPin4 = (EditText) Utils.findRequiredViewAsType(source, R.id.edt_redem_pin_4, "field 'mEdtPin4'", EditText.class);
        View view = Utils.findRequiredView(source, R.id.btn_redem_continue, "field 'mBtnRedemContinue' and method 'onClick'");
        target.mBtnRedemContinue = (Button) Utils.castView(view, R.id.btn_redem_continue, "field 'mBtnRedemContinue'", Button.class);
        continueButtonView = view;
        // DebouncingOnClickListener drops a rapid repeated click, so a double tap does not submit
        // the PIN twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Save is wired the same way as Continue, and the fragment's onClick treats both ids
        // alike.
        View view2 = Utils.findRequiredView(source, R.id.btn_save_redemption, "field 'mBtnRedemSave' and method 'onClick'");
        target.mBtnRedemSave = (Button) Utils.castView(view2, R.id.btn_save_redemption, "field 'mBtnRedemSave'", Button.class);
        saveButtonView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlSaveBtn = (RelativeLayout) Utils.findRequiredViewAsType(source, R.id.rlSaveBtn, "field 'rlSaveBtn'", RelativeLayout.class);
        target.mTermsConditionContainer = Utils.findRequiredView(source, R.id.lyt_term_condition_container, "field 'mTermsConditionContainer'");
        target.mTextViewTermsAndCondition = (TextView) Utils.findRequiredViewAsType(source, R.id.text_terms_and_condition, "field 'mTextViewTermsAndCondition'", TextView.class);
    }

    @Override
    public void unbind() {
        RedemptionPinCodeFragment target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mEdtPin1 = null;
        target.mEdtPin2 = null;
        target.mEdtPin3 = null;
        target.mEdtPin4 = null;
        target.mBtnRedemContinue = null;
        target.mBtnRedemSave = null;
        target.rlSaveBtn = null;
        target.mTermsConditionContainer = null;
        target.mTextViewTermsAndCondition = null;
        // Removing the listeners means the button views no longer refer to the fragment.
        continueButtonView.setOnClickListener(null);
        continueButtonView = null;
        saveButtonView.setOnClickListener(null);
        saveButtonView = null;
    }
}
