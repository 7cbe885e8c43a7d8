/*
 * Hosts one loyalty screen chosen by the launching intent's action: expiry points, transaction
 * history or the invite screen. Each is built as a LoyaltyBaseFragment and handed to the toolbar
 * base class as its content. Fragments report back through the FragmentHost methods. A
 * transaction-detail request replaces the content with a detail fragment, while errors and
 * progress go to a dialog and the base class's progress bar.
 */
package com.selravik.tortalio.ksa.loyalty;

import android.content.Intent;

import com.selravik.checkout.loyalty.Transaction;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.expiryPoints.ExpiryPointsFragment;
import com.selravik.tortalio.ksa.loyalty.spreadTheWorldInvite.SpreadTheWorldInviteFragment;
import com.selravik.tortalio.ksa.loyalty.transactionDetail.TransactionDetailFragment;
import com.selravik.tortalio.ksa.loyalty.transactionHistory.TransactionHistoryFragment;
import com.garvatro.ui.MComErrorDialogFragment;

public class ExploreIkeaFriendsActivity extends ToolbarActivity implements LoyaltyBaseFragment.FragmentHost {
    @Override
    protected BaseCompactFragment createContentFragment() {
        // Without an intent there is no action to choose from, so creation fails at once instead
        // of showing an empty screen.
        if (getIntent() == null) {
            throw new RuntimeException("Intent is null");
        }
        String action = getIntent().getAction();
        LoyaltyBaseFragment fragment;
        switch (action) {
            case "EXTRA_IKEA_FRIENDS_EXPIRY_POINTS":
                fragment = ExpiryPointsFragment.newInstance();
                break;
            case "EXTRA_IKEA_FRIENDS_TRANSACTION_HISTORY":
                fragment = TransactionHistoryFragment.newInstance();
                break;
            case "EXTRA_SHOW_SPREAD_WORD":
                fragment = SpreadTheWorldInviteFragment.newInstance();
                break;
            // Any action other than the three listed stops creation with an exception, so callers
            // must set one of these exact strings; this match is case-sensitive.
            default:
                throw new RuntimeException("No action matched");
        }
        return fragment;
    }

    @Override
    public void onFragmentInteraction(Intent intent) {
        String action = intent.getAction();
        // Unlike the creation switch, this match ignores case and tolerates a null action; every
        // other action leaves the current content in place.
        if (action != null && action.equalsIgnoreCase("ACTION_SHOW_TRANSACTION_DETAIL")) {
            Transaction transaction = intent.getParcelableExtra("EXTRA_TRANSACTION_DETAIL");
            updateContentFragment(TransactionDetailFragment.newInstance(transaction));
        }
    }

    @Override
    public void setIsInLoyaltySignUpFlow(boolean flag) {

    }

    @Override
    public void showErrorPopup(int titleId, int messageId) {
        MComErrorDialogFragment
                .newInstance(getString(titleId), getString(messageId))
                .show(getSupportFragmentManager(), "error_dialog");
    }

    @Override
    public void showProgressSpinner(boolean show) {
        showProgressBar(show);
    }
}
