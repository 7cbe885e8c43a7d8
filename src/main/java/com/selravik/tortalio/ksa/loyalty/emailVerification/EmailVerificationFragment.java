/*
 * Screen for a single email-verification or family-invite attempt, driven by
 * EmailVerificationPresenter. Arguments from one of two factory methods set the token and ids, and
 * the presence of EXTRA_TXN_REF_ID decides the mode. onResume binds the presenter and starts the
 * request unless one is already in flight. The presenter then calls back into this view to toggle
 * progress, show toasts, relaunch via SplashActivity, close the activity, or ask the host for the
 * congratulation screen. onStop unbinds the presenter so results are not delivered to a stopped
 * view.
 */
package com.selravik.tortalio.ksa.loyalty.emailVerification;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.network2.ActivityManagerProvider;
import app.network2.ContextHolder;

import contract.EmailVerificationPresenterContract;
import contract.EmailVerificationViewContract;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.tortalio.SplashActivity;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.util.StorePriceUtils;

import java.util.Objects;

import events.EmailVerifiedEvent;

public class EmailVerificationFragment extends LoyaltyBaseFragment implements EmailVerificationViewContract {

    private EmailVerificationPresenterContract presenter;
    private Unbinder unbinder;
    private String emailToken;
    private String txnRefId;
    private String memberType;
    private String loyaltyHeadId;
    /**
     * Set in onCreate, before initViews and onResume read it.
     */
    private boolean isFamilyInvite;

    /**
     * Bound in initViews by ButterKnife; showProgress toggles its visibility.
     */
    @BindView(R.id.lyt_email)
    RelativeLayout mParentView;

    /**
     * The EXTRA_TXN_REF_ID key is stored even when txnRefId is null, which is enough for onCreate
     * to treat the fragment as a plain email verification.
     */
    public static EmailVerificationFragment newInstance(String emailToken, String txnRefId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_EMAIL_TOKEN", emailToken);
        args.putString("EXTRA_TXN_REF_ID", txnRefId);

        EmailVerificationFragment fragment = new EmailVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Omits EXTRA_TXN_REF_ID, so onCreate treats the fragment as a family invite.
     */
    public static EmailVerificationFragment newInstance(String emailToken, String memberType, String loyaltyHeadId) {
        Bundle args = new Bundle();
        args.putString("EXTRA_EMAIL_TOKEN", emailToken);
        args.putString("EXTRA_MEMBER_TYPE", memberType);
        args.putString("EXTRA_LOYALTY_HEAD_ID", loyaltyHeadId);

        EmailVerificationFragment fragment = new EmailVerificationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_email_verification, container, false);
    }

    /**
     * The cast to the concrete presenter is needed because attachNetworkHelper is not on the
     * contract. Both helpers get the application context; requireNonNull throws if the fragment
     * has no activity.
     */
    @Override
    protected void initPresenter() {
        presenter = new EmailVerificationPresenter();
        ((EmailVerificationPresenter) presenter).attachNetworkHelper(new ContextHolder(Objects.requireNonNull(getActivity()).getApplicationContext()));
        presenter.attachActivityManagerHelper(new ActivityManagerProvider(getActivity().getApplicationContext()));
    }

    @Override
    protected void initViews(final View view) {
        unbinder = ButterKnife.bind(this, view);
        presenter.bind(this);

        // Chooses the waiting message by mode.
        int messageStrId = isFamilyInvite ? R.string.accepting_join_invite : R.string.validating_email;
        TextView textView = view.findViewById(R.id.txt_info_email_verification);
        textView.setText(getString(messageStrId));
    }

    /**
     * Called by the presenter when the current task holds only this activity. It restarts the app
     * through SplashActivity with type 1 and the same extras that EmailVerificationActivity reads,
     * then finishes this screen.
     */
    @Override
    public void launchAppStartUp() {
        Intent startUpIntent = new Intent(getContext(), SplashActivity.class);
        startUpIntent.putExtra("EXTRA_HANDLE_VERIFICATION_TYPE", 1);
        startUpIntent.putExtra("EXTRA_EMAIL_TOKEN", emailToken);
        startUpIntent.putExtra("EXTRA_TXN_REF_ID", txnRefId);
        Objects.requireNonNull(getActivity()).startActivity(startUpIntent);
        getActivity().finish();
    }

    /**
     * Family variant of launchAppStartUp, using type 2 and the member and head ids.
     */
    @Override
    public void launchFamilyAppStartUp() {
        Intent startUpIntent = new Intent(getContext(), SplashActivity.class);
        startUpIntent.putExtra("EXTRA_HANDLE_VERIFICATION_TYPE", 2);
        startUpIntent.putExtra("EXTRA_EMAIL_TOKEN", emailToken);
        startUpIntent.putExtra("EXTRA_MEMBER_TYPE", memberType);
        startUpIntent.putExtra("EXTRA_LOYALTY_HEAD_ID", loyaltyHeadId);
        Objects.requireNonNull(getActivity()).startActivity(startUpIntent);
        getActivity().finish();
    }

    /**
     * Passes the base class's in-flight state so the presenter can re-attach its callback instead
     * of sending a new request.
     */
    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void noInternetConnectivity() {
        super.noInternetConnectivity();
        // No connectivity, closing screen
        closeScreen();
    }

    /**
     * Arguments are read here, so the mode is fixed before the view and presenter run. A missing
     * bundle leaves every field null and isFamilyInvite false.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        UiUtil.applyLocaleString(getActivity());
        Bundle args = getArguments();
        if (args != null) {
            emailToken = args.getString("EXTRA_EMAIL_TOKEN");
            if (args.containsKey("EXTRA_TXN_REF_ID")) {
                txnRefId = args.getString("EXTRA_TXN_REF_ID");
                isFamilyInvite = false;
            } else {
                loyaltyHeadId = args.getString("EXTRA_LOYALTY_HEAD_ID");
                memberType = args.getString("EXTRA_MEMBER_TYPE");
                isFamilyInvite = true;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    /**
     * The presenter is bound and resumed before the request starts. If isApiInProgress() is true,
     * the in-flight request is left to the callbacks re-attached in attachServiceCallbacks.
     */
    @Override
    public void onResume() {
        presenter.bind(this);
        presenter.onResume();
        if (!isApiInProgress()) {
            if (isFamilyInvite)
                presenter.onViewInitialized(emailToken, memberType,loyaltyHeadId);
            else
                presenter.onViewInitialized(emailToken, txnRefId);
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Guards against onStop running before initPresenter has created the presenter.
        if (presenter != null) {
            presenter.unbind();
        }
    }

    /**
     * Only params[0] is used. For example, a resource "Sent to %s" with params ("a", "b") stores
     * "Sent to a"; with no params, the raw string is stored.
     */
    @Override
    public void setSuccessToastMsgId(int resId, String... params) {
        if (params != null && params.length > 0) {
            String successMsg = String.format(getString(resId), params[0]);
            setSuccessMsgId(successMsg);
        } else {
            setSuccessMsgId(getString(resId));
        }
    }

    /**
     * The host, EmailVerificationActivity, replaces this fragment with EmailConfirmationFragment
     * when it sees this action.
     */
    @Override
    public void showCongratulationScreen() {
        Intent intent = new Intent();
        intent.setAction("ACTION_SHOW_CONGRATULATION_VERIFICATION_SUCCESS");
        fragmentHost.onFragmentInteraction(intent);
    }

    /**
     * INVISIBLE keeps the layout's space when hiding.
     */
    @Override
    public void showProgress(boolean show) {
        if (show) {
            mParentView.setVisibility(View.VISIBLE);
        } else {
            mParentView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void broadcastEmailVerified(boolean isVerified) {
        BusHelper.post(new EmailVerifiedEvent(isVerified));
    }

    @Override
    public void closeScreen() {
        Objects.requireNonNull(getActivity()).finish();
    }

    @Override
    public void setSuccessfulAction(String successfulActionStr) {
        setSuccessAction(successfulActionStr);
    }

    @Override
    public void showValidationError(boolean showInvalidEmail) {

    }

    /**
     * Only messageId is shown, as a toast; titleId is unused.
     */
    @Override
    public void showErrorMessage(int titleId, int messageId) {
        StorePriceUtils.showToast(getString(messageId), getContext());
    }

    /**
     * Shows the message last stored through setSuccessToastMsgId.
     */
    @Override
    public void showFormattedToast(){
        StorePriceUtils.showToast(getSuccessMsgId(), getContext());
    }
}
