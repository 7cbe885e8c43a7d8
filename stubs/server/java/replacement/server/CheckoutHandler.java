/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * CheckoutHandler: the phase-2 checkout calls of api.CheckoutApi (base checkoutServiceURI, here
 * /checkout) over DataStore's draft orders, and a stand-in payment page.
 *
 *   GET  /checkout/checkout/invalidate                         drops the caller's open draft order
 *   POST /checkout/checkout/authorize  {cartItems}             -> BeginCheckoutRes {draftOrderId, campaigns}
 *   PUT  /checkout/order/{id}/update   {cartItems}             -> HDAndAssemblyResponse (quantities changed)
 *   GET  /checkout/order/{id}/stock-check                      -> StockCheckResponse {stockAvailability}: the short lines
 *   GET  /checkout/order/{id}/location/{city}/{district}/delivery-prices -> HDAndAssemblyResponse
 *   GET  /checkout/order/{id}/address/{addressId}/delivery-price          -> HDAndAssemblyResponse (15000) for a
 *        saved address of the draft's owner; 404 for another, 420/15009 for a city or district not served
 *   GET  /checkout/order/{id}/collection-points                -> CollectionPointsResponse
 *   POST /checkout/order/{id}/collectionPoints/{cp}/delivery-price?type= -> HDAndAssemblyResponse
 *   PUT  /checkout/order/{id}/timeslot {deliveryType}          -> TimeSlotResponse: the next working days' slots
 *   GET  /checkout/order/{id}/paymentoptions?orderTotal=       -> PaymentOptionResponse
 *   POST /checkout/coupon/validate {couponNo}                  -> CouponValidationResponse (OTP needed?)
 *   POST /checkout/coupon/validate/otp {couponNo, otp}         -> CouponValidationResponse
 *   POST /checkout/campaigns/{id}/calculate {bin}              -> CardDiscountResponse (appliedDiscount 0 for a BIN no campaign names)
 *   POST /checkout/order/{id}/save {cartItems, deliveryType, timeSlot, paymentOption, ...}
 *        -> SaveOrderResponse {orderId, totals, paymentURL}: the order, with the delivery and assembly
 *        charges and the discount worked out here and the time slot sent, waits on the draft (a second
 *        save prices it again under the same number) and joins DataStore.orders when the card page charges it
 *   POST /checkout/order/{id}/conflict                         -> BaseResponse (draft dropped)
 *   GET  /user/profile                                         -> UserProfileResponse of the session user
 *   POST /mw/payment/purchase/payfort/secure/phase-2 {merchant_reference, cardId + cardSecurityCode | token_name,
 *        issuer_code, plan_code} (irwCookie) -> InitiatePurchaseResponse: a saved card of the session user with a CVV,
 *        or a tokenized card (with a plan its bank offers for the amount), gets the gateway's page
 *        (payfort3dsUrl, the stand-in page below), any other is declined
 *   GET  /ipinfo                                               -> {ip} of the caller
 *   GET  /mw/payment/installments                              -> InstallmentsResponse: DataStore.instalmentPlans by issuer
 *   POST /payfort/tokenize (form: card_number, expiry_date, card_security_code, merchant_reference, return_url)
 *        the card gateway's tokenization page: 302 to return_url?status=18000&token_name= (DataStore.cardTokens);
 *        a SADAD purchase (payment_option SADAD, sadad_olp) places the draft's order: status statusCodeForPurchaseSuccess&sadad_olp=
 *   GET  /payment/pay?draftOrderId=&returnUrl=                 the stand-in card page (HTML form)
 *   POST /payment/pay                                          card form (or a saved card's confirmation):
 *        302 to {returnUrl}/success (the draft's order placed, its stock taken) or /failure (the draft kept)
 *
 * Prices come from the catalogue; stock from DataStore.checkoutStock (a missing item has none).
 * Home delivery is a PARCEL, or a PALLET from the config's minPalletOrderWeight (kg, by DataStore.checkoutWeights).
 * Delivery costs checkoutDeliveryCharge, by pallet checkoutPalletCharge (free from the country's freeDeliveryTarget), a collection
 * point checkoutCollectionCharge (free from freeDeliveryMin); assembly costs a tenth of an
 * assemblable item's price, so a line's (its assemblyCost and assemblyItemPrice, what the app sums
 * and the save charges) is that times its quantity. An unknown draft order answers 404; one of another session 420.
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.Map;

final class CheckoutHandler {

    private static final String CO = Bases.CHECKOUT;
    private static final String PAY = "/payment/pay";
    private static final BigDecimal MIN_ASSEMBLY = new BigDecimal("50.00");

    private final DataStore store;

    CheckoutHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.USER + "/profile", guard(this::profile));
        router.get(CO + "/checkout/invalidate", guard(this::invalidate));
        router.post(CO + "/checkout/authorize", guard(this::authorize));
        router.put(CO + "/order/{id}/update", guard(this::update));
        router.get(CO + "/order/{id}/stock-check", guard(this::stockCheck));
        router.get(CO + "/order/{id}/location/{city}/{district}/delivery-prices", guard(this::districtPrices));
        router.get(CO + "/order/{id}/address/{addressId}/delivery-price", guard(this::addressPrice));
        router.get(CO + "/order/{id}/collection-points", guard(this::collectionPoints));
        router.post(CO + "/order/{id}/collectionPoints/{cp}/delivery-price", guard(this::collectionPointPrice));
        router.put(CO + "/order/{id}/timeslot", guard(this::timeSlots));
        router.get(CO + "/order/{id}/paymentoptions", guard(this::paymentOptions));
        router.post(CO + "/coupon/validate", guard(this::coupon));
        router.post(CO + "/coupon/validate/otp", guard(this::couponOtp));
        router.post(CO + "/campaigns/{id}/calculate", guard(this::cardDiscount));
        router.post(CO + "/order/{id}/save", guard(this::save));
        router.post(CO + "/order/{id}/conflict", guard(this::conflict));
        router.post(Bases.MIDDLEWARE + "/payment/purchase/payfort/secure/phase-2", guard(this::purchase));
        router.get(Bases.IP_DETAILS, call -> answer(ipInfo(call)));
        router.get(Bases.MIDDLEWARE + "/payment/installments", call -> answer(instalments()));
        router.post(Bases.PAYFORT, guard(this::tokenize));
        router.get(PAY, guard(this::payPage));
        router.post(PAY, guard(this::pay));
    }

    /** Answers an unknown draft order with 404 and one of another session with 420. */
    private static Router.Endpoint guard(Router.Endpoint endpoint) {
        return call -> {
            try {
                return endpoint.handle(call);
            } catch (Missing e) {
                return Envelope.notFound(e.getMessage());
            } catch (Refused e) {
                return Envelope.refused(15027, e.getMessage());
            }
        };
    }

    // ----- drafts

    /** Who calls: the session token (user or guest), else the irwid header. */
    private static String owner(Call call) {
        Sessions.Session session = call.session();
        if (session != null) {
            return session.isGuest() ? "guest:" + session.token() : session.userId();
        }
        String id = call.header("irwid");
        return id == null || id.trim().isEmpty() ? "anonymous" : "guest:" + id.trim();
    }

    private DataStore.Draft draft(Call call) {
        DataStore.Draft draft = store.drafts.get(call.param("id"));
        if (draft == null) {
            throw new Missing("no draft order " + call.param("id"));
        }
        if (!draft.owner.equals(owner(call))) {
            throw new Refused("draft order " + draft.id + " belongs to another session");
        }
        return draft;
    }

    private Reply invalidate(Call call) {
        String owner = owner(call);
        store.drafts.values().removeIf(d -> d.owner.equals(owner));
        return Envelope.ok(new JsonObject());
    }

    private Reply authorize(Call call) {
        JsonObject body = object(call.json());
        DataStore.Draft draft = new DataStore.Draft("D" + store.nextDraft.incrementAndGet(), owner(call));
        readLines(draft, body.get("cartItems"), "ItemNo", "ItemQty");
        if (draft.lines.isEmpty()) {
            return Envelope.refused(4001, "The cart is empty");
        }
        store.drafts.put(draft.id, draft);
        JsonObject out = new JsonObject();
        out.addProperty("draftOrderId", draft.id);
        out.addProperty("homeDeliveryCampaign", store.checkoutDeliveryCharge.toPlainString());
        out.addProperty("freeHomeDeliveryCampaign", setting("freeDeliveryTarget", "1000"));
        out.addProperty("collectionPointCampaign", store.checkoutCollectionCharge.toPlainString());
        out.addProperty("freeCollectionPointCampaign", setting("freeDeliveryMin", "300"));
        return answer(out);
    }

    /** Replaces the draft's lines with the items given (itemNo/quantity or ItemNo/ItemQty); 0 drops one. */
    private static void readLines(DataStore.Draft draft, JsonElement items, String itemKey, String qtyKey) {
        draft.lines.clear();
        if (items == null || !items.isJsonArray()) {
            return;
        }
        for (JsonElement element : items.getAsJsonArray()) {
            JsonObject item = object(element);
            String itemNo = text(item, itemKey, text(item, "itemNo", null));
            int qty = (int) number(item, qtyKey, number(item, "quantity", 0));
            if (itemNo != null && qty > 0) {
                draft.lines.merge(itemNo, qty, Integer::sum);
                if (bool(item, "isAssemblySelected")) {
                    draft.assembly.add(itemNo);
                }
            }
        }
    }

    private Reply update(Call call) {
        DataStore.Draft draft = draft(call);
        readLines(draft, object(call.json()).get("cartItems"), "itemNo", "quantity");
        if (draft.lines.isEmpty()) {
            return Envelope.refused(4001, "No item is left in the order");
        }
        return answer(prices(draft, draft.deliveryType));
    }

    private Reply stockCheck(Call call) {
        DataStore.Draft draft = draft(call);
        JsonObject out = new JsonObject();
        // Only the lines the stock cannot cover: an empty list lets checkout go on to payment.
        JsonArray short_ = new JsonArray();
        for (JsonElement line : products(draft, draft.deliveryType != null && draft.deliveryType.startsWith("COLLECTION"))) {
            if (line.getAsJsonObject().get("isQuantityError").getAsBoolean()) {
                short_.add(line);
            }
        }
        out.add("stockAvailability", short_);
        return answer(out);
    }

    private Reply districtPrices(Call call) {
        DataStore.Draft draft = draft(call);
        if (city(call.param("city"), call.param("district")) == null) {
            return Envelope.notFound("no delivery to city " + call.param("city") + " district " + call.param("district"));
        }
        draft.deliveryType = "DELIVERY";
        draft.place = call.param("city") + "/" + call.param("district");
        return answer(prices(draft, "DELIVERY"));
    }

    /** Prices delivery to a saved address of the draft's owner; a city or district not served: 15009. */
    private Reply addressPrice(Call call) {
        DataStore.Draft draft = draft(call);
        JsonObject address = null;
        for (JsonObject saved : store.addresses(draft.owner)) {
            if (call.param("addressId").equals(text(saved, "id", null))) {
                address = saved;
            }
        }
        if (address == null) {
            return Envelope.notFound("no saved address " + call.param("addressId"));
        }
        if (city(text(object(address.get("cityArea")), "id", ""), text(object(address.get("district")), "id", "")) == null) {
            return Envelope.refused(15009, "We do not deliver to this address");
        }
        draft.deliveryType = "DELIVERY";
        draft.place = "address " + call.param("addressId");
        return Envelope.ok(prices(draft, "DELIVERY"), 15000);
    }

    private Reply collectionPoints(Call call) {
        DataStore.Draft draft = draft(call);
        boolean arabic = "ar".equalsIgnoreCase(call.header("languageCode"));
        JsonArray points = new JsonArray();
        for (DataStore.CollectionPoint cp : store.collectionPoints) {
            points.add(StoresHandler.point(store, cp, StoresHandler.holds(store, cp, draft.lines), arabic));
        }
        JsonObject out = new JsonObject();
        out.add("collectionPoints", points);
        return answer(out);
    }

    private Reply collectionPointPrice(Call call) {
        DataStore.Draft draft = draft(call);
        DataStore.CollectionPoint point = null;
        for (DataStore.CollectionPoint cp : store.collectionPoints) {
            if (String.valueOf(cp.id).equals(call.param("cp"))) {
                point = cp;
            }
        }
        if (point == null) {
            return Envelope.notFound("no collection point " + call.param("cp"));
        }
        draft.deliveryType = "COLLECTION POINT";
        draft.place = point.nameEn;
        return answer(prices(draft, "COLLECTION POINT"));
    }

    /** Delivery charges, order type and the draft's products with stock and assembly. */
    private JsonObject prices(DataStore.Draft draft, String type) {
        JsonObject out = new JsonObject();
        JsonArray charges = new JsonArray();
        BigDecimal charge = deliveryCharge(draft, type);
        JsonObject info = new JsonObject();
        info.addProperty("type", type == null ? "DELIVERY" : type);
        info.addProperty("charges", charge);
        info.addProperty("updatedCharges", charge);
        charges.add(info);
        out.add("deliveryChargesInfo", charges);
        out.addProperty("orderType", type != null && type.startsWith("COLLECTION") ? type : homeDeliveryType(draft));
        out.addProperty("serviceFeesEnabled", false);
        out.addProperty("minimumAssemblyCharges", MIN_ASSEMBLY.doubleValue());
        out.add("products", products(draft, type != null && type.startsWith("COLLECTION")));
        out.add("promotions", new JsonArray());
        return out;
    }

    /** The draft's lines with stock; assembly is offered with home delivery only. */
    private JsonArray products(DataStore.Draft draft, boolean pickup) {
        JsonArray products = new JsonArray();
        for (Map.Entry<String, Integer> line : draft.lines.entrySet()) {
            DataStore.Product product = store.product(line.getKey());
            int inStock = store.checkoutStock.getOrDefault(line.getKey(), 0);
            JsonObject json = new JsonObject();
            json.addProperty("itemNo", line.getKey());
            json.addProperty("quantity", line.getValue());
            json.addProperty("quantityAvailableInStock", inStock);
            json.addProperty("isAvailableInMWDB", product != null);
            json.addProperty("isQuantityError", inStock < line.getValue());
            json.addProperty("isAssemblyApplicable", !pickup && assemblable(product));
            json.addProperty("isAssemblySelected", !pickup && draft.assembly.contains(line.getKey()));
            // The line's assembly, not one unit's: the app adds up the selected lines' prices as they come.
            BigDecimal assembly = assemblyCost(product, line.getValue());
            json.addProperty("assemblyCost", assembly.doubleValue());
            json.addProperty("assemblyItemPrice", assembly.floatValue());
            json.addProperty("productType", product != null && "SPR".equals(product.itemType));
            json.addProperty("price", product == null ? 0f : product.price.floatValue());
            products.add(json);
        }
        return products;
    }

    private static boolean assemblable(DataStore.Product product) {
        return product != null && ("living".equals(product.categoryId) || "bedroom".equals(product.categoryId));
    }

    /** The assembly of a line of the product: a tenth of its price for each of the quantity. */
    private static BigDecimal assemblyCost(DataStore.Product product, int quantity) {
        return assemblable(product)
                ? product.price.divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP).multiply(BigDecimal.valueOf(quantity)) : BigDecimal.ZERO;
    }

    private BigDecimal subtotal(DataStore.Draft draft) {
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> line : draft.lines.entrySet()) {
            DataStore.Product product = store.product(line.getKey());
            if (product != null) {
                total = total.add(product.price.multiply(BigDecimal.valueOf(line.getValue())));
            }
        }
        return total;
    }

    private BigDecimal assemblyCharge(DataStore.Draft draft) {
        BigDecimal total = BigDecimal.ZERO;
        for (String itemNo : draft.assembly) {
            Integer qty = draft.lines.get(itemNo);
            if (qty != null) {
                total = total.add(assemblyCost(store.product(itemNo), qty));
            }
        }
        // A selection costing less than the minimum assembly charge is billed at the minimum.
        return total.signum() > 0 ? total.max(MIN_ASSEMBLY) : total;
    }

    private BigDecimal deliveryCharge(DataStore.Draft draft, String type) {
        boolean pickup = type != null && type.startsWith("COLLECTION");
        BigDecimal free = new BigDecimal(setting(pickup ? "freeDeliveryMin" : "freeDeliveryTarget", pickup ? "300" : "1000"));
        if (subtotal(draft).compareTo(free) >= 0) {
            return BigDecimal.ZERO;
        }
        return pickup ? store.checkoutCollectionCharge
                : "PALLET".equals(homeDeliveryType(draft)) ? store.checkoutPalletCharge : store.checkoutDeliveryCharge;
    }

    /** PALLET when the draft's gross weight reaches the config's minPalletOrderWeight (kg), else PARCEL. */
    private String homeDeliveryType(DataStore.Draft draft) {
        BigDecimal weight = BigDecimal.ZERO;
        for (Map.Entry<String, Integer> line : draft.lines.entrySet()) {
            weight = weight.add(store.checkoutWeights.getOrDefault(line.getKey(), BigDecimal.ZERO).multiply(BigDecimal.valueOf(line.getValue())));
        }
        return weight.compareTo(new BigDecimal(setting("minPalletOrderWeight", "40"))) >= 0 ? "PALLET" : "PARCEL";
    }

    /**
     * The time slots of DataStore.checkoutSlotDays working days (two a day), as the app's
     * TimeSlotInfo reads them: a pick-up (COLLECTION POINT) and a home delivery (DELIVERY) each get
     * the window of the first two days (systemTimeSlot, dates yyyyMMdd, its first slot the one
     * kept); a home delivery with assembly (DELIVERY AND ASSEMBLY) the slots to pick from
     * (timeslots). No days, no types: the app says no times are available.
     */
    private Reply timeSlots(Call call) {
        DataStore.Draft draft = draft(call);
        String type = text(object(call.json()), "deliveryType", draft.deliveryType == null ? "DELIVERY" : draft.deliveryType);
        // The app sends the order type it was given (PARCEL, PALLET) for a home delivery, with or without assembly.
        boolean pickup = type.startsWith("COLLECTION");
        JsonArray slots = new JsonArray();
        LocalDate day = LocalDate.now(ZoneOffset.UTC).plusDays(pickup ? 1 : 2);
        for (int added = 0; added < store.checkoutSlotDays; day = day.plusDays(1)) {
            if (day.getDayOfWeek() == DayOfWeek.FRIDAY) {
                continue;
            }
            String date = day.format(java.time.format.DateTimeFormatter.BASIC_ISO_DATE);
            for (String[] hours : new String[][] {{"09", "13"}, {"14", "18"}}) {
                JsonObject slot = new JsonObject();
                slot.addProperty("id", date + "-" + hours[0]);
                slot.addProperty("date", date);
                slot.addProperty("actualDate", date);
                slot.addProperty("startTime", hours[0] + ":00:00");
                slot.addProperty("endTime", hours[1] + ":00:00");
                slot.addProperty("status", "AVAILABLE");
                slots.add(slot);
            }
            added++;
        }
        JsonArray infos = new JsonArray();
        if (slots.size() > 0) {
            infos.add(slotInfo(pickup ? "COLLECTION POINT" : "DELIVERY", pickup ? 24 : 48, slots, true));
            if (!pickup) {
                infos.add(slotInfo("DELIVERY AND ASSEMBLY", 48, slots, false));
            }
        }
        JsonObject out = new JsonObject();
        out.add("timeslotsInfo", infos);
        out.add("timeSlots", infos.deepCopy());
        out.addProperty("orderUUID", draft.id);
        return answer(out);
    }

    private static JsonObject slotInfo(String type, int hours, JsonArray slots, boolean window) {
        JsonObject info = new JsonObject();
        info.addProperty("deliveryCode", type.startsWith("COLLECTION") ? "CP" : "HD");
        info.addProperty("type", type);
        info.addProperty("estimatedDeliveryHours", hours);
        if (!window) {
            info.add("timeslots", slots.deepCopy());
            return info;
        }
        JsonObject fixed = new JsonObject();
        fixed.addProperty("type", type);
        fixed.add("startDate", slots.get(0).getAsJsonObject().get("date"));
        fixed.add("endDate", slots.get(Math.min(3, slots.size() - 1)).getAsJsonObject().get("date"));
        fixed.add("timeSlot", slots.get(0).deepCopy());
        info.add("systemTimeSlot", fixed);
        return info;
    }

    /** The checkout's ways to pay (DataStore.checkoutPaymentMethods); one with a smallest basket shows from it on. */
    private Reply paymentOptions(Call call) {
        DataStore.Draft draft = draft(call);
        // The app's request encryption encodes query values too.
        String orderTotal = call.query("orderTotal");
        BigDecimal total = amount(orderTotal != null && !orderTotal.matches("[0-9.]+") ? BodyCodec.decodeHeader(orderTotal) : orderTotal,
                subtotal(draft));
        if (total.signum() <= 0) {
            total = subtotal(draft);
        }
        boolean ar = "ar".equalsIgnoreCase(call.header("languageCode"));
        JsonArray options = new JsonArray();
        for (DataStore.PaymentMethod method : store.checkoutPaymentMethods) {
            options.add(option(method, total, ar));
        }
        JsonObject out = new JsonObject();
        out.add("paymentOptions", options);
        JsonArray campaigns = new JsonArray();
        for (DataStore.CardCampaign campaign : store.cardCampaigns) {
            JsonObject offer = new JsonObject();
            offer.addProperty("type", "PERCENTAGE");
            offer.addProperty("descEn", campaign.name);
            offer.addProperty("descAr", campaign.name);
            offer.addProperty("percentage", campaign.percent.floatValue());
            JsonArray bins = new JsonArray();
            bins.add(campaign.binPrefix);
            offer.add("bins", bins);
            JsonArray offers = new JsonArray();
            offers.add(offer);
            JsonObject bank = new JsonObject();
            bank.addProperty("name", campaign.name);
            bank.add("campaigns", offers);
            campaigns.add(bank);
        }
        out.add("bankCampaigns", campaigns);
        return answer(out);
    }

    private static JsonObject option(DataStore.PaymentMethod method, BigDecimal total, boolean ar) {
        JsonObject json = ShellHandler.paymentOption(method, ar, method.visible
                && (method.minBasket == null || total.compareTo(new BigDecimal(method.minBasket)) >= 0));
        json.addProperty("transactionCharge", 0.0);
        if (!method.bins.isEmpty()) {
            JsonArray bins = new JsonArray();
            method.bins.forEach(bins::add);
            json.add("madaBinList", bins);
        }
        if (method.subType != null) {
            json.addProperty("paymentSubType", method.subType);
        }
        if (method.instalments > 0) {
            json.addProperty("installments", String.valueOf(method.instalments));
        }
        if (!method.plans.isEmpty()) {
            JsonArray plans = new JsonArray();
            for (DataStore.PaymentMethod plan : method.plans) {
                plans.add(option(plan, total, ar));
            }
            json.add("subPaymentTypes", plans);
        }
        return json;
    }

    private Reply coupon(Call call) {
        JsonObject body = object(call.json());
        DataStore.CheckoutCoupon coupon = store.coupons.get(text(body, "couponNo", ""));
        if (coupon == null || coupon.expiresAt < System.currentTimeMillis()) {
            return Envelope.refused(4101, "This coupon is not valid");
        }
        JsonObject out = new JsonObject();
        out.add("coupon", coupon(coupon, null));
        out.addProperty("isOTPValidationRequired", coupon.otp != null);
        return answer(out);
    }

    private Reply couponOtp(Call call) {
        JsonObject body = object(call.json());
        DataStore.CheckoutCoupon coupon = store.coupons.get(text(body, "couponNo", ""));
        if (coupon == null || coupon.expiresAt < System.currentTimeMillis()) {
            return Envelope.refused(4101, "This coupon is not valid");
        }
        if (coupon.otp != null && !coupon.otp.equals(text(body, "otp", ""))) {
            return Envelope.refused(4102, "The code is wrong");
        }
        JsonObject out = new JsonObject();
        out.add("coupon", coupon(coupon, text(body, "otp", null)));
        out.addProperty("isOTPValidationRequired", false);
        return answer(out);
    }

    private static JsonObject coupon(DataStore.CheckoutCoupon coupon, String otp) {
        JsonObject json = new JsonObject();
        json.addProperty("couponNo", coupon.number);
        json.addProperty("otp", otp);
        json.addProperty("mobileNo", coupon.mobileNo);
        json.addProperty("couponValue", coupon.value.floatValue());
        json.addProperty("amountToBeRedeemed", coupon.value.floatValue());
        json.addProperty("couponExpiryDate", coupon.expiresAt);
        json.addProperty("minBasketValue", coupon.minBasket.floatValue());
        json.addProperty("isSingleUse", true);
        return json;
    }

    /** The app asks this one without the session (only a fixed auth token): the draft order's id names it. */
    private Reply cardDiscount(Call call) {
        DataStore.Draft draft = store.drafts.get(call.param("id"));
        if (draft == null) {
            throw new Missing("no draft order " + call.param("id"));
        }
        String bin = text(object(call.json()), "bin", "");
        DataStore.CardCampaign campaign = null;
        for (DataStore.CardCampaign c : store.cardCampaigns) {
            if (bin.startsWith(c.binPrefix)) {
                campaign = c;
            }
        }
        // A card no campaign names gets no discount (the ordinary case, not an error).
        BigDecimal applied = campaign == null ? BigDecimal.ZERO
                : subtotal(draft).multiply(campaign.percent).divide(BigDecimal.valueOf(100), 2, RoundingMode.HALF_UP);
        draft.cardDiscount = applied;
        JsonObject out = new JsonObject();
        if (campaign != null) {
            out.addProperty("name", campaign.name);
            out.addProperty("percentage", campaign.percent.floatValue());
        }
        out.addProperty("appliedDiscount", applied.floatValue());
        return answer(out);
    }

    /** Prices the order: checks stock, keeps the order on the draft until it is paid, hands out the payment page. */
    private Reply save(Call call) {
        DataStore.Draft draft = draft(call);
        JsonObject body = object(call.json());
        if (body.has("cartItems") && body.get("cartItems").isJsonArray() && body.getAsJsonArray("cartItems").size() > 0) {
            readLines(draft, body.get("cartItems"), "itemNo", "quantity");
        }
        for (Map.Entry<String, Integer> line : draft.lines.entrySet()) {
            if (store.checkoutStock.getOrDefault(line.getKey(), 0) < line.getValue()) {
                return Envelope.refused(4301, "Item " + line.getKey() + " is out of stock");
            }
        }
        String type = text(body, "deliveryType", draft.deliveryType == null ? "DELIVERY" : draft.deliveryType);
        BigDecimal subtotal = subtotal(draft);
        BigDecimal delivery = deliveryCharge(draft, type);
        BigDecimal assembly = type.startsWith("COLLECTION") ? BigDecimal.ZERO : assemblyCharge(draft);
        BigDecimal discount = draft.cardDiscount;
        JsonObject coupon = body.has("couponRedemptionInfo") && body.get("couponRedemptionInfo").isJsonObject()
                ? body.getAsJsonObject("couponRedemptionInfo") : null;
        if (coupon != null) {
            DataStore.CheckoutCoupon known = store.coupons.get(text(coupon, "couponNo", ""));
            if (known == null || (known.otp != null && !known.otp.equals(text(coupon, "otp", "")))) {
                return Envelope.refused(4101, "This coupon is not valid");
            }
            discount = discount.add(known.value);
        }
        BigDecimal total = subtotal.add(delivery).add(assembly).subtract(discount).max(BigDecimal.ZERO);

        Sessions.Session session = call.session();
        DataStore.User user = session == null || session.isGuest() ? null : store.userById(session.userId());
        int number = draft.order == null ? store.nextOrder.incrementAndGet() : Integer.parseInt(draft.order.orderNumber);
        DataStore.Order order = new DataStore.Order(String.valueOf(number), user == null ? null : user.id,
                user == null ? call.header("mobileno") : user.mobileNumber, user == null ? null : user.email,
                user == null ? null : user.firstName, user == null ? null : user.lastName,
                System.currentTimeMillis(), call.header("storeno") == null ? "401" : call.header("storeno"),
                type.startsWith("COLLECTION") ? "CLICK_COLLECT" : "HOME_DELIVERY");
        for (Map.Entry<String, Integer> line : draft.lines.entrySet()) {
            DataStore.Product product = store.product(line.getKey());
            order.lines.add(new DataStore.OrderLine(line.getKey(), line.getValue(),
                    product == null ? BigDecimal.ZERO : product.price));
        }
        order.deliveryCharge = delivery;
        order.assemblyCharge = assembly;
        order.pallet = !type.startsWith("COLLECTION") && "PALLET".equals(homeDeliveryType(draft));
        order.discount = discount;
        order.timeSlot = body.has("timeSlot") && body.get("timeSlot").isJsonObject() ? body.getAsJsonObject("timeSlot") : null;
        order.paymentOption = body.has("paymentOption") && body.get("paymentOption").isJsonObject() ? body.getAsJsonObject("paymentOption") : null;
        if (assembly.signum() > 0) {
            draft.assembly.stream().filter(draft.lines::containsKey).forEach(order.assembly::add);
        }
        order.reach(1, order.orderDate);
        if (user != null && draft.place != null && draft.place.startsWith("address ")) {
            for (com.google.gson.JsonObject saved : store.addresses(user.id)) {
                if (saved.has("id") && draft.place.equals("address " + saved.get("id").getAsString())) {
                    order.address = saved.deepCopy();
                }
            }
        }
        for (DataStore.CollectionPoint point : store.collectionPoints) {
            if (type.startsWith("COLLECTION") && point.nameEn.equals(draft.place)) {
                order.collectionPoint = point;
            }
        }
        draft.order = order;

        JsonObject out = new JsonObject();
        out.addProperty("orderId", number);
        out.addProperty("draftOrderId", draft.id);
        out.addProperty("orderSubTotal", subtotal.doubleValue());
        out.addProperty("deliveryCharge", delivery.doubleValue());
        out.addProperty("assemblyCharge", assembly.doubleValue());
        out.addProperty("orderTotal", total.doubleValue());
        String returnUrl = text(body, "redirectUrl", call.baseUrl() + CO + "/order/" + draft.id + "/payment");
        out.addProperty("paymentURL", call.baseUrl() + PAY + "?draftOrderId=" + enc(draft.id)
                + "&orderId=" + number + "&amount=" + total.toPlainString() + "&returnUrl=" + enc(returnUrl));
        return answer(out);
    }

    private Reply conflict(Call call) {
        DataStore.Draft draft = draft(call);
        store.drafts.remove(draft.id);
        return answer(new JsonObject());
    }

    /** The stand-in card page: a form whose answer goes back to the app's return URL. */
    private Reply payPage(Call call) {
        String html = "<html><body><form method=\"post\" action=\"" + PAY + "\">"
                + "<input type=\"hidden\" name=\"orderId\" value=\"" + attr(call.query("orderId")) + "\"/>"
                + "<input type=\"hidden\" name=\"returnUrl\" value=\"" + attr(call.query("returnUrl")) + "\"/>"
                + "<input type=\"hidden\" name=\"savedCard\" value=\"" + attr(call.query("savedCard")) + "\"/>"
                + "<input type=\"hidden\" name=\"token\" value=\"" + attr(call.query("token")) + "\"/>"
                + "<p>Amount " + attr(call.query("amount")) + "</p>"
                + "<input name=\"cardNumber\"/><input name=\"expiry\"/><input name=\"cvv\"/>"
                + "<button type=\"submit\">Pay</button></form></body></html>";
        return Reply.status(200, new JsonPrimitive(html)).header("Content-Type", "text/html; charset=utf-8");
    }

    /** A card whose number is in DataStore.declinedCards is declined; any other valid card pays. */
    private Reply pay(Call call) {
        Map<String, String> form = form(call.body());
        // A tokenized card is confirmed on the page without typing its number again.
        String card = store.cardTokens.getOrDefault(form.getOrDefault("token", ""), form.getOrDefault("cardNumber", "")).replaceAll("\\D", "");
        String orderId = form.getOrDefault("orderId", "");
        DataStore.Draft draft = payingFor(orderId);
        boolean paid = card.length() >= 12 && luhn(card) && !store.declinedCards.contains(card)
                || draft != null && savedCardOf(draft.order, form.getOrDefault("savedCard", ""));
        // Charged: the draft's order is placed; declined, the draft stays for another payment.
        if (paid) {
            place(draft);
        }
        // The app's web client reads the last path segment of a checkout URL: success or failure.
        String returnUrl = form.getOrDefault("returnUrl", "");
        // Both return protocols of the app: the last path segment (success / failure) and the
        // card gateway's paymentStatus / errorText / errorCode query.
        String location = returnUrl.replaceAll("/+$", "") + "/" + (paid ? "success" : "failure")
                + "?orderId=" + enc(orderId)
                + (paid ? "&paymentStatus=CAPTURED&errorText=null" : "&paymentStatus=DECLINED&errorText=" + enc("Card declined") + "&errorCode=14001")
                // and the card gateway's status / response_code / fort_id
                + "&status=" + (paid ? "14000" : "13") + "&response_code=" + (paid ? "14000" : "14001") + "&fort_id=F" + enc(orderId);
        return Reply.empty(302).header("Location", location);
    }

    /**
     * The card gateway's purchase with a saved card of the session user: the order must be the
     * user's, the card one of theirs and the CVV three or four digits; else declined (14001).
     */
    private Reply purchase(Call call) {
        JsonObject body = object(call.json());
        Sessions.Session session = call.session();
        DataStore.User user = session == null || session.isGuest() ? null : store.userById(session.userId());
        if (user == null) {
            return Envelope.refused(15027, "No live session of a registered user");
        }
        DataStore.Draft draft = payingFor(text(body, "merchant_reference", ""));
        DataStore.Order order = draft == null ? null : draft.order;
        if (order == null || !user.id.equals(order.userId)) {
            return Envelope.notFound("no order " + text(body, "merchant_reference", "") + " of this user");
        }
        boolean known = store.cardTokens.containsKey(text(body, "token_name", ""));
        for (DataStore.SavedCard card : user.cards) {
            known |= card.id.equals(text(body, "cardId", ""));
        }
        // An instalment plan must be one the card's bank offers for the order's amount (minor units).
        String planCode = text(body, "plan_code", null);
        if (planCode != null) {
            String number = store.cardTokens.getOrDefault(text(body, "token_name", ""), "");
            BigDecimal amount = amount(text(body, "amount", "0"), BigDecimal.ZERO).movePointLeft(2);
            known &= store.instalmentPlans.stream().anyMatch(p -> p.planCode.equals(planCode)
                    && p.issuerCode.equals(text(body, "issuer_code", "")) && number.startsWith(p.binPrefix)
                    && amount.compareTo(p.min) >= 0 && amount.compareTo(p.max) <= 0);
        }
        JsonObject out = new JsonObject();
        out.addProperty("fortId", "F" + order.orderNumber);
        if (known && (body.has("token_name") || text(body, "cardSecurityCode", "").matches("\\d{3,4}"))) {
            // The holder confirms on the gateway's page (3-D Secure), which returns to return_url.
            out.addProperty("payfort3dsUrl", call.baseUrl() + PAY + "?orderId=" + enc(text(body, "merchant_reference", ""))
                    + "&amount=" + enc(text(body, "amount", "")) + (body.has("token_name")
                    ? "&token=" + enc(text(body, "token_name", "")) : "&savedCard=" + enc(text(body, "cardId", "")))
                    + "&returnUrl=" + enc(text(body, "return_url", "")));
        } else {
            out.addProperty("payfortStatus", "13");
            out.addProperty("payfortResponseCode", "14001");
            out.addProperty("payfortResponseMessage", "Card declined");
        }
        return answer(out);
    }

    /** Places the draft's order once, its lines taken from the stock. */
    private void place(DataStore.Draft draft) {
        if (draft != null && store.drafts.remove(draft.id, draft)) {
            for (DataStore.OrderLine line : draft.order.lines) {
                store.checkoutStock.merge(line.itemNo, -line.quantity, Integer::sum);
            }
            store.orders.add(draft.order);
        }
    }

    /** The draft whose saved order bears this number (the order a payment is for), else null. */
    private DataStore.Draft payingFor(String orderNumber) {
        for (DataStore.Draft draft : store.drafts.values()) {
            if (draft.order != null && draft.order.orderNumber.equals(orderNumber)) {
                return draft;
            }
        }
        return null;
    }

    /** A saved card (by id) of the order's user: the 3-D Secure confirmation of a saved-card purchase. */
    private boolean savedCardOf(DataStore.Order order, String cardId) {
        DataStore.User user = order == null || order.userId == null ? null : store.userById(order.userId);
        if (user != null) {
            for (DataStore.SavedCard card : user.cards) {
                if (card.id.equals(cardId)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The instalment plans by issuer: each issuer's BIN prefixes and plans. */
    private JsonObject instalments() {
        Map<String, JsonObject> issuers = new java.util.LinkedHashMap<>();
        for (DataStore.InstalmentPlan plan : store.instalmentPlans) {
            JsonObject issuer = issuers.computeIfAbsent(plan.issuerCode, code -> {
                JsonObject json = new JsonObject();
                json.addProperty("issuerCode", code);
                json.addProperty("formula", "(amount + fees) / months");
                json.add("bins", new JsonArray());
                json.add("planDetails", new JsonArray());
                return json;
            });
            JsonObject bin = new JsonObject();
            bin.addProperty("bin", plan.binPrefix);
            if (!issuer.getAsJsonArray("bins").contains(bin)) {
                issuer.getAsJsonArray("bins").add(bin);
            }
            JsonObject json = new JsonObject();
            json.addProperty("planCode", plan.planCode);
            json.addProperty("minimumAmount", plan.min);
            json.addProperty("maximumAmount", plan.max);
            json.addProperty("numberOfInstallment", plan.months);
            json.addProperty("feesAmount", plan.feePercent);
            json.addProperty("feesType", "Percentage");
            json.addProperty("feeDisplayValue", plan.feePercent);
            issuer.getAsJsonArray("planDetails").add(json);
        }
        JsonArray list = new JsonArray();
        issuers.values().forEach(list::add);
        JsonObject detail = new JsonObject();
        detail.add("issuerDetail", list);
        JsonObject out = new JsonObject();
        out.add("installmentDetail", detail);
        return out;
    }

    /**
     * The card gateway's tokenization page: a card whose number passes the Luhn check, with an
     * expiry (YYMM) not past and a three- or four-digit CVV, gets a token; the answer goes to
     * return_url with the gateway's status (18000 tokenized) as the app's response client reads it.
     * A SADAD purchase with an account id is paid: the draft's order is placed, and the status is
     * the purchase success the config names, with the account id.
     */
    private Reply tokenize(Call call) {
        Map<String, String> form = form(call.body());
        String card = form.getOrDefault("card_number", "").replaceAll("\\D", "");
        String expiry = form.getOrDefault("expiry_date", "");
        boolean valid = card.length() >= 12 && luhn(card) && form.getOrDefault("card_security_code", "").matches("\\d{3,4}")
                && expiry.matches("\\d{4}") && expiry.compareTo(LocalDate.now(ZoneOffset.UTC).format(java.time.format.DateTimeFormatter.ofPattern("yyMM"))) >= 0;
        String query = "merchant_reference=" + enc(form.get("merchant_reference"))
                + "&access_code=" + enc(form.get("access_code")) + "&merchant_identifier=" + enc(form.get("merchant_identifier"));
        String olp = form.getOrDefault("sadad_olp", "");
        DataStore.Draft draft = "SADAD".equals(form.get("payment_option")) && !olp.isBlank()
                ? payingFor(form.getOrDefault("merchant_reference", "")) : null;
        if (draft != null) {
            place(draft);
            String paid = setting("statusCodeForPurchaseSuccess", "14000");
            query += "&status=" + paid + "&response_code=" + paid + "&fort_id=F" + enc(draft.order.orderNumber) + "&sadad_olp=" + enc(olp);
        } else if (valid) {
            String token = "T" + Integer.toHexString(card.hashCode()) + store.cardTokens.size();
            store.cardTokens.put(token, card);
            query += "&status=18000&response_code=18000&token_name=" + enc(token);
        } else {
            query += "&status=00&response_code=00016";
        }
        String returnUrl = form.getOrDefault("return_url", "");
        return Reply.empty(302).header("Location", returnUrl + (returnUrl.contains("?") ? "&" : "?") + query);
    }

    private static JsonObject ipInfo(Call call) {
        JsonObject out = new JsonObject();
        out.addProperty("ip", call.remoteAddress());
        return out;
    }

    private static boolean luhn(String digits) {
        int sum = 0;
        for (int i = 0; i < digits.length(); i++) {
            int d = digits.charAt(digits.length() - 1 - i) - '0';
            if (i % 2 == 1) {
                d = d * 2 > 9 ? d * 2 - 9 : d * 2;
            }
            sum += d;
        }
        return sum % 10 == 0;
    }

    /** The session user's checkout profile (UM/profile): contact details (the address book is the account part's). */
    private Reply profile(Call call) {
        Sessions.Session session = call.session();
        DataStore.User user = session == null || session.isGuest() ? null : store.userById(session.userId());
        if (user == null) {
            return Envelope.refused(15027, "No live session of a registered user");
        }
        JsonObject out = new JsonObject();
        out.addProperty("id", Integer.parseInt(user.id.replaceAll("\\D", "")));
        out.addProperty("email", user.email);
        out.addProperty("mobile", user.mobileNumber);
        JsonArray addresses = new JsonArray();
        for (JsonObject address : store.addresses(user.id)) {
            addresses.add(address);
        }
        out.add("addresses", addresses);
        if ("true".equals(call.header("includeLoyaltyProfile"))) {
            JsonObject loyalty = LoyaltyHandler.loyaltyProfile(store, user.id);
            if (loyalty != null) {
                for (String key : loyalty.keySet()) {
                    out.add(key, loyalty.get(key));
                }
            }
        }
        // The saved cards travel encoded, in the shape of the saved-card list.
        out.addProperty("encryptedSavedCards",
                new String(BodyCodec.encode(AccountHandler.savedCards(user).toString()), StandardCharsets.UTF_8));
        return answer(out);
    }

    /** The published city of "sa" with this id if it holds the published district with that id, else null. */
    private DataStore.Place city(String cityId, String districtId) {
        for (DataStore.Place area : store.areas.getOrDefault("sa", java.util.Collections.emptyList())) {
            for (DataStore.Place city : area.children) {
                if (area.published && city.published && String.valueOf(city.id).equals(cityId)) {
                    for (DataStore.Place district : city.children) {
                        if (district.published && String.valueOf(district.id).equals(districtId)) {
                            return city;
                        }
                    }
                }
            }
        }
        return null;
    }

    // ----- helpers

    private Reply answer(JsonObject body) {
        return Envelope.ok(body);
    }

    private String setting(String key, String fallback) {
        DataStore.Country sa = store.country("sa");
        String value = sa == null ? null : sa.settings.get(key);
        return value == null ? fallback : value;
    }

    private static JsonObject object(JsonElement element) {
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static String text(JsonObject json, String key, String fallback) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? fallback : value.getAsString();
    }

    private static double number(JsonObject json, String key, double fallback) {
        JsonElement value = json.get(key);
        try {
            return value == null || value.isJsonNull() ? fallback : value.getAsDouble();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    private static boolean bool(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value != null && value.isJsonPrimitive() && value.getAsJsonPrimitive().isBoolean() && value.getAsBoolean();
    }

    private static BigDecimal amount(String text, BigDecimal fallback) {
        try {
            return text == null ? fallback : new BigDecimal(text.replaceAll("[^0-9.]", ""));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new java.util.LinkedHashMap<>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(java.net.URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        java.net.URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return form;
    }

    private static String enc(String text) {
        return URLEncoder.encode(text == null ? "" : text, StandardCharsets.UTF_8);
    }

    private static String attr(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
    }

    /** An unknown draft order: 404. */
    static final class Missing extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Missing(String message) {
            super(message);
        }
    }

    /** A draft order of another session: 420. */
    static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String message) {
            super(message);
        }
    }
}
