/*
 * Connects ChangeOrderSummaryFragment's view fields and click handler to a root view, after the
 * parent binding has done the same for the base class. Both clickable views route through
 * DebouncingOnClickListener into the fragment's single onClick, which switches on the view id.
 * unbind clears the fields and listeners and then delegates to the parent.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.changeOrderSummary;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selravik.tortalio.ksa.ots.fragment.ChangeBaseOrderFragment_ViewBinding;
import com.selravik.tortalio.ksa.view.GifView;
import com.selravik.ksa.tortalio.R;

public class ChangeOrderSummaryFragment_ViewBinding extends ChangeBaseOrderFragment_ViewBinding {
	/**
	 * Also serves as the bound flag: it is non-null until unbind runs.
	 */
	private ChangeOrderSummaryFragment target2;
	private View learnMoreView;
	private View nextButtonView;

	public ChangeOrderSummaryFragment_ViewBinding(final ChangeOrderSummaryFragment target, View source) {
		super(target, source);
		this.target2 = target;
		target.mConfirmationNumberView = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_number, "field 'mConfirmationNumberView'", TextView.class);
		target.mContactCustomerTxt = Utils.findRequiredViewAsType(source, R.id.order_summary_question_and_customer_support_tv, "field 'mContactCustomerTxt'", TextView.class);
		View learnMore;
		// The learn-more view is both a field and a click target, so it is looked up once and then
		// cast to TextView.
		learnMore = Utils.findRequiredView(source, R.id.learn_more_about_returns_and_refunds, "field 'mLearnMore' and method 'onClick'");
		target.mLearnMore = Utils.castView(learnMore, R.id.learn_more_about_returns_and_refunds, "field 'mLearnMore'", TextView.class);
		learnMoreView = learnMore;
		learnMore.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		target.mConfirmationMailSentTxt = Utils.findRequiredViewAsType(source, R.id.tv_confirmation_email_sent, "field 'mConfirmationMailSentTxt'", TextView.class);
		target.mOrderStatusView = Utils.findRequiredViewAsType(source, R.id.msg_order_status, "field 'mOrderStatusView'", TextView.class);
		target.mGifView = Utils.findRequiredViewAsType(source, R.id.gif_view, "field 'mGifView'", GifView.class);
		View nextButton;
		// The next button only needs a click handler, so no fragment field receives it.
		nextButton = Utils.findRequiredView(source, R.id.fragment_collection_point_next_btn, "method 'onClick'");
		nextButtonView = nextButton;
		nextButton.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	@Override
	public void unbind() {
		ChangeOrderSummaryFragment target2 = this.target2;
		// A second unbind throws, because the first one nulled target2.
		if (target2 == null) throw new IllegalStateException("Bindings already cleared.");
		this.target2 = null;
		target2.mConfirmationNumberView = null;
		target2.mContactCustomerTxt = null;
		target2.mLearnMore = null;
		target2.mConfirmationMailSentTxt = null;
		target2.mOrderStatusView = null;
		target2.mGifView = null;
		// Removing the listeners stops the views from keeping a reference to the fragment.
		learnMoreView.setOnClickListener(null);
		learnMoreView = null;
		nextButtonView.setOnClickListener(null);
		nextButtonView = null;
		super.unbind();
	}
}
