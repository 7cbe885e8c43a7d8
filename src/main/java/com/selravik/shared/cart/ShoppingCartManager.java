/*
 * Keeps one process-wide manager over two carts, a saved-for-later list and a shopping bag, and
 * routes most calls to one or both of them by an int cart type: 444 selects the saved-for-later
 * cart, 555 the bag, and 666, where a method accepts it, both. Besides delegating, it builds
 * display lists of RetailItemCommunication rows by placing synthetic rows around the stored
 * products: empty markers, department headers, stock status, free delivery, checkout or payment
 * options. In in-store mode it also groups items by department and parses aisle and bin codes.
 * Adds and moves between the carts update local state first and then send a SyncEventModel through
 * KsaCartService. init must run before getInstance, and the many no-argument overloads default to
 * the saved-for-later cart.
 */
package com.selravik.shared.cart;

import android.content.Context;

import com.google.gson.Gson;
import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommChildAvailability;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.StockAvailability;
import com.selravik.base.products.model.StockAvailabilityResponse;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.SharedAppContext;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.model.CartProducts;
import com.selravik.shared.cart.model.ShoppingBagItem;
import com.selravik.shared.cart.model.SyncEventModel;
import com.selravik.shared.util.IkeaLibTempStateCache;
import com.selravik.shared.util.LabeledFlag;
import app.products.sorting.StockStatusComparator;
import app.product.compare.ProductComparators;
import analytics.tracking.AnalyticsTracker;
import receipt.model.Receipt;
import logging.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * Handles the Saved for Later list and the shopping bag cart (and shopping bag id)
 */
public class ShoppingCartManager {

    /**
     * Single shared instance, created by init and returned by getInstance; both methods are
     * synchronized on the class, so concurrent first calls cannot build two managers.
     */
    private static ShoppingCartManager instance;

    /**
     * Backs cart type 444 and every no-argument overload; it also holds the bag id read by
     * getShoppingBagId() and the sync time read by getLastSyncedTime().
     */
    private final ShoppingCart savedForLaterCart;
    /**
     * Backs cart type 555; it is built with its own pair of key strings, distinct from the
     * saved-for-later cart's pair, and is combined with that cart for type 666.
     */
    private final ShoppingCart shoppingBagCart;
    /**
     * Last stock-sorted copy of the bag products built by getShoppingBagItemsWithStock; replaced
     * on each such call and emptied by resetLocalList.
     */
    List<RetailItemCommunication> localList = new ArrayList<>();
    /**
     * Private so init is the only way to create the manager; each ShoppingCart receives the
     * application context that init passes on.
     */
    private ShoppingCartManager(Context context) {
        savedForLaterCart = new ShoppingCart(context, "slmeta", "sllist");
        shoppingBagCart = new ShoppingCart(context, "slmetaCart", "sllistCart");
    }

    /**
     * Appends a GO_TO_CHECKOUT row stamped with the current time; the shopping bag lists end with
     * this row.
     */
    private void addGoToCheckoutItem(List<RetailItemCommunication> itemCommunicationList){
        RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
        retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.GO_TO_CHECKOUT);
        retailItemCommunication.setTimeAdded(System.currentTimeMillis());
        itemCommunicationList.add(retailItemCommunication);
    }

    /**
     * Appends a PAYMENTOPTIONS row stamped with the current time; only the combined type-666 list
     * ends with it.
     */
    private void addPaymentOptionsItem(List<RetailItemCommunication> itemCommunicationList){
        RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
        retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.PAYMENTOPTIONS);
        retailItemCommunication.setTimeAdded(System.currentTimeMillis());
        itemCommunicationList.add(retailItemCommunication);
    }

    /**
     * Appends the closing row of the saved-for-later list; it uses the same GO_TO_CHECKOUT view
     * type as addGoToCheckoutItem, so both lists end with the same kind of row.
     */
    private void addWishlistCheckoutItem(List<RetailItemCommunication> itemCommunicationList){
        RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
        retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.GO_TO_CHECKOUT);
        retailItemCommunication.setTimeAdded(System.currentTimeMillis());
        itemCommunicationList.add(retailItemCommunication);

    }

    /**
     * Splits the items into three buckets and appends them in a fixed order: a CONTACT STAFF
     * header with its items, then the remaining items with one header per department run, then a
     * Self-Service header with its items. Empty buckets add no header, so two Self-Service items
     * yield exactly three rows. The items themselves are changed: each one's department name is
     * reset, and its aisle, location and child data may be rewritten.
     */
    private void sortAndGroupByDepartment(Collection<RetailItemCommunication> savedForLaterCollection, List<RetailItemCommunication> savedForLaterList) {
        List<RetailItemCommunication> uncategorizedDepartmentList = new ArrayList<>();
        List<RetailItemCommunication> contactStaffDepartmentList = new ArrayList<>();
        List<RetailItemCommunication> restDepartmentList = new ArrayList<>();

        for (RetailItemCommunication item : savedForLaterCollection) {
            // Every item starts as CONTACT STAFF, overwriting any department name it already had;
            // only the checks below can move it to Self-Service.
            item.setStoreDepartmentName("CONTACT STAFF");
            // An SPR item with at least one child counts as Self-Service before its children are
            // processed, so children without a location of their own take Self-Service as their
            // department in updateChildStockandLocation. getItemType must not be null here, or
            // equalsIgnoreCase throws.
            if (item.getItemType().equalsIgnoreCase("SPR") && item.getRetailItemCommChildList() != null && item.getRetailItemCommChildList().getRetailItemCommChild() != null && !item.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                item.setStoreDepartmentName("Self-Service");
                updateChildStockandLocation(item);
            }
            // Non-SPR items qualify only when the first stock entry uses AISLE_AND_BIN with a
            // non-empty recommended location.
            if (!item.getItemType().equalsIgnoreCase("SPR") && item.getStockAvailability() != null && item.getStockAvailability().getStockAvailability() != null && !item.getStockAvailability().getStockAvailability().isEmpty()) {
                // Only the first stock entry is examined, even when the response holds several.
                StockAvailability stockAvailability = item.getStockAvailability().getStockAvailability().get(0);
                if (stockAvailability != null && stockAvailability.getRetailItemAvailability() != null && stockAvailability.getRetailItemAvailability().getSalesMethodCode() != null && stockAvailability.getRetailItemAvailability().getSalesMethodCode().equals("AISLE_AND_BIN") && stockAvailability.getRetailItemAvailability().getRecommendedSalesLocation() != null && !stockAvailability.getRetailItemAvailability().getRecommendedSalesLocation().isEmpty()) {
                    item.setStoreDepartmentName("Self-Service");
                    setLocationFromCode(item, stockAvailability.getRetailItemAvailability().getRecommendedSalesLocation());
                }
            }
            // The department name was set within this loop, so the comparison is an exact,
            // case-sensitive match against the literals used above.
            if (item.getStoreDepartmentName().equals("Self-Service")) {
                uncategorizedDepartmentList.add(item);
            } else if (item.getStoreDepartmentName().equals("CONTACT STAFF")) {
                contactStaffDepartmentList.add(item);
            } else {
                restDepartmentList.add(item);
            }
        }

        // Each bucket is sorted separately before being appended, so the comparator orders items
        // within a bucket but never moves an item across buckets.
        Collections.sort(restDepartmentList, ProductComparators.communicationComparator);
        Collections.sort(contactStaffDepartmentList, ProductComparators.communicationComparator);
        Collections.sort(uncategorizedDepartmentList, ProductComparators.communicationComparator);
        if (!contactStaffDepartmentList.isEmpty()) {
            RetailItemCommunication contactStaffRetailItemCommunication = new RetailItemCommunication();
            contactStaffRetailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT);
            contactStaffRetailItemCommunication.setStoreDepartmentName("CONTACT STAFF");
            contactStaffRetailItemCommunication.setTimeAdded(System.currentTimeMillis());
            savedForLaterList.add(contactStaffRetailItemCommunication);
            savedForLaterList.addAll(contactStaffDepartmentList);
        }

        if (!restDepartmentList.isEmpty()) {
            // An empty name means no header has been emitted yet, which forces a header before the
            // first item.
            String departmentName = "";
            for (RetailItemCommunication item : restDepartmentList) {
                // Add a department header whenever the department name differs from the previous one
                if (departmentName.isEmpty() || !item.getStoreDepartmentName().equalsIgnoreCase(departmentName)) {
                    // Only neighbouring items are compared, so a department gets a single header
                    // only if the comparator keeps its items together; names that differ only in
                    // letter case share one header.
                    departmentName = item.getStoreDepartmentName();
                    RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
                    retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT);
                    retailItemCommunication.setStoreDepartmentName(departmentName);
                    // This header takes the time of the first item in its run, while the other two
                    // section headers use the current time.
                    retailItemCommunication.setTimeAdded(item.getTimeAdded());
                    savedForLaterList.add(retailItemCommunication);
                }
                savedForLaterList.add(item);
            }
        }

        if (!uncategorizedDepartmentList.isEmpty()) {
            RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
            retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT);
            retailItemCommunication.setStoreDepartmentName("Self-Service");
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            savedForLaterList.add(retailItemCommunication);
            savedForLaterList.addAll(uncategorizedDepartmentList);
        }
    }

    /**
     * Builds the plain bag list: a lone EMPTYLIST row when the bag has no products, otherwise the
     * bag products followed by a GO_TO_CHECKOUT row. Each getProductList(555) call reads the bag
     * again. The result is a new list, so callers can change it without affecting the cart's
     * collection.
     */
    private List<RetailItemCommunication> getShoppingBagItems() {
        List<RetailItemCommunication> savedForLaterList = new ArrayList<>(getProductList(555));
        List<RetailItemCommunication> productList = new ArrayList<RetailItemCommunication>();
        // The empty case returns before any checkout row is added, so an empty bag shows exactly
        // one row.
        if (savedForLaterList.isEmpty()){
            RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
            retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST);
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            productList.add(retailItemCommunication);
            return  productList;
        }
        if (getProductList(555) != null && !getProductList(555).isEmpty()) {
            productList.addAll(getProductList(555));
        } else {
            RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
            retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_SHOPPINGCART);
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            productList.add(retailItemCommunication);
        }
        addGoToCheckoutItem(productList);
        return new ArrayList<>(productList);
    }

    private List<RetailItemCommunication> getSavedForLaterItems() {
        List<RetailItemCommunication> savedForLaterList = new ArrayList<>();
        // The saved-for-later products are included unless in-store mode is on and the temp state
        // cache asks to hide them; outside in-store mode they are always included.
        if ((SharedFlags.isSlInStoreMode() && !IkeaLibTempStateCache.getInstance().isHideSavedForLater()) || !SharedFlags.isSlInStoreMode()) savedForLaterList.addAll(getProductList());
        List<RetailItemCommunication> productList = new ArrayList<RetailItemCommunication>();
        // When the products are hidden or there are none, the result is just an EMPTYLIST row with
        // no closing row.
        if (savedForLaterList.isEmpty()) {
            RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
            retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST);
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            productList.add(retailItemCommunication);
            return  productList;
        }
        // In-store mode arranges the items into department sections; otherwise the saved-for-later
        // products are copied in stored order.
        if (SharedFlags.isSlInStoreMode()) {
            sortAndGroupByDepartment(savedForLaterList, productList);
        } else {
            getShoppingItemCount(444);
            if (!getProductList(444).isEmpty()) {
                productList.addAll(getProductList(444));
            } else {
                RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
                retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_WISHLIST);
                retailItemCommunication.setTimeAdded(System.currentTimeMillis());
                productList.add(retailItemCommunication);
            }
        }

        // Both branches end with the closing row, so a non-empty result always has that row last.
        addWishlistCheckoutItem(productList);
        return new ArrayList<>(productList);
    }

    /**
     * Never creates the instance itself, so it throws IllegalStateException until init has run.
     */
    public static synchronized ShoppingCartManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ShoppingCartManager is not initialised, this should be done in your Application class");
        }

        return instance;
    }

    /**
     * Builds the bag list with stock information, in this row order: an optional stock status row,
     * an optional FREE_DELIVERY row, the bag products (possibly sorted by stock status), then
     * GO_TO_CHECKOUT. An empty bag yields a single EMPTYLIST row instead. The stockStatus argument
     * decides the status row and may first trigger a stock refresh.
     */
    private List<RetailItemCommunication> getShoppingBagItemsWithStock(RetailItemCommunication.SL_ITEM_TYPE stockStatus) {
        List<RetailItemCommunication> cartProductList = new ArrayList<>(getProductList(555));
        List<RetailItemCommunication> productList = new ArrayList<RetailItemCommunication>();
        if (cartProductList.isEmpty()) {
            RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
            retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST);
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            productList.add(retailItemCommunication);
            return productList;
        } else {
            if (!cartProductList.isEmpty()) {

                // Both extra rows appear only when stock for the cart is enabled in the app
                // config.
                if (AppConfigManager.getInstance().enableStockForCart()){
                    RetailItemCommunication retailItemCommunication = new RetailItemCommunication();

                    // An expired stock time first refreshes the bag's stock quantities, and the
                    // row then shows REFRESH_STOCK. Any other status is shown as given, so a
                    // caller passing REFRESH_STOCK gets that row without a refresh.
                    if (stockStatus == RetailItemCommunication.SL_ITEM_TYPE.EXPIRE_STOCK_TIME){
                        updateQuantityInStock(555);
                        stockStatus = RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK;
                    }

                    retailItemCommunication.setViewType(stockStatus);
                    retailItemCommunication.setTimeAdded(System.currentTimeMillis());
                    productList.add(retailItemCommunication);

                    // The total comes from getReceipt(555), which reads the bag's cart receipt.
                    float total = ShoppingCartManager.getInstance().getReceipt(555).getTotal();

                    // Free delivery needs the feature flag and a total of at least the configured
                    // minimum; with a minimum of 500, a total of 500 qualifies and 499.99 does
                    // not.
                    if (AppConfigManager.getInstance().enableFreeDelivery() && total >= (AppConfigManager.getInstance().getFreeDeliveryMinAmount())){
                        if (OrderTypeDataManager.Companion.getInstance() != null){
                            // A missing shipping agent counts as eligible; only PARCEL, in any
                            // letter case, blocks the row.
                            if (OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent() == null || (OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent() != null && !OrderTypeDataManager.Companion.getInstance().getOrderTypeData().getShipping_agent().equalsIgnoreCase("PARCEL"))) {
                                // The row is also left out when availability data is missing or
                                // when click and collect is the selected type.
                                if (ProductAvailabilityManager.Companion.getInstance() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData() != null && ProductAvailabilityManager.Companion.getInstance().getProductAvailabilityData().getSelectedType() != SelectedType.CLICK_AND_COLLECT_BUTTON){
                                    // Unlike the other synthetic rows, this row gets no timeAdded.
                                    RetailItemCommunication itemCommunication = new RetailItemCommunication();
                                    itemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.FREE_DELIVERY);
                                    productList.add(itemCommunication);
                                }
                            }
                        }
                    }

                }

                // A fresh copy is sorted, so the bag's own collection keeps its order; the copy is
                // also kept in localList.
                localList = new ArrayList<>(cartProductList);
                // Sorting happens only when the availability manager reports that it is needed;
                // otherwise products keep the bag's order.
                if (ProductAvailabilityManager.Companion.getInstance().isNeedSorting()) Collections.sort(localList, new StockStatusComparator());
                productList.addAll(localList);
            } else {
                RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
                retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_SHOPPINGCART);
                retailItemCommunication.setTimeAdded(System.currentTimeMillis());
                productList.add(retailItemCommunication);

            }
        }
        addGoToCheckoutItem(productList);
        return new ArrayList<>(productList);
    }

    /**
     * Deep-copies a receipt by serializing it to JSON with Gson and reading it back as the same
     * runtime class, so changes to the copy never reach the original. Only fields that Gson
     * serializes carry over, and transient fields come back with default values. The receipt must
     * not be null, because getClass is called on it.
     */
    private Receipt copyReceipt(Receipt receipt) {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJson(receipt), receipt.getClass());
    }

    /**
     * Creates the singleton only on the first call; later calls are ignored, so the first context
     * wins. Keeping the application context stops the carts from holding an activity or another
     * shorter-lived context.
     */
    public static synchronized void init(Context context) {
        if (instance == null) {
            instance = new ShoppingCartManager(context.getApplicationContext());
        }
    }

    /**
     * Clears a child's aisle and location, then fills them from a location code. A six-character
     * code must parse as a non-negative int; its characters 0–1 give the aisle and 2–3 the
     * location, so "123456" gives aisle "12" and location "34" and the last two digits are
     * dropped. For a three-character code only the first two characters must parse, so "125" gives
     * "12" and "5", and the third character is taken as it is. Any other length, a negative value
     * or a failed parse leaves both fields empty.
     */
    private void setChildLocation(RetailItemCommChild retailItemCommChild, String locationCode) {
        if (retailItemCommChild != null) {
            retailItemCommChild.setAisle("");
            retailItemCommChild.setLocation("");
            if (locationCode != null && !locationCode.isEmpty()) {
                try {
                    if (locationCode.length() == 6) {
                        if (Integer.parseInt(locationCode) >= 0) {
                            retailItemCommChild.setAisle(locationCode.substring(0, 2));
                            retailItemCommChild.setLocation(locationCode.substring(2, 4));
                        }
                    }
                    if (locationCode.length() == 3) {
                        String aisle = locationCode.substring(0, 2);
                        if (Integer.parseInt(aisle) >= 0) {
                            retailItemCommChild.setAisle(aisle);
                            retailItemCommChild.setLocation(locationCode.substring(2, 3));
                        }
                    }
                } catch (NumberFormatException e) {
                    Logger.e(e, "Location code parsing failed");
                }
            }
        }
    }

    /**
     * Applies the same parsing rules as setChildLocation to a top-level item. Both fields are
     * cleared first, so a code of the wrong length or one that fails to parse leaves the item with
     * an empty aisle and location rather than its old values.
     */
    private void setLocationFromCode(RetailItemCommunication item, String locationCode) {
        if (item != null) {
            item.setAisle("");
            item.setLocation("");
            if (locationCode != null && !locationCode.isEmpty()) {
                try {
                    if (locationCode.length() == 6) {
                        if (Integer.parseInt(locationCode) >= 0) {
                            item.setAisle(locationCode.substring(0, 2));
                            item.setLocation(locationCode.substring(2, 4));
                        }
                    }
                    if (locationCode.length() == 3) {
                        String aisle = locationCode.substring(0, 2);
                        if (Integer.parseInt(aisle) >= 0) {
                            item.setAisle(aisle);
                            item.setLocation(locationCode.substring(2, 3));
                        }
                    }
                } catch (NumberFormatException e) {
                    Logger.e(e);
                }
            }
        }
    }

    /**
     * Routes an add to one cart by type; for any type other than 444 or 555 nothing happens and
     * the callback is never handed to a cart.
     */
    public void addProduct(final RetailItemCommunication newProduct, final ServiceCallback<CartProductStore> addProductCallback, int cartType) {
        if(444 == cartType){
            savedForLaterCart.addProduct(newProduct, addProductCallback);
        } else if(555 == cartType) {
            shoppingBagCart.addProduct(newProduct, addProductCallback);
        }
    }

    /**
     * Adds the product to the bag locally, and only inside the callback tracks analytics and sends
     * a single event_add sync. The callback ignores its error arguments, so the sync is sent
     * whatever the local add reports.
     */
    public void addProductFromWishlistToCart(final RetailItemCommunication newProduct) {

        final List<ShoppingBagItem> items = new ArrayList<>();
        newProduct.setCartItem(true);
        shoppingBagCart.addItemLocally(newProduct, new ServiceCallback<CartProductStore>() {

            @Override
            public void done(CartProductStore cartProductStore, AppError error, Exception exception) {

                AnalyticsTracker.trackAddProduct(newProduct); // Adds analytic tracking
                SyncEventModel syncEventModel = new SyncEventModel("event_add");
                // The stored quantity is parsed as a double and truncated to an int, so both "2.0"
                // and "2.9" become "2"; a non-numeric quantity throws NumberFormatException here.
                String quantity = String.valueOf((int) Double.parseDouble(newProduct.getQuantity().getQuantity()));
                ShoppingBagItem item = new ShoppingBagItem(newProduct.getItemNo(), quantity, newProduct.getItemType(), newProduct.getItemUnitCode(), String.valueOf(newProduct.getPrice()), newProduct.getStoreNo());
                items.add(item);
                syncEventModel.setItems(items);
                KsaCartService.getInstance().processSyncSL(syncEventModel);
            }
        });
    }

    /**
     * Adds many products to the bag at once and sends a single event_add sync that holds the items
     * returned by saveInBatch. Products that are not sellable online are skipped entirely.
     */
    public void addToCartInBatchWithoutRemoveLocally(List<RetailItemCommunication> products) {
        List<ShoppingBagItem> shoppingBagCartItems = new ArrayList<>();
        List<RetailItemCommunication> Ksaproducts = new ArrayList<>();
        SyncEventModel syncEventModel = null;
        syncEventModel = new SyncEventModel("event_add");
        for (RetailItemCommunication prod : products) {
            if (prod.isOnlineSellable()) {
                // Runs before saving, so when a product is already in the bag and the combined
                // quantity would exceed its known stock, the stock value is cleared on both
                // objects; the boolean result is not used here.
                productExistInShoppingBagAndModifyQty(prod);
                Ksaproducts.add(prod);
            }
        }
        shoppingBagCartItems = shoppingBagCart.saveInBatch(Ksaproducts, 555);
        syncEventModel.setItems(shoppingBagCartItems);
        // The sync is sent even when no product qualified, carrying whatever saveInBatch returns
        // for an empty list.
        KsaCartService.getInstance().processSyncSL(syncEventModel);

    }

    /**
     * Re-checks stock for the given store in both carts, saved-for-later first.
     */
    public void changeFavoriteStore(String storeNo){
        savedForLaterCart.checkStockAvailability(storeNo);
        shoppingBagCart.checkStockAvailability(storeNo);
    }

    /**
     * Returns -1 for an unknown cart type, while getLastStockSyncedTime returns 0 in that case.
     */
    public long getCartLastUdpatedTime(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getCartLastUdpatedTime();
        } else if(555 == cartType) {
            return shoppingBagCart.getCartLastUdpatedTime();
        } else {
            return -1;
        }
    }

    /**
     * Passes the selected cart's products to the collection overload; any other type gives 0.
     */
    public int getChildTotalQuantityInSL(String childItemNo, int cartType) {
        if(444 == cartType){
            return getChildTotalQuantityInSL(childItemNo, savedForLaterCart.getProductList());
        } else if(555 == cartType) {
            return getChildTotalQuantityInSL(childItemNo, shoppingBagCart.getProductList());
        } else {
            return 0;
        }
    }

    /**
     * Builds the combined type-666 list. Saved-for-later items (unless hidden in in-store mode)
     * and bag items are joined to test for emptiness and, in in-store mode, to group them by
     * department. Outside in-store mode only the bag products are shown, so two saved items with
     * an empty bag give an EMPTY_SHOPPINGCART row followed by PAYMENTOPTIONS. When both sources
     * are empty the result is one EMPTYLIST row and nothing else.
     */
    public List<RetailItemCommunication> getKsaProductListWithDepartmentSelfServeSPR() {

        List<RetailItemCommunication> productlist = new ArrayList<>();
        if ((SharedFlags.isSlInStoreMode() && !IkeaLibTempStateCache.getInstance().isHideSavedForLater()) || !SharedFlags.isSlInStoreMode()) productlist.addAll(getProductList());
        // Shopping bag items are added to the Saved for Later list as well
        productlist.addAll(getProductList(555));

        List<RetailItemCommunication> totalList = new ArrayList<RetailItemCommunication>();
        if (productlist.isEmpty()) {
            RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
            retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTYLIST);
            retailItemCommunication.setTimeAdded(System.currentTimeMillis());
            totalList.add(retailItemCommunication);
            return totalList;
        }

        if (SharedFlags.isSlInStoreMode()) {
            // Items from both carts are mixed into the same department sections here.
            sortAndGroupByDepartment(productlist, totalList);
        } else {
            if (getProductList(555) != null && !getProductList(555).isEmpty()) {
                totalList.addAll(getProductList(555));

            } else {
                RetailItemCommunication retailItemCommunication = new RetailItemCommunication();
                retailItemCommunication.setViewType(RetailItemCommunication.SL_ITEM_TYPE.EMPTY_SHOPPINGCART);
                retailItemCommunication.setTimeAdded(System.currentTimeMillis());
                totalList.add(retailItemCommunication);
            }
        }
        // KSA flow adds payment options instead of the checkout button
        addPaymentOptionsItem(totalList);
        return new ArrayList<>(totalList);
    }

    /**
     * Returns 0 for an unknown cart type.
     */
    public long getLastStockSyncedTime(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getLastStockSyncedTime();
        } else if(555 == cartType) {
            return shoppingBagCart.getLastStockSyncedTime();
        } else {
            return 0;
        }
    }

    /**
     * Reads only the saved-for-later cart; getLastSyncedTime(555) reads the bag.
     */
    public long getLastSyncedTime() {
        return savedForLaterCart.getLastSyncedTime();
    }

    /**
     * Returns the low-or-out-of-stock count for the selected cart, or 0 for any other type.
     */
    public int getLowOrOutofStockProducts(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getLowOrOutofStockProducts();
        } else if(555 == cartType) {
            return shoppingBagCart.getLowOrOutofStockProducts();
        } else {
            return 0;
        }
    }

    /**
     * Returns null for any type other than 444 or 555.
     */
    public RetailItemCommunication getProduct(String itemNo, int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getProduct(itemNo);
        } else if(555 == cartType) {
            return shoppingBagCart.getProduct(itemNo);
        } else {
            return null;
        }
    }

    /**
     * Other types, including 666, return null rather than an empty collection, so callers must
     * pass 444 or 555 before iterating the result.
     */
    public Collection<RetailItemCommunication> getProductList(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getProductList();
        } else if(555 == cartType) {
            return shoppingBagCart.getProductList();
        } else {
            return null;
        }
    }

    /**
     * Type 666 gives the combined list with payment options; unknown types return null.
     */
    public List<RetailItemCommunication> getProductListWithDepartmentSelfServeSPR(int cartType) {
        if(444 == cartType){
            return getSavedForLaterItems();
        } else if(555 == cartType) {
            return getShoppingBagItems();
        } else if(666 == cartType) {
            return getKsaProductListWithDepartmentSelfServeSPR();
        } else {
            return null;
        }
    }

    /**
     * Only the bag (555) uses stockStatus; types 444 and 666 ignore it and return the same lists
     * as getProductListWithDepartmentSelfServeSPR.
     */
    public List<RetailItemCommunication> getProductListWithSelfServeSPRAndStockDetail(int cartType, RetailItemCommunication.SL_ITEM_TYPE stockStatus) {
        if(444 == cartType){
            return getSavedForLaterItems();
        } else if(555 == cartType) {
            return getShoppingBagItemsWithStock(stockStatus);
        } else if(666 == cartType) {
            return getKsaProductListWithDepartmentSelfServeSPR();
        } else {
            return null;
        }
    }

    /**
     * Type 555 reads the bag's getCartReceipt, while type 666 starts from a copy of the bag's
     * getReceipt; other types return null.
     */
    public Receipt getReceipt(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getReceipt();
        } else if(555 == cartType) {
            return shoppingBagCart.getCartReceipt();
        } else if(666 == cartType) {
            return getReciptForMCommerce();
        } else {
            return null;
        }
    }

    /**
     * Returns a copy of the bag receipt. In in-store mode the saved-for-later total, included tax
     * and total excluding tax are added to it field by field, so a bag total of 100 and a saved
     * total of 40 give 140. Working on a copy leaves the bag's own receipt unchanged.
     */
    public Receipt getReciptForMCommerce() {
        Receipt receipt = copyReceipt(shoppingBagCart.getReceipt());

        if(SharedFlags.isSlInStoreMode()){
            Receipt savedReceipt = savedForLaterCart.getReceipt();

            receipt.setTotal(receipt.getTotal()+savedReceipt.getTotal());
            receipt.setTaxIncluded(receipt.getTaxIncluded()+savedReceipt.getTaxIncluded());
            receipt.setTotalExcludingTax(receipt.getTotalExcludingTax() + savedReceipt.getTotalExcludingTax());

        }
        return receipt;
    }

    /**
     * Reads the bag id from the saved-for-later cart, which is also where the one-argument
     * setShoppingBagId stores it.
     */
    public String getShoppingBagId() {
        return savedForLaterCart.getShoppingBagId();
    }

    /**
     * Type 666 adds both counts, so 3 saved items and 2 bag items give 5; unknown types give 0.
     */
    public int getShoppingItemCount(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getShoppingItemCount();
        } else if(555 == cartType) {
            return shoppingBagCart.getShoppingItemCount();
        } else if(666 == cartType) {
            return shoppingBagCart.getShoppingItemCount() + savedForLaterCart.getShoppingItemCount();
        } else {
            return 0;
        }
    }

    /**
     * Type 666 is true when either cart has a collected item; unknown types give false.
     */
    public boolean hasCollectedItem(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.hasCollectedItem();
        } else if(555 == cartType) {
            return shoppingBagCart.hasCollectedItem();
        } else if(666 == cartType) {
            return shoppingBagCart.hasCollectedItem() || savedForLaterCart.hasCollectedItem();
        } else {
            return false;
        }
    }

    /**
     * Type 666 is empty only when both carts are; unknown types report false, meaning not empty.
     */
    public boolean isEmpty(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.isEmpty();
        } else if(555 == cartType) {
            return shoppingBagCart.isEmpty();
        } else if(666 == cartType) {
            return savedForLaterCart.isEmpty() && shoppingBagCart.isEmpty();
        } else {
            return false;
        }
    }

    /**
     * Unknown types report the item as absent.
     */
    public boolean isExits(String itemNo, int cartType) {
        if(444 == cartType){
            return savedForLaterCart.isExits(itemNo);
        } else if(555 == cartType) {
            return shoppingBagCart.isExits(itemNo);
        } else {
            return false;
        }
    }

    /**
     * Checks the saved-for-later cart.
     */
    public boolean isProductCollected(String itemNo) {
        return isProductCollected(itemNo, 444);
    }

    /**
     * Type 666 fetches the bag and then the saved-for-later cart, handing the same callback to
     * both; unknown types start no fetch.
     */
    public void loadShoppingBag(final ServiceCallback<CartProductStore> callback, int cartType) {
        if(444 == cartType){
            savedForLaterCart.fetchShoppingCart(callback);
        } else if(555 == cartType) {
            shoppingBagCart.fetchShoppingCart(callback);
        } else if(666 == cartType){
            shoppingBagCart.fetchShoppingCart(callback);
            savedForLaterCart.fetchShoppingCart(callback);
        }
    }

    /**
     * Moves items between the carts: 444 takes them out of the bag into saved-for-later, and 555
     * does the reverse. Removal runs first, and the destination receives the items that the
     * removal returns. One sync event carries the destination's resulting items. For any other
     * type nothing moves and processSyncSL is given null.
     */
    public void moveInBatch(Set<String> itemIds, int cartType) {
        SyncEventModel syncEventModel = null;
        if(444 == cartType){
            List<RetailItemCommunication> itemList = shoppingBagCart.removeSelectedItemLocally(itemIds,cartType);
            syncEventModel = new SyncEventModel("event_refresh_from_cart_to_wish_list");
            List<ShoppingBagItem> wishListItems = savedForLaterCart.moveInBatch(itemList, cartType);
            syncEventModel.setItems(wishListItems);
        } else if(555 == cartType) {
            List<RetailItemCommunication> itemList = savedForLaterCart.removeSelectedItemLocally(itemIds,cartType);
            List<ShoppingBagItem> shoppingBagCartItems = shoppingBagCart.moveInBatch(itemList, cartType);
            syncEventModel = new SyncEventModel("event_move_from_wish_list_to_cart");
            syncEventModel.setItems(shoppingBagCartItems);
        }
        KsaCartService.getInstance().processSyncSL(syncEventModel);

    }

    /**
     * Removes the product from the bag locally, posts a LabeledFlag with false for its name on the
     * shared bus, records analytics as a removal followed by an add, and sends one event_remove
     * sync, all synchronously.
     */
    public void moveItemFromSLtoWL(RetailItemCommunication product) {
        final List<ShoppingBagItem> items = new ArrayList<>();
        shoppingBagCart.removeItemLocally(product);

        SharedAppContext.getInstance().bus().post(new LabeledFlag(product.getProductName(), false));
        AnalyticsTracker.trackRemoveProduct(product, product.getQuantity().getQuantity(), false); // Tracks the move as a removal
        AnalyticsTracker.trackAddProduct(product);

        // Creating the request model and calling SL sync APIs of KSA flow
        String quantity = String.valueOf((int) Double.parseDouble(product.getQuantity().getQuantity()));
        // The sync row uses the truncated whole quantity computed above, while the removal
        // tracking received the raw stored string.
        SyncEventModel syncEventModel = new SyncEventModel("event_remove");
        ShoppingBagItem item = new ShoppingBagItem(product.getItemNo(), quantity, product.getItemType(), product.getItemUnitCode(), String.valueOf(product.getPrice()), product.getStoreNo());
        items.add(item);
        syncEventModel.setItems(items);
        KsaCartService.getInstance().processSyncSL(syncEventModel);

    }

    /**
     * Moves one product into the cart named by cartType: 555 adds it to the bag, and any other
     * value moves it from the bag to saved-for-later. Each branch updates locally first, then
     * tracks analytics and sends its sync inside the callback, ignoring the callback's error
     * arguments. The items list is declared outside so the callback can fill it.
     */
    public void moveProduct(final RetailItemCommunication newProduct, int cartType, final String quantity) {

        final List<ShoppingBagItem> items = new ArrayList<>();
        if (cartType == 555) {
            newProduct.setCartItem(true);
            shoppingBagCart.addItemLocally(newProduct, new ServiceCallback<CartProductStore>() {

                @Override
                public void done(CartProductStore cartProductStore, AppError error, Exception exception) {
                    AnalyticsTracker.trackAddProduct(newProduct); // Adds analytic tracking

                    SyncEventModel syncEventModel = new SyncEventModel("event_move_from_wish_list_to_cart");
                    // This local shadows the quantity parameter, so the sync row uses the
                    // product's stored quantity truncated, for example "3.0" gives "3".
                    String quantity = String.valueOf((int) Double.parseDouble(newProduct.getQuantity().getQuantity()));
                    ShoppingBagItem item = new ShoppingBagItem(newProduct.getItemNo(), quantity, newProduct.getItemType(), newProduct.getItemUnitCode(), String.valueOf(newProduct.getPrice()), newProduct.getStoreNo());

                    items.add(item);
                    syncEventModel.setItems(items);
                    KsaCartService.getInstance().processSyncSL(syncEventModel);

                }
            });
        } else {
            newProduct.setCartItem(false);
            // The bag removal waits for the saved-for-later add's callback, so the product is
            // added before it is removed.
            savedForLaterCart.addItemLocallyWithStockCheck(newProduct, new ServiceCallback<CartProductStore>() {

                @Override
                public void done(CartProductStore cartProductStore, AppError error, Exception exception) {
                    shoppingBagCart.removeItemLocally(newProduct);
                    SharedAppContext.getInstance().bus().post(new LabeledFlag(newProduct.getProductName(), false));
                    // At this point quantity still refers to the method parameter, because the
                    // local declared below is not yet in scope; analytics therefore gets the
                    // caller's quantity string.
                    AnalyticsTracker.trackRemoveProduct(newProduct, quantity, false); // Tracks the move as a removal
                    AnalyticsTracker.trackAddProduct(newProduct);
                    // Creating the request model and calling SL sync APIs of KSA flow
                    String quantity = String.valueOf((int) Double.parseDouble(newProduct.getQuantity().getQuantity()));
                    // From here quantity is the callback's own local, the product's stored
                    // quantity truncated to a whole number.
                    SyncEventModel syncEventModel = new SyncEventModel("event_refresh_from_cart_to_wish_list");
                    ShoppingBagItem item = new ShoppingBagItem(newProduct.getItemNo(), quantity, newProduct.getItemType(), newProduct.getItemUnitCode(), String.valueOf(newProduct.getPrice()), newProduct.getStoreNo());

                    items.add(item);
                    syncEventModel.setItems(items);
                    KsaCartService.getInstance().processSyncSL(syncEventModel);

                }
            });
        }
    }

    /**
     * Returns whether the product's item number is already in the bag. When it is, the stored
     * quantity (parsed as a float and truncated) is added to the new quantity (parsed strictly as
     * an int). If the sum exceeds a known positive stock figure, that figure is cleared on both
     * objects: a stored "3.0" plus a new "2" gives 5, which clears a stock of 4. A new quantity
     * such as "2.0" makes Integer.parseInt throw NumberFormatException. Neither quantity itself is
     * changed.
     */
    public boolean productExistInShoppingBagAndModifyQty(final RetailItemCommunication newProduct) {

        if (ShoppingCartManager.getInstance().isExits(newProduct.getItemNo(), 555)) {

            RetailItemCommunication retailItemCommunication = ShoppingCartManager.getInstance().getProduct(newProduct.getItemNo(), 555);
            int totalQty = (int) Float.parseFloat(retailItemCommunication.getQuantity().getQuantity()) + Integer.parseInt(newProduct.getQuantity().getQuantity());

            // A null or non-positive stock figure leaves both objects untouched.
            if (retailItemCommunication.getQuantityInStock() != null && retailItemCommunication.getQuantityInStock().intValue() > 0) {
                if (totalQty > retailItemCommunication.getQuantityInStock().intValue()) {
                    retailItemCommunication.setQuantityInStock(null);
                    newProduct.setQuantityInStock(null);
                }
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Removes from the saved-for-later cart.
     */
    public void remove(RetailItemCommunication product) {
        remove(product, 444);
    }

    /**
     * Clears collected items from the saved-for-later cart and returns that cart's count.
     */
    public int removeCollectedItems() {
        return removeCollectedItems(444);
    }

    /**
     * Routes by type and passes isBatchAvailable on unchanged; unknown types do nothing.
     */
    public void removeInBatch(Set<String> itemIds, int cartType, boolean isBatchAvailable) {
        if(444 == cartType){
            savedForLaterCart.removeInBatch(itemIds,cartType,isBatchAvailable);
        } else if(555 == cartType) {
            shoppingBagCart.removeInBatch(itemIds,cartType,isBatchAvailable);
        }
    }

    /**
     * Resets both carts, saved-for-later first.
     */
    public void reset() {
        savedForLaterCart.reset();
        shoppingBagCart.reset();
    }

    /**
     * Resets and syncs both carts in the same order as reset.
     */
    public void resetCartAndSync(){
        savedForLaterCart.resetCartAndSync();
        shoppingBagCart.resetCartAndSync();
    }

    /**
     * Type 666 resets collected items in both carts.
     */
    public void resetCollectedItems(int cartType) {
        if(444 == cartType){
            savedForLaterCart.resetCollectedItems();
        } else if(555 == cartType) {
            shoppingBagCart.resetCollectedItems();
        } else if(666 == cartType) {
            savedForLaterCart.resetCollectedItems();
            shoppingBagCart.resetCollectedItems();
        }
    }

    /**
     * Handles only 444 and 555; unlike resetCollectedItems and resetReceipt, type 666 does nothing
     * here.
     */
    public void resetDiscontinuedProducts(int cartType) {
        if(444 == cartType){
            savedForLaterCart.resetDiscontinuedProducts();
        } else if(555 == cartType) {
            shoppingBagCart.resetDiscontinuedProducts();
        }
    }

    /**
     * Type 666 resets both receipts, saved-for-later first.
     */
    public void resetReceipt(int cartType) {
        if(444 == cartType){
            savedForLaterCart.resetReceipt();
        } else if(555 == cartType) {
            shoppingBagCart.resetReceipt();
        } else if(666 == cartType) {
            savedForLaterCart.resetReceipt();
            shoppingBagCart.resetReceipt();
        }
    }

    /**
     * Resets sync times in both carts regardless of type.
     */
    public void resetSyncTime() {
        savedForLaterCart.resetSyncTime();
        shoppingBagCart.resetSyncTime();
    }

    public void resetUpdatedPriceProducts(int cartType) {
        if(444 == cartType){
            savedForLaterCart.resetUpdatedPriceProducts();
        } else if(555 == cartType) {
            shoppingBagCart.resetUpdatedPriceProducts();
        }
    }

    /**
     * Stores the id in the saved-for-later cart and returns that cart's result; the two-argument
     * form can target the bag.
     */
    public String setShoppingBagId(String newShoppingBagId) {
        return savedForLaterCart.setShoppingBagId(newShoppingBagId);
    }

    /**
     * Acts on the saved-for-later cart only; the three-argument overload can reach the bag.
     */
    public void updateCartAfterStockCheck(int count, boolean stockUpdated) {
        savedForLaterCart.updateCartAfterStockCheck(count,stockUpdated);
    }

    /**
     * Applies the sync result to the saved-for-later cart only; the overload with cartType can
     * reach the bag.
     */
    public void updateCartAfterSync(List<RetailItemCommunication> products, long shoppingBagLastUpdatedTime, int discontinuedProductsCount, int updatedPriceProductsCount,
                                    int lowOrOutofStockProducts, String total, boolean taxFlag, boolean invalidListPrice) {
        savedForLaterCart.updateCartAfterSync(products,shoppingBagLastUpdatedTime,discontinuedProductsCount,updatedPriceProductsCount,lowOrOutofStockProducts,total,taxFlag,invalidListPrice);
    }

    /**
     * Routes to one cart; 666 and other values do nothing.
     */
    public void updateChildCollectedStatus(String parentProductNumber, String childItemno, boolean isCollected, int cartType) {
        if(444 == cartType){
            savedForLaterCart.updateChildCollectedStatus(parentProductNumber, childItemno, isCollected);
        } else if(555 == cartType) {
            shoppingBagCart.updateChildCollectedStatus(parentProductNumber, childItemno, isCollected);
        }

    }

    /**
     * For an item with children, this sets each child's total quantity to the parent quantity
     * times the child quantity, truncated, so a parent of "1.5" with a child quantity of 3 gives
     * 4. When the stock response has exactly one entry, it also copies each matching child's
     * availability, location and department. The children are then sorted in place, and the parent
     * takes the first child's aisle and location. sortAndGroupByDepartment calls it for SPR items,
     * and it is also public.
     */
    public void updateChildStockandLocation(RetailItemCommunication item) {
        if (item != null && item.getRetailItemCommChildList() != null && item.getRetailItemCommChildList().getRetailItemCommChild() != null) {

            List<RetailItemCommChild> retailItemCommChildList = item.getRetailItemCommChildList().getRetailItemCommChild();
            for (RetailItemCommChild retailItemCommChild : retailItemCommChildList) {

                // This is the parent's response, so it is the same object for every child.
                StockAvailabilityResponse stockItemNoAvailabilityCommResponse = item.getStockAvailability();
                // Qty should be equal to parent item qty multiplied by Child item qty
                if (item.getQuantity() == null) {
                    item.setQuantity(new Quantity(item.getItemUnitCode(), "1"));
                }

                retailItemCommChild.setTotalQuantity((int) (Float.parseFloat(item.getQuantity().getQuantity()) * retailItemCommChild.getQuantity()));
                // With zero or several stock entries, children still get their total quantity but
                // no availability, location or department change.
                if (stockItemNoAvailabilityCommResponse != null && stockItemNoAvailabilityCommResponse.getStockAvailability() != null && stockItemNoAvailabilityCommResponse.getStockAvailability().size() == 1) {

                    StockAvailability product = stockItemNoAvailabilityCommResponse.getStockAvailability().get(0);
                    if (product != null && product.getRetailItemAvailability() != null && product.getRetailItemAvailability().getRetailItemCommChildAvailabilityList() != null) {
                        List<RetailItemCommChildAvailability> retailItemCommChildAvailabilityList = product.getRetailItemAvailability().getRetailItemCommChildAvailabilityList().getRetailItemCommChildAvailability();
                        if(retailItemCommChildAvailabilityList != null && !retailItemCommChildAvailabilityList.isEmpty()){
                            for (RetailItemCommChildAvailability commChildAvailability: retailItemCommChildAvailabilityList) {
                                // Children are matched by exact item number, and the break keeps
                                // only the first matching availability entry.
                                if (commChildAvailability.getItemNo().equals(retailItemCommChild.getItemNo())) {
                                    retailItemCommChild.setStockAvailability(commChildAvailability);

                                    // AISLE_AND_BIN children get a parsed aisle and location;
                                    // children on the other two paths keep whatever aisle and
                                    // location they already had.
                                    if (commChildAvailability.getSalesMethodCode() != null && commChildAvailability.getSalesMethodCode().equals("AISLE_AND_BIN")) {
                                        setChildLocation(retailItemCommChild, commChildAvailability.getRecommendedSalesLocation());
                                        retailItemCommChild.setDepartmentName("Self-Service");
                                    } else if (!commChildAvailability.getRecommendedSalesLocation().isEmpty()) {
                                        retailItemCommChild.setDepartmentName(commChildAvailability.getRecommendedSalesLocation());
                                    } else {
                                        retailItemCommChild.setDepartmentName(item.getStoreDepartmentName());
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            if(!retailItemCommChildList.isEmpty()){
                // The children are sorted in the list returned by the item's child list, so the
                // parent's aisle and location come from the first child in the comparator's order.
                Collections.sort(retailItemCommChildList, ProductComparators.childComparator);

                //set parent product location same as 1st child product location
                item.setAisle(retailItemCommChildList.get(0).getAisle());
                item.setLocation(retailItemCommChildList.get(0).getLocation());
            }
        }
    }

    /**
     * Routes the collected flag to one cart; other types do nothing.
     */
    public void updateProductCollectedStatus(String itemNo, boolean isCollected, int cartType) {
        if(444 == cartType){
            savedForLaterCart.updateProductCollectedStatus(itemNo, isCollected);
        } else if(555 == cartType) {
            shoppingBagCart.updateProductCollectedStatus(itemNo, isCollected);
        }
    }

    /**
     * Routes the local update to one cart; other types do nothing, the same as
     * updateProductOnServer.
     */
    public void updateProductLocally(RetailItemCommunication product, int cartType) {
        if(444 == cartType){
            savedForLaterCart.updateProductLocally(product);
        } else if(555 == cartType) {
            shoppingBagCart.updateProductLocally(product);
        }

    }

    public void updateProductOnServer(RetailItemCommunication product, int cartType) {
        if(444 == cartType){
            savedForLaterCart.updateProductOnServer(product);
        } else if(555 == cartType) {
            shoppingBagCart.updateProductOnServer(product);
        }
    }

    /**
     * Updates stock information in the saved-for-later cart only; the overload with cartType can
     * reach the bag.
     */
    public void updateProductStockInfo(RetailItemCommunication item) {
        savedForLaterCart.updateProductStockInfo(item);
    }

    /**
     * Type 555 uses the bag's cart-receipt update, and 666 updates both receipts, saved-for-later
     * first.
     */
    public void updateReceipt(boolean recalculate, int cartType) {
        if(444 == cartType){
            savedForLaterCart.updateReceipt(recalculate);
        } else if(555 == cartType) {
            shoppingBagCart.updateCartReceipt(recalculate);
        } else if(666 == cartType) {
            savedForLaterCart.updateReceipt(recalculate);
            shoppingBagCart.updateCartReceipt(recalculate);
        }
    }

    /**
     * Any type other than 555 falls back to the saved-for-later cart instead of returning a
     * default; getShoppingBagId(int) and setShoppingBagId(String, int) behave the same way.
     */
    public long getLastSyncedTime(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getLastSyncedTime();
        } else if(555 == cartType) {
            return shoppingBagCart.getLastSyncedTime();
        } else {
            return savedForLaterCart.getLastSyncedTime();
        }
    }

    public String getShoppingBagId(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.getShoppingBagId();
        } else if(555 == cartType) {
            return shoppingBagCart.getShoppingBagId();
        } else {
            return savedForLaterCart.getShoppingBagId();
        }
    }

    /**
     * Unknown types report not collected.
     */
    public boolean isProductCollected(String productNo, int cartType) {
        if(444 == cartType){
            return savedForLaterCart.isProductCollected(productNo);
        } else if(555 == cartType) {
            return shoppingBagCart.isProductCollected(productNo);
        } else {
            return false;
        }
    }

    /**
     * Routes the removal to one cart; other types do nothing.
     */
    public void remove(RetailItemCommunication product, int cartType) {
        if(444 == cartType){
            savedForLaterCart.remove(product);
        } else if(555 == cartType) {
            shoppingBagCart.remove(product);
        }

    }

    /**
     * Type 666 clears collected items in both carts, passing each its own code, and returns the
     * sum, so 2 saved items and 1 bag item give 3.
     */
    public int removeCollectedItems(int cartType) {
        if(444 == cartType){
            return savedForLaterCart.removeCollectedItems(cartType);
        } else if(555 == cartType) {
            return shoppingBagCart.removeCollectedItems(cartType);
        } else if (666 == cartType) {
            return savedForLaterCart.removeCollectedItems(444) + shoppingBagCart.removeCollectedItems(555);
        } else {
            return 0;
        }
    }

    public String setShoppingBagId(String newShoppingBagId, int cartType) {
        if(444 == cartType){
            return savedForLaterCart.setShoppingBagId(newShoppingBagId);
        } else if(555 == cartType) {
            return shoppingBagCart.setShoppingBagId(newShoppingBagId);
        } else {
            return savedForLaterCart.setShoppingBagId(newShoppingBagId);
        }
    }

    /**
     * Routes by type; 666 and other values do nothing.
     */
    public void updateCartAfterStockCheck(int count, boolean stockUpdated, int cartType) {
        if(cartType == 444){
            savedForLaterCart.updateCartAfterStockCheck(count, stockUpdated);
        } else if(cartType == 555){
            shoppingBagCart.updateCartAfterStockCheck(count, stockUpdated);
        }
    }

    /**
     * Routes the sync result to one cart; 666 and other values do nothing.
     */
    public void updateCartAfterSync(List<RetailItemCommunication> products, long shoppingBagLastUpdatedTime, int discontinuedProductsCount, int updatedPriceProductsCount,
                                    int lowOrOutofStockProducts, String total, boolean taxFlag, boolean invalidListPrice, int cartType) {
        if(cartType == 444){
            savedForLaterCart.updateCartAfterSync(products,shoppingBagLastUpdatedTime,discontinuedProductsCount,updatedPriceProductsCount,lowOrOutofStockProducts,total,taxFlag,invalidListPrice);
        } else if(cartType == 555){
            shoppingBagCart.updateCartAfterSync(products,shoppingBagLastUpdatedTime,discontinuedProductsCount,updatedPriceProductsCount,lowOrOutofStockProducts,total,taxFlag,invalidListPrice);
        }
    }

    /**
     * Routes the stock update to one cart; other types do nothing.
     */
    public void updateProductStockInfo(RetailItemCommunication item, int cartType) {
        if(cartType == 444){
            savedForLaterCart.updateProductStockInfo(item);
        } else if(cartType == 555){
            shoppingBagCart.updateProductStockInfo(item);
        }
    }

    /**
     * This and each of the following no-argument overloads pass 444, the saved-for-later cart.
     */
    public long getCartLastUdpatedTime() {
        return getCartLastUdpatedTime(444);
    }

    public long getLastStockSyncedTime() {
        return getLastStockSyncedTime(444);
    }

    public int getLowOrOutofStockProducts() {
        return getLowOrOutofStockProducts(444);
    }

    public RetailItemCommunication getProduct(String searchNumber) {
        return getProduct(searchNumber, 444);
    }

    public Collection<RetailItemCommunication> getProductList() {
        return getProductList(444);
    }

    public boolean isExits(String productNumber) {
        return isExits(productNumber, 444);
    }

    public void resetDiscontinuedProducts() {
        resetDiscontinuedProducts(444);
    }

    public void resetUpdatedPriceProducts() {
        resetUpdatedPriceProducts(444);
    }

    public void updateChildCollectedStatus(String parentProductNumber, String childItemno, boolean isCollected) {
        updateChildCollectedStatus(parentProductNumber, childItemno, isCollected, 444);
    }

    public void updateProductCollectedStatus(String productNo, boolean isCollected) {
        updateProductCollectedStatus(productNo, isCollected, 444);
    }

    public Receipt getReceipt() {
        return getReceipt(444);
    }

    public boolean hasCollectedItem() {
        return hasCollectedItem(444);
    }

    public boolean isEmpty() {
        return isEmpty(444);
    }

    public int getChildTotalQuantityInSL(String childItemNo) {
        return getChildTotalQuantityInSL(childItemNo, 444);
    }

    public void loadShoppingBag(final ServiceCallback<CartProductStore> callback) {
        loadShoppingBag(callback, 444);
    }

    /**
     * Adds up the stored child totals across the products for a child item number, compared
     * ignoring case, so a child used in two bundles with totals 4 and 2 gives 6. Products without
     * children add nothing, and an empty collection gives 0. updateChildStockandLocation is where
     * this class sets those totals.
     */
    public int getChildTotalQuantityInSL(String childItemNo, Collection<RetailItemCommunication> productList) {
        int qty = 0;
        for (RetailItemCommunication product : productList) {
            if (product.getRetailItemCommChildList() != null && product.getRetailItemCommChildList().getRetailItemCommChild() != null
                    && !product.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
                List<RetailItemCommChild> retailItemCommChildList = product.getRetailItemCommChildList().getRetailItemCommChild();
                for (RetailItemCommChild retailItemCommChild : retailItemCommChildList) {
                    if (retailItemCommChild.getItemNo().equalsIgnoreCase(childItemNo)) {
                        qty += retailItemCommChild.getTotalQuantity();
                    }
                }
            }
        }
        return qty;
    }

    /**
     * When isBatchAvailable is true, the destination saves through saveInBatch rather than
     * moveInBatch, with the same direction, removal order and event names as the two-argument
     * method; when false, it simply calls that method.
     */
    public void moveInBatch(Set<String> itemNos, int cartType, boolean isBatchAvailable){
        if(isBatchAvailable) {
            SyncEventModel syncEventModel = null;
            if(444 == cartType){
                List<RetailItemCommunication> itemList = shoppingBagCart.removeSelectedItemLocally(itemNos,cartType);
                syncEventModel = new SyncEventModel("event_refresh_from_cart_to_wish_list");
                List<ShoppingBagItem> wishListItems = savedForLaterCart.saveInBatch(itemList, cartType);
                syncEventModel.setItems(wishListItems);
            } else if(555 == cartType) {
                List<RetailItemCommunication> itemList = savedForLaterCart.removeSelectedItemLocally(itemNos,cartType);
                List<ShoppingBagItem> shoppingBagCartItems = shoppingBagCart.saveInBatch(itemList, cartType);
                syncEventModel = new SyncEventModel("event_move_from_wish_list_to_cart");
                syncEventModel.setItems(shoppingBagCartItems);
            }
            KsaCartService.getInstance().processSyncSL(syncEventModel);
        }else{
            moveInBatch(itemNos,cartType);
        }
    }
    /**
     * Always uses the bag cart's calculation, whichever products are passed in.
     */
    public Receipt calculateReceipt(Collection<RetailItemCommunication> productList, boolean isFromReceipt) {
        return shoppingBagCart.calculateReceipt(productList,isFromReceipt);
    }

    /**
     * Clears product stock in the bag only.
     */
    public void clearProductStock(){
        shoppingBagCart.clearProductStock();
    }

    /**
     * Wraps the bag products only.
     */
    public CartProducts getCartProductLists() {
      return new CartProducts(shoppingBagCart.getProductList());
    }

    /**
     * Counts collected items in the saved-for-later cart only.
     */
    public int getTotalCollectedItemsSize() {
        return savedForLaterCart.getTotalCollectedItems();
    }

    /**
     * Empties the cached sorted copy; lists already returned by getShoppingBagItemsWithStock were
     * built separately and are not affected.
     */
    public void resetLocalList() {
        localList.clear();
    }

    /**
     * Unlike reset, this leaves the bag untouched.
     */
    public void resetWishlist() {
        savedForLaterCart.reset();
    }

    /**
     * Passes the quantity-button update to the bag cart.
     */
    public void updateProductFromQuantityButton(RetailItemCommunication communication) {
        shoppingBagCart.updateProductFromQuantityButton(communication);
    }

    /**
     * Only 555 does anything; other types are ignored.
     */
    public void updateQuantityInStock(int cartType) {
        if (555 == cartType) shoppingBagCart.updateQuantityInStock();
    }

    /**
     * Applies the change to the bag cart only, passing both the existing and the updated product.
     */
    public void updateRetailItemComProductLocally(RetailItemCommunication existingProduct, RetailItemCommunication updatedProduct) {
        shoppingBagCart.updateProductWithoutSynSl(existingProduct, updatedProduct);
    }
}
