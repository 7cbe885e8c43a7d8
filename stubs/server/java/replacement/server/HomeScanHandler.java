/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * HomeScanHandler: the home screen's dynamic product cards (part P5), built from the catalogue,
 * the orders and the marked product lists of DataStore.
 *
 *   GET {retailBackendUri}/v1/{r}/{l}/popularitems?type=<list>&count=<n>   PopularProductResponse
 *       (app.api.RecommendationRepository.getPopularProductData; HomeApi.getPopularProductData)
 *       {popular: [{itemNo, type, retailItemComm}]} (retailItemComm: the item as its product page has
 *       it), at most n entries:
 *       type top_seller: the items by quantity ordered over all orders (most first; ties by
 *       catalogue order); any other type: the items of DataStore.productLists under that name.
 *       An unknown type is 404; a count that is no positive number is 400.
 *   GET {retailBackendUri}/v1/campaigns/{r}/{l}/store/{storeId}          CampaignResponse
 *       (ApiRequestFactory.getAllCampaigns; CampaignCache) {CampaignList: {Campaign: [...]}}:
 *       the campaigns of DataStore.campaigns with links to their categories; unknown store 404.
 *
 * The home screen (HomeHandler) shows these lists through a dynamic product card whose action is
 * ikeasa://plp?recommendationType=<list> (topSellerCard), the campaigns of DataStore.campaigns
 * through a banner whose children open ikeasa://campaignList with their links (campaignBanner), and
 * the lists of DataStore.saleLists through its sale offer, whose children open them (saleOffer).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeScanHandler {

    static final String TOP_SELLER = "top_seller";

    private final DataStore store;
    private final CatalogHandler catalog;

    HomeScanHandler(DataStore store) {
        this.store = store;
        this.catalog = new CatalogHandler(store);
    }

    void register(Router router) {
        router.get(Bases.RETAIL + "/v1/{r}/{l}/popularitems", this::popular);
        router.get(Bases.RETAIL + "/v1/campaigns/{r}/{l}/store/{storeId}", this::storeCampaigns);
    }

    /** The campaigns of DataStore.campaigns, in a store of the country (CampaignResponse). */
    private Reply storeCampaigns(Call call) {
        DataStore.Country country = store.country(call.param("r"));
        if (country == null) {
            return Envelope.notFound("unknown country " + call.param("r"));
        }
        boolean known = false;
        for (DataStore.StoreInfo info : country.stores) {
            known |= info.storeNo.equals(call.param("storeId"));
        }
        if (!known) {
            return Envelope.notFound("no store " + call.param("storeId") + " in " + country.code);
        }
        boolean arabic = "ar".equals(call.param("l"));
        JsonArray campaigns = new JsonArray();
        for (DataStore.Campaign campaign : store.campaigns) {
            JsonArray links = new JsonArray();
            for (String categoryId : campaign.categoryIds) {
                DataStore.Category category = store.category(categoryId);
                if (category != null) {
                    JsonObject link = new JsonObject();
                    link.addProperty("ButtonTitle", arabic ? category.nameAr : category.nameEn);
                    link.addProperty("Deeplink", "ikeasa://plp?categoryId=" + category.id);
                    links.add(link);
                }
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("CampaignId", campaign.id);
            entry.addProperty("MainHeadline", arabic ? campaign.titleAr : campaign.titleEn);
            entry.addProperty("ShortBodyText", arabic ? campaign.titleAr : campaign.titleEn);
            entry.addProperty("ImageUrl", call.baseUrl() + Bases.IMAGES + "/campaigns/" + campaign.id + ".png");
            entry.addProperty("CampaignType", "STORE");
            entry.add("NavLink", links);
            campaigns.add(entry);
        }
        JsonObject list = new JsonObject();
        list.add("Campaign", campaigns);
        JsonObject body = new JsonObject();
        body.add("CampaignList", list);
        return Envelope.ok(body);
    }

    private Reply popular(Call call) {
        if (store.country(call.param("r")) == null) {
            return Envelope.notFound("unknown country " + call.param("r"));
        }
        String type = call.query("type");
        int count;
        try {
            count = Integer.parseInt(String.valueOf(call.query("count")).trim());
        } catch (NumberFormatException e) {
            throw new Call.BadRequest("count is no number: " + call.query("count"));
        }
        if (count <= 0) {
            throw new Call.BadRequest("count must be positive: " + count);
        }
        List<String> items = productList(store, type);
        if (items == null) {
            return Envelope.notFound("unknown product list " + type);
        }
        String lang = call.param("l");
        JsonArray popular = new JsonArray();
        for (String itemNo : items) {
            DataStore.Product product = store.product(itemNo);
            if (product == null || popular.size() >= count) {
                continue;
            }
            JsonObject entry = new JsonObject();
            entry.addProperty("itemNo", product.itemNo);
            entry.addProperty("type", product.itemType);
            entry.add("retailItemComm", catalog.page(product, lang, call));
            popular.add(entry);
        }
        JsonObject body = new JsonObject();
        body.add("popular", popular);
        return Envelope.ok(body);
    }

    /**
     * The item numbers of the product list of that name: top_seller by quantity ordered, any other
     * one of DataStore.productLists; null for an unknown list.
     */
    static List<String> productList(DataStore store, String type) {
        if (TOP_SELLER.equals(type)) {
            return topSellers(store);
        }
        return type == null ? null : store.productLists.get(type);
    }

    /** Item numbers by quantity ordered, most first; ties keep catalogue order. */
    private static List<String> topSellers(DataStore store) {
        Map<String, Integer> sold = new LinkedHashMap<>();
        for (DataStore.Product product : store.products()) {
            sold.put(product.itemNo, 0);
        }
        for (DataStore.Order order : store.orders) {
            for (DataStore.OrderLine line : order.lines) {
                sold.computeIfPresent(line.itemNo, (k, v) -> v + line.quantity);
            }
        }
        List<String> items = new ArrayList<>();
        sold.entrySet().stream()
                .filter(e -> e.getValue() > 0)
                .sorted((a, b) -> Integer.compare(b.getValue(), a.getValue()))
                .forEach(e -> items.add(e.getKey()));
        return items;
    }

    /** A dynamic product card of the top sellers (the app asks popularitems for its products). */
    static JsonObject topSellerCard(int sortOrder, int productCount) {
        JsonObject card = HomeHandler.component("productCard", "medium", "Top sellers", "الأكثر مبيعاً",
                new JsonArray(), sortOrder);
        card.addProperty("isDynamic", true);
        card.addProperty("action", "ikeasa://plp?recommendationType=" + TOP_SELLER);
        card.addProperty("actionAr", "ikeasa://plp?recommendationType=" + TOP_SELLER);
        card.addProperty("productCount", String.valueOf(productCount));
        return card;
    }

    /**
     * The sale offer while a sale runs (a "full" banner, which the app shows as a grid over the
     * home screen's other sections): one offer for each list of DataStore.saleLists that holds a
     * product, opening that list (ikeasa://plp?apiType=<list>), with the picture of its first product.
     */
    static JsonObject saleOffer(DataStore store, String base, int sortOrder) {
        JsonArray children = new JsonArray();
        int order = 0;
        for (String[] list : store.saleLists) {
            List<String> items = productList(store, list[0]);
            if (items == null || items.isEmpty()) {
                continue;
            }
            String image = base + Bases.IMAGES + "/products/" + items.get(0) + ".png";
            children.add(HomeHandler.child("ikeasa://plp?apiType=" + list[0], list[1], list[2], image,
                    "offer", null, null, ++order));
        }
        JsonObject banner = HomeHandler.component("banner", "full", "Offers", "العروض", children, sortOrder);
        banner.addProperty("productCount", String.valueOf(children.size()));
        return banner;
    }

    /** A banner of the campaigns: each opens the campaign screen with links to its categories. */
    static JsonObject campaignBanner(DataStore store, String base, int sortOrder) {
        JsonArray children = new JsonArray();
        int order = 0;
        for (DataStore.Campaign campaign : store.campaigns) {
            JsonArray links = new JsonArray();
            for (String categoryId : campaign.categoryIds) {
                DataStore.Category category = store.category(categoryId);
                if (category == null) {
                    continue;
                }
                String image = base + Bases.IMAGES + "/categories/" + category.id + ".png";
                JsonObject link = new JsonObject();
                link.addProperty("action", "ikeasa://plp?categoryId=" + category.id);
                link.addProperty("titleEn", category.nameEn);
                link.addProperty("titleAr", category.nameAr);
                link.addProperty("imageUrlEn", image);
                link.addProperty("imageUrlAr", image);
                link.addProperty("descriptionEn", "");
                link.addProperty("descriptionAr", "");
                links.add(link);
            }
            String image = base + Bases.IMAGES + "/campaigns/" + campaign.id + ".png";
            JsonObject child = HomeHandler.child("ikeasa://campaignList?id=" + campaign.id, campaign.titleEn,
                    campaign.titleAr, image, "campaign", null, null, ++order);
            child.addProperty("actionAR", "ikeasa://campaignList?id=" + campaign.id);
            child.add("navLink", links);
            children.add(child);
        }
        JsonObject banner = HomeHandler.component("banner", "large", "Campaigns", "الحملات", children, sortOrder);
        banner.addProperty("productCount", String.valueOf(children.size()));
        return banner;
    }
}
