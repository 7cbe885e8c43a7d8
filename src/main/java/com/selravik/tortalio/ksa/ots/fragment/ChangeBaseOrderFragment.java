/*
 * Renders the summary of an order being changed: an address-and-time section built from
 * changeOrder, a receipt total, and a list of the remaining products with their assembly markings.
 * onViewCreated drives it all: it binds the views, picks a tablet or phone arrangement for the
 * addresses and time slot, and updates the receipt. It then collects assembly data from
 * changeOrder's remaining products and hands it, with a copy of products, to a single
 * OrderSummaryAdapter. Subclasses must set changeOrder and products before the view is created,
 * because both are used there without null checks. Delivery type 102 shows shipping and billing
 * addresses; any other type shows a collection point instead.
 */
package com.selravik.tortalio.ksa.ots.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.Product;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UserAddress;
import com.selravik.tortalio.ksa.checkout.adapters.OrderSummaryAdapter;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.PaymentReceiptView;
import com.selravik.ksa.tortalio.R;
import com.mivenix.ots.model.PartialCancelDetails;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Declares no onCreateView, so the layout it binds to must contain the address_and_time_layout,
 * list and payment_receipt_view ids. On tablets it also needs the left, right and bottom
 * containers.
 */
public abstract class ChangeBaseOrderFragment extends BaseCompactFragment {
  @BindView(R.id.address_and_time_layout)
  protected LinearLayout mAddressAndTimeLayout;
  @BindView(R.id.list)
  protected RecyclerView mRecyclerView;
  @BindView(R.id.payment_receipt_view)
  protected PaymentReceiptView mReceiptView;
  /**
   * Source list for the adapter; it must be non-null when onViewCreated runs, because
   * getProductList copies it with addAll.
   */
  protected ArrayList<RetailItemCommunication> products;
  /**
   * The order change being shown; its order, addresses, time slot, remaining products and totals
   * feed every section of the screen.
   */
  protected PartialCancelDetails changeOrder;
  /**
   * Holds the article numbers of remaining products that have assembly selected. Because it is a
   * set, duplicates collapse, and because it is never cleared, a recreated view adds to the same
   * entries.
   */
  private final Set<String> assemblySelectedArticleNums = new HashSet<>();
  /**
   * Maps article number to product for remaining products that allow assembly. It stays null
   * unless the delivery type is 102 and the remaining list is non-empty, and in that case it
   * reaches the adapter as null. A later product with an equal article number replaces the earlier
   * one.
   */
  private HashMap<String, Product> assemblyApplicableProducts;
  private Unbinder unbinder;
  /**
   * Created for the first view only and reused afterwards.
   */
  private OrderSummaryAdapter orderSummaryAdapter;

  /**
   * Stacks the cards vertically into mAddressAndTimeLayout in the order they should be displayed.
   */
  private void addPhoneSections(LayoutInflater inflater) {
    boolean sameAddress = false;
    String title = getString(R.string.delivery_address);
    // For type 102 the order is: the shipping card, then a billing card only if its id differs,
    // then the delivery time slot with a separator.
    if (KSAUtils.getDeliveryType(changeOrder.getOrder()) == 102) {
      // Ids are compared case-insensitively, so shipping id "A7" and billing id "a7" count as the
      // same and produce one combined delivery-and-billing card. Both addresses and the shipping
      // id must be non-null here.
      if (changeOrder.getOrder().getShippingAddress().getId().equalsIgnoreCase(changeOrder.getOrder().getBillingAddress().getId())) {
        sameAddress = true;
        title = getString(R.string.delivery_and_billing_address);
      }
      getAddressView(inflater, changeOrder.getOrder().getShippingAddress(), title);
      if (!sameAddress) {
        title = getString(R.string.billing_address);
        getAddressView(inflater, changeOrder.getOrder().getBillingAddress(), title);
      }
      addTimeSlotView(inflater, changeOrder.getTimeSlot(), getString(R.string.delivery_date_and_time), true, true);
    } else {
      // For any other type the order is: the collection point card, then the collection time slot
      // without a separator, then the billing card last.
      title = getString(R.string.billing_address);
      addCollectionPointAddress(inflater, changeOrder.getOrder().getShippingAddress(), mAddressAndTimeLayout);
      addTimeSlotView(inflater, changeOrder.getTimeSlot(), getString(R.string.collection_date_and_time), false, false);
      getAddressView(inflater, changeOrder.getOrder().getBillingAddress(), title);
    }
  }

  /**
   * The tablet check chooses between the column containers inside view and the single stacked
   * layout.
   */
  private void addAddress(LayoutInflater inflater, View view) {
    if (UiUtil.isTablet(getActivity())) {
      addTabletSections(inflater, view);
    } else {
      addPhoneSections(inflater);
    }
  }

  /**
   * Places cards into left, right and bottom containers looked up in view; these must exist, or
   * the first addView on a missing one fails with a null reference.
   */
  private void addTabletSections(LayoutInflater inflater, View view) {
    boolean sameAddress = false;
    LinearLayout llLeft = view.findViewById(com.exponea.sdk.R.id.left);
    LinearLayout llRight = view.findViewById(com.exponea.sdk.R.id.right);
    LinearLayout llBottom = view.findViewById(com.exponea.sdk.R.id.bottom);
    String title = getString(R.string.delivery_address);
    if (KSAUtils.getDeliveryType(changeOrder.getOrder()) == 102) {
      if (changeOrder.getOrder().getShippingAddress().getId().equalsIgnoreCase(changeOrder.getOrder().getBillingAddress().getId())) {
        sameAddress = true;
        title = getString(R.string.delivery_and_billing_address);
      }
      getAddressViewTab(inflater, changeOrder.getOrder().getShippingAddress(), title, llLeft);
      if (!sameAddress) {
        title = getString(R.string.billing_address);
        getAddressViewTab(inflater, changeOrder.getOrder().getBillingAddress(), title, llRight);
        // When the addresses differ, they fill the left and right columns, so the time slot moves
        // to the bottom row.
        addTimeSlotViewToLayout(inflater, changeOrder.getTimeSlot(), getString(R.string.delivery_date_and_time), true, true, llBottom);
      } else {
        // When the addresses match, the right column is free for the time slot and the unused
        // bottom row is hidden.
        addTimeSlotViewToLayout(inflater, changeOrder.getTimeSlot(), getString(R.string.delivery_date_and_time), true, true, llRight);
        llBottom.setVisibility(View.GONE);
      }
    } else {
      // For a collection order, the collection point goes left, the collection time right and the
      // billing address at the bottom.
      title = getString(R.string.billing_address);
      addCollectionPointView(inflater, changeOrder.getOrder().getShippingAddress(), llLeft);
      addTimeSlotViewToLayout(inflater, changeOrder.getTimeSlot(), getString(R.string.collection_date_and_time), true, true, llRight);
      getAddressViewTab(inflater, changeOrder.getOrder().getBillingAddress(), title, llBottom);
    }
  }

  private void addCollectionPointAddress(LayoutInflater layoutInflater, UserAddress userAddress, ViewGroup parentLayout) {
    View view = layoutInflater.inflate(R.layout.collection_point_address, parentLayout, false);
    ((TextView) view.findViewById(R.id.collection_point_row_name_txt_view)).setText(userAddress.getCollectionPointName());
    TextView collectionPointAddress = view.findViewById(R.id.collection_point_row_address_txt_view);

    String cityAddress = userAddress.getDisplayAreaCityDistrict();
    String address = userAddress.getCollectionPointAddress();
    // Puts the city/district line before the address: "Area" and "Street 5" give "Area\nStreet 5".
    // An empty city leaves the address alone, and if the result is empty the address TextView is
    // hidden.
    if (!TextUtils.isEmpty(cityAddress)) {
      address = cityAddress + "\n" + address;
    }

    if (TextUtils.isEmpty(address)) {
      collectionPointAddress.setVisibility(View.GONE);
    } else {
      collectionPointAddress.setText(address);
    }
    parentLayout.addView(view);
  }

  /**
   * Tablet variant of the collection card. It sets a collection point title, tolerates a null
   * address by leaving the name and address text unset, and never hides the address line.
   */
  private void addCollectionPointView(LayoutInflater inflater, UserAddress userAddress, LinearLayout llLeft) {
    View view = inflater.inflate(R.layout.collection_point_address, llLeft, false);
    ((TextView) view.findViewById(com.exponea.sdk.R.id.title)).setText(R.string.collection_point);
    if (userAddress != null) {
      ((TextView) view.findViewById(R.id.collection_point_row_name_txt_view)).setText(userAddress.getCollectionPointName());
      String cityAddress = userAddress.getDisplayAreaCityDistrict();
      String address = userAddress.getCollectionPointAddress();
      ((TextView) view.findViewById(R.id.collection_point_row_address_txt_view)).setText(TextUtils.isEmpty(cityAddress) ? address : cityAddress + "\n" + address);
    }
    llLeft.addView(view);
  }

  /**
   * Fills a time slot card with the date and time that KSAUtils formats from timeSlot, then
   * appends it to mAddressAndTimeLayout.
   */
  private void addTimeSlotView(LayoutInflater inflater, TimeSlot timeSlot, String title, boolean isDelivery, boolean addSeparator) {
    View timeSlotView = inflater.inflate(R.layout.delivery_date_time_view, mAddressAndTimeLayout, false);
    ((TextView) timeSlotView.findViewById(R.id.title_txt)).setText(title);
    ((TextView) timeSlotView.findViewById(R.id.date_txt)).setText(KSAUtils.getFormattedDate(timeSlot));
    ((TextView) timeSlotView.findViewById(R.id.time_txt)).setText(KSAUtils.getFormattedTime(timeSlot));
    // For non-delivery slots, the contact text comes from the app config and falls back to the
    // we_will_contact_you string when that text is empty; the view is then set to GONE.
    if (!isDelivery) {
      TextView contactYouTxt = timeSlotView.findViewById(R.id.contact_you_txt);
      String msgText = AppConfigManager.getInstance().getDeliveryMsgText();
      if (TextUtils.isEmpty(msgText)) {
        contactYouTxt.setText(R.string.we_will_contact_you);
      } else {
        contactYouTxt.setText(msgText);
      }
      contactYouTxt.setVisibility(View.GONE);
    }
    if (!addSeparator) {
      timeSlotView.findViewById(R.id.separator).setVisibility(View.GONE);
    }
    mAddressAndTimeLayout.addView(timeSlotView);
  }

  /**
   * Builds the same card as addTimeSlotView but appends it to the given container, and hides the
   * separator in every case.
   */
  private static void addTimeSlotViewToLayout(LayoutInflater inflater, TimeSlot timeSlot, String title,
                                              boolean isDelivery, boolean addSeparator, LinearLayout parentLayout) {
    View timeSlotView = inflater.inflate(R.layout.delivery_date_time_view, parentLayout, false);
    ((TextView) timeSlotView.findViewById(R.id.title_txt)).setText(title);
    ((TextView) timeSlotView.findViewById(R.id.date_txt)).setText(KSAUtils.getFormattedDate(timeSlot));
    ((TextView) timeSlotView.findViewById(R.id.time_txt)).setText(KSAUtils.getFormattedTime(timeSlot));
    if (!isDelivery) {
      TextView contactYouTxt = timeSlotView.findViewById(R.id.contact_you_txt);
      String msgText = AppConfigManager.getInstance().getDeliveryMsgText();
      if (TextUtils.isEmpty(msgText)) {
        contactYouTxt.setText(R.string.we_will_contact_you);
      } else {
        contactYouTxt.setText(msgText);
      }
      contactYouTxt.setVisibility(View.GONE);
    }
    timeSlotView.findViewById(R.id.separator).setVisibility(View.GONE);
    parentLayout.addView(timeSlotView);
  }

  /**
   * Walks the remaining products, skips null entries, and records the article number of each one
   * that has assembly selected. A null or empty list adds nothing.
   */
  private void collectAssemblySelectedArticleNums() {
    List<Product> lineItems = changeOrder.getRemainingProduct();
    if (null != lineItems && !lineItems.isEmpty()) {
      int size = lineItems.size();
      for (int i = 0; i < size; i++) {
        Product product = lineItems.get(i);
        if (null != product && product.getIsAssemblySelected()) {
          assemblySelectedArticleNums.add(product.getArticleNum());
        }
      }
    }
  }

  //Add user details to respective layout
  private void getAddressView(LayoutInflater inflater, UserAddress userAddress, String title) {
    // The name is first and last name joined by a space, and the address is address1 plus a comma
    // and newline plus the city/district line. Latitude and longitude are trimmed and formatted
    // into the location string, so both must be non-null.
    View view = inflater.inflate(R.layout.delivery_billing_address, mAddressAndTimeLayout, false);
    ((TextView) view.findViewById(com.exponea.sdk.R.id.title)).setText(title);
    ((TextView) view.findViewById(R.id.name_txt)).setText(userAddress.getFirstName() + " " + userAddress.getLastName());
    ((TextView) view.findViewById(R.id.address_txt)).setText(userAddress.getAddress1() + ",\n" + userAddress.getDisplayAreaCityDistrict());
    ((TextView) view.findViewById(R.id.lat_long_txt)).setText(String.format(getString(R.string.address_adaptor_location_text), userAddress.getLatitude().trim(), userAddress.getLongitude().trim()));
    mAddressAndTimeLayout.addView(view);
  }

  /**
   * Tablet variant of the address card, appended to parentLayout instead of mAddressAndTimeLayout.
   */
  private void getAddressViewTab(LayoutInflater inflater, UserAddress userAddress, String title, LinearLayout parentLayout) {
    View view = inflater.inflate(R.layout.delivery_billing_address, parentLayout, false);
    ((TextView) view.findViewById(com.exponea.sdk.R.id.title)).setText(title);
    ((TextView) view.findViewById(R.id.name_txt)).setText(userAddress.getFirstName() + " " + userAddress.getLastName());
    ((TextView) view.findViewById(R.id.address_txt)).setText(userAddress.getAddress1() + ",\n" + userAddress.getDisplayAreaCityDistrict());
    ((TextView) view.findViewById(R.id.lat_long_txt)).setText(String.format(getString(R.string.address_adaptor_location_text), userAddress.getLatitude().trim(), userAddress.getLongitude().trim()));
    parentLayout.addView(view);
  }

  /**
   * returns a shallow copy of the product list
   */
  private ArrayList<RetailItemCommunication> getProductList() {
    // Because this is a new list, adding or removing entries in the products field later does not
    // change the list given to the adapter.
    ArrayList<RetailItemCommunication> productsObject = new ArrayList<>();
    productsObject.addAll(products);
    return productsObject;
  }

  @Override
  public String getTitle() {
    return null;
  }

  /**
   * Builds a fresh map only when there are remaining products; otherwise the field keeps its
   * previous value, which is null on first use.
   */
  private void collectAssemblyApplicableProducts() {
    List<Product> lineItems = changeOrder.getRemainingProduct();
    if (null != lineItems && !lineItems.isEmpty()) {
      int size = lineItems.size();
      assemblyApplicableProducts = new HashMap<>();
      for (int i = 0; i < size; i++) {
        Product product = lineItems.get(i);
        if (null != product && product.getIsAssemblyApplicable()) {
          assemblyApplicableProducts.put(product.getArticleNum(), product);
        }
      }
    }
  }

  /**
   * Skips the update when changeOrder or its order is null; otherwise it passes the new product
   * total, tax, service charge and delivery type to the receipt view.
   */
  private void updateReceiptSummary() {
    if (changeOrder != null) {
      if (changeOrder.getOrder() != null) {
        mReceiptView.updateChangeOrderSummery(getActivity(),
            changeOrder.getNewProductTotal(), changeOrder.getTax(), changeOrder.getServiceCharge(), KSAUtils.getDeliveryType(changeOrder.getOrder()));
      }
    }
  }

  private void initData(ArrayList<RetailItemCommunication> products) {
    // The adapter is built from the arguments of the first call only; later calls just attach the
    // existing adapter to the new RecyclerView.
    if (null == orderSummaryAdapter) {
      orderSummaryAdapter = new OrderSummaryAdapter(products, assemblySelectedArticleNums, assemblyApplicableProducts);
    }
    mRecyclerView.setAdapter(orderSummaryAdapter);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Releases the view references set by ButterKnife.bind; this would fail if onViewCreated had
    // never run, since unbinder would still be null.
    unbinder.unbind();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Binding must happen first, because every later step uses the bound views.
    unbinder = ButterKnife.bind(this, view);
    addAddress(LayoutInflater.from(getActivity()), view);
    updateReceiptSummary();
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    // Applicable products are collected only for type 102, and both collections must finish before
    // initData so the adapter is built with them.
    if (KSAUtils.getDeliveryType(changeOrder.getOrder()) == 102) {
      collectAssemblyApplicableProducts();
    }
    collectAssemblySelectedArticleNums();
    final ArrayList<RetailItemCommunication> products = getProductList();
    initData(products);
    // The section is made visible only after all its cards have been added.
    mAddressAndTimeLayout.setVisibility(View.VISIBLE);
  }
}
