/*
 * Gives loyalty screens a shared lifecycle and a bridge to their host activity. onAttach keeps the
 * activity as a FragmentHost when it implements that interface, and onCreate asks the subclass for
 * its presenter. onCreateView asks it for the layout, and onViewCreated either rebuilds a saved
 * popup or sets up the views. Presenter callbacks for errors and progress go to the host, and
 * session expiry logs the user out and restarts at the welcome screen. Fragment animations report
 * their stages to an optional TransitionListener, and a static helper fills a loyalty card view
 * from the user and loyalty profiles.
 */
package com.selravik.tortalio.ksa.loyalty;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.selravik.checkout.loyalty.LoyaltyCustomerProfile;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.IkeaFriendsCardView;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.shared.user.model.User;

import app.mvp.base.PresenterView;

public abstract class LoyaltyBaseFragment extends BaseCompactFragment implements PresenterView {
    /**
     * Set only in onAttach and only when the activity implements FragmentHost. The error and
     * progress callbacks use it without a null check, so hosting activities must implement the
     * interface.
     */
    protected LoyaltyBaseFragment.FragmentHost fragmentHost;
    private String successMsgId;
    private String successAction;
    /**
     * Written by setBackPressState for subclasses to read.
     */
    protected boolean backPressState;
    private LoyaltyBaseFragment.TransitionListener transitionListener;

    protected abstract View inflateLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View view);

    @Override
    public String getTitle() {
        return null;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(inflater, container);
    }

    /**
     * Fills the card only for a logged-in user. Null first or last names become empty strings
     * before joining. Points are shown only when a loyalty profile exists, and the barcode text
     * and image are set only when the loyalty id is non-empty; otherwise the card is left
     * unchanged.
     */
    public static void updateLoyaltyCardUI(LoyaltyCustomerProfile loyaltyCustomerProfile, User userProfile, IkeaFriendsCardView ikeaFriendsCardView) {
        if(userProfile != null && userProfile.isLoggedIn()) {
            String userName = "";
            String firstName = userProfile.getFirstName() == null?"":userProfile.getFirstName();
            String lastName = userProfile.getLastName() == null?"":userProfile.getLastName();
            userName = LoyaltyUtils.makeFullName(firstName, lastName);
            ikeaFriendsCardView.setCardHolderName(userName);
            if(loyaltyCustomerProfile != null) {
                ikeaFriendsCardView.setLoyaltyPoint(LoyaltyUtils.getCommaSeparatedNumber(loyaltyCustomerProfile.getTotalLoyaltyPoint()));
                if(loyaltyCustomerProfile.getLoyaltyId() != null && !loyaltyCustomerProfile.getLoyaltyId().isEmpty()) {
                    ikeaFriendsCardView.setBarCodeNumber(loyaltyCustomerProfile.getLoyaltyId());
                    ikeaFriendsCardView.setBarCodeBitmap(loyaltyCustomerProfile.getLoyaltyId());
                }
            }
        }

    }

    /**
     * Empty by default. When saved state marks a popup as showing, onViewCreated calls this
     * instead of initViews, so subclasses that restore a popup override it.
     */
    protected void initDialog() {
    }

    protected abstract void initPresenter();

    @Override
    public void showErrorMessage(int titleId, int messageId) {
        this.fragmentHost.showErrorPopup(titleId, messageId);
    }

    @Override
    public void noInternetConnectivity() {
        UiUtil.showNetworkToast(this.getContext(), false);
    }

    @Override
    public void showProgress(boolean show) {
        this.fragmentHost.showProgressSpinner(show);
    }

    @Override
    public void handleSessionExpire() {
        // Logout runs before the welcome screen is launched, and the current activity is finished
        // last so it does not remain on the back stack.
        KSAUtils.logoutUser(this.getContext());
        KSAUtils.launchWelcomeActivity(this.getActivity(), true);
        this.getActivity().finish();
    }

    @Override
    public void notifyApiHit(boolean enabled, int key) {
        // Stores both the in-progress flag and the key of the call through setters inherited from
        // the base fragment.
        this.setApiInProgress(enabled);
        this.setApiKeyInProgress(key);
    }

    public void onAttach(Context context) {
        super.onAttach(context);
        // Other contexts leave fragmentHost unset.
        if(context instanceof LoyaltyBaseFragment.FragmentHost) {
            this.fragmentHost = (LoyaltyBaseFragment.FragmentHost)context;
        }

    }

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate (savedInstanceState);
        // Runs after the superclass call so the presenter exists before onCreateView and
        // onViewCreated.
        this.initPresenter();
    }

    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A zero resource id means no animation was requested. The listener is told so, and
        // returning null gives the framework no animation to run.
        if(nextAnim == 0) {
            if(this.transitionListener != null) {
                this.transitionListener.onNoTransitionAdded();
            }

            return null;
        } else {
            Animation animation = AnimationUtils.loadAnimation(this.getContext(), nextAnim);
            // The listener is attached only when a host is present. Each callback reads
            // transitionListener when it fires, so a listener set after the animation was created
            // still receives events.
            if(this.fragmentHost != null) {
                animation.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationEnd(Animation animation) {
                        if(LoyaltyBaseFragment.this.transitionListener != null) {
                            LoyaltyBaseFragment.this.transitionListener.onTransitionEnded();
                        }

                    }

                    public void onAnimationRepeat(Animation animation) {
                        if(LoyaltyBaseFragment.this.transitionListener != null) {
                            LoyaltyBaseFragment.this.transitionListener.onTransitionRepeated();
                        }

                    }

                    public void onAnimationStart(Animation animation) {
                        if(LoyaltyBaseFragment.this.transitionListener != null) {
                            LoyaltyBaseFragment.this.transitionListener.onTransitionStarted();
                        }

                    }
                });
            }

            return animation;
        }
    }

    public void setSuccessMsgId(String successMsgId) {
        this.successMsgId = successMsgId;
    }

    public String getSuccessMsgId() {
        return this.successMsgId;
    }

    public void setSuccessAction(String successAction) {
        this.successAction = successAction;
    }

    public String getSuccessAction() {
        return this.successAction;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Restored state with isPopUpShowing true goes to initDialog and skips initViews. A
        // missing key reads as false, and a fresh start with no saved state also takes initViews.
        if(savedInstanceState != null) {
            if(savedInstanceState.getBoolean("isPopUpShowing")) {
                this.initDialog();
            } else {
                this.initViews(view);
            }
        } else {
            this.initViews(view);
        }

    }

    public void setBackPressState(boolean state) {
        this.backPressState = state;
    }

    public void setTransitionListener(LoyaltyBaseFragment.TransitionListener listener) {
        this.transitionListener = listener;
    }

    /**
     * Holder activity must implement this interface
     * to receive callbacks from this fragment.
     */
    public interface FragmentHost {

        /**
         * call back for sending actions back to the holder activity
         *
         * @param intent action and extras sent by the fragment
         */
        void onFragmentInteraction(Intent intent);


        /**
         * @param flag : boolean to indicate signup process going on
         */
        void setIsInLoyaltySignUpFlow(boolean flag);

        /**
         * @param titleId   - error popup title id
         * @param messageId - error popup message id
         */
        void showErrorPopup(int titleId, int messageId);

        void showProgressSpinner(boolean enabled);
    }

    /**
     * Stages of a fragment's enter or exit animation as reported by onCreateAnimation;
     * onNoTransitionAdded is called instead when no animation resource was given.
     */
    public interface TransitionListener {
        void onTransitionStarted();

        void onTransitionRepeated();

        void onTransitionEnded();

        void onNoTransitionAdded();
    }
}
