/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * ShellHandler: what the app's shell asks for when a country is set up (KSAUtils.initMWFeature,
 * MCommerceService.initMcommerce) and its push-message settings (PushManager, PushRequestFactory).
 *
 *   GET  /p1/location/getlocation           LocationDataResponse: the country and its areas, cities, districts
 *   GET  /p1/checkout/paymentoptions        PaymentOptionResponse: the visible ways to pay, in sort order
 *   POST /push/register                     UserInfo: registers the device's token (BaseResponse)
 *   POST /push/subscribe                    UserInfo: subscribes a registered device for the user irwId
 *   GET  /push/notificationpreference/{id}  PushPreference of a subscribed user
 *   PUT  /push/notificationpreference       PushPreference: stores the flags it carries
 *   POST /push/unsubscribe                  UserInfo: forgets the device (the app posts to an old push base)
 *   POST /push/broadcast/unsubscribe        UserInfo: the device gets no broadcasts any more
 *   GET  /extendedcontent/{l}/{id}          the page of an in-store content (ECWebViewActivity loads it)
 *
 * Country and language come from the countryCode and languageCode headers; names follow the
 * language (localizedName is the Arabic one). A device is known by deviceId; subscribe needs the
 * token it registered. Without one of those: 400; an unknown country, device or user: 404; a
 * token that is not the registered one: 420.
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class ShellHandler {

    /** The flags of a PushPreference, each on for a new subscriber. */
    static final List<String> PREFERENCES = Arrays.asList("loyalityFriends", "loyalityOffersCoupons",
            "loyalityPointInfo", "orderTracking", "promotionEventsUpdate", "shoppingCart", "sqc");

    private final DataStore store;

    ShellHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.PHASE1 + "/location/getlocation", this::location);
        router.get(Bases.PHASE1 + "/checkout/paymentoptions", this::paymentOptions);
        router.post(Bases.PUSH + "/register", this::pushRegister);
        router.post(Bases.PUSH + "/subscribe", this::pushSubscribe);
        router.get(Bases.PUSH + "/notificationpreference/{irwId}", this::preference);
        router.put(Bases.PUSH + "/notificationpreference", this::updatePreference);
        router.post(Bases.PUSH + "/unsubscribe", this::pushUnsubscribe);
        router.post(Bases.PUSH + "/broadcast/unsubscribe", this::broadcastUnsubscribe);
        router.get("/extendedcontent/{l}/{id}", this::extendedContent);
    }

    /** The content's page in the path's language (Arabic right to left); an unknown content: 404. */
    private Reply extendedContent(Call call) {
        DataStore.Content content = store.extendedContent.get(call.param("id"));
        boolean ar = "ar".equalsIgnoreCase(call.param("l"));
        String title = content == null ? "Not found" : ar ? content.titleAr : content.titleEn;
        String text = content == null ? "" : ar ? content.textAr : content.textEn;
        String html = "<html dir=\"" + (ar ? "rtl" : "ltr") + "\"><head><title>" + escape(title)
                + "</title></head><body><h1>" + escape(title) + "</h1><p>" + escape(text) + "</p></body></html>";
        return Reply.status(content == null ? 404 : 200, new JsonPrimitive(html))
                .header("Content-Type", "text/html; charset=utf-8");
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private DataStore.Country country(Call call) {
        String code = call.header("countryCode");
        return store.country(code == null || code.trim().isEmpty() ? "sa" : code.trim());
    }

    private static boolean arabic(Call call) {
        return "ar".equalsIgnoreCase(call.header("languageCode"));
    }

    private Reply location(Call call) {
        DataStore.Country country = country(call);
        List<DataStore.Place> areas = country == null ? null : store.areas.get(country.code);
        if (areas == null) {
            return Envelope.notFound("no location data for country " + call.header("countryCode"));
        }
        boolean ar = arabic(call);
        JsonObject mCountry = new JsonObject();
        mCountry.addProperty("countryId", 1);
        mCountry.addProperty("countryName", ar ? country.nameAr : country.nameEn);
        mCountry.addProperty("allowsBilling", true);
        mCountry.addProperty("allowsShipping", true);
        mCountry.addProperty("published", true);
        mCountry.addProperty("displayOrder", 1);
        mCountry.addProperty("subjectToVat", true);
        mCountry.addProperty("twoLetterIsoCode", country.code.toUpperCase(Locale.ROOT));
        JsonObject body = new JsonObject();
        body.add("country", mCountry);
        body.add("areas", places(areas, null, 0, ar));
        return Envelope.ok(body);
    }

    /** Places of one level (0 area, 1 city, 2 district) with the published ones below them. */
    private static JsonArray places(List<DataStore.Place> places, String parentCode, int level, boolean ar) {
        String[] types = {"AREA", "CITY", "DISTRICT"};
        String[] below = {"cities", "districts"};
        JsonArray array = new JsonArray();
        for (DataStore.Place place : places) {
            if (!place.published) {
                continue;
            }
            JsonObject json = new JsonObject();
            json.addProperty("id", place.id);
            json.addProperty("code", place.code);
            json.addProperty("parentCode", parentCode);
            json.addProperty("name", ar ? place.nameAr : place.nameEn);
            json.addProperty("localizedName", place.nameAr);
            json.addProperty("areaType", types[level]);
            json.addProperty("centerGeoPointLat", place.lat);
            json.addProperty("centerGeoPointLong", place.lng);
            if (level < 2) {
                json.add(below[level], places(place.children, place.code, level + 1, ar));
            } else {
                json.addProperty("isPublished", true);
                json.addProperty("deliveryParcell", true);
                json.addProperty("deliveryPalletTruck", true);
            }
            array.add(json);
        }
        return array;
    }

    private Reply paymentOptions(Call call) {
        DataStore.Country country = country(call);
        List<DataStore.PaymentMethod> methods = country == null ? null : store.paymentMethods.get(country.code);
        if (methods == null) {
            return Envelope.notFound("no payment options for country " + call.header("countryCode"));
        }
        List<DataStore.PaymentMethod> shown = new ArrayList<>();
        for (DataStore.PaymentMethod method : methods) {
            if (method.visible) {
                shown.add(method);
            }
        }
        shown.sort(Comparator.comparingInt(method -> method.sortOrder));
        boolean ar = arabic(call);
        JsonArray options = new JsonArray();
        for (DataStore.PaymentMethod method : shown) {
            options.add(paymentOption(method, ar, true));
        }
        JsonObject body = new JsonObject();
        body.add("paymentOptions", options);
        body.add("bankCampaigns", new JsonArray());
        return Envelope.ok(body);
    }

    /** A way to pay as both payment-option lists (this one and the checkout's) give it. */
    static JsonObject paymentOption(DataStore.PaymentMethod method, boolean ar, boolean visible) {
        JsonObject json = new JsonObject();
        json.addProperty("id", method.id);
        json.addProperty("paymentType", method.type);
        json.addProperty("paymentDesc", method.descEn);
        json.addProperty("paymentDescLocalized", ar ? method.descAr : method.descEn);
        json.addProperty("sortOrder", String.valueOf(method.sortOrder));
        json.addProperty("isVisible", visible);
        if (method.minBasket != null) {
            json.addProperty("minBasketValue", method.minBasket);
        }
        if (method.maxBasket != null) {
            json.addProperty("maxBasketValue", method.maxBasket);
        }
        return json;
    }

    private static JsonObject userInfo(Call call) {
        JsonElement json = call.json();
        if (json == null || !json.isJsonObject()) {
            throw new Call.BadRequest("a UserInfo body is needed");
        }
        return json.getAsJsonObject();
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        if (value == null || value.isJsonNull()) {
            return null;
        }
        String text = value.getAsString().trim();
        return text.isEmpty() ? null : text;
    }

    private Reply pushRegister(Call call) {
        JsonObject info = userInfo(call);
        String deviceId = text(info, "deviceId");
        String token = text(info, "tokenId");
        if (deviceId == null || token == null) {
            return Envelope.badRequest("deviceId and tokenId are needed");
        }
        DataStore.PushDevice device = store.pushDevices.computeIfAbsent(deviceId, DataStore.PushDevice::new);
        if (!token.equals(device.token)) {
            // A new token replaces the old one; the subscription went with the old token.
            device.irwId = null;
        }
        device.token = token;
        device.countryCode = text(info, "countryCode");
        device.languageCode = text(info, "languageCode");
        return Envelope.ok(new JsonObject());
    }

    private Reply pushSubscribe(Call call) {
        JsonObject info = userInfo(call);
        String deviceId = text(info, "deviceId");
        String irwId = text(info, "irwId");
        if (deviceId == null || irwId == null) {
            return Envelope.badRequest("deviceId and irwId are needed");
        }
        DataStore.PushDevice device = store.pushDevices.get(deviceId);
        if (device == null) {
            return Envelope.notFound("device " + deviceId + " is not registered");
        }
        if (!device.token.equals(text(info, "tokenId"))) {
            return Envelope.refused(Envelope.BUSINESS_ERROR, "the token is not the one registered");
        }
        device.irwId = irwId;
        device.countryCode = text(info, "countryCode") == null ? device.countryCode : text(info, "countryCode");
        device.languageCode = text(info, "languageCode") == null ? device.languageCode : text(info, "languageCode");
        store.pushPreferences.computeIfAbsent(irwId, id -> {
            Map<String, Boolean> flags = new LinkedHashMap<>();
            for (String name : PREFERENCES) {
                flags.put(name, true);
            }
            return flags;
        });
        return Envelope.ok(new JsonObject());
    }

    private JsonObject preferenceBody(String irwId, Map<String, Boolean> flags) {
        JsonObject body = new JsonObject();
        if (irwId.matches("\\d+")) {
            body.addProperty("irwId", Long.parseLong(irwId));
        } else {
            body.addProperty("irwId", irwId);
        }
        for (Map.Entry<String, Boolean> flag : flags.entrySet()) {
            body.addProperty(flag.getKey(), flag.getValue());
        }
        return body;
    }

    private Reply preference(Call call) {
        String irwId = call.param("irwId");
        Map<String, Boolean> flags = store.pushPreferences.get(irwId);
        if (flags == null) {
            return Envelope.notFound("user " + irwId + " is not subscribed");
        }
        return Envelope.ok(preferenceBody(irwId, flags));
    }

    private Reply updatePreference(Call call) {
        JsonObject preference = userInfo(call);
        String irwId = text(preference, "irwId");
        if (irwId == null) {
            return Envelope.badRequest("irwId is needed");
        }
        Map<String, Boolean> flags = store.pushPreferences.get(irwId);
        if (flags == null) {
            return Envelope.notFound("user " + irwId + " is not subscribed");
        }
        synchronized (flags) {
            for (String name : PREFERENCES) {
                JsonElement value = preference.get(name);
                if (value != null && !value.isJsonNull()) {
                    flags.put(name, value.getAsBoolean());
                }
            }
        }
        return Envelope.ok(preferenceBody(irwId, flags));
    }

    private Reply pushUnsubscribe(Call call) {
        String deviceId = text(userInfo(call), "deviceId");
        if (deviceId == null) {
            return Envelope.badRequest("deviceId is needed");
        }
        if (store.pushDevices.remove(deviceId) == null) {
            return Envelope.notFound("device " + deviceId + " is not registered");
        }
        return Envelope.ok(new JsonObject());
    }

    private Reply broadcastUnsubscribe(Call call) {
        String deviceId = text(userInfo(call), "deviceId");
        if (deviceId == null) {
            return Envelope.badRequest("deviceId is needed");
        }
        DataStore.PushDevice device = store.pushDevices.get(deviceId);
        if (device == null) {
            return Envelope.notFound("device " + deviceId + " is not registered");
        }
        device.broadcasts = false;
        return Envelope.ok(new JsonObject());
    }
}
