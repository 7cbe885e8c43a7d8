/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * CatalogHandler: the browse, product-page, recommendation, review and customer-photo calls, over
 * DataStore's categories, catalog groups, products, product pages, reviews and photos.
 *
 *   GET /p1/catalog/{cc}/{l}/products and /rooms     -> CatalogBaseResponse: one element per product
 *       range (TOP CATEGORY) or room (ROOM CATEGORY) with its categories (CATEGORY) as the element
 *       tree; a category's id is what the product list takes as its CATEGORY phrase
 *   GET /retail/v1/catalog/{r}/{l}/product/{type,no}  -> RetailItemCommunication: names, price,
 *       pictures, documents, the colour variants of its family, range and category, rating; 420
 *       with business code 12047 for an unknown item or a type that is not the item's
 *   GET /retail/v1/catalog/{cc}/{l}/products/{TYPE,NO;TYPE,NO} -> RetailItemComListing (known items)
 *   GET|POST /p1/catalog/{cc}/{l}/recommendations/{itemNo}?filter=a,b -> RecommendationsResponse:
 *       series (same family), similar (same category, other family), alternatives (other
 *       categories of its range), goesWellWith (in a local combination with it), recommendations
 *       (bought in the same order); filter names the lists wanted, empty for all
 *   GET /retail/v1/reviews/{r}/{l}/{itemNo}?offset=&limit=&sort= -> ReviewRatingResponse, sort one
 *       of MOST_RECENT, MOST_HELPFUL, HIGHEST_TO_LOWEST_RATING, LOWEST_TO_HIGHEST_RATING, OLDEST
 *   GET /retail/v1/ugc/{r}/{l}/{album|product}/{value}?pageIndex=&pageSize= -> UGCDetailResponse:
 *       the photos of an album, or those tagged with an item, newest first; pageIndex is the
 *       index of the page's first photo (0, pageSize, ...)
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

final class CatalogHandler {

    private static final List<String> KINDS = Arrays.asList("series", "similar", "alternatives", "goesWellWith", "recommendations");
    private static final String[] SECONDARY = {"design", "durability", "easyOfUse", "foodEaseOfPreparing",
        "sustainabilitySaveEnergyOrWater", "sustainabilitySortWaste", "taste", "valueForMoney", "workAsExpected"};
    private static final BigDecimal VAT = new BigDecimal("1.15");

    private final DataStore store;

    CatalogHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.PHASE1 + "/catalog/{cc}/{l}/products", call -> catalog(call, "PRODUCTS"));
        router.get(Bases.PHASE1 + "/catalog/{cc}/{l}/rooms", call -> catalog(call, "ROOMS"));
        router.get(Bases.RETAIL + "/v1/catalog/{r}/{l}/product/{key}", this::product);
        router.get(Bases.RETAIL + "/v1/catalog/{cc}/{l}/products/{keys}", this::products);
        router.get(Bases.PHASE1 + "/catalog/{cc}/{l}/recommendations/{itemNo}", this::recommendations);
        router.post(Bases.PHASE1 + "/catalog/{cc}/{l}/recommendations/{itemNo}", this::recommendations);
        router.get(Bases.RETAIL + "/v1/reviews/{r}/{l}/{itemNo}", this::reviews);
        router.get(Bases.RETAIL + "/v1/ugc/{r}/{l}/{kind}/{value}", this::photos);
    }

    private Reply catalog(Call call, String kind) {
        String lang = call.param("l");
        JsonArray elements = new JsonArray();
        for (DataStore.CatalogGroup group : store.catalogGroups) {
            if (!group.kind.equals(kind)) {
                continue;
            }
            JsonArray tree = new JsonArray();
            String image = null;
            for (String categoryId : group.categoryIds) {
                DataStore.Category category = store.category(categoryId);
                if (category == null) {
                    continue;
                }
                List<DataStore.Product> inCategory = store.productsIn(categoryId);
                String categoryImage = inCategory.isEmpty() ? "" : SearchHandler.image(call.baseUrl(), inCategory.get(0));
                image = image == null && !categoryImage.isEmpty() ? categoryImage : image;
                tree.add(element(categoryId, "CATEGORY", SearchHandler.categoryName(category, lang), categoryImage,
                        productListUrl(call, lang, categoryId)));
            }
            JsonObject element = element(group.id, kind.equals("ROOMS") ? "ROOM CATEGORY" : "TOP CATEGORY",
                    "ar".equals(lang) ? group.nameAr : group.nameEn, image == null ? "" : image, "");
            element.add("catalogElementTree", tree);
            elements.add(element);
        }
        JsonObject body = new JsonObject();
        body.add("catalogElementList", elements);
        return Envelope.ok(body);
    }

    private static JsonObject element(String id, String type, String name, String image, String url) {
        JsonObject element = new JsonObject();
        element.addProperty("catalogElementId", id);
        element.addProperty("catalogElementType", type);
        element.addProperty("catalogElementName", name);
        element.addProperty("catalogImageUrl", image);
        element.addProperty("catalogElementUrl", url);
        element.add("catalogElementSubTree", new JsonArray());
        return element;
    }

    private static String productListUrl(Call call, String lang, String categoryId) {
        return call.baseUrl() + Bases.RETAIL + "/v1/productlist/" + call.param("cc") + "/" + lang + "/CATEGORY?searchPhrase=" + categoryId;
    }

    private Reply product(Call call) {
        DataStore.Product product = byKey(call.param("key"));
        if (product == null) {
            // The business code the product page reads as "no such article" (for a scanned one).
            return Envelope.refused(12047, "unknown item " + call.param("key"));
        }
        return Envelope.ok(page(product, call.param("l"), call));
    }

    private Reply products(Call call) {
        JsonArray items = new JsonArray();
        for (String key : call.param("keys").split(";")) {
            DataStore.Product product = byKey(key);
            if (product != null) {
                items.add(page(product, call.param("l"), call));
            }
        }
        JsonObject body = new JsonObject();
        body.add("retailItemCommList", items);
        return Envelope.ok(body);
    }

    /** "art,10000001" (or "ART,10000001"): the item, when its type matches; else null. */
    private DataStore.Product byKey(String key) {
        String[] parts = key == null ? new String[0] : key.split(",");
        if (parts.length != 2) {
            throw new Call.BadRequest("item key is not type,number: " + key);
        }
        DataStore.Product product = store.product(parts[1].trim());
        return product != null && product.itemType.equalsIgnoreCase(parts[0].trim()) ? product : null;
    }

    /** The item's regular price, with its price before the VAT (15%) that it includes. */
    static JsonObject priceList(DataStore.Product product) {
        JsonObject price = new JsonObject();
        price.addProperty("RetailPriceType", "RegularSalesUnitPrice");
        price.addProperty("Price", product.price);
        price.addProperty("PriceExclTax", product.price.divide(VAT, 2, RoundingMode.HALF_UP).toPlainString());
        price.addProperty("CurrencyCode", "SAR");
        JsonArray prices = new JsonArray();
        prices.add(price);
        JsonObject priceList = new JsonObject();
        priceList.add("RetailItemCommPrice", prices);
        return priceList;
    }

    /** The item's pictures, each in sizes S1-S5 (the first is the one lists show). */
    private static JsonObject imageList(DataStore.Product product, int count, String baseUrl) {
        JsonArray images = new JsonArray();
        for (int n = 1; n <= count; n++) {
            for (int size = 1; size <= 5; size++) {
                JsonObject image = new JsonObject();
                image.addProperty("ImageUsage", "INTERNET");
                image.addProperty("ImageSize", "S" + size);
                image.addProperty("ImageType", "PICTURE SINGLE");
                image.addProperty("SortNo", String.valueOf(n));
                image.addProperty("ImageWidth", 100 * size);
                image.addProperty("ImageHeight", 100 * size);
                image.addProperty("ImageUrl", n == 1 ? SearchHandler.image(baseUrl, product)
                        : baseUrl + Bases.IMAGES + "/" + product.itemNo + "-" + n + ".png");
                images.add(image);
            }
        }
        JsonObject imageList = new JsonObject();
        imageList.add("RetailItemImage", images);
        return imageList;
    }

    /** The item with its colour (ValidDesignText) where its product's page names one. */
    static JsonObject withColour(DataStore store, JsonObject item, DataStore.Product product, String lang) {
        DataStore.ProductPage page = store.productPages.get(product.itemNo);
        if (page != null) {
            item.addProperty("ValidDesignText", "ar".equals(lang) ? page.colourAr : page.colourEn);
        }
        return item;
    }

    /** The product page (RetailItemCommunication) of one item, its documents' links on the https side. */
    JsonObject page(DataStore.Product product, String lang, Call call) {
        String baseUrl = call.baseUrl();
        DataStore.ProductPage page = store.productPages.get(product.itemNo);
        JsonObject item = SearchHandler.retailItemComm(product, lang);
        item.addProperty("ProoductNameGlobal", product.nameEn);
        item.addProperty("ProductTypeNameGlobal", SearchHandler.typeName(product, "en"));
        item.addProperty("ItemNumberOfPackages", "1");
        withColour(store, item, product, lang);

        item.add("RetailItemCommPriceList", priceList(product));

        item.add("RetailItemImageList", imageList(product, page == null ? 1 : page.imageCount, baseUrl));

        JsonArray documents = new JsonArray();
        if (page != null) {
            int sort = 1;
            for (java.util.Map.Entry<String, String> document : page.documents.entrySet()) {
                JsonObject attachment = new JsonObject();
                attachment.addProperty("AttachmentType", document.getKey());
                // The app reads the link as a path on the website's host: RetailItemCommAttachment puts
                // "https://www.shop.example" before it. "@host:port/doc/{file}" makes that
                // https://www.shop.example@host:port/doc/{file}, whose host is the server's https side
                // (the website's name only the link's user info).
                attachment.addProperty("AttachmentUrl", call.secureBaseUrl().replaceFirst("^https://", "@")
                        + Bases.DOCUMENTS + "/" + document.getValue());
                attachment.addProperty("SortNo", String.valueOf(sort++));
                documents.add(attachment);
            }
        }
        JsonObject attachments = new JsonObject();
        attachments.add("RetailItemCommAttachment_2", documents);
        item.add("RetailItemCommAttachmentList", attachments);

        List<DataStore.Product> family = family(product);
        item.addProperty("IsMoreVariants", family.size() > 1);
        if (page != null) {
            String criterion = "ar".equals(lang) ? "اللون" : "Colour";
            JsonArray values = new JsonArray();
            for (DataStore.Product member : family) {
                DataStore.ProductPage memberPage = store.productPages.get(member.itemNo);
                JsonObject ref = new JsonObject();
                ref.addProperty("ItemType", member.itemType);
                ref.addProperty("ItemNo", member.itemNo);
                ref.addProperty("ItemUrl", baseUrl + Bases.RETAIL + "/v1/catalog/sa/" + lang + "/product/"
                        + member.itemType.toLowerCase(Locale.ROOT) + "," + member.itemNo);
                // The colour's swatch on the page: the member's first picture.
                ref.add("RetailItemImageList", imageList(member, 1, baseUrl));
                JsonArray refs = new JsonArray();
                refs.add(ref);
                JsonObject refList = new JsonObject();
                refList.add("ItemRef", refs);
                JsonObject value = new JsonObject();
                value.addProperty("SelectionCriteriaValue", "ar".equals(lang) ? memberPage.colourAr : memberPage.colourEn);
                value.add("ItemRefList", refList);
                values.add(value);
            }
            JsonObject valueList = new JsonObject();
            valueList.add("GPRCommSelectionCriteraValue", values);
            JsonObject criteria = new JsonObject();
            criteria.addProperty("SelectionCriteriaCode", "COLOUR");
            criteria.addProperty("SelectionCriteriaName", criterion);
            criteria.addProperty("SortNo", "1");
            criteria.add("GPRCommSelectionCriteriaValueList", valueList);
            JsonArray criteriaArray = new JsonArray();
            criteriaArray.add(criteria);
            JsonObject criteriaList = new JsonObject();
            criteriaList.add("GPRCommSelectionCriteria", criteriaArray);
            item.add("GPRCommSelectionCriteriaList", criteriaList);

            JsonObject selection = new JsonObject();
            selection.addProperty("SelectionCriteriaCode", "COLOUR");
            selection.addProperty("SelectionCriteriaName", criterion);
            selection.addProperty("SelectionCriteriaValue", "ar".equals(lang) ? page.colourAr : page.colourEn);
            JsonArray selections = new JsonArray();
            selections.add(selection);
            JsonObject selectionList = new JsonObject();
            selectionList.add("GPRCommSelectionCriteriaSelection", selections);
            item.add("GPRCommSelectionCriteriaSelectionList", selectionList);
        }

        // What the seed does not hold (videos, sub-items, measures, hints) the page gets as empty lists.
        for (String list : new String[] {"RetailItemVideo", "RetailItemCommChild", "RetailItemCommMeasure",
            "RetailItemCommPackageMeasure", "RetailItemGoodToKnow"}) {
            JsonObject empty = new JsonObject();
            empty.add(list, new JsonArray());
            item.add(list + "List", empty);
        }

        item.add("BusinessStructure", businessStructure(store, product, lang));
        // No ratingValue, ratingCount or ratingResponse: the app fills those of an item itself from
        // the item's reviews (ProductDetailHomeFragment.setRateForRecommendation), and a card shows
        // its rating, whose tap opens those reviews, only once it has them.
        return item;
    }

    /** The business structure of an item: its product range (business) and its category (product area). */
    static JsonObject businessStructure(DataStore store, DataStore.Product product, String lang) {
        JsonObject structure = new JsonObject();
        DataStore.Category category = store.category(product.categoryId);
        for (DataStore.CatalogGroup group : store.catalogGroups) {
            if (group.kind.equals("PRODUCTS") && group.categoryIds.contains(product.categoryId)) {
                structure.addProperty("HomeFurnishingBusinessNo", group.id);
                structure.addProperty("HomeFurnishingBusinessName", "ar".equals(lang) ? group.nameAr : group.nameEn);
            }
        }
        structure.addProperty("ProductAreaNo", product.categoryId);
        structure.addProperty("ProductAreaName", category == null ? product.categoryId : SearchHandler.categoryName(category, lang));
        return structure;
    }

    /** The products of the item's variant family, in catalogue order (the item alone without one). */
    private List<DataStore.Product> family(DataStore.Product product) {
        DataStore.ProductPage page = store.productPages.get(product.itemNo);
        List<DataStore.Product> family = new ArrayList<>();
        for (DataStore.Product other : store.products()) {
            DataStore.ProductPage otherPage = store.productPages.get(other.itemNo);
            if (other == product || page != null && otherPage != null && page.family.equals(otherPage.family)) {
                family.add(other);
            }
        }
        return family;
    }

    private Reply recommendations(Call call) {
        DataStore.Product product = store.product(call.param("itemNo"));
        if (product == null) {
            return Envelope.notFound("unknown item " + call.param("itemNo"));
        }
        Set<String> wanted = new LinkedHashSet<>();
        String filter = call.query("filter");
        if (filter != null) {
            for (String kind : filter.split(",")) {
                if (!kind.trim().isEmpty()) {
                    if (!KINDS.contains(kind.trim())) {
                        throw new Call.BadRequest("unknown recommendation kind " + kind);
                    }
                    wanted.add(kind.trim());
                }
            }
        }
        if (wanted.isEmpty()) {
            wanted.addAll(KINDS);
        }
        String lang = call.param("l");
        List<DataStore.Product> family = family(product);
        JsonObject body = new JsonObject();
        for (String kind : wanted) {
            List<DataStore.Product> found = new ArrayList<>();
            for (DataStore.Product other : store.products()) {
                if (other != product && belongs(kind, product, other, family)) {
                    found.add(other);
                }
            }
            if (kind.equals("similar") || kind.equals("alternatives")) {
                found.sort(Comparator.comparing((DataStore.Product p) -> p.price.subtract(product.price).abs()));
            }
            JsonArray items = new JsonArray();
            for (DataStore.Product other : found) {
                JsonObject entry = new JsonObject();
                entry.addProperty("itemNo", other.itemNo);
                entry.addProperty("type", other.itemType);
                entry.add("retailItemComm", page(other, lang, call));
                items.add(entry);
            }
            body.add(kind.equals("series") ? "series" : kind, items);
        }
        body.addProperty("sessionId", Long.toHexString(System.nanoTime()));
        return Envelope.ok(body);
    }

    private boolean belongs(String kind, DataStore.Product product, DataStore.Product other, List<DataStore.Product> family) {
        switch (kind) {
            case "series":
                return family.contains(other);
            case "similar":
                return other.categoryId.equals(product.categoryId) && !family.contains(other);
            case "alternatives":
                for (DataStore.CatalogGroup group : store.catalogGroups) {
                    if (group.kind.equals("PRODUCTS") && group.categoryIds.contains(product.categoryId)
                            && group.categoryIds.contains(other.categoryId) && !other.categoryId.equals(product.categoryId)) {
                        return true;
                    }
                }
                return false;
            case "goesWellWith":
                for (DataStore.Combination combination : store.combinations) {
                    if (combination.items.containsKey(product.itemNo) && combination.items.containsKey(other.itemNo)) {
                        return true;
                    }
                }
                return false;
            default:
                for (DataStore.Order order : store.orders) {
                    boolean has = false;
                    boolean hasOther = false;
                    for (DataStore.OrderLine line : order.lines) {
                        has |= line.itemNo.equals(product.itemNo);
                        hasOther |= line.itemNo.equals(other.itemNo);
                    }
                    if (has && hasOther) {
                        return true;
                    }
                }
                return false;
        }
    }

    private Reply reviews(Call call) {
        String itemNo = call.param("itemNo");
        DataStore.Product product = store.product(itemNo);
        if (product == null) {
            return Envelope.notFound("unknown item " + itemNo);
        }
        List<DataStore.Review> found = new ArrayList<>();
        for (DataStore.Review review : store.reviews) {
            if (review.itemNo.equals(itemNo)) {
                found.add(review);
            }
        }
        String sort = call.query("sort") == null || call.query("sort").isEmpty() ? "MOST_RECENT" : call.query("sort");
        Comparator<DataStore.Review> byDate = Comparator.comparing((DataStore.Review r) -> r.date);
        switch (sort) {
            case "MOST_RECENT":
                found.sort(byDate.reversed());
                break;
            case "OLDEST":
                found.sort(byDate);
                break;
            case "MOST_HELPFUL":
                found.sort(Comparator.comparingInt((DataStore.Review r) -> -r.helpful).thenComparing(byDate.reversed()));
                break;
            case "HIGHEST_TO_LOWEST_RATING":
                found.sort(Comparator.comparingInt((DataStore.Review r) -> -r.stars).thenComparing(byDate.reversed()));
                break;
            case "LOWEST_TO_HIGHEST_RATING":
                found.sort(Comparator.comparingInt((DataStore.Review r) -> r.stars).thenComparing(byDate.reversed()));
                break;
            default:
                throw new Call.BadRequest("unknown sort " + sort);
        }
        int offset = Math.max(0, intQuery(call, "offset", 0));
        int limit = Math.max(1, intQuery(call, "limit", 10));
        int stars = 0;
        for (DataStore.Review review : found) {
            stars += review.stars;
        }
        JsonArray reviews = new JsonArray();
        for (DataStore.Review review : found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + limit))) {
            JsonObject entry = new JsonObject();
            entry.addProperty("id", review.id);
            entry.addProperty("itemNo", review.itemNo);
            entry.addProperty("contentLocale", call.param("l") + "_" + call.param("r").toUpperCase(Locale.ROOT));
            entry.addProperty("isFeatured", false);
            entry.addProperty("isRecommended", review.stars >= 4);
            entry.addProperty("latestModificationDatetime", review.date + "T00:00:00Z");
            entry.addProperty("submissionDatetime", review.date + "T00:00:00Z");
            entry.addProperty("negativeFeedbacksCount", 0);
            entry.addProperty("positiveFeedbacksCount", review.helpful);
            entry.add("primaryRating", primary(review.stars));
            entry.add("responses", new JsonArray());
            entry.addProperty("reviewText", review.text);
            entry.addProperty("reviewTitle", review.title);
            entry.addProperty("reviewerDisplayName", review.nickname);
            entry.addProperty("reviewerNickname", review.nickname);
            entry.add("secondaryRatings", unrated());
            reviews.add(entry);
        }
        JsonObject statistics = new JsonObject();
        statistics.add("primaryRating", primary(found.isEmpty() ? 0 : Math.round(stars * 10f / found.size()) / 10f));
        statistics.addProperty("totalReviewCount", found.size());
        statistics.add("secondaryRatings", unrated());
        JsonObject pagination = new JsonObject();
        pagination.addProperty("limit", limit);
        pagination.addProperty("offset", offset);
        JsonObject about = new JsonObject();
        about.addProperty("itemNo", itemNo);
        about.addProperty("productType", "SPR".equals(product.itemType));
        JsonObject body = new JsonObject();
        body.add("product", about);
        body.add("reviews", reviews);
        body.add("reviewStatistics", statistics);
        body.add("pagination", pagination);
        return Envelope.ok(body);
    }

    private static JsonObject primary(float value) {
        JsonObject rating = new JsonObject();
        rating.addProperty("ratingValue", value);
        return rating;
    }

    /** The secondary ratings, which the seed does not hold: each present, none rated. */
    private static JsonObject unrated() {
        JsonObject ratings = new JsonObject();
        for (String name : SECONDARY) {
            JsonObject data = new JsonObject();
            data.add("label", null);
            data.addProperty("ratingValue", 0);
            ratings.add(name, data);
        }
        return ratings;
    }

    private Reply photos(Call call) {
        String kind = call.param("kind");
        String value = call.param("value");
        if (!kind.equals("album") && !kind.equals("product")) {
            return Envelope.notFound("unknown photo list " + kind);
        }
        List<DataStore.Photo> found = new ArrayList<>();
        for (DataStore.Photo photo : store.photos) {
            if (kind.equals("album") ? photo.album.equals(value) : photo.taggedItemNos.contains(value)) {
                found.add(photo);
            }
        }
        found.sort(Comparator.comparing((DataStore.Photo p) -> p.createdOn).reversed());
        // The app sends the index of the page's first photo (0, 10, 20, ...) as pageIndex.
        int pageSize = Math.max(1, intQuery(call, "pageSize", 10));
        int from = Math.min(found.size(), Math.max(0, intQuery(call, "pageIndex", 0)));
        JsonArray medias = new JsonArray();
        int order = from;
        for (DataStore.Photo photo : found.subList(from, Math.min(found.size(), from + pageSize))) {
            JsonObject media = new JsonObject();
            media.addProperty("createdOn", photo.createdOn);
            media.addProperty("mediaId", photo.id);
            media.addProperty("mediaType", "IMAGE");
            // Without a scheme, as a photo service's links are: the app puts "https:" before them
            // (the server's https side).
            media.addProperty("mediaUrl", call.secureBaseUrl().replaceFirst("^https:", "") + Bases.IMAGES + "/ugc/" + photo.id + ".png");
            media.addProperty("orderBy", String.valueOf(++order));
            media.addProperty("provider", "customer");
            JsonArray tagged = new JsonArray();
            for (String itemNo : photo.taggedItemNos) {
                DataStore.Product product = store.product(itemNo);
                JsonObject tag = new JsonObject();
                tag.addProperty("productId", itemNo);
                tag.addProperty("productType", product == null ? "ART" : product.itemType);
                tagged.add(tag);
            }
            media.add("taggedProducts", tagged);
            media.addProperty("userName", photo.userName);
            medias.add(media);
        }
        JsonObject status = new JsonObject();
        status.addProperty("code", 200);
        status.addProperty("message", found.size() + " photos");
        JsonObject pagination = new JsonObject();
        pagination.addProperty("limit", pageSize);
        pagination.addProperty("offset", from);
        JsonObject body = new JsonObject();
        body.add("medias", medias);
        body.addProperty("mediaCount", found.size());
        body.add("status", status);
        body.add("pagination", pagination);
        return Envelope.ok(body);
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
}
