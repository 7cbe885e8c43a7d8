/*
 * Shows a single loyalty offer or coupon detail screen, chosen by the launching intent's action.
 * Errors and progress from the fragment go to a dialog and the toolbar base class's progress bar.
 * Fragment interactions and the sign-up flag are ignored.
 */
package com.selravik.tortalio.ksa.loyalty;

import android.content.Intent;

import com.selravik.checkout.loyalty.LoyaltyCoupons;
import com.selravik.checkout.loyalty.LoyaltyOffersDetail;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.offersandcoupons.detail.DetailFragment;
import com.garvatro.ui.MComErrorDialogFragment;

public class LoyaltyCampaignActivity extends ToolbarActivity implements LoyaltyBaseFragment.FragmentHost {


    @Override
    public void onFragmentInteraction(Intent intent) {
    }

    @Override
    public void setIsInLoyaltySignUpFlow(boolean flag) {

    }

    /**
     * Method to show the errors in alert dialog.
     */
    @Override
    public void showErrorPopup(int titleId, int messageId) {
        MComErrorDialogFragment
                .newInstance(getString(titleId), getString(messageId))
                .show(getSupportFragmentManager(), "error_dialog");
    }

    /**
     * Method to show Progress bar.
     */
    @Override
    public void showProgressSpinner(boolean show) {
        showProgressBar(show);
    }

    @Override
    protected BaseCompactFragment createContentFragment() {
        return fragmentFor(getIntent());
    }


    /**
     * Creates the detail fragment for the intent's action.
     */
    private BaseCompactFragment fragmentFor(Intent intentData) {

        // A null intent, or an action other than the two below, makes this return null, so the
        // base class receives no content fragment.
        if (intentData != null) {

            String action = intentData.getAction();

            switch (action) {
                // Type 1 passes the offer parcelable and null for the coupon, and type 2 below
                // does the reverse, so the fragment gets exactly one of the two.
                case "ACTION_SHOW_OFFER_DETAIL":
                    return DetailFragment.
                            newInstance(1,
                                    (LoyaltyOffersDetail) intentData.getParcelableExtra("EXTRA_OFFER_DETAIL"), null);
                case "ACTION_SHOW_COUPON_DETAIL":
                    return DetailFragment.
                            newInstance(2,
                                    null, (LoyaltyCoupons) intentData.getParcelableExtra("EXTRA_COUPON_DETAIL"));

            }

        }

        return null;
    }
}
