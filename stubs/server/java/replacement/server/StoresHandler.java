/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * StoresHandler: stock per store, click-and-collect points and back-in-stock requests (part P9;
 * the store list itself is StoreHandler's, which asks stockAnswer for an item's stock per store).
 *
 *   GET  /retail/v3/stock/{r}/{l}/store/{storeNo}/product/{type},{itemNo}   StockAvailabilityResponse
 *   POST /mw/cache/collectionpoints   (BeginCheckoutReq {cartItems})   CollectionPointsResponse: a point
 *        is AVAILABLE when its store holds every item in the quantity asked, else NOT_AVAILABLE
 *   GET  /mw/cache/collectionpoints   every point, AVAILABLE
 *   POST /user/notifyme   (NotifyMeRequest)   FeedBackSubmitResponse; kept once per item and contact
 *
 * Stock levels: 0 OUT_OF_STOCK, 1 to 5 LOW_IN_STOCK, more HIGH_IN_STOCK.
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

final class StoresHandler {

    static final int LOW_STOCK = 5;

    private final DataStore store;

    StoresHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.RETAIL + "/v3/stock/{r}/{l}/store/{storeNo}/product/{key}", this::productStock);
        router.post(Bases.MIDDLEWARE + "/cache/collectionpoints", this::collectionPoints);
        router.get(Bases.MIDDLEWARE + "/cache/collectionpoints", this::collectionPoints);
        router.post(Bases.USER + "/notifyme", this::notifyMe);
    }

    /** The message type the app maps to its stock states. */
    static String level(int units) {
        return units <= 0 ? "OUT_OF_STOCK" : units <= LOW_STOCK ? "LOW_IN_STOCK" : "HIGH_IN_STOCK";
    }

    /** One StockAvailability entry: the item's units at the store and whether it sells online. */
    static JsonObject availability(DataStore store, String storeNo, DataStore.Product product) {
        int units = store.stockAt(storeNo, product.itemNo);
        JsonObject itemKey = new JsonObject();
        itemKey.addProperty("ItemNo", product.itemNo);
        itemKey.addProperty("ItemType", product.itemType);
        JsonObject classUnit = new JsonObject();
        classUnit.addProperty("ClassUnitType", "STO");
        classUnit.addProperty("ClassUnitCode", storeNo);
        JsonObject retail = new JsonObject();
        retail.addProperty("quantity", String.valueOf(units));
        retail.addProperty("messageType", level(units));
        retail.addProperty("isBuyableOnline", store.warehouseStock.getOrDefault(product.itemNo, 0) > 0);
        JsonObject forecast = new JsonObject();
        forecast.addProperty("AvailableStockType", "STOCK");
        forecast.addProperty("ValidDateTimeUnit", "DAY");
        forecast.addProperty("AvailableStock", String.valueOf(units));
        forecast.addProperty("InStockProbabilityCode", units > LOW_STOCK ? "HIGH" : units > 0 ? "MEDIUM" : "LOW");
        JsonArray forecasts = new JsonArray();
        forecasts.add(forecast);
        JsonObject forecastList = new JsonObject();
        forecastList.add("AvailableStockForecast", forecasts);
        JsonObject entry = new JsonObject();
        entry.add("ItemKey", itemKey);
        entry.add("ClassUnitKey", classUnit);
        entry.add("RetailItemAvailability", retail);
        entry.add("AvailableStockForecastList", forecastList);
        return entry;
    }

    /** StockAvailabilityResponse of one item at one store. */
    static JsonObject stockAnswer(DataStore store, String storeNo, DataStore.Product product) {
        JsonArray list = new JsonArray();
        list.add(availability(store, storeNo, product));
        JsonObject answer = new JsonObject();
        answer.add("StockAvailability", list);
        return answer;
    }

    /** For the store list asked with item=type,itemNo: that item's stock at the store; else empty. */
    static JsonArray storeStock(DataStore store, String itemKey, String storeNo) {
        JsonArray list = new JsonArray();
        DataStore.Product product = itemKey == null ? null : store.product(itemKey.substring(itemKey.indexOf(',') + 1));
        if (product != null) {
            list.add(availability(store, storeNo, product));
        }
        return list;
    }

    private Reply productStock(Call call) {
        String key = call.param("key");
        DataStore.Product product = store.product(key.substring(key.indexOf(',') + 1));
        if (product == null || !product.itemType.equalsIgnoreCase(key.substring(0, Math.max(key.indexOf(','), 0)))) {
            return Envelope.notFound("no item " + key);
        }
        DataStore.Country country = store.country(call.param("r"));
        boolean known = false;
        for (DataStore.StoreInfo info : country == null ? java.util.List.<DataStore.StoreInfo>of() : country.stores) {
            known |= info.storeNo.equals(call.param("storeNo"));
        }
        if (!known) {
            return Envelope.notFound("no store " + call.param("storeNo"));
        }
        return Envelope.ok(stockAnswer(store, call.param("storeNo"), product));
    }

    private Reply collectionPoints(Call call) {
        JsonElement body = "POST".equals(call.method()) ? call.json() : null;
        JsonArray cartItems = body != null && body.isJsonObject() && body.getAsJsonObject().has("cartItems")
                && body.getAsJsonObject().get("cartItems").isJsonArray()
                ? body.getAsJsonObject().getAsJsonArray("cartItems") : new JsonArray();
        boolean arabic = "ar".equalsIgnoreCase(call.header("languageCode"));
        JsonArray points = new JsonArray();
        Map<String, Integer> lines = new LinkedHashMap<>();
        for (JsonElement element : cartItems) {
            JsonObject item = element.getAsJsonObject();
            String itemNo = item.has("itemNo") && !item.get("itemNo").isJsonNull() ? item.get("itemNo").getAsString() : "";
            int wanted = item.has("quantity") && !item.get("quantity").isJsonNull() ? item.get("quantity").getAsInt() : 1;
            lines.put(itemNo, wanted);
        }
        for (DataStore.CollectionPoint point : store.collectionPoints) {
            points.add(point(store, point, holds(store, point, lines), arabic));
        }
        JsonObject answer = new JsonObject();
        answer.add("collectionPoints", points);
        return Envelope.ok(answer);
    }

    /** Whether the point's store holds each line (item number to quantity, at least one). */
    static boolean holds(DataStore store, DataStore.CollectionPoint point, Map<String, Integer> lines) {
        boolean available = true;
        for (Map.Entry<String, Integer> line : lines.entrySet()) {
            available &= store.stockAt(point.storeNo, line.getKey()) >= Math.max(line.getValue(), 1);
        }
        return available;
    }

    /** A collection point as CollectionPoints reads it: its address with city and district, AVAILABLE or NOT_AVAILABLE. */
    static JsonObject point(DataStore store, DataStore.CollectionPoint point, boolean available, boolean arabic) {
        // The city is the location tree's place of that name (one id per city, as the app tells
        // cities apart by id); a district the tree lacks keeps an id of its point.
        DataStore.Place cityPlace = null;
        for (java.util.List<DataStore.Place> areas : store.areas.values()) {
            cityPlace = cityPlace != null ? cityPlace : place(areas, point.city);
        }
        DataStore.Place districtPlace = cityPlace == null ? null : place(cityPlace.children, point.district);
        JsonObject city = new JsonObject();
        city.addProperty("id", cityPlace != null ? cityPlace.id : point.id * 10);
        city.addProperty("code", cityPlace != null ? cityPlace.code : point.city.toUpperCase(Locale.ROOT));
        city.addProperty("name", point.city);
        city.addProperty("localizedName", point.city);
        JsonObject district = new JsonObject();
        district.addProperty("id", districtPlace != null ? districtPlace.id : point.id * 10 + 1);
        district.addProperty("code", districtPlace != null ? districtPlace.code
                : point.district.toUpperCase(Locale.ROOT).replace(' ', '_'));
        district.addProperty("parentCode", city.get("code").getAsString());
        district.addProperty("name", point.district);
        district.addProperty("localizedName", point.district);
        JsonObject address = new JsonObject();
        address.addProperty("id", String.valueOf(point.id));
        address.add("area", city.deepCopy());
        address.add("cityArea", city);
        address.add("district", district);
        address.addProperty("details", point.district + ", " + point.city);
        address.addProperty("localizedDetails", point.district + ", " + point.city);

        JsonObject json = new JsonObject();
        json.addProperty("id", point.id);
        json.addProperty("name", point.nameEn);
        json.addProperty("localizedName", arabic ? point.nameAr : point.nameEn);
        json.addProperty("rlscCode", Integer.parseInt(point.storeNo));
        json.add("address", address);
        json.addProperty("storeLocationLat", point.lat);
        json.addProperty("storeLocationLong", point.lng);
        json.addProperty("status", available ? "AVAILABLE" : "NOT_AVAILABLE");
        json.addProperty("type", point.serviceFee > 0 ? "LOCKER" : "STORE");
        json.addProperty("ocpType", point.serviceFee > 0 ? "LOCKER" : "STORE");
        json.addProperty("workingHours", "10:00-22:00");
        json.addProperty("workingHoursLocalized", "10:00-22:00");
        json.addProperty("serviceFees", point.serviceFee);
        return json;
    }

    /** The place of the location tree named so (in English or Arabic), among the places or below them; else null. */
    static DataStore.Place place(java.util.List<DataStore.Place> places, String name) {
        for (DataStore.Place place : places) {
            DataStore.Place found = place.nameEn.equals(name) || place.nameAr.equals(name) ? place : place(place.children, name);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Keeps a back-in-stock request: the item must be in the catalogue, the contact an e-mail
     * address (EMAIL) or a phone number (SMS). The same item and contact are kept once.
     */
    private Reply notifyMe(Call call) {
        JsonElement json = call.json();
        JsonObject body = json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
        JsonObject itemKey = body.has("itemKey") && body.get("itemKey").isJsonObject() ? body.getAsJsonObject("itemKey") : new JsonObject();
        JsonObject contact = body.has("contact") && body.get("contact").isJsonObject() ? body.getAsJsonObject("contact") : new JsonObject();
        String itemNo = itemKey.has("itemNo") ? itemKey.get("itemNo").getAsString() : "";
        String type = contact.has("type") ? contact.get("type").getAsString() : "";
        String value = contact.has("value") ? contact.get("value").getAsString().trim() : "";
        if (store.product(itemNo) == null) {
            return Envelope.notFound("no item " + itemNo);
        }
        boolean valid = "EMAIL".equals(type) ? value.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
                : "SMS".equals(type) && value.matches("\\+?[0-9]{8,15}");
        if (!valid) {
            return Envelope.badRequest("contact " + type + " '" + value + "' is not valid");
        }
        int id = -1;
        for (int i = 0; i < store.notifyRequests.size(); i++) {
            DataStore.NotifyRequest request = store.notifyRequests.get(i);
            if (request.itemNo.equals(itemNo) && request.contact.equalsIgnoreCase(value)) {
                id = i;
            }
        }
        boolean known = id >= 0;
        if (!known) {
            String language = body.has("language") && !body.get("language").isJsonNull() ? body.get("language").getAsString() : "en";
            store.notifyRequests.add(new DataStore.NotifyRequest(itemNo, type, value, language));
            id = store.notifyRequests.size() - 1;
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", "N" + (id + 1));
        data.addProperty("status", known ? "ALREADY_SUBSCRIBED" : "SUBSCRIBED");
        JsonObject answer = new JsonObject();
        answer.add("data", data);
        answer.addProperty("responseCode", "200");
        answer.addProperty("responseMessage", known ? "You will already be told" : "We will tell you when it is back");
        return Envelope.ok(answer);
    }
}
