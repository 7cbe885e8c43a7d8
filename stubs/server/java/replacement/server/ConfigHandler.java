/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * ConfigHandler: the start-up configuration.
 *
 *   GET /config?code=<configCode>                 Config (ApiRequestFactory.getConfigRequest,
 *   GET /config/v<n>/<country>/<env>?code=...      parsed as base.config.model.Config): every
 *                                                 country, or the one the path names
 *   GET /retail/v1/configuration/{r}/{l}/killswitch   KillSwitchConfig of country r, language l
 *   GET /p1/config/appupgradesetting              ForceUpdate (MCommerceService.needForceUpgrade)
 *
 * The config's "configuration" key/value list points every base-URL key at this server, built
 * from the Host header of the request (see Bases), so the app follows the address it reached
 * the config on. Country and language names follow the languageCode header (en when absent).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class ConfigHandler {

    private final DataStore store;

    ConfigHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.get(Bases.CONFIG, this::config);
        router.get(Bases.CONFIG + "/**", this::config);
        router.get(Bases.RETAIL + "/v1/configuration/{r}/{l}/killswitch", this::killSwitch);
        router.get(Bases.PHASE1 + "/config/appupgradesetting", this::appUpgradeSetting);
    }

    /** The base-URL keys of the config, pointing at this server as the caller reached it. */
    static Map<String, String> baseUrls(String base) {
        Map<String, String> urls = new LinkedHashMap<>();
        urls.put("retailBackendUri", base + Bases.RETAIL);
        urls.put("middleWareBackendUri", base + Bases.MIDDLEWARE);
        urls.put("phase1MiddlewareURL", base + Bases.PHASE1);
        urls.put("userMiddlewareURL", base + Bases.USER);
        urls.put("checkoutServiceURI", base + Bases.CHECKOUT);
        urls.put("logicAppURL", base + Bases.LOGIC);
        urls.put("awsPushURL", base + Bases.PUSH);
        urls.put("ipDetails", base + Bases.IP_DETAILS);
        urls.put("payfortURLForPaymentAPI", base + Bases.PAYFORT);
        urls.put("imageURLPrefix", base + Bases.IMAGES);
        return urls;
    }

    private Reply config(Call call) {
        String code = call.query("code");
        if (code == null || code.trim().isEmpty() || "null".equals(code)) {
            return Envelope.badRequest("the config code (query parameter code) is missing");
        }
        List<DataStore.Country> countries;
        String rest = call.param("**");
        if (rest == null || rest.isEmpty()) {
            countries = store.countries();
        } else {
            String[] parts = rest.split("/");
            DataStore.Country country = parts.length >= 2 && parts[0].matches("v\\d+")
                    ? store.country(parts[1]) : null;
            if (country == null) {
                return Envelope.notFound("no config at " + call.path());
            }
            countries = List.of(country);
        }
        String language = "ar".equalsIgnoreCase(call.header("languageCode")) ? "ar" : "en";
        String base = call.baseUrl();
        JsonArray list = new JsonArray();
        for (DataStore.Country country : countries) {
            list.add(countryJson(country, language, base));
        }
        JsonObject body = new JsonObject();
        body.add("country", list);
        return Envelope.ok(body);
    }

    private JsonObject countryJson(DataStore.Country country, String language, String base) {
        JsonObject json = new JsonObject();
        json.addProperty("countryname", "ar".equals(language) ? country.nameAr : country.nameEn);
        json.addProperty("countrycode", country.code);
        json.addProperty("storeId", 0);

        Map<String, String> settings = new LinkedHashMap<>(baseUrls(base));
        settings.putAll(new java.util.TreeMap<>(country.settings));
        json.add("configuration", keyValues(settings));

        JsonArray languages = new JsonArray();
        int id = 0;
        for (DataStore.Language lang : country.languages) {
            languages.add(languageJson(country, lang, ++id));
        }
        JsonObject languagesJson = new JsonObject();
        languagesJson.add("language", languages);
        json.add("languages", languagesJson);
        // The country is one region: no sub-regions (the app reads the block without a null check).
        JsonObject regions = new JsonObject();
        regions.add("region", new JsonArray());
        json.add("regions", regions);

        // The CountryInfo flags the app reads when a country is chosen.
        json.addProperty("barcodeEnabled", true);
        json.addProperty("loginEnabled", true);
        json.addProperty("wifiEnabled", false);
        json.addProperty("enablePrf", false);
        json.addProperty("mCommerceLink", true);
        json.addProperty("isNWP", false);
        json.addProperty("autoLogin", false);
        json.addProperty("localPrice", true);
        json.addProperty("memberCard", false);
        json.addProperty("familyCardDisabled", true);
        json.addProperty("showVATInformation", true);
        json.addProperty("formerPriceCrossOutNLP", false);
        json.addProperty("formerPriceCrossOutTRO", false);
        json.addProperty("metric", true);
        json.addProperty("metricStoreDistance", true);
        return json;
    }

    private static JsonObject languageJson(DataStore.Country country, DataStore.Language lang, int id) {
        JsonObject json = new JsonObject();
        json.addProperty("id", id);
        json.addProperty("name", lang.name);
        json.addProperty("value", lang.code);
        json.addProperty("isRTL", lang.rtl);
        json.addProperty("dateFormat", lang.dateFormat);
        json.addProperty("calendar", "G");
        json.addProperty("userNamePresentation", "FN,LN");

        JsonObject currency = new JsonObject();
        currency.addProperty("code", country.currencyCode);
        currency.addProperty("symbol", lang.currencySymbol);
        currency.addProperty("decimalSymbol", ".");
        currency.addProperty("digitGroupSymbol", ",");
        currency.addProperty("integerSymbol", "");
        currency.addProperty("nbrFractionDigits", 2);
        currency.addProperty("showFractionDigitsOnInteger", true);
        currency.addProperty("positiveFormat", lang.positiveFormat);
        currency.addProperty("negativeFormat", "-" + lang.positiveFormat);
        json.add("currency", currency);

        json.add("configuration", keyValues(new java.util.TreeMap<>(lang.settings)));
        JsonArray pages = new JsonArray();
        for (Map.Entry<String, String> page : new java.util.TreeMap<>(lang.pages).entrySet()) {
            JsonObject url = new JsonObject();
            url.addProperty("type", page.getKey());
            url.addProperty("value", page.getValue());
            pages.add(url);
        }
        JsonObject urls = new JsonObject();
        urls.add("url", pages);
        json.add("urls", urls);
        if (lang.passwordRecovery != null) {
            json.addProperty("recoverPassword", lang.passwordRecovery);
        }
        if (lang.shareLink != null) {
            JsonObject share = new JsonObject();
            share.addProperty("status", true);
            share.addProperty("link", lang.shareLink);
            json.add("share", share);
        }
        return json;
    }

    private static JsonArray keyValues(Map<String, String> settings) {
        JsonArray list = new JsonArray();
        for (Map.Entry<String, String> entry : settings.entrySet()) {
            JsonObject pair = new JsonObject();
            pair.addProperty("key", entry.getKey());
            pair.addProperty("value", entry.getValue());
            list.add(pair);
        }
        return list;
    }

    private Reply killSwitch(Call call) {
        DataStore.Country country = store.country(call.param("r"));
        if (country == null) {
            return Envelope.notFound("unknown country " + call.param("r"));
        }
        DataStore.Language language = country.language(call.param("l"));
        if (language == null) {
            return Envelope.notFound("country " + country.code + " has no language " + call.param("l"));
        }
        DataStore.KillSwitch ks = country.killSwitch;
        JsonObject body = new JsonObject();
        body.addProperty("showCampaigns", ks.showCampaigns);
        body.addProperty("storeNavigation", ks.storeNavigation);
        body.addProperty("syncShoppingBag", ks.syncShoppingBag);
        body.addProperty("doLogout", ks.doLogout);
        body.addProperty("performStockCheck", ks.performStockCheck);
        body.addProperty("showStore", ks.showStore);
        body.addProperty("rollBackToPhaseOneCheckout", ks.rollBackToPhaseOneCheckout);

        JsonObject catalogCache = new JsonObject();
        catalogCache.addProperty("clearCatalog", ks.clearCatalog);
        body.add("catalogCache", catalogCache);

        JsonObject alert = new JsonObject();
        String message = ks.alertMessage.get(language.code);
        alert.addProperty("status", ks.alertOn && message != null);
        alert.addProperty("version", ks.alertVersion);
        JsonArray details = new JsonArray();
        if (message != null) {
            JsonObject detail = new JsonObject();
            detail.addProperty("platform", "android");
            detail.addProperty("title", ks.alertTitle.getOrDefault(language.code, ""));
            detail.addProperty("message", message);
            details.add(detail);
        }
        alert.add("alertdetails", details);
        body.add("alert", alert);

        String bannerText = ks.pipBannerText.get(language.code);
        if (bannerText != null) {
            JsonObject banner = new JsonObject();
            banner.addProperty("Text", bannerText);
            banner.addProperty("Link", "");
            banner.addProperty("Logo", "");
            banner.addProperty("actionText", "");
            body.add("PipBanner", banner);
        }
        return Envelope.ok(body);
    }

    /**
     * The app asks for an upgrade when its version code is below both androidCurrentVerCode and
     * androidMinVerCode, so the current code is never reported below the minimum. forceUpgrade
     * tells whether the calling build (header app-build-no) is below the minimum.
     */
    private Reply appUpgradeSetting(Call call) {
        int min = Settings.minVersionCode();
        JsonObject body = new JsonObject();
        body.addProperty("androidMinVerCode", String.valueOf(min));
        body.addProperty("androidCurrentVerCode", String.valueOf(Settings.currentVersionCode()));
        boolean below = false;
        String build = call.header("app-build-no");
        if (build != null) {
            try {
                below = Integer.parseInt(build.trim()) < min;
            } catch (NumberFormatException notANumber) {
                below = false;
            }
        }
        body.addProperty("forceUpgrade", below);
        return Envelope.ok(body);
    }
}
