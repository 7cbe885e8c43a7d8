/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * OrderHandler: the order tracking (OTS) calls of app.api.ApiRequests, over DataStore's orders.
 *
 *   GET /p1/v4/ots/orders/list?pageIndex=&pageSize=   irwCookie, irwid   -> OrderListResponse
 *       the session user's orders, newest first; pageIndex counts from 1.
 *   GET /p1/v4/ots/orders/detail     orderid (encrypted), irwCookie      -> CheckoutOrderResponse
 *       only an order of the session's user.
 *   GET /p1/v4/ots/orders/validate   orderid (encrypted), mobileno        -> CheckoutOrderResponse
 *       the order with that number placed with that mobile number (no session needed).
 *
 * No live session gives 420 with business code 15027; an unknown order 404.
 * Status codes: 1 placed, 3 ready (packed / ready for collection), 5 delivered (collected).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class OrderHandler {

    private static final String OTS = Bases.PHASE1 + "/v4/ots/orders";

    private final DataStore store;

    OrderHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(OTS + "/list", this::list);
        router.get(OTS + "/detail", this::detail);
        router.get(OTS + "/validate", this::validate);
    }

    private Reply list(Call call) {
        Sessions.Session session = call.session();
        if (session == null || session.isGuest()) {
            return Envelope.refused(15027, "No live session of a registered user");
        }
        int pageIndex = Math.max(1, number(call.query("pageIndex"), 1));
        int pageSize = Math.max(1, number(call.query("pageSize"), 10));
        List<DataStore.Order> mine = new ArrayList<>();
        int active = 0;
        for (DataStore.Order order : store.orders) {
            if (session.userId().equals(order.userId)) {
                mine.add(order);
                active += order.currentStatus() < 5 ? 1 : 0;
            }
        }
        mine.sort(Comparator.comparingLong((DataStore.Order o) -> o.orderDate).reversed());
        int from = Math.min(mine.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(mine.size(), from + pageSize);
        JsonArray orders = new JsonArray();
        for (DataStore.Order order : mine.subList(from, to)) {
            orders.add(order(order, call.header("languageCode")));
        }
        JsonObject body = new JsonObject();
        body.add("orders", orders);
        body.addProperty("totalOrderCount", mine.size());
        body.addProperty("totalActiveOrderCount", active);
        return Envelope.ok(body);
    }

    private Reply detail(Call call) {
        Sessions.Session session = call.session();
        if (session == null || session.isGuest()) {
            return Envelope.refused(15027, "No live session of a registered user");
        }
        DataStore.Order order = store.order(orderId(call));
        if (order == null || !session.userId().equals(order.userId)) {
            return Envelope.notFound("no order " + orderId(call) + " of this user");
        }
        return answer(order, call);
    }

    private Reply validate(Call call) {
        String mobile = call.header("mobileno");
        if (digits(mobile).isEmpty()) {
            throw new Call.BadRequest("mobileno header missing");
        }
        DataStore.Order order = store.order(orderId(call));
        if (order == null || !digits(order.mobileNumber).endsWith(lastNine(digits(mobile)))) {
            return Envelope.notFound("no order " + orderId(call) + " placed with that mobile number");
        }
        return answer(order, call);
    }

    private Reply answer(DataStore.Order order, Call call) {
        JsonObject body = new JsonObject();
        body.add("order", order(order, call.header("languageCode")));
        return Envelope.ok(body);
    }

    private static String orderId(Call call) {
        String id = call.encryptedHeader("orderid");
        if (id == null || id.trim().isEmpty()) {
            throw new Call.BadRequest("orderid header missing");
        }
        return id.trim();
    }

    /** An order in the field names that the list (userorderlist.Order) and detail (checkout.Order) share. */
    private JsonObject order(DataStore.Order order, String lang) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNumber", order.orderNumber);
        json.addProperty("webOrderNumber", order.orderNumber);
        json.addProperty("orderDate", order.orderDate);
        json.addProperty("orderTime", order.orderDate);
        json.addProperty("orderType", order.orderType);
        json.addProperty("type", order.orderType);
        json.addProperty("fullfilledFromStoreNumber", order.storeNo);
        json.addProperty("totalPrice", order.total().toPlainString());
        json.addProperty("productTotal", order.total().toPlainString());
        json.addProperty("cartValue", order.total().toPlainString());
        json.addProperty("totalDiscount", 0);
        json.addProperty("currentCustomerStatus", order.currentStatus());
        json.addProperty("currentNavStatus", order.currentStatus());
        json.addProperty("currentStatus", String.valueOf(order.currentStatus()));
        json.addProperty("currentStatusDescription", statusEn(order.currentStatus()));
        JsonObject address = new JsonObject();
        address.addProperty("firstName", order.firstName);
        address.addProperty("lastName", order.lastName);
        address.addProperty("email", order.email);
        address.addProperty("primaryPhoneNumber", order.mobileNumber);
        json.add("shippingAddress", address);
        json.add("billingAddress", address.deepCopy());
        JsonArray products = new JsonArray();
        int lineNo = 1;
        for (DataStore.OrderLine line : order.lines) {
            DataStore.Product product = store.product(line.itemNo);
            JsonObject item = new JsonObject();
            item.addProperty("lineNo", String.valueOf(lineNo++));
            item.addProperty("articleNum", line.itemNo);
            item.addProperty("itemNo", line.itemNo);
            item.addProperty("productType", product == null ? "ART" : product.itemType);
            item.addProperty("quantity", line.quantity);
            item.addProperty("price", line.unitPrice);
            item.addProperty("discountedPrice", line.unitPrice);
            item.addProperty("total", line.unitPrice.multiply(java.math.BigDecimal.valueOf(line.quantity)));
            item.addProperty("discountedTotal", line.unitPrice.multiply(java.math.BigDecimal.valueOf(line.quantity)));
            if (product != null) {
                item.addProperty("productName", SearchHandler.name(product, lang));
                item.addProperty("productDesc", SearchHandler.description(product, lang));
                item.add("retailCommItem", SearchHandler.retailItemComm(product, lang));
            }
            products.add(item);
        }
        json.add("products", products);
        JsonArray history = new JsonArray();
        for (int i = 0; i < order.statuses.size(); i++) {
            int status = order.statuses.get(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("orderStatus", status);
            entry.addProperty("orderStatusCustomer", status);
            entry.addProperty("groupId", status);
            entry.addProperty("orderStatusCustomerDescriptionEnglish", statusEn(status));
            entry.addProperty("orderStatusCustomerDescriptionArabic", statusAr(status));
            entry.addProperty("groupDescriptionEnglish", statusEn(status));
            entry.addProperty("groupDescriptionArabic", statusAr(status));
            entry.addProperty("statusChangeDate", order.statusTimes.get(i));
            entry.addProperty("isLastStatus", i == order.statuses.size() - 1);
            entry.addProperty("showInApp", true);
            history.add(entry);
        }
        json.add("statusHistory", history);
        return json;
    }

    private static String statusEn(int status) {
        switch (status) {
            case 1: return "Order placed";
            case 3: return "Ready";
            case 5: return "Delivered";
            default: return "In progress";
        }
    }

    private static String statusAr(int status) {
        switch (status) {
            case 1: return "تم تقديم الطلب";
            case 3: return "جاهز";
            case 5: return "تم التسليم";
            default: return "قيد التنفيذ";
        }
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    /** The national part of a mobile number (its last nine digits), so 05.. and +9665.. match. */
    private static String lastNine(String digits) {
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }

    private static int number(String value, int fallback) {
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Call.BadRequest("not a number: " + value);
        }
    }
}
