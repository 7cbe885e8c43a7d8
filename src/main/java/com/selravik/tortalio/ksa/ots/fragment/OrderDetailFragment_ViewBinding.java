/*
 * Binds the order-detail screen's views into an OrderDetailFragment and undoes that binding later.
 * The constructor first lets the base binding attach the shared views. It then looks up each
 * order, payment, tracking and cancel/change/return view in the source layout and writes it into
 * the matching fragment field. It also wires the customer-service view to the fragment's onClicked
 * handler. unbind must run once, after construction: it clears every field it set, detaches the
 * click listener, and then delegates to the base unbind.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.ots.OrderStatusView;
import com.selravik.ksa.tortalio.R;

public class OrderDetailFragment_ViewBinding extends BaseOrderDetailFragment_ViewBinding {
  /**
   * Holds the bound fragment so unbind can tell whether it already ran. It is set to null on the
   * first unbind, so a second call throws.
   */
  private OrderDetailFragment target3;

  /**
   * Kept so unbind can remove the click listener it installed. The listener captures the fragment,
   * so leaving it attached would keep the fragment reachable from the view.
   */
  private View customerServiceView;

  /**
   * Each required lookup throws an IllegalStateException if the id is absent from the source
   * layout or the view has the wrong type. The quoted description only serves to name the field in
   * that message.
   */
  public OrderDetailFragment_ViewBinding(final OrderDetailFragment target, View source) {
    super(target, source);
    this.target3 = target;
    target.mAddressLayout = Utils
        .findRequiredViewAsType(source, R.id.address_and_time_layout, "field 'mAddressLayout'", LinearLayout.class);
    target.mOrderStatusView = Utils
        .findRequiredViewAsType(source, R.id.order_status_view, "field 'mOrderStatusView'", OrderStatusView.class);
    target.tvTrackNo = Utils
        .findRequiredViewAsType(source, R.id.tvTrackNo, "field 'tvTrackNo'", TextView.class);
    target.tvCourierNo = Utils
        .findRequiredViewAsType(source, R.id.tvCourierNo, "field 'tvCourierNo'", TextView.class);
    target.btnTrackOrder = Utils
        .findRequiredViewAsType(source, R.id.btnTrackOrder, "field 'btnTrackOrder'", Button.class);
    target.mPaymentOptions = Utils
        .findRequiredViewAsType(source, R.id.payment_detail_container, "field 'mPaymentOptions'", LinearLayout.class);
    target.mOrderNumTv = Utils
        .findRequiredViewAsType(source, R.id.tv_order_title, "field 'mOrderNumTv'", TextView.class);
    target.mOrderDateTv = Utils
        .findRequiredViewAsType(source, R.id.tv_date, "field 'mOrderDateTv'", TextView.class);
    target.mOrderTotalPriceTv = Utils
        .findRequiredViewAsType(source, R.id.tv_total, "field 'mOrderTotalPriceTv'", TextView.class);
    target.mPaymentModeTv = Utils
        .findRequiredViewAsType(source, R.id.payment_mode, "field 'mPaymentModeTv'", TextView.class);
    target.mPaymentModIcon = Utils
        .findRequiredViewAsType(source, R.id.payment_icon, "field 'mPaymentModIcon'", ImageView.class);
    // This lookup has no type argument, so the field receives a plain View with no cast check.
    target.mPaymentTitleView = Utils
        .findRequiredView(source, R.id.payment_detail_title, "field 'mPaymentTitleView'");
    target.llTrackOrder = Utils
        .findRequiredViewAsType(source, R.id.llTrackOrder, "field 'llTrackOrder'", LinearLayout.class);
    target.llTrackInfo = Utils
        .findRequiredViewAsType(source, R.id.llTrackInfo, "field 'llTrackInfo'", LinearLayout.class);
    target.llTrackNo = Utils
        .findRequiredViewAsType(source, R.id.llTrackNo, "field 'llTrackNo'", LinearLayout.class);
    target.mStatusViewUnAvailMsgLayout = Utils
        .findRequiredView(source, R.id.status_unavailable_msg_layout, "field 'mStatusViewUnAvailMsgLayout'");
    target.mNeedForCustResponseLayout = Utils
        .findRequiredView(source, R.id.layout_need_customer_response, "field 'mNeedForCustResponseLayout'");
    target.mExpectedDateTimeTv = Utils
        .findRequiredViewAsType(source, R.id.expected_date_and_time_tv, "field 'mExpectedDateTimeTv'", TextView.class);
    target.mRootLayout = Utils
        .findRequiredView(source, R.id.order_detail_root_layout, "field 'mRootLayout'");
    target.mNeedCustomerResponseTxt = Utils
        .findRequiredViewAsType(source, R.id.need_customer_response_txt, "field 'mNeedCustomerResponseTxt'", TextView.class);
    target.mNeedCustomerResponseDescTxt = Utils
        .findRequiredViewAsType(source, R.id.need_customer_response_description_txt, "field 'mNeedCustomerResponseDescTxt'", TextView.class);
    target.mCancelOrder = Utils
        .findRequiredViewAsType(source, R.id.tv_cancel_order, "field 'mCancelOrder'", TextView.class);
    target.mChangeOrder = Utils
        .findRequiredViewAsType(source, R.id.tv_change_order, "field 'mChangeOrder'", TextView.class);
    target.mReturnOrder = Utils
        .findRequiredViewAsType(source, R.id.tv_return_order, "field 'mReturnOrder'", TextView.class);
    target.mCancelAndChangeOrderLayout = Utils
        .findRequiredViewAsType(source, R.id.cancel_change_order_layout, "field 'mCancelAndChangeOrderLayout'", LinearLayout.class);
    target.mChangeAndCancelOrderDivider = Utils
        .findRequiredView(source, R.id.cancel_change_order_divider, "field 'mChangeAndCancelOrderDivider'");
    target.mPaymentOptionsLayout = Utils
        .findRequiredViewAsType(source, R.id.payment_option_layout, "field 'mPaymentOptionsLayout'", RelativeLayout.class);
    // Here the quoted text names the handler method rather than a field, so a missing view reports
    // the click binding that failed.
    View view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClicked'");
    customerServiceView = view;
    // The debouncing listener drops rapid repeat taps, so onClicked is not fired twice by a double
    // tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.onClicked();
      }
    });
  }

  @Override
  public void unbind() {
    OrderDetailFragment target = this.target3;
    // Guards against a second unbind, which would otherwise clear a fragment that is already
    // unbound.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target3 = null;
    target.mAddressLayout = null;
    target.mOrderStatusView = null;
    target.tvTrackNo = null;
    target.tvCourierNo = null;
    target.btnTrackOrder = null;
    target.mPaymentOptions = null;
    target.mOrderNumTv = null;
    target.mOrderDateTv = null;
    target.mOrderTotalPriceTv = null;
    target.mPaymentModeTv = null;
    target.mPaymentModIcon = null;
    target.mPaymentTitleView = null;
    target.llTrackOrder = null;
    target.llTrackInfo = null;
    target.llTrackNo = null;
    target.mStatusViewUnAvailMsgLayout = null;
    target.mNeedForCustResponseLayout = null;
    target.mExpectedDateTimeTv = null;
    target.mRootLayout = null;
    target.mNeedCustomerResponseTxt = null;
    target.mNeedCustomerResponseDescTxt = null;
    target.mCancelOrder = null;
    target.mChangeOrder = null;
    target.mReturnOrder = null;
    target.mCancelAndChangeOrderLayout = null;
    target.mChangeAndCancelOrderDivider = null;
    target.mPaymentOptionsLayout = null;

    // The listener is removed before the reference is dropped so the view no longer points back at
    // the fragment.
    customerServiceView.setOnClickListener(null);
    customerServiceView = null;
    // Runs last so the base binding clears the shared fields after this subclass has released its
    // own.
    super.unbind();
  }
}
