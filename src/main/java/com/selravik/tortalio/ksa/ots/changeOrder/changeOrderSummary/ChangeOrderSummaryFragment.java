/*
 * Shows the change-order summary in one of two modes, chosen by the "screen_type" argument. Mode 1
 * is the editable confirmation with a Confirm button and a terms link. Mode 2 appears after
 * submission with a success message, an animation and a support link. Both modes take the
 * partial-cancellation details from RetailItemCache in onCreate and display the refund amount and,
 * when an order is present, the previous total. Confirm submits a partial cancel through
 * OrderCancelHandler. On success the ConfirmListener host is told, so it can show mode 2; on
 * failure an error dialog appears. Going back clears the order caches and returns to the welcome
 * screen.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.changeOrderSummary;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ksa.helper.KsaAppHelper;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.Product;
import com.selravik.tortalio.ksa.ots.changeOrder.ChangeOrderBaseFragment;
import com.selravik.tortalio.ksa.ots.fragment.ChangeBaseOrderFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.view.GifView;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.ots.model.ProcessPartialCancelOrderPayload;
import app.orders.cache.OrderCancelHandler;
import app.orders.cache.UserOrderManager;

import java.util.ArrayList;
import java.util.List;

public class ChangeOrderSummaryFragment extends ChangeBaseOrderFragment {

    /**
     * These bound fields are filled in onViewCreated by the view binding and set back to null by
     * unbind in onDestroyView.
     */
    @BindView(R.id.tv_confirmation_number)
    TextView mConfirmationNumberView;
    @BindView(R.id.order_summary_question_and_customer_support_tv)
    TextView mContactCustomerTxt;
    @BindView(R.id.learn_more_about_returns_and_refunds)
    TextView mLearnMore;
    @BindView(R.id.tv_confirmation_email_sent)
    TextView mConfirmationMailSentTxt;
    @BindView(R.id.msg_order_status)
    TextView mOrderStatusView;
    @BindView(R.id.gif_view)
    GifView mGifView;
    /**
     * Stays 0 when no arguments are set. In that case neither footer branch runs and the title
     * falls back to the order summary.
     */
    private int screenType;
    private Unbinder unbinder;

    /**
     * Keeps the link color but drops the underline. Subclasses supply onClick.
     */
    abstract static class NoUnderlineLinkSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ds.linkColor);
            ds.setUnderlineText(false);
        }
    }

    /**
     * Maps each remaining product to its retail item, in the same order. It needs changeOrder to
     * be assigned already, which onCreate does just before calling it.
     */
    private ArrayList<RetailItemCommunication> getRemainingRetailItems() {

        List<Product> products = changeOrder.getRemainingProduct();
        ArrayList<RetailItemCommunication> retailItemCommunicationList = new ArrayList<>();
        for (Product product : products) {
            retailItemCommunicationList.add(product.getRetailCommItem());
        }
        return retailItemCommunicationList;
    }

    /**
     * Result of the partial cancel. The dialog is hidden first. On success the host is told only
     * if it is still attached; otherwise the error dialog gets the response, which may be null.
     */
    private final ServiceCallback<MCommBaseResponse> callback = new ServiceCallback<MCommBaseResponse>() {
        @Override
        public void done(MCommBaseResponse response, AppError appError, Exception e) {
            showProgressDialog(false);
            if (null != response && response.isSuccessful()) {
                if (listener != null) {
                    listener.onConfirmButtonClicked();
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), response);
            }
        }
    };
    /**
     * Set in onAttach and cleared in onDetach, so a response that arrives after detaching does not
     * reach the host.
     */
    private ConfirmListener listener;
    /**
     * Created on first use by showProgressDialog and dismissed in onDestroyView if it is still
     * open.
     */
    private Dialog progressDialog;

    /**
     * The screen type travels as an argument under "screen_type", so it is restored when the
     * fragment is recreated.
     */
    public static ChangeOrderSummaryFragment newInstance(int screenType) {
        ChangeOrderSummaryFragment fragment = new ChangeOrderSummaryFragment();
        Bundle args = new Bundle();
        args.putInt("screen_type", screenType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            screenType = getArguments().getInt("screen_type");
        }
        // Must come before getRemainingRetailItems, which reads changeOrder.
        changeOrder = RetailItemCache.getInstance().getPartialOrderCancellation();
        setHasOptionsMenu(true);
        setShowCrossBtn(true);
        UserOrderManager.getInstance().resetCacheTime();
        products = getRemainingRetailItems();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_change_order_summary, container, false);
    }

    /**
     * Set up the views of the summary screen
     *
     * @param view root view of the fragment
     */
    private void setupViews(View view) {
        // Hides the barcode and payment sections and shows the previous-total row. The footer and
        // status messages then depend on screenType.
        view.findViewById(R.id.barcode_auth_holder).setVisibility(View.GONE);
        TextView headerView = (TextView) view.findViewById(R.id.txv_products_header);
        view.findViewById(R.id.lyt_payment_header_detail).setVisibility(View.GONE);
        view.findViewById(R.id.rl_payment_container).setVisibility(View.GONE);
        view.findViewById(R.id.rl_previous_total).setVisibility(View.VISIBLE);
        headerView.setText(getString(R.string.products));
        setupFooterText(view);
        setupStatusMessages(view);
    }

    private void setupStatusMessages(View view) {
        // Only mode 2 changes the status texts; mode 1 keeps the layout's defaults.
        if (screenType == ChangeOrderBaseFragment.CONFIRMATION_NON_EDITABLE_SCREEN) {
            mOrderStatusView.setText(R.string.order_changed_message);
            mConfirmationMailSentTxt.setText(R.string.confirmation_email_sent_to_your_email);
            mGifView.setGifResource(R.drawable.order_summary_animation);
            view.findViewById(R.id.order_confirmation_holder_new).setVisibility(View.VISIBLE);
            view.findViewById(R.id.order_confirmation_no_txt).setVisibility(View.GONE);
            // This is the same id as mOrderStatusView, so the second setText wins: the text shown
            // is order_success_fully_changed, not order_changed_message.
            TextView statusMsg = (TextView) view.findViewById(R.id.msg_order_status);
            statusMsg.setText(R.string.order_success_fully_changed);
        }
    }

    /**
     * Shows the customer support link on the summary screen, or the confirm button
     * and the terms and conditions link on the confirmation screen.
     */
    private void setupFooterText(View view) {
        int paymentType = screenType;
        if (paymentType == ChangeOrderBaseFragment.CONFIRMATION_NON_EDITABLE_SCREEN) {
            String question = getString(R.string.txt_do_u_hav_quest);
            String contactCustomerSupport = getString(R.string.contact_our_customer_support);
            StringBuilder sb = new StringBuilder();
            sb.append(question);
            // Tablets join the question and the support text with a space, phones with a line
            // break.
            if (UiUtil.isTablet(getActivity())) {
                sb.append(" " + contactCustomerSupport);
            } else {
                sb.append("\n" + contactCustomerSupport);
            }
            SpannableString ss = new SpannableString(sb.toString());
            ClickableSpan clickableSpan = new NoUnderlineLinkSpan() {
                @Override
                public void onClick(View view) {
                    KSAUtils.startSqcHomeActivity(getActivity());
                }
            };
            // The span runs from the end of the question to the end of the text, so it covers the
            // separator and the support text. For example, "Q?" plus "\nHelp" spans 2 to 7.
            ss.setSpan(clickableSpan, question.length(), sb.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            // Without LinkMovementMethod the span would not receive clicks.
            mContactCustomerTxt.setMovementMethod(LinkMovementMethod.getInstance());
            mContactCustomerTxt.setText(ss);
        } else if (paymentType == ChangeOrderBaseFragment.CONFIRMATION_EDITABLE_SCREEN) {
            mLearnMore.setVisibility(View.GONE);
            mContactCustomerTxt.setVisibility(View.GONE);
            view.findViewById(R.id.ll_confirmation_bottom).setVisibility(View.VISIBLE);
            Button button = (Button) view.findViewById(R.id.fragment_collection_point_next_btn);
            button.setText(R.string.confirm);
            TextView mTermsConditionsTxt = (TextView) view.findViewById(R.id.terms_condition_txt);
            String termsAndCondition = getString(R.string.confirm_terms_and_conditions);
            String termsAndConditionBoldString = getString(R.string.terms_and_conditions).toUpperCase();
            int indexOfTc = termsAndCondition.toUpperCase().indexOf(termsAndConditionBoldString);
            // If the phrase is not found, the layout text stays as it is and no link is added.
            if (indexOfTc != -1) {
                SpannableString tcSpannableString = new SpannableString(termsAndCondition);
                tcSpannableString.setSpan(new NoUnderlineLinkSpan() {
                    @Override
                    public void onClick(View widget) {
                        String url = AppConfigManager.getInstance().getTermsAndConditionsUrl();
                        // An empty or null terms URL makes the click do nothing.
                        if (!TextUtils.isEmpty(url)) {
                            UiUtil.launchExternalApplication(getContext(), url);
                        }
                    }
                }, indexOfTc, indexOfTc + termsAndConditionBoldString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                mTermsConditionsTxt.setMovementMethod(LinkMovementMethod.getInstance());
                mTermsConditionsTxt.setText(tcSpannableString);
            }
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must happen before setupViews, which uses the bound fields.
        unbinder = ButterKnife.bind(this, view);
        setupViews(view);
        view.findViewById(R.id.rl_refund_message_layout).setVisibility(View.VISIBLE);
        TextView refundMessageTv = (TextView) view.findViewById(R.id.tv_refund_value);
        // changeOrder must be non-null here, because it is used without a check.
        refundMessageTv.setText(UiUtil.getFormattedPrice(changeOrder.getRefundPrice()));
        if (changeOrder.getOrder() != null) {
            TextView previousTotal = (TextView) view.findViewById(R.id.tv_previous_total);
            previousTotal.setText(UiUtil.getFormattedPrice(changeOrder.getOrder().getTotalPrice()));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A dialog left open by a pending request is dismissed before the bindings are cleared.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The view binding throws IllegalStateException if unbind runs twice.
        unbinder.unbind();
    }

    @Override
    public String getTitle() {
        // Mode 1 gets the confirm-changes title; every other value, including 0, gets the order
        // summary title.
        if (screenType == 1) {
            return getString(R.string.confirm_changes);

        }
        return getString(R.string.order_summary);
    }

    /**
     * Builds the cancel payload from the cached details. The order number and the new slot are
     * added only when present, the old slot id always. The reason code and message are fixed
     * values. The result goes to callback.
     */
    private void submitPartialCancel() {
        ProcessPartialCancelOrderPayload value = new ProcessPartialCancelOrderPayload();
        value.setOrderUUID(changeOrder.getOrderUUID());
        if(changeOrder.getOrder() != null) {
            value.setOrderNo(changeOrder.getOrder().getOrderNumber());
        }
        if(changeOrder.getNewTimeSlot() != null) {
            value.setNewTimeSlotId(changeOrder.getNewTimeSlot().getId());
        }
        value.setOldTimeSlotId(changeOrder.getOldTimeSlotId());
        value.setReasonCode(27);
        value.setReasonMessage("eCom- Change Mind \u2013 Other");
        User user = UserService.getInstance().getUser();
        showProgressDialog(true);
        OrderCancelHandler.getInstance().processPartialCancelOrder(value, user.getUserId(), user.getSessionKey(), callback);
    }

    @OnClick({R.id.learn_more_about_returns_and_refunds, R.id.fragment_collection_point_next_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.learn_more_about_returns_and_refunds:
                launchExternalLearnMorePage();
                break;
            case R.id.fragment_collection_point_next_btn:
                // Nothing is submitted when no cancellation details are cached.
                if (changeOrder != null) {
                    if (changeOrder.getOrder() != null) {
                        TextView productPrice = (TextView) requireView().findViewById(R.id.tv_payment_total_product_price);
                        productPrice.getText().toString().trim();

                        TextView totalPriceView = (TextView) requireView().findViewById(R.id.tv_payment_price_total);
                        totalPriceView.getText().toString().trim();
                    }
                    submitPartialCancel();
                }
                break;
        }
    }

    /**
     * Opens a fixed page, and only while the fragment is attached to an activity.
     */
    private void launchExternalLearnMorePage() {
        String url = "http://www.store.example/customer-service/about-online-shopping/index.html";
        if (getActivity() != null)
            UiUtil.launchExternalApplication(getActivity(), url);
    }

    /**
     * Displays or dismisses the progress bar on the screen.
     *
     * @param show displays progress bar when set to true and dismisses when set to false.
     */
    private void showProgressDialog(boolean show) {
        // Created once from the activity that is current at the first call, then reused for each
        // show and hide.
        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
        }
        if (show) {
            progressDialog.show();
        } else {
            // Dismissing only when showing makes a hide without an earlier show harmless.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public boolean goBack() {
        Activity context = getActivity();
        if (context != null) {
            UserOrderManager.getInstance().resetCacheTime();
            RetailItemCache.getInstance().resetOrderCancellationCache();
            KsaAppHelper.launchWelcomeActivity(context);
            context.finish();
        }
        return true;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the activity implements ConfirmListener; otherwise success
        // is not reported.
        if (context instanceof ConfirmListener) {
            listener = (ConfirmListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    public interface ConfirmListener {
        void onConfirmButtonClicked();
    }

}
