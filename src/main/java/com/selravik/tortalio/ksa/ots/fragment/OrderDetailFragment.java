/*
 * Shows one order's details: its number, date, total, addresses, status timeline, courier
 * tracking, payment receipt and the cancel, change and return actions. The order comes from one of
 * three places: a JSON OrderResponse passed in the arguments, a temporary copy kept in
 * UserOrderManager across a state save, or a network fetch whose callback stores it in the
 * inherited order field. Each of these paths ends in bindOrderDetails, which fills every section
 * in a fixed order. Within it, updateOrderStatus must run before the customer-response banner and
 * the action lookup, because both read the lastStatusId it sets. Each network request records a
 * request code so onResume can reattach the live callback after a pause, and a successful
 * cancellation is handed to the host activity through CancelOrderListener.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import app.ksa.helper.KsaAppHelper;

import com.google.gson.Gson;
import com.google.zxing.BarcodeFormat;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.util.BaseAppUtil;
import com.selravik.checkout.Order;
import com.selravik.checkout.Product;
import com.selravik.checkout.Status;
import com.selravik.checkout.StatusHistory;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.checkout.adapters.OrderSummaryAdapter;
import com.selravik.tortalio.ksa.ots.OrderStatusView;
import com.selravik.tortalio.ksa.ots.OrderStatusView.OrderStatus;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.StoreHoursUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.NetworkUtil;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.selravik.shared.util.BarcodeGenerator;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.OrderResponse;
import com.mivenix.ots.model.OrderStatusUpdateResponse;

import app.binding.errors.MiscUtils;
import app.orders.cache.OrderCancelHandler;
import app.orders.cache.OtsCacheManager;
import app.orders.cache.UserOrderManager;
import com.mivenix.aws.model.NotificationStatusInfo;
import app.push.NotificationStatusManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class OrderDetailFragment extends BaseOrderDetailFragment implements View.OnClickListener {

    /**
     * ButterKnife binds these view fields in onViewCreated and releases them in onDestroyView, so
     * they may only be touched between those two calls; bindOrderDetails and every helper it calls
     * assume they are bound.
     */
    @BindView(R.id.layout_billing_and_delivery)
    LinearLayout mAddressLayout;
    @BindView(R.id.txt_order_num)
    TextView mOrderNumTv;
    @BindView(R.id.txt_order_date)
    TextView mOrderDateTv;
    @BindView(R.id.txt_order_total_price)
    TextView mOrderTotalPriceTv;
    @BindView(R.id.payment_mode_text)
    TextView mPaymentModeTv;
    @BindView(R.id.payment_mode_icon)
    ImageView mPaymentModIcon;
    @BindView(R.id.status_not_available_msg_layout)
    View mStatusViewUnAvailMsgLayout;
    @BindView(R.id.expected_date_and_time)
    TextView mExpectedDateTimeTv;
    @BindView(R.id.need_customer_response_txt)
    TextView mNeedCustomerResponseTxt;
    @BindView(R.id.need_customer_response_desc_txt)
    TextView mNeedCustomerResponseDescTxt;
    @BindView(R.id.order_status_layout)
    OrderStatusView mOrderStatusView;
    @BindView(R.id.payment_options)
    LinearLayout mPaymentOptions;
    @BindView(R.id.payment_details_layout)
    RelativeLayout mPaymentOptionsLayout;
    @BindView(R.id.payment_detail_title)
    View mPaymentTitleView;
    @BindView(R.id.layout_cancel_and_change_order)
    LinearLayout mCancelAndChangeOrderLayout;
    @BindView(R.id.tv_change_order)
    TextView mChangeOrder;
    @BindView(R.id.tv_cancel_order)
    TextView mCancelOrder;
    @BindView(R.id.tv_return_order)
    TextView mReturnOrder;
    @BindView(R.id.change_and_cancel_order_divider)
    View mChangeAndCancelOrderDivider;
    @BindView(R.id.need_for_cust_resp_layout)
    View mNeedForCustResponseLayout;
    @BindView(R.id.order_detail_main_layout)
    View mRootLayout;
    @BindView(R.id.btn_track_order)
    Button btnTrackOrder;
    @BindView(R.id.tv_courier_no)
    TextView tvCourierNo;
    @BindView(R.id.tv_tracl_no)
    TextView tvTrackNo;
    @BindView(R.id.ll_track_order)
    LinearLayout llTrackOrder;
    @BindView(R.id.ll_track_no)
    LinearLayout llTrackNo;
    @BindView(R.id.ll_track_info)
    LinearLayout llTrackInfo;
    /**
     * Starts true, but bindOrderDetails calls togglePaymentOptions once on every bind, so the
     * payment options first appear collapsed; the restored value in onViewCreated is stored
     * negated for the same reason.
     */
    private boolean paymentOptionsVisible = true;
    /**
     * Arrow icon inside the payment title row, passed to rotate each time togglePaymentOptions
     * runs.
     */
    private View paymentIconView;
    /**
     * Both addresses are copied from the order in bindOrderDetails before the address section is
     * built; the tablet layout compares their ids to decide whether one combined card is enough.
     */
    private UserAddress billingAddress;
    private UserAddress shippingAddress;
    // 101 = collection point, 102 = home delivery
    private int deliveryType;
    /**
     * Customer status id of the history entry flagged as last, or -1 when there is no history or
     * no entry carries that flag; updateOrderStatus resets and sets it, and later steps use it to
     * find the cached Status.
     */
    private int lastStatusId = -1;
    /**
     * Order number from the "order_id" argument; used for the order title, the barcode, the
     * details fetch and clearing the unread notification.
     */
    private String orderId;
    /**
     * Order parsed from the "order_info" argument in onCreate; used only when no order with a
     * matching number is already held and no request is running.
     */
    private Order order2;
    /**
     * Returned by ButterKnife.bind and used in onDestroyView to release the view bindings.
     */
    private Unbinder unbinder;
    // Callbacks
    private final ServiceCallback<OrderResponse> orderDetailsCallback = new ServiceCallback<OrderResponse>() {
        @Override
        public void done(final OrderResponse result, final AppError err, final Exception ex) {
            showProgressDialog(false);
            apiInProgress2 = false;
            apiCodeInProgress = -1;

            // On success the fetched order replaces the inherited order field and the whole screen
            // is rebound; a null or unsuccessful result goes to the shared error dialog instead.
            if (result != null && result.isSuccessful()) {
                order = result.getOrder();
                bindOrderDetails();
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), result);
            }
        }


    };

    /**
     * Makes no network call: it records request code 4009 and fills the product list straight from
     * the order already loaded.
     */
    @Override
    protected void callProductListApi(final String orderNumber, final String firstName) {
        apiCodeInProgress = 4009;
        setProductList(order);
    }

    // Callback for cancel order
    private final ServiceCallback<CancelOrderResponse> cancelOrderCallback = new ServiceCallback<CancelOrderResponse>() {
        @Override
        public void done(final CancelOrderResponse result, final AppError err, final Exception ex) {
            showProgressDialog(false);
            apiInProgress2 = false;
            apiCodeInProgress = -1;
            // Success is passed on only when the host activity implements CancelOrderListener,
            // captured in onAttach; otherwise nothing further happens after the progress bar is
            // hidden.
            if (result != null && result.isSuccessful()) {
                if (cancelOrderListener != null) {
                    cancelOrderListener.onCancelOrderClicked(order, result);
                }
            } else {
                ErrorDialogs.showErrorDialog(getActivity(), result);
            }
        }
    };

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments come from newInstanceWithOrderInfo; a missing or empty "order_info" leaves
        // order2 null, so onViewCreated falls back to a network fetch.
        final Bundle args = getArguments();
        if (args != null) {
            this.orderId = args.getString("order_id");
            if (!TextUtils.isEmpty(args.getString("order_info"))) {
                OrderResponse orderResponse = new Gson().fromJson(args.getString("order_info"), OrderResponse.class);
                order2 = orderResponse.getOrder();
            }
        }
        // The back arrow is turned on here and in onResume, and off again in onStop.
        setShowBackArrowBtn(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_order_details, container, false);
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before every line below, because they read bound views such as the
        // title rows and the status layout.
        unbinder = ButterKnife.bind(this, view);
        // Init Animations
        expandAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.anim_filter_button_open_rotate);
        collapseAnimation = (RotateAnimation) AnimationUtils.loadAnimation(getActivity(), R.anim.anim_filter_button_close_rotate);
        // view product title
        final TextView titleTextView = mProductTitleView.findViewById(R.id.product_deatils_item_title);
        titleTextView.setText(R.string.products);
        arrowView = mProductTitleView.findViewById(R.id.product_deatils_item_icon);
        mProductTitleView.setOnClickListener(this);
        //view payment title
        final TextView paymentTitleTextView = mPaymentTitleView.findViewById(R.id.product_deatils_item_title);
        paymentTitleTextView.setText(R.string.payment_details);
        paymentIconView = mPaymentTitleView.findViewById(R.id.product_deatils_item_icon);
        mPaymentTitleView.setOnClickListener(this);
        // Marks the payment title selected to match the flag as it stands before any bind flips
        // it.
        mPaymentTitleView.setSelected(paymentOptionsVisible);
        mCancelOrder.setOnClickListener(this);
        mChangeOrder.setOnClickListener(this);
        view.findViewById(R.id.order_status_view_layout).setVisibility(View.VISIBLE);
        // On re-creation the order is taken back from UserOrderManager and the temporary slot is
        // emptied at once, so the same copy is not read again by a later restore.
        if (savedInstanceState != null) {
            if (savedInstanceState.getBoolean("isOrderSavedTemporay", false)) {
                order = UserOrderManager.getInstance().getTempOrder();
                UserOrderManager.getInstance().saveTempOrder(null);
            }
            if (savedInstanceState.containsKey("isApiInProgress")) {
                apiInProgress2 = savedInstanceState.getBoolean("isApiInProgress", false);
                apiCodeInProgress = savedInstanceState.getInt("API_CODE_IN_PROGRESS", -1);
            }
            // Both flags are read negated because binding flips them once more; for payment, a
            // saved true becomes false here, and togglePaymentOptions in bindOrderDetails turns it
            // back to true.
            productListExpanded = !savedInstanceState.getBoolean("isProductListVisible");
            paymentOptionsVisible = !savedInstanceState.getBoolean("isPaymentReceiptVisible");
        }
        // An order already held is bound only if its number matches orderId, ignoring case.
        // Otherwise, while no request is running, the argument order is used or a fetch starts; if
        // a request is still running nothing starts here and onResume reattaches to it.
        if (order != null && orderId.equalsIgnoreCase(order.getOrderNumber())) {
            bindOrderDetails();
        } else {
            if (!apiInProgress2) {
                if (order2 != null) {
                    this.order = order2;
                    bindOrderDetails();
                } else {
                    fetchOrderDetails2(orderId);
                }
            }
        }
        // Clears the unread OTS notification for this order once its details are opened.
        NotificationStatusManager.getInstance().removeUnreadNotification(NotificationStatusInfo.NOTIFICATION_TYPE_OTS, orderId);

    }


    /**
     * The order itself is parked in UserOrderManager rather than in the bundle, and only a boolean
     * marker is written for onViewCreated to check. The busy flag is written only while a request
     * runs, so its absence means no request was running.
     */
    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        if (order != null) {
            // Save order to cache
            UserOrderManager.getInstance().saveTempOrder(order);
            outState.putBoolean("isOrderSavedTemporay", true);
        } else {
            outState.putBoolean("isOrderSavedTemporay", false);
        }
        if (apiInProgress2) {
            outState.putBoolean("isApiInProgress", apiInProgress2);
        }
        outState.putBoolean("isProductListVisible", productListExpanded);
        outState.putBoolean("isPaymentReceiptVisible", paymentOptionsVisible);
    }

    /**
     * Chooses the two-column tablet layout or the single phone column; the delivery type then
     * decides which cards are added.
     */
    private void setupAddressSection(final int deliveryType) {
        final LayoutInflater inflater = LayoutInflater.from(getActivity());
        final View rootView = getView();
        if (UiUtil.isTablet(getActivity())) {
            addTabletAddresses(inflater, rootView, deliveryType);
        } else {
            addPhoneAddresses(inflater, deliveryType);
        }
    }

    /**
     * Home delivery shows only the delivery address. Otherwise the collection point card, the
     * billing address titled as customer information and, unless BaseAppUtil.isLocker reports the
     * pickup type as a locker, an order barcode are stacked in the address layout.
     */
    private void addPhoneAddresses(final LayoutInflater inflater, final int deliveryType) {
        if (102 == deliveryType) {
            final String text = getString(R.string.delivery_address);
            addAddressView(inflater, shippingAddress, text, mAddressLayout);
        } else {
            addCollectionPointView(inflater, shippingAddress, mAddressLayout);
            addAddressView(inflater, billingAddress, getString(R.string.customer_information), mAddressLayout);
            if(!BaseAppUtil.isLocker(order.getOcpType())){
                addBarcodeView(inflater, orderId, mAddressLayout);
            }
        }
    }

    /**
     * The right column is emptied before cards are added, so a rebind does not stack duplicates.
     * For home delivery, matching shipping and billing ids give one card with the combined title,
     * and the bottom row is hidden. For collection, the right column holds the pickup card and
     * billing address and the bottom row holds the barcode.
     */
    private void addTabletAddresses(final LayoutInflater inflater, final View rootView, final int deliveryType) {
        final LinearLayout leftLayout = rootView.findViewById(com.exponea.sdk.R.id.left);
        LinearLayout rightLayout = rootView.findViewById(com.exponea.sdk.R.id.right);
        final LinearLayout bottomLayout = rootView.findViewById(com.exponea.sdk.R.id.bottom);
        if (102 == deliveryType) {
            String text;
            if (shippingAddress.getId().equalsIgnoreCase(billingAddress.getId())) {
                text = getString(R.string.delivery_and_billing_address);
                rightLayout.removeAllViews();
                addAddressView(inflater, shippingAddress, text, rightLayout);
            } else {
                rightLayout.removeAllViews();
                text = getString(R.string.delivery_address);
                addAddressView(inflater, shippingAddress, text, rightLayout);
            }
            bottomLayout.setVisibility(View.GONE);
        } else {
            rightLayout.removeAllViews();
            bottomLayout.removeAllViews();
            addCollectionPointView(inflater, shippingAddress, rightLayout);
            addAddressView(inflater, billingAddress, getString(R.string.customer_information), rightLayout);
            if(!BaseAppUtil.isLocker(order.getOcpType())){
                addBarcodeView(inflater, orderId, bottomLayout);
            }
        }
    }

    /**
     * Fills a pickup point card. Example: area text "North" and address "Street 5" become the two
     * lines "North" and "Street 5"; when both are empty the address line is hidden. The map link
     * appears only when both coordinates are non-empty, and the click handler checks them again
     * before opening a map through ACTION_VIEW.
     */
    private static void addCollectionPointView(final LayoutInflater inflater, final UserAddress userAddress, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.collection_point_address, container, false);
        final TextView addressNameView = view.findViewById(R.id.collection_point_row_name_txt_view);
        addressNameView.setText(userAddress.getCollectionPointName());
        final TextView addressView = view.findViewById(R.id.collection_point_row_address_txt_view);
        final String collectionPointAddress = userAddress.getDisplayAreaCityDistrict();
        String address = userAddress.getCollectionPointAddress();
        if (!TextUtils.isEmpty(collectionPointAddress)) {
            address = collectionPointAddress + "\n" + address;
        }
        if (TextUtils.isEmpty(address)) {
            addressView.setVisibility(View.GONE);
        } else {
            addressView.setText(address);
        }
        TextView mapView = view.findViewById(R.id.view_loc_map);
        if (!TextUtils.isEmpty(userAddress.getGeoInfoLat()) && !TextUtils.isEmpty(userAddress.getGeoInfoLong())) {
            mapView.setVisibility(View.VISIBLE);
        } else {
            mapView.setVisibility(View.GONE);
        }
        mapView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (!TextUtils.isEmpty(userAddress.getGeoInfoLat())
                        && !TextUtils.isEmpty(userAddress.getGeoInfoLong())) {
                    // Latitude and longitude are inserted into the query as text, exactly as the
                    // address stores them.
                    final String geoCode = String.format("http://maps.google.com/maps?q=loc:%s,%s",
                            userAddress.getGeoInfoLat(), userAddress.getGeoInfoLong());
                    final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(geoCode));
                    view.getContext().startActivity(intent);
                }
            }
        });

        container.addView(view);
    }

    /**
     * Shows progress, marks the request busy and records code 4004, so onResume can reattach
     * orderDetailsCallback after a pause. The session key is sent only for a logged-in user and is
     * null otherwise. With no connection only a network toast appears, and nothing is marked busy.
     */
    private void fetchOrderDetails2(final String orderId) {
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            showProgressDialog(true);
            apiInProgress2 = true;
            final User user = UserService.getInstance().getUser();
            String sessionKey = null;
            if (user.isLoggedIn()) {
                sessionKey = user.getSessionKey();
            }
            // Order details request code
            apiCodeInProgress = 4004;
            OrderCancelHandler.getInstance().fetchOrderDetails(orderId, sessionKey, orderDetailsCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Follows the same pattern as the details fetch, but under code 4010 with cancelOrderCallback;
     * for a user who is not logged in, both the user id and the session key are null. onClick
     * passes the order's own number, not orderId.
     */
    private void cancelFullOrder(final String orderId) {
        if (NetworkUtil.isConnectionAvailable(getActivity())) {
            showProgressDialog(true);
            apiInProgress2 = true;
            final User user = UserService.getInstance().getUser();
            String sessionKey = null;
            String userId = null;
            if (user.isLoggedIn()) {
                sessionKey = user.getSessionKey();
                userId = user.getUserId();
            }
            // Full order cancellation request code
            apiCodeInProgress = 4010;
            OrderCancelHandler.getInstance().createFullOrderCancellation(orderId, userId, sessionKey, cancelOrderCallback);
        } else {
            UiUtil.showNetworkToast(getActivity(), false);
        }
    }

    /**
     * Builds an address card. The name joins the first and last names with one space, or uses
     * either alone if the other is empty. The street and area lines appear only for home delivery;
     * the phone and email lines are added for both types. Each line starts on a new line only when
     * text comes before it. An empty result hides the address text, and the coordinate line is
     * always hidden.
     */
    private void addAddressView(final LayoutInflater inflater, final UserAddress userAddress, final String type, final ViewGroup container) {
        final View view = inflater.inflate(R.layout.delivery_billing_address, container, false);
        final TextView typeTextView = view.findViewById(com.exponea.sdk.R.id.title);
        typeTextView.setText(type);

        String name = "";
        if (!TextUtils.isEmpty(userAddress.getFirstName())) {
            name = name + userAddress.getFirstName();
        }
        if (!TextUtils.isEmpty(userAddress.getLastName())) {
            if (!TextUtils.isEmpty(name)) {
                name += " ";
            }
            name = name + userAddress.getLastName();
        }
        final TextView nameTextView = view.findViewById(R.id.name_txt);
        nameTextView.setText(name);

        String address = "";
        // Reads the deliveryType field rather than a parameter, so bindOrderDetails must set it
        // before any address card is built.
        if (102 == deliveryType) {
            if (!TextUtils.isEmpty(userAddress.getAddress1())) {
                address = address + userAddress.getAddress1();
            }
            final String displayAreaCityDistrict = userAddress.getDisplayAreaCityDistrict();
            if (!TextUtils.isEmpty(displayAreaCityDistrict)) {
                if (!TextUtils.isEmpty(address)) {
                    address += "\n";
                }
                address = address + displayAreaCityDistrict;
            }
        }
        final String primaryPhoneNumber = userAddress.getPrimaryPhoneNumber();
        if (!TextUtils.isEmpty(primaryPhoneNumber)) {
            if (!TextUtils.isEmpty(address)) {
                address += "\n";
            }
            address = address + primaryPhoneNumber;
        }
        final String email = userAddress.getEmail();
        if (!TextUtils.isEmpty(email)) {
            if (!TextUtils.isEmpty(address)) {
                address += "\n";
            }
            address = address + email;
        }
        final TextView addressTextView = view.findViewById(R.id.address_txt);

        if (TextUtils.isEmpty(address)) {
            addressTextView.setVisibility(View.GONE);
        } else {
            addressTextView.setText(address);
        }

        final TextView latLongTxtView = view.findViewById(R.id.lat_long_txt);
        latLongTxtView.setVisibility(View.GONE);
        container.addView(view);
    }

    /**
     * onCreate parses orderInfo with Gson as a JSON OrderResponse; pass null or an empty string to
     * make the fragment fetch the order instead.
     */
    public static OrderDetailFragment newInstanceWithOrderInfo(final String orderId, final String orderInfo) {
        final OrderDetailFragment fragment = new OrderDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putString("order_id", orderId);
        bundle.putString("order_info", orderInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public String getTitle() {
        return getString(R.string.order_details);
    }

    @OnClick(R.id.btn_return)
    public void onClicked() {
        // Starts the return flow for this order number; requireNonNull throws if the fragment is
        // no longer attached to an activity.
        KSAUtils.startSqcHomeActivity((Activity) Objects.requireNonNull(getActivity()),orderId);
    }

    @Override
    protected void populateList() {
        // Only products with assembly selected go into the set and the map, both keyed by article
        // number; a repeated article number keeps the later product in the map. The adapter still
        // receives the full retail item list alongside them.
        List<RetailItemCommunication> retailComList = order.getRetailComList();
        Set<String> orderProducts = new HashSet<String>();
        HashMap<String, Product> productsHashMap = new HashMap<String, Product>();
        List<Product> products = order.getProducts();
        for (Product temp : products) {
            if (temp.getIsAssemblySelected()) {
                productsHashMap.put(temp.getArticleNum(), temp);
                orderProducts.add(temp.getArticleNum());
            }
        }

        final OrderSummaryAdapter orderSummaryAdapter = new OrderSummaryAdapter(retailComList, orderProducts, productsHashMap);
        mProducts.setAdapter(orderSummaryAdapter);
    }

    @Override
    public void onResume() {
        // Callbacks are marked valid here and invalid in onPause. If a request is recorded as
        // busy, its progress bar is shown again and the current callback is attached to the
        // running request by its code; codes other than 4004 and 4010 are not reattached.
        setShowBackArrowBtn(true);
        super.onResume();
        if (orderDetailsCallback != null) {
            orderDetailsCallback.markValid();
        }
        if (cancelOrderCallback != null) {
            cancelOrderCallback.markValid();
        }
        if (apiInProgress2) {
            switch (apiCodeInProgress) {
                case 4004:
                    showProgressDialog(true);
                    // Attach current call back with on going call.
                    OrderCancelHandler.getInstance().attachRequest(4004, orderDetailsCallback);
                    break;
                case 4010:
                    showProgressDialog(true);
                    OrderCancelHandler.getInstance().attachRequest(4010, cancelOrderCallback);
                    break;
                default:
                    break;
            }

        }
        // The toolbar background is set to white on each resume.
        changeToolBarBGColor(R.color.white);
    }

    @Override
    protected void showProgressDialog(final boolean showProgress) {
        // The host draws the progress bar and is cast to ToolbarActivity; requireNonNull throws
        // when the fragment is detached.
        final ToolbarActivity activity = (ToolbarActivity) getActivity();
        Objects.requireNonNull(activity).showProgressBar(showProgress);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (orderDetailsCallback != null) {
            orderDetailsCallback.markInvalid();
        }
        if (cancelOrderCallback != null) {
            cancelOrderCallback.markInvalid();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this call the bound view fields must not be used until the next onViewCreated.
        unbinder.unbind();
    }

    @Override
    public void onStop() {
        super.onStop();
        setShowBackArrowBtn(false);
    }

    /**
     * Fills every section from the order field and expects a non-null order and bound views. The
     * order of steps matters: deliveryType is set before the address, tracking and receipt code
     * reads it, and updateOrderStatus runs before showNeedCustomerResponse and the cancel/change
     * lookup, which both use lastStatusId.
     */
    private void bindOrderDetails() {
        mRootLayout.setVisibility(View.VISIBLE);
        mOrderNumTv.setText(getString(R.string.order, orderId));
        // A date of zero or less hides the date line. A negative total hides the price line, while
        // a total of zero is still shown.
        if (order.getOrderDate() > 0L) {
            String orderDatePrefix = StoreHoursUtil.getFormattedDateAndTimeIn12HourFormat(order.getOrderDate());
            mOrderDateTv.setText(getString(R.string.date_title, orderDatePrefix));
        } else {
            mOrderDateTv.setVisibility(View.GONE);
        }
        if (order.getTotalPrice() < 0.0F) {
            mOrderTotalPriceTv.setVisibility(View.GONE);
        } else {
            mOrderTotalPriceTv.setText(getString(R.string.total_price, UiUtil.getFractionDigitsFormattedPrice(order.getTotalPrice())));
        }
        String deliveryCode = null;
        if (order.getShippingInfo() != null && !TextUtils.isEmpty(order.getShippingInfo().getDeliveryCode())) {
            deliveryCode = order.getShippingInfo().getDeliveryCode().trim();
        }
        billingAddress = order.getBillingAddress();
        shippingAddress = order.getShippingAddress();
        // Example: the delivery code " col7 " trims to "col7" and upper-cases to "COL7", which
        // starts with "COL", giving collection type 101. A missing or empty code gives home
        // delivery, 102.
        if (!TextUtils.isEmpty(deliveryCode) && deliveryCode.toUpperCase().startsWith("COL")) {
            deliveryType = 101;
        } else {
            deliveryType = 102;
        }
        setupAddressSection(deliveryType);
        updateOrderStatus();
        addTrackOrderView();
        showNeedCustomerResponse();
        // Update product list
        final List<RetailItemCommunication> retailItems = order.getRetailComList();
        // The product list is filled only when retail items exist; otherwise it is left as it was.
        if (retailItems != null && !retailItems.isEmpty()) {
            setProductList(order);
        }
        String paymentOption = null;
        if (order.getPaymentOption() != null) {
            paymentOption = (order.getPaymentOption().getPaymentType());
        }
        // The payment section is hidden when the order has no payment option or its type is empty;
        // otherwise the name and icon come from the shared helpers for that type.
        if (TextUtils.isEmpty(paymentOption)) {
            mPaymentOptionsLayout.setVisibility(View.GONE);
        } else {
            mPaymentOptionsLayout.setVisibility(View.VISIBLE);
            mPaymentModeTv.setText(KSAUtils.getPaymentOptionName(paymentOption, getActivity()));
            mPaymentModIcon.setVisibility(View.VISIBLE);
            mPaymentModIcon.setImageResource(MiscUtils.getPaymentIcons(paymentOption));
        }
        // The receipt is refreshed first. togglePaymentOptions then flips paymentOptionsVisible
        // once, which is why both the initial and the restored values are inverted.
        updatePaymentReceipt();
        togglePaymentOptions();
        toggleProductListVisibility();
        // For Cancel and Change order
        // Check if cancellation is allowed at status.
        final Status status = OtsCacheManager.getInstance().getStatus(order.getDocumentType(), lastStatusId);
        // Cancel, change and return actions appear only when the phase-2 flag is on and the status
        // of the last entry allows at least one of them. If cancel or change is missing, the
        // divider between them is hidden.
        // Return needs both the status permission and the global return flag.
        final boolean isReturnNeed = null != status && status.isReturnAllowed()
                && SharedFlags.isOrderReturnAllowed();
        if (SharedFlags.isOTSPhase2Enable() && null != status
                && (status.isCancellationAllowed() || status.isChangeAllowed() || isReturnNeed)) {
            mCancelAndChangeOrderLayout.setVisibility(View.VISIBLE);
            // Allowed actions are also written onto the order through setIsCancelAllowed and
            // setIsChangeAllowed; this code only ever sets them to true.
            if (status.isCancellationAllowed()) {
                mCancelOrder.setVisibility(View.VISIBLE);
                order.setIsCancelAllowed(true);
            } else {
                mCancelOrder.setVisibility(View.GONE);
                mChangeAndCancelOrderDivider.setVisibility(View.GONE);
            }
            if (status.isChangeAllowed()) {
                mChangeOrder.setVisibility(View.VISIBLE);
                order.setIsChangeAllowed(true);
            } else {
                mChangeOrder.setVisibility(View.GONE);
                mChangeAndCancelOrderDivider.setVisibility(View.GONE);
            }
            if (isReturnNeed) {
                mReturnOrder.setVisibility(View.VISIBLE);
            }
        }

        // The track button opens the order's tracking URL in an outside app; the listener is set
        // again on every bind.
        btnTrackOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                UiUtil.launchExternalApplication(getContext(), order.getTrackingURL());
            }
        });

    }

    /**
     * Finds the first cached status whose key equals lastStatusId and which needs the customer,
     * and puts its name and response text in the banner. With no cached response, no status list
     * or no match, the banner is left unchanged. When lastStatusId is -1, only a status keyed -1
     * could match.
     */
    private void showNeedCustomerResponse() {
        OrderStatusUpdateResponse response = OtsCacheManager.getInstance().getOrderStatus();
        if (null != response) {
            List<Status> statuses = response.getStatuses();
            if (null != statuses) {
                int lastStatus = lastStatusId;
                for (Status status : statuses) {
                    if (status.getKey() == lastStatus && status.isNeedCustomer()) {
                        mNeedForCustResponseLayout.setVisibility(View.VISIBLE);
                        mNeedCustomerResponseTxt.setText(status.getDisplayName());
                        mNeedCustomerResponseDescTxt.setText(status.getNeedCustomerResponse());
                        break;
                    }
                }
            }
        }
    }

    /**
     * If the product list is already expanded, the change screen opens at once. Otherwise
     * openChangeOrderOnLoad is set and the product list is fetched first through the inherited
     * fetchProductList.
     */
    private void changeOrder() {
        if (productListExpanded) {
            launchChangeOrderActivity();
        } else {
            openChangeOrderOnLoad = true;
            fetchProductList(orderId);
        }
    }

    /**
     * Flips the flag, passes 500 to the inherited rotate for the arrow, and shows or hides the
     * options to match. It runs on each title click and once per bind.
     */
    private void togglePaymentOptions() {
        paymentOptionsVisible = !paymentOptionsVisible;
        rotate(paymentOptionsVisible, 500, paymentIconView);
        mPaymentTitleView.setSelected(paymentOptionsVisible);
        if (paymentOptionsVisible) {
            mPaymentOptions.setVisibility(View.VISIBLE);
        } else {
            mPaymentOptions.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the view is gone or no order is held; deliveryType is passed so the
     * receipt is drawn for the right delivery kind.
     */
    private void updatePaymentReceipt() {
        //load payment receipt
        final View view = getView();
        if (view != null && order != null) {
            PaymentReceiptView paymentReceiptView = view.findViewById(R.id.payment_receipt_view);
            paymentReceiptView.updateOrderDetailView(getActivity(), order.getShippingInfo(), order.getTotalPrice(),
                    order.getTotalDiscount(), order.getTaxes(), order.getProductTotal(), order.getTotalCouponsAmount(),
                    order.getRedeemedPoint(), order.getRewardLoyaltyPoint(), order.getTotalInstantDiscount(), deliveryType, order.isServiceFeesEnabled(), order.getRefundAmount());

        }
    }

    /**
     * Builds the timeline in list order from the history entries flagged for the app. The entry
     * flagged last gets completion 3 and sets lastStatusId; entries before it get 2 and entries
     * after it get 1. Example: last-flags no, yes, no give 2, 3, 1. If no entry is flagged last,
     * every shown entry gets 2 and lastStatusId stays -1.
     */
    private void updateOrderStatus() {
        final List<StatusHistory> statusHistoryList = order.getStatusHistory();
        lastStatusId = -1;
        String time = "";
        if (statusHistoryList != null && !statusHistoryList.isEmpty()) {
            final ArrayList<OrderStatus> orderStatuses = new ArrayList<OrderStatus>();
            for (int i = 0; i < statusHistoryList.size(); i++) {
                final StatusHistory statusHistory = statusHistoryList.get(i);
                if (statusHistory.isShowInApp()) {
                    final OrderStatus status = new OrderStatus();
                    status.setStatusViewType(statusHistory.getApplicationIconId());
                    // Picks the English or Arabic description for the current locale; an empty
                    // value becomes "" so trim has a string to work on.
                    String statusHistoryText = KsaAppHelper.getCurrentLocalValue(statusHistory.getOrderStatusCustomerDescriptionEnglish(), statusHistory.getOrderStatusCustomerDescriptionArabic());
                    if (TextUtils.isEmpty(statusHistoryText)) {
                        statusHistoryText = "";
                    }
                    status.setName(statusHistoryText.trim());
                    // Completion status: 3 = completed, 2 = current, 1 = future
                    if (statusHistory.isLastStatus()) {
                        status.setCompletionStatus(3);
                        lastStatusId = statusHistory.getOrderStatusCustomerId();
                    } else if (lastStatusId == -1) {
                        status.setCompletionStatus(2);
                    } else {
                        status.setCompletionStatus(1);
                    }
                    // For "Delivered" and "Picked up", compared ignoring case on the English
                    // description, the change date is shown only on the last entry; every other
                    // shown entry always carries its date.
                    if (statusHistory.getOrderStatusCustomerDescriptionEnglish().equalsIgnoreCase("Delivered")
                            || statusHistory.getOrderStatusCustomerDescriptionEnglish().equalsIgnoreCase("Picked up")) {
                        if (statusHistory.isLastStatus()) {
                            String dateTime = StoreHoursUtil.getFormattedDateAndTime(statusHistory.getStatusChangeDate());
                            status.setDateAndTime(dateTime);
                        }
                    } else {
                        String dateTime = StoreHoursUtil.getFormattedDateAndTime(statusHistory.getStatusChangeDate());
                        status.setDateAndTime(dateTime);
                    }
                    orderStatuses.add(status);
                }
            }
            String refundMessage = null;
            // The refund flag is a Boolean object, so null counts as not in progress; when it is
            // true, the message shows the formatted refund amount.
            if (order.isRefundPaymentInProcess() != null && order.isRefundPaymentInProcess()){
                refundMessage = getString(R.string.refund_in_progress, UiUtil.getFormattedPrice(order.getRefundAmount()));
            }
            mOrderStatusView.setStatusArray(orderStatuses.toArray(new OrderStatus[orderStatuses.size()]), refundMessage);
        } else {
            // With no history, the timeline is hidden and the unavailable message is shown with
            // the expected slot. If the formatted date is empty, the line is hidden but its text
            // is still set; the time part defaults to an empty string.
            mOrderStatusView.setVisibility(View.GONE);
            mStatusViewUnAvailMsgLayout.setVisibility(View.VISIBLE);
            TimeSlot dateTimeslot = order.getTimeslot();
            if (null != dateTimeslot && !TextUtils.isEmpty(dateTimeslot.getDate())) {
                String dat = KSAUtils.getFormattedDate(dateTimeslot);
                String formattedTime = KSAUtils.getFormattedTime(dateTimeslot);
                if (!TextUtils.isEmpty(formattedTime)) {
                    time = formattedTime;
                }
                if (TextUtils.isEmpty(dat)) {
                    mExpectedDateTimeTv.setVisibility(View.GONE);
                }
                mExpectedDateTimeTv.setText(getString(R.string.expected_delivery_date_time,
                        dat, time));
            } else {
                mExpectedDateTimeTv.setVisibility(View.GONE);
            }
        }

    }

    /**
     * The view is inflated with the address layout only for layout parameters, then added to the
     * container passed in. The barcode encodes orderId as CODE_39, sized from two dimension
     * resources cast to whole pixels.
     */
    private void addBarcodeView(final LayoutInflater inflater, final String orderId, final ViewGroup layout) {
        final View view = inflater.inflate(R.layout.barcode_authentication_view, mAddressLayout, false);
        final ImageView barcodeImgView = view.findViewById(R.id.barcode_img);
        layout.addView(view);
        int width = (int) getResources().getDimension(R.dimen.size_280);
        int height = (int) getResources().getDimension(R.dimen.size_60);
        final Bitmap barcodeBitmap = BarcodeGenerator.createBarcode(orderId, BarcodeFormat.CODE_39, width, height, true, 0);
        barcodeImgView.setImageBitmap(barcodeBitmap);
    }

    /**
     * The block is hidden for collection orders or when the fragment is detached. With a service
     * provider, the button is enabled in dark text and the courier name is shown. The tracking
     * number row needs a number, and the link row needs both a number and a URL. Without a
     * provider, the block is hidden and the button disabled in grey.
     */
    public void addTrackOrderView() {
        if (deliveryType == 101 || getActivity() == null) {
            llTrackOrder.setVisibility(View.GONE);
        } else {
            btnTrackOrder.setText(getActivity().getResources().getString(R.string.track_order));
            if (!TextUtils.isEmpty(order.getServiceProvider())) {
                btnTrackOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_111111));
                btnTrackOrder.setEnabled(true);
                tvCourierNo.setText(order.getServiceProvider());
                llTrackOrder.setVisibility(View.VISIBLE);
                if (!TextUtils.isEmpty(order.getTrackingNumber())) {
                    llTrackNo.setVisibility(View.VISIBLE);
                    tvTrackNo.setText(order.getTrackingNumber());
                    if (!TextUtils.isEmpty(order.getTrackingURL())) {
                        llTrackInfo.setVisibility(View.VISIBLE);
                    } else {
                        llTrackInfo.setVisibility(View.GONE);
                    }
                } else {
                    llTrackNo.setVisibility(View.GONE);
                    llTrackInfo.setVisibility(View.GONE);
                }
            } else {
                llTrackOrder.setVisibility(View.GONE);
                btnTrackOrder.setTextColor(ContextCompat.getColor(getActivity(), R.color.color_929292));
                btnTrackOrder.setEnabled(false);
            }
        }
    }
    /**
     * Host activity when it implements CancelOrderListener; set in onAttach, cleared in onDestroy,
     * and null otherwise.
     */
    private CancelOrderListener cancelOrderListener;
    @Override
    public void onClick(final View view) {
        // Handles the title rows and the cancel and change labels registered in onViewCreated; the
        // cancel case starts the full cancellation request directly.
        switch (view.getId()) {
            case R.id.products_detail_title:
                showProductList();
                break;
            case R.id.payment_detail_title:
                togglePaymentOptions();
                break;
            case R.id.tv_cancel_order:
                cancelFullOrder(order.getOrderNumber());
                break;
            case R.id.tv_change_order:
                changeOrder();
                break;
            default:
        }
    }

    /**
     * Only a host that implements the interface is kept, so only such a host receives cancellation
     * results.
     */
    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        if (context instanceof CancelOrderListener) {
            cancelOrderListener = (CancelOrderListener) context;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        cancelOrderListener = null;
    }

    /**
     * Implemented by the host activity to receive the order and the server response after a
     * successful full cancellation.
     */
    public interface CancelOrderListener {

        void onCancelOrderClicked(Order order, CancelOrderResponse cancelOrderResponse);

    }
}
