/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * ScanHandler: the in-store scan calls of app.api.ApiRequests.
 *
 *   POST /user/telemetry/{storeNo}   TelemetryApiRequest {itemNo[], carrier, scanType, action}
 *        -> BaseResponse; kept in DataStore.telemetry (unknown store 404; a number that is no item
 *        and no combination 420 15001).
 *   GET  /user/localcombination/{storeNo}/{number}   -> LocalCombinationResponse: the combination of
 *        DataStore.combinations in that store with that number (its price-label number; its
 *        signature is of type SCO, a showroom combination) or holding that item (none: 404).
 *   POST /user/visualsearch/{detect|identify|text}   VSRequestData {imageData (base64)}
 *        -> VSResponse. There is no image recognition here: the products found are the catalogue
 *        items whose item number (8 digits, dots allowed as on a price tag) appears in the
 *        decoded image data (or in imageData itself). None found: empty lists, responseCode 200.
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class ScanHandler {

    private static final Pattern ITEM_NO = Pattern.compile("(?<!\\d)(\\d{3})\\.?(\\d{3})\\.?(\\d{2})(?!\\d)");

    private final DataStore store;

    ScanHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(Bases.USER + "/telemetry/{storeNo}", this::telemetry);
        router.get(Bases.USER + "/localcombination/{storeNo}/{itemNo}", this::localCombination);
        router.post(Bases.USER + "/visualsearch/{type}", this::visualSearch);
    }

    private Reply telemetry(Call call) {
        String storeNo = call.param("storeNo");
        if (storeOf(storeNo) == null) {
            return Envelope.notFound("unknown store " + storeNo);
        }
        JsonObject body = object(call);
        List<String> items = new ArrayList<>();
        if (body.has("itemNo") && body.get("itemNo").isJsonArray()) {
            for (JsonElement item : body.getAsJsonArray("itemNo")) {
                items.add(item.getAsString());
            }
        }
        if (items.isEmpty()) {
            throw new Call.BadRequest("itemNo list missing or empty");
        }
        for (String entry : items) {
            if (!namesKnownNumber(entry)) {
                return Envelope.refused(15001, "unknown item " + entry);
            }
        }
        store.telemetry.add(new DataStore.Telemetry(storeNo, items, text(body, "carrier"),
                text(body, "scanType"), text(body, "action")));
        JsonObject answer = new JsonObject();
        answer.addProperty("received", items.size());
        return Envelope.ok(answer);
    }

    private Reply localCombination(Call call) {
        String storeNo = call.param("storeNo");
        String itemNo = call.param("itemNo");
        String lang = call.header("languageCode");
        for (DataStore.Combination combination : store.combinations) {
            if (!combination.storeNo.equals(storeNo)
                    || !(combination.id.equals(itemNo) || combination.items.containsKey(itemNo))) {
                continue;
            }
            JsonArray products = new JsonArray();
            StringBuilder signature = new StringBuilder();
            StringBuilder withoutQuantity = new StringBuilder();
            int sortNo = 1;
            for (Map.Entry<String, Integer> entry : combination.items.entrySet()) {
                DataStore.Product product = store.product(entry.getKey());
                if (product == null) {
                    continue;
                }
                JsonObject item = new JsonObject();
                item.addProperty("itemNo", product.itemNo);
                item.addProperty("itemType", product.itemType);
                item.addProperty("quantity", String.valueOf(entry.getValue()));
                item.addProperty("sortNo", String.valueOf(sortNo++));
                item.addProperty("isBuyableOnline", true);
                item.addProperty("itemAvailability", "Available");
                item.addProperty("isChecked", true);
                item.add("retailItemComm", SearchHandler.retailItemComm(product, lang));
                products.add(item);
                signature.append(signature.length() == 0 ? "" : ",").append(product.itemNo).append('x').append(entry.getValue());
                withoutQuantity.append(withoutQuantity.length() == 0 ? "" : ",").append(product.itemNo);
            }
            JsonObject sign = new JsonObject();
            sign.addProperty("itemNo", combination.id);
            sign.addProperty("itemType", "SCO");
            sign.addProperty("basedOnSPR", "");
            sign.addProperty("matchSPR", false);
            sign.addProperty("productSignature", signature.toString());
            sign.addProperty("productSignatureWithoutQTY", withoutQuantity.toString());
            JsonObject business = new JsonObject();
            business.addProperty("homeFurnishingBusinessNo", combination.id);
            business.addProperty("homeFurnishingBusinessName", "ar".equals(lang) ? combination.nameAr : combination.nameEn);
            JsonArray businesses = new JsonArray();
            businesses.add(business);
            JsonObject place = new JsonObject();
            place.addProperty("homeFurnishingBusinessNo", combination.id);
            place.addProperty("salesMethod", "SHOWROOM");
            place.addProperty("salesMethodArea", combination.area);
            place.addProperty("salesMethodAreaShortText", combination.area);
            JsonArray places = new JsonArray();
            places.add(place);
            JsonObject location = new JsonObject();
            location.add("displayLocations", places);
            JsonObject body = new JsonObject();
            body.add("combinationProducts", products);
            body.add("combinationSignature", sign);
            body.add("homeFurnishingBusiness", businesses);
            body.add("location", location);
            return Envelope.ok(body);
        }
        return Envelope.notFound("no local combination with item " + itemNo + " in store " + storeNo);
    }

    private Reply visualSearch(Call call) {
        String type = call.param("type");
        if (!type.equals("detect") && !type.equals("identify") && !type.equals("text")) {
            return Envelope.notFound("unknown visual search type " + type);
        }
        String imageData = text(object(call), "imageData");
        if (imageData == null || imageData.isEmpty()) {
            throw new Call.BadRequest("imageData missing");
        }
        String lang = call.header("languageCode");
        Set<DataStore.Product> found = new LinkedHashSet<>();
        for (String source : new String[] {decoded(imageData), imageData}) {
            Matcher matcher = ITEM_NO.matcher(source);
            while (matcher.find()) {
                DataStore.Product product = store.product(matcher.group(1) + matcher.group(2) + matcher.group(3));
                if (product != null) {
                    found.add(product);
                }
            }
        }
        JsonArray detect = new JsonArray();
        JsonArray identify = new JsonArray();
        JsonArray texts = new JsonArray();
        int index = 0;
        for (DataStore.Product product : found) {
            float top = Math.min(0.9f, 0.1f + 0.2f * index++);
            JsonObject box = new JsonObject();
            box.addProperty("left", 0.1f);
            box.addProperty("top", top);
            box.addProperty("right", 0.9f);
            box.addProperty("bottom", Math.min(1f, top + 0.15f));
            JsonObject detected = new JsonObject();
            detected.addProperty("category", product.categoryId);
            detected.add("box", box);
            detect.add(detected);
            JsonObject identified = new JsonObject();
            identified.addProperty("name", SearchHandler.name(product, lang));
            identified.addProperty("altName", SearchHandler.description(product, lang));
            identified.addProperty("globalId", product.itemNo);
            identified.addProperty("imageUrl", SearchHandler.image(call.baseUrl(), product));
            identified.addProperty("score", 1.0);
            identified.add("retailItemComm", SearchHandler.retailItemComm(product, lang));
            identify.add(identified);
            JsonObject text = identified.deepCopy();
            text.remove("score");
            text.addProperty("article", product.itemNo);
            text.addProperty("articleType", product.itemType);
            text.addProperty("value", product.itemNo);
            text.add("box", box.deepCopy());
            texts.add(text);
        }
        JsonObject body = new JsonObject();
        body.add("detect", type.equals("detect") ? detect : new JsonArray());
        body.add("identify", type.equals("identify") ? identify : new JsonArray());
        body.add("text", type.equals("text") ? texts : new JsonArray());
        body.add("barcode", new JsonArray());
        if (found.isEmpty()) {
            body.addProperty("responseText", "No product recognised");
        }
        return Envelope.ok(body);
    }

    /** The image data base64-decoded as text (an image of a price tag may carry its text); "" when not base64. */
    private static String decoded(String imageData) {
        try {
            return new String(Base64.getMimeDecoder().decode(imageData.trim()), StandardCharsets.ISO_8859_1);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    /**
     * An entry is an item number, or "A,B" as KSAUtils.getListOfItemsForTelemetryApi joins it (an
     * item or combination number with its quantity or type); known when one part is a catalogue
     * item or a combination number.
     */
    private boolean namesKnownNumber(String entry) {
        for (String part : entry.split(",")) {
            String number = part.trim();
            if (store.product(number) != null || isCombination(number)) {
                return true;
            }
        }
        return false;
    }

    private boolean isCombination(String number) {
        for (DataStore.Combination combination : store.combinations) {
            if (combination.id.equals(number)) {
                return true;
            }
        }
        return false;
    }

    private DataStore.StoreInfo storeOf(String storeNo) {
        for (DataStore.Country country : store.countries()) {
            for (DataStore.StoreInfo info : country.stores) {
                if (info.storeNo.equals(storeNo)) {
                    return info;
                }
            }
        }
        return null;
    }

    private static JsonObject object(Call call) {
        JsonElement json = call.json();
        if (json == null || !json.isJsonObject()) {
            throw new Call.BadRequest("JSON object body expected");
        }
        return json.getAsJsonObject();
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : null;
    }
}
