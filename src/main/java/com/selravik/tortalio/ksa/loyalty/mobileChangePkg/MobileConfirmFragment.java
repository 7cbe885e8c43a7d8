/*
 * Runs the screen where a user either enters a new mobile number or types the SMS code sent to
 * their current number, chosen by the action type read from the fragment arguments in onCreate.
 * The host activity must implement FragmentHost, or onAttach throws. initViews binds the views and
 * hooks each input field to the presenter, which then calls back into this view through methods
 * such as configureViewVisibility, enableContinueButton and enableResendSms. The presenter is
 * bound again on every onResume and unbound in onStop, so its callbacks reach the view only while
 * it is started. Navigation never happens here directly: each step builds an Intent with an action
 * string and hands it to the host.
 */
package com.selravik.tortalio.ksa.loyalty.mobileChangePkg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.model.User;

import app.network2.ContextHolder;
import otp.OtpPresenter;
import logging.Logger;

import java.util.Objects;

public class MobileConfirmFragment extends LoyaltyBaseFragment implements MobileConfirmView {
    @BindView(R.id.txt_header_mobile_confirm)
    TextView mTxtHeader;

    @BindView(R.id.txt_resend_sms_mobile_confirm)
    TextView mTxtResendSms;

    @BindView(R.id.txt_change_number_mobile_confirm)
    TextView mTxtChangeNumber;

    @BindView(R.id.txt_error_sms_code)
    TextView mTxtErrorSmsCode;

    @BindView(R.id.btn_continue_mobile_confirm)
    Button mBtnContinue;

    @BindView(R.id.edt_sms_code)
    TextInputLayout mEdtSmsCode;

    @BindView(R.id.edt_mobile_number)
    TextInputLayout mEdtMobileNumber;

    /**
     * Created in initPresenter and kept across configuration changes because the instance is
     * retained; attachServiceCallbacks uses it, so it must already exist when that runs.
     */
    private OtpPresenter presenter;
    /**
     * Read from the arguments and cleared by onOtpRequestDone, so every later onResume passes
     * false to onViewInitialized.
     */
    private boolean special;
    private boolean viaUpdateFlow;
    private Unbinder unbinder;
    /**
     * The host activity captured in onAttach; every navigation method sends its Intent through it.
     */
    private FragmentHost listener;
    /**
     * Falls back to ACTION_TYPE_OTP when the arguments lack the key, but stays null if there are
     * no arguments at all; then neither equality check in initViews or getTitle matches, and the
     * title is confirm_number.
     */
    private String actionType;

    public static MobileConfirmFragment newInstance(Bundle args) {
        MobileConfirmFragment fragment = new MobileConfirmFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Passes whether a request is still running and its key, so the presenter can pick up a
        // response that was pending while the view was away.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void configureViewVisibility(boolean fromHome, User user) {
        String number = KSAUtils.formattedMobileNumber(user.getMobileNumber());
        String fullText = String.format(getString(R.string.change_number_mesage), number);
        String fullTextSms = String.format(getString(R.string.confirm_number_message), number);
        // The same formatted number goes into both messages, and it is passed again so
        // LoyaltyUtils can style that part of the header.
        mTxtHeader.setText(fromHome ? LoyaltyUtils.getFontDecoratedText(getContext(),fullText, number) : LoyaltyUtils.getFontDecoratedText(getContext(),fullTextSms, number));
        // With fromHome true only the number field shows; with false the code field, resend link
        // and change-number link show instead; the error text starts hidden either way.
        mTxtResendSms.setVisibility(fromHome ? View.GONE : View.VISIBLE);
        mTxtChangeNumber.setVisibility(fromHome ? View.GONE : View.VISIBLE);
        mEdtMobileNumber.setVisibility(fromHome ? View.VISIBLE : View.GONE);
        mEdtSmsCode.setVisibility(fromHome ? View.GONE : View.VISIBLE);
        mTxtErrorSmsCode.setVisibility(View.GONE);
    }

    @Override
    protected void initPresenter() {
        presenter = new MobileConfirmPresenterImpl();
        presenter.bind(this);
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
    }

    @Override
    public void initViews(View view) {
        // The cross button shows only in OTP mode, and the sign-up-flow flag is set only in
        // number-change mode.
        setShowCrossBtn("ACTION_TYPE_OTP".equals(actionType));
        fragmentHost.setIsInLoyaltySignUpFlow("ACTION_TYPE_MOBILE_NUMBER_CHANGE".equals(actionType));
        host.hideTitleView(false);

        presenter.bind(this);
        unbinder = ButterKnife.bind(this, view);
        // Continue starts disabled and is enabled only when the presenter calls
        // enableContinueButton after checking the typed text.
        mBtnContinue.setEnabled(false);

        //add text watcher to edit text
        Objects.requireNonNull(mEdtMobileNumber.getEditText()).addTextChangedListener(new TextWatcher() {


            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Both watchers stay attached whatever field is visible; the fixed key tells the
                // presenter which field produced the text.
                presenter.handleTextChange("ACTION_TYPE_MOBILE_NUMBER_CHANGE", s);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

        Objects.requireNonNull(mEdtSmsCode.getEditText()).addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                presenter.handleTextChange("ACTION_TYPE_OTP", s);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        //to access the methods of the activity (to change the fragment)
        if (context instanceof FragmentHost) {
            this.listener = (FragmentHost) context;
        } else {
            // Failing here keeps listener from being null later, when the navigation methods use
            // it.
            throw new RuntimeException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @OnClick
    public void onClick(View view) {
        // Ids other than these three are ignored.
        switch (view.getId()) {
            case R.id.txt_change_number_mobile_confirm:
                Logger.d("Change Number click received");
                presenter.onMobileChangeClick();
                break;
            case R.id.txt_resend_sms_mobile_confirm:
                Logger.d("Resend SMS click received");
                presenter.onResendClick();
                break;
            case R.id.btn_continue_mobile_confirm:
                Logger.d("Confirm click received");
                presenter.onContinueClick();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if(getArguments() != null) {
            Bundle args = getArguments();
            actionType = args.getString("EXTRA_ACTION_TYPE", "ACTION_TYPE_OTP");
            special = args.getBoolean("EXTRA_IS_SPECIAL", false);
            viaUpdateFlow = args.getBoolean("EXTRA_VIA_UPDATE_FLOW", false);
        }

        // Keeps this fragment instance, and with it the presenter, across configuration changes
        setRetainInstance(true);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Depends on initViews having run; it sets this field.
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        // Binding again is needed because onStop unbinds; onViewInitialized runs on every resume
        // with the current flags, so special may already be false.
        presenter.bind(this);
        presenter.onViewInitialized(actionType, special, viaUpdateFlow);
        presenter.onResume();
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public void smsCodeSubmit(boolean viaUpdateFlow) {
        // The focused view is used to close the keyboard before the host moves on.
        UiUtil.hideKeyBoard(getActivity(), Objects.requireNonNull(getActivity()).getCurrentFocus());
        Intent intent = new Intent("ACTION_TYPE_FTE_LAUNCH");
        // Carries the value the presenter passed in, not the viaUpdateFlow field.
        intent.putExtra("EXTRA_VIA_UPDATE_FLOW", viaUpdateFlow);
        listener.onFragmentInteraction(intent);
    }

    @Override
    public String getTitle() {
        return "ACTION_TYPE_MOBILE_NUMBER_CHANGE".equals(this.actionType) ?
                getString(R.string.change_number) :
                getString(R.string.confirm_number);
    }

    @Override
    public void closeScreen() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void enableContinueButton(boolean enabled) {
        mBtnContinue.setEnabled(enabled);
    }

    @Override
    public void enableResendSms(boolean enabled) {
        // Posting runs the change on the UI thread, so the presenter can call this from a timer or
        // network callback; the colour follows the enabled state.
        mTxtResendSms.post(() -> {
            mTxtResendSms.setEnabled(enabled);
            mTxtResendSms.setTextColor(enabled ? ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.bg_color_blue) : ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.resend_disabled_color));
        });
    }

    @Override
    public boolean goBack() {
        return false;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_loyalty_mobile_confirm, container, false);
    }

    @Override
    public void launchSmsConfirm() {
        Intent intent = new Intent("ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH");
        listener.onFragmentInteraction(intent);
    }

    @Override
    public void navigateMobileNumberChange() {
        Intent intent = new Intent("ACTION_TYPE_MOBILE_NUMBER_CHANGE");
        listener.onFragmentInteraction(intent);
    }

    @Override
    public void onOtpRequestDone() {
        // Only special changes here; the next onResume reads it.
        this.special = false;
    }

    @Override
    public void showCongratulationScreen() {
        Intent intent = new Intent("ACTION_SHOW_CONGRATULATION_VERIFICATION_SUCCESS");
        listener.onFragmentInteraction(intent);
    }
}
