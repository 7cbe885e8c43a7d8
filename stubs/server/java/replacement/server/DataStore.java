/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * DataStore: the one in-memory store that every handler shares: the countries with their
 * languages, currency, settings, kill switches and stores, and a small catalogue of categories
 * and products. It starts from a small seed (one country, Saudi Arabia "sa", in English and
 * Arabic) and lives as long as the server. Each later part adds its own data here (carts,
 * users, orders, ...). Tests may change it through the public members.
 */
package replacement.server;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DataStore {

    /** A language of a country: code (the app's "value"), name, direction, date format. */
    public static final class Language {
        public final String code;
        public final String name;
        public final boolean rtl;
        public final String dateFormat;
        /** Currency symbol and format in this language; the code is the country's. */
        public final String currencySymbol;
        public final String positiveFormat;
        /** Key/value settings that hold for this language only (they win over the country's). */
        public final Map<String, String> settings = new ConcurrentHashMap<>();

        public Language(String code, String name, boolean rtl, String dateFormat,
                        String currencySymbol, String positiveFormat) {
            this.code = code;
            this.name = name;
            this.rtl = rtl;
            this.dateFormat = dateFormat;
            this.currencySymbol = currencySymbol;
            this.positiveFormat = positiveFormat;
        }
    }

    /** The kill-switch answer of a country (KillSwitchConfig); every flag may be flipped. */
    public static final class KillSwitch {
        public volatile boolean showCampaigns = true;
        public volatile boolean storeNavigation = false;
        public volatile boolean syncShoppingBag = true;
        /** Read by the app as "login allowed": false blocks login and logs users out. */
        public volatile boolean doLogout = true;
        public volatile boolean performStockCheck = true;
        public volatile boolean showStore = true;
        public volatile boolean rollBackToPhaseOneCheckout = false;
        public volatile boolean clearCatalog = false;
        /** The alert dialog: shown when on; a new version makes the app show it again. */
        public volatile boolean alertOn = false;
        public volatile String alertVersion = "1";
        /** Per language code: alert title and message. */
        public final Map<String, String> alertTitle = new ConcurrentHashMap<>();
        public final Map<String, String> alertMessage = new ConcurrentHashMap<>();
        /** Per language code: the banner text on product pages; none when absent. */
        public final Map<String, String> pipBannerText = new ConcurrentHashMap<>();
    }

    /** A physical store of a country. */
    public static final class StoreInfo {
        public final String storeNo;
        public final String nameEn;
        public final String nameAr;
        public final String city;
        public final String street;
        public final String zipCode;
        public final String lat;
        public final String lng;
        public final String opens;
        public final String closes;
        /** Days (lower-case English names) on which the store is closed each week. */
        public final List<String> closedDays = new CopyOnWriteArrayList<>();

        public StoreInfo(String storeNo, String nameEn, String nameAr, String city, String street,
                         String zipCode, String lat, String lng, String opens, String closes) {
            this.storeNo = storeNo;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.city = city;
            this.street = street;
            this.zipCode = zipCode;
            this.lat = lat;
            this.lng = lng;
            this.opens = opens;
            this.closes = closes;
        }

        public String name(String language) {
            return "ar".equals(language) ? nameAr : nameEn;
        }
    }

    /** A country with everything the config, kill-switch and store answers need. */
    public static final class Country {
        public final String code;
        public final String nameEn;
        public final String nameAr;
        public final String currencyCode;
        public final List<Language> languages = new CopyOnWriteArrayList<>();
        /** Key/value settings of the country (flags, counts, texts); base URLs are added per request. */
        public final Map<String, String> settings = new ConcurrentHashMap<>();
        public final KillSwitch killSwitch = new KillSwitch();
        public final List<StoreInfo> stores = new CopyOnWriteArrayList<>();

        public Country(String code, String nameEn, String nameAr, String currencyCode) {
            this.code = code;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.currencyCode = currencyCode;
        }

        public Language language(String languageCode) {
            for (Language language : languages) {
                if (language.code.equalsIgnoreCase(languageCode)) {
                    return language;
                }
            }
            return null;
        }
    }

    /** A catalogue category. */
    public static final class Category {
        public final String id;
        public final String nameEn;
        public final String nameAr;

        public Category(String id, String nameEn, String nameAr) {
            this.id = id;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
        }
    }

    /** A catalogue product: item number and type (ART or SPR), names, price in SAR, category. */
    public static final class Product {
        public final String itemNo;
        public final String itemType;
        public final String nameEn;
        public final String nameAr;
        public final String descriptionEn;
        public final String descriptionAr;
        public final BigDecimal price;
        public final String categoryId;

        public Product(String itemNo, String itemType, String nameEn, String nameAr,
                       String descriptionEn, String descriptionAr, String price, String categoryId) {
            this.itemNo = itemNo;
            this.itemType = itemType;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.descriptionEn = descriptionEn;
            this.descriptionAr = descriptionAr;
            this.price = new BigDecimal(price);
            this.categoryId = categoryId;
        }
    }

    /** Splash texts per language code; the splash version follows their content. */
    public final Map<String, String> splashText = new ConcurrentHashMap<>();

    private final Map<String, Country> countries = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Category> categories = Collections.synchronizedMap(new LinkedHashMap<>());
    private final Map<String, Product> products = Collections.synchronizedMap(new LinkedHashMap<>());

    public void addCountry(Country country) {
        countries.put(country.code.toLowerCase(Locale.ROOT), country);
    }

    /** The country by code (any case), or null. */
    public Country country(String code) {
        return code == null ? null : countries.get(code.toLowerCase(Locale.ROOT));
    }

    public List<Country> countries() {
        synchronized (countries) {
            return new ArrayList<>(countries.values());
        }
    }

    public void addCategory(Category category) {
        categories.put(category.id, category);
    }

    public Category category(String id) {
        return categories.get(id);
    }

    public List<Category> categories() {
        synchronized (categories) {
            return new ArrayList<>(categories.values());
        }
    }

    public void addProduct(Product product) {
        products.put(product.itemNo, product);
    }

    public Product product(String itemNo) {
        return products.get(itemNo);
    }

    public List<Product> products() {
        synchronized (products) {
            return new ArrayList<>(products.values());
        }
    }

    public List<Product> productsIn(String categoryId) {
        List<Product> result = new ArrayList<>();
        for (Product product : products()) {
            if (product.categoryId.equals(categoryId)) {
                result.add(product);
            }
        }
        return result;
    }

    /** What the tracker SDK sent to the attribution stand-in (AttributionHandler). */
    public final AttributionHandler.Received attribution = new AttributionHandler.Received();

    /** The starting data: Saudi Arabia in English and Arabic, three stores, a small catalogue. */
    public static DataStore seeded() {
        DataStore store = new DataStore();

        Country sa = new Country("sa", "Saudi Arabia", "المملكة العربية السعودية", "SAR");
        Language en = new Language("en", "English", false, "dd/MM/yyyy", "SAR", "%s %n");
        Language ar = new Language("ar", "العربية", true, "dd/MM/yyyy", "ر.س", "%n %s");
        en.settings.put("emailRegexForEnglish", "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
        ar.settings.put("emailRegexForArabic", "^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
        sa.languages.add(en);
        sa.languages.add(ar);

        Map<String, String> s = sa.settings;
        s.put("currencyType", "SAR");
        s.put("customerCountryCode", "SA");
        s.put("centerLat", "24.7136");
        s.put("centerLong", "46.6753");
        s.put("urlRegex", "^(http|https)://.*$");
        // Refresh times and caches, in seconds.
        s.put("homeScreenRefreshTime", "3600");
        s.put("sessionExpiryInterval", "3600");
        s.put("stockRefreshTime", "600");
        s.put("cartResponseCacheTime", "1800");
        s.put("wishlistResponseCacheTime", "1800");
        s.put("paymentOptionsCacheTime", "86400");
        // Amounts in SAR and counts.
        s.put("freeDeliveryTarget", "1000");
        s.put("freeDeliveryMin", "300");
        s.put("plpThresholdProductCount", "24");
        s.put("recentlyViewedProductCount", "10");
        s.put("recentlySearchedCount", "5");
        // Features: on for what the replacement server serves, off for outside services.
        s.put("otsSupport", "true");
        s.put("isOnlineSale", "true");
        s.put("savedCardSupport", "true");
        s.put("showCouponInCheckout", "true");
        s.put("isProductAvailabilityEnabled", "true");
        s.put("awsSupport", "false");
        s.put("errorLoggingEnabled", "false");
        s.put("sqcSupport", "false");
        s.put("installmentSupport", "false");
        s.put("isISPCEnabled", "false");
        s.put("showGoogleMap", "false");
        s.put("showRatingReviews", "false");
        s.put("showUgcOnHome", "false");
        s.put("showUgcOnPip", "false");
        s.put("isLocalCombinationEnabled", "false");
        s.put("rollBackToPhaseOneCheckout", "false");
        s.put("foodAndBeveragesCategoryId", "fb001");

        sa.killSwitch.alertTitle.put("en", "Notice");
        sa.killSwitch.alertTitle.put("ar", "تنبيه");

        sa.stores.add(new StoreInfo("401", "Riyadh", "الرياض", "Riyadh", "King Fahd Road", "11564",
                "24.7743", "46.7386", "10:00", "23:00"));
        sa.stores.add(new StoreInfo("402", "Jeddah", "جدة", "Jeddah", "Al Madinah Road", "21442",
                "21.5433", "39.1728", "10:00", "23:00"));
        sa.stores.add(new StoreInfo("403", "Dammam", "الدمام", "Dammam", "King Saud Street", "32241",
                "26.4207", "50.0888", "10:00", "22:00"));
        sa.stores.get(2).closedDays.add("friday");
        store.addCountry(sa);

        store.splashText.put("en", "Welcome home");
        store.splashText.put("ar", "أهلاً بك في بيتك");

        store.addCategory(new Category("living", "Living room", "غرفة المعيشة"));
        store.addCategory(new Category("bedroom", "Bedroom", "غرفة النوم"));
        store.addCategory(new Category("kitchen", "Kitchen", "المطبخ"));
        store.addCategory(new Category("lighting", "Lighting", "الإضاءة"));

        store.addProduct(new Product("10000001", "ART", "Three-seat sofa", "كنبة بثلاثة مقاعد",
                "Grey fabric, 220 cm", "قماش رمادي، 220 سم", "1299.00", "living"));
        store.addProduct(new Product("10000002", "ART", "Coffee table", "طاولة قهوة",
                "Oak veneer, 90x55 cm", "قشرة بلوط، 90×55 سم", "249.00", "living"));
        store.addProduct(new Product("19000003", "SPR", "Bed frame with storage", "هيكل سرير مع تخزين",
                "160x200 cm, white", "160×200 سم، أبيض", "1595.00", "bedroom"));
        store.addProduct(new Product("10000004", "ART", "Wardrobe", "خزانة ملابس",
                "Two doors, 100x60x201 cm", "بابان، 100×60×201 سم", "899.00", "bedroom"));
        store.addProduct(new Product("10000005", "ART", "Cookware set, 5 pieces", "طقم أواني طهي، 5 قطع",
                "Stainless steel", "فولاذ مقاوم للصدأ", "199.00", "kitchen"));
        store.addProduct(new Product("10000006", "ART", "Floor lamp", "مصباح أرضي",
                "LED, 150 cm", "LED، 150 سم", "149.00", "lighting"));
        return store;
    }
}
