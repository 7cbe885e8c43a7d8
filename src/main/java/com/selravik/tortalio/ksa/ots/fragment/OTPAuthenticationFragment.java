/*
 * Asks for the authentication code sent to a mobile number and passes a non-empty code to the
 * hosting activity. newInstance stores the number in the arguments, onCreate reads it, and
 * onViewCreated shows it in the prompt. The host must implement OTPScreenUICallback, or onAttach
 * throws. Typed input survives recreation under the user_input key. An empty submit shows an error
 * on the input layout, and that error clears when the field gains focus again.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnFocusChange;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.ksa.tortalio.R;

public class OTPAuthenticationFragment extends BaseCompactFragment {
  @BindView(R.id.til_enter_otp)
  TextInputLayout mOTPInputView;
  @BindView(R.id.enter_otp_edittext)
  EditText mOTPEditTextView;
  @BindView(R.id.btn_show_order)
  View mShowOrderButtonView;

  private String mobileNumber;
  private OTPScreenUICallback callback;
  private Unbinder unbinder;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_otp_authentication, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    unbinder = ButterKnife.bind(this, view);

    // Restores the text only when the key exists and holds a non-null value.
    if (savedInstanceState != null && savedInstanceState.containsKey("user_input")) {
      if (savedInstanceState.getString("user_input") != null) {
        mOTPEditTextView.setText(savedInstanceState.getString("user_input"));
      }
    }
    ((TextView) view.findViewById(R.id.otp_text)).setText(String.format(getString(R.string.please_enter_the_authentication_code_sent_to), mobileNumber));
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    // This guard covers a save that happens after onDestroyView has unbound the views and nulled
    // this field.
    if (mOTPEditTextView != null) {
      outState.putString("user_input", mOTPEditTextView.getText().toString());
    }
  }

  public static OTPAuthenticationFragment newInstance(String mobileNumber) {
    final OTPAuthenticationFragment authenticationFragment = new OTPAuthenticationFragment();
    final Bundle bundle = new Bundle();
    bundle.putString("ORDER_MOBILE_NUMBER", mobileNumber);
    authenticationFragment.setArguments(bundle);
    return authenticationFragment;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    // Fails at attach time and names the host, instead of failing on the first submit.
    if (!(context instanceof OTPScreenUICallback)) {
      throw new RuntimeException(context.toString() + " must implement OTPScreenUICallback");
    }
    this.callback = (OTPScreenUICallback) context;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Assumes the fragment came from newInstance; without arguments, getArguments() returns null
    // and this line throws.
    mobileNumber = getArguments().getString("ORDER_MOBILE_NUMBER");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    unbinder.unbind();
  }

  @Override
  public String getTitle() {
    return getString(R.string.authentication);
  }

  public void setError(String error) {
    mOTPInputView.setErrorEnabled(true);
    mOTPInputView.setError(error);
  }

  private static boolean isOtpNotEmpty(String otp) {
    return !TextUtils.isEmpty(otp);
  }

  @OnClick(R.id.btn_show_order)
  public void onClick() {
    submitOtp();
  }

  @OnFocusChange(R.id.enter_otp_edittext)
  public void onFocusChange(boolean hasFocus) {
    // Only gaining focus clears the error; losing focus leaves any error in place.
    if (hasFocus) {
      mOTPInputView.setErrorEnabled(false);
      mOTPInputView.setError(null);
    }
  }

  private void submitOtp() {
    // Reads the text through the input layout's EditText. A string that TextUtils.isEmpty reports
    // as empty shows the error instead of calling back.
    String otp = mOTPInputView.getEditText().getText().toString();
    if (isOtpNotEmpty(otp)) {
      callback.onShowOrderButtonClick(otp);
    } else {
      setError(getString(R.string.otp_cannot_be_empty));
    }
  }

  /**
   * Implemented by the host activity, which receives the code exactly as it was typed, with no
   * trimming.
   */
  public interface OTPScreenUICallback {
    void onShowOrderButtonClick(String authCode);
  }
}
