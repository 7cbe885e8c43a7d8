/*
 * Drives the order cancel screen. It lists the order's products and tracks which ones the user
 * lowered, removed or unchecked assembly for, then submits either a full or a partial
 * cancellation. Row events from the event bus fill two maps: cancelledProducts is keyed by item
 * number and removedProducts by article number. moveItem keeps adapterItems in step with the rows
 * on screen. On Next, a full cancel is sent only when every product was removed; otherwise
 * buildOrderLines turns both maps and the view's assembly map into order lines. The callbacks
 * cache each result in RetailItemCache and may chain a time slot request before opening the next
 * screen, and onViewInitialzed must run after bind and before anything else, since it sets the
 * order and the list.
 */
package ordercancel;

import android.text.TextUtils;

import com.selravik.base.products.model.Quantity;
import com.selravik.checkout.Order;
import com.selravik.checkout.Product;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.TimeSlotInfo;
import com.selravik.checkout.TimeSlotResponse;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.OrderLine;
import com.mivenix.ots.model.PartialCancelDetails;
import com.mivenix.ots.model.PartialOrderCancelResponse;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;

import checkout.order.ButtonRowItem;
import checkout.order.OrderDetailsHolder;
import cartevents.CartItemEvent;
import logging.Logger;
import app.network.ApiView;
import app.network.BaseNetworkBindable;
import app.orders.cache.OrderCancelHandler;

public class CancelOrderPresenterImpl extends BaseNetworkBindable implements CancelOrderPresenter {

    /**
     * Set once in onViewInitialzed; its product list is the reference for the remaining-product
     * and full-cancel checks.
     */
    private Order order;
    /**
     * 101 when the trimmed delivery code starts with COL, ignoring case, otherwise 102; see
     * resolveDeliveryType.
     */
    private int deliveryType;
    private CancelOrderView view;
    /**
     * Product rows followed by exactly two summary rows, the details holder and the button row;
     * removing a product row shifts the positions of the rows after it.
     */
    private ArrayList<Object> adapterItems;
    /**
     * Products whose quantity the user lowered, keyed by retail item number; the values are the
     * row objects found in adapterItems.
     */
    private final Map<String, Product> cancelledProducts = new HashMap<>();
    /**
     * Products taken off the list entirely, keyed by article number rather than item number.
     */
    private final Map<String, Product> removedProducts = new HashMap<>();
    /**
     * Both lists are cleared and refilled on every buildOrderLines call and then handed to the
     * cache by savePartialCancellation.
     */
    private final List<Product> changedProducts = new ArrayList<>();
    private final List<Product> remainingProducts = new ArrayList<>();
    /**
     * Registered on the bus in bind and unregistered in unbind, so row events only arrive while a
     * view is attached.
     */
    private final ItemEventListener eventListener = new ItemEventListener();
    private final OrderCancelApi orderCancelApi = new OrderCancelApiImpl();

    /**
     * Success needs a non-null order header. The cancellation is cached first because
     * fetchRemainingTimeSlot reads its remaining products from the cache. When a time slot is
     * required, the progress indicator stays up until timeSlotCallback hides it.
     */
    private final ServiceCallback<PartialOrderCancelResponse> partialCancelCallback = new ServiceCallback<PartialOrderCancelResponse>() {
        @Override
        public void done(PartialOrderCancelResponse response, AppError appError, Exception e) {
            // The false and -1 pair is one applyAttachCallbacks ignores, unlike the true and
            // request code pair set before the call.
            view.notifyApiHit(false, -1);
            if (response != null && response.isSuccessful() && response.getOrderHeader() != null) {
                savePartialCancellation(response);
                if (response.getOrderHeader().isTimeSlotRequired())
                    fetchRemainingTimeSlot();
                else {
                    view.showProgress(false);
                    view.launchChangerOrderConfirmationScreen();
                }
            } else {
                view.showProgress(false);
                view.showErrorMessage(R.string.error_title, 0);
            }
        }
    };

    /**
     * On success both the order and the response are stored in RetailItemCache before the cancel
     * screen is launched.
     */
    private final ServiceCallback<CancelOrderResponse> cancelOrderCallback = new ServiceCallback<CancelOrderResponse>() {
        @Override
        public void done(CancelOrderResponse response, AppError appError, Exception e) {
            view.notifyApiHit(false, -1);
            if (response != null && response.isSuccessful() && response.getOrderHeader() != null) {
                RetailItemCache.getInstance().setCachedOrder(order);
                RetailItemCache.getInstance().setCancelOrderResponse(response);
                view.showProgress(false);
                view.launchCancelOrderScreen();
            } else {
                view.showProgress(false);
                view.showErrorMessage(R.string.error_title, 0);
            }
        }
    };

    /**
     * Finishes the partial cancel flow started from partialCancelCallback. It writes the order
     * UUID into the cached partial cancellation, which savePartialCancellation has already created
     * by then. A failed lookup still opens the confirmation screen.
     */
    public ServiceCallback<TimeSlotResponse> timeSlotCallback = new ServiceCallback<TimeSlotResponse>() {

        @Override
        public void done(TimeSlotResponse response, AppError appError, Exception e) {
            view.showProgress(false);
            view.notifyApiHit(false, -1);
            if (response != null && response.isSuccessful()) {

                // Null when no entry matches the delivery type; the time slot screen then receives
                // null.
                ArrayList<TimeSlot> timeSlotInfo = getTimeSlotsForDelivery(response.getTimeslotsInfo());
                RetailItemCache.getInstance().getPartialOrderCancellation().setOrderUUID(response.getOrderUUID());
                view.launchTimeSlotScreen(timeSlotInfo, deliveryType);
            } else
                view.launchChangerOrderConfirmationScreen();
        }
    };

    private final ServiceCallback<TimeSlotResponse> noTimeSlotCallback = new ServiceCallback<TimeSlotResponse>() {

        @Override
        public void done(TimeSlotResponse response, AppError appError, Exception e) {
            view.showProgress(false);
            view.notifyApiHit(false, -1);
            if (response != null && response.isSuccessful()) {

                ArrayList<TimeSlot> timeSlotInfo = getTimeSlotsForDelivery(response.getTimeslotsInfo());
                view.launchTimeSlotScreen(timeSlotInfo, deliveryType);
            } else if (response != null && response.getResponseCode() == 17002) {
                view.launchTimeSlotScreen(null, deliveryType);
            }
        }
    };

    /**
     * Runs when the view reports a request still in flight. Each request code set by notifyApiHit
     * before a call maps back to its callback: 4013 for the partial cancel, 4010 for the full
     * cancel and 4015 for the time slot lookup. Any other code does nothing.
     */
    @Override
    public void applyAttachCallbacks(boolean started, int apiName) {
        Logger.d(" attach callback : useful if api still in execution and hasn't delivered result");
        if (started && apiName != -1) {
            if (apiName == 4013) {
                view.showProgress(true);
                OrderCancelHandler.getInstance().attachRequest(4013, partialCancelCallback);
            } else if (apiName == 4010) {
                view.showProgress(true);
                OrderCancelHandler.getInstance().attachRequest(4010, cancelOrderCallback);
            } else if (apiName == 4015) {
                view.showProgress(true);
                OrderCancelHandler.getInstance().attachRequest(4015, timeSlotCallback);
            }
        }
    }

    /**
     * Codes 4 and 5 update cancelledProducts, while 6 and 3 remove the row through moveItem; other
     * codes change nothing. The two summary rows are refreshed after every event, including code
     * 0.
     */
    private class ItemEventListener {
        @Subscribe
        public void onItemStateChange(CartItemEvent cartItemEvent) {

            if (cartItemEvent.getEvent() != 0) {
                if (cartItemEvent.getEvent() == 4) {
                    updateCancelledProduct(cartItemEvent.getItemNumber());
                } else {
                    if (cartItemEvent.getEvent() == 5) {
                        updateCancelledProduct(cartItemEvent.getItemNumber());
                    } else {
                        if (cartItemEvent.getEvent() == 6) {
                            moveItem(cartItemEvent.getItemNumber(), 6);
                        } else {
                            if (cartItemEvent.getEvent() == 3) {
                                moveItem(cartItemEvent.getItemNumber(), 3);
                            }
                        }
                    }
                }
            }
            refreshSummaryItems();
        }
    }

    /**
     * The first event for an item stores its product, which is null if the item is not among the
     * rows. A later event drops it once its current quantity is back to the original count.
     * Example: ordered 4 and lowered to 3, the product is stored; raised back to 4, count 4 equals
     * quantity 4, so it is removed.
     */
    private void updateCancelledProduct(String itemNumber) {

        Product product = cancelledProducts.get(itemNumber);
        if (product == null) {
            //product not found. (if product first time encountered)
            product = findProductByItemNo(itemNumber);
            cancelledProducts.put(itemNumber, product);
        } else if (product.getItemAvailableCount() == Integer.valueOf(product.getRetailCommItem().getQuantity().getQuantity())) {
            cancelledProducts.remove(itemNumber);
        }
    }

    /**
     * Builds reduced copies holding only article number, price and current quantity, so each
     * quantity string must parse as a whole number for Integer.valueOf. The 4015 code is recorded
     * first so that a rebound view can reattach timeSlotCallback.
     */
    private void fetchRemainingTimeSlot() {
        User user = UserService.getInstance().getUser();
        view.notifyApiHit(true, 4015);
        List<Product> remainingProducts = RetailItemCache.getInstance().getPartialOrderCancellation().getRemainingProduct();
        List<Product> products = new ArrayList<>();
        for (Product product : remainingProducts) {
            Product remainingProduct = new Product();
            remainingProduct.setArticleNum(product.getArticleNum());
            remainingProduct.setPrice(product.getPrice());
            remainingProduct.setQuantity(Integer.valueOf(product.getRetailCommItem().getQuantity().getQuantity()));
            products.add(remainingProduct);
        }

        orderCancelApi.fetchTimeSlot(new GetAvailTimeSlotForPartialOrderCancellationPayload(order, products), user.getUserId(), user.getSessionKey(), timeSlotCallback);
    }

    /**
     * Works in three passes: lines for lowered quantities, lines for removed products, then
     * assembly-only lines for products left untouched. It also rebuilds changedProducts and
     * remainingProducts, which savePartialCancellation later stores.
     */
    private ArrayList<OrderLine> buildOrderLines() {

        final ArrayList<OrderLine> updatedOrderLines = new ArrayList<>();
        Map<String, Boolean> map = view.getAssemblyProducts();
        changedProducts.clear();
        remainingProducts.clear();
        // Add cancelled products.

        for (String key : cancelledProducts.keySet()) {
            Product product = cancelledProducts.get(key);
            // The two maps use different keys, so the removed map is checked by article number; a
            // product that is also removed gets its full-quantity line in the second pass instead.
            if (removedProducts.containsKey(product.getArticleNum())) {
                continue;
            }
            changedProducts.add(product);
            // A lowered product still has units left, so it counts as remaining as well as
            // changed.
            remainingProducts.add(product);
            OrderLine orderLine = new OrderLine();
            orderLine.setLineno(product.getLineNo());
            orderLine.setArticleNumber(product.getArticleNum());

            // The line quantity is the number of units cancelled. Example: the original count is 5
            // from prepareProducts and the current quantity "3.0" parses to 3, so the line says 2.
            // An unparsable quantity falls back to 0, which cancels the whole original count.
            int availCount;
            try {
                availCount = (int) Float.parseFloat(product.getRetailCommItem().getQuantity().getQuantity());
            } catch (Exception e) {
                Logger.e(e);
                availCount = 0;
            }

            int got = product.getItemAvailableCount() - availCount;
            orderLine.setQuantity(String.valueOf(got));
            orderLine.setIsSelectedAssembly(product.getIsAssemblySelected());
            orderLine.setReasonCode(27);
            orderLine.setReasonCodeMessage("eCom- Change Mind – Other");

            // An unchecked assembly box in the view overrides the product's own flag.
            if (map.containsKey(key) && !map.get(key)) {
                orderLine.setIsSelectedAssembly(false);
            }
            updatedOrderLines.add(orderLine);
        }

        // Add removed products.
        for (String key : removedProducts.keySet()) {
            Product product = removedProducts.get(key);
            changedProducts.add(product);
            OrderLine orderLine = new OrderLine();
            orderLine.setLineno(product.getLineNo());
            orderLine.setArticleNumber(product.getArticleNum());
            // A removed product cancels its whole original count.
            orderLine.setQuantity(String.valueOf(product.getItemAvailableCount()));
            orderLine.setIsSelectedAssembly(product.getIsAssemblySelected());
            orderLine.setReasonCode(27);
            orderLine.setReasonCodeMessage("eCom- Change Mind – Other");
            updatedOrderLines.add(orderLine);
        }

        // Every order product found in neither map is remaining; only those whose assembly box is
        // unchecked go on to need a line.
        List<Product> allProducts = order.getProducts();
        for (int i = 0; i < allProducts.size(); i++) {

            Product product = allProducts.get(i);
            boolean skip = false;
            String itemNumber = product.getArticleNum();
            String itemNo = product.getRetailCommItem().getItemNo();

            if (!cancelledProducts.containsKey(itemNo) && !removedProducts.containsKey(itemNumber)) {
                remainingProducts.add(product);
            }

            if (map.containsKey(itemNo) && !map.get(itemNo)) {
                skip = true;
                // This clears the flag on the order's own product object, and that order is later
                // stored by savePartialCancellation.
                product.setIsAssemblySelected(false);
            }

            if (!skip) {
                continue;
            }

            //if product was removed, its order line above already carries the assembly state.
            if (removedProducts.containsKey(itemNumber)) {
                continue;
            }

            // Matches against the lines built so far by article number, ignoring case.
            OrderLine line = null;
            for (OrderLine orderLine : updatedOrderLines) {
                if (orderLine.getArticleNumber().equalsIgnoreCase(itemNumber)) {
                    line = orderLine;
                    break;
                }
            }

            if (line == null) {
                //means product was not cancelled, but assembly is removed, we need to add new OrderLine to update assembly.
                line = new OrderLine();
                line.setLineno(product.getLineNo());
                line.setArticleNumber(product.getArticleNum());
                // A quantity of zero cancels no units, so this line only changes the assembly
                // choice.
                line.setQuantity("0");
                line.setReasonCode(27);
                line.setReasonCodeMessage("eCom- Change Mind – Other");
                updatedOrderLines.add(line);
            }

            line.setIsSelectedAssembly(false);
        }

        return updatedOrderLines;
    }

    /**
     * Example: " col12 " trims to "col12" and upper-cases to "COL12", giving 101. Missing shipping
     * info or an empty code gives 102.
     */
    private int resolveDeliveryType() {
        String deliverytType = null;
        if (order.getShippingInfo() != null && !TextUtils.isEmpty(order.getShippingInfo().getDeliveryCode()))
            deliverytType = order.getShippingInfo().getDeliveryCode().trim();

        if (!TextUtils.isEmpty(deliverytType) && deliverytType.toUpperCase().startsWith("COL")) {
            return 101;
        } else {
            return 102;
        }
    }

    /**
     * Must run before onViewInitialzed, which uses the view; the cast needs the bound view to
     * implement CancelOrderView.
     */
    @Override
    public void bind(ApiView apiView) {
        view = (CancelOrderView) apiView;
        BusHelper.register(eventListener);
    }

    @Override
    public void unbind() {
        view = null;
        BusHelper.unregister(eventListener);
    }

    @Override
    public boolean enableNextButton() {
        // Next button is enabled only if an assembly service is unchecked or any product is removed.
        boolean isRemoved = !cancelledProducts.isEmpty() || !removedProducts.isEmpty();
        boolean isAssemblyChanged = false;
        // The view's map holds false for each item whose assembly box was unchecked, so one false
        // entry enables Next even when nothing was removed.
        Map<String, Boolean> map = view.getAssemblyProducts();
        for (String key : map.keySet()) {
            if (!map.get(key)) {
                isAssemblyChanged = true;
                break;
            }
        }

        return isRemoved || isAssemblyChanged;
    }

    /**
     * Flips the item's entry in the given map in place, so the map must already hold a value for
     * itemNumber or unboxing the null throws. Code 7 then redraws that row and the summary rows.
     */
    @Override
    public void onAssemblyItemChanged(Map<String, Boolean> assemblyProducts, String itemNumber) {
        Boolean isAssemblySelected = assemblyProducts.get(itemNumber);
        if (isAssemblySelected) {
            assemblyProducts.put(itemNumber, false);
        } else {
            assemblyProducts.put(itemNumber, true);
        }

        moveItem(itemNumber, 7);
    }

    /**
     * Does nothing when offline. A full cancel is sent only when every product was removed and the
     * order allows it. Otherwise, even when only assembly boxes changed, the partial request is
     * built from buildOrderLines. Each path records its request code before the call so
     * applyAttachCallbacks can reattach it.
     */
    @Override
    public void onNextButtonClick() {
        String referenceId;
        String sessionId;
        UserService userService = UserService.getInstance();
        if (checkConnectivity()) {
            if (isAllItemsCancelled()) {
                if (order.isCancelAllowed()) {
                    view.notifyApiHit(true, 4010);
                    view.showProgress(true);
                    referenceId = userService.getUser().getUserId();
                    sessionId = userService.getUser().getSessionKey();
                    orderCancelApi.initiateCancelOrder(order.getOrderNumber(), referenceId, sessionId, cancelOrderCallback);
                } else {
                    view.showToastMessage(R.string.full_cancel_not_allowed);
                }
            } else {
                view.notifyApiHit(true, 4013);
                view.showProgress(true);
                referenceId = userService.getUser().getUserId();
                sessionId = userService.getUser().getSessionKey();
                orderCancelApi.updatePartialCancelOrder(order.getOrderNumber(), buildOrderLines(), 27, "eCom- Change Mind – Other", referenceId, sessionId, partialCancelCallback);
            }
        }
    }

    /**
     * Product rows come first, then the details holder and the button row, whose fixed places at
     * the end refreshSummaryItems depends on. A null product list still yields the two summary
     * rows.
     */
    @Override
    public void onViewInitialzed(Order orderInput) {
        order = orderInput;
        deliveryType = resolveDeliveryType();
        List<Product> products = order.getProducts();
        adapterItems = new ArrayList<>();

        if (products != null) {
            List<Product> productList = prepareProducts(products);
            adapterItems.addAll(productList);
        }
        adapterItems.add(new OrderDetailsHolder(order));
        adapterItems.add(new ButtonRowItem());
        view.setAdapter(adapterItems);
    }

    /**
     * Searches only the current rows, ignoring case, so a product already removed from the list
     * gives null.
     */
    private Product findProductByItemNo(String itemNo) {
        for (Object item : adapterItems) {
            if (item instanceof Product) {
                Product product = (Product) item;
                if (itemNo.equalsIgnoreCase(product.getRetailCommItem().getItemNo())) {
                    return product;
                }
            }
        }

        return null;
    }

    /**
     * Resets each product in place: its original quantity becomes both the available count and the
     * retail item quantity, the baseline that buildOrderLines subtracts from. Products with
     * assembly selected are recorded in the view's map, which enableNextButton and buildOrderLines
     * read.
     */
    private List<Product> prepareProducts(List<Product> products) {

        List<Product> newProducts = new ArrayList<>();
        for (Product product : products) {
            String availableCount = String.valueOf(product.getQuantity());
            product.setItemAvailableCount(availableCount);
            Quantity quantity = new Quantity(product.getRetailCommItem().getItemUnitCode(), availableCount);
            product.getRetailCommItem().setQuantity(quantity);
            newProducts.add(product);
            // we will need this information for assembly services when we will create cancel payload.
            if (product.getIsAssemblySelected())
                view.addProductAssemblyStatus(product.getRetailCommItem().getItemNo(), product.getIsAssemblySelected());
        }

        return newProducts;
    }

    /**
     * Returns the slots of the first entry whose delivery code matches either code for this
     * order's delivery type, ignoring case, or null when none matches.
     */
    private ArrayList<TimeSlot> getTimeSlotsForDelivery(ArrayList<TimeSlotInfo> responseTimeSlotsInfo) {

        String deliveryCode1;
        String deliveryCode2;
        if (resolveDeliveryType() == 102) {
            deliveryCode1 = "WEBDAF";
            deliveryCode2 = "WEBDAP";
        } else {
            deliveryCode1 = "COLDOF";
            deliveryCode2 = "COLDOP";
        }
        ArrayList<TimeSlot> timeSlots = null;
        for (int i = 0; i < responseTimeSlotsInfo.size(); i++) {
            if ((responseTimeSlotsInfo.get(i).getDeliveryCode().equalsIgnoreCase(deliveryCode2)) || (responseTimeSlotsInfo.get(i).getDeliveryCode().equalsIgnoreCase(deliveryCode1))) {
                timeSlots = responseTimeSlotsInfo.get(i).getTimeslots();
                break;
            }
        }
        return timeSlots;
    }

    /**
     * True only when removedProducts holds as many entries as the order has products and every
     * product's article number is a key. An empty product list gives false, because the loop never
     * runs and the flag stays false.
     */
    private boolean isAllItemsCancelled() {
        List<Product> allProducts = order.getProducts();
        if (allProducts == null || removedProducts == null || removedProducts.size() != allProducts.size()) {
            return false;
        }

        boolean isAllItemsCancelled = false;
        for (Product product : allProducts) {
            if (!removedProducts.containsKey(product.getArticleNum())) {
                return isAllItemsCancelled;
            }
            isAllItemsCancelled = true;
        }

        return isAllItemsCancelled;
    }

    /**
     * Only product rows are ever removed, so the last two positions always hold the details holder
     * and the button row appended in onViewInitialzed.
     */
    private void refreshSummaryItems() {
        view.notifyAdapterItemChanged(adapterItems.size() - 2);
        view.notifyAdapterItemChanged(adapterItems.size() - 1);
    }

    /**
     * Reuses the cached partial cancellation if there is one, otherwise starts a new one. It then
     * fills it with the lists from the last buildOrderLines run, the old time slot, the delivery
     * type, the order and the response.
     */
    private void savePartialCancellation(PartialOrderCancelResponse response) {
        PartialCancelDetails changeOrderDetails = RetailItemCache.getInstance().getPartialOrderCancellation();
        if (changeOrderDetails == null) {
            changeOrderDetails = new PartialCancelDetails();
        }
        changeOrderDetails.setChangedProducts(changedProducts);
        changeOrderDetails.setRemainingProduct(remainingProducts);
        changeOrderDetails.setOldTimeSlot(order.getTimeslot());
        changeOrderDetails.setDeliveryType(deliveryType);
        changeOrderDetails.setOrder(order);
        changeOrderDetails.setPartialOrderCancelResponse(response);
        RetailItemCache.getInstance().setPartialOrderCancellation(changeOrderDetails);
    }

    /**
     * Finds the first product row whose item number matches, ignoring case, and applies the event
     * to it. Codes 6 and 3 remove the row and record the product under its article number; code 3
     * also clears the cart flag and puts the item back in the shopping cart. Codes 5, 4 and 7
     * redraw the row and the summary rows.
     */
    private void moveItem(String itemNumber, int event) {

        int size = adapterItems.size();
        int position = -1;
        Product product = null;
        for (int i = 0; i < size; i++) {
            Object item = adapterItems.get(i);
            if (item instanceof Product) {
                product = (Product) item;
                if (itemNumber.equalsIgnoreCase(product.getRetailCommItem().getItemNo())) {
                    position = adapterItems.indexOf(item);
                    break;
                }
            }
        }

        // The position check matters because product keeps the last row seen even when no item
        // matched.
        if (position >= 0) {
            if (event == 6) {
                removedProducts.put(product.getArticleNum(), product);
                adapterItems.remove(position);
                view.notifyAdapterItemRemoved(position);
            } else if (event == 5 || event == 4 || event == 7) {
                view.notifyAdapterItemChanged(position);
                refreshSummaryItems();
            } else if (event == 3) {
                removedProducts.put(product.getArticleNum(), product);
                adapterItems.remove(position);
                view.notifyAdapterItemRemoved(position);
                product.getRetailCommItem().setCartItem(false);
                ShoppingCartManager.getInstance().addProduct(product.getRetailCommItem(), null, 444);
            }
        }
    }
}
