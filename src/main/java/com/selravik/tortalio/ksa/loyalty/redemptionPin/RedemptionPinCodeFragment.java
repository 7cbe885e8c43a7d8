/*
 * Collects a four-digit redemption PIN through four one-digit boxes, either during loyalty sign-up
 * or when changing the PIN from the profile. Every edit, backspace and click goes to a
 * RedemptionPinContract presenter, which decides focus moves, button state and navigation. The
 * presenter answers through the RedemptionPinView methods here (moveToPinN, enableContinueButton,
 * launchNextScreen, the error dialogs), and results reach the host as Intent actions. The
 * presenter is bound in initViews and onResume and unbound in onStop, so its callbacks arrive
 * while the fragment is started.
 */
package com.selravik.tortalio.ksa.loyalty.redemptionPin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DialerKeyListener;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.CustomerAttribute;
import com.selravik.tortalio.ksa.loyalty.LoyaltyAccountRequest;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.utils.SpanLinkMovementMethod;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;

import app.network2.ContextHolder;
import logging.Logger;

import java.util.UnknownFormatConversionException;

import oc.RedemptionPinContract;
import oc.RedemptionPinView;

public class RedemptionPinCodeFragment extends LoyaltyBaseFragment implements RedemptionPinView, LoyaltySignUpActivity.SignUpActivityListener {
    /**
     * Each of the four boxes below holds one digit, and getPinCode joins them in order 1 to 4.
     */
    @BindView(R.id.edt_redem_pin_1)
    EditText mEdtPin1;
    @BindView(R.id.edt_redem_pin_2)
    EditText mEdtPin2;
    @BindView(R.id.edt_redem_pin_3)
    EditText mEdtPin3;
    @BindView(R.id.edt_redem_pin_4)
    EditText mEdtPin4;
    /**
     * Continue is the sign-up action and Save, inside rlSaveBtn, is the edit-profile action;
     * onClick sends both to the same presenter call.
     */
    @BindView(R.id.btn_redem_continue)
    Button mBtnRedemContinue;
    @BindView(R.id.btn_save_redemption)
    Button mBtnRedemSave;
    @BindView(R.id.rlSaveBtn)
    RelativeLayout rlSaveBtn;
    @BindView(R.id.text_terms_and_condition)
    TextView mTextViewTermsAndCondition;
    /**
     * Shown only when a complete PIN is entered during sign-up.
     */
    @BindView(R.id.lyt_term_condition_container)
    View mTermsConditionContainer;

    /**
     * Released in onDestroyView, which nulls the bound view fields.
     */
    private Unbinder unbinder;
    private RedemptionPinContract presenter;
    /**
     * Set while one of the error dialogs is up and written to the saved state; a dialog button
     * press clears it.
     */
    private boolean isPopUpShowing;
    /**
     * Holds the latest error dialog so the Try again button in showIrwSignUpError can dismiss it.
     */
    private MessageDialog dialog;

    private boolean isEditProfile;//True when launched from edit profile screen, false while signing up

    final boolean flagOn;
    final boolean flagOff;
    final boolean otherFlagOff;

    /**
     * Joins the boxes in order, e.g. 4, 0, 7, 1 gives "4071"; an empty box adds nothing, so the
     * result can be shorter than four characters.
     */
    private String getPinCode() {
        return mEdtPin1.getText().toString() + mEdtPin2.getText().toString() + mEdtPin3.getText().toString() + mEdtPin4.getText().toString();
    }

    /**
     * One listener instance is shared by all four boxes; the null checks skip any box that is not
     * bound.
     */
    private void installPinKeyListeners() {
        DialerKeyListener pinNumbersListener = new DialerKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                // Only ASCII digits can be typed; a plain DialerKeyListener would also accept
                // dialer symbols such as * and #.
                return new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9'};
            }

            @Override
            public boolean backspace(View view, Editable content, int keyCode, KeyEvent event) {
                // For the first box, or any other view, editId stays -1 and that value is what the
                // presenter receives.
                int editId = -1;
                switch (view.getId()) {
                    case R.id.edt_redem_pin_2:
                        editId = 2;
                        Logger.d("here 2");
                        break;
                    case R.id.edt_redem_pin_3:
                        editId = 3;
                        Logger.d("here 3");
                        break;
                    case R.id.edt_redem_pin_4:
                        editId = 4;
                        Logger.d("here 4");
                        break;
                }

                // Only a backspace in an already empty box is reported, e.g. empty box 3 sends 3
                // so the presenter can move focus back; the normal deletion still runs afterwards.
                if (content.toString().isEmpty()) {
                    presenter.onDeleteClicked(editId);
                }
                Logger.d("here backspace pressed + %s", view.getId());
                return super.backspace(view, content, keyCode, event);
            }
        };
        if (mEdtPin1 != null) {
            mEdtPin1.setKeyListener(pinNumbersListener);
        }
        if (mEdtPin2 != null) {
            mEdtPin2.setKeyListener(pinNumbersListener);
        }
        if (mEdtPin3 != null) {
            mEdtPin3.setKeyListener(pinNumbersListener);
        }
        if (mEdtPin4 != null) {
            mEdtPin4.setKeyListener(pinNumbersListener);
        }
    }

    /**
     * Builds the terms line by inserting the terms label into the message format, then turns that
     * label into a link to the configured URL in peacock blue.
     */
    private void setupTermsAndConditionText() {
        String termsText = getString(R.string.ikea_friends_tnc);
        String text = "";
        try {
            text = getString(R.string.ikea_friends_tnc_message, termsText);
        } catch (UnknownFormatConversionException ex) {
            Logger.e(ex);
        }
        String url = AppConfigManager.getInstance().getIkeaFriendsTermsConditionUrl();
        int color = ContextCompat.getColor(getContext(), R.color.peacock_blue);
        mTextViewTermsAndCondition.setText(LoyaltyUtils.getDecoratedText(getContext(),
                text, termsText, color, url));

        // The link span only responds to taps with this movement method set.
        mTextViewTermsAndCondition.setMovementMethod(new SpanLinkMovementMethod());
    }

    public RedemptionPinCodeFragment() {
        flagOn = true;
        flagOff = false;
        otherFlagOff = false;
    }

    /**
     * Sign-up entry point: passes the account request and attributes on to initPresenter and marks
     * the screen as not edit-profile.
     */
    public static RedemptionPinCodeFragment newInstance(LoyaltyAccountRequest loyaltyAccountRequest, final CustomerAttribute attributeList) {
        RedemptionPinCodeFragment fragment = new RedemptionPinCodeFragment();
        Bundle args = new Bundle();
        args.putParcelable("EXTRA_SIGN_UP_REQUEST_DATA", loyaltyAccountRequest);
        args.putSerializable("EXTRA_REDEMPTION_ATTRIBUTE_PARCEL", attributeList);
        args.putBoolean("IS_EDIT_PROFILE", false);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public boolean onBackPressed() {
        return backPressState;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_redemption_pin_code, container, false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across configuration changes, so the presenter and
        // isEditProfile survive a rotation instead of being rebuilt.
        setRetainInstance(true);
    }

    @Override
    protected void initPresenter() {

        // Both factories set arguments; without them the presenter stays null, and initViews needs
        // it.
        if (getArguments() != null) {
            CustomerAttribute customerAttribute = (CustomerAttribute) getArguments().getSerializable("EXTRA_REDEMPTION_ATTRIBUTE_PARCEL");
            isEditProfile = getArguments().getBoolean("IS_EDIT_PROFILE", false);
            // In edit-profile mode neither extra is in the bundle, so the presenter receives null
            // for both.
            presenter = new RedemptionPinPresenter(customerAttribute,
                    (LoyaltyAccountRequest) getArguments().getParcelable("EXTRA_SIGN_UP_REQUEST_DATA"));
            presenter.attachNetworkHelper(new ContextHolder(getContext()));
            toolbarHost.changeToolBarBGColor(R.color.light_grey);
        }


    }

    @Override
    protected void initViews(View view) {
        // Views must be bound before any line below touches the fields.
        unbinder = ButterKnife.bind(this, view);
        // The close cross is shown only during sign-up.
        setShowCrossBtn(!isEditProfile);
        fragmentHost.setIsInLoyaltySignUpFlow(true);
        host.hideTitleView(false);
        presenter.bind(this);
        TextView textView = (TextView) view.findViewById(R.id.txt_redem_pin_message);
        setupTermsAndConditionText();
        if (isEditProfile) {
            textView.setText(getString(R.string.redemption_pin_message));
        } else {
            textView.setText(getString(R.string.redemption_pin_message_updated));
        }
        // Starts with the action controls hidden and the boxes empty; clearAll runs before the
        // watchers are added, so this reset never reaches the presenter.
        enableContinueButton(false, "");
        clearAll();
        mEdtPin1.requestFocus();
        mEdtPin1.setCursorVisible(true);
        // Each watcher passes its box position and new content to the presenter after every
        // change, including the clears made by moveToPinN.
        mEdtPin1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.handleTextChange(1, s);
            }
        });
        mEdtPin2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                         }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.handleTextChange(2, s);
            }
        });

        mEdtPin3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.handleTextChange(3, s);
            }
        });

        mEdtPin4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                presenter.handleTextChange(4, s);
            }
        });
        // Started only after binding and all watchers are in place, so the presenter's first
        // callbacks find a ready view.
        presenter.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The keyboard is closed before the presenter pauses.
        UiUtil.hideKeyBoard(getActivity(), getActivity().getCurrentFocus());
        presenter.onPause();
    }

    @OnClick({R.id.btn_redem_continue, R.id.btn_save_redemption})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_redem_continue:
            case R.id.btn_save_redemption:
                // Both buttons submit the same joined PIN; isEditProfile tells the presenter which
                // flow to finish.
                presenter.handleClick(getPinCode(), isEditProfile);
                break;
        }
    }

    @Override
    public void onResume() {
        // Rebinds before resuming because onStop unbinds; key listeners are installed again on
        // every resume.
        presenter.bind(this);
        presenter.onResume();
        super.onResume();
        installPinKeyListeners();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean("isPopUpShowing", isPopUpShowing);

    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.unbind();
    }

    @Override
    public void setLabel(String label) {

    }

    /**
     * Edit-profile mode shows the change title and sign-up shows the create title.
     */
    @Override
    public String getTitle() {
        if (isEditProfile) {
            return getString(R.string.change_redemption_pin);
        }
        return getString(R.string.create_redemption_pin);
    }

    /**
     * Edit-profile entry point: no request data is stored, so the presenter gets null extras.
     */
    public static RedemptionPinCodeFragment newInstance() {
        RedemptionPinCodeFragment fragment = new RedemptionPinCodeFragment();
        Bundle args = new Bundle();
        args.putBoolean("IS_EDIT_PROFILE", true);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Each moveToPinN clears focus from the box the user came from, focuses box N and empties it;
     * the emptied text passes through box N's watcher again.
     */
    @Override
    public void moveToPin1() {
        mEdtPin2.clearFocus();
        mEdtPin1.requestFocus();
        mEdtPin1.setText("");
        mEdtPin1.setCursorVisible(true);
    }

    @Override
    public void moveToPin2() {
        mEdtPin1.clearFocus();
        mEdtPin2.requestFocus();
        mEdtPin2.setText("");
        mEdtPin2.setCursorVisible(true);

    }

    @Override
    public void moveToPin3() {
        mEdtPin2.clearFocus();
        mEdtPin3.requestFocus();
        mEdtPin3.setText("");
        mEdtPin3.setCursorVisible(true);
    }

    @Override
    public void moveToPin4() {
        mEdtPin3.clearFocus();
        mEdtPin4.requestFocus();
        mEdtPin4.setText("");
        mEdtPin4.setCursorVisible(true);
    }

    @Override
    public void enableContinueButton(boolean enableState, String pinCode) {
        if (enableState) {
            UiUtil.closeSoftKeyBoard(mEdtPin4);
            if (isEditProfile) {
                mTermsConditionContainer.setVisibility(View.GONE);
                mBtnRedemSave.setVisibility(View.VISIBLE);
                rlSaveBtn.setVisibility(View.VISIBLE);
                mBtnRedemSave.setEnabled(enableState);
            } else {
                mTermsConditionContainer.setVisibility(View.VISIBLE);
                mBtnRedemSave.setVisibility(View.GONE);
                rlSaveBtn.setVisibility(View.GONE);
                mBtnRedemContinue.setEnabled(enableState);
            }
        } else {
            mTermsConditionContainer.setVisibility(View.GONE);
            mBtnRedemSave.setVisibility(View.GONE);
            rlSaveBtn.setVisibility(View.GONE);
        }

    }

    /**
     * Once the watchers are attached, each clear here also notifies the presenter for that box.
     */
    public void clearAll() {
        mEdtPin1.setText("");
        mEdtPin2.setText("");
        mEdtPin3.setText("");
        mEdtPin4.setText("");
    }

    @Override
    public void launchNextScreen(int nextScreen) {
        Intent intent;
        // A value of 1 selects the mobile confirmation action; any other value selects
        // ACTION_TYPE_FTE_LAUNCH.
        intent = new Intent(nextScreen == 1 ? "ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH" : "ACTION_TYPE_FTE_LAUNCH");
        fragmentHost.onFragmentInteraction(intent);

    }

    @Override
    public void doLbmLogin(String userNmae, String password) {
        KSAUtils.fetchKSAUserInfo(getContext());
    }

    @Override
    public void closeRedemptionPinScreen() {

        // Shows a confirmation toast, then asks the host to close the PIN screen.
        UiUtil.showCustomToast(getString(R.string.update_personal_info), getContext());
        Intent intent = new Intent();
        intent.setAction("ACTION_TYPE_CLOSE_PIN");
        fragmentHost.onFragmentInteraction(intent);
    }

    @Override
    public void hasSignUpError(boolean hasError) {
        Intent intent = new Intent("ACTION_SHOW_SIGNUP_ERROR");
        fragmentHost.onFragmentInteraction(intent);
    }

    @Override
    public void goBackToForm() {
        getActivity().onBackPressed();
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Hands the base class's in-progress API flag and key to the presenter.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    protected void initDialog() {
        performLogout();
    }

    @Override
    public void performLogout() {
        // Logs out first, then shows a dialog that can't be cancelled; its only button calls
        // goBack(false) and casts the host to LoyaltySignUpActivity.
        KSAUtils.logoutUser(getContext());
        dialog = new MessageDialog.MessageDialogBuilder(getActivity(),
                getString(R.string.ok), getString(R.string.error_title_registration_failed))
                .setSubTitle(getString(R.string.loyalty_signup_failure_logout_message))
                .setCancelable(false)
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        super.onPrimaryBtnClick();
                        isPopUpShowing = false;
                        ((LoyaltySignUpActivity) getActivity()).goBack(false);
                    }
                }).build();
        // The flag is set before show, so saved state taken while the dialog is up records it.
        isPopUpShowing = true;
        dialog.show();
    }

    @Override
    public void showIrwSignUpError() {
        // Logs out, then offers Try again, which only dismisses and leaves the user on this
        // screen, or Cancel, which finishes the activity.
        KSAUtils.logoutUser(getContext());
        dialog = new MessageDialog.MessageDialogBuilder(getActivity(),
                getString(R.string.try_again), getString(R.string.error_title_registration_failed))
                .setSubTitle(getString(R.string.error_registration_not_completed))
                .setCancelable(false).setSecondaryButtonText(getString(R.string.cancel))
                .setListener(new MessageDialog.DialogActionAdapter() {
                    @Override
                    public void onPrimaryBtnClick() {
                        super.onPrimaryBtnClick();
                        isPopUpShowing = false;
                        dialog.dismiss();
                    }

                    @Override
                    public void onSecondaryBtnClick() {
                        super.onSecondaryBtnClick();
                        isPopUpShowing = false;
                        getActivity().finish();
                    }
                }).build();
        isPopUpShowing = true;
        dialog.show();
    }
}
