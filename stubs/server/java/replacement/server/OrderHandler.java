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
 *       the order with that number placed with that mobile number (no session needed);
 *       404 with business code 13404 for an unknown number, 13405 for another mobile number.
 *
 * The order tracking and cancellation calls of app.order.requests.OrderRequests (legacy screens):
 *   GET  /p1/v4/ots/orders                      irwCookie            -> OrderHistoryResponse
 *   GET  /p1/v4/ots/orders/getorderbyid         orderid (encrypted)  -> OrderResponse
 *   GET  /p1/ots/statuses                                            -> OrderStatusUpdateResponse
 *   GET  /p1/ots/reasons                                             -> ReasonsResponse (DataStore.orderReasons)
 *   GET  /p1/v4/ots/orders/getreturndetailsbyreturnid, /p1/v4/ots/returns/products/store/{storeId}
 *        the order's returns: none are recorded here, so 404 for any return id.
 *   POST /p1/ots/cancelorder/full {orderNo}, POST .../full/process {orderNo, reasonCode, reasonMessage},
 *   DELETE .../full/{orderNo}                                        -> CancelOrderResponse
 *        start, confirm (the order reaches status 9, cancelled) or abort a full cancellation.
 *   POST /p1/ots/cancelorder/partial {orderNo}  -> CancelOrderResponse (the lines that can be cancelled)
 *   PUT  /p1/ots/cancelorder/partial {orderNo, reasonCode, reasonMessage, products[{lineNo, quantity}]}
 *        -> PartialOrderCancelResponse: the refund, the fees the order keeps, and whether a new delivery slot is needed.
 *   POST /p1/timeslots {orderId, deliveryType}  -> TimeSlotResponse: free slots of the next days, orderUUID
 *   POST /p1/timeslots/reserve {orderUUID, newSlotId}               -> MCommBaseResponse
 *   POST /p1/ots/cancelorder/partial/process {orderNo, newTimeSlotId, reasonCode, orderUUID} -> MCommBaseResponse
 *   DELETE /p1/ots/cancelorder/partial/{orderNo}?slotId=             -> MCommBaseResponse (abort; frees the slot)
 * An order of a user needs that user's session; a guest order (found with its mobile number and a
 * code checked on the device) is reachable by its number. Cancelling is allowed while the order is
 * placed (status 1), changing too; a delivered order may be returned.
 *
 * No live session gives 420 with code 12047 (Envelope.sessionEnded); an unknown order 404.
 * Status codes: 1 placed, 3 ready (packed / ready for collection), 5 delivered (collected), 9 cancelled,
 * named by the app's texts: Order placed, Out for delivery (Ready for Pick up), Delivered (Picked up), Cancelled.
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Comparator;
import java.util.List;

final class OrderHandler {

    private static final String OTS = Bases.PHASE1 + "/v4/ots/orders";
    private static final String LEGACY = Bases.PHASE1 + "/ots";
    private static final int DOCUMENT_TYPE = 1;
    private static final int CANCELLED = 9;
    /** Delivery slots offered: this many days from tomorrow (or DataStore.changeSlotsFrom), these hours. */
    private static final int SLOT_DAYS = 5;
    private static final int[][] SLOT_HOURS = {{9, 13}, {13, 17}, {17, 21}};

    private final DataStore store;

    OrderHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(OTS + "/list", this::list);
        router.get(OTS + "/detail", this::detail);
        router.get(OTS + "/validate", this::validate);
        router.get(OTS, this::history);
        router.get(OTS + "/getorderbyid", this::legacyDetail);
        router.get(OTS + "/getreturndetailsbyreturnid", this::noReturn);
        router.get(Bases.PHASE1 + "/v4/ots/returns/products/store/{storeId}", this::noReturn);
        router.get(LEGACY + "/statuses", this::statuses);
        router.get(LEGACY + "/reasons", this::reasons);
        router.post(LEGACY + "/cancelorder/full", this::startFull);
        router.post(LEGACY + "/cancelorder/full/process", this::processFull);
        router.delete(LEGACY + "/cancelorder/full/{orderNo}", this::abortFull);
        router.post(LEGACY + "/cancelorder/partial", this::startPartial);
        router.put(LEGACY + "/cancelorder/partial", this::selectPartial);
        router.post(LEGACY + "/cancelorder/partial/process", this::processPartial);
        router.delete(LEGACY + "/cancelorder/partial/{orderNo}", this::abortPartial);
        router.post(Bases.PHASE1 + "/timeslots", this::timeSlots);
        router.post(Bases.PHASE1 + "/timeslots/reserve", this::reserve);
    }

    private Reply list(Call call) {
        Sessions.Session session = call.session();
        if (session == null || session.isGuest()) {
            return Envelope.sessionEnded();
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
            orders.add(order(order, call.header("languageCode"), call.baseUrl()));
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
            return Envelope.sessionEnded();
        }
        DataStore.Order order = store.order(orderId(call));
        if (order == null || !reachable(call, order)) {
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
        if (order == null) {
            return Envelope.error(Envelope.NOT_FOUND, 13404, "no order " + orderId(call));
        }
        if (!digits(order.mobileNumber).endsWith(lastNine(digits(mobile)))) {
            return Envelope.error(Envelope.NOT_FOUND, 13405, "order " + orderId(call) + " was placed with another mobile number");
        }
        return answer(order, call);
    }

    // ---- Legacy tracking ----

    private Reply history(Call call) {
        Sessions.Session session = call.session();
        if (session == null || session.isGuest()) {
            return Envelope.sessionEnded();
        }
        List<DataStore.Order> mine = new ArrayList<>();
        for (DataStore.Order order : store.orders) {
            if (session.userId().equals(order.userId)) {
                mine.add(order);
            }
        }
        mine.sort(Comparator.comparingLong((DataStore.Order o) -> o.orderDate).reversed());
        JsonArray orders = new JsonArray();
        for (DataStore.Order order : mine) {
            JsonObject entry = new JsonObject();
            entry.addProperty("orderNumber", order.orderNumber);
            entry.addProperty("webOrderNumber", order.orderNumber);
            entry.addProperty("orderDate", order.orderDate);
            entry.addProperty("totalPrice", activeTotal(order).toPlainString());
            entry.addProperty("documentType", DOCUMENT_TYPE);
            entry.add("currentStatus", status(order.currentStatus()));
            orders.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("orders", orders);
        return Envelope.ok(body);
    }

    private Reply legacyDetail(Call call) {
        DataStore.Order order = store.order(orderId(call));
        if (order == null || !reachable(call, order)) {
            return Envelope.notFound("no order " + orderId(call) + " of this user");
        }
        return answer(order, call);
    }

    private Reply noReturn(Call call) {
        String returnId = call.encryptedHeader("returnid");
        return Envelope.notFound("no return " + (returnId == null ? "" : returnId.trim()) + " is recorded");
    }

    private Reply statuses(Call call) {
        JsonArray statuses = new JsonArray();
        for (int code : new int[] {1, 3, 5, CANCELLED}) {
            statuses.add(status(code));
        }
        JsonObject body = new JsonObject();
        body.add("statuses", statuses);
        return Envelope.ok(body);
    }

    /** The reasons a customer may give for cancelling or returning an order (ReasonsResponse). */
    private Reply reasons(Call call) {
        JsonArray reasons = new JsonArray();
        for (DataStore.OrderReason reason : store.orderReasons) {
            JsonObject json = new JsonObject();
            json.addProperty("code", reason.code);
            json.addProperty("type", reason.type);
            json.addProperty("descriptionEnglish", reason.descriptionEnglish);
            json.addProperty("descriptionArabic", reason.descriptionArabic);
            reasons.add(json);
        }
        JsonObject body = new JsonObject();
        body.add("reasons", reasons);
        return Envelope.ok(body);
    }

    /** A status as the status list (checkout.Status) has it, with what the customer may do in it. */
    private static JsonObject status(int code) {
        JsonObject status = new JsonObject();
        status.addProperty("orderStatusCustomer", code);
        status.addProperty("orderStatus", code);
        status.addProperty("groupId", code);
        status.addProperty("documentType", DOCUMENT_TYPE);
        status.addProperty("orderStatusCustomerDescriptionEnglish", statusEn(code, null));
        status.addProperty("orderStatusCustomerDescriptionArabic", statusAr(code, null));
        status.addProperty("groupDescriptionEnglish", statusEn(code, null));
        status.addProperty("groupDescriptionArabic", statusAr(code, null));
        status.addProperty("cancellationAllowed", code == 1);
        status.addProperty("changeAllowed", code == 1);
        status.addProperty("returnAllowed", code == 5);
        status.addProperty("isLastStatus", code == 5 || code == CANCELLED);
        status.addProperty("cancellationCaptionEnglish", "Cancel order");
        status.addProperty("cancellationCaptionArabic", "إلغاء الطلب");
        return status;
    }

    // ---- Full cancellation ----

    private Reply startFull(Call call) {
        DataStore.Order order = orderOfBody(call);
        if (order == null) {
            return unknownOrder();
        }
        Reply refused = refuseChange(order, true);
        if (refused != null) {
            return refused;
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        change.pending = "FULL";
        change.pendingQuantities.clear();
        return cancelAnswer(order, remaining(order));
    }

    private Reply processFull(Call call) {
        DataStore.Order order = orderOfBody(call);
        if (order == null) {
            return unknownOrder();
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if (!"FULL".equals(change.pending)) {
            return Envelope.refused(15041, "no cancellation of order " + order.orderNumber + " was started");
        }
        Reply refused = refuseChange(order, true);
        if (refused != null) {
            return refused;
        }
        JsonObject body = call.json().getAsJsonObject();
        String reasonCode = text(body, "reasonCode");
        if (reasonCode.isEmpty()) {
            throw new Call.BadRequest("reasonCode missing");
        }
        Map<Integer, Integer> refund = remaining(order);
        for (Map.Entry<Integer, Integer> line : refund.entrySet()) {
            change.cancelled.merge(line.getKey(), line.getValue(), Integer::sum);
        }
        change.reasonCode = number(reasonCode, 0);
        change.reasonMessage = text(body, "reasonMessage");
        change.pending = null;
        release(change);
        order.reach(CANCELLED, System.currentTimeMillis());
        return cancelAnswer(order, refund);
    }

    private Reply abortFull(Call call) {
        DataStore.Order order = orderOfPath(call);
        if (order == null) {
            return unknownOrder();
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if ("FULL".equals(change.pending)) {
            change.pending = null;
        }
        return cancelAnswer(order, new LinkedHashMap<>());
    }

    // ---- Partial cancellation with a new delivery slot ----

    private Reply startPartial(Call call) {
        DataStore.Order order = orderOfBody(call);
        if (order == null) {
            return unknownOrder();
        }
        Reply refused = refuseChange(order, false);
        if (refused != null) {
            return refused;
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        change.pending = "PARTIAL";
        change.pendingQuantities.clear();
        return cancelAnswer(order, remaining(order));
    }

    private Reply selectPartial(Call call) {
        DataStore.Order order = orderOfBody(call);
        if (order == null) {
            return unknownOrder();
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if (!"PARTIAL".equals(change.pending)) {
            return Envelope.refused(15041, "no change of order " + order.orderNumber + " was started");
        }
        Map<Integer, Integer> remaining = remaining(order);
        Map<Integer, Integer> picked = new LinkedHashMap<>();
        JsonElement products = call.json().getAsJsonObject().get("products");
        if (products != null && products.isJsonArray()) {
            for (JsonElement element : products.getAsJsonArray()) {
                JsonObject line = element.getAsJsonObject();
                int lineNo = number(text(line, "lineNo"), 0);
                int quantity = number(text(line, "quantity"), 0);
                Integer left = remaining.get(lineNo);
                if (left == null || quantity < 0 || quantity > left) {
                    return Envelope.refused(15042, "line " + lineNo + " can't be cancelled " + quantity + " times");
                }
                if (quantity > 0) {
                    picked.merge(lineNo, quantity, Integer::sum);
                }
            }
        }
        if (picked.isEmpty()) {
            return Envelope.refused(15042, "no line to cancel");
        }
        int kept = 0;
        for (Map.Entry<Integer, Integer> line : remaining.entrySet()) {
            kept += line.getValue() - picked.getOrDefault(line.getKey(), 0);
        }
        if (kept == 0) {
            return Envelope.refused(15043, "every line is picked: cancel the whole order instead");
        }
        change.pendingQuantities.clear();
        change.pendingQuantities.putAll(picked);
        JsonObject body = new JsonObject();
        JsonObject header = header(order, picked);
        // Fewer items go in another delivery: a home delivery needs a new slot.
        header.addProperty("timeSlotRequired", "HOME_DELIVERY".equals(order.orderType));
        // The order keeps its fees: the summary adds them to the new total, as the order's answer names them.
        header.add("shippingInfo", shipping(order));
        body.add("orderHeader", header);
        return Envelope.ok(body);
    }

    private Reply timeSlots(Call call) {
        JsonObject request = call.json() == null ? new JsonObject() : call.json().getAsJsonObject();
        DataStore.Order order = store.order(text(request, "orderId"));
        if (order == null || !reachable(call, order)) {
            return Envelope.notFound("no order " + text(request, "orderId") + " of this user");
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if (change.orderUuid == null) {
            change.orderUuid = java.util.UUID.randomUUID().toString();
        }
        JsonArray slots = new JsonArray();
        java.time.LocalDate day = store.changeSlotsFrom != null ? store.changeSlotsFrom : java.time.LocalDate.now().plusDays(1);
        for (int d = 0; d < SLOT_DAYS; d++, day = day.plusDays(1)) {
            String date = day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            for (int[] hours : SLOT_HOURS) {
                String id = order.storeNo + "-" + date + "-" + hours[0];
                String holder = store.reservedSlots.get(id);
                JsonObject slot = new JsonObject();
                slot.addProperty("id", id);
                slot.addProperty("date", date);
                slot.addProperty("actualDate", date);
                slot.addProperty("startTime", String.format("%02d:00:00", hours[0]));
                slot.addProperty("endTime", String.format("%02d:00:00", hours[1]));
                slot.addProperty("status", holder == null || holder.equals(order.orderNumber) ? "AVAILABLE" : "FULL");
                slots.add(slot);
            }
        }
        JsonObject info = new JsonObject();
        // The app picks the slots by delivery code: WEBDAF/WEBDAP home delivery, COLDOF/COLDOP collection.
        info.addProperty("deliveryCode", "HOME_DELIVERY".equals(order.orderType) ? "WEBDAF" : "COLDOF");
        info.addProperty("type", order.orderType);
        info.add("timeslots", slots);
        JsonArray infos = new JsonArray();
        infos.add(info);
        JsonObject body = new JsonObject();
        body.add("timeSlots", infos);
        body.add("timeslotsInfo", infos.deepCopy());
        body.addProperty("orderUUID", change.orderUuid);
        return Envelope.ok(body);
    }

    private Reply reserve(Call call) {
        JsonObject request = call.json() == null ? new JsonObject() : call.json().getAsJsonObject();
        String uuid = text(request, "orderUUID");
        String slotId = text(request, "newSlotId");
        DataStore.Order order = null;
        for (DataStore.Order candidate : store.orders) {
            DataStore.OrderChange change = store.orderChanges.get(candidate.orderNumber);
            if (change != null && uuid.equals(change.orderUuid)) {
                order = candidate;
            }
        }
        if (order == null || !reachable(call, order)) {
            return Envelope.notFound("no order with UUID " + uuid);
        }
        if (!slotId.startsWith(order.storeNo + "-")) {
            return Envelope.notFound("no slot " + slotId);
        }
        String holder = store.reservedSlots.putIfAbsent(slotId, order.orderNumber);
        if (holder != null && !holder.equals(order.orderNumber)) {
            return Envelope.refused(15044, "slot " + slotId + " is taken");
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if (change.reservedSlotId != null && !change.reservedSlotId.equals(slotId)) {
            store.reservedSlots.remove(change.reservedSlotId, order.orderNumber);
        }
        change.reservedSlotId = slotId;
        return Envelope.ok(new JsonObject());
    }

    private Reply processPartial(Call call) {
        DataStore.Order order = orderOfBody(call);
        if (order == null) {
            return unknownOrder();
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if (!"PARTIAL".equals(change.pending) || change.pendingQuantities.isEmpty()) {
            return Envelope.refused(15041, "no lines of order " + order.orderNumber + " are picked");
        }
        JsonObject body = call.json().getAsJsonObject();
        String newSlot = text(body, "newTimeSlotId");
        if ("HOME_DELIVERY".equals(order.orderType) && (newSlot.isEmpty() || !newSlot.equals(change.reservedSlotId))) {
            return Envelope.refused(15045, "the new delivery slot is not reserved");
        }
        for (Map.Entry<Integer, Integer> line : change.pendingQuantities.entrySet()) {
            change.cancelled.merge(line.getKey(), line.getValue(), Integer::sum);
        }
        change.pendingQuantities.clear();
        change.reasonCode = number(text(body, "reasonCode"), 0);
        change.reasonMessage = text(body, "reasonMessage");
        if (!newSlot.isEmpty()) {
            change.timeSlotId = newSlot;
            change.reservedSlotId = null;
        }
        change.pending = null;
        return Envelope.ok(new JsonObject());
    }

    private Reply abortPartial(Call call) {
        DataStore.Order order = orderOfPath(call);
        if (order == null) {
            return unknownOrder();
        }
        DataStore.OrderChange change = store.change(order.orderNumber);
        if ("PARTIAL".equals(change.pending)) {
            change.pending = null;
            change.pendingQuantities.clear();
        }
        String slotId = call.query("slotId");
        if (slotId != null && slotId.equals(change.reservedSlotId)) {
            release(change);
        }
        return Envelope.ok(new JsonObject());
    }

    // ---- Helpers of the cancellation calls ----

    private void release(DataStore.OrderChange change) {
        if (change.reservedSlotId != null) {
            store.reservedSlots.remove(change.reservedSlotId);
            change.reservedSlotId = null;
        }
    }

    /** Null when the order may be cancelled (full) or changed now, else the refusal. */
    private static Reply refuseChange(DataStore.Order order, boolean full) {
        if (order.currentStatus() != 1) {
            return Envelope.refused(15040, "order " + order.orderNumber + " can no longer be "
                    + (full ? "cancelled" : "changed") + " (status " + order.currentStatus() + ")");
        }
        return null;
    }

    /** The order the body's orderNo names, or null when it isn't one the caller may reach. */
    private DataStore.Order orderOfBody(Call call) {
        JsonElement json = call.json();
        String number = json == null || !json.isJsonObject() ? "" : text(json.getAsJsonObject(), "orderNo");
        return reachableOrder(call, number);
    }

    private DataStore.Order orderOfPath(Call call) {
        return reachableOrder(call, call.param("orderNo"));
    }

    private DataStore.Order reachableOrder(Call call, String number) {
        if (number == null || number.trim().isEmpty()) {
            throw new Call.BadRequest("orderNo missing");
        }
        DataStore.Order order = store.order(number.trim());
        if (order == null || !reachable(call, order)) {
            return null;
        }
        return order;
    }

    /** A user's order with that user's session; a guest order by its number. */
    private static boolean reachable(Call call, DataStore.Order order) {
        if (order.userId == null) {
            return true;
        }
        Sessions.Session session = call.session();
        return session != null && order.userId.equals(session.userId());
    }

    /** Quantities not cancelled yet, by line number (from 1). */
    private Map<Integer, Integer> remaining(DataStore.Order order) {
        DataStore.OrderChange change = store.orderChanges.get(order.orderNumber);
        Map<Integer, Integer> remaining = new LinkedHashMap<>();
        for (int i = 0; i < order.lines.size(); i++) {
            int cancelled = change == null ? 0 : change.cancelled.getOrDefault(i + 1, 0);
            int left = order.lines.get(i).quantity - cancelled;
            if (left > 0) {
                remaining.put(i + 1, left);
            }
        }
        return remaining;
    }

    /** What is charged for the lines not cancelled: with the checkout's fees and discount while any is left. */
    private BigDecimal activeTotal(DataStore.Order order) {
        Map<Integer, Integer> remaining = remaining(order);
        return remaining.isEmpty() ? BigDecimal.ZERO : order.withCharges(amount(order, remaining));
    }

    private static BigDecimal amount(DataStore.Order order, Map<Integer, Integer> quantities) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> line : quantities.entrySet()) {
            total = total.add(order.lines.get(line.getKey() - 1).unitPrice.multiply(BigDecimal.valueOf(line.getValue())));
        }
        return total;
    }

    /** CancelOrderResponse: the header with the refund of the lines, and the lines themselves. */
    private Reply cancelAnswer(DataStore.Order order, Map<Integer, Integer> lines) {
        JsonObject body = new JsonObject();
        body.add("orderHeader", header(order, lines));
        JsonArray orderLines = new JsonArray();
        for (Map.Entry<Integer, Integer> line : lines.entrySet()) {
            DataStore.OrderLine orderLine = order.lines.get(line.getKey() - 1);
            DataStore.Product product = store.product(orderLine.itemNo);
            JsonObject json = new JsonObject();
            json.addProperty("lineNo", String.valueOf(line.getKey()));
            json.addProperty("orderNo", order.orderNumber);
            json.addProperty("articleNum", orderLine.itemNo);
            json.addProperty("itemType", product == null ? "ART" : product.itemType);
            json.addProperty("quantity", String.valueOf(line.getValue()));
            json.addProperty("confirmedQty", String.valueOf(line.getValue()));
            json.addProperty("amount", orderLine.unitPrice.multiply(BigDecimal.valueOf(line.getValue())).toPlainString());
            json.addProperty("refundAmount", orderLine.unitPrice.multiply(BigDecimal.valueOf(line.getValue())).toPlainString());
            if (product != null) {
                json.addProperty("description", SearchHandler.name(product, null));
            }
            orderLines.add(json);
        }
        body.add("orderLines", orderLines);
        return Envelope.ok(body);
    }

    private JsonObject header(DataStore.Order order, Map<Integer, Integer> refunded) {
        DataStore.OrderChange change = store.orderChanges.get(order.orderNumber);
        JsonObject header = new JsonObject();
        header.addProperty("documentType", DOCUMENT_TYPE);
        header.addProperty("webOrderNumber", order.orderNumber);
        header.addProperty("refundAmount", amount(order, refunded));
        header.addProperty("deliveryCost", 0);
        // A cancel refunds the lines' amounts only; no delivery fee is named as kept back (the partial
        // change's answer adds the order's shippingInfo, the fees it keeps).
        header.addProperty("isDeliveryRefundable", true);
        header.addProperty("timeSlotRequired", false);
        header.addProperty("timeSlotId", change == null ? null : change.timeSlotId);
        return header;
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() ? "" : value.getAsString().trim();
    }

    private static Reply unknownOrder() {
        return Envelope.notFound("no such order of this user");
    }

    private Reply answer(DataStore.Order order, Call call) {
        JsonObject body = new JsonObject();
        body.add("order", order(order, call.header("languageCode"), call.baseUrl()));
        return Envelope.ok(body);
    }

    /** The order's shippingInfo: its way of delivery and the fees it pays (the order's and the partial change's answers). */
    private static JsonObject shipping(DataStore.Order order) {
        JsonObject shipping = new JsonObject();
        shipping.addProperty("shippingType", order.orderType);
        // The screens read a code starting "COL" as a pick-up at a collection point.
        shipping.addProperty("deliveryCode", "CLICK_COLLECT".equals(order.orderType) ? "COLLECTION_POINT" : order.orderType);
        shipping.addProperty("description", order.orderType);
        shipping.addProperty("isSelected", true);
        shipping.addProperty("shippingCost", order.deliveryCharge);
        shipping.addProperty("assemblyCost", order.assemblyCharge);
        return shipping;
    }

    private static String orderId(Call call) {
        String id = call.encryptedHeader("orderid");
        if (id == null || id.trim().isEmpty()) {
            throw new Call.BadRequest("orderid header missing");
        }
        return id.trim();
    }

    /** The district of the location tree that the address names (in English or Arabic), else null. */
    private DataStore.Place district(JsonObject address) {
        JsonElement named = address.has("district") && address.get("district").isJsonObject()
                ? address.getAsJsonObject("district").get("name") : null;
        for (List<DataStore.Place> areas : store.areas.values()) {
            DataStore.Place district = named == null ? null : StoresHandler.place(areas, named.getAsString());
            if (district != null) {
                return district;
            }
        }
        return null;
    }

    /** An order in the field names that the list (userorderlist.Order) and detail (checkout.Order) share. */
    JsonObject order(DataStore.Order order, String lang, String baseUrl) {
        JsonObject json = new JsonObject();
        json.addProperty("orderNumber", order.orderNumber);
        json.addProperty("webOrderNumber", order.orderNumber);
        json.addProperty("orderDate", order.orderDate);
        json.addProperty("orderTime", order.orderDate);
        json.addProperty("orderType", order.orderType);
        json.addProperty("documentType", DOCUMENT_TYPE);
        json.addProperty("type", order.orderType);
        json.addProperty("fullfilledFromStoreNumber", order.storeNo);
        BigDecimal lines = amount(order, remaining(order));
        json.addProperty("totalPrice", activeTotal(order).toPlainString());
        json.addProperty("productTotal", lines.toPlainString());
        json.addProperty("cartValue", lines.toPlainString());
        DataStore.OrderChange change = store.orderChanges.get(order.orderNumber);
        // What the order's changes and its cancel took off, as their summary and the cancel screen
        // gave it (the lines' amounts); no refund is paid out here, so it stays owed (in process).
        BigDecimal refund = change == null ? BigDecimal.ZERO : amount(order, change.cancelled);
        json.addProperty("refundAmount", refund.toPlainString());
        json.addProperty("isRefundPaymentInProcess", refund.signum() > 0);
        json.add("shippingInfo", shipping(order));
        json.addProperty("isPalletOrder", order.pallet); // the detail's delivery fee says truck for it
        if (change != null && change.timeSlotId != null) {
            JsonObject slot = new JsonObject();
            slot.addProperty("id", change.timeSlotId);
            json.add("timeslot", slot);
        }
        if (order.paymentOption != null) {
            json.add("paymentOption", order.paymentOption);
        }
        json.addProperty("totalDiscount", order.discount);
        json.addProperty("currentCustomerStatus", order.currentStatus());
        json.addProperty("currentNavStatus", order.currentStatus());
        json.addProperty("currentStatus", String.valueOf(order.currentStatus()));
        json.addProperty("currentStatusDescription", statusEn(order.currentStatus(), order.orderType));
        JsonObject address = new JsonObject();
        address.addProperty("firstName", order.firstName);
        address.addProperty("lastName", order.lastName);
        address.addProperty("email", order.email);
        address.addProperty("primaryPhoneNumber", order.mobileNumber);
        if (order.address != null) {
            for (String key : new String[]{"address1", "cityArea", "district"}) {
                if (order.address.has(key)) {
                    JsonElement value = order.address.get(key).deepCopy();
                    // The address book keeps a place as the location list gives it (areaType "CITY");
                    // the order list reads areaType as a number, so the order's address leaves it out.
                    if (value.isJsonObject()) {
                        value.getAsJsonObject().remove("areaType");
                    }
                    address.add(key, value);
                }
            }
            // The address lies at its district's point of the location tree (the change screens show it).
            DataStore.Place district = district(order.address);
            if (district != null) {
                address.addProperty("geoInfoLat", district.lat);
                address.addProperty("geoInfoLong", district.lng);
            }
        }
        json.add("billingAddress", address.deepCopy());
        DataStore.CollectionPoint point = order.collectionPoint;
        if (point != null) {
            // A pick-up goes to its collection point: the screens read the point's name from the
            // shipping address's first (English) and last (Arabic) name, its street address from address1/2.
            address = DataStore.orderAddress(point.street, point.city, point.district);
            address.addProperty("firstName", point.nameEn);
            address.addProperty("lastName", point.nameAr);
            address.addProperty("geoInfoLat", point.lat);
            address.addProperty("geoInfoLong", point.lng);
            json.addProperty("ocpType", point.type);
        }
        json.add("shippingAddress", address);
        JsonArray products = new JsonArray();
        int lineNo = 1;
        for (DataStore.OrderLine line : order.lines) {
            DataStore.Product product = store.product(line.itemNo);
            JsonObject item = new JsonObject();
            item.addProperty("lineNo", String.valueOf(lineNo));
            item.addProperty("articleNum", line.itemNo);
            item.addProperty("itemNo", line.itemNo);
            item.addProperty("productType", product == null ? "ART" : product.itemType);
            int cancelled = change == null ? 0 : change.cancelled.getOrDefault(lineNo, 0);
            item.addProperty("quantity", line.quantity);
            item.addProperty("quantityCancelled", cancelled);
            item.addProperty("itemAvailableCount", String.valueOf(line.quantity - cancelled));
            item.addProperty("isPartiallyCancelled", cancelled > 0 && cancelled < line.quantity);
            item.addProperty("isFullyCancelled", cancelled >= line.quantity);
            item.addProperty("isAssemblyApplicable", order.assembly.contains(line.itemNo));
            item.addProperty("isAssemblySelected", order.assembly.contains(line.itemNo));
            item.addProperty("price", line.unitPrice);
            item.addProperty("discountedPrice", line.unitPrice);
            item.addProperty("total", line.unitPrice.multiply(java.math.BigDecimal.valueOf(line.quantity)));
            item.addProperty("discountedTotal", line.unitPrice.multiply(java.math.BigDecimal.valueOf(line.quantity)));
            if (product != null) {
                item.addProperty("productName", SearchHandler.name(product, lang));
                item.addProperty("productDesc", SearchHandler.description(product, lang));
                JsonObject retailItem = CatalogHandler.withColour(store, SearchHandler.retailItemComm(product, lang), product, lang);
                retailItem.add("RetailItemImageList", CartHandler.imageList(SearchHandler.image(baseUrl, product)));
                item.add("retailCommItem", retailItem);
            }
            products.add(item);
            lineNo++;
        }
        json.add("products", products);
        JsonArray history = new JsonArray();
        for (int i = 0; i < order.statuses.size(); i++) {
            int status = order.statuses.get(i);
            JsonObject entry = new JsonObject();
            entry.addProperty("orderStatus", status);
            entry.addProperty("orderStatusCustomer", status);
            entry.addProperty("groupId", status);
            entry.addProperty("orderStatusCustomerDescriptionEnglish", statusEn(status, order.orderType));
            entry.addProperty("orderStatusCustomerDescriptionArabic", statusAr(status, order.orderType));
            entry.addProperty("groupDescriptionEnglish", statusEn(status, order.orderType));
            entry.addProperty("groupDescriptionArabic", statusAr(status, order.orderType));
            entry.addProperty("statusChangeDate", order.statusTimes.get(i));
            entry.addProperty("isLastStatus", i == order.statuses.size() - 1);
            entry.addProperty("showInApp", true);
            history.add(entry);
        }
        json.add("statusHistory", history);
        return json;
    }

    /** A status's name as the app knows it (OrderTextUtils); a pick-up's 3 and 5 are its collection's. */
    private static String statusEn(int status, String orderType) {
        boolean pickUp = "CLICK_COLLECT".equals(orderType);
        switch (status) {
            case 1: return "Order placed";
            case 3: return pickUp ? "Ready for Pick up" : "Out for delivery";
            case 5: return pickUp ? "Picked up" : "Delivered";
            case CANCELLED: return "Cancelled";
            default: return "In progress";
        }
    }

    private static String statusAr(int status, String orderType) {
        boolean pickUp = "CLICK_COLLECT".equals(orderType);
        switch (status) {
            case 1: return "تم تقديم الطلب";
            case 3: return pickUp ? "جاهز للاستلام" : "خرج للتوصيل";
            case 5: return pickUp ? "تم الاستلام" : "تم التسليم";
            case CANCELLED: return "ملغى";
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
