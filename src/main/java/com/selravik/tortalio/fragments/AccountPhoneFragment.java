/*
 * Drives the phone account screen. It switches between signed-out and signed-in layouts, a family
 * card, and a loyalty section whose views are chosen from the loyalty profile status. onCreateView
 * binds the views and embeds a LoginFragment. onResume revalidates the service callbacks,
 * re-attaches a pending registration-attributes request and redraws the family and loyalty parts,
 * while an inner bus subscriber handles login results, kill-switch changes, refresh requests and
 * session expiry. Logout waits for both cart services to finish syncing unless the user chooses to
 * leave, its callback resets the UI and loyalty state, and in-flight request markers survive
 * recreation through the saved state bundle.
 */
package com.selravik.tortalio.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import values.BoolValue;
import values.FalseValue;
import values.LogoutEvent;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.loyalty.AttributesResponse;
import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.MessageDialog;
import com.selravik.tortalio.ksa.view.JoinIkeaFriendsView;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.user.LoginFragment;
import com.selravik.tortalio.util.KillSwitchUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.KsaCartService;
import com.selravik.shared.shopping.service.ShoppingCartService;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.loyalty.services.LoyaltyService;
import com.mivenix.mcommerce.service.MCommerceService;

import app.analytics.AnalyticsHelper;
import app.loyalty.email.ResendEmailPresenter;
import app.loyalty.email.ResendEmailPresenterImpl;
import app.loyalty.email.ResendEmailView;
import app.network2.ContextHolder;
import app.push.NotificationStatusManager;
import app.values.InformationEvent;

import config.model.AboutEvent;
import config.model.ShowFlag;

import events.session.SessionExpiredEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

import killswitch.KillSwitchEvent;

import logging.Logger;

import loyalty.BaseLoyaltyPresenter;

import org.greenrobot.eventbus.Subscribe;

import account.AccountInfoEvent;
import account.CustomerServiceEvent;
import account.OrdersEvent;
import account.RefreshScreenEvent;

/**
 * Most screen state lives in view visibilities. The view fields are assigned in onCreateView and
 * setupLoyaltyViews, so methods that touch them need the view to exist, and the loyalty ones also
 * need loyalty support to be on.
 */
public class AccountPhoneFragment extends ContentFragment {
    private LinearLayout loggedInLayout;
    private TextView logoutText;
    private LinearLayout signUpFamilyLayout;
    private FrameLayout ikeaFamilyLayout;
    private View loggedInFamilyView;
    private LinearLayout loginForm;
    private LinearLayout familyLoggedInLayout;
    private RelativeLayout parentLoginLayout;
    private LinearLayout loggedInLayoutParent;
    private TextView ikeaUserName;
    private TextView ikeaFamilyUserName;
    /**
     * Snapshot of the current user, taken in onCreateView and replaced after a successful login
     * event. refreshLoginState and the logout click read this copy, not UserService.
     */
    private User user;
    private String loggedUserName;
    private Context attachedContext;
    private AnalyticsHelper analyticsManager;
    private MessageDialog syncDialog;
    protected LoginFragment loginFragment;
    /**
     * Cleared by refreshLoginState when the config disables login. refreshFamilyCard reads it to
     * choose between GONE and INVISIBLE for the family margin view.
     */
    private boolean loginEnabled = true;
    private LinearLayout mcommLayout;
    /**
     * Set in onAttach only when the host activity implements FragmentHost, otherwise it stays
     * null.
     */
    private LoyaltyBaseFragment.FragmentHost fragmentListener;
    private View loginListItem;
    private TextView userNameText;
    private LinearLayout welcomeLayout;
    private View rootView;
    /**
     * The bus handlers sit on this object rather than on the fragment itself.
     */
    private EventSubscriber eventSubscriber;
    private LinearLayout loggedInContainer;
    private View loyaltyCardView;
    private View ikeaFriendsLayout;
    private TextView dissociateText;
    private JoinIkeaFriendsView joinIkeaFriendsView;
    private JoinIkeaFriendsView reactivateIkeaFriendsView;
    private TextView loyaltyPointsText;

    /**
     * Set when the VERIFIED status (1) is rendered. The logout callback reads it to make the
     * loyalty card INVISIBLE and then clears it.
     */
    private boolean loyaltyJustVerified;

    /**
     * Together with apiKeyInProgress, this records an outstanding request so it can be re-attached
     * after a pause or recreation. The key is -1 when nothing is pending, and both values are
     * written to and read from the saved state bundle.
     */
    private boolean apiInProgress;
    private int apiKeyInProgress = -1;
    private View loyaltyFullCardView;
    private View loyaltyEmailConfirmationView;
    private View loyaltyOtpVerifyView;
    /**
     * Only created in setupLoyaltyViews, so it stays null when loyalty is not supported. The
     * lifecycle methods check for null before binding or unbinding it.
     */
    private ResendEmailPresenter presenter;

    private LinearLayout ikeaFriendsOption;

    private TextView ikeaFriendsTitle;
    private ImageView rightArrowImage;

    /**
     * View contract handed to the presenter on each onResume. It copies the presenter's request
     * state into the fragment fields so onSaveInstanceState can persist it, and turns presenter
     * events into progress events, toasts, popups and resend-link styling.
     */
    private final ResendEmailView sessionListener = new ResendEmailView() {

        @Override
        public void notifyApiHit(final boolean pApiProgress, final int pApiKeyInProgress) {
            // Stored here so onSaveInstanceState captures the presenter's in-flight request and
            // onResume can pass it back through applyAttachCallbacks.
            apiInProgress = pApiProgress;
            apiKeyInProgress = pApiKeyInProgress;
        }

        @Override
        public void showProgress(final boolean show) {
            // Delegates to the static helper, which posts a ShowFlag bus event rather than
            // touching a view.
            AccountPhoneFragment.showProgress(show);
        }

        @Override
        public void setBackPressState(final boolean status) {

        }

        @Override
        public void noInternetConnectivity() {
            UiUtil.showNetworkToast(getActivity(), false);
        }

        @Override
        public void showErrorMessage(final int errorTitle, final int errorMsg) {
            showErrorPopup(errorTitle, errorMsg);
        }

        @Override
        public void enableResendEmail(final boolean enable) {
            // Posted through the header view's message queue, so the color and enabled state are
            // applied on the UI thread. Enabled uses the blue link color and disabled uses the
            // dedicated disabled color.
            emailHeaderText.post(new Runnable() {
                @Override
                public void run() {
                    resendEmailText.setTextColor(enable ? getResources().getColor(R.color.bg_color_blue, null) : getResources().getColor(R.color.resend_disabled_color, null));
                    resendEmailText.setEnabled(enable);
                }
            });

        }

        @Override
        public void handleSessionExpire() {
            // The local session is cleared before the welcome screen starts, and the activity is
            // finished last so the account screen does not stay underneath.
            KSAUtils.logoutUser(getContext());
            KSAUtils.launchWelcomeActivity(getActivity(), true);
            getActivity().finish();
        }
    };

    /**
     * Result handler for the loyalty registration attributes request, started by joinIkeaFriends
     * or re-attached in onResume under key 2001.
     */
    private final ServiceCallback<AttributesResponse> attributesCallback = new ServiceCallback<AttributesResponse>() {
        @Override
        public void done(final AttributesResponse result, final AppError error, final Exception error2) {
            // The request is over whatever the outcome, so the in-flight markers are reset first.
            // Otherwise a later onResume or onSaveInstanceState would re-attach or persist a
            // request that has already finished.
            apiInProgress = false;
            apiKeyInProgress = -1;
            AccountPhoneFragment.showProgress(false);
            // A null result and an unsuccessful one are handled alike. The exception is an expired
            // session, which returns to the welcome screen instead of showing the generic server
            // error popup.
            if ((result == null || !result.isSuccessful())) {

                if (result != null && result.isSessionExpired()) {
                    KSAUtils.launchWelcomeActivity(getActivity(), true);
                    getActivity().finish();
                } else {
                    showErrorPopup(R.string.server_message, R.string.ksa_internal_server_error);
                }

            } else {
                // Request code 8201 is matched in onActivityResult, which redraws the loyalty
                // section with animation when the sign-up activity returns RESULT_OK.
                startActivityForResult(new Intent(getContext(), LoyaltySignUpActivity.class), 8201);
            }
        }
    };

    /**
     * The result, AppError and exception are only logged, so the signed-out UI below is drawn
     * whatever the outcome of the logout call.
     */
    private final ServiceCallback<Boolean> logoutCallback = new ServiceCallback<Boolean>() {
        @Override
        public void done(final Boolean result, final AppError error, final Exception exception) {
            // Animated switch to the login form. The login fragment is refreshed right after so it
            // reflects the signed-out state.
            setLoggedUserVisibility(false, true);
            getActivity().setTitle(getString(R.string.login_or_sign_up));
            refreshLoginFragment();
            // Other screens learn of the logout through the bus before the local user info is
            // reset.
            BusHelper.post(new LogoutEvent());
            KSAUtils.resetKSAUserInfo(getContext());
            if (AppConfigManager.getInstance().isAwsPushSupported()) {
                updateNotificationBadges();
            }
            // Animated, so the family card slides out when the logged-out user no longer passes
            // isFamilyCardRestricted.
            refreshFamilyCard(true);
            if (AppConfigManager.getInstance().isLoyaltySupported()) {
                Logger.d("done() called with: result = [" + result + "], errors = [" + error + "], exception = [" + exception + "]");
                // Status 0 draws the SIGN_IN layout, which sets the card GONE, and the checks
                // below may then override that.
                setLoyaltyStatusUi(0, null, true, true);
                // A card drawn by the VERIFIED branch is made INVISIBLE, keeping its layout space,
                // and the flag is cleared. A pending verification then forces GONE, which wins
                // because it runs last.
                if (loyaltyJustVerified) {
                    loyaltyCardView.setVisibility(View.INVISIBLE);
                    loyaltyJustVerified = false;
                }
                if (LoyaltyUtils.isLoyaltyVerificationPending()) {
                    loyaltyCardView.setVisibility(View.GONE);
                }
                LoyaltyUtils.clearLoyaltyProfile();
            } else {
                if (presenter != null) {
                    ikeaFriendsLayout.setVisibility(View.GONE);
                }
            }

            // Marks in the retail item cache that a new campaign is needed after the user change.
            RetailItemCache.getInstance().setNewCampaignNeeded(true);

        }
    };

    /**
     * Returns true when the family card must not be shown. A logged-in user passes with the
     * member-full config plus a family number, or with a local family number. A logged-out user
     * passes only with a local number. Example: logged in, member-full off, family number "123",
     * no local number gives !((false && true) || false) = true, so restricted. Logged out with
     * local number "456" gives !true = false, so the card shows. Null or empty numbers count as
     * absent.
     */
    private static boolean isFamilyCardRestricted() {
        final User user = UserService.getInstance().getUser();
        final boolean isMofu = AppConfigManager.getInstance().isMemberFull();
        final boolean hasFamilyNumber = user != null && user.getIkeaFamilyNumber() != null && !user.getIkeaFamilyNumber().isEmpty();
        final boolean hasLocalFamilyNumber = user != null && user.getLocalIkeaFamilyNumber() != null && !user.getLocalIkeaFamilyNumber().isEmpty();
        return user != null && user.isLoggedIn() ? !((isMofu && hasFamilyNumber) || hasLocalFamilyNumber) : !hasLocalFamilyNumber;
    }

    /**
     * Slides the family card down out of view. A card that is already GONE is left alone, so no
     * animation runs on an absent view.
     */
    private void hideFamilyLoggedInView() {
        if (loggedInFamilyView.getVisibility() == View.GONE) {
            return;
        }

        // Y moves from 0 to 1.0 of the view's own height, pushing it down by its full height while
        // X stays fixed.
        final Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        animation.setDuration(200);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation pAnimation) {
                // Interface method. No impl.
            }

            @Override
            public void onAnimationEnd(final Animation pAnimation) {
                // A view animation does not move the real view, so without this the card would
                // snap back into place when the slide ends. INVISIBLE keeps its layout space.
                loggedInFamilyView.setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationRepeat(final Animation pAnimation) {
                // Interface method. No impl.
            }
        });
        loggedInFamilyView.startAnimation(animation);

    }

    /**
     * Makes the view VISIBLE at alpha 0 at once, so it takes its layout space during the 200 ms
     * start delay. It then fades over 200 ms, reaching alpha 1 about 400 ms after the call, and
     * the end listener pins alpha at 1.
     */
    private static void fadeInView(final View view) {
        view.setAlpha(0.0f);
        view.setVisibility(View.VISIBLE);
        view.animate().alpha(1.0f).setDuration(200).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator pAnimator) {
                super.onAnimationEnd(pAnimator);
                view.setAlpha(1.0f);
            }
        });
    }

    /**
     * Unlike fadeInView, visibility is only switched on when the animation starts after its 200 ms
     * delay, so a GONE view takes no space until then. Alpha is zeroed first so the view appears
     * transparent at that moment.
     */
    private void fadeInViewOnStart(final View view) {
        view.setAlpha(0.0f);
        view.animate().alpha(1.0f).setDuration(200).setStartDelay(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(final Animator pAnimator) {
                super.onAnimationStart(pAnimator);
                view.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animator pAnimator) {
                super.onAnimationEnd(pAnimator);
                view.setAlpha(1.0f);
            }
        });
    }

    /**
     * Fades the given layout to alpha 0 over 200 ms, then hides it and rebuilds the signed-out
     * arrangement. A layout already GONE is skipped. pIsFamilyCard picks between the plain layout
     * path and the family card paths.
     */
    private void hideLoggedInLayout(final LinearLayout pLayout, final boolean pIsFamilyCard) {
        if (pLayout.getVisibility() == View.GONE) {
            return;
        }
        final LinearLayout layout = pLayout;
        final boolean isFamilyCard = pIsFamilyCard;
        pLayout.animate().alpha(0.0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(final Animator pAnimator) {
                super.onAnimationEnd(pAnimator);
                // Evaluated when the fade ends, so it reflects the user state at that moment
                // rather than when the fade began.
                final boolean isFamilyCardRestricted = isFamilyCardRestricted();

                layout.setVisibility(View.GONE);
                // The login form comes back on every path out of the fade.
                loginForm.setVisibility(View.VISIBLE);

                // Plain layout: the signed-in layout is shown and faded back in, while the family
                // and sign-up views are hidden.
                if (!isFamilyCard) {
                    parentLoginLayout.setVisibility(View.VISIBLE);
                    loggedInLayout.setVisibility(View.VISIBLE);
                    familyLoggedInLayout.setVisibility(View.GONE);
                    signUpFamilyLayout.setVisibility(View.GONE);
                    loggedInFamilyView.setVisibility(View.GONE);
                    fadeInView(loggedInLayout);
                } else if (!isFamilyCardRestricted) {
                    signUpFamilyLayout.setVisibility(View.GONE);
                    loggedInFamilyView.setVisibility(View.VISIBLE);
                    parentLoginLayout.setVisibility(View.VISIBLE);
                    fadeInView(parentLoginLayout);
                } else {
                    loggedInFamilyView.setVisibility(View.GONE);
                    if (signUpFamilyLayout.getVisibility() == View.VISIBLE) {
                        parentLoginLayout.setVisibility(View.VISIBLE);
                        fadeInView(parentLoginLayout);
                    } else {
                        loggedInLayout.setVisibility(View.VISIBLE);
                        signUpFamilyLayout.setVisibility(View.VISIBLE);
                        fadeInView(loggedInLayout);
                    }
                }
            }
        });
    }

    /**
     * Shared handler for the account rows, the logout link, the family card and the loyalty views.
     * Most rows only post a bus event and leave navigation to its subscribers.
     */
    private final View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(final View rootView) {
            switch (rootView.getId()) {
                case R.id.account_info:
                    BusHelper.post(new AccountInfoEvent());
                    break;
                case R.id.country:
                    BusHelper.post(new AboutEvent());
                    break;
                case R.id.information:
                    BusHelper.post(new InformationEvent());
                    break;
                case R.id.your_inquiries:
                    BusHelper.post(new CustomerServiceEvent());
                    break;
                case R.id.your_orders:
                    BusHelper.post(new OrdersEvent(false));
                    break;
                case R.id.your_returns:
                    BusHelper.post(new OrdersEvent(true));
                    break;
                case R.id.logouttext:
                    // Logout is offered only when the user snapshot is logged in, and the sync
                    // check may defer it behind a dialog.
                    if (user != null && user.isLoggedIn()) {
                        logoutWhenSynced();
                    }
                    break;
                case R.id.login:
                    BusHelper.post(new FalseValue());
                    break;
                case R.id.btn_join_ikea_friends:
                    // A visible login form means nobody is signed in, so joining is refused with a
                    // toast instead of starting the request.
                    if (loginForm.getVisibility() == View.VISIBLE) {
                        UiUtil.showCustomToast(getString(R.string.sign_in_mandatory_message), getContext());
                    } else {
                        joinIkeaFriends();
                    }
                    break;
                case R.id.txc_resend_email:
                    // This listener is only set on the resend link in setupLoyaltyViews, which
                    // also creates the presenter, so presenter is non-null here.
                    presenter.onResendEmailClicked();
                    break;
                case R.id.loyalty_card:
                    BusHelper.post(new BaseLoyaltyPresenter(true));
                    break;

                case R.id.ll_ikea_friends_option:
                    // Asks the host, through the FragmentHost taken in onAttach, to open the
                    // friends section with the ACTION_SHOW_IKEA_FRIENDS action string.
                    fragmentListener.onFragmentInteraction(new Intent("ACTION_SHOW_IKEA_FRIENDS"));
                    break;

                default:
                    break;

            }
        }

    };

    /**
     * Logs out at once only when ShoppingCartService and KsaCartService both report sync
     * completed. If either is still syncing, the user is asked whether to wait or leave.
     */
    private void logoutWhenSynced() {

        if (ShoppingCartService.getInstance().isSyncCompleted() && KsaCartService.getInstance().isSyncCompleted()) {
            logoutUser();
        } else {
            showSyncDialog();
        }

    }

    private void joinIkeaFriends() {
        // Without a connection the tap only shows a network toast and starts nothing.
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            showProgress(true);
            // Revalidated here because onPause invalidates this callback, and the call below hands
            // it to LoyaltyService.
            attributesCallback.markValid();
            // The flag and key are set before the request so onSaveInstanceState can persist them.
            // onResume can then re-attach through attachRequest if the fragment is paused
            // mid-call.
            apiInProgress = true;
            // 2001 identifies the registration attributes request so it can be re-attached on resume.
            apiKeyInProgress = 2001;
            LoyaltyService.getInstance().fetchLoyaltyRegAttributeAsync(attributesCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Slides the family animation view up from one own height below, then stretches it 5% taller
     * and back. The translate runs 0-200 ms, the scale up 200-220 ms and the scale down 220-240
     * ms. The animation view is shown only during the run and is swapped for the real card at the
     * end.
     */
    private void animateFamilyCardIn() {
        final AnimationSet set = new AnimationSet(false);
        final Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        a.setDuration(200);
        set.addAnimation(a);

        // A pivot at Y 1.0 relative to the view keeps the bottom edge fixed, so the stretch grows
        // upward. The set is built with false so each part keeps its own interpolator.
        Animation a2 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        a2.setDuration(20);
        a2.setStartOffset(200);
        set.addAnimation(a2);

        a2 = new ScaleAnimation(1.0f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        a2.setDuration(20);
        a2.setStartOffset(220);
        set.addAnimation(a2);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation pAnimation) {
                familyLoggedInAnimView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation pAnimation) {
                // The animation view is hidden, and loggedInFamilyView, which carries the click
                // listener, is made visible once the bounce ends.
                familyLoggedInAnimView.setVisibility(View.GONE);
                loggedInFamilyView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationRepeat(final Animation pAnimation) {
                // Interface method. No impl
            }
        });

        familyLoggedInAnimView.startAnimation(set);
    }

    /**
     * Used only for the family card entrance in animateFamilyCardIn.
     */
    private View familyLoggedInAnimView;
    /**
     * Spacer next to the family card; refreshFamilyCard sets it GONE or INVISIBLE depending on
     * loginEnabled.
     */
    private View marginIkeaFamilyView;
    /**
     * Resend link inside the email confirmation block. enableResendEmail toggles its color and
     * enabled state.
     */
    private TextView resendEmailText;
    private TextView emailHeaderText;
    /**
     * Header inside the OTP block, found by the same view id as the email header.
     */
    private TextView otpHeaderText;

    /**
     * Enables or disables the friends row and swaps its title color and arrow drawable. The
     * enabled state is applied even without a Context, but colors and drawables need one and are
     * skipped when it is missing.
     */
    private void setRightArrowEnabled(boolean enabled) {

        ikeaFriendsOption.setEnabled(enabled);
        if (getContext() != null) {
            final int color = enabled ? ContextCompat.getColor(getContext(), R.color.off_black) : ContextCompat.getColor(getContext(),
                    R.color.txt_color_not_available_onlione);
            ikeaFriendsTitle.setTextColor(color);
            if (!enabled) {
                rightArrowImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_right_arrow_disable));
            } else {
                rightArrowImage.setImageDrawable(getContext().getResources().getDrawable(R.drawable.ic_right_arrow));
            }
        }
    }

    /**
     * Runs the same 240 ms slide-and-bounce as the family card, but on the loyalty card itself.
     * The card becomes VISIBLE when the animation starts, and nothing is needed at the end.
     */
    private void animateLoyaltyCardIn() {

        final AnimationSet set = new AnimationSet(false);

        final Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.0f);
        a.setDuration(200);
        set.addAnimation(a);

        Animation a2 = new ScaleAnimation(1.0f, 1.0f, 1.0f, 1.05f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        a2.setDuration(20);
        a2.setStartOffset(200);
        set.addAnimation(a2);

        a2 = new ScaleAnimation(1.0f, 1.0f, 1.05f, 1.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 1.0f);
        a2.setDuration(20);
        a2.setStartOffset(220);
        set.addAnimation(a2);

        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation pAnimation) {
                loyaltyCardView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(final Animation pAnimation) {
                // Interface method. No Impl.
            }

            @Override
            public void onAnimationRepeat(final Animation pAnimation) {
                // Interface method. No Impl.
            }
        });

        loyaltyCardView.startAnimation(set);
    }

    /**
     * Redraws the loyalty section from the cached profile. With a profile, its status chooses the
     * layout. Without one, the method renders -1 for a logged-in user and -2 otherwise, and -2
     * falls through to the default branch of setLoyaltyStatusUi. The login layout is refreshed
     * first in both cases.
     */
    private void refreshLoyaltyUi(final boolean animate) {

        final MCommerceService instance = MCommerceService.getInstance();
        final LoyaltyCustomerProfile profile = instance.getLoyaltyProfileForUser();
        if (profile != null) {
            refreshLoginState(true);
            final int mLoyaltyAccountStatus = profile.getLoyaltyStatus();
            Logger.d("refreshUIForLoyaltyProfile() called + mLoyaltyAccountStatus: %s", mLoyaltyAccountStatus);
            setLoyaltyStatusUi(mLoyaltyAccountStatus, profile, false, animate);

            // The SIGN_IN branch hides the join view, so it is shown again here for a profile with
            // status 0.
            if (mLoyaltyAccountStatus == 0) {
                joinIkeaFriendsView.setVisibility(View.VISIBLE);
            }

        } else {
            refreshLoginState(true);
            Logger.d("refreshUIForLoyaltyProfile() called + profile: %s", profile);
            // Example: a logged-in user with no profile gives -1, the INVALID layout with a
            // disabled join view. No user, or a logged-out one, gives -2 and the default layout.
            setLoyaltyStatusUi(UserService.getInstance().getUser() != null && UserService.getInstance().getUser().isLoggedIn() ? -1
                            : -2, profile, false,
                    animate);
        }
    }

    /**
     * Shows or hides the family card area from the config and isFamilyCardRestricted. With
     * pAnimate the card slides in after a delay or slides out; without it the visibilities are set
     * directly. Example: card allowed, not yet visible, animate true: both views go INVISIBLE, the
     * 240 ms entrance starts 200 ms later, and the card is settled about 440 ms after the call.
     */
    private void refreshFamilyCard(final boolean pAnimate) {
        final boolean animate = pAnimate;
        if (!AppConfigManager.getInstance().isFamilyCardSupported()) {
            ikeaFamilyLayout.setVisibility(View.GONE);
        } else {
            ikeaFamilyLayout.setVisibility(View.VISIBLE);

            if (!isFamilyCardRestricted()) {
                signUpFamilyLayout.setVisibility(View.GONE);
                // With login disabled the margin stays INVISIBLE and keeps its space; with login
                // enabled it is removed.
                if (loginEnabled) {
                    marginIkeaFamilyView.setVisibility(View.GONE);
                } else {
                    marginIkeaFamilyView.setVisibility(View.INVISIBLE);
                }

                if (animate) {
                    // A card that is already visible is not animated again, so repeated refreshes
                    // do not replay the entrance.
                    if (loggedInFamilyView.getVisibility() != View.VISIBLE) {
                        familyLoggedInAnimView.setVisibility(View.INVISIBLE);
                        loggedInFamilyView.setVisibility(View.INVISIBLE);

                        // The no-argument Handler posts to the calling thread's looper, and the
                        // entrance starts 200 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                animateFamilyCardIn();
                            }
                        }, 200);
                    }
                } else {
                    loggedInFamilyView.setVisibility(View.VISIBLE);

                }
            } else {
                if (animate) {
                    // Only the card is slid out on this path; unlike the non-animated path, the
                    // sign-up layout is not shown here.
                    hideFamilyLoggedInView();
                } else {
                    signUpFamilyLayout.setVisibility(View.VISIBLE);
                    loggedInFamilyView.setVisibility(View.GONE);
                }
            }
        }

    }

    /**
     * Applies the login config and the user snapshot. When login is disabled, the form is hidden
     * and loginEnabled is set false. Otherwise the title and the signed-in or signed-out layout
     * follow user.isLoggedIn(). With no loaded config, login is treated as enabled.
     */
    private void refreshLoginState(final boolean animate) {

        if (AppConfigManager.getInstance().hasConfig() && !AppConfigManager.getInstance().isLoginEnabled()) {
            loginEnabled = false;
            loginForm.setVisibility(View.GONE);
        } else {
            loginEnabled = true;
            if (user != null && user.isLoggedIn()) {
                getActivity().setTitle("");
                setLoggedUserVisibility(true, animate);
            } else {
                getActivity().setTitle(getString(R.string.screen_3_cta_1));
                setLoggedUserVisibility(false, animate);
            }
        }
    }

    /**
     * Slides the loyalty card down and out, then fades in pView. If the card is already GONE or
     * INVISIBLE, pView is shown at once with no fade. The join view is hidden on both paths.
     */
    private void hideLoyaltyCard(final View pView) {
        final View vw = pView;
        if (loyaltyCardView.getVisibility() == View.GONE || loyaltyCardView.getVisibility() == View.INVISIBLE) {
            vw.setVisibility(View.VISIBLE);
            joinIkeaFriendsView.setVisibility(View.GONE);
            return;
        }
        final Animation a = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 1.0f);
        a.setDuration(200);
        a.setInterpolator(new AccelerateInterpolator());
        a.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(final Animation pAnimation) {
            }

            @Override
            public void onAnimationEnd(final Animation pAnimation) {
                loyaltyCardView.setVisibility(View.GONE);
                // pView appears only when its fade begins, 200 ms after the card has been removed.
                fadeInViewOnStart(vw);
                joinIkeaFriendsView.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(final Animation pAnimation) {
            }
        });
        loyaltyCardView.startAnimation(a);
    }

    /**
     * Writes the profile's total points with comma grouping through LoyaltyUtils. With no profile,
     * the previous text is left unchanged.
     */
    private void updateLoyaltyPoints() {
        final LoyaltyCustomerProfile mLoyaltyCustomerProfile = MCommerceService.getInstance().getLoyaltyProfileForUser();
        if (mLoyaltyCustomerProfile != null) {
            loyaltyPointsText.setText(LoyaltyUtils.getCommaSeparatedNumber(mLoyaltyCustomerProfile.getTotalLoyaltyPoint()));
        }
    }

    /**
     * Maps a loyalty status to the visibility of the loyalty views. The log lines label -1
     * INVALID, 0 SIGN_IN, 5 LOGGED_IN_DEACTIVATED, 6 EMAIL_VERIFIED_MOBILE_PENDING, 2
     * LOGGED_IN_NOT_VERIFIED, 7 MOBILE_DISASSOCIATED and 1 VERIFIED; any other value, such as -2,
     * takes the default. Most views are set in every branch, so the result barely depends on the
     * previous status. pProfile is read only by 6 and 2, pShouldAnimate only by 1, and
     * pKeepSignupButtonStale only by the default.
     */
    private void setLoyaltyStatusUi(final int pLoyaltyAccountStatus, final LoyaltyCustomerProfile pProfile, final boolean pKeepSignupButtonStale, final boolean
            pShouldAnimate) {
        Logger.d("setLoyaltySupport() called with: loyaltyAccountStatus = [" + pLoyaltyAccountStatus + "]");
        final int mLoyaltyAccountStatus = pLoyaltyAccountStatus;
        final boolean shouldAnimate = pShouldAnimate;
        switch (mLoyaltyAccountStatus) {
            // INVALID: the join view is shown but disabled, and the other loyalty blocks are
            // hidden.
            case -1: {
                Logger.d("setLoyaltySupport: INVALID");
                setIkeaFriendsOptionVisible(false);
                loyaltyCardView.setVisibility(View.GONE);
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                joinIkeaFriendsView.setVisibility(View.VISIBLE);
                joinIkeaFriendsView.setEnabled(false);
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.GONE);
                loyaltyEmailConfirmationView.setVisibility(View.GONE);
                loyaltyOtpVerifyView.setVisibility(View.GONE);
                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.GONE);
                break;
            }
            // SIGN_IN: the join view is hidden but enabled, and refreshLoyaltyUi shows it again
            // for a profile with this status.
            case 0: {
                Logger.d("setLoyaltySupport: SIGN_IN");
                setIkeaFriendsOptionVisible(false);
                loyaltyCardView.setVisibility(View.GONE);
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                joinIkeaFriendsView.setVisibility(View.GONE);
                joinIkeaFriendsView.setEnabled(true);
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.GONE);
                loyaltyEmailConfirmationView.setVisibility(View.GONE);
                loyaltyOtpVerifyView.setVisibility(View.GONE);
                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.GONE);
                break;
            }
            // Deactivated: the reactivate block and its button are shown. The friends option row
            // is not touched and keeps its previous visibility.
            case 5: {
                Logger.d("setLoyaltySupport: LOGGED_IN_DEACTIVATED");
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                loyaltyCardView.setVisibility(View.GONE);
                joinIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setVisibility(View.VISIBLE);
                reactivateIkeaFriendsView.setButtonVisibility(View.VISIBLE);
                dissociateText.setVisibility(View.GONE);
                loyaltyEmailConfirmationView.setVisibility(View.GONE);
                loyaltyOtpVerifyView.setVisibility(View.GONE);
                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.GONE);
                break;
            }
            // Mobile pending: with a profile, the OTP block is shown and the email block hidden,
            // whatever the email state. Example: mobile unverified, email verified gives
            // shouldShowCard true, so the card shows and the friends arrow is disabled. Without a
            // profile, the OTP and email blocks keep their previous visibility.
            case 6: {
                updateVerificationTexts();
                Logger.d("setLoyaltySupport: EMAIL_VERIFIED_MOBILE_PENDING");
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                loyaltyCardView.setVisibility(View.GONE);
                joinIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.GONE);
                welcomeLayout.setVisibility(View.GONE);

                if (pProfile != null) {
                    final boolean shouldShowCard = !pProfile.isMobileVerified() || !pProfile.isEmailVerified();
                    loyaltyOtpVerifyView.setVisibility(View.VISIBLE);
                    loyaltyEmailConfirmationView.setVisibility(View.GONE);
                    setIkeaFriendsOptionVisible(true);
                    setRightArrowEnabled(!shouldShowCard);
                    updateLoyaltyPoints();
                    loyaltyCardView.setVisibility(shouldShowCard ? View.VISIBLE : View.GONE);
                }

                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                break;
            }
            // Not verified: the OTP block shows while the mobile is unverified, and the email
            // block only once the mobile is verified but the email is not. Example: mobile true,
            // email false gives OTP GONE, email VISIBLE, card VISIBLE and the arrow disabled. Both
            // true gives both blocks GONE, card GONE and the arrow enabled.
            case 2: {
                updateVerificationTexts();
                Logger.d("setLoyaltySupport: LOGGED_IN_NOT_VERIFIED");
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                loyaltyCardView.setVisibility(View.GONE);
                joinIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.GONE);
                welcomeLayout.setVisibility(View.GONE);

                if (pProfile != null) {
                    final boolean shouldShowCard = !pProfile.isMobileVerified() || !pProfile.isEmailVerified();
                    loyaltyOtpVerifyView.setVisibility(pProfile.isMobileVerified() ? View.GONE : View.VISIBLE);
                    loyaltyEmailConfirmationView.setVisibility(pProfile.isMobileVerified() && !pProfile.isEmailVerified() ? View.VISIBLE : View.GONE);

                    setIkeaFriendsOptionVisible(true);
                    setRightArrowEnabled(!shouldShowCard);
                    updateLoyaltyPoints();
                    loyaltyCardView.setVisibility(shouldShowCard ? View.VISIBLE : View.GONE);
                } else {
                    loyaltyEmailConfirmationView.setVisibility(View.GONE);
                    loyaltyOtpVerifyView.setVisibility(View.GONE);
                }

                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                break;
            }
            // Disassociated: only the dissociate message is shown, and its text is refreshed by
            // updateVerificationTexts first.
            case 7: {
                Logger.d("setLoyaltySupport: MOBILE_DISASSOCIATED");
                updateVerificationTexts();
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                loyaltyCardView.setVisibility(View.GONE);
                joinIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.VISIBLE);
                loyaltyEmailConfirmationView.setVisibility(View.GONE);
                loyaltyOtpVerifyView.setVisibility(View.GONE);
                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.GONE);
                break;
            }
            // VERIFIED: the welcome block shows the capitalized user name and the points. The card
            // either appears directly or rises in through animateLoyaltyCardIn, and
            // loyaltyJustVerified is set for the logout path.
            case 1: {
                loyaltyJustVerified = true;
                Logger.d("setLoyaltySupport: VERIFIED");
                setIkeaFriendsOptionVisible(true);
                setRightArrowEnabled(true);
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                joinIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.GONE);
                loyaltyEmailConfirmationView.setVisibility(View.GONE);
                loyaltyOtpVerifyView.setVisibility(View.GONE);
                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.VISIBLE);
                loggedUserName = UserService.getInstance().getUser().getUserName();
                userNameText.setText(UiUtil.capitalizeLetter(loggedUserName));
                updateLoyaltyPoints();

                if (shouldAnimate) {
                    // Set INVISIBLE first so the card does not flash in its final place before the
                    // animation makes it visible at start.
                    loyaltyCardView.setVisibility(View.INVISIBLE);
                    animateLoyaltyCardIn();
                } else {
                    loyaltyCardView.setVisibility(View.VISIBLE);
                }

                break;
            }
            // Default: with pKeepSignupButtonStale true, the join view's visibility and enabled
            // state are left as they are.
            default:
                Logger.d("setLoyaltySupport: default");
                setIkeaFriendsOptionVisible(false);
                loyaltyCardView.setVisibility(View.GONE);
                ikeaFriendsLayout.setVisibility(View.VISIBLE);
                if (!pKeepSignupButtonStale) {
                    joinIkeaFriendsView.setVisibility(View.GONE);
                    // The join view is enabled only for a user who is not logged in.
                    joinIkeaFriendsView.setEnabled(!UserService.getInstance().getUser().isLoggedIn());
                }
                reactivateIkeaFriendsView.setVisibility(View.GONE);
                reactivateIkeaFriendsView.setButtonVisibility(View.GONE);
                dissociateText.setVisibility(View.GONE);
                loyaltyEmailConfirmationView.setVisibility(View.GONE);
                loyaltyOtpVerifyView.setVisibility(View.GONE);
                loyaltyFullCardView.setVisibility(View.GONE);
                loginListItem.setVisibility(View.VISIBLE);
                welcomeLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Fills the email and OTP header texts and the dissociate message from the current user.
     * Nothing changes when there is no user.
     */
    private void updateVerificationTexts() {
        final User currentUser = UserService.getInstance().getUser();

        if (currentUser != null) {
            if (currentUser.getEmailID() != null) {
                try {
                    final String emailID = URLDecoder.decode(currentUser.getEmailID(), "UTF-8");
                    emailHeaderText.setText(LoyaltyUtils.compactHTMLFormat(String.format(getString(R.string.email_not_received_account_screen), emailID)));
                    dissociateText.setText(getString(R.string.dissociate_ikea_friends_message));
                } catch (final UnsupportedEncodingException pE) {
                    Logger.e(pE);
                }
            }

            // The mobile text is set even when the email is missing, after being formatted by
            // KSAUtils.
            final String mobileNumber = currentUser.getMobileNumber();
            final String formattedMobileNumber = KSAUtils.formattedMobileNumber(mobileNumber);
            otpHeaderText.setText(LoyaltyUtils.compactHTMLFormat(String.format(getString(R.string.mobile_verification_pending_message), formattedMobileNumber)));
        }
    }

    /**
     * Shows a single-button popup with the given title and message under the tag
     * LOYALTY_ATTRIBUTE_ERROR_POPUP in the child fragment manager. Callers pass string resource
     * ids, which are resolved here.
     */
    private void showErrorPopup(final int pTitle, final int pMessage) {

        final CustomDialogFragment customDialogFragment = LoyaltyUtils.makePopUp(getChildFragmentManager(), getString(pTitle), getString(pMessage), getString(R
                .string.ok), "", null);
        customDialogFragment.showAlert(getChildFragmentManager(), "LOYALTY_ATTRIBUTE_ERROR_POPUP");
        customDialogFragment.setListener(null);
    }

    /**
     * Asks whether to wait for the cart sync or log out anyway. The dialog is kept in syncDialog
     * so onSaveInstanceState can record that it was showing.
     */
    private void showSyncDialog() {

        final String title = getString(R.string.we_are_currently_synching_your_shopping_cart_or_wish);
        final String positiveBtnStr = getString(R.string.yes_wait);
        final String negativeBtnStr = getString(R.string.no_leave);

        syncDialog = new MessageDialog.MessageDialogBuilder(getActivity(), positiveBtnStr, title).setSecondaryButtonText(negativeBtnStr).setListener(new
                MessageDialog.DialogActionAdapter() {

            @Override
            public void onPrimaryBtnClick() {
                // Guards against a tap that arrives after the fragment has been detached.
                if (getActivity() != null) {
                    // Each service is restarted only when it has not completed and is not already
                    // syncing, so pressing wait twice does not start a second run. Logout is not
                    // retried from here.
                    if (!ShoppingCartService.getInstance().isSyncCompleted() && !ShoppingCartService.getInstance().isSLSyncInProcess()) {
                        ShoppingCartService.getInstance().startProcessingIfRequired();
                    }
                    if (!KsaCartService.getInstance().isSyncCompleted() && !KsaCartService.getInstance().isSLSyncInProcess()) {
                        KsaCartService.getInstance().startProcessingIfRequired();
                    }
                }
            }

            @Override
            public void onSecondaryBtnClick() {
                // Leaving logs out immediately, even while a sync is unfinished.
                logoutUser();
            }

        }).build();
        syncDialog.show();
    }

    /**
     * Non-cancelable popup whose primary button opens the SQC home activity, using the activity
     * passed to the listener.
     */
    private void showReactivatePopup() {

        final CustomDialogFragment.NoOpButtonListener listener = new CustomDialogFragment.NoOpButtonListener() {

            @Override
            public void onPrimaryBtnClick(final Activity pActivity) {

                KSAUtils.startSqcHomeActivity(pActivity);
            }

        };
        final CustomDialogFragment customDialogFragment = LoyaltyUtils.makePopUp(getChildFragmentManager(), getString(R.string.label_reactivate_ikea_friends),
                getString(R.string.msg_pop_up_reactivate_ikea_friends), getString(R.string.submit_inquiry), getString(R.string.close), listener);
        customDialogFragment.showAlert(getChildFragmentManager(), "LOYALTY_ATTRIBUTE_ERROR_POPUP");
        customDialogFragment.setListener(listener);
        customDialogFragment.setCancelable(false);
    }

    /**
     * Passes the badge views of the returns, orders, inquiries and friends rows to
     * NotificationStatusManager. Each badge is found by the shared id iv_badge_notification inside
     * its row.
     */
    private void updateNotificationBadges() {
        if (AppConfigManager.getInstance().isAwsPushSupported()) {
            NotificationStatusManager.updateNotificationBadge(rootView.findViewById(R.id.your_returns).findViewById(R.id.iv_badge_notification),
                    rootView.findViewById(R.id.your_orders).findViewById(R.id.iv_badge_notification),
                    rootView.findViewById(R.id.your_inquiries).findViewById(R.id.iv_badge_notification),
                    rootView.findViewById(R.id.ll_ikea_friends_option).findViewById(R.id.iv_badge_notification));
        }
    }

    /**
     * Read from UserService on each call, not from the user snapshot.
     */
    protected String getLoggedUserName() {
        return UserService.getInstance().getUser().getUserName();
    }

    /**
     * Restores the sync dialog after recreation, then applies the login layout without animation.
     */
    @Override
    public void onActivityCreated(final Bundle savedState) {
        super.onActivityCreated(savedState);
        // Activity restore.
        if (savedState != null) {

            // LOGOUT_POPUP is written by onSaveInstanceState only while the sync dialog was
            // showing. The dialog is created afresh here when the condition finds a cart sync
            // still pending.
            if (savedState.containsKey("LOGOUT_POPUP") && (savedState.getBoolean("LOGOUT_POPUP") && !ShoppingCartService.getInstance().isSyncCompleted()
                    || !KsaCartService.getInstance().isSyncCompleted())) {
                showSyncDialog();
            }
        }
        refreshLoginState(false);
    }

    /**
     * Only the loyalty sign-up request 8201 with RESULT_OK triggers an animated loyalty redraw.
     * The SMS confirmation launch uses request code 0 and does not match.
     */
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 8201 && resultCode == Activity.RESULT_OK) {
            refreshLoyaltyUi(true);
        }
    }

    @Override
    public void onAttach(final Context activity) {
        super.onAttach(activity);
        // Kept until onDetach clears it.
        attachedContext = activity;

        if (activity instanceof LoyaltyBaseFragment.FragmentHost) {
            fragmentListener = (LoyaltyBaseFragment.FragmentHost) activity;
        }
    }

    /**
     * Restores an in-flight request marker from the saved bundle so onResume can re-attach its
     * callback. The key is read only when the flag is true, and stays -1 otherwise.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventSubscriber = new EventSubscriber();
        Logger.d("loyalty check any value in bundle OnSaveInstance ");
        if (savedInstanceState != null && savedInstanceState.containsKey("EXTRA_API_PROGRESS_STATUS") && savedInstanceState.getBoolean(
                "EXTRA_API_PROGRESS_STATUS", false)) {
            apiInProgress = savedInstanceState.getBoolean("EXTRA_API_PROGRESS_STATUS", false);
            apiKeyInProgress = savedInstanceState.getInt("EXTRA_CODE_API_IN_PROGRESS");
            Logger.d("loyalty value in OnSaveInstance: mIsApiInProgress: " + apiInProgress + " mApiKeyInProgress:" + apiKeyInProgress);
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {

        // Inflated without attaching to the container, because the fragment manager adds the
        // returned view.
        rootView = inflater.inflate(R.layout.navigation_setting_phone_fragment, container, false);

        // The rows share one item layout, so each row's title is found by the same id inside that
        // row.
        final LinearLayout couponsLayout = (LinearLayout) rootView.findViewById(R.id.lbm_coupons);

        final LinearLayout countryLayout = (LinearLayout) rootView.findViewById(R.id.country);

        final LinearLayout informationLayout = (LinearLayout) rootView.findViewById(R.id.information);
        final LinearLayout yourInquiriesLayout = (LinearLayout) rootView.findViewById(R.id.your_inquiries);
        final LinearLayout yourOrdersLayout = (LinearLayout) rootView.findViewById(R.id.your_orders);
        final LinearLayout yourReturnsLayout = (LinearLayout) rootView.findViewById(R.id.your_returns);

        userNameText = (TextView) rootView.findViewById(R.id.txt_user_name);
        welcomeLayout = (LinearLayout) rootView.findViewById(R.id.ll_welcome);

        logoutText = (TextView) rootView.findViewById(R.id.logouttext);
        signUpFamilyLayout = (LinearLayout) rootView.findViewById(R.id.signupfamilylay);
        ikeaFamilyLayout = (FrameLayout) rootView.findViewById(R.id.ikeafamilylay);
        loggedInFamilyView = rootView.findViewById(R.id.loggedinfamilylay);
        loginForm = (LinearLayout) rootView.findViewById(R.id.loginform);
        familyLoggedInLayout = (LinearLayout) rootView.findViewById(R.id.family_loggedinlay);
        parentLoginLayout = (RelativeLayout) rootView.findViewById(R.id.parentloginlay);
        loggedInContainer = (LinearLayout) rootView.findViewById(R.id.loggedinlay);
        loginListItem = rootView.findViewById(R.id.login_list_item);

        loggedInLayoutParent = (LinearLayout) rootView.findViewById(R.id.loggedinlay_parent);
        ikeaUserName = (TextView) rootView.findViewById(R.id.ikea_user_name);
        ikeaFamilyUserName = (TextView) rootView.findViewById(R.id.ikea_family_user_name);
        final Button ikeaFamilyCardBtn = (Button) rootView.findViewById(R.id.ikea_family_card_button);
        final FrameLayout login_holder = (FrameLayout) rootView.findViewById(R.id.loginholder);

        final TextView couponslabel = (TextView) couponsLayout.findViewById(R.id.title);
        final TextView countrylabel = (TextView) countryLayout.findViewById(R.id.title);
        final TextView informationlabel = (TextView) informationLayout.findViewById(R.id.title);
        final TextView yourInquilabel = (TextView) yourInquiriesLayout.findViewById(R.id.title);
        final TextView yourOrderslabel = (TextView) yourOrdersLayout.findViewById(R.id.title);
        final TextView yourReturnslabel = (TextView) yourReturnsLayout.findViewById(R.id.title);

        couponslabel.setText(R.string.coupons);
        countrylabel.setText(R.string.settings);
        informationlabel.setText(R.string.information);
        yourInquilabel.setText(R.string.customer_service);
        yourOrderslabel.setText(R.string.your_order);
        yourReturnslabel.setText(R.string.your_returns);

        // Snapshot read later by refreshLoginState and the logout click handler.
        user = UserService.getInstance().getUser();

        analyticsManager = AnalyticsHelper.getInstance();

        couponsLayout.setOnClickListener(clickListener);
        countryLayout.setOnClickListener(clickListener);
        informationLayout.setOnClickListener(clickListener);
        logoutText.setOnClickListener(clickListener);
        ikeaFamilyCardBtn.setOnClickListener(clickListener);
        loggedInFamilyView.setOnClickListener(clickListener);
        yourInquiriesLayout.setOnClickListener(clickListener);
        yourOrdersLayout.setOnClickListener(clickListener);
        yourReturnsLayout.setOnClickListener(clickListener);
        couponsLayout.setVisibility(View.GONE);

        loggedInLayout = (LinearLayout) rootView.findViewById(R.id.loggedinlayout_parent);
        familyLoggedInAnimView = rootView.findViewById(R.id.loggedinfamilylay_anim);
        marginIkeaFamilyView = rootView.findViewById(R.id.margin_ikea_family);

        mcommLayout = (LinearLayout) rootView.findViewById(R.id.mcomm_view);

        final TextView accountInfo = (TextView) rootView.findViewById(R.id.account_info);
        accountInfo.setOnClickListener(clickListener);

        // The commerce rows follow the login state before refreshLoginState runs.
        if (user.isLoggedIn()) {
            setLoggedInVisibility(View.VISIBLE);
        }

        // Shown only when the config supports the feature; otherwise the row keeps its inflated
        // visibility.
        if (AppConfigManager.getInstance().isSqcSupported()) {
            yourInquiriesLayout.setVisibility(View.VISIBLE);
        }

        // When isOtsSupported is true, the orders row is shown and the returns row hidden.
        if (AppConfigManager.getInstance().isOtsSupported()) {
            yourOrdersLayout.setVisibility(View.VISIBLE);
            yourReturnsLayout.setVisibility(View.GONE);
        }

        if (SharedFlags.isLBMIterationFirst()) {
            couponsLayout.setVisibility(View.GONE);
        }

        // The loyalty views and the presenter are bound only here, so with loyalty off those
        // fields stay null. A cached profile is cleared first for a signed-out user.
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            if (!user.isLoggedIn()) {
                LoyaltyUtils.clearLoyaltyProfile();
            }
            setupLoyaltyViews(rootView);
        }

        // Animated layout pass once the views exist; onActivityCreated runs another pass without
        // animation.
        refreshLoginState(true);

        loginFragment = getLoginFragment();

        // The login form is a child fragment placed in loginholder under the tag LOGIN_FRAGMENT.
        // replace removes any fragment already in that container.
        final FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        fragmentTransaction.replace(login_holder.getId(), loginFragment, "LOGIN_FRAGMENT");
        fragmentTransaction.commit();

        updateNotificationBadges();
        return rootView;
    }

    /**
     * Binds and wires the loyalty views, creates the presenter, and fills the texts and points for
     * the current user. It is called from onCreateView only when loyalty is supported.
     */
    private void setupLoyaltyViews(View view) {
        presenter = new ResendEmailPresenterImpl();
        // The presenter gets its network helper at once but is bound to sessionListener later, in
        // onResume.
        presenter.attachNetworkHelper(new ContextHolder(getContext()));
        ikeaFriendsLayout = view.findViewById(R.id.ikeafriendslay);
        joinIkeaFriendsView = (JoinIkeaFriendsView) view.findViewById(R.id.joinIkeaFriendsLay);
        dissociateText = (TextView) view.findViewById(R.id.txv_dissociate_ikea_friends);
        reactivateIkeaFriendsView = (JoinIkeaFriendsView) view.findViewById(R.id.reactivateIkeaFriendsLay);
        loyaltyCardView = view.findViewById(R.id.loyalty_card);
        loyaltyCardView.setOnClickListener(clickListener);
        loyaltyEmailConfirmationView = view.findViewById(R.id.loyaltyEmailConfirmation);

        emailHeaderText = (TextView) loyaltyEmailConfirmationView.findViewById(R.id.txv_email_header);
        resendEmailText = (TextView) loyaltyEmailConfirmationView.findViewById(R.id.txc_resend_email);
        resendEmailText.setOnClickListener(clickListener);

        loyaltyOtpVerifyView = view.findViewById(R.id.loyaltyOTPVerify);
        // The OTP block reuses the email block's layout ids, so its header and link are found by
        // the same ids. The link text is changed to the SMS label.
        otpHeaderText = (TextView) loyaltyOtpVerifyView.findViewById(R.id.txv_email_header);
        final TextView resendSMSText = (TextView) loyaltyOtpVerifyView.findViewById(R.id.txc_resend_email);
        resendSMSText.setText(getString(R.string.send_sms));
        resendSMSText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View pView) {
                // Launches sign-up in mobile confirmation mode, not edit-profile mode, with
                // request code 0.
                final Intent i = new Intent(getContext(), LoyaltySignUpActivity.class);
                i.putExtra("IS_EDIT_PROFILE", false);
                i.putExtra("EXTRA_IS_SPECIAL", true);
                i.setAction("ACTION_TYPE_MOBILE_CONFIRMATION_LAUNCH");
                startActivityForResult(i, 0);
            }
        });

        loyaltyFullCardView = view.findViewById(R.id.loyalty_full_card);
        // The program name is inserted into the join message, which is then decorated with the
        // secondary black color and the friends URL from the config. Both the join and reactivate
        // views get this text.
        final String join_ikea_friends_Text = getString(R.string.ikea_friends);
        final String messageText = getString(R.string.join_ikea_friends_message, join_ikea_friends_Text);
        final String ikeaFriendsUrl = AppConfigManager.getInstance().getIkeaFriendsUrl();
        joinIkeaFriendsView.setText(LoyaltyUtils.getDecoratedText(getActivity(), messageText, join_ikea_friends_Text, getResources().getColor(R.color.black_secondary), ikeaFriendsUrl));
        reactivateIkeaFriendsView.setText(LoyaltyUtils.getDecoratedText(getActivity(), messageText, join_ikea_friends_Text, getResources().getColor(R.color
                .black_secondary), ikeaFriendsUrl));
        reactivateIkeaFriendsView.setButtonText(getString(R.string.label_reactivate_ikea_friends));
        joinIkeaFriendsView.setButtonText(getString(R.string.join_ikea_friends));
        joinIkeaFriendsView.setOnClickListener(clickListener);

        // The reactivate view opens a popup instead of going through the shared click handler.
        reactivateIkeaFriendsView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View pView) {
                showReactivatePopup();
            }
        });

        ikeaFriendsOption = (LinearLayout) view.findViewById(R.id.ll_ikea_friends_option);
        ikeaFriendsTitle = (TextView) ikeaFriendsOption.findViewById(R.id.title);
        rightArrowImage = (ImageView) ikeaFriendsOption.findViewById(R.id.iv_badge_right_arrow);
        ikeaFriendsTitle.setText(R.string.ikea_friends);
        ikeaFriendsOption.setOnClickListener(clickListener);
        // Hidden until a branch in setLoyaltyStatusUi shows it.
        setIkeaFriendsOptionVisible(false);

        loyaltyPointsText = (TextView) loyaltyCardView.findViewById(R.id.txvLoyaltyPoints);
        // The texts and points are filled now, so they are ready before the first status render in
        // onResume.
        updateVerificationTexts();
        updateLoyaltyPoints();
    }

    /**
     * Public and non-final, so a subclass can return a differently configured LoginFragment.
     */
    public LoginFragment getLoginFragment() {

        return LoginFragment.newInstance(false, false, false, true, false, null, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Context-bound references are dropped on detach.
        attachedContext = null;
        analyticsManager = null;
    }

    @Override
    public void onPause() {
        super.onPause();

        // The callbacks are invalidated while paused and revalidated in onResume. The bus
        // subscriber is unregistered to match its registration there.
        attributesCallback.markInvalid();
        logoutCallback.markInvalid();
        BusHelper.unregister(eventSubscriber);
    }

    @Override
    public void onResume() {

        // The presenter is bound and given the saved request marker before super.onResume, and it
        // restores its own callbacks through applyAttachCallbacks.
        if (presenter != null) {
            presenter.bind(sessionListener);
            presenter.onResume();
            presenter.applyAttachCallbacks(apiInProgress, apiKeyInProgress);
        }
        super.onResume();

        // Both callbacks are revalidated before the re-attach below.
        logoutCallback.markValid();
        attributesCallback.markValid();

        // attach callback : useful if api hasn't is still in execution and hasn't delivered result
        Logger.d(" attach callback : useful if api hasn't is still in execution and hasn't delivered result");
        // Only key 2001, the registration attributes request from joinIkeaFriends, is re-attached
        // here. The progress indicator is shown again until attributesCallback clears it.
        if (apiInProgress && apiKeyInProgress != -1) {
            if (apiKeyInProgress == 2001) {
                showProgress(true);
                LoyaltyService.getInstance().attachRequest(2001, attributesCallback);
            }
        }
        // Non-animated refresh, so returning to the screen does not replay the card entrance.
        refreshFamilyCard(false);
        BusHelper.register(eventSubscriber);
        if (AppConfigManager.getInstance().isLoyaltySupported()) {
            // The loyalty UI is redrawn without animation, after the bus registration.
            refreshLoyaltyUi(false);
        }

        // The toolbar background is reset to light grey on each resume.
        hostActivity.changeToolBarBGColor(R.color.light_grey);
    }

    /**
     * LOGOUT_POPUP is written only while the sync dialog is showing, and the request marker only
     * while a request is in flight. onActivityCreated and onCreate read them back.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);

        if (syncDialog != null && syncDialog.isShowing()) {
            outState.putBoolean("LOGOUT_POPUP", syncDialog.isShowing());
        }

        if (apiInProgress) {
            Logger.d("onSaveInstanceState -> mIsApiInProgress : %s", apiInProgress);
            outState.putBoolean("EXTRA_API_PROGRESS_STATUS", apiInProgress);
            outState.putInt("EXTRA_CODE_API_IN_PROGRESS", apiKeyInProgress);
        }
    }

    /**
     * Unbinds the presenter on stop; onResume binds it again.
     */
    @Override
    public void onStop() {
        super.onStop();
        if (presenter != null) {
            presenter.unbind();
        }
    }

    /**
     * Switches the header between signed in and signed out, with the family card layout taking
     * precedence over loyalty, and loyalty over the plain layout. Signing in puts the user name in
     * the matching view and shows the commerce rows. Signing out hides the logout link and the
     * commerce rows, and when animating it fades layouts out through hideLoggedInLayout or
     * hideLoyaltyCard.
     */
    protected void setLoggedUserVisibility(final boolean pIsLoggedIn, final boolean pAnimate) {
        if (pIsLoggedIn) {
            logoutText.setVisibility(View.VISIBLE);
            loginForm.setVisibility(View.GONE);
            // The name is read from UserService, not from the cached snapshot.
            final String username = getLoggedUserName();
            final boolean shouldAnimate = pAnimate;

            if (AppConfigManager.getInstance().isFamilyCardSupported()) {
                loggedInLayoutParent.setVisibility(View.GONE);
                parentLoginLayout.setVisibility(View.VISIBLE);
                if (shouldAnimate) {
                    fadeInView(familyLoggedInLayout);
                } else {
                    familyLoggedInLayout.setVisibility(View.VISIBLE);
                }
                ikeaFamilyUserName.setText(UiUtil.capitalizeLetter(username));
            } else if (AppConfigManager.getInstance().isLoyaltySupported()) {
                loggedInContainer.setVisibility(View.GONE);
                Logger.d("setLoggedUserVisibility: case log-in");
                if (ikeaFriendsLayout != null && pIsLoggedIn) {
                    ikeaFriendsLayout.setVisibility(View.VISIBLE);
                }
                loggedInLayoutParent.setVisibility(View.GONE);
                parentLoginLayout.setVisibility(View.VISIBLE);
                familyLoggedInLayout.setVisibility(View.GONE);
            } else {
                loggedInLayout.setVisibility(View.GONE);
                familyLoggedInLayout.setVisibility(View.GONE);
                ikeaUserName.setText(UiUtil.capitalizeLetter(username));
                if (shouldAnimate) {
                    fadeInView(loggedInLayoutParent);
                } else {
                    loggedInLayoutParent.setVisibility(View.VISIBLE);
                }
            }
            setLoggedInVisibility(View.VISIBLE);
        } else {
            if (AppConfigManager.getInstance().isFamilyCardSupported()) {
                parentLoginLayout.setVisibility(View.VISIBLE);
                loggedInLayoutParent.setVisibility(View.GONE);

                // An animated logout leaves the rest to hideLoggedInLayout, which shows the login
                // form when its fade ends. Without animation, the form is shown at once.
                if (pAnimate) {
                    hideLoggedInLayout(familyLoggedInLayout, true);
                } else {
                    loginForm.setVisibility(View.VISIBLE);
                    familyLoggedInLayout.setVisibility(View.GONE);
                }
            } else if (AppConfigManager.getInstance().isLoyaltySupported()) {
                Logger.d("setLoggedUserVisibility: case log-out");
                if (ikeaFriendsLayout != null) {
                    ikeaFriendsLayout.setVisibility(View.VISIBLE);
                }
                parentLoginLayout.setVisibility(View.VISIBLE);
                // A pending verification hides the card first, so hideLoyaltyCard takes its
                // immediate path and shows the login form without the slide.
                if (LoyaltyUtils.isLoyaltyVerificationPending()) {
                    loyaltyCardView.setVisibility(View.GONE);
                }
                // loginForm is the view faded in once the loyalty card is gone.
                hideLoyaltyCard(loginForm);
            } else {
                if (pAnimate) {
                    // Same deferred path for the plain layout, with pIsFamilyCard false.
                    hideLoggedInLayout(loggedInLayoutParent, false);
                } else {
                    parentLoginLayout.setVisibility(View.VISIBLE);
                    familyLoggedInLayout.setVisibility(View.GONE);
                    loggedInLayoutParent.setVisibility(View.GONE);
                    loginForm.setVisibility(View.VISIBLE);
                }
            }
            logoutText.setVisibility(View.GONE);
            setLoggedInVisibility(View.GONE);
        }
    }

    private void setIkeaFriendsOptionVisible(boolean visible) {
        ikeaFriendsOption.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The outcome is handled by logoutCallback.
     */
    private void logoutUser() {
        UserService.getInstance().logoutAsync(logoutCallback);
    }

    private void refreshLoginFragment() {
        // Uses the loginFragment created in onCreateView.
        loginFragment.refreshLogin();
    }

    /**
     * Only the commerce rows container is toggled.
     */
    private void setLoggedInVisibility(final int status) {
        mcommLayout.setVisibility(status);

    }

    /**
     * Static, so the anonymous callbacks can call it. It only posts a ShowFlag event on the bus.
     */
    private static void showProgress(final boolean pIsShow) {
        BusHelper.post(new ShowFlag(pIsShow));
    }

    /**
     * The instance is registered in onResume and unregistered in onPause, so these handlers run
     * only while the fragment is resumed.
     */
    private class EventSubscriber {

        /**
         * A change of primary service drops to the signed-out layout without animation, unless the
         * kill switch config's isLogout flag is set.
         */
        @Subscribe
        public void handleKillSwitchEvent(final KillSwitchEvent event) {
            Logger.i("KillSwithConfig :event %s", event);
            if (!KillSwitchUtils.isPrimaryServiceSameAsPrevious(event.primaryService, event.previousService) && !AppConfigManager.getInstance()
                    .getKillSwitchConfig().isLogout()) {
                setLoggedUserVisibility(false, false);
                refreshLoginFragment();
            }
        }

        /**
         * A true value marks a failed login and is ignored. On success, the user snapshot is
         * refreshed and the screen is redrawn.
         */
        @Subscribe
        public void handleLoginResult(final BoolValue pError) {
            if (pError.value) {
                return;
            }

            user = UserService.getInstance().getUser();

            // Hidden first so that refreshFamilyCard on the non-loyalty path sees the card as not
            // visible and animates it in.
            loggedInFamilyView.setVisibility(View.GONE);
            if (AppConfigManager.getInstance().isLoyaltySupported()) {
                final LoyaltyCustomerProfile loyaltyProfileForUser = MCommerceService.getInstance().getLoyaltyProfileForUser();
                if (loyaltyProfileForUser != null) {
                    final int mLoyaltyAccountStatus = loyaltyProfileForUser.getLoyaltyStatus();
                    // Example: a profile with status 0 opens loyalty sign-up under request 8201,
                    // which is redrawn in onActivityResult on success. Status -1 or a missing
                    // profile logs the user out with a toast and redraws. Any other status redraws
                    // with animation.
                    switch (mLoyaltyAccountStatus) {
                        case -1: {
                            Logger.e("Logging out user due to invalid state of loyalty profile, State : " + mLoyaltyAccountStatus);
                            KSAUtils.logoutUser(getActivity());
                            UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getContext());
                            refreshLoyaltyUi(true);
                            break;
                        }
                        case 0: {
                            final Intent intent = new Intent(getActivity(), LoyaltySignUpActivity.class);
                            startActivityForResult(intent, 8201);
                            break;
                        }
                        default: {
                            refreshLoyaltyUi(true);
                            break;
                        }
                    }
                } else {
                    Logger.e("Logging out user due to invalid state of loyalty profile due to null customer profile");
                    KSAUtils.logoutUser(getActivity());
                    UiUtil.showCustomToast(getString(R.string.loyalty_login_failure_logout_message), getContext());
                    refreshLoyaltyUi(true);
                }
            } else {
                // Without loyalty, the login layout and family card are redrawn with animation.
                refreshLoginState(true);
                refreshFamilyCard(true);
            }

        }

        @Subscribe
        public void handleRefreshScreen(final RefreshScreenEvent event) {
            // Resets to the signed-out layout with animation and refreshes the login form.
            setLoggedUserVisibility(false, true);
            loginFragment.refreshLogin();
        }

        @Subscribe
        public void handleSessionExpiresEvent(SessionExpiredEvent event) {
            Logger.i("SessionExpiredEvent :event %s", event);
            // Session expiry starts a normal logout, and the UI reset follows in logoutCallback.
            logoutUser();
        }

    }

    /**
     * This screen opts out of the left cross-fade menu and asks ContentFragment for a transparent
     * action bar.
     */
    @Override
    protected boolean needLeftCrossFadeMenu() {
        return false;
    }

    @Override
    protected boolean needTransparentActionBar() {
        return true;
    }
}
