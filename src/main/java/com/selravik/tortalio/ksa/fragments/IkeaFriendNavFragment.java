/*
 * Fragment for the loyalty section of a profile screen that switches between join, reactivate,
 * dissociate, resend-email and confirm-number panels according to an integer loyalty state and
 * verify type. The state arrives as arguments read in onCreate, views are bound and filled in
 * onViewCreated only when a user is logged in, and configureViewViaState then applies the
 * visibility. Tapping join fetches loyalty registration attributes and opens the sign-up activity
 * on success. Resend email is driven by a presenter created in onCreateView, bound in onResume and
 * unbound in onStop. Shared api-in-progress flags let attachServiceCallbacks reconnect to requests
 * still running.
 */
package com.selravik.tortalio.ksa.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.IkeaFriendsCardView;
import com.selravik.tortalio.ksa.view.JoinIkeaFriendsView;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import app.loyalty.email.ResendEmailPresenter;
import app.loyalty.email.ResendEmailPresenterImpl;
import app.loyalty.email.ResendEmailView;
import app.network2.ContextHolder;
import config.model.ShowFlag;
import logging.Logger;

public class IkeaFriendNavFragment extends BaseCompactFragment implements View.OnClickListener {

    /**
     * Argument key for the loyalty state passed to getInstance and read back in onCreate.
     */
    private static final String EXTRA_LOYALTY_STATE = "EXTRA_LOYALTY_STATE";

    /**
     * Argument key for the verify type, which configureViewViaState uses only when the state is 2.
     */
    private static final String EXTRA_VERIFY_TYPE = "EXTRA_VERIFY_TYPE";

    @BindView(R.id.jikv_join_nav)
    JoinIkeaFriendsView mJoinIkeaFriendsView;

    @BindView(R.id.jikv_reactivate_nav)
    JoinIkeaFriendsView mReactivateIkeaFriendsView;

    @BindView(R.id.vw_resend_email_ikea_friends)
    View mResendEmailView;

    @BindView(R.id.txv_dissociate_ikea_friends)
    TextView mTxtDissociateView;

    @BindView(R.id.ll_resend_view_container)
    View mResendViewContainer;

    /**
     * Chooses the case in configureViewViaState; only -1, 0, 2, 5, 6 and 7 are handled, and any
     * other value leaves every panel's visibility unchanged.
     */
    private int loyaltyState;

    /**
     * 1 shows the confirm-number panel and 2 shows the resend-email panel, in state 2 only.
     */
    private int verifyType;

    /**
     * Both are looked up inside mResendEmailView in onViewCreated; emailHeaderView also serves as
     * the view whose queue enableResendEmail posts to.
     */
    private TextView emailHeaderView, resendEmailButton;

    private ResendEmailPresenter presenter;

    private Unbinder unbinder;

    /**
     * Not bound by ButterKnife but found in onViewCreated; configureViewViaState uses it without
     * its own null check, relying on the mJoinIkeaFriendsView guard because both are set in the
     * same branch.
     */
    private View confirmNumberView;

    /**
     * Takes string resource ids, shows only an OK button with an empty second label, and uses the
     * same tag as the reactivate pop-up.
     */
    private void showErrorPopUp(int title, int message) {
        CustomDialogFragment popUp = LoyaltyUtils.makePopUp(getChildFragmentManager(), getString(title), getString(message), getString(R.string.ok), "", null);
        popUp.showAlert(getChildFragmentManager(), "LOYALTY_ATTRIBUTE_ERROR_POPUP");
        popUp.setListener(null);
    }

    /**
     * Pop-up is not cancelable, so the user must press a button; only the primary button acts,
     * opening the home activity through KSAUtils, while close falls through to the no-op listener.
     */
    private void showReactivatePopUp() {
        final CustomDialogFragment.ButtonListener buttonListener = new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity context) {
                KSAUtils.startSqcHomeActivity(context);
            }
        };
        final CustomDialogFragment popUp = LoyaltyUtils.makePopUp(getChildFragmentManager(),
                getString(R.string.label_reactivate_ikea_friends),
                getString(R.string.msg_pop_up_reactivate_ikea_friends),
                getString(R.string.submit_inquiry),
                getString(R.string.close), buttonListener);
        popUp.showAlert(getChildFragmentManager(), "LOYALTY_ATTRIBUTE_ERROR_POPUP");
        popUp.setListener(buttonListener);
        popUp.setCancelable(false);
    }

    @Override
    protected void attachServiceCallbacks() {
        // Snapshot of the shared flags, which requestLoyaltyAttributes and notifyApiHit set; -1
        // means no key.
        final boolean isApiInProgress = isApiInProgress();
        final int apiKeyInProgress = getApiKeyInProgress();
        Logger.d(" attach callback with key -> " + apiKeyInProgress + " and status : " + isApiInProgress + " : useful if api hasn't is still in execution and hasn't delivered result");
        if (isApiInProgress && apiKeyInProgress != -1) {
            // reattach to a loyalty attributes request that is still running
            if (getApiKeyInProgress() == 2001) {
                showProgress(true);
                LoyaltyService.getInstance().attachRequest(2001, loyaltyAttributesCallback);
            }
        }
        // Always handed the same snapshot so the presenter can reattach its own requests;
        // presenter is non-null only after onCreateView.
        presenter.applyAttachCallbacks(isApiInProgress, apiKeyInProgress);
    }

    /**
     * The state and verify type are read back into fields in onCreate, so they survive fragment
     * recreation through the arguments bundle.
     */
    public static IkeaFriendNavFragment getInstance(int state, int verifyType) {
        IkeaFriendNavFragment fragment = new IkeaFriendNavFragment();
        Bundle args = new Bundle();
        args.putInt(EXTRA_LOYALTY_STATE, state);
        args.putInt(EXTRA_VERIFY_TYPE, verifyType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fields are stored even when views are not bound yet, so onViewCreated can apply them later.
     * Example: state 2, verify type 2 hides join, dissociate, reactivate and confirm-number and
     * shows the resend-email view and its container.
     */
    public void configureViewViaState(int state, int verify_type) {
        loyaltyState = state;
        verifyType = verify_type;
        // Null before binding, after unbind, or when onViewCreated skipped binding because no user
        // was logged in.
        if (mJoinIkeaFriendsView != null) {
            switch (state) {
                // Join panel shown but disabled; every other panel hidden.
                case -1: {
                    mJoinIkeaFriendsView.setVisibility(View.VISIBLE);
                    mJoinIkeaFriendsView.setEnabled(false);
                    mTxtDissociateView.setVisibility(View.GONE);
                    mReactivateIkeaFriendsView.setVisibility(View.GONE);
                    mResendEmailView.setVisibility(View.GONE);
                    mResendViewContainer.setVisibility(View.GONE);
                    confirmNumberView.setVisibility(View.GONE);
                    break;
                }
                // Join panel shown and enabled; this is also the state used when no arguments were
                // supplied.
                case 0: {
                    mJoinIkeaFriendsView.setVisibility(View.VISIBLE);
                    mJoinIkeaFriendsView.setEnabled(true);
                    mTxtDissociateView.setVisibility(View.GONE);
                    mReactivateIkeaFriendsView.setVisibility(View.GONE);
                    mResendEmailView.setVisibility(View.GONE);
                    mResendViewContainer.setVisibility(View.GONE);
                    confirmNumberView.setVisibility(View.GONE);
                    break;
                }
                // Only the dissociate message stays visible.
                case 7:
                    mJoinIkeaFriendsView.setVisibility(View.GONE);
                    mReactivateIkeaFriendsView.setVisibility(View.GONE);
                    mTxtDissociateView.setVisibility(View.VISIBLE);
                    mResendEmailView.setVisibility(View.GONE);
                    mResendViewContainer.setVisibility(View.GONE);
                    confirmNumberView.setVisibility(View.GONE);
                    break;
                // Only the reactivate panel stays visible.
                case 5: {
                    mJoinIkeaFriendsView.setVisibility(View.GONE);
                    mTxtDissociateView.setVisibility(View.GONE);
                    mReactivateIkeaFriendsView.setVisibility(View.VISIBLE);
                    mResendEmailView.setVisibility(View.GONE);
                    mResendViewContainer.setVisibility(View.GONE);
                    confirmNumberView.setVisibility(View.GONE);
                    break;
                }
                // Confirm-number panel and container shown regardless of verifyType.
                case 6:
                    mTxtDissociateView.setVisibility(View.GONE);
                    mJoinIkeaFriendsView.setVisibility(View.GONE);
                    mReactivateIkeaFriendsView.setVisibility(View.GONE);
                    confirmNumberView.setVisibility(View.VISIBLE);
                    mResendEmailView.setVisibility(View.GONE);
                    mResendViewContainer.setVisibility(View.VISIBLE);
                    break;
                case 2:
                    mJoinIkeaFriendsView.setVisibility(View.GONE);
                    mTxtDissociateView.setVisibility(View.GONE);
                    mReactivateIkeaFriendsView.setVisibility(View.GONE);
                    // A verifyType other than 1 or 2 leaves the confirm, resend and container
                    // visibility as they were.
                    if (verifyType == 1) {
                        confirmNumberView.setVisibility(View.VISIBLE);
                        mResendEmailView.setVisibility(View.GONE);
                        mResendViewContainer.setVisibility(View.VISIBLE);
                    } else if (verifyType == 2) {
                        confirmNumberView.setVisibility(View.GONE);
                        mResendEmailView.setVisibility(View.VISIBLE);
                        mResendViewContainer.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only resendEmailButton is registered with this listener; the confirm button in the other
        // included view shares the id but has its own anonymous listener.
        switch (v.getId()) {
            case R.id.txc_resend_email:
                Logger.d("handle resend email btn click");
                presenter.onResendEmailClicked();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments both fields keep their default 0, which configureViewViaState treats
        // as join enabled.
        if (getArguments() != null) {
            loyaltyState = getArguments().getInt(EXTRA_LOYALTY_STATE);
            verifyType = getArguments().getInt(EXTRA_VERIFY_TYPE);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Presenter is recreated with each view and gets its network helper before bind is called
        // in onResume.
        presenter = new ResendEmailPresenterImpl();
        ContextHolder contextHolder = new ContextHolder(getContext());
        presenter.attachNetworkHelper(contextHolder);
        return inflater.inflate(R.layout.fragment_ikea_friend_nav, container, false);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinder stays null when no user was logged in at onViewCreated, so the check avoids
        // unbinding nothing.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        // The presenter is bound before its onResume so any result it delivers reaches
        // viewCallback; the attributes callback is re-marked valid here as well as before each
        // request.
        presenter.bind(viewCallback);
        presenter.onResume();
        loyaltyAttributesCallback.markValid();
        super.onResume();
    }

    /**
     * Receives presenter events and maps them onto this fragment's UI, shared flags and progress.
     */
    private final ResendEmailView viewCallback = new ResendEmailView() {
        @Override
        public void handleSessionExpire() {
            // Logs the user out, opens the welcome screen and finishes the host activity.
            KSAUtils.logoutUser(getContext());
            KSAUtils.launchWelcomeActivity(getActivity(), true);
            getActivity().finish();
        }

        @Override
        public void notifyApiHit(boolean isHit, int key) {
            // Mirrors the presenter's request into the shared flags that attachServiceCallbacks
            // reads on reattach.
            setApiInProgress(isHit);
            setApiKeyInProgress(key);
        }

        @Override
        public void enableResendEmail(final boolean enable) {
            // Posted through a view so the colour and enabled change runs on the UI thread;
            // enabled uses the blue colour, disabled the dedicated disabled colour.
            emailHeaderView.post(new Runnable() {
                @Override
                public void run() {
                    resendEmailButton.setTextColor(enable ? ContextCompat.getColor(getContext(), R.color.bg_color_blue) : ContextCompat.getColor(getContext(), R.color.resend_disabled_color));
                    resendEmailButton.setEnabled(enable);
                }
            });
        }

        @Override
        public void noInternetConnectivity() {
            UiUtil.showNetworkToast(getActivity(), false);
        }

        @Override
        public void setBackPressState(boolean mBackPressState) {

        }

        @Override
        public void showErrorMessage(int title, int message) {
            showErrorPopUp(title, message);
        }

        @Override
        public void showProgress(boolean mIsProgress) {
            IkeaFriendNavFragment.this.showProgress(mIsProgress);
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Unbind pairs with bind in onResume.
        presenter.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final User user = UserService.getInstance().getUser();
        // With no user, all binding and setup is skipped and the view fields stay null.
        if (user != null) {
            unbinder = ButterKnife.bind(this, view);
            mReactivateIkeaFriendsView.setButtonText(getString(R.string.label_reactivate_ikea_friends));
            IkeaFriendsCardView mIfcv = (IkeaFriendsCardView) view.findViewById(R.id.ifcv_resend_email);
            LoyaltyBaseFragment.updateLoyaltyCardUI(MCommerceService.getInstance().getLoyaltyProfileForUser(), user, mIfcv);
            emailHeaderView = (TextView) mResendEmailView.findViewById(R.id.txv_email_header);
            resendEmailButton = (TextView) mResendEmailView.findViewById(R.id.txc_resend_email);
            // The stored email is URL-decoded as UTF-8; if it is null or decoding throws, neither
            // the header nor the dissociate message is set.
            String emailText = user.getEmailID();
            if (emailText != null) {
                try {
                    emailText = URLDecoder.decode(emailText, "UTF-8");
                    emailHeaderView.setText(LoyaltyUtils.compactHTMLFormat(String.format(getString(R.string.email_not_received_account_screen), emailText)));
                    mTxtDissociateView.setText(getString(R.string.dissociate_ikea_friends_message));
                } catch (UnsupportedEncodingException e) {
                    Logger.e(e);
                }
            }
            resendEmailButton.setOnClickListener(this);
            // The confirm-number view reuses the resend layout ids, so its header and button are
            // found inside it and relabelled for SMS.
            confirmNumberView = view.findViewById(R.id.vw_confirm_number_ikea_friends);
            TextView confirmHeaderView = (TextView) confirmNumberView.findViewById(R.id.txv_email_header);
            TextView confirmResendBtn = (TextView) confirmNumberView.findViewById(R.id.txc_resend_email);
            confirmResendBtn.setText(getString(R.string.send_sms));
            confirmHeaderView.setText(LoyaltyUtils.compactHTMLFormat(String.format(getString(R.string.mobile_verification_pending_message), KSAUtils.formattedMobileNumber(user.getMobileNumber()))));
            // Opens the sign-up activity in mobile-confirmation mode with request code 0.
            confirmResendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getContext(), LoyaltySignUpActivity.class);
                    intent.setAction("ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH");
                    intent.putExtra("EXTRA_IS_SPECIAL", true);
                    startActivityForResult(intent, 0);
                }
            });

            final String termsUrl = AppConfigManager.getInstance().getTermsAndConditionsUrl();
            final String joinIkeaFriendsText = getString(R.string.ikea_friends);
            final String msgText = String.format(getString(R.string.join_ikea_friends_message), joinIkeaFriendsText);
            // Message text with the loyalty name highlighted in peacock blue and linked to the
            // configured terms URL.
            mJoinIkeaFriendsView.setText(LoyaltyUtils.getDecoratedText(getContext(), msgText, joinIkeaFriendsText, getResources().getColor(R.color.peacock_blue), termsUrl));
            mJoinIkeaFriendsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    requestLoyaltyAttributes();
                }
            });

            // The reactivate panel shows the same decorated text but opens the reactivate pop-up
            // instead of fetching attributes.
            mReactivateIkeaFriendsView.setText(LoyaltyUtils.getDecoratedText(getContext(), msgText, joinIkeaFriendsText, getResources().getColor(R.color.peacock_blue), termsUrl));
            mReactivateIkeaFriendsView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showReactivatePopUp();
                }
            });

            // Applies the state from the arguments now that the views exist.
            configureViewViaState(loyaltyState, verifyType);
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.Profile);
    }

    /**
     * Without a connection only a network toast appears. Otherwise progress is shown and key 2001
     * is recorded so attachServiceCallbacks can reattach if the fragment is recreated mid-request.
     */
    private void requestLoyaltyAttributes() {
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            showProgress(true);
            loyaltyAttributesCallback.markValid();
            setApiInProgress(true);
            setApiKeyInProgress(2001);
            LoyaltyService.getInstance().fetchLoyaltyRegAttributeAsync(loyaltyAttributesCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Clears progress and flags first on every outcome. A non-null successful response starts the
     * sign-up activity from the host activity with request code 8201, so the result goes to the
     * activity; any other outcome shows the generic server error pop-up.
     */
    private final ServiceCallback<AttributesResponse> loyaltyAttributesCallback = new ServiceCallback<AttributesResponse>() {
        @Override
        public void done(AttributesResponse attributesResponse, AppError appError, Exception e) {
            showProgress(false);
            setApiInProgress(false);
            setApiKeyInProgress(-1);
            if (attributesResponse != null && attributesResponse.isSuccessful()) {
                Intent loyaltyIntent = new Intent(getContext(), LoyaltySignUpActivity.class);
                getActivity().startActivityForResult(loyaltyIntent, 8201);
            } else {
                showErrorPopUp(R.string.server_message, R.string.ksa_internal_server_error);
            }
        }
    };

    /**
     * Progress is signalled by posting a ShowFlag event on the bus rather than by touching a view
     * here.
     */
    private void showProgress(boolean isProgress) {
        BusHelper.post(new ShowFlag(isProgress));
    }
}
