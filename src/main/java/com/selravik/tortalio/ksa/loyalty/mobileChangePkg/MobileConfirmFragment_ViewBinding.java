/*
 * Connects the fragment's view fields to views found under a layout root and routes clicks on the
 * resend, change-number and continue views to the fragment's onClick. The constructor fills the
 * fields and installs the listeners; unbind undoes both. The fragment keeps the returned Unbinder
 * and calls it in onDestroyView.
 */
package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class MobileConfirmFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the binding as cleared.
   */
  private MobileConfirmFragment target;

  /**
   * The three clickable views are kept so unbind can remove their listeners.
   */
  private View viewResendSms;

  private View viewChangeNumber;

  private View viewContinue;

  public MobileConfirmFragment_ViewBinding(final MobileConfirmFragment target, View source) {
    this.target = target;

    // Throws when the id is missing from the layout or has the wrong type; the quoted text names
    // the field in that error.
    target.mTxtHeader = Utils.findRequiredViewAsType(source, R.id.txt_header_mobile_confirm, "field 'mTxtHeader'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.txt_resend_sms_mobile_confirm, "field 'mTxtResendSms' and method 'onClick'");
    target.mTxtResendSms = Utils.castView(view, R.id.txt_resend_sms_mobile_confirm, "field 'mTxtResendSms'", TextView.class);
    viewResendSms = view;
    // The debouncing listener drops a click that comes too soon after another, so one tap cannot
    // start two presenter actions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.txt_change_number_mobile_confirm, "field 'mTxtChangeNumber' and method 'onClick'");
    target.mTxtChangeNumber = Utils.castView(view, R.id.txt_change_number_mobile_confirm, "field 'mTxtChangeNumber'", TextView.class);
    viewChangeNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTxtErrorSmsCode = Utils.findRequiredViewAsType(source, R.id.txt_error_sms_code, "field 'mTxtErrorSmsCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_continue_mobile_confirm, "field 'mBtnContinue' and method 'onClick'");
    target.mBtnContinue = Utils.castView(view, R.id.btn_continue_mobile_confirm, "field 'mBtnContinue'", Button.class);
    viewContinue = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEdtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'mEdtSmsCode'", TextInputLayout.class);
    target.mEdtMobileNumber = Utils.findRequiredViewAsType(source, R.id.edt_mobile_number, "field 'mEdtMobileNumber'", TextInputLayout.class);
  }

  @Override
  public void unbind() {
    MobileConfirmFragment target = this.target;
    // A second call throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTxtHeader = null;
    target.mTxtResendSms = null;
    target.mTxtChangeNumber = null;
    target.mTxtErrorSmsCode = null;
    target.mBtnContinue = null;
    target.mEdtSmsCode = null;
    target.mEdtMobileNumber = null;

    // Removing the listeners drops their references to the fragment, so the views no longer keep
    // it alive.
    viewResendSms.setOnClickListener(null);
    viewResendSms = null;
    viewChangeNumber.setOnClickListener(null);
    viewChangeNumber = null;
    viewContinue.setOnClickListener(null);
    viewContinue = null;
  }
}
