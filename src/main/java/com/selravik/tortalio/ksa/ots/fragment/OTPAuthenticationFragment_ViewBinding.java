/*
 * Connects OTPAuthenticationFragment's views by id and routes focus changes on the code field and
 * clicks on the show-order button to its onFocusChange and onClick. The views with listeners are
 * kept in fields so unbind can remove the listeners and release every view reference. Construction
 * fails if a required view is missing or the code field is not an EditText.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.ksa.tortalio.R;

public class OTPAuthenticationFragment_ViewBinding implements Unbinder {
  private OTPAuthenticationFragment target;

  private View otpEditTextView;
  private View showOrderButtonView;

  public OTPAuthenticationFragment_ViewBinding(OTPAuthenticationFragment target, View source) {
    this.target = target;

    target.mOTPInputView = Utils.findRequiredViewAsType(source, R.id.til_enter_otp, "field 'mOTPInputView'", TextInputLayout.class);
    View view = Utils.findRequiredView(source, R.id.enter_otp_edittext, "field 'mOTPEditTextView' and method 'onFocusChange'");
    target.mOTPEditTextView = Utils.castView(view, R.id.enter_otp_edittext, "field 'mOTPEditTextView'", EditText.class);
    otpEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChange(hasFocus);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_show_order, "field 'mShowOrderButtonView' and method 'onClick'");
    target.mShowOrderButtonView = view;
    showOrderButtonView = view;
    // The debouncing listener ignores further clicks until it re-enables on the next main-thread
    // pass, so a quick double tap submits only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick();
      }
    });
  }

  @Override
  public void unbind() {
    OTPAuthenticationFragment target = this.target;
    // A second unbind throws, because the first one already nulled target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mOTPInputView = null;
    target.mOTPEditTextView = null;
    target.mShowOrderButtonView = null;

    // Removing the listeners stops callbacks into a fragment whose views are gone.
    otpEditTextView.setOnFocusChangeListener(null);
    otpEditTextView = null;
    showOrderButtonView.setOnClickListener(null);
    showOrderButtonView = null;
  }
}
