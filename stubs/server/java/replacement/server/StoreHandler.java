/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * StoreHandler: the stores of a country.
 *
 *   GET /retail/v3/stock/{r}/{l}/stores   (ApiRequestFactory.getStoresRequest)
 *
 * The app reads this one answer with two models: StoreRepository.getNavigeraStores as
 * NavigeraStoreApiResponse ("stores": id, name, displayName, address, hours, lat, lng, ...) and
 * StoreRepository.getStores as the legacy StoreList ("StoreRefList": {"StoreRef": [...]}, entries
 * without StoreInformation are dropped by the app). The answer carries both. Names follow the
 * language l; the weekly hours leave out the days a store is closed (in both: the legacy
 * StoreOpeningHours names the runs of open days).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class StoreHandler {

    private static final String[] DAYS = {
        "monday", "tuesday", "wednesday", "thursday", "friday", "saturday", "sunday"
    };

    private final DataStore store;

    StoreHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.RETAIL + "/v3/stock/{r}/{l}/stores", this::stores);
    }

    private Reply stores(Call call) {
        DataStore.Country country = store.country(call.param("r"));
        if (country == null) {
            return Envelope.notFound("unknown country " + call.param("r"));
        }
        DataStore.Language language = country.language(call.param("l"));
        if (language == null) {
            return Envelope.notFound("country " + country.code + " has no language " + call.param("l"));
        }
        JsonArray stores = new JsonArray();
        JsonArray refs = new JsonArray();
        for (DataStore.StoreInfo info : country.stores) {
            stores.add(navigeraStore(info, language.code, country));
            stores.get(stores.size() - 1).getAsJsonObject().getAsJsonObject("stockInfo")
                    .add("StockAvailability", StoresHandler.storeStock(store, call.query("item"), info.storeNo));
            refs.add(storeRef(info, language.code));
        }
        JsonObject refList = new JsonObject();
        refList.add("StoreRef", refs);
        JsonObject body = new JsonObject();
        body.add("stores", stores);
        body.add("StoreRefList", refList);
        return Envelope.ok(body);
    }

    private static JsonObject navigeraStore(DataStore.StoreInfo info, String language, DataStore.Country country) {
        JsonObject address = new JsonObject();
        address.addProperty("city", info.city);
        address.addProperty("stateProvinceCode", country.code.toUpperCase(java.util.Locale.ROOT));
        address.addProperty("street", info.street);
        address.addProperty("timezone", "Asia/Riyadh");
        address.addProperty("zipCode", info.zipCode);

        JsonObject classification = new JsonObject();
        classification.addProperty("code", "STORE");
        classification.addProperty("name", "Store");

        JsonArray normal = new JsonArray();
        for (String day : DAYS) {
            if (info.closedDays.contains(day)) {
                continue;
            }
            JsonObject hours = new JsonObject();
            hours.addProperty("day", day.toUpperCase(java.util.Locale.ROOT));
            hours.addProperty("open", info.opens);
            hours.addProperty("close", info.closes);
            normal.add(hours);
        }
        JsonObject hours = new JsonObject();
        hours.add("closed", new JsonArray());
        hours.add("normal", normal);

        JsonObject stockInfo = new JsonObject();
        stockInfo.add("StockAvailability", new JsonArray());

        JsonObject json = new JsonObject();
        json.addProperty("id", info.storeNo);
        json.addProperty("name", info.nameEn);
        json.addProperty("displayName", info.name(language));
        json.addProperty("displayNameAlternate", "ar".equals(language) ? info.nameEn : info.nameAr);
        json.add("address", address);
        json.add("buClassification", classification);
        json.add("extras", new JsonObject());
        json.add("hours", hours);
        json.addProperty("lat", info.lat);
        json.addProperty("lng", info.lng);
        json.add("stockInfo", stockInfo);
        return json;
    }

    /**
     * The legacy StoreOpeningHours of a store: one STORE section whose week-day filters are the
     * runs of days it opens (Calendar numbers, Monday 2 to Sunday 1), each at its hours.
     */
    private static JsonObject openingHours(DataStore.StoreInfo info) {
        int[] calendarDays = {2, 3, 4, 5, 6, 7, 1};
        JsonArray filters = new JsonArray();
        JsonObject run = null;
        for (int i = 0; i < DAYS.length; i++) {
            if (info.closedDays.contains(DAYS[i])) {
                run = null;
                continue;
            }
            if (run == null) {
                run = new JsonObject();
                run.addProperty("WeekDayFrom", String.valueOf(calendarDays[i]));
                filters.add(run);
            }
            run.addProperty("WeekDayTo", String.valueOf(calendarDays[i]));
        }
        JsonObject range = new JsonObject();
        range.addProperty("HourRangeBegin", info.opens);
        range.addProperty("HourRangeEnd", info.closes);
        JsonObject hours = new JsonObject();
        hours.add("WeekDayFilterList", list("WeekDayFilter", filters));
        hours.add("HourRangeFilterList", list("HourRangeFilter", single(range)));
        JsonObject entry = new JsonObject();
        entry.add("DateRangeFilterList", list("DateRangeFilterId", new JsonArray()));
        entry.add("OpeningHoursList", list("OpeningHours", single(hours)));
        JsonObject section = new JsonObject();
        section.addProperty("StoreSectionName", "STORE");
        section.addProperty("StoreSectionType", "STORE");
        section.add("CalenderEntryList", list("CalenderEntry", single(entry)));
        JsonObject opening = new JsonObject();
        opening.add("DateRangeFilterList", list("DateRangeFilter", new JsonArray()));
        opening.add("StoreClosedFilterList", list("DateRangeFilterId", new JsonArray()));
        opening.add("StoreSectionOpeningHoursList", list("StoreSectionOpeningHours", single(section)));
        return opening;
    }

    private static JsonObject list(String name, JsonArray items) {
        JsonObject list = new JsonObject();
        list.add(name, items);
        return list;
    }

    private static JsonArray single(JsonObject item) {
        JsonArray array = new JsonArray();
        array.add(item);
        return array;
    }

    private static JsonObject storeRef(DataStore.StoreInfo info, String language) {
        JsonObject location = new JsonObject();
        location.addProperty("Latitude", info.lat);
        location.addProperty("Longitude", info.lng);

        JsonObject address = new JsonObject();
        address.addProperty("Address1", info.street);
        address.addProperty("CityName", info.city);
        address.addProperty("ZipCode", info.zipCode);

        JsonObject detail = new JsonObject();
        detail.addProperty("StoreNo", info.storeNo);
        detail.addProperty("StoreName", info.name(language));
        detail.add("StoreAddress", address);
        detail.addProperty("TimeZone", "Asia/Riyadh");
        detail.add("StoreLocation", location.deepCopy());
        detail.add("StoreOpeningHours", openingHours(info));
        if (info.phone != null) {
            // The store's phone line, one contact row of its card.
            JsonObject phone = new JsonObject();
            phone.addProperty("StoreContactMethodType", "PHONE");
            phone.addProperty("StoreContactMethodText", "Customer service");
            phone.addProperty("PhoneNo", info.phone);
            JsonObject contact = new JsonObject();
            contact.add("StoreContactMethodList", list("StoreContactMethod", single(phone)));
            detail.add("StoreContactInfo", contact);
        }

        JsonObject information = new JsonObject();
        information.add("Store", detail);

        JsonObject ref = new JsonObject();
        ref.addProperty("StoreNo", info.storeNo);
        ref.addProperty("StoreName", info.name(language));
        ref.add("StoreLocation", location);
        ref.add("StoreInformation", information);
        return ref;
    }
}
