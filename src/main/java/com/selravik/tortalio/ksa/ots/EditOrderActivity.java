/*
 * Hosts the order editing flow, whose only defined start page is cancel-order. getStartIntent puts
 * just the page index in the intent and parks the order and any earlier cancel response in the
 * RetailItemCache singleton, which createContentFragment reads back, so getStartIntent must run
 * before the activity is launched. CancelOrderFragment reports through the listener methods: a
 * successful cancel swaps in OrderCancelledFragment, from which Back closes the activity.
 */
package com.selravik.tortalio.ksa.ots;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.selravik.checkout.Order;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderActivity;
import com.selravik.tortalio.ksa.ots.fragment.CancelOrderFragment;
import com.selravik.tortalio.ksa.ots.fragment.OrderCancelledFragment;
import com.selravik.tortalio.util.RetailItemCache;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.Reason;

public class EditOrderActivity extends ToolbarActivity implements CancelOrderFragment.CancelOrderListener {

    private static final String ITEM_FIRST_FRAGMENT = "arg_first_fragment";

    private Order cachedOrder;

    /**
     * Returns an Intent to start this {@link EditOrderActivity} which will take you directly
     * to the page for editing / cancelling the order
     */
    public static Intent getStartIntent(Context context, int firstFragment, Order order,
                                        CancelOrderResponse errorResponse) {
        Intent intent = new Intent(context, EditOrderActivity.class);
        intent.putExtra(ITEM_FIRST_FRAGMENT, firstFragment);
        // The cache is written when the intent is built, not when the activity starts, so a later
        // getStartIntent call overwrites what an earlier, unlaunched intent would have shown.
        RetailItemCache.getInstance().setCachedOrder(order);
        RetailItemCache.getInstance().setCancelOrderResponse(errorResponse);

        return intent;
    }

    @Override
    protected BaseCompactFragment createContentFragment() {

        //Determine the first page
        int firstFragment = getIntent().getIntExtra(ITEM_FIRST_FRAGMENT, FragmentIndex.CANCEL_ORDER);

        cachedOrder = RetailItemCache.getInstance().getOrder();
        switch (firstFragment) {
            case FragmentIndex.CANCEL_ORDER:
                return CancelOrderFragment.newInstance(cachedOrder, RetailItemCache.getInstance().getCancelOrderResponse(), cachedOrder.isChangeAllowed());
        }

        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onBackPressed() {
        // Once the cancellation is confirmed, Back closes the whole activity instead of returning
        // to the cancel page.
        if (getCurrentFragment() instanceof OrderCancelledFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onChangeOrderClicked() {
        // Writes this activity's order back into the shared cache before opening
        // ChangeOrderActivity, so the cache holds it again even if another screen replaced it
        // meanwhile.
        RetailItemCache.getInstance().setCachedOrder(cachedOrder);
        Intent intent = new Intent(EditOrderActivity.this, ChangeOrderActivity.class);
        Bundle extras = new Bundle();
        intent.putExtras(extras);
        startActivity(intent);

    }

    @Override
    public void onCancelOrderSuccess(Order cachedOrder, CancelOrderResponse response, Reason giftCardReason) {
        updateContentFragment(OrderCancelledFragment.newInstance(cachedOrder, response, giftCardReason));
    }

    @Override
    public void onCloseDetailClicked() {
        finish();
    }

    class FragmentIndex {
        public static final int CANCEL_ORDER = 0;
    }
}
