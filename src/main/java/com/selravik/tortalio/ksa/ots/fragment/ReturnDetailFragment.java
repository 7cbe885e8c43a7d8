/*
 * Shows the details of one return of an order, using an order number and return id passed as
 * fragment arguments. After the view is created it either renders an order restored from saved
 * state, when both ids match, or requests the return from OrderCancelHandler. orderCallback
 * receives the result: it stores the order and runs updateReturnDetails, or shows an error popup.
 * updateReturnDetails fills the header, pickup address, status timeline, product list, receipt and
 * cancel option. updateStatusHistory must run before the cancellation lookup because it sets
 * lastStatusId. The base-class fields order, orderNumber, apiInProgress2 and apiCodeInProgress
 * track the request across pause, resume and state saving, and onResume reattaches a running
 * request.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ksa.helper.KsaAppHelper;
import app.orders.cache.OrderCancelHandler;
import app.orders.cache.OtsCacheManager;
import com.mivenix.aws.model.NotificationStatusInfo;
import app.push.NotificationStatusManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.Product;
import com.selravik.checkout.Status;
import com.selravik.checkout.StatusHistory;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.ots.OrderStatusView;
import com.selravik.tortalio.ksa.ots.adapter.OrderReturnAdapter;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.ots.model.OrderResponse;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReturnDetailFragment extends BaseOrderDetailFragment {

    private static final String ORDER_NUMBER_KEY = "order_id";
    private static final String RETURN_ID_KEY = "return_id";
    /**
     * OK on the error popup asks the host to close the detail screen. Nothing happens if the host
     * does not implement ReturnDetailListener.
     */
    private final KSAUtils.OkClickListener okClickListener = new KSAUtils.OkClickListener() {
        @Override
        public void onOkClicked() {
            if (listener != null) {
                listener.onCloseDetailClicked();
            }
        }
    };
    /**
     * These fields are injected by ButterKnife in onViewCreated and are released by
     * unbinder.unbind in onDestroyView, so they are only usable between those two calls.
     */
    @BindView(R.id.address_and_time_layout)
    LinearLayout mAddressLayout;
    @BindView(R.id.tv_return_order_id)
    TextView mOrderNumTv;
    @BindView(R.id.tv_return_title)
    TextView mReturnIdTv;
    @BindView(R.id.tv_return_reason)
    TextView mReturnReasonTv;
    @BindView(R.id.tv_date)
    TextView mOrderDateTv;
    @BindView(R.id.tv_cancel_return)
    TextView mCancelReturn;
    @BindView(R.id.tv_total_price)
    TextView mOrderTotalPriceTv;
    @BindView(R.id.order_status_view)
    OrderStatusView mOrderStatusView;
    @BindView(R.id.expected_date_and_time_tv)
    TextView mExpectedDateTimeTv;
    @BindView(R.id.payment_receipt_view)
    PaymentReceiptView mReceiptView;
    @BindView(R.id.status_unavailable_msg_layout)
    View mStatusViewUnAvailMsgLayout;
    @BindView(R.id.return_detail_root_layout)
    View mRootLayout;
    @BindView(R.id.order_status_view_title_tv)
    TextView orderStatusViewTitle;
    /**
     * Created lazily on the first showProgressDialog call and reused afterwards.
     */
    private Dialog progressDialog;
    /**
     * Starts at -1 on each updateStatusHistory run. It becomes the customer status id of the entry
     * flagged as last, and updateReturnDetails uses it to look up whether cancellation is allowed.
     */
    private int lastStatusId;
    private String returnId;
    private ReturnDetailListener listener;
    private Unbinder unbinder;
    /**
     * Receives the return-details response; onPause and onResume toggle whether it is valid to
     * deliver.
     */
    private final ServiceCallback<OrderResponse> orderCallback = new ServiceCallback<OrderResponse>() {
        @Override
        public void done(OrderResponse orderResponse, AppError error, Exception e) {
            // The request is over whatever the outcome, so the progress flags are reset. This
            // stops onResume from reattaching and onViewCreated from skipping a fetch.
            showProgressDialog(false);
            apiInProgress2 = false;
            apiCodeInProgress = -1;
            // Only a non-null, successful response replaces order. A null response, an AppError or
            // an exception all lead to the popup.
            if ((orderResponse != null) && (orderResponse.isSuccessful())) {
                order = orderResponse.getOrder();
                updateReturnDetails();
            } else {
                // The popup's OK routes through okClickListener, so a failed load closes the
                // detail screen.
                String popupMessage = getString(R.string.server_message) + " " + getString(R.string.try_again_message);
                KSAUtils.showPopupOnFragment(getActivity(), ReturnDetailFragment.this, popupMessage, ReturnDetailFragment.this.getString(R.string.ok), okClickListener);
            }
        }
    };

    /**
     * Chooses the layout by device class: tablets place the address in a side holder, phones
     * append it to mAddressLayout.
     */
    private void addPickupAddressViews(UserAddress address) {
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        View convertView = getView();

        if (UiUtil.isTablet(getActivity())) {
            addPickupAddressToTablet(inflater, convertView, address);
        } else {
            addPickupAddressToPhone(inflater, address);
        }
    }

    private void addPickupAddressToPhone(LayoutInflater inflater, UserAddress address) {
        inflateAddressView(inflater, address, getString(R.string.pickup_address), mAddressLayout);
    }

    /**
     * Looks up the left, right and bottom holders in the fragment's root view. It clears the right
     * and bottom holders, so repeated renders do not stack copies, then puts the address in the
     * right holder. The left holder is not touched.
     */
    private void addPickupAddressToTablet(LayoutInflater inflater, View convertView, UserAddress address) {
        LinearLayout leftSideHolder = (LinearLayout) convertView.findViewById(com.exponea.sdk.R.id.left);
        ViewGroup mRightHolder = (LinearLayout) convertView.findViewById(com.exponea.sdk.R.id.right);
        ViewGroup mBottomHolder = (LinearLayout) convertView.findViewById(com.exponea.sdk.R.id.bottom);

        String pickupAddressHeader = getString(R.string.pickup_address);
        mRightHolder.removeAllViews();
        mBottomHolder.removeAllViews();

        inflateAddressView(inflater, address, pickupAddressHeader, mRightHolder);
    }

    /**
     * When there is no connection it only shows a toast and leaves the flags unset, so a later
     * onViewCreated will try again.
     */
    private void fetchReturnDetails2(String orderNumber, String returnId) {
        boolean isNetworkAvailable = NetworkUtil.isConnectionAvailable(getActivity());
        if (isNetworkAvailable) {
            showProgressDialog(true);
            apiInProgress2 = true;
            User user = UserService.getInstance().getUser();
            // Guests send a null token, and logged-in users send their session key.
            String token = user.isLoggedIn() ? user.getSessionKey() : null;
            // The same code that onResume compares against before it reattaches orderCallback to
            // the pending request.
            apiCodeInProgress = 4007;
            OrderCancelHandler.getInstance().fetchReturnDetails(orderNumber, returnId, token, orderCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Fills a delivery_billing_address row and appends it to parent. Empty parts are skipped so no
     * stray separators appear.
     */
    private void inflateAddressView(LayoutInflater inflater, UserAddress address, String headerText, ViewGroup parent) {
        View addressView = inflater.inflate(R.layout.delivery_billing_address, parent, false);
        TextView titleTextView = (TextView) addressView.findViewById(com.exponea.sdk.R.id.title);
        titleTextView.setText(headerText);

        TextView nameTextView = (TextView) addressView.findViewById(R.id.name_txt);
        StringBuilder nameStrBuilder = new StringBuilder();
        if (!TextUtils.isEmpty(address.getFirstName())) {
            nameStrBuilder.append(address.getFirstName());
        }
        // A space is inserted only when both names are present. For example, first name "A" with
        // an empty last name gives "A", while "A" and "B" give "A B".
        if (!TextUtils.isEmpty(address.getLastName())) {
            if (!TextUtils.isEmpty(nameStrBuilder.toString())) {
                nameStrBuilder.append(" ");
            }
            nameStrBuilder.append(address.getLastName());
        }
        nameTextView.setText(nameStrBuilder.toString());

        StringBuilder stringBuilder = new StringBuilder();

        // Line two goes on a new line, and the area/city/district line follows after a comma and
        // newline. For example, address1 "X" with no address2 and area "Y" gives "X,\nY". If only
        // the area is set it appears alone with no leading comma.
        if (!TextUtils.isEmpty(address.getAddress1())) {
            stringBuilder.append(address.getAddress1());
        }
        if (!TextUtils.isEmpty(address.getAddress2())) {
            stringBuilder.append("\n").append(address.getAddress2());
        }

        String newAddress = address.getDisplayAreaCityDistrict();
        if (!TextUtils.isEmpty(newAddress)) {
            if (!TextUtils.isEmpty(stringBuilder)) {
                stringBuilder.append(",\n");
            }
            stringBuilder.append(newAddress);
        }

        TextView addressTextView = (TextView) addressView.findViewById(R.id.address_txt);
        // When no address part is present the text view is hidden instead of showing an empty
        // line.
        if (TextUtils.isEmpty(stringBuilder)) {
            addressTextView.setVisibility(View.GONE);
        } else {
            addressTextView.setText(stringBuilder.toString());
        }

        TextView latLongTextView = (TextView) addressView.findViewById(R.id.lat_long_txt);
        // Coordinates are shown only when both latitude and longitude are non-empty. They are
        // trimmed before formatting.
        if ((!TextUtils.isEmpty(address.getLatitude())) && (!TextUtils.isEmpty(address.getLongitude()))) {
            String latLongStr = String.format(getString(R.string.address_adaptor_location_text), address.getLatitude().trim(), address.getLongitude().trim());
            latLongTextView.setText(latLongStr);
        } else {
            latLongTextView.setVisibility(View.GONE);
        }

        parent.addView(addressView);
    }

    /**
     * Turns the order's status history into the OrderStatusView timeline. If there is no history,
     * it shows a fallback message with the expected delivery date instead.
     */
    private void updateStatusHistory() {
        orderStatusViewTitle.setText(getString(R.string.return_status));
        lastStatusId = -1;
        List<StatusHistory> orderStatuses = order.getStatusHistory();
        if ((orderStatuses != null) && (!orderStatuses.isEmpty())) {
            ArrayList<OrderStatusView.OrderStatus> list = new ArrayList<>();
            StatusHistory statusHistory;
            for (int i = 0; i < orderStatuses.size(); i++) {
                statusHistory = orderStatuses.get(i);
                // Entries not flagged for the app are skipped entirely. If the last entry is
                // hidden, lastStatusId stays -1.
                if (statusHistory.isShowInApp()) {
                    OrderStatusView.OrderStatus status = new OrderStatusView.OrderStatus();
                    status.setStatusViewType(statusHistory.getApplicationIconId());
                    // Picks the English or Arabic description through KsaAppHelper. A null or
                    // empty result becomes "" so trim cannot fail.
                    String currentLocalValue = KsaAppHelper.getCurrentLocalValue(statusHistory.getOrderStatusCustomerDescriptionEnglish(),
                            statusHistory.getOrderStatusCustomerDescriptionArabic());
                    if (TextUtils.isEmpty(currentLocalValue)) {
                        currentLocalValue = "";
                    }
                    status.setName(currentLocalValue.trim());
                    // Entries before the last one get 2 and the last one gets 3, because
                    // lastStatusId is still -1 until the last entry is reached. Entries after it
                    // get 1. For visible history [A, B(last), C] this gives A=2, B=3, C=1.
                    if (statusHistory.isLastStatus()) {
                        status.setCompletionStatus(3);
                        lastStatusId = statusHistory.getOrderStatusCustomerId();
                    } else if (lastStatusId == -1) {
                        status.setCompletionStatus(2);
                    } else {
                        status.setCompletionStatus(1);
                    }
                    status.setDateAndTime(StoreHoursUtil.getFormattedDateAndTime(statusHistory.getStatusChangeDate()));
                    list.add(status);
                }
            }
            String refundMessage = null;
            // The flag is a Boolean that may be null, so it is checked before unboxing. The refund
            // message shows the order's total price.
            if ((order.isRefundPaymentInProcess() != null) && (order.isRefundPaymentInProcess())) {
                refundMessage = getString(R.string.refund_status_message, UiUtil.getFormattedPrice(order.getTotalPrice()));
            }
            mOrderStatusView.setStatusArray(list.toArray(new OrderStatusView.OrderStatus[list.size()]), refundMessage);
        } else {
            // Without history, the timeline is hidden and the unavailable-status layout is shown.
            mOrderStatusView.setVisibility(View.GONE);
            mStatusViewUnAvailMsgLayout.setVisibility(View.VISIBLE);
            TimeSlot timeSlot = order.getTimeslot();
            // A missing timeslot or an empty timeslot date hides the expected-date text.
            if ((timeSlot == null) || (TextUtils.isEmpty(timeSlot.getDate()))) {
                mExpectedDateTimeTv.setVisibility(View.GONE);
            } else {
                String date = KSAUtils.getFormattedDate(timeSlot);
                String time = KSAUtils.getFormattedTime(timeSlot);
                time = ((!TextUtils.isEmpty(time)) ? time : "");
                if (TextUtils.isEmpty(date)) {
                    mExpectedDateTimeTv.setVisibility(View.GONE);
                }
                mExpectedDateTimeTv.setText(getString(R.string.expected_delivery_date_time, date, time));
            }
        }
    }

    /**
     * Renders all return details from order. It is called from orderCallback and from
     * onViewCreated when a restored order matches.
     */
    private void updateReturnDetails() {
        // The root starts hidden in onViewCreated and is revealed only once data is present.
        mRootLayout.setVisibility(View.VISIBLE);
        mOrderNumTv.setText(getString(R.string.order, orderNumber));
        mReturnIdTv.setText(getString(R.string.return_text, returnId));
        // A non-positive order date hides the date line.
        if (order.getOrderDate() > 0) {
            mOrderDateTv.setText(getString(R.string.date_title, StoreHoursUtil.getFormattedDate(order.getOrderDate())));
        } else {
            mOrderDateTv.setVisibility(View.GONE);
        }
        // Only a negative total hides the price, so a total of zero is still shown.
        if (order.getTotalPrice() < 0) {
            mOrderTotalPriceTv.setVisibility(View.GONE);
        } else {
            mOrderTotalPriceTv.setText(getString(R.string.total_price, UiUtil.getFormattedPrice(order.getTotalPrice())));
        }
        // The reason text comes from the OTS cache by reason code. The view is only made visible
        // when a message is found.
        String returnReason = OtsCacheManager.getInstance().getReturnMessage(order.getReasonCode());
        if (!TextUtils.isEmpty(returnReason)) {
            mReturnReasonTv.setVisibility(View.VISIBLE);
            mReturnReasonTv.setText(getString(R.string.return_reason, returnReason));
        }

        if ((order.getShippingInfo() != null) && (!TextUtils.isEmpty(order.getShippingInfo().getDeliveryCode()))) {
            order.getShippingInfo().getDeliveryCode().trim();
        }

        // A pickup address is added only for pallet orders that have a shipping address.
        if ((order.isPalletOrder()) && (order.getShippingAddress() != null)) {
            addPickupAddressViews(order.getShippingAddress());
        }
        // Must come before the status lookup below, because it sets lastStatusId.
        updateStatusHistory();

        List<RetailItemCommunication> retailItemCommunications = order.getRetailComList();
        // The product list is built only when the order has retail item entries. The title's
        // selected state mirrors productListExpanded.
        if ((retailItemCommunications != null) && (!retailItemCommunications.isEmpty())) {
            populateList();
            mProductTitleView.setSelected(productListExpanded);
        }

        if (order.getPaymentOption() != null) {
            order.getPaymentOption().getPaymentType();
        }
        updateReceiptView();
        toggleProductListVisibility();

        // Looks up the status definition for this document type and the last status id. The
        // cancel-return action appears only when the phase-2 flag is on and that status allows
        // cancellation.
        Status status = OtsCacheManager.getInstance().getStatus(order.getDocumentType(), lastStatusId);
        if ((SharedFlags.isOTSPhase2Enable()) && (status != null) && (status.isCancellationAllowed())) {
            mCancelReturn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores both ids as arguments so onCreate can read them back, including after the fragment is
     * recreated.
     */
    public static ReturnDetailFragment newInstance(String orderId, String returnId) {
        ReturnDetailFragment orderDetailFragment = new ReturnDetailFragment();
        Bundle args = new Bundle();
        args.putString(ORDER_NUMBER_KEY, orderId);
        args.putString(RETURN_ID_KEY, returnId);
        orderDetailFragment.setArguments(args);
        return orderDetailFragment;
    }

    private void updateReceiptView() {
        mReceiptView.updateReturnOrderView(getActivity(), order.getProductTotal(), order.getTotalPrice(), order.getTaxes());
    }

    private void viewOrderDetailClicked() {
        if (listener != null) {
            listener.viewOrderDetail(orderNumber);
        }
    }

    /**
     * Marks the product-list request with its own code and asks for the return's products from the
     * store that fulfilled the order. The result goes to the base class's productListCallback.
     */
    @Override
    protected void callProductListApi(String orderId, String path) {
        apiCodeInProgress = 4008;
        OrderCancelHandler.getInstance().fetchReturnProducts(orderNumber, order.getFullfilledFromStoreNumber(), path, productListCallback);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity becomes the listener only if it implements ReturnDetailListener.
        // Otherwise the close and view-order actions do nothing.
        if (context instanceof ReturnDetailListener) {
            listener = (ReturnDetailListener) context;
        }
    }

    /**
     * The products title toggles the product list, and the view-order button asks the host to open
     * the full order.
     */
    @OnClick
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.products_detail_title) {
            showProductList();
        } else if (i == R.id.tv_view_order) {
            viewOrderDetailClicked();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave orderNumber and returnId null.
        if (getArguments() != null) {
            orderNumber = getArguments().getString(ORDER_NUMBER_KEY);
            returnId = getArguments().getString(RETURN_ID_KEY);
        }
        setShowCrossBtn(true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        listener = null;
    }

    /**
     * Releases the ButterKnife view bindings after the view hierarchy is torn down.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * Stops orderCallback from delivering results while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (orderCallback != null) {
            orderCallback.markInvalid();
        }
    }

    /**
     * Makes the callback valid again. If the details request is still running, it shows the
     * progress dialog and reattaches the callback under code 4007.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (orderCallback != null) {
            orderCallback.markValid();
        }
        if ((apiInProgress2) && (apiCodeInProgress == 4007)) {
            showProgressDialog(true);
            OrderCancelHandler.getInstance().attachRequest(4007, orderCallback);
        }
    }

    /**
     * Saves the loaded order and the list state so a recreated fragment can render without
     * fetching again.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (order != null) {
            outState.putParcelable("ReturnOrderDetail", order);
        }
        // The key is written only while a request is running, so its presence on restore means a
        // request was in flight.
        if (apiInProgress2) {
            outState.putBoolean("isApiInProgress", apiInProgress2);
        }
        outState.putBoolean("isProductListVisible", productListExpanded);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        mRootLayout.setVisibility(View.GONE);
        expandAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.anim_filter_button_open_rotate);
        collapseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.anim_filter_button_close_rotate);
        ((TextView) mProductTitleView.findViewById(R.id.product_deatils_item_title)).setText(R.string.return_products);
        arrowView = mProductTitleView.findViewById(R.id.product_deatils_item_icon);
        View orderStatusGroupView = view.findViewById(R.id.order_status_view_layout);
        orderStatusGroupView.setVisibility(View.VISIBLE);

        // The product-list flag is restored negated rather than as saved.
        if (savedInstanceState != null) {
            order = savedInstanceState.getParcelable("ReturnOrderDetail");
            if (savedInstanceState.containsKey("isApiInProgress")) {
                apiInProgress2 = savedInstanceState.getBoolean("isApiInProgress", false);
                apiCodeInProgress = savedInstanceState.getInt("API_CODE_IN_PROGRESS", -1);
            }
            productListExpanded = !savedInstanceState.getBoolean("isProductListVisible");
        }
        // The restored order is reused only if its order number and web order number match this
        // fragment's ids, ignoring case. Otherwise details are fetched, unless a request is
        // already in flight for onResume to reattach.
        if ((order != null) && (orderNumber.equalsIgnoreCase(order.getOrderNumber())) && (returnId.equalsIgnoreCase(order.getWebOrderNumber()))) {
            updateReturnDetails();
        } else {
            if (!apiInProgress2) {
                fetchReturnDetails2(orderNumber, returnId);
            }
        }
        // Opening the return clears any unread return notification for this return id.
        NotificationStatusManager.getInstance().removeUnreadNotification(NotificationStatusInfo.NOTIFICATION_TYPE_RETURN, returnId);
    }

    /**
     * Builds one ReturnDetail per product, with refund type, returned quantity and refund amount.
     * It passes these to the adapter together with the order's retail item list.
     */
    @Override
    protected void populateList() {
        List<RetailItemCommunication> retailItemCommunications = order.getRetailComList();
        List<Product> dmProductList = order.getProducts();
        List<OrderReturnAdapter.ReturnDetail> returnDetailList = new ArrayList<>();
        for (Product product : dmProductList) {
            OrderReturnAdapter.ReturnDetail re = new OrderReturnAdapter.ReturnDetail();
            re.setRefundTypeId(product.getRefundTypeId());
            re.setQuantityReturned(product.getQuantityReturned());
            re.setRefundAmount(product.getRefundAmount());
            returnDetailList.add(re);
        }
        OrderReturnAdapter adapter = new OrderReturnAdapter(retailItemCommunications, returnDetailList);
        mProducts.setAdapter(adapter);
    }

    /**
     * On first use it creates the dialog and makes cancelling it close the detail screen through
     * the listener. A hide request dismisses only if the dialog is currently showing.
     */
    @Override
    protected void showProgressDialog(boolean shouldShow) {
        if (progressDialog == null) {
            progressDialog = UiUtil.getCustomProgressDialog(getActivity());
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    if (listener != null) {
                        listener.onCloseDetailClicked();
                    }
                }
            });
        }
        if (shouldShow) {
            progressDialog.show();
        } else {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public String getTitle() {
        return getString(R.string.return_details);
    }

    /**
     * Opens the activity for this order number. requireNonNull throws if the fragment is not
     * attached to an activity.
     */
    @OnClick
    public void onClicked() {
        KSAUtils.startSqcHomeActivity(Objects.requireNonNull(getActivity()), orderNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_return_detail, container, false);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Implemented by the host activity to close this screen or to open the order that owns the
     * return.
     */
    public interface ReturnDetailListener {
        void onCloseDetailClicked();

        void viewOrderDetail(String orderNumber);
    }


}
