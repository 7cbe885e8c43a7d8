/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * CartHandler: the shopping bag, the named wish lists and the in-store purchase code of a guest
 * or a user (part P8). The owner is the session the call carries (irwCookie or Cookie header, else
 * the Cookie field of the body); a guest gets its session from the first bag sync.
 *
 *   POST /p1/shoppingcart/AddShoppingBagItems/v2       adds the items (quantities add up)
 *   POST /p1/shoppingcart/DeleteShoppingBagItems/v2    removes the items
 *   POST /p1/shoppingcart/GetLatestShoppingBag/v2      ProductListing: catalogue entries of the items sent
 *   POST /p1/shoppingcart/MoveShoppingBagItem/v2       moves items between the owner's bag and list
 *   POST /p1/shoppingcart/DeleteAllShoppingBagItems/v2 empties the bag
 *   POST /p1/shoppingcart/GetShoppingBag/v2            the owner's bag
 *   POST /p1/shoppingcart/SyncShoppingBag/v2           guest: opens a guest session and keeps the
 *                                                      device's bag; user: merges the device's bag
 *                                                      (the guest bag at login) into the saved one
 *   PUT  /p1/shoppingcart/onlineshoppingcart/{bagId}   sets quantities (0 removes)
 *   GET  /p1/shoppinglist/bags?bagName=                the owner's lists (one made when none)
 *   POST /p1/shoppinglist/bags                         creates a list (name unique, at most maxLists)
 *   DELETE /p1/shoppinglist/bags/{id}                  deletes a list
 *   PUT  /p1/shoppinglist/bags/{id}/name               renames a list
 *   PUT  /p1/shoppinglist/bags/{id}/items              sets quantities (0 removes)
 *   POST /p1/shoppinglist/bags/{id}/items[/frombag]    adds items
 *   POST /p1/shoppinglist/bags/{id}/items/remove       removes items
 *   GET  /logic/getpurchasecode/{r}/{l}/{bagId}/C      ISPCResponse: a code for the bag's content
 *   POST /retail/v1/customer/{r}/{l}/shoppinglist/sync  the legacy list sync at login and sign-up:
 *                                                      the device's items into the user's first list
 *
 * Prices come from the catalogue at answer time, stock from the store the call names (storeno).
 * A call without a live session answers 404 (the app's "session expired" case).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class CartHandler {

    private static final String CART = Bases.PHASE1 + "/shoppingcart/";
    private static final String LISTS = Bases.PHASE1 + "/shoppinglist/bags";
    private static final int SESSION_EXPIRED = 15027;

    private final DataStore store;
    private final SecureRandom random = new SecureRandom();

    CartHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(CART + "AddShoppingBagItems/v2", call -> cartChange(call, "add"));
        router.post(CART + "DeleteShoppingBagItems/v2", call -> cartChange(call, "remove"));
        router.post(CART + "DeleteAllShoppingBagItems/v2", call -> cartChange(call, "clear"));
        router.put(CART + "onlineshoppingcart/{bagId}", call -> cartChange(call, "set"));
        router.post(CART + "GetShoppingBag/v2", call -> cartChange(call, "get"));
        router.post(CART + "GetLatestShoppingBag/v2", this::latest);
        router.post(CART + "MoveShoppingBagItem/v2", this::move);
        router.post(CART + "SyncShoppingBag/v2", this::sync);
        router.post(Bases.RETAIL + "/v1/customer/{r}/{l}/shoppinglist/sync", this::listSync);
        router.get(LISTS, this::lists);
        router.post(LISTS, this::createList);
        router.delete(LISTS + "/{id}", this::deleteList);
        router.put(LISTS + "/{id}/name", this::renameList);
        router.put(LISTS + "/{id}/items", call -> listChange(call, "set"));
        router.post(LISTS + "/{id}/items", call -> listChange(call, "add"));
        router.post(LISTS + "/{id}/items/frombag", call -> listChange(call, "add"));
        router.post(LISTS + "/{id}/items/remove", call -> listChange(call, "remove"));
        router.get(Bases.LOGIC + "getpurchasecode/{r}/{l}/{bagId}/{kind}", this::purchaseCode);
    }

    // ---- owners and bodies ----

    private static JsonObject body(Call call) {
        JsonElement json = call.json();
        return json != null && json.isJsonObject() ? json.getAsJsonObject() : new JsonObject();
    }

    /** The session of the call: its headers, else the Cookie field of the body. */
    private static Sessions.Session session(Call call, JsonObject body) {
        Sessions.Session session = call.session();
        if (session == null && body.has("Cookie") && body.get("Cookie").isJsonPrimitive()) {
            session = call.sessions().find(Sessions.tokenIn(body.get("Cookie").getAsString(), true));
        }
        return session;
    }

    private static Reply expired() {
        return Envelope.error(Envelope.NOT_FOUND, SESSION_EXPIRED, "No live session");
    }

    /** The items of the body (Shoppinglist, shoppinglist or shoppingList): item number to line. */
    private static Map<String, JsonObject> items(JsonObject body) {
        Map<String, JsonObject> result = new LinkedHashMap<>();
        for (String key : new String[] {"Shoppinglist", "shoppinglist", "shoppingList"}) {
            JsonObject list = object(body, key);
            JsonObject itemList = list == null ? null : object(list, "ShoppingBagItemList");
            JsonElement lines = itemList == null ? null : itemList.get("ShoppingBagItem");
            if (lines != null && lines.isJsonArray()) {
                for (JsonElement line : lines.getAsJsonArray()) {
                    String itemNo = text(line.getAsJsonObject(), "ItemNo");
                    if (itemNo != null && !itemNo.isEmpty()) {
                        result.put(itemNo, line.getAsJsonObject());
                    }
                }
            }
        }
        return result;
    }

    /** A line's quantity: ItemQty as a number, 1 when absent or not a number. */
    private static int quantity(JsonObject line) {
        String qty = text(line, "ItemQty");
        try {
            return qty == null || qty.isEmpty() ? 1 : (int) Double.parseDouble(qty);
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static JsonObject object(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonObject() ? value.getAsJsonObject() : null;
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value != null && value.isJsonPrimitive() ? value.getAsString() : null;
    }

    /**
     * Applies the lines to the bag: add (quantities add up), set (0 or less removes), remove.
     * Items the catalogue does not know are left out and named in errors.
     */
    private void apply(DataStore.Bag bag, Map<String, JsonObject> lines, String op, String storeNo, JsonArray errors) {
        for (Map.Entry<String, JsonObject> line : lines.entrySet()) {
            String itemNo = line.getKey();
            if ("remove".equals(op)) {
                bag.items.remove(itemNo);
                bag.itemStores.remove(itemNo);
                continue;
            }
            if (store.product(itemNo) == null) {
                JsonObject error = new JsonObject();
                error.addProperty("statusCode", 404);
                error.addProperty("ErrorCode", "ITEM_NOT_FOUND");
                error.addProperty("ErrorMessage", "Item " + itemNo + " is not sold");
                errors.add(error);
                continue;
            }
            int qty = quantity(line.getValue());
            int now = "add".equals(op) ? bag.items.getOrDefault(itemNo, 0) + Math.max(qty, 1) : qty;
            if (now <= 0) {
                bag.items.remove(itemNo);
                bag.itemStores.remove(itemNo);
            } else {
                bag.items.put(itemNo, now);
                String lineStore = text(line.getValue(), "StoreNo");
                bag.itemStores.put(itemNo, lineStore != null && !lineStore.isEmpty() ? lineStore : String.valueOf(storeNo));
            }
        }
    }

    // ---- shopping bag ----

    private Reply cartChange(Call call, String op) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        if (session == null) {
            return expired();
        }
        String bagId = call.param("bagId") != null ? call.param("bagId") : text(body, "bagId");
        DataStore.Bag bag = store.bags.get(String.valueOf(bagId));
        if (bag != null && !(bag.owner.equals(session.userId()) && DataStore.Bag.CART.equals(bag.type))) {
            return Envelope.notFound("bag " + bagId + " is not yours");
        }
        boolean created = bag == null && store.bagsOf(session.userId(), DataStore.Bag.CART).isEmpty();
        if (bag == null) {
            bag = store.cartOf(session.userId());
        }
        JsonArray errors = new JsonArray();
        if ("clear".equals(op)) {
            bag.items.clear();
            bag.itemStores.clear();
        } else if (!"get".equals(op)) {
            apply(bag, items(body), op, call.header("storeno"), errors);
        }
        return Envelope.ok(syncAnswer(bag, call, created, null, errors));
    }

    /** The catalogue entries (price, stock at storeno) of the items sent, for the device's bag. */
    private Reply latest(Call call) {
        JsonObject body = body(call);
        JsonArray products = new JsonArray();
        for (String itemNo : items(body).keySet()) {
            DataStore.Product product = store.product(itemNo);
            if (product != null) {
                products.add(retailItem(product, call.header("languageCode"), call.header("storeno")));
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("RetailItemComm", products);
        answer.addProperty("warehouseCode", "WH1");
        return Envelope.ok(answer);
    }

    private Reply move(Call call) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        if (session == null) {
            return expired();
        }
        String owner = session.userId();
        String type = String.valueOf(text(body, "type"));
        DataStore.Bag from = store.bags.get(String.valueOf(text(body, "fromBagId")));
        DataStore.Bag to = store.bags.get(String.valueOf(text(body, "toBagId")));
        if (to == null) {
            to = "WISHLISTTOCART".equalsIgnoreCase(type) ? store.cartOf(owner) : firstList(owner);
        }
        if (from == null || !from.owner.equals(owner) || !to.owner.equals(owner) || from == to) {
            return Envelope.notFound("no such bags of yours");
        }
        JsonObject answer = new JsonObject();
        JsonArray errors = new JsonArray();
        for (Map.Entry<String, JsonObject> line : items(body).entrySet()) {
            Integer had = from.items.remove(line.getKey());
            String lineStore = from.itemStores.remove(line.getKey());
            if (had == null) {
                continue;
            }
            to.items.merge(line.getKey(), had, Integer::sum);
            to.itemStores.put(line.getKey(), lineStore == null ? String.valueOf(call.header("storeno")) : lineStore);
        }
        answer.addProperty("bagId", to.bagId);
        answer.addProperty("statusReason", "MOVED");
        answer.add("errors", errors);
        return Envelope.ok(answer);
    }

    private DataStore.Bag firstList(String owner) {
        List<DataStore.Bag> lists = store.bagsOf(owner, DataStore.Bag.LIST);
        return lists.isEmpty() ? store.newBag(owner, DataStore.Bag.LIST, "Wish list") : lists.get(0);
    }

    /**
     * A guest without a session gets one (and a guest bag holding what the device sent); a guest
     * with one has its bag replaced by the device's. A user's saved bag takes in the device's
     * items (the guest bag at login): an item in both keeps the larger quantity, and the answer's
     * mergeValue says when the saved bag brought items the device did not have.
     */
    private Reply sync(Call call) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        Map<String, JsonObject> lines = items(body);
        JsonArray errors = new JsonArray();
        String storeNo = call.header("storeno");
        if (session == null || session.isGuest()) {
            boolean created = session == null;
            if (created) {
                session = call.sessions().create("G" + (100000 + random.nextInt(900000)), true);
            }
            DataStore.Bag bag = store.cartOf(session.userId());
            bag.items.clear();
            bag.itemStores.clear();
            apply(bag, lines, "set", storeNo, errors);
            JsonObject answer = syncAnswer(bag, call, created, null, errors);
            JsonObject headers = new JsonObject();
            headers.addProperty("Set-Cookie", session.setCookie());
            answer.add("responseHeaders", headers);
            return Envelope.ok(answer).header("Set-Cookie", session.setCookie());
        }
        boolean created = store.bagsOf(session.userId(), DataStore.Bag.CART).isEmpty();
        DataStore.Bag bag = store.cartOf(session.userId());
        boolean broughtItems = false;
        for (String itemNo : new ArrayList<>(bag.items.keySet())) {
            broughtItems |= !lines.containsKey(itemNo);
        }
        merge(bag, lines, storeNo, errors);
        String merged = broughtItems && !lines.isEmpty() ? "Your bag now also holds the items you saved earlier" : null;
        return Envelope.ok(syncAnswer(bag, call, created, merged, errors));
    }

    /** Takes the device's lines into a saved bag or list: an item in both keeps the larger quantity. */
    private void merge(DataStore.Bag bag, Map<String, JsonObject> lines, String storeNo, JsonArray errors) {
        for (Map.Entry<String, JsonObject> line : lines.entrySet()) {
            int saved = bag.items.getOrDefault(line.getKey(), 0);
            if (quantity(line.getValue()) < saved) {
                line.getValue().addProperty("ItemQty", String.valueOf(saved));
            }
        }
        apply(bag, lines, "set", storeNo, errors);
    }

    /**
     * The legacy shopping list's sync at login or sign-up (ShoppingBags): the device's list items
     * go into the user's first wish list (made when none), answered with that list.
     */
    private Reply listSync(Call call) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        if (session == null || session.isGuest()) {
            return expired();
        }
        boolean created = store.bagsOf(session.userId(), DataStore.Bag.LIST).isEmpty();
        DataStore.Bag list = firstList(session.userId());
        JsonArray errors = new JsonArray();
        merge(list, items(body), call.header("storeno"), errors);
        return Envelope.ok(syncAnswer(list, call, created, null, errors));
    }

    // ---- wish lists ----

    private Reply lists(Call call) {
        Sessions.Session session = session(call, new JsonObject());
        if (session == null) {
            return expired();
        }
        List<DataStore.Bag> lists = store.bagsOf(session.userId(), DataStore.Bag.LIST);
        boolean created = false;
        if (lists.isEmpty()) {
            String name = call.query("bagName");
            store.newBag(session.userId(), DataStore.Bag.LIST, name == null || name.trim().isEmpty() ? "Wish list" : name.trim());
            lists = store.bagsOf(session.userId(), DataStore.Bag.LIST);
            created = true;
        }
        JsonArray bags = new JsonArray();
        for (DataStore.Bag bag : lists) {
            bags.add(shoppingBag(bag, call));
        }
        JsonObject answer = new JsonObject();
        answer.add("bags", bags);
        answer.addProperty("isBagCreated", created);
        return Envelope.ok(answer);
    }

    private Reply createList(Call call) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        if (session == null) {
            return expired();
        }
        String name = text(body, "bagName");
        Reply refused = checkName(session.userId(), name, null);
        if (refused != null) {
            return refused;
        }
        if (store.bagsOf(session.userId(), DataStore.Bag.LIST).size() >= store.maxLists) {
            return Envelope.badRequest("At most " + store.maxLists + " lists");
        }
        DataStore.Bag bag = store.newBag(session.userId(), DataStore.Bag.LIST, name.trim());
        JsonArray errors = new JsonArray();
        apply(bag, items(body), "add", call.header("storeno"), errors);
        return Envelope.ok(syncAnswer(bag, call, true, null, errors));
    }

    /** 400 when the name is empty or another list of the owner has it; null when it may be used. */
    private Reply checkName(String owner, String name, DataStore.Bag renamed) {
        if (name == null || name.trim().isEmpty()) {
            return Envelope.badRequest("A list needs a name");
        }
        for (DataStore.Bag bag : store.bagsOf(owner, DataStore.Bag.LIST)) {
            if (bag != renamed && bag.name.equalsIgnoreCase(name.trim())) {
                return Envelope.badRequest("A list named " + name.trim() + " exists");
            }
        }
        return null;
    }

    /** The owner's list named in the path, or null. */
    private DataStore.Bag ownList(Call call, Sessions.Session session) {
        DataStore.Bag bag = store.bags.get(call.param("id"));
        return bag != null && bag.owner.equals(session.userId()) && DataStore.Bag.LIST.equals(bag.type) ? bag : null;
    }

    private Reply deleteList(Call call) {
        Sessions.Session session = session(call, new JsonObject());
        if (session == null) {
            return expired();
        }
        DataStore.Bag bag = ownList(call, session);
        if (bag == null) {
            return Envelope.notFound("no list " + call.param("id"));
        }
        store.bags.remove(bag.bagId);
        JsonObject answer = new JsonObject();
        answer.addProperty("responseText", "List " + bag.name + " deleted");
        return Envelope.ok(answer);
    }

    private Reply renameList(Call call) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        if (session == null) {
            return expired();
        }
        DataStore.Bag bag = ownList(call, session);
        if (bag == null) {
            return Envelope.notFound("no list " + call.param("id"));
        }
        String name = text(body, "bagName");
        Reply refused = checkName(session.userId(), name, bag);
        if (refused != null) {
            return refused;
        }
        bag.name = name.trim();
        return Envelope.ok(syncAnswer(bag, call, false, null, new JsonArray()));
    }

    private Reply listChange(Call call, String op) {
        JsonObject body = body(call);
        Sessions.Session session = session(call, body);
        if (session == null) {
            return expired();
        }
        DataStore.Bag bag = ownList(call, session);
        if (bag == null) {
            return Envelope.notFound("no list " + call.param("id"));
        }
        JsonArray errors = new JsonArray();
        apply(bag, items(body), op, call.header("storeno"), errors);
        return Envelope.ok(syncAnswer(bag, call, false, null, errors));
    }

    /**
     * A code the store's checkout reads the list by: the same code while the content stays the
     * same, a new one when it changed; none for an empty list or when the country has the
     * purchase code off (isISPCEnabled).
     */
    private Reply purchaseCode(Call call) {
        Sessions.Session session = session(call, new JsonObject());
        if (session == null) {
            return expired();
        }
        DataStore.Country country = store.country(call.param("r"));
        boolean enabled = country != null && Boolean.parseBoolean(country.settings.get("isISPCEnabled"));
        DataStore.Bag bag = store.bags.get(call.param("bagId"));
        if (bag == null || !bag.owner.equals(session.userId())) {
            return Envelope.notFound("no bag " + call.param("bagId"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("isEnabled", enabled);
        if (!enabled) {
            answer.addProperty("message", "In-store purchase codes are not offered");
        } else if (bag.items.isEmpty()) {
            answer.addProperty("message", "The list is empty");
        } else {
            String content;
            synchronized (bag.items) {
                content = bag.items.toString();
            }
            if (bag.purchaseCode == null || !content.equals(bag.purchaseCodeContent)) {
                bag.purchaseCode = String.format(Locale.ROOT, "%08d", random.nextInt(100000000));
                bag.purchaseCodeContent = content;
            }
            answer.addProperty("inStorePurchaseCode", bag.purchaseCode);
            answer.addProperty("message", "Show this code at the store's checkout");
        }
        return Envelope.ok(answer);
    }

    // ---- answers ----

    /** KsaShoppingBagSyncBaseResponse (and ShoppingBags): the bag under ShoppingBagRefList. */
    private JsonObject syncAnswer(DataStore.Bag bag, Call call, boolean created, String mergeValue, JsonArray errors) {
        JsonObject shoppingBag = shoppingBag(bag, call);
        JsonObject detail = new JsonObject();
        detail.add("ShoppingBag", shoppingBag);
        JsonObject ref = new JsonObject();
        ref.addProperty("BagId", bag.bagId);
        ref.addProperty("BagName", bag.name);
        ref.addProperty("BagType", bag.type);
        ref.addProperty("CustomerId", bag.owner);
        ref.addProperty("NoOfItems", String.valueOf(bag.items.size()));
        ref.add("BagDetail", detail);
        JsonArray refs = new JsonArray();
        refs.add(ref);
        JsonObject refList = new JsonObject();
        refList.add("ShoppingBagRef", refs);

        JsonObject answer = new JsonObject();
        answer.addProperty("bagId", bag.bagId);
        answer.addProperty("bagCreated", created);
        answer.add("ShoppingBagRefList", refList);
        if (mergeValue != null) {
            answer.addProperty("mergeValue", mergeValue);
            answer.addProperty("Mergevalue", mergeValue);
        }
        answer.add("errors", errors);
        answer.addProperty("warehouseCode", "WH1");
        return answer;
    }

    /** ShoppingBag: id, name, owner, and its lines priced from the catalogue. */
    private JsonObject shoppingBag(DataStore.Bag bag, Call call) {
        String lang = call.header("languageCode");
        JsonArray lines = new JsonArray();
        BigDecimalSum total = new BigDecimalSum();
        synchronized (bag.items) {
            for (Map.Entry<String, Integer> entry : bag.items.entrySet()) {
                DataStore.Product product = store.product(entry.getKey());
                if (product == null) {
                    continue;
                }
                String storeNo = bag.itemStores.getOrDefault(entry.getKey(), call.header("storeno"));
                JsonObject line = new JsonObject();
                line.addProperty("ItemNo", product.itemNo);
                line.addProperty("ItemType", product.itemType);
                line.addProperty("ItemQty", String.valueOf(entry.getValue()));
                line.addProperty("ItemPrice", product.price.toPlainString());
                line.addProperty("StoreNo", storeNo);
                line.add("RetailItemComm", retailItem(product, lang, storeNo));
                lines.add(line);
                total.add(product.price.multiply(java.math.BigDecimal.valueOf(entry.getValue())));
            }
        }
        JsonObject itemList = new JsonObject();
        itemList.add("ShoppingBagItem", lines);
        JsonObject section = new JsonObject();
        section.add("ShoppingBagItemList", itemList);
        JsonArray sections = new JsonArray();
        sections.add(section);
        JsonObject sectionList = new JsonObject();
        sectionList.add("ShoppingBagSection", sections);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        JsonObject json = new JsonObject();
        json.addProperty("BagId", bag.bagId);
        json.addProperty("BagName", bag.name);
        json.addProperty("BagType", bag.type);
        json.addProperty("BagSource", "APP");
        json.addProperty("CustomerId", bag.owner);
        json.addProperty("CustomerSource", bag.owner.startsWith("G") ? "GUEST" : "IRW");
        json.addProperty("CreatedDateTime", format.format(new Date(bag.created)));
        json.addProperty("BagTotal", total.value.toPlainString());
        if (bag.purchaseCode != null) {
            json.addProperty("inStorePurchaseCode", bag.purchaseCode);
        }
        json.add("ShoppingBagSectionList", sectionList);
        return json;
    }

    /** An item's picture in the two sizes that the bag and order rows read (S3 the thumbnail, S5 the largest). */
    static JsonObject imageList(String url) {
        JsonArray images = new JsonArray();
        for (String size : new String[] {"S3", "S5"}) {
            JsonObject image = new JsonObject();
            image.addProperty("ImageUsage", "PRICE_TAG");
            image.addProperty("ImageSize", size);
            image.addProperty("ImageUrl", url);
            image.addProperty("ImageWidth", "S3".equals(size) ? 250 : 500);
            image.addProperty("ImageHeight", "S3".equals(size) ? 250 : 500);
            image.addProperty("SortNo", "1");
            images.add(image);
        }
        JsonObject imageList = new JsonObject();
        imageList.add("RetailItemImage", images);
        return imageList;
    }

    /** The catalogue entry of a product with its colour, its price, its business structure and its stock at the store. */
    JsonObject retailItem(DataStore.Product product, String lang, String storeNo) {
        JsonObject item = CatalogHandler.withColour(store, SearchHandler.retailItemComm(product, lang), product, lang);
        item.add("RetailItemCommPriceList", CatalogHandler.priceList(product));
        // Relative to imageURLPrefix (which ends in Bases.IMAGES), as the app builds it.
        item.add("RetailItemImageList", imageList("/" + product.itemNo + ".png"));
        item.add("BusinessStructure", CatalogHandler.businessStructure(store, product, lang));
        if (storeNo != null && !storeNo.isEmpty()) {
            item.add("StockAvailability", StoresHandler.stockAnswer(store, storeNo, product));
        }
        return item;
    }

    private static final class BigDecimalSum {
        java.math.BigDecimal value = java.math.BigDecimal.ZERO;

        void add(java.math.BigDecimal amount) {
            value = value.add(amount);
        }
    }
}
