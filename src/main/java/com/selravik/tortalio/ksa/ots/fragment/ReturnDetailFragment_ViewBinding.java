/*
 * Looks up the return-detail screen's views inside the source view and assigns them to the
 * fragment's fields, then attaches debounced click listeners to four views that forward to the
 * fragment's onClick(View) or onClicked(). The constructor lets the base order-detail binding run
 * first and then binds this screen's own views. unbind reverses the work in the opposite order: it
 * clears this class's fields and listeners before calling the base unbind. A second call to unbind
 * throws.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.ots.OrderStatusView;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

public class ReturnDetailFragment_ViewBinding extends BaseOrderDetailFragment_ViewBinding {
	/**
	 * Holds the fragment until unbind, where setting it to null marks the bindings as cleared.
	 */
	private ReturnDetailFragment target;

	/**
	 * Each view that gets a click listener is kept in a field like this one so unbind can detach
	 * the listener; three of them have no matching field on the fragment.
	 */
	private View viewCancelReturn;

	private View viewCustomerService;

	private View viewProductsDetailTitle;

	private View viewViewOrder;

	public ReturnDetailFragment_ViewBinding(final ReturnDetailFragment target, View source) {
		// Runs first so the shared order-detail views are bound before the return-specific ones
		// below.
		super(target, source);

		this.target = target;

		View view;
		// Butterknife throws here if the id is missing or the view has the wrong type, and the
		// quoted string names the field in that error.
		target.mAddressLayout = Utils.findRequiredViewAsType(source, R.id.address_and_time_layout, "field 'mAddressLayout'", LinearLayout.class);
		target.mOrderStatusView = Utils.findRequiredViewAsType(source, R.id.order_status_view, "field 'mOrderStatusView'", OrderStatusView.class);
		target.mOrderNumTv = Utils.findRequiredViewAsType(source, R.id.tv_return_order_id, "field 'mOrderNumTv'", TextView.class);
		target.mOrderDateTv = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mOrderDateTv'", TextView.class);
		target.mOrderTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mOrderTotalPriceTv'", TextView.class);
		target.mReturnReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_return_reason, "field 'mReturnReasonTv'", TextView.class);
		target.mStatusViewUnAvailMsgLayout = Utils.findRequiredView(source, R.id.status_unavailable_msg_layout, "field 'mStatusViewUnAvailMsgLayout'");
		target.mExpectedDateTimeTv = Utils.findRequiredViewAsType(source, R.id.expected_date_and_time_tv, "field 'mExpectedDateTimeTv'", TextView.class);
		target.mRootLayout = Utils.findRequiredView(source, R.id.return_detail_root_layout, "field 'mRootLayout'");
		target.mReturnIdTv = Utils.findRequiredViewAsType(source, R.id.tv_return_title, "field 'mReturnIdTv'", TextView.class);
		target.orderStatusViewTitle = Utils.findRequiredViewAsType(source, R.id.order_status_view_title_tv, "field 'orderStatusViewTitle'", TextView.class);
		// The cancel-return view is both a field and a click target, so it is found once as a
		// plain View and then cast to TextView.
		view = Utils.findRequiredView(source, R.id.tv_cancel_return, "field 'mCancelReturn' and method 'onClick'");
		target.mCancelReturn = Utils.castView(view, R.id.tv_cancel_return, "field 'mCancelReturn'", TextView.class);
		viewCancelReturn = view;
		// The debouncing listener drops rapid repeat clicks, so one tap reaches the fragment's
		// handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mReceiptView = Utils.findRequiredViewAsType(source, R.id.payment_receipt_view, "field 'mReceiptView'", PaymentReceiptView.class);
		// The customer-service view has no field, and onClicked takes no argument, so the clicked
		// view is not passed on.
		view = Utils.findRequiredView(source, R.id.tv_customer_service, "method 'onClicked'");
		viewCustomerService = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClicked();
			}
		});
		// This view and the view-order view share onClick(View) with cancel-return, so the
		// fragment must tell them apart by the view it receives.
		view = Utils.findRequiredView(source, R.id.products_detail_title, "method 'onClick'");
		viewProductsDetailTitle = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_view_order, "method 'onClick'");
		viewViewOrder = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		// A local copy is checked so that a second unbind fails clearly instead of clearing fields
		// a second time.
		ReturnDetailFragment target = this.target;
		if(target == null)
			throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		target.mAddressLayout = null;
		target.mOrderStatusView = null;
		target.mOrderNumTv = null;
		target.mOrderDateTv = null;
		target.mOrderTotalPriceTv = null;
		target.mReturnReasonTv = null;
		target.mStatusViewUnAvailMsgLayout = null;
		target.mExpectedDateTimeTv = null;
		target.mRootLayout = null;
		target.mReturnIdTv = null;
		target.orderStatusViewTitle = null;
		target.mCancelReturn = null;
		target.mReceiptView = null;
		// Removing the listeners stops these views from holding the fragment through the anonymous
		// listener classes.
		viewCancelReturn.setOnClickListener(null);
		viewCancelReturn = null;
		viewCustomerService.setOnClickListener(null);
		viewCustomerService = null;
		viewProductsDetailTitle.setOnClickListener(null);
		viewProductsDetailTitle = null;
		viewViewOrder.setOnClickListener(null);
		viewViewOrder = null;
		// The base bindings are cleared last, which mirrors the constructor's order.
		super.unbind();
	}
}
