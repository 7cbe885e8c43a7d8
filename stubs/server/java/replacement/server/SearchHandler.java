/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * SearchHandler: the catalogue calls of app.api.ApiRequests, over DataStore's products.
 *
 *   GET /retail/v1/productlist/{r}/{l}/{type}?searchPhrase=&pageIndex=&productCount=&sortBy=
 *       &campaignPhrase=&filter=&skipToken=          -> ProductModel
 *       type CATEGORY: searchPhrase is a category id; type special: the product list that
 *       campaignPhrase names (top_seller, new_lower_price, ...: HomeScanHandler.productList);
 *       otherwise every word of searchPhrase must
 *       occur in a product's name, description, type, item number or category name. filter is
 *       the app's facet string ("category:living|bedroom,price:[100,500]"), sortBy one of
 *       relevance, PRICE_LOW_TO_HIGH, PRICE_HIGH_TO_LOW, NAME_ASCENDING. pageIndex counts from 1;
 *       skipToken is the next page's index, empty on the last page. A phrase's first page counts
 *       as one search of it (for the top searches).
 *   GET /retail/v1/rating/{r}/{l}/{itemNo}          -> RatingResponse {ratings {ratingValue, ratingCount}}
 *   GET /retail/catalog/{cc}/{l}/instant?searchPhrase=  -> InstantSearchResponse (words, categories, products)
 *   GET /retail/catalog/{cc}/{l}/top                 -> TopSearchResponse (phrases by search count)
 *   GET /retail/catalog/{cc}/{l}/topitems            -> TopItemsResponse (items by quantity ordered)
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class SearchHandler {

    private static final String[] SORTS = {"relevance", "PRICE_LOW_TO_HIGH", "PRICE_HIGH_TO_LOW", "NAME_ASCENDING"};
    private static final String[] SORT_TITLES = {"Best match", "Price: low to high", "Price: high to low", "Name"};

    private static final Pattern METRIC = Pattern.compile(".*\\d.*(cm|سم)");
    private static final Pattern NUMBER = Pattern.compile("\\d+");

    private final DataStore store;
    private final CatalogHandler catalog;

    SearchHandler(DataStore store) {
        this.store = store;
        this.catalog = new CatalogHandler(store);
    }

    void register(Router router) {
        router.get(Bases.RETAIL + "/v1/productlist/{r}/{l}/{type}", this::productList);
        router.get(Bases.RETAIL + "/v1/rating/{r}/{l}/{itemNo}", this::rating);
        router.get(Bases.RETAIL + "/catalog/{cc}/{l}/instant", this::instant);
        router.get(Bases.RETAIL + "/catalog/{cc}/{l}/top", this::top);
        router.get(Bases.RETAIL + "/catalog/{cc}/{l}/topitems", this::topItems);
    }

    private Reply productList(Call call) {
        String lang = call.param("l");
        String phrase = call.query("searchPhrase") == null ? "" : call.query("searchPhrase").trim();
        boolean byCategory = "CATEGORY".equalsIgnoreCase(call.param("type"));
        List<DataStore.Product> found = new ArrayList<>();
        if (byCategory) {
            if (store.category(phrase) == null) {
                return Envelope.notFound("unknown category " + phrase);
            }
            found.addAll(store.productsIn(phrase));
        } else if ("special".equalsIgnoreCase(call.param("type"))) {
            List<String> items = HomeScanHandler.productList(store, call.query("campaignPhrase"));
            if (items == null) {
                return Envelope.notFound("unknown product list " + call.query("campaignPhrase"));
            }
            for (String itemNo : items) {
                if (store.product(itemNo) != null) {
                    found.add(store.product(itemNo));
                }
            }
        } else {
            if (intQuery(call, "pageIndex", 1) <= 1) {
                store.countSearch(phrase);
            }
            for (DataStore.Product product : store.products()) {
                if (matches(product, phrase)) {
                    found.add(product);
                }
            }
        }
        Map<String, Set<String>> chosen = parseFilter(call.query("filter"));
        BigDecimal min = null;
        BigDecimal max = null;
        for (DataStore.Product product : found) {
            min = min == null || product.price.compareTo(min) < 0 ? product.price : min;
            max = max == null || product.price.compareTo(max) > 0 ? product.price : max;
        }
        List<DataStore.Product> filtered = new ArrayList<>();
        for (DataStore.Product product : found) {
            if (passes(product, chosen)) {
                filtered.add(product);
            }
        }
        String sortBy = call.query("sortBy") == null || call.query("sortBy").isEmpty() ? "relevance" : call.query("sortBy");
        sort(filtered, sortBy, lang);

        int pageIndex = Math.max(1, intQuery(call, "pageIndex", 1));
        int pageSize = Math.max(1, intQuery(call, "productCount", 24));
        int from = Math.min(filtered.size(), (pageIndex - 1) * pageSize);
        int to = Math.min(filtered.size(), from + pageSize);
        JsonArray products = new JsonArray();
        for (DataStore.Product product : filtered.subList(from, to)) {
            products.add(listProduct(product, lang, call));
        }
        JsonObject body = new JsonObject();
        JsonObject total = new JsonObject();
        total.addProperty("count", filtered.size());
        body.add("totalCount", total);
        body.addProperty("skipToken", to < filtered.size() ? String.valueOf(pageIndex + 1) : "");
        body.add("products", products);
        body.add("filters", filters(found, chosen, min, max, lang));
        body.add("sort", sortFacet(sortBy));
        body.addProperty("catalogId", byCategory ? phrase : "");
        body.addProperty("pageIndex", pageIndex);
        body.add("relatedSearches", related(phrase, byCategory));
        return Envelope.ok(body);
    }

    private Reply rating(Call call) {
        String itemNo = call.param("itemNo");
        if (store.product(itemNo) == null) {
            return Envelope.notFound("unknown item " + itemNo);
        }
        DataStore.Rating rating = store.ratings.getOrDefault(itemNo, new DataStore.Rating(0, 0));
        JsonObject ratings = new JsonObject();
        ratings.addProperty("ratingValue", rating.value());
        ratings.addProperty("ratingCount", rating.count);
        JsonObject body = new JsonObject();
        body.add("ratings", ratings);
        return Envelope.ok(body);
    }

    private Reply instant(Call call) {
        String lang = call.param("l");
        String typed = call.query("searchPhrase") == null ? "" : call.query("searchPhrase").trim().toLowerCase(Locale.ROOT);
        JsonArray words = new JsonArray();
        JsonArray categories = new JsonArray();
        JsonArray products = new JsonArray();
        if (!typed.isEmpty()) {
            Set<String> seen = new TreeSet<>();
            for (DataStore.Product product : store.products()) {
                for (String word : (name(product, lang) + " " + description(product, lang)).toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}-]+")) {
                    if (word.startsWith(typed) && seen.add(word)) {
                        JsonObject entry = new JsonObject();
                        entry.addProperty("text", word);
                        entry.addProperty("title", word);
                        entry.addProperty("rank", seen.size());
                        entry.addProperty("relevance", (double) typed.length() / word.length());
                        words.add(entry);
                    }
                }
            }
            for (DataStore.Category category : store.categories()) {
                int count = 0;
                for (DataStore.Product product : store.productsIn(category.id)) {
                    count += matches(product, typed) ? 1 : 0;
                }
                if (count > 0 || categoryName(category, lang).toLowerCase(Locale.ROOT).contains(typed)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("typeOfItem", 2);
                    entry.addProperty("title", categoryName(category, lang));
                    entry.addProperty("key", category.id);
                    entry.addProperty("productCount", store.productsIn(category.id).size());
                    entry.addProperty("type", "CATEGORY");
                    entry.addProperty("url", call.baseUrl() + Bases.RETAIL + "/v1/productlist/sa/" + lang + "/CATEGORY?searchPhrase=" + category.id);
                    categories.add(entry);
                }
            }
            for (DataStore.Product product : store.products()) {
                if (matches(product, typed)) {
                    JsonObject entry = new JsonObject();
                    entry.addProperty("typeOfItem", 3);
                    entry.addProperty("itemNo", product.itemNo);
                    entry.addProperty("itemType", product.itemType);
                    entry.addProperty("title", name(product, lang));
                    entry.addProperty("name", name(product, lang));
                    entry.addProperty("typeName", description(product, lang));
                    entry.addProperty("price", product.price.toPlainString());
                    entry.addProperty("pricenumeral", product.price);
                    entry.addProperty("id", product.itemNo);
                    entry.addProperty("mainImageUrl", image(call.baseUrl(), product));
                    products.add(entry);
                }
            }
        }
        JsonObject wordList = new JsonObject();
        wordList.add("words", words);
        JsonObject categoryList = new JsonObject();
        categoryList.add("categories", categories);
        JsonObject body = new JsonObject();
        body.add("autoCompleteWords", wordList);
        body.add("categorySuggestions", categoryList);
        body.add("products", products);
        return Envelope.ok(body);
    }

    private Reply top(Call call) {
        List<Map.Entry<String, Integer>> counts = new ArrayList<>(store.searchCounts.entrySet());
        counts.sort(Map.Entry.<String, Integer>comparingByValue().reversed().thenComparing(Map.Entry.comparingByKey()));
        JsonArray phrases = new JsonArray();
        for (int i = 0; i < counts.size() && i < 10; i++) {
            JsonObject entry = new JsonObject();
            entry.addProperty("text", counts.get(i).getKey());
            entry.addProperty("order", i + 1);
            phrases.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("phrases", phrases);
        return Envelope.ok(body);
    }

    private Reply topItems(Call call) {
        Map<String, Integer> bought = new HashMap<>();
        for (DataStore.Order order : store.orders) {
            for (DataStore.OrderLine line : order.lines) {
                bought.merge(line.itemNo, line.quantity, Integer::sum);
            }
        }
        List<DataStore.Product> products = store.products();
        products.sort(Comparator.comparingInt((DataStore.Product p) -> -bought.getOrDefault(p.itemNo, 0)));
        JsonArray items = new JsonArray();
        for (DataStore.Product product : products) {
            if (bought.containsKey(product.itemNo)) {
                JsonObject entry = new JsonObject();
                entry.addProperty("itemNo", product.itemNo);
                entry.addProperty("type", product.itemType);
                entry.add("retailItemComm", catalog.page(product, call.param("l"), call));
                items.add(entry);
            }
        }
        JsonObject body = new JsonObject();
        body.add("topItems", items);
        return Envelope.ok(body);
    }

    /** Every word of the phrase occurs in the product's texts (either language), item number or category. */
    private boolean matches(DataStore.Product product, String phrase) {
        DataStore.Category category = store.category(product.categoryId);
        String text = (product.itemNo + " " + product.itemType + " " + product.nameEn + " " + product.nameAr + " "
                + product.descriptionEn + " " + product.descriptionAr + " "
                + (category == null ? "" : category.nameEn + " " + category.nameAr)).toLowerCase(Locale.ROOT);
        for (String word : phrase.toLowerCase(Locale.ROOT).split("\\s+")) {
            if (!word.isEmpty() && !text.contains(word)) {
                return false;
            }
        }
        return !phrase.trim().isEmpty();
    }

    /** "category:a|b,price:[10,50],type:ART" -> {category: [a, b], price: [10,50], ...}. */
    private static Map<String, Set<String>> parseFilter(String filter) {
        Map<String, Set<String>> result = new LinkedHashMap<>();
        if (filter == null || filter.trim().isEmpty()) {
            return result;
        }
        for (String facet : filter.split(",(?![^\\[]*\\])")) {
            int colon = facet.indexOf(':');
            if (colon <= 0) {
                throw new Call.BadRequest("filter facet without key: " + facet);
            }
            Set<String> values = new TreeSet<>();
            String value = facet.substring(colon + 1).trim();
            if (value.startsWith("[")) {
                values.add(value);
            } else {
                for (String one : value.split("\\|")) {
                    values.add(one.trim());
                }
            }
            result.put(facet.substring(0, colon).trim(), values);
        }
        return result;
    }

    private static boolean passes(DataStore.Product product, Map<String, Set<String>> chosen) {
        Set<String> categories = chosen.get("category");
        if (categories != null && !categories.contains(product.categoryId)) {
            return false;
        }
        Set<String> types = chosen.get("type");
        if (types != null && !types.contains(product.itemType)) {
            return false;
        }
        Set<String> price = chosen.get("price");
        if (price != null) {
            String range = price.iterator().next().replace("[", "").replace("]", "");
            String[] bounds = range.split(",");
            try {
                BigDecimal low = new BigDecimal(bounds[0].trim());
                BigDecimal high = new BigDecimal(bounds[1].trim());
                return product.price.compareTo(low) >= 0 && product.price.compareTo(high) <= 0;
            } catch (RuntimeException e) {
                throw new Call.BadRequest("price filter is not [min,max]: " + range);
            }
        }
        return true;
    }

    private void sort(List<DataStore.Product> products, String sortBy, String lang) {
        switch (sortBy) {
            case "PRICE_LOW_TO_HIGH":
                products.sort(Comparator.comparing((DataStore.Product p) -> p.price));
                break;
            case "PRICE_HIGH_TO_LOW":
                products.sort(Comparator.comparing((DataStore.Product p) -> p.price).reversed());
                break;
            case "NAME_ASCENDING":
                products.sort(Comparator.comparing((DataStore.Product p) -> name(p, lang)));
                break;
            case "relevance":
                break;
            default:
                throw new Call.BadRequest("unknown sortBy " + sortBy);
        }
    }

    /** The facets of the unfiltered result, with the chosen values marked selected. */
    private JsonObject filters(List<DataStore.Product> found, Map<String, Set<String>> chosen,
                               BigDecimal min, BigDecimal max, String lang) {
        JsonArray types = new JsonArray();
        Map<String, Integer> perCategory = new LinkedHashMap<>();
        Map<String, Integer> perType = new LinkedHashMap<>();
        for (DataStore.Product product : found) {
            perCategory.merge(product.categoryId, 1, Integer::sum);
            perType.merge(product.itemType, 1, Integer::sum);
        }
        JsonArray categoryValues = new JsonArray();
        for (Map.Entry<String, Integer> entry : perCategory.entrySet()) {
            DataStore.Category category = store.category(entry.getKey());
            categoryValues.add(value(entry.getKey(), category == null ? entry.getKey() : categoryName(category, lang),
                    entry.getValue(), chosen.getOrDefault("category", Set.of()).contains(entry.getKey())));
        }
        types.add(facet("MULTI", "category", "ar".equals(lang) ? "الفئة" : "Category", categoryValues));
        JsonArray typeValues = new JsonArray();
        for (Map.Entry<String, Integer> entry : perType.entrySet()) {
            typeValues.add(value(entry.getKey(), "SPR".equals(entry.getKey()) ? "Combination" : "Single product",
                    entry.getValue(), chosen.getOrDefault("type", Set.of()).contains(entry.getKey())));
        }
        types.add(facet("MULTI", "type", "ar".equals(lang) ? "النوع" : "Type", typeValues));
        // A price range only where the prices differ (one price leaves nothing to narrow).
        if (min != null && min.compareTo(max) < 0) {
            JsonObject price = facet("RANGE", "price", "ar".equals(lang) ? "السعر" : "Price", new JsonArray());
            JsonObject range = new JsonObject();
            range.addProperty("min", min.toPlainString());
            range.addProperty("max", max.toPlainString());
            String low = min.toPlainString();
            String high = max.toPlainString();
            if (chosen.containsKey("price")) {
                String[] bounds = chosen.get("price").iterator().next().replace("[", "").replace("]", "").split(",");
                low = bounds[0].trim();
                high = bounds[1].trim();
            }
            range.addProperty("minSelected", low);
            range.addProperty("maxSelected", high);
            price.add("range", range);
            price.addProperty("selected", chosen.containsKey("price"));
            types.add(price);
        }
        JsonObject filters = new JsonObject();
        filters.addProperty("title", "ar".equals(lang) ? "تصفية" : "Filter");
        filters.add("type", types);
        return filters;
    }

    private static JsonObject sortFacet(String sortBy) {
        JsonArray values = new JsonArray();
        for (int i = 0; i < SORTS.length; i++) {
            values.add(value(SORTS[i], SORT_TITLES[i], null, SORTS[i].equals(sortBy)));
        }
        return facet("SINGLE", "sort", "Sort", values);
    }

    private static JsonObject facet(String facetType, String key, String title, JsonArray values) {
        JsonObject facet = new JsonObject();
        facet.addProperty("facetType", facetType);
        facet.addProperty("key", key);
        facet.addProperty("title", title);
        facet.addProperty("enable", true);
        facet.add("values", values);
        return facet;
    }

    private static JsonObject value(String key, String title, Integer count, boolean selected) {
        JsonObject value = new JsonObject();
        value.addProperty("key", key);
        value.addProperty("title", title);
        if (count != null) {
            value.addProperty("count", count);
        }
        value.addProperty("enable", true);
        value.addProperty("selected", selected);
        return value;
    }

    /** Other searched phrases that share a word with this one. */
    private JsonArray related(String phrase, boolean byCategory) {
        JsonArray related = new JsonArray();
        if (byCategory || phrase.isEmpty()) {
            return related;
        }
        String lower = phrase.toLowerCase(Locale.ROOT);
        for (Map.Entry<String, Integer> entry : store.searchCounts.entrySet()) {
            String other = entry.getKey();
            if (!other.equals(lower) && (other.contains(lower) || lower.contains(other))) {
                JsonObject item = new JsonObject();
                item.addProperty("count", entry.getValue());
                item.addProperty("metadata", "");
                item.addProperty("text", other);
                related.add(item);
            }
        }
        return related;
    }

    private static int intQuery(Call call, String name, int fallback) {
        String value = call.query(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new Call.BadRequest(name + " is not a number: " + value);
        }
    }

    static String name(DataStore.Product product, String lang) {
        return "ar".equals(lang) ? product.nameAr : product.nameEn;
    }

    static String description(DataStore.Product product, String lang) {
        return "ar".equals(lang) ? product.descriptionAr : product.descriptionEn;
    }

    static String categoryName(DataStore.Category category, String lang) {
        return "ar".equals(lang) ? category.nameAr : category.nameEn;
    }

    static String image(String baseUrl, DataStore.Product product) {
        return baseUrl + Bases.IMAGES + "/" + product.itemNo + ".png";
    }

    /** A product as the product list shows it (browse.model.Product). */
    JsonObject listProduct(DataStore.Product product, String lang, Call call) {
        DataStore.Rating rating = store.ratings.getOrDefault(product.itemNo, new DataStore.Rating(0, 0));
        JsonObject item = new JsonObject();
        item.addProperty("id", product.itemNo);
        item.addProperty("itemNo", product.itemNo);
        item.addProperty("itemType", product.itemType);
        item.addProperty("type", product.itemType);
        item.addProperty("productKey", product.itemNo);
        item.addProperty("name", name(product, lang));
        item.addProperty("typeName", typeName(product, lang));
        item.addProperty("price", product.price.toPlainString());
        item.addProperty("priceNumeral", product.price.toPlainString());
        item.addProperty("mainImageUrl", image(call.baseUrl(), product));
        item.addProperty("mainImageAlt", name(product, lang));
        item.addProperty("onlineSellable", "true");
        item.addProperty("ratingValue", String.valueOf(rating.value()));
        item.addProperty("ratingMaxValue", "5");
        item.addProperty("ratingCount", rating.count);
        item.addProperty("catalogName", product.categoryId);
        item.addProperty("itemMeasureReferenceText", measure(product, lang, true));
        item.add("retailItemComm", catalog.page(product, lang, call));
        return item;
    }

    /**
     * The product's type name: its description's first part, before its colour and measure, which
     * the answers give apart (ValidDesignText where the product's page names a colour, the measure texts).
     */
    static String typeName(DataStore.Product product, String lang) {
        return description(product, lang).split("[,،]\\s*")[0];
    }

    /**
     * The product's measure, the part of its description that gives centimetres ("220 cm",
     * "90x55 cm"); imperial in whole inches. Empty when the description gives none.
     */
    static String measure(DataStore.Product product, String lang, boolean metric) {
        for (String part : description(product, lang).split("[,،]\\s*")) {
            if (METRIC.matcher(part).matches()) {
                if (metric) {
                    return part.trim();
                }
                Matcher number = NUMBER.matcher(part.trim());
                StringBuilder inches = new StringBuilder();
                while (number.find()) {
                    number.appendReplacement(inches, String.valueOf(Math.round(Integer.parseInt(number.group()) / 2.54)));
                }
                number.appendTail(inches);
                return inches.toString().replace("cm", "in").replace("سم", "بوصة");
            }
        }
        return "";
    }

    /** The few RetailItemCommunication fields that identify and price an item. */
    static JsonObject retailItemComm(DataStore.Product product, String lang) {
        JsonObject item = new JsonObject();
        item.addProperty("ItemNo", product.itemNo);
        item.addProperty("ItemNoGlobal", product.itemNo);
        item.addProperty("ItemType", product.itemType);
        item.addProperty("ProductName", name(product, lang));
        item.addProperty("ProductTypeName", typeName(product, lang));
        item.addProperty("OnlineSellable", true);
        item.addProperty("ItemMeasureReferenceTextMetric", measure(product, lang, true));
        item.addProperty("ItemMeasureReferenceTextImperial", measure(product, lang, false));
        return item;
    }
}
