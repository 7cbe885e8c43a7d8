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


    /** A product's rating: the sum of its stars and how many ratings were given. */
    public static final class Rating {
        public final int starsSum;
        public final int count;

        public Rating(int starsSum, int count) {
            this.starsSum = starsSum;
            this.count = count;
        }

        /** The average, one decimal; 0 when unrated. */
        public double value() {
            return count == 0 ? 0 : Math.round(starsSum * 10.0 / count) / 10.0;
        }
    }

    /** Products shown together in a store (a local combination) and where they stand. */
    public static final class Combination {
        public final String id;
        public final String storeNo;
        public final String nameEn;
        public final String nameAr;
        public final String area;
        /** Item number to quantity, in display order. */
        public final Map<String, Integer> items = Collections.synchronizedMap(new LinkedHashMap<>());

        public Combination(String id, String storeNo, String nameEn, String nameAr, String area) {
            this.id = id;
            this.storeNo = storeNo;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.area = area;
        }
    }

    /** One scan report of the app (what was scanned where, and what the user did then). */
    public static final class Telemetry {
        public final String storeNo;
        public final List<String> itemNos;
        public final String carrier;
        public final String scanType;
        public final String action;
        public final long at = System.currentTimeMillis();

        public Telemetry(String storeNo, List<String> itemNos, String carrier, String scanType, String action) {
            this.storeNo = storeNo;
            this.itemNos = itemNos;
            this.carrier = carrier;
            this.scanType = scanType;
            this.action = action;
        }
    }

    /** A saved payment card of a user (only the masked number is kept). */
    public static final class SavedCard {
        public final String id;
        public final String maskedNumber;
        public final String holderName;
        public final String expiry;
        public volatile boolean isDefault;

        public SavedCard(String id, String maskedNumber, String holderName, String expiry, boolean isDefault) {
            this.id = id;
            this.maskedNumber = maskedNumber;
            this.holderName = holderName;
            this.expiry = expiry;
            this.isDefault = isDefault;
        }
    }

    /** A registered user; the e-mail is the login name. */
    public static final class User {
        public final String id;
        public final String email;
        public volatile String password;
        public volatile String firstName;
        public volatile String lastName;
        public volatile String mobileNumber;
        public volatile boolean subscribeForEmail;
        public volatile boolean subscribeForMobile;
        public final List<SavedCard> cards = new CopyOnWriteArrayList<>();

        public User(String id, String email, String password, String firstName, String lastName, String mobileNumber) {
            this.id = id;
            this.email = email;
            this.password = password;
            this.firstName = firstName;
            this.lastName = lastName;
            this.mobileNumber = mobileNumber;
        }
    }

    /** One line of an order: item, quantity, unit price in SAR. */
    public static final class OrderLine {
        public final String itemNo;
        public final int quantity;
        public final BigDecimal unitPrice;

        public OrderLine(String itemNo, int quantity, BigDecimal unitPrice) {
            this.itemNo = itemNo;
            this.quantity = quantity;
            this.unitPrice = unitPrice;
        }
    }

    /** A placed order: number, owner (null for a guest), the mobile number it was placed with. */
    public static final class Order {
        public final String orderNumber;
        public final String userId;
        public final String mobileNumber;
        public final String email;
        public final String firstName;
        public final String lastName;
        public final long orderDate;
        public final String storeNo;
        /** HOME_DELIVERY or CLICK_COLLECT. */
        public final String orderType;
        public final List<OrderLine> lines = new CopyOnWriteArrayList<>();
        /** Status codes in the order they were reached, with their times. */
        public final List<Integer> statuses = new CopyOnWriteArrayList<>();
        public final List<Long> statusTimes = new CopyOnWriteArrayList<>();

        public Order(String orderNumber, String userId, String mobileNumber, String email, String firstName,
                     String lastName, long orderDate, String storeNo, String orderType) {
            this.orderNumber = orderNumber;
            this.userId = userId;
            this.mobileNumber = mobileNumber;
            this.email = email;
            this.firstName = firstName;
            this.lastName = lastName;
            this.orderDate = orderDate;
            this.storeNo = storeNo;
            this.orderType = orderType;
        }

        public void reach(int status, long at) {
            statuses.add(status);
            statusTimes.add(at);
        }

        public int currentStatus() {
            return statuses.isEmpty() ? 0 : statuses.get(statuses.size() - 1);
        }

        public BigDecimal total() {
            BigDecimal total = BigDecimal.ZERO;
            for (OrderLine line : lines) {
                total = total.add(line.unitPrice.multiply(BigDecimal.valueOf(line.quantity)));
            }
            return total;
        }
    }

    /** Ratings by item number. */
    public final Map<String, Rating> ratings = new ConcurrentHashMap<>();
    /** How often each search phrase (lower case) was searched. */
    public final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    public final List<Combination> combinations = new CopyOnWriteArrayList<>();
    public final List<Telemetry> telemetry = new CopyOnWriteArrayList<>();
    /** Users by lower-case e-mail. */
    public final Map<String, User> users = new ConcurrentHashMap<>();
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** App feedback survey answers by response id (the FeedBackRequest as sent). */
    public final Map<String, com.google.gson.JsonObject> feedback = new ConcurrentHashMap<>();

    public User userByEmail(String email) {
        return email == null ? null : users.get(email.trim().toLowerCase(Locale.ROOT));
    }

    public User userById(String id) {
        for (User user : users.values()) {
            if (user.id.equals(id)) {
                return user;
            }
        }
        return null;
    }

    public Order order(String orderNumber) {
        for (Order order : orders) {
            if (order.orderNumber.equals(orderNumber)) {
                return order;
            }
        }
        return null;
    }

    /** Adds one search of the phrase to its count. */
    public void countSearch(String phrase) {
        if (phrase != null && !phrase.trim().isEmpty()) {
            searchCounts.merge(phrase.trim().toLowerCase(Locale.ROOT), 1, Integer::sum);
        }
    }

    /** Seed of the account, order, rating and scan data: one user with a card and two orders. */
    private static void seedAccounts(DataStore store) {
        store.ratings.put("10000001", new Rating(44, 10));
        store.ratings.put("10000002", new Rating(17, 4));
        store.ratings.put("19000003", new Rating(9, 2));
        store.ratings.put("10000006", new Rating(23, 5));
        store.countSearch("sofa");
        store.countSearch("sofa");
        store.countSearch("lamp");
        store.countSearch("wardrobe");

        Combination living = new Combination("LC401-1", "401", "Living room set", "طقم غرفة المعيشة", "Living room 3");
        living.items.put("10000001", 1);
        living.items.put("10000002", 1);
        living.items.put("10000006", 2);
        store.combinations.add(living);

        User user = new User("u-1001", "test@example.com", "Passw0rd!", "Sara", "Ali", "0501234567");
        user.cards.add(new SavedCard("card-1", "411111******1111", "Sara Ali", "12/29", true));
        store.users.put(user.email, user);

        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        Order first = new Order("SA1000001", user.id, user.mobileNumber, user.email, user.firstName, user.lastName,
                now - 20 * day, "401", "HOME_DELIVERY");
        first.lines.add(new OrderLine("10000001", 1, new BigDecimal("1299.00")));
        first.lines.add(new OrderLine("10000006", 2, new BigDecimal("149.00")));
        first.reach(1, now - 20 * day);
        first.reach(3, now - 18 * day);
        first.reach(5, now - 15 * day);
        store.orders.add(first);
        Order second = new Order("SA1000002", user.id, user.mobileNumber, user.email, user.firstName, user.lastName,
                now - 2 * day, "402", "CLICK_COLLECT");
        second.lines.add(new OrderLine("10000005", 1, new BigDecimal("199.00")));
        second.reach(1, now - 2 * day);
        store.orders.add(second);
        Order guest = new Order("SA1000003", null, "0559876543", "guest@example.com", "Omar", "Hassan",
                now - 5 * day, "401", "HOME_DELIVERY");
        guest.lines.add(new OrderLine("10000004", 1, new BigDecimal("899.00")));
        guest.reach(1, now - 5 * day);
        guest.reach(3, now - 4 * day);
        store.orders.add(guest);
    }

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
        seedAccounts(store);
        return store;
    }

    // ---- Account part (addresses, loyalty) ----

    /** The address book of each user (UserAddress JSON as the app sends it), by user id. */
    public final Map<String, List<com.google.gson.JsonObject>> addresses = new ConcurrentHashMap<>();
    /** Numbers the addresses the server creates. */
    public final java.util.concurrent.atomic.AtomicInteger nextAddressId = new java.util.concurrent.atomic.AtomicInteger(100);

    /** A member of the loyalty programme, by user id. */
    public static final class LoyaltyMember {
        public final String loyaltyId;
        /** 1 active, 0 deactivated. */
        public volatile int status = 1;
        public volatile boolean emailVerified;
        public volatile String emailToken;
        public volatile String smsToken;
        public volatile boolean mobileVerified;
        /** The coupons issued to this member (offer numbers of DataStore.loyaltyOffers). */
        public final List<String> coupons = new CopyOnWriteArrayList<>();
        /** The people (e-mail or mobile) this member invited to join. */
        public final List<String> invited = new CopyOnWriteArrayList<>();

        public LoyaltyMember(String loyaltyId) {
            this.loyaltyId = loyaltyId;
        }
    }

    /** The loyalty members, by user id; the seeded user is one. */
    public final Map<String, LoyaltyMember> loyalty = new ConcurrentHashMap<>();

    /** A loyalty offer: open to every member when minPoints is 0, else to members with that many points. */
    public static final class LoyaltyOffer {
        public final String number;
        public final String name;
        public final String description;
        public final int minPoints;
        /** First and last day, yyyy-MM-dd. */
        public final String startDate;
        public final String endDate;

        public LoyaltyOffer(String number, String name, String description, int minPoints, String startDate, String endDate) {
            this.number = number;
            this.name = name;
            this.description = description;
            this.minPoints = minPoints;
            this.startDate = startDate;
            this.endDate = endDate;
        }
    }

    /** The programme's offers. */
    public final List<LoyaltyOffer> loyaltyOffers = new CopyOnWriteArrayList<>();

    {
        loyaltyOffers.add(new LoyaltyOffer("CMP-100", "Free coffee", "A free coffee in the restaurant", 0, "2026-01-01", "2027-12-31"));
        loyaltyOffers.add(new LoyaltyOffer("CMP-200", "10% off textiles", "Ten percent off textiles", 0, "2026-06-01", "2027-06-30"));
        loyaltyOffers.add(new LoyaltyOffer("CMP-300", "Member evening", "An evening of offers for members with 150 points", 150, "2026-09-01", "2027-03-31"));
        loyaltyOffers.add(new LoyaltyOffer("CMP-400", "50 SAR voucher", "A voucher for members with 5000 points", 5000, "2026-09-01", "2027-03-31"));
    }

    {
        LoyaltyMember member = new LoyaltyMember("6275980000001");
        member.emailVerified = true;
        member.mobileVerified = true;
        member.coupons.add("CMP-200");
        loyalty.put("u-1001", member);
    }

    /** The address book of the user (created empty). */
    public List<com.google.gson.JsonObject> addresses(String userId) {
        return addresses.computeIfAbsent(userId, id -> Collections.synchronizedList(new java.util.ArrayList<>()));
    }
}
