/*
 * Connects a GuestInquiryFragment to its inflated layout. The constructor finds three EditText and
 * three TextInputLayout views by id, stores them in the fragment's fields, and sends clicks on the
 * continue and customer-service buttons to the fragment's single onClick. unbind can run only once
 * after construction; it clears those fields and removes both click listeners, and a second call
 * throws.
 */
package com.selravik.tortalio.ksa.sqc.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class GuestInquiryFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind, which treats null as meaning the bindings are
     * already cleared.
     */
    private GuestInquiryFragment target;

    /**
     * The fragment has no field for either button, so these references are kept only so unbind can
     * remove the listeners.
     */
    private View guestContinueView;
    private View customerServiceView;

    public GuestInquiryFragment_ViewBinding(final GuestInquiryFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws an exception naming the quoted field if the id is missing
        // or the view has another type, so a layout mismatch fails at bind time.
        target.mEtCaseId = Utils.findRequiredViewAsType(source, R.id.et_guest_case_id, "field 'mEtCaseId'", EditText.class);
        target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.et_guest_email, "field 'mEtEmail'", EditText.class);
        target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_guest_phone, "field 'mEtPhoneNumber'", EditText.class);
        target.mTilCaseId = Utils.findRequiredViewAsType(source, R.id.til_guest_case_id, "field 'mTilCaseId'", TextInputLayout.class);
        target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.til_guest_email, "field 'mTilEmail'", TextInputLayout.class);
        target.mTilPhoneNumber = Utils.findRequiredViewAsType(source, R.id.til_guest_phone, "field 'mTilPhoneNumber'", TextInputLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_guest_continue, "method 'onClick'");
        guestContinueView = view;
        // Both buttons call the same target.onClick, so the fragment has to tell them apart by
        // view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_customer_service, "method 'onClick'");
        customerServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        GuestInquiryFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mEtCaseId = null;
        target.mEtEmail = null;
        target.mEtPhoneNumber = null;
        target.mTilCaseId = null;
        target.mTilEmail = null;
        target.mTilPhoneNumber = null;

        guestContinueView.setOnClickListener(null);
        guestContinueView = null;
        customerServiceView.setOnClickListener(null);
        customerServiceView = null;
    }
}
