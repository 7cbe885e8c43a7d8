/*
 * Confirmation screen after an order is cancelled: it shows the chosen reason, a cancelled message
 * with the order number, a refund receipt and the web confirmation number. The reason comes from
 * the fragment arguments, while onCreate reads the order and cancellation response from the
 * RetailItemCache singleton, so that cache must be filled before the fragment is created. Going
 * back clears the cancellation and order-list caches and returns to the welcome screen.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ksa.helper.KsaAppHelper;

import com.selravik.checkout.Order;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.Reason;

import app.orders.cache.UserOrderManager;

public class OrderCancelledFragment extends BaseCompactFragment {
  private Reason reason;
  private Order order;
  private CancelOrderResponse cancelOrderResponse;

  /**
   * Only reason goes into the arguments; the order and response that get displayed are whatever
   * RetailItemCache holds when onCreate runs.
   */
  public static OrderCancelledFragment newInstance(Order order, CancelOrderResponse response, Reason reason) {
    final OrderCancelledFragment fragment = new OrderCancelledFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("reason", reason);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.fragment_order_cancelled, container, false);
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (reason != null) {
      ((TextView) view.findViewById(R.id.tv_reason_for_cancel)).setText(reason.getDisplayName());
    }
    // The message, receipt and confirmation number need all three objects; if any of them is
    // missing, only the reason is filled in, and only when it is present.
    if (order != null && cancelOrderResponse != null && cancelOrderResponse.getOrderHeader() != null) {
      ((TextView) view.findViewById(R.id.msg_order_status)).setText(this.getString(R.string.order_has_been_cancelled, order.getOrderNumber()));
      final PaymentReceiptView receiptView = view.findViewById(R.id.payment_receipt_view);
      // The shipping info and refund amount come from the response header; every other receipt
      // value comes from the cached order.
      receiptView.updateOrderReturnView(getActivity(), cancelOrderResponse.getOrderHeader().getShippingInfo(),
          order.getTotalPrice(), order.getTotalDiscount(), cancelOrderResponse.getOrderHeader().getRefundAmount(), order.getTaxes(), order.getProductTotal(), order.getTotalCouponsAmount(),
          order.getRedeemedPoint(), order.getRewardLoyaltyPoint(), order.getTotalInstantDiscount(), KSAUtils.getDeliveryType(order), order.isServiceFeesEnabled());
      ((TextView) view.findViewById(R.id.tv_confirmation_number)).setText(cancelOrderResponse.getOrderHeader().getWebOrderNumber());
    }
  }

  @Override
  public String getTitle() {
    return this.getString(R.string.order_cancelled);
  }

  @Override
  public boolean goBack() {
    // Returns true even when there is no activity, so the back press counts as handled either way.
    final Activity activity = getActivity();
    if (activity != null) {
      // Resets the cancellation cache and the order cache time before launching the welcome screen
      // and finishing this activity.
      RetailItemCache.getInstance().resetOrderCancellationCache();
      UserOrderManager.getInstance().resetCacheTime();
      KsaAppHelper.launchWelcomeActivity(activity);
      activity.finish();
    }
    return true;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    final Bundle argument = getArguments();
    if (argument != null) {
      reason = argument.getParcelable("reason");
    }
    order = RetailItemCache.getInstance().getOrder();
    cancelOrderResponse = RetailItemCache.getInstance().getCancelOrderResponse();
    setShowCrossBtn(true);
  }
}
