/*
 * Shows the screen that follows loyalty sign-up in one of two states, chosen by the view type
 * passed to newInstance: a check-your-inbox view with a resend link, or a congratulation view with
 * a get-started button. The fragment is a passive view. It reads its arguments in onCreate and
 * creates the presenter in initPresenter. In initViews it binds the presenter and the widgets and
 * then asks the presenter which state to draw, which relies on initPresenter having already set
 * the presenter. The presenter calls back into the show methods, enableResendEmail,
 * setResultAndClose or navigateForStart, and an event-bus subscriber registered on resume finishes
 * the activity when an email-verified event reports success.
 */
package com.selravik.tortalio.ksa.loyalty.emailconfirmation;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import onboarding.OnboardingPresenter;
import onboarding.OnboardingView;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.ClickCallback;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.SpanLinkMovementMethod;
import com.selravik.ksa.tortalio.R;

import app.network2.ContextHolder;

import timber.log.Timber;

import events.EmailVerifiedEvent;

import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;

public class EmailConfirmationFragment extends LoyaltyBaseFragment implements OnboardingView, LoyaltySignUpActivity.SignUpActivityListener {
    @BindView(R.id.text_click_on_the_link)
    TextView mTextViewEmail;
    @BindView(R.id.email_fail_msg_view)
    TextView mTextViewResendEmail;
    @BindView(R.id.text_top)
    TextView mTextMainHeader;
    @BindView(R.id.txt_sub_heading)
    TextView mTextSubHeader;
    @BindView(R.id.button_email_confirmation_done)
    Button mButtonDone;
    @BindView(R.id.imgv_confirm_congrats)
    ImageView mImageViewInfo;
    /**
     * Two prebuilt forms of the resend prompt, both made in initViews. The disabled one is
     * decorated with the disabled colour, and the enabled one carries a click callback into the
     * presenter. enableResendEmail swaps between them.
     */
    private SpannableString disabledResendText, enabledResendText;
    private OnboardingPresenter presenter;
    private Unbinder unbinder;
    /**
     * Both are read from the arguments in onCreate and stay 0 when no arguments were set. A
     * viewType of 1 selects the email-verification state and any other value the congratulation
     * state. An entryPoint of 2 switches the pending-message wording.
     */
    private int viewType, entryPoint;
    /**
     * Created once in onCreate, so the same instance is registered in onResume and unregistered in
     * onDestroy.
     */
    private EmailVerifiedSubscriber emailVerifiedSubscriber;

    /**
     * Picks the pending-message template by entry point, puts the address into it, and decorates
     * the address with LoyaltyUtils. The null check skips the update when the views are not bound.
     * The movement method is cleared because the congratulation state puts a link movement method
     * on this same TextView.
     */
    private void setEmailText(String emailID) {
        String succesMsg;
        // entry point 2 means the e-mail was changed from the profile
        if (entryPoint == 2) {
            succesMsg = getString(R.string.email_update_pending_message, emailID);
        } else {
            succesMsg = getString(R.string.email_activation_pending_message, emailID);
        }
        if (mTextViewEmail != null) {
            mTextViewEmail.setMovementMethod(null);
            mTextViewEmail.setText(LoyaltyUtils.getFontDecoratedText(getContext(), succesMsg, emailID));
        }
    }

    /**
     * Values go into the arguments Bundle rather than fields, so they survive the system
     * recreating the fragment. onCreate reads them back under the same two keys.
     */
    public static EmailConfirmationFragment newInstance(int type, int entryPoint) {
        EmailConfirmationFragment emailVerficationFragmentFragment = new EmailConfirmationFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_VIEW_TYPE", type);
        bundle.putInt("EXTRA_ENTRY_POINT", entryPoint);
        emailVerficationFragmentFragment.setArguments(bundle);
        return emailVerficationFragmentFragment;
    }

    @Override
    protected void attachServiceCallbacks() {
        super.attachServiceCallbacks();
        // Hands the presenter the in-progress flag and call key kept by the base class, so it can
        // reattach its callbacks to a request that is still running.
        presenter.applyAttachCallbacks(isApiInProgress(), getApiKeyInProgress());
    }

    @Override
    public void enableResendEmail(final boolean enable) {
        Timber.d("Resend email enabled : %s", enable);
        // Posting to the view's queue makes the text and enabled-state change run on the UI
        // thread, whichever thread the presenter calls from.
        mTextViewResendEmail.post(new Runnable() {
            @Override
            public void run() {
                mTextViewResendEmail.setText(enable ? enabledResendText : disabledResendText);
                mTextViewResendEmail.setEnabled(enable);
            }
        });
    }

    @Override
    protected void initPresenter() {
        presenter = new EmailConfirmationPresenterImpl();
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
    }

    @Override
    protected void initViews(View view) {
        // The presenter is bound before the widgets, and onViewInitialised at the end of this
        // method needs both in place.
        presenter.bind(this);
        unbinder = ButterKnife.bind(this, view);
        // The host may be null, so hiding the title view is skipped then. This screen also has no
        // title of its own (see getTitle).
        if (null != host) {
            host.hideTitleView(true);
        }
        String resendeEmail = getString(R.string.email_received_failure_message);
        String resendEmailText = getString(R.string.resend_email);
        disabledResendText = LoyaltyUtils.getDecoratedText(resendeEmail, resendEmailText,
                ContextCompat.getColor(Objects.requireNonNull(getContext()), R.color.resend_disabled_color));
        // Taps on the resend part of the enabled text go straight to the presenter, which decides
        // when to disable it again through enableResendEmail.
        enabledResendText = KSAUtils
                .makeSpannableString(Objects.requireNonNull(getActivity()), getString(R.string.email_received_failure_message),
                        getString(R.string.resend_email), new ClickCallback() {
                            @Override
                            public void onClick() {
                                Timber.d("Resend Email clicked");
                                if (presenter != null) {
                                    presenter.onResendEmailClicked();
                                }
                            }
                        });
        mTextViewResendEmail.setText(enabledResendText);
        // A TextView only delivers taps to clickable spans when a link movement method is
        // installed. Without this line the resend text would show but not react.
        mTextViewResendEmail.setMovementMethod(new SpanLinkMovementMethod());
        fragmentHost.setIsInLoyaltySignUpFlow(false);
        // The presenter answers synchronously with showEmailConfirmationView or
        // showCongratulationView, depending on viewType.
        presenter.onViewInitialised(viewType);
    }

    @Override
    public void navigateForStart() {
        // Finishing this activity after starting the welcome screen removes it from the back
        // stack.
        KSAUtils.launchWelcomeActivity(getActivity(), false);
        Objects.requireNonNull(getActivity()).finish();
    }

    /**
     * Called through the debouncing listener set up by the binding class. With viewType 1 the
     * activity closes with RESULT_OK, and with any other value the user goes on to the welcome
     * screen.
     */
    @OnClick(R.id.button_email_confirmation_done)
    public void onClick() {
        if (presenter != null) {
            // view type 1 is the e-mail verification screen
            if (viewType == 1) {
                presenter.onEmailConfirmationDoneClicked();
            } else {
                presenter.onGetStartedClicked();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // If no arguments were set, viewType and entryPoint keep their default of 0, which leads
        // to the congratulation state.
        super.onCreate(savedInstanceState);
        emailVerifiedSubscriber = new EmailVerifiedSubscriber();
        if (getArguments() != null) {
            viewType = getArguments().getInt("EXTRA_VIEW_TYPE");
            entryPoint = getArguments().getInt("EXTRA_ENTRY_POINT");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistered here rather than in onPause, so a verification event can still finish the
        // activity while the fragment is paused.
        BusHelper.unregister(emailVerifiedSubscriber);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is unbound before the widgets are released. After unbinder.unbind() every
        // @BindView field is null until the next initViews.
        presenter.unbind();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        presenter.onPause();
    }

    @Override
    public void onResume() {
        presenter.onResume();
        super.onResume();
        // Registering on each resume lets the subscriber react as soon as the user comes back from
        // their mail app.
        BusHelper.register(emailVerifiedSubscriber);
    }

    @Override
    public void setResultAndClose() {
        // RESULT_OK goes to whichever activity started this one for a result.
        Objects.requireNonNull(getActivity()).setResult(Activity.RESULT_OK);
        getActivity().finish();
    }

    @Override
    public void showCongratulationView() {
        // Reuses the inbox-check layout for the success state: it swaps the headers and image,
        // turns the message into a link, relabels the button and hides the resend prompt.
        mTextMainHeader.setText(R.string.congratulation);
        mTextSubHeader.setText(R.string.successfully_joined);
        mImageViewInfo.setImageResource(R.drawable.ic_congratulation_ikea_friends);
        String startExploring = getString(R.string.start_exploring);
        String ikeaFriendsText = getString(R.string.ikea_friends);
        // The start_exploring resource holds a format placeholder that receives the programme
        // name. That same name is then the part turned into a coloured link to the URL from
        // AppConfigManager.
        String completeText = String.format(startExploring, ikeaFriendsText);
        String ikeaFriendsUrl = AppConfigManager.getInstance().getIkeaFriendsUrl();
        mTextViewEmail.setText(LoyaltyUtils
                .getDecoratedText(getActivity(), completeText, ikeaFriendsText, ContextCompat
                        .getColor(Objects.requireNonNull(getContext()), R.color.peacock_blue), ikeaFriendsUrl));
        // Needed so the link span inside the message responds to taps. setEmailText clears it
        // again for the other state.
        mTextViewEmail.setMovementMethod(new SpanLinkMovementMethod());
        mButtonDone.setText(getString(R.string.get_started));
        mTextViewResendEmail.setVisibility(View.GONE);
        // After either show method runs, onBackPressed returns true.
        setBackPressState(true);
    }

    @Override
    public void showEmailConfirmationView(String emailID) {
        mTextMainHeader.setText(R.string.almost_ready);
        mTextSubHeader.setText(R.string.check_inbox);
        mImageViewInfo.setImageResource(R.drawable.ic_email_confirmation);
        // Also clears any link movement method left on the message view by the congratulation
        // state.
        setEmailText(emailID);
        mButtonDone.setText(getString(R.string.done));
        mTextViewResendEmail.setVisibility(View.VISIBLE);
        setBackPressState(true);
    }

    @Override
    public String getTitle() {
        // No title. initViews also asks the host to hide its title view.
        return null;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_email_confirmation, container, false);
    }

    @Override
    public void onAttach(Context context){
        super.onAttach(context);
    }

    @Override
    public boolean onBackPressed() {
        // Returns the flag from setBackPressState. Both show methods set it to true.
        return backPressState;
    }

    @Override
    public void onDetach(){
        super.onDetach();
    }

    private class EmailVerifiedSubscriber {
        @Subscribe
        public void handleEmailVerificationEvent(EmailVerifiedEvent emailVerifiedEvent) {
            Timber.d("here email verified event %s", emailVerifiedEvent.isEmailVerified());
            if (emailVerifiedEvent.isEmailVerified()) {
                Objects.requireNonNull(getActivity()).finish();
            }
        }
    }

}
