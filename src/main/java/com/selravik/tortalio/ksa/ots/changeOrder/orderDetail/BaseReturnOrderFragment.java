/*
 * Builds a read-only summary of a return order: the order info, handed in as a parcelable under
 * "DATA", is shown as address, collection-point and time-slot cards above a product list. onCreate
 * reads the order, then onViewCreated binds the views, adds the cards and attaches an
 * OrderSummaryAdapter. Phones stack every card in mAddressAndTimeLayout; tablets spread them over
 * left, right and bottom containers. Which cards appear depends on whether the delivery type is
 * 102, whether the delivery and billing address ids match, and whether a time slot is available.
 * Subclasses supply productList, productMap and selectedItems, which the adapter reads once the
 * view exists.
 */
package com.selravik.tortalio.ksa.ots.changeOrder.orderDetail;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.CollectionPoints;
import com.selravik.checkout.KSAMComOrderInfo;
import com.selravik.checkout.Product;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.checkout.adapters.OrderSummaryAdapter;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the order data and view bindings shared by return-order screens. Subclasses decide which
 * products are listed and selected.
 */
public abstract class BaseReturnOrderFragment extends BaseCompactFragment {

    /**
     * Source list for the summary. It has to be filled before onViewCreated, because
     * getProductList copies every entry from it at that point.
     */
    protected ArrayList<RetailItemCommunication> productList;
    /**
     * Passed unchanged to the adapter the first time initData runs, so it must be ready by then.
     */
    protected HashMap<String, Product> productMap;
    protected KSAMComOrderInfo orderInfo;
    /**
     * The same set object is handed to OrderSummaryAdapter, so the fragment and the adapter work
     * on one selection.
     */
    protected Set<String> selectedItems = new HashSet<>();

    /**
     * Read once, when the fragment object is constructed.
     */
    protected final String languageCode = AppConfigManager.getInstance().getLanguageCode();
    /**
     * Set in onViewCreated and released in onDestroyView. The binding throws if it is unbound
     * twice.
     */
    private Unbinder unbinder;

    @BindView(R.id.address_and_time_layout) protected LinearLayout mAddressAndTimeLayout;
    @BindView(R.id.list) RecyclerView mRecyclerView;
    @BindView(R.id.payment_receipt_view) protected PaymentReceiptView mReceiptView;

    private OrderSummaryAdapter adapter;

    /**
     * Without arguments orderInfo stays null, and the address-building methods later dereference
     * it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            orderInfo = getArguments().getParcelable("DATA");
        }
    }

    @Override
    public String getTitle() {
        return null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding has to happen before addAddress and the RecyclerView setup, because both use the
        // bound fields.
        unbinder = ButterKnife.bind(this, view);
        LayoutInflater layoutInflater =  LayoutInflater.from(getActivity());
        addAddress(layoutInflater, view);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Gives the adapter a fresh copy of productList rather than the field itself.
        initData(getProductList());
    }

    /**
     * Picks the card layout by device type. The tablet layout needs the root view to find its
     * three column containers.
     */
    protected void addAddress(LayoutInflater layoutInflater, View view) {
        if (UiUtil.isTablet(getActivity())) {
            addAddressesForTablet(layoutInflater, view);
        } else {
            addDeliveryAndBillingAddresses(layoutInflater);
        }
    }

    /**
     * Phone layout: cards are appended to mAddressAndTimeLayout in reading order, top to bottom.
     */
    private void addDeliveryAndBillingAddresses(LayoutInflater layoutInflater) {
        boolean isSameDeliveryBillingAddress = false;
        String title = getString(R.string.delivery_address);
        // Example: with type 102, delivery id "A1" and billing id "a1", equalsIgnoreCase matches.
        // A single "delivery and billing" card is shown and no separate billing card is added. Any
        // type other than 102 takes the collection-point branch.
        if (orderInfo.getDeliveryType() == 102) {
            if (orderInfo.getDeliveryAddress().getId().equalsIgnoreCase(orderInfo.getBillingAddress().getId())) {
                title = getString(R.string.delivery_and_billing_address);
                isSameDeliveryBillingAddress = true;
            }
            getAddressView(layoutInflater, orderInfo.getDeliveryAddress(), title);

            if (!isSameDeliveryBillingAddress) {
                getAddressView(layoutInflater, orderInfo.getBillingAddress(), getString(R.string.billing_address));
            }

            if (orderInfo.isAvailableTimeSlot()) {
                addTimeSlotView(layoutInflater, orderInfo.getSelectedTimeSlot(), getString(R.string.delivery_date_and_time), true, true);
            }
        } else {
            // Non-102 order: collection point first, then the optional collection time slot, then
            // the billing address last.
            title = getString(R.string.billing_address);
            // collection point
            addCollectionPointView(layoutInflater, orderInfo.getCollectionPoints());
            //  time slot
            if (orderInfo.isAvailableTimeSlot()) {
                // Passing false for isDelivery fills the contact text, and passing false for
                // hasNextItems hides the separator.
                addTimeSlotView(layoutInflater, orderInfo.getSelectedTimeSlot(), getString(R.string.collection_date_and_time), false, false);
            }
            // billing address
            getAddressView(layoutInflater, orderInfo.getBillingAddress(), title);
        }
    }

    /**
     * Tablet layout across three containers. Example for type 102 with different addresses:
     * delivery goes left, billing goes right, and the time slot goes bottom or bottom is hidden.
     * If the addresses match, the time slot takes the right column and bottom is hidden. The
     * column ids come from another library's R class.
     */
    private void addAddressesForTablet(LayoutInflater layoutInflater, final View parentView) {
        final LinearLayout left = parentView.findViewById(com.exponea.sdk.R.id.left);
        final LinearLayout right = parentView.findViewById(com.exponea.sdk.R.id.right);
        final LinearLayout bottom = parentView.findViewById(com.exponea.sdk.R.id.bottom);
        boolean isSameDeliveryBillingAddress = false;
        String title = getString(R.string.delivery_address);
        if (orderInfo.getDeliveryType() == 102) {
            if (orderInfo.getDeliveryAddress().getId().equalsIgnoreCase(orderInfo.getBillingAddress().getId())) {
                title = getString(R.string.delivery_and_billing_address);
                isSameDeliveryBillingAddress = true;
            }
            getAddressViewTab(layoutInflater, orderInfo.getDeliveryAddress(), title, left);

            if (!isSameDeliveryBillingAddress) {
                getAddressViewTab(layoutInflater, orderInfo.getBillingAddress(), getString(R.string.billing_address), right);
                if (orderInfo.isAvailableTimeSlot()) {
                    addTimeSlotViewTo(layoutInflater, orderInfo.getSelectedTimeSlot(), getString(R.string.delivery_date_and_time), true, true,
                            bottom);
                } else {
                    bottom.setVisibility(View.GONE);
                }
            } else {
                if (orderInfo.isAvailableTimeSlot()) {
                    addTimeSlotViewTo(layoutInflater, orderInfo.getSelectedTimeSlot(), getString(R.string.delivery_date_and_time), true, true,
                            right);
                } else {
                    // Hides the divider with the right column, so no line is left next to an empty
                    // column.
                    parentView.findViewById(R.id.address_time_devider).setVisibility(View.GONE);
                    right.setVisibility(View.GONE);
                }

                bottom.setVisibility(View.GONE);

            }

        } else {
            // Collection orders put the collection point on the left and the time slot on the
            // right, with billing in the bottom container.
            title = getString(R.string.billing_address);
            // collection point
            addCollectionPointViewTaB(layoutInflater, orderInfo.getCollectionPoints(), left);
            //  time slot
            if (orderInfo.isAvailableTimeSlot()) {
                addTimeSlotViewTo(layoutInflater, orderInfo.getSelectedTimeSlot(), getString(R.string.collection_date_and_time), true, true,
                        right);
            } else {
                parentView.findViewById(R.id.address_time_devider).setVisibility(View.GONE);
                right.setVisibility(View.GONE);
            }
            // billing address
            getAddressViewTab(layoutInflater, orderInfo.getBillingAddress(), title, bottom);
        }
    }

    /**
     * Builds one date/time card from the slot using KSAUtils formatting. It is inflated without
     * attaching to the parent so the text can be filled first, and only then added with addView.
     */
    private void addTimeSlotView(LayoutInflater inflater, TimeSlot slot, String title, boolean isDelivery, boolean hasNextItems) {
        View timeSlot = inflater.inflate(R.layout.delivery_date_time_view, mAddressAndTimeLayout, false);

        ((TextView) timeSlot.findViewById(R.id.title_txt)).setText(title);
        ((TextView) timeSlot.findViewById(R.id.date_txt)).setText(KSAUtils.getFormattedDate(slot));
        ((TextView) timeSlot.findViewById(R.id.time_txt)).setText(KSAUtils.getFormattedTime(slot));

        // Only for collection slots: uses the configured delivery message text, or the default
        // string when that text is null or empty.
        if (!isDelivery) {
            TextView contactMsg = timeSlot.findViewById(R.id.contact_you_txt);
            String msgTxt = AppConfigManager.getInstance().getDeliveryMsgText();
            if (TextUtils.isEmpty(msgTxt)) {
                contactMsg.setText(R.string.we_will_contact_you);
            } else {
                contactMsg.setText(msgTxt);
            }
            contactMsg.setVisibility(View.GONE);
        }
        // The last card in the phone stack drops its separator line.
        if(!hasNextItems){
            timeSlot.findViewById(R.id.separator).setVisibility(View.GONE);
        }

        mAddressAndTimeLayout.addView(timeSlot);
    }

    /**
     * Tablet variant of addTimeSlotView that adds the card to the given container instead of the
     * shared layout.
     */
    private void addTimeSlotViewTo(LayoutInflater inflater, TimeSlot slot, String title, boolean isDelivery,
            boolean hasNextItems, LinearLayout elementToAdd) {
        View timeSlot = inflater.inflate(R.layout.delivery_date_time_view, elementToAdd, false);

        ((TextView) timeSlot.findViewById(R.id.title_txt)).setText(title);
        ((TextView) timeSlot.findViewById(R.id.date_txt)).setText(KSAUtils.getFormattedDate(slot));
        ((TextView) timeSlot.findViewById(R.id.time_txt)).setText(KSAUtils.getFormattedTime(slot));

        if (!isDelivery) {
            TextView contactMsg = timeSlot.findViewById(R.id.contact_you_txt);
            String msgTxt = AppConfigManager.getInstance().getDeliveryMsgText();
            if (TextUtils.isEmpty(msgTxt)) {
                contactMsg.setText(R.string.we_will_contact_you);
            } else {
                contactMsg.setText(msgTxt);
            }
            contactMsg.setVisibility(View.GONE);
        }
        // Separators are always hidden in tablet columns.
        timeSlot.findViewById(R.id.separator).setVisibility(View.GONE);

        elementToAdd.addView(timeSlot);
    }


    /**
     * Phone collection-point card. Name and address come from collectionPoints and its address, so
     * the argument must not be null here.
     */
    protected void addCollectionPointView(LayoutInflater inflater, CollectionPoints collectionPoints) {
        View collectionPointView = inflater.inflate(R.layout.collection_point_address, mAddressAndTimeLayout, false);
        TextView titleTxt = collectionPointView.findViewById(com.exponea.sdk.R.id.title);
        titleTxt.setText(R.string.collection_point);

        ((TextView) collectionPointView.findViewById(R.id.collection_point_row_name_txt_view)).setText(collectionPoints.getDisplayName());
        ((TextView) collectionPointView.findViewById(R.id.collection_point_row_address_txt_view))
                .setText(collectionPoints.getAddress().getCompleteAddressDetails());

        mAddressAndTimeLayout.addView(collectionPointView);
    }

    /**
     * Tablet collection-point card. The title is always set.
     */
    protected void addCollectionPointViewTaB(LayoutInflater inflater, CollectionPoints collectionPoints, LinearLayout elementToAdd) {
        View collectionPointView = inflater.inflate(R.layout.collection_point_address, elementToAdd, false);
        TextView titleTxt = collectionPointView.findViewById(com.exponea.sdk.R.id.title);
        titleTxt.setText(R.string.collection_point);
        // When collectionPoints is null, the name and address views keep whatever the layout
        // defines.
        if (null != collectionPoints) {

            ((TextView) collectionPointView.findViewById(R.id.collection_point_row_name_txt_view))
                    .setText(collectionPoints.getDisplayName());
            ((TextView) collectionPointView.findViewById(R.id.collection_point_row_address_txt_view))
                    .setText(collectionPoints.getAddress().getCompleteAddressDetails());
        }

        elementToAdd.addView(collectionPointView);
    }

    /**
     * Fills a delivery or billing address card and appends it to the phone stack. The name is
     * first and last name joined by a space, and the address is address1, a comma, a line break,
     * then the area/city/district text.
     */
    protected void getAddressView(LayoutInflater inflater, UserAddress address, String title) {
        View deliveryAddressView = inflater.inflate(R.layout.delivery_billing_address, mAddressAndTimeLayout, false);
        TextView titleTxt = deliveryAddressView.findViewById(com.exponea.sdk.R.id.title);
        titleTxt.setText(title);
        ((TextView) deliveryAddressView.findViewById(R.id.name_txt)).setText(address.getFirstName() + ' ' + address.getLastName());
        ((TextView) deliveryAddressView.findViewById(R.id.address_txt))
                .setText(address.getAddress1() + ",\n" + address.getDisplayAreaCityDistrict());
        ((TextView) deliveryAddressView.findViewById(R.id.lat_long_txt))
                .setText(String.format(getString(R.string.address_adaptor_location_text), address.getLatitude().trim(), address.getLongitude().trim()));
        mAddressAndTimeLayout.addView(deliveryAddressView);
    }

    /**
     * Same address card as getAddressView, but added to the given tablet container.
     */
    protected void getAddressViewTab(LayoutInflater inflater, UserAddress address, String title, LinearLayout elementToAdd) {
        View deliveryAddressView = inflater.inflate(R.layout.delivery_billing_address, elementToAdd, false);
        TextView titleTxt = deliveryAddressView.findViewById(com.exponea.sdk.R.id.title);
        titleTxt.setText(title);
        ((TextView) deliveryAddressView.findViewById(R.id.name_txt)).setText(address.getFirstName() + ' ' + address.getLastName());
        ((TextView) deliveryAddressView.findViewById(R.id.address_txt))
                .setText(address.getAddress1() + ",\n" + address.getDisplayAreaCityDistrict());
        ((TextView) deliveryAddressView.findViewById(R.id.lat_long_txt))
                .setText(String.format(getString(R.string.address_adaptor_location_text), address.getLatitude().trim(), address.getLongitude().trim()));
        elementToAdd.addView(deliveryAddressView);
    }

    /**
     * Returns a new list holding the same items, so changes to the returned list object don't
     * touch the productList field.
     */
    public ArrayList<RetailItemCommunication> getProductList() {
        ArrayList<RetailItemCommunication> productList = new ArrayList<>();
        productList.addAll(this.productList);
        return productList;
    }

    /**
     * The adapter is created only on the first call, so only that call's list reaches it. On a
     * recreated view the existing adapter is simply reattached to the new RecyclerView.
     */
    protected void initData(ArrayList<RetailItemCommunication> productList) {
        if(adapter==null){
            adapter = new OrderSummaryAdapter(productList, selectedItems, productMap);
        }
        mRecyclerView.setAdapter(adapter);
    }

}
