/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * HomeHandler: the splash text and the home screen, built from the catalogue in DataStore.
 * The app builds these two URLs in app.api.ApiRequests, which is missing from its code, so the
 * paths are this server's choice, in the layout of the app's other retail calls
 * ({retailBackendUri}/v1/<area>/<retail code>/<language>); the rewritten ApiRequests must build
 * exactly these:
 *
 *   GET {retailBackendUri}/v1/splashscreen/{r}/{l}              SplashScreenResponse
 *       (ApiRequests.getSplashScreenData())
 *   GET {retailBackendUri}/v1/homescreen/{r}/{l}[?version=<v>]  BaseContainer
 *       (ApiRequests.getHomeScreenData(version); ShoppingApi.getHomeScreenData(url, version))
 *
 * with retailBackendUri = http://<host>/retail. Both answers carry a "version" that follows
 * their content. The home answer is 304 with no body when the version asked for is the current
 * one (the app then keeps its cached home screen). The home screen has a "banner" of the
 * categories (each opens ikeasa://plp?categoryId=<id>) and a "productCard" of the products
 * (each opens ikeasa://pip?productId=<itemNo>; the app loads their details through
 * {retailBackendUri}/v1/catalog/{cc}/{l}/products/{TYPE,NO;...}, served by the catalogue part),
 * then the top sellers, the campaigns and the sale offer (HomeScanHandler), and the week's offer
 * while DataStore.weekOffer names products (a "productCard" with isOffer).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

final class HomeHandler {

    private final DataStore store;

    HomeHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.RETAIL + "/v1/splashscreen/{r}/{l}", this::splash);
        router.get(Bases.RETAIL + "/v1/homescreen/{r}/{l}", this::home);
    }

    /** The country and language of the path, or the 404 that says which one is unknown. */
    private Object locale(Call call) {
        DataStore.Country country = store.country(call.param("r"));
        if (country == null) {
            return Envelope.notFound("unknown country " + call.param("r"));
        }
        if (country.language(call.param("l")) == null) {
            return Envelope.notFound("country " + country.code + " has no language " + call.param("l"));
        }
        return country;
    }

    private Reply splash(Call call) {
        Object found = locale(call);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        String base = call.baseUrl();
        JsonObject body = new JsonObject();
        body.addProperty("splashTxtEn", store.splashText.getOrDefault("en", ""));
        body.addProperty("splashTxtAr", store.splashText.getOrDefault("ar", ""));
        body.addProperty("splashBgImgUrlEn", base + Bases.IMAGES + "/splash/en.png");
        body.addProperty("splashBgImgUrlAr", base + Bases.IMAGES + "/splash/ar.png");
        body.addProperty("version", versionOf(body));
        return Envelope.ok(body);
    }

    private Reply home(Call call) {
        Object found = locale(call);
        if (found instanceof Reply) {
            return (Reply) found;
        }
        DataStore.Country country = (DataStore.Country) found;
        String base = call.baseUrl();

        JsonArray components = new JsonArray();
        components.add(categoryBanner(base, 1));
        components.add(productCard(base, 2));
        components.add(HomeScanHandler.topSellerCard(3, 4));
        if (!store.campaigns.isEmpty()) {
            components.add(HomeScanHandler.campaignBanner(store, base, 4));
        }
        if (!store.saleLists.isEmpty()) {
            components.add(HomeScanHandler.saleOffer(store, base, 5));
        }
        if (!store.weekOffer.isEmpty()) {
            components.add(weekOffer(base, 6));
        }
        JsonObject body = new JsonObject();
        body.add("homeScreenComponentList", components);
        String version = versionOf(body);
        if (version.equals(call.query("version"))) {
            return Reply.empty(304);
        }
        body.addProperty("id", country.code + "-home");
        body.addProperty("version", version);
        return Envelope.ok(body);
    }

    private JsonObject categoryBanner(String base, int sortOrder) {
        JsonArray children = new JsonArray();
        int order = 0;
        for (DataStore.Category category : store.categories()) {
            String action = "ikeasa://plp?categoryId=" + category.id;
            String image = base + Bases.IMAGES + "/categories/" + category.id + ".png";
            children.add(child(action, category.nameEn, category.nameAr, image, "category", null, null, ++order));
        }
        JsonObject component = component("banner", "large", "Shop by room", "تسوق حسب الغرفة", children, sortOrder);
        component.addProperty("productCount", String.valueOf(children.size()));
        return component;
    }

    private JsonObject productCard(String base, int sortOrder) {
        JsonArray children = new JsonArray();
        int order = 0;
        for (DataStore.Product product : store.products()) {
            String action = "ikeasa://pip?productId=" + product.itemNo;
            String image = base + Bases.IMAGES + "/products/" + product.itemNo + ".png";
            children.add(child(action, product.nameEn, product.nameAr, image, "product",
                    product.itemNo, product.itemType, ++order));
        }
        JsonObject component = component("productCard", "medium", "Popular right now", "الأكثر رواجاً", children, sortOrder);
        component.addProperty("productCount", String.valueOf(children.size()));
        return component;
    }

    /**
     * The week's offer (DataStore.weekOffer): a product card marked as an offer, which the app shows
     * as a card that opens to the products' cards (their details asked for by item number).
     */
    private JsonObject weekOffer(String base, int sortOrder) {
        JsonArray children = new JsonArray();
        int order = 0;
        for (String itemNo : store.weekOffer) {
            DataStore.Product product = store.product(itemNo);
            if (product == null) {
                continue;
            }
            String image = base + Bases.IMAGES + "/products/" + product.itemNo + ".png";
            children.add(child("ikeasa://pip?productId=" + product.itemNo, product.nameEn, product.nameAr, image,
                    "product", product.itemNo, product.itemType, ++order));
        }
        JsonObject component = component("productCard", "medium", "This week's offer", "عرض هذا الأسبوع", children, sortOrder);
        component.addProperty("productCount", String.valueOf(children.size()));
        component.addProperty("isOffer", true);
        return component;
    }

    /** A HomeScreenComponent with every field the app's Kotlin model holds as non-null. */
    static JsonObject component(String type, String size, String titleEn, String titleAr,
                                        JsonArray children, int sortOrder) {
        JsonObject json = new JsonObject();
        json.addProperty("type", type);
        json.addProperty("size", size);
        json.addProperty("titleEn", titleEn);
        json.addProperty("titleAr", titleAr);
        json.addProperty("descriptionEn", "");
        json.addProperty("descriptionAr", "");
        json.add("childComponents", children);
        json.add("platforms", platforms());
        json.addProperty("showBackground", false);
        json.addProperty("showTitleInBold", true);
        json.addProperty("sortOrder", sortOrder);
        json.addProperty("visibility", true);
        json.addProperty("showSeeMore", false);
        json.add("seeMoreAction", JsonNull.INSTANCE);
        json.addProperty("isDynamic", false);
        json.addProperty("action", "");
        json.addProperty("actionAr", "");
        json.add("mRetailItemComProductList", new JsonArray());
        json.add("mRetailItemComPopularProductList", new JsonArray());
        json.addProperty("mLastSavedPosition", 0);
        json.addProperty("isOffer", false);
        json.addProperty("showTimerBeforeDays", 0);
        json.addProperty("backgroundColor", "#FFFFFF");
        json.addProperty("textColor", "#111111");
        return json;
    }

    static JsonObject child(String action, String titleEn, String titleAr, String image, String type,
                                    String itemNo, String itemType, int sortOrder) {
        JsonObject json = new JsonObject();
        json.addProperty("action", action);
        json.addProperty("actionAR", action);
        json.addProperty("titleEn", titleEn);
        json.addProperty("titleAr", titleAr);
        json.addProperty("descriptionEn", "");
        json.addProperty("descriptionAr", "");
        json.addProperty("imageUrlEn", image);
        json.addProperty("imageUrlAr", image);
        json.add("navLink", new JsonArray());
        json.add("platforms", platforms());
        json.addProperty("showTitleInBold", false);
        json.addProperty("showTitleInMainComponent", true);
        json.addProperty("type", type);
        json.addProperty("itemNo", itemNo);
        json.addProperty("itemType", itemType);
        json.addProperty("overlayTitlePosition", "bottom");
        json.addProperty("showTitleOverlayOnImage", false);
        json.addProperty("sortOrder", sortOrder);
        return json;
    }

    private static JsonArray platforms() {
        JsonArray platforms = new JsonArray();
        platforms.add("Android");
        platforms.add("iOS");
        return platforms;
    }

    /** A short version string that changes whenever the content changes. */
    private static String versionOf(JsonObject content) {
        return Integer.toHexString(content.toString().hashCode());
    }
}
