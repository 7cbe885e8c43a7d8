/*
 * Shows a form for inviting someone by mobile number or email and passes the entered value to a
 * presenter. A radio group switches which input layout is visible, and two text watchers track
 * which field holds text. All three write the shared mInputType (0 mobile, 1 email, -1 none),
 * which enables or disables the send button and decides which field onClick reads. initPresenter,
 * inflateLayout and initViews override LoyaltyBaseFragment hooks, and initViews ends by binding
 * the presenter to this view. The presenter answers through onInvalidEmail, onInvalidMobileNumber
 * and onSendInviteSuccess.
 */
package com.selravik.tortalio.ksa.loyalty.spreadTheWorldInvite;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.ksa.tortalio.R;

import java.util.Objects;

import qc.SpreadTheWorldInvitePresenter;
import qc.SpreadTheWorldInvitePresenterImpl;
import qc.SpreadTheWorldInviteView;
import app.network2.ContextHolder;

public class SpreadTheWorldInviteFragment extends LoyaltyBaseFragment implements SpreadTheWorldInviteView {
    @BindView(R.id.edt_email)
    TextInputEditText mEmailEditText;
    @BindView(R.id.edt_mobile_number)
    TextInputEditText mMobileNumberEditText;
    @BindView(R.id.btn_send_invite)
    Button mSendInviteButton;
    @BindView(R.id.til_email)
    TextInputLayout mTilEmail;
    @BindView(R.id.til_mobile)
    TextInputLayout mTilMobile;
    @BindView(R.id.radio_group_phone_email)
    RadioGroup mRadioGroup;
    @BindView(R.id.txt_earn_points)
    TextView mTxtEarnPoints;
    private Unbinder mUnbinder;
    private SpreadTheWorldInvitePresenter mPresenter;
    /**
     * Selects the value onClick sends: 0 for the mobile field, 1 for email, -1 when nothing is
     * chosen or the last edited field was emptied. -1 disables the send button.
     */
    private int mInputType = -1;


    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Forwards the base fragment's record of a running API call, and its key, to the presenter
        // whenever service callbacks are attached.
        mPresenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }


    @Override
    protected void initPresenter() {
        mPresenter = new SpreadTheWorldInvitePresenterImpl();
        // The presenter's network helper is built from a ContextHolder around this fragment's
        // current context.
        mPresenter.attachNetworkHelper(new ContextHolder(getContext()));
    }


    @Override
    protected void initViews(View view) {
        host.hideTitleView(false);
        setShowCrossBtn(true);
        // Views must be bound before the listeners below are attached, because each of the
        // following lines dereferences a bound field.
        mUnbinder = ButterKnife.bind(this, view);
        mEmailEditText.addTextChangedListener(mEmailWatcher);
        mMobileNumberEditText.addTextChangedListener(mMobileWatcher);
        // A radio change clears both errors, sets mInputType to match and shows only the chosen
        // field's layout. The hidden field keeps its text.
        mRadioGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            clearErrors();
            if (i == R.id.radio_email) {
                mInputType = 1;
                mTilEmail.setVisibility(View.VISIBLE);
                mTilMobile.setVisibility(View.GONE);
            } else if (i == R.id.radio_phone) {
                mInputType = 0;
                mTilEmail.setVisibility(View.GONE);
                mTilMobile.setVisibility(View.VISIBLE);
            }
        });
        // If this changes the selection, the listener above runs, setting mInputType to 0 and
        // showing the mobile field, so updateSendButtonState below then enables the button.
        mRadioGroup.check(R.id.radio_phone);
        // The lowercased points word is inserted into the referral message and is also passed
        // separately, so getFontDecoratedText receives both the full text and the word inside it.
        String points = getString(R.string.points).toLowerCase();
        String formatString = String.format(getString(R.string.referral_Message),points);
        mTxtEarnPoints.setText(LoyaltyUtils.getFontDecoratedText(getActivity(),formatString, points));
        updateSendButtonState();
        clearErrors();
        // The presenter is bound only after every view is set up. onResume binds it again.
        mPresenter.bind(this);

    }


    @OnClick(R.id.btn_send_invite)
    public void onClick() {
        if (mPresenter != null) {
            // When mInputType is 1 the email text is sent. In every other case the mobile text is
            // sent, and the second argument tells the presenter which one it is.
            String email = mInputType == 1 ? mEmailEditText.getText().toString() : mMobileNumberEditText.getText().toString();
            mPresenter.onSendInviteClick(email, mInputType);
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released only when the fragment itself is destroyed. The views are
        // released separately in onDestroyView.
        mPresenter.unbind();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }


    @Override
    public void onPause() {
        // The presenter pauses before the base class does, and onResume binds and resumes it
        // before the base class resumes.
        mPresenter.onPause();
        super.onPause();
    }


    @Override
    public void onResume() {
        mPresenter.bind(this);
        mPresenter.onResume();
        super.onResume();
    }


    /**
     * Called on every radio change and every text edit, so presenter errors disappear as soon as
     * the input changes.
     */
    private void clearErrors() {
        mTilEmail.setError(null);
        mTilMobile.setError(null);
    }


    private void updateSendButtonState() {
        // Any chosen type enables the button. For example, mInputType 0 set by the radio with an
        // empty mobile field still leaves it enabled.
        mSendInviteButton.setEnabled(mInputType != -1);
    }


    public static SpreadTheWorldInviteFragment newInstance() {
        return new SpreadTheWorldInviteFragment();
    }


    @Override
    public String getTitle() {
        return null;
    }


    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_spread_the_world_invite, container, false);
    }


    /**
     * Called by the presenter. The error stays until clearErrors runs on the next edit or radio
     * change.
     */
    @Override
    public void onInvalidEmail() {
        mTilEmail.setError(getString(R.string.non_family_invalid_email_error_new));
    }


    @Override
    public void onInvalidMobileNumber() {
        mTilMobile.setError(getString(R.string.guest_mobile_number_empty));
    }


    /**
     * On success the fragment navigates back through ToolbarActivity. requireNonNull throws if the
     * fragment is no longer attached to an activity.
     */
    @Override
    public void onSendInviteSuccess() {
        ((ToolbarActivity) Objects.requireNonNull(getActivity())).goBack(false);
    }


    /**
     * Typing in the email field sets mInputType to 1. Emptying it sets -1, which disables the send
     * button until a field has text again or the radio changes.
     */
    private final TextWatcher mEmailWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty()) {
                mInputType = 1;
            } else {
                mInputType = -1;
            }
            clearErrors();
            updateSendButtonState();

        }
    };
    /**
     * Mirror of mEmailWatcher for the mobile field: non-empty text sets type 0 and empty text sets
     * -1. Whichever of the radio and the two watchers ran last decides mInputType.
     */
    private final TextWatcher mMobileWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }


        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }


        @Override
        public void afterTextChanged(Editable s) {
            if (!s.toString().isEmpty()) {
                mInputType = 0;
            } else {
                mInputType = -1;
            }
            clearErrors();
            updateSendButtonState();
        }
    };
}
