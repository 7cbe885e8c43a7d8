/*
 * Splits a tablet account screen into two child-fragment panes: an account pane that
 * refreshAccountFragment replaces wholesale, and a detail pane whose current fragment is tracked
 * in detailFragment. onFragmentInteraction maps intent actions to one of three outcomes: a new
 * detail fragment, a reconfiguration of the one already shown, or a LoyaltyCampaignActivity
 * launch. updateDetailedFragment is the path that swaps the detail pane and keeps detailFragment
 * in step with it, and the reuse checks depend on that reference being current. onActivityResult
 * turns activity results into account refreshes, re-dispatched actions or bus events.
 */
package com.selravik.tortalio.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.StringRes;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import values.BoolValue;

import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.KSAWelcomeActivity;
import com.selravik.tortalio.ksa.fragments.IkeaFriendNavFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyBaseFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltyCampaignActivity;
import com.selravik.tortalio.ksa.loyalty.ikeaFriends.IkeaFriendsFragment;
import com.selravik.tortalio.ksa.loyalty.offersandcoupons.CampaignFragment;
import com.selravik.tortalio.ksa.sqc.InquiryDetailActivity;
import com.selravik.tortalio.ksa.sqc.fragment.GuestInquiryFragment;
import com.garvatro.ui.MComErrorDialogFragment;
import com.selravik.ksa.tortalio.R;
import com.mivenix.sqc.model.IncidentByIdResponse;

import app.values.FlagPair;

import timber.log.Timber;

/*
 * Tablet container that hosts the account fragment next to a detail pane
 * for loyalty, campaign and IKEA friends screens.
 */
public class AccountTabletFragment extends ContentFragment
        implements GuestInquiryFragment.GuestContinueListener, LoyaltyBaseFragment.FragmentHost,
        KSAWelcomeActivity.BackPressHandler {

    /**
     * Progress overlay inside the inflated layout; it stays null until onCreateView runs, so
     * showProgressBar needs the view to exist first.
     */
    private View progressView;
    /**
     * Last fragment placed in the detail pane, restored by tag after recreation;
     * onFragmentInteraction checks its type to decide between replacing it and reconfiguring it.
     */
    private ContentFragment detailFragment;

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflator, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflator.inflate(R.layout.fragment_account_tablet,
                container, false);
        progressView = rootView
                .findViewById(R.id.progress_container);
        // On first creation the account pane is filled. After recreation the child fragment
        // manager restores both panes itself, so only the detail reference is looked up again,
        // using the tag that updateDetailedFragment assigns.
        if (savedInstanceState == null) {
            refreshAccountFragment(false);
        } else {
            detailFragment = (ContentFragment) getChildFragmentManager().findFragmentByTag("CONTENT_FRAGMENT");
        }
        return rootView;
    }

    @Override
    protected boolean needLeftCrossFadeMenu() {
        return false;
    }

    /*
     * Adds a fresh account fragment to the account pane
     */
    public void refreshAccountFragment(boolean isSettingSelected) {
        FragmentTransaction fragmentTransaction = getChildFragmentManager()
                .beginTransaction();
        /*
         * Tell the account fragment whether settings should be selected
         */
        Bundle bundle = new Bundle();
        bundle.putBoolean("SETTINGS_SELECTED", isSettingSelected);
        Fragment accoutFragment = new AccountFragment();
        accoutFragment.setArguments(bundle);
        // replace removes whatever already sits in the account container, so repeated calls leave
        // one AccountFragment carrying the latest settings flag.
        fragmentTransaction.replace(R.id.account_content,
                accoutFragment, "ACCOUNT_FRAGMENT");
        fragmentTransaction.commit();

    }


    /**
     * Displays an error dialog with given error info
     */
    @Override
    public void showErrorPopup(@StringRes int title, @StringRes int message) {
        MComErrorDialogFragment dialog = MComErrorDialogFragment.newInstance(getString(title),
                getString(message));
        dialog.show(getChildFragmentManager(), "error_dialog");
    }

    public void showProgressBar(boolean show) {
        progressView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProgressSpinner(boolean showProgress) {
        showProgressBar(showProgress);
    }

    /**
     * updateDetailedFragment(): Replaces the detail fragment by the new
     * fragment that is passed, with animations enabled
     */
    public void updateDetailedFragment(ContentFragment fragment, boolean isForward,
                                       boolean isAddInBackStack) {
        // Delegates with instantSwitch false, so the animation choice depends only on isForward.
        updateDetailedFragment(fragment, isForward, false, isAddInBackStack);
    }

    /**
     * updateDetailedFragment(): Replaces the detail fragment by the new
     * fragment that is passed
     *
     * @param newFragment
     * @param isForward      slide animations when {@code true}, fade otherwise
     * @param instantSwitch  no animations at all when {@code true}
     * @param addInBackStack adds the transaction to the back stack
     */
    public void updateDetailedFragment(ContentFragment newFragment, boolean isForward,
                                       boolean instantSwitch, boolean addInBackStack) {
        try {
            FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
            // instantSwitch takes priority over isForward. Only the forward path sets back-pop
            // animations; the fade path leaves both pop animations at 0.
            if (instantSwitch) {
                fragmentTransaction.setCustomAnimations(0, 0, 0, 0);
            } else if (isForward) {
                fragmentTransaction.setCustomAnimations(R.anim.fragment_enter,
                        R.anim.fragment_exit, R.anim.fragment_pop_enter,
                        R.anim.fragment_pop_exit);
            } else {
                fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out, 0, 0);
            }
            // The fixed tag lets onCreateView find this fragment again after recreation.
            fragmentTransaction.replace(com.exponea.sdk.R.id.content, newFragment, "CONTENT_FRAGMENT");

            if (addInBackStack) {
                fragmentTransaction.addToBackStack(null);
            }
            fragmentTransaction.commit();
            // Assigned only after commit returns, so if an exception is thrown earlier the
            // previous reference is kept.
            detailFragment = newFragment;
        } catch (Exception e) {
            // The exception is logged and not rethrown, so callers get no signal that the swap did
            // not happen.
            Timber.e(e, "Updating Detail fragment failed");
        }
    }

    @Override
    public boolean handleBackPressed() {
        // Returning false leaves back handling to the activity.
        return false;
    }

    // Loyalty sign-up flow state is not needed here
    @Override
    public void setIsInLoyaltySignUpFlow(boolean isInSignUpFlow) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Keeps only the low 16 bits of the request code for the 1111 check below; the other
        // comparisons use the full value.
        int requestCodeLS = requestCode & 0xFFFF;
        // Checked first, so this code never reaches the branches below. A successful result
        // re-dispatches the action from AccountFragment.getLoyaltyAction() through
        // onFragmentInteraction.
        if (requestCode == 8201) {
            if (resultCode == Activity.RESULT_OK) {
                onFragmentInteraction(new Intent(AccountFragment.getLoyaltyAction()));
            }
        } else if (resultCode == Activity.RESULT_OK && requestCodeLS != 1111) {
            if (requestCode == 1) {
                // The handler is bound to the calling thread's looper. The BoolValue(false) event
                // is posted 200 ms later, after the FlagPair event that is posted immediately
                // below.
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BoolValue boolValue = new BoolValue(false);
                        BusHelper.post(boolValue);
                    }
                }, 200);
            }
            FlagPair flagPair = new FlagPair(true, false);
            BusHelper.post(flagPair);
        }else if (requestCode== 29){
            // Reached only when code 29 returns without RESULT_OK; this rebuilds the account pane
            // with settings selected.
            refreshAccountFragment(true);

        }
    }

    @Override
    public void onFragmentInteraction(Intent intent) {
        // Null intents are ignored.
        if (intent == null) {
            return;
        }
        // Each friend-state action follows the same pattern. If the detail pane does not already
        // hold an IkeaFriendNavFragment, a new one is built with the state pair and swapped in
        // instantly, with no back stack entry. Otherwise the existing fragment is reconfigured
        // with the same pair, with no transaction.
        switch (intent.getAction()) {
            case "ACTION_SHOW_JOIN_IKEA_FRIENDS": {
                if (!(detailFragment instanceof IkeaFriendNavFragment)) {
                    updateDetailedFragment(IkeaFriendNavFragment.getInstance(
                            0, 0), false, true, false);
                }else{
                    ((IkeaFriendNavFragment)detailFragment).configureViewViaState(
                            0,0);
                }
                break;
            }
            case "ACTION_SHOW_CONFIRM_NUMBER_IKEA_FRIENDS": {
                if (!(detailFragment instanceof IkeaFriendNavFragment)) {
                    updateDetailedFragment(IkeaFriendNavFragment.getInstance(
                            2, 1), false, true, false);
                }else{
                    ((IkeaFriendNavFragment)detailFragment).configureViewViaState(
                            2,1);
                }
                break;
            }
            case "ACTION_SHOW_DISSOCIATE_STATE": {
                if (!(detailFragment instanceof IkeaFriendNavFragment)) {
                    updateDetailedFragment(IkeaFriendNavFragment.getInstance(
                            7, 0), false, true, false);
                }else{
                    ((IkeaFriendNavFragment)detailFragment).configureViewViaState(
                            7,0);
                }
                break;
            }
            case "ACTION_SHOW_REACTIVATE_IKEA_FRIENDS": {
                if (!(detailFragment instanceof IkeaFriendNavFragment)) {
                    updateDetailedFragment(IkeaFriendNavFragment.getInstance(
                            5, 0), false, true, false);
                }else{
                    ((IkeaFriendNavFragment)detailFragment).configureViewViaState(
                            5,0);
                }
                break;
            }
            case "ACTION_DISABLE_JOIN_IKEA_FRIENDS": {
                if (!(detailFragment instanceof IkeaFriendNavFragment)) {
                    updateDetailedFragment(IkeaFriendNavFragment.getInstance(
                            -1, 0), false, true, false);
                }else{
                    ((IkeaFriendNavFragment)detailFragment).configureViewViaState(
                            -1, 0);
                }
                break;
            }


            case "ACTION_SHOW_CAMPAIGNS": {
                // A new fragment is created only when it is not already shown, so repeating the
                // action leaves the current campaign list in place.
                if (!(detailFragment instanceof CampaignFragment)) {
                    updateDetailedFragment(CampaignFragment.newInstance(), false, true, false);
                }
                break;
            }
            case "ACTION_SHOW_COUPON_DETAIL":
            case "ACTION_SHOW_OFFER_DETAIL": {
                // The incoming intent, extras included, is retargeted at LoyaltyCampaignActivity
                // instead of being shown in the detail pane.
                intent.setClass(hostActivity, LoyaltyCampaignActivity.class);
                startActivity(intent);
                break;
            }

            case "ACTION_SHOW_IKEA_FRIENDS": {
                if (!(detailFragment instanceof IkeaFriendsFragment)) {
                    updateDetailedFragment(IkeaFriendsFragment
                            .newInstance(), false, true, false);
                }
                break;
            }

            case "ACTION_SHOW_RESEND_EMAIL_IKEA_FRIENDS":
            {
                    if (!(detailFragment instanceof IkeaFriendNavFragment)) {
                        updateDetailedFragment(IkeaFriendNavFragment.getInstance(
                                2, 2), false, true, false);
                    }else {
                        ((IkeaFriendNavFragment) detailFragment).configureViewViaState(
                                2, 2);
                    }
                    break;
            }

        }
    }

    @Override
    public void onContinueButtonClicked(IncidentByIdResponse incident) {
        // Opens the inquiry detail screen as a separate activity, passing the incident's CRM id
        // together with the incident itself.
        Intent intent=InquiryDetailActivity.getActivityIntent(hostActivity,incident.getTicketCRMId(),incident);
        startActivity(intent);
    }
}
