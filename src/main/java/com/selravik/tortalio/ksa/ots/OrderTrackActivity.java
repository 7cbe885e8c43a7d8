/*
 * Shows the details of an order or a return, chosen by the order_detail extra, and routes the
 * hosted fragments' requests: cancelling opens EditOrderActivity, viewing order info swaps the
 * content fragment. On a session-expiry event it logs the user out, resets stored user and loyalty
 * data and shows a dialog whose buttons lead to LoginActivity when login is enabled.
 */
package com.selravik.tortalio.ksa.ots;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.selravik.base.AppConfigManager;
import com.selravik.checkout.Order;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.loyalty.utility.LoyaltyUtils;
import com.selravik.tortalio.ksa.ots.fragment.OrderDetailFragment;
import com.selravik.tortalio.ksa.ots.fragment.ReturnDetailFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.view.ots.orderdetail.OrderDetailBaseFragment;
import com.selravik.tortalio.shopping.CustomDialogFragment;
import com.selravik.tortalio.user.LoginActivity;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.SessionExpiredHelper;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.mivenix.ots.model.CancelOrderResponse;

import java.io.IOException;

import logging.Logger;
import app.checkout.address.SessionExpiryListener;

public class OrderTrackActivity extends ToolbarActivity implements OrderDetailFragment.CancelOrderListener, ReturnDetailFragment.ReturnDetailListener, SessionExpiryListener {

    @Override
    protected BaseCompactFragment createContentFragment() {

        // The flag defaults to false, so without it the return page opens using the order_num and
        // return_num extras; order_info is read only for the order page.
        if (getIntent().getBooleanExtra("order_detail", false)) {
            return OrderDetailFragment.newInstanceWithOrderInfo(getIntent().getStringExtra("order_num"), getIntent().getStringExtra("order_info"));
        } else {
            return ReturnDetailFragment.newInstance(getIntent().getStringExtra("order_num"), getIntent().getStringExtra("return_num"));
        }


    }

    @Override
    public void handleSessionExpiresEvent() {
        // Logout and the user-info reset share one try, so an IOException from logout skips the
        // reset but is only logged, and the remaining cleanup and the dialog still run.
        try {
            UserService.getInstance().logout(false);
            KSAUtils.resetKSAUserInfo(getBaseContext());
        } catch (IOException e) {
            Logger.e(e);
        }
        IkeaLibTempStateCache.getInstance().setHideSavedForLater(false);
        // The email read here is handed to LoginActivity by either dialog button.
        final CustomDialogFragment.ButtonListener nextAction = createSessionExpiredDialog(UserService.getInstance().getUser().getEmailID());
        LoyaltyUtils.clearLoyaltyProfile();
        SessionExpiredHelper.with(this).show(nextAction);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        showCrossOnHomeButton(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private CustomDialogFragment.ButtonListener createSessionExpiredDialog(final String userName) {

        // When login is disabled in AppConfigManager, neither button does anything here.
        return new CustomDialogFragment.NoOpButtonListener() {
            @Override
            public void onPrimaryBtnClick(Activity activity) {
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent startIntent = new Intent(OrderTrackActivity.this, LoginActivity.class);
                    // The primary path marks the login as coming from session expiry and, before
                    // finishing, returns RESULT_OK with isSessionExpired set so the activity that
                    // opened this one can react.
                    startIntent.putExtra("LaunchedFromCatalogueuser", userName);
                    startIntent.putExtra("IS_FROM_SESSION_EXPIRED_FLOW", true);
                    startActivityForResult(startIntent, 1);
                    // Tablets and phones use different enter and exit animations for the login
                    // screen.
                    if (UiUtil.isTablet(OrderTrackActivity.this)) {
                        overridePendingTransition(R.anim.login_in_anim, R.anim.login_out_anim);
                    } else {
                        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                    }
                    Intent intent = new Intent();
                    intent.putExtra("isSessionExpired",true);
                    setResult(RESULT_OK,intent);
                    finish();
                }
            }

            @Override
            public void onSecondaryBtnClick(Activity activity) {
                // Same login launch as the primary button but without the session-expired flag and
                // without setting a result.
                if (AppConfigManager.getInstance().isLoginEnabled()) {
                    Intent startIntent = new Intent(OrderTrackActivity.this, LoginActivity.class);
                    startIntent.putExtra("LaunchedFromCatalogueuser", userName);
                    startActivityForResult(startIntent, 1);
                    if (UiUtil.isTablet(OrderTrackActivity.this)) {
                        overridePendingTransition(R.anim.login_in_anim, R.anim.login_out_anim);
                    } else {
                        overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left);
                    }
                    finish();
                }
            }
        };

    }

    @Override
    public void handleMCommSessionExpiresEvent() {

    }

    @Override
    public void onCloseDetailClicked() {
        goBack(true);
    }

    @Override
    public void onCancelOrderClicked(Order cachedReturn, CancelOrderResponse cancelOrderResponse) {
        // getStartIntent parks the order and cancel response in the shared cache before the intent
        // is started.
        startActivity(EditOrderActivity.getStartIntent(this, EditOrderActivity.FragmentIndex.CANCEL_ORDER, cachedReturn, cancelOrderResponse));
    }

    @Override
    public void viewOrderDetail(String orderInfo) {
        // Replaces the current page with the order detail built from the given order info string.
        updateContentFragment(OrderDetailBaseFragment.newInstance(orderInfo));
    }

}
