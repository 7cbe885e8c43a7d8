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
        /** Information web pages by type (RecallInformation, PrivacyPolicy, ...): the config's "urls". */
        public final Map<String, String> pages = new ConcurrentHashMap<>();
        /** The product link that sharing a product sends, "[productID]" standing for "-" and its number; null: no sharing. */
        public volatile String shareLink;
        /** The website's page for a forgotten password, which the app's "Forgot your password?" links open; null: none. */
        public volatile String passwordRecovery;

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
        /** The store's phone number, or null when it gives none. */
        public String phone;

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
        /** Where a home delivery goes, as the address book keeps it (address1, cityArea, district); null for a pick-up. */
        public volatile com.google.gson.JsonObject address;
        /** The collection point a pick-up was ordered to; null for a home delivery. */
        public volatile CollectionPoint collectionPoint;
        /** What the checkout charged besides the lines (SAR): delivery, assembly, and the discount it took off. */
        public volatile BigDecimal deliveryCharge = BigDecimal.ZERO;
        public volatile BigDecimal assemblyCharge = BigDecimal.ZERO;
        public volatile BigDecimal discount = BigDecimal.ZERO;
        /** The items whose assembly was charged. */
        public final java.util.Set<String> assembly = java.util.concurrent.ConcurrentHashMap.newKeySet();
        /** A home delivery the checkout sent by pallet (truck), at the pallet charge. */
        public volatile boolean pallet;
        /** The time slot the checkout's save carried (id, date, startTime, endTime); null when none. */
        public volatile com.google.gson.JsonObject timeSlot;
        /** The payment option the checkout's save carried (paymentType, as the order detail reads it); null when none. */
        public volatile com.google.gson.JsonObject paymentOption;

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

        /** What was charged: the lines with the checkout's fees, less its discount. */
        public BigDecimal total() {
            BigDecimal total = BigDecimal.ZERO;
            for (OrderLine line : lines) {
                total = total.add(line.unitPrice.multiply(BigDecimal.valueOf(line.quantity)));
            }
            return withCharges(total);
        }

        /** The lines' amount with the fees the checkout charged, less its discount (never below 0). */
        public BigDecimal withCharges(BigDecimal lines) {
            return lines.add(deliveryCharge).add(assemblyCharge).subtract(discount).max(BigDecimal.ZERO);
        }
    }

    /** Ratings by item number. */
    public final Map<String, Rating> ratings = new ConcurrentHashMap<>();
    /** How often each search phrase (lower case) was searched. */
    public final Map<String, Integer> searchCounts = new ConcurrentHashMap<>();
    public final List<Combination> combinations = new CopyOnWriteArrayList<>();
    /** Users by lower-case e-mail. */
    public final Map<String, User> users = new ConcurrentHashMap<>();

    /** The id of the next user who signs up: digits, as the app reads a user id as a number (push irwId). */
    public final java.util.concurrent.atomic.AtomicLong nextUserId = new java.util.concurrent.atomic.AtomicLong(2001);
    public final List<Order> orders = new CopyOnWriteArrayList<>();
    /** App feedback survey answers by response id (the FeedBackRequest as sent). */
    public final Map<String, com.google.gson.JsonObject> feedback = new ConcurrentHashMap<>();

    /** A question of the app feedback survey (RADIO, CHECKBOX or TEXTBOX) and the answers it offers, in both languages. */
    public static final class Question {
        public final int id;
        public final String type;
        public final String titleEn;
        public final String titleAr;
        public final List<String> optionsEn = new CopyOnWriteArrayList<>();
        public final List<String> optionsAr = new CopyOnWriteArrayList<>();

        public Question(int id, String type, String titleEn, String titleAr) {
            this.id = id;
            this.type = type;
            this.titleEn = titleEn;
            this.titleAr = titleAr;
        }

        public Question option(String english, String arabic) {
            optionsEn.add(english);
            optionsAr.add(arabic);
            return this;
        }
    }

    /** The app feedback survey's questions, in the order asked. */
    public final List<Question> feedbackQuestions = new CopyOnWriteArrayList<>();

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

    /** Seed of the account, order, rating and scan data: one user with a card and two orders, the feedback survey. */
    private static void seedAccounts(DataStore store) {
        store.ratings.put("10000001", new Rating(44, 10));
        store.ratings.put("10000002", new Rating(17, 4));
        store.ratings.put("19000003", new Rating(9, 2));
        store.ratings.put("10000006", new Rating(23, 5));
        store.countSearch("sofa");
        store.countSearch("sofa");
        store.countSearch("lamp");
        store.countSearch("wardrobe");

        Combination living = new Combination("49000001", "401", "Living room set", "طقم غرفة المعيشة", "Living room 3");
        living.items.put("10000001", 1);
        living.items.put("10000002", 1);
        living.items.put("10000006", 2);
        store.combinations.add(living);

        User user = new User("1001", "test@example.com", "Passw0rd!", "Sara", "Ali", "0501234567");
        user.cards.add(new SavedCard("card-1", "411111******1111", "Sara Ali", "12/29", true));
        store.users.put(user.email, user);

        long day = 24L * 3600 * 1000;
        long now = System.currentTimeMillis();
        Order first = new Order("1000001", user.id, user.mobileNumber, user.email, user.firstName, user.lastName,
                now - 20 * day, "401", "HOME_DELIVERY");
        first.lines.add(new OrderLine("10000001", 1, new BigDecimal("1299.00")));
        first.lines.add(new OrderLine("10000006", 2, new BigDecimal("149.00")));
        first.reach(1, now - 20 * day);
        first.reach(3, now - 18 * day);
        first.reach(5, now - 15 * day);
        first.address = orderAddress("King Fahd Road 1", "Riyadh", "Al Olaya");
        store.orders.add(first);
        Order second = new Order("1000002", user.id, user.mobileNumber, user.email, user.firstName, user.lastName,
                now - 2 * day, "402", "CLICK_COLLECT");
        second.lines.add(new OrderLine("10000005", 1, new BigDecimal("199.00")));
        second.reach(1, now - 2 * day);
        store.orders.add(second);
        Order guest = new Order("1000003", null, "0559876543", "guest@example.com", "Omar", "Hassan",
                now - 5 * day, "401", "HOME_DELIVERY");
        guest.lines.add(new OrderLine("10000004", 1, new BigDecimal("899.00")));
        guest.reach(1, now - 5 * day);
        guest.reach(3, now - 4 * day);
        guest.address = orderAddress("Tahlia Street 5", "Jeddah", "Al Rawdah");
        store.orders.add(guest);

        store.feedbackQuestions.add(new Question(77, "RADIO", "How do you feel about the app?", "ما رأيك في التطبيق؟")
                .option("Very satisfied", "راضٍ جداً").option("Satisfied", "راضٍ").option("Neutral", "محايد")
                .option("Dissatisfied", "غير راضٍ").option("Very dissatisfied", "غير راضٍ إطلاقاً"));
        store.feedbackQuestions.add(new Question(274, "CHECKBOX", "What can we do better?", "ما الذي يمكننا تحسينه؟")
                .option("Finding products", "إيجاد المنتجات").option("Checkout", "الدفع").option("Delivery", "التوصيل")
                .option("Speed of the app", "سرعة التطبيق").option("Other", "أخرى"));
        store.feedbackQuestions.add(new Question(231, "TEXTBOX", "Tell us more", "أخبرنا المزيد"));
        // The thank-you page's title, in two parts that the app joins.
        store.feedbackQuestions.add(new Question(238, "INSTRUCTIONS", "Thank you for your feedback! ", "شكراً لملاحظاتك! "));
        store.feedbackQuestions.add(new Question(247, "INSTRUCTIONS", "It helps us make the app better.",
                "فهي تساعدنا على تحسين التطبيق."));
    }

    // ----- checkout (CheckoutHandler)

    /** An open checkout: the caller's lines (item number to quantity) and what was chosen so far. */
    public static final class Draft {
        public final String id;
        /** The user id, or "guest:" and the guest's session. */
        public final String owner;
        public final Map<String, Integer> lines = Collections.synchronizedMap(new LinkedHashMap<>());
        public final java.util.Set<String> assembly = java.util.concurrent.ConcurrentHashMap.newKeySet();
        public volatile String deliveryType;
        public volatile String place;
        public volatile BigDecimal cardDiscount = BigDecimal.ZERO;
        /** The order the last save priced, placed in orders once paid. */
        public volatile Order order;

        public Draft(String id, String owner) {
            this.id = id;
            this.owner = owner;
        }
    }

    /** A checkout coupon: its value in SAR, the smallest basket, and the OTP it asks for (null: none). */
    public static final class CheckoutCoupon {
        public final String number;
        public final BigDecimal value;
        public final BigDecimal minBasket;
        public final String otp;
        public final String mobileNo;
        public final long expiresAt;

        public CheckoutCoupon(String number, String value, String minBasket, String otp, String mobileNo, long expiresAt) {
            this.number = number;
            this.value = new BigDecimal(value);
            this.minBasket = new BigDecimal(minBasket);
            this.otp = otp;
            this.mobileNo = mobileNo;
            this.expiresAt = expiresAt;
        }
    }

    /** A bank's card campaign: cards whose number starts with the prefix get the percentage off. */
    public static final class CardCampaign {
        public final String binPrefix;
        public final String name;
        public final BigDecimal percent;

        public CardCampaign(String binPrefix, String name, String percent) {
            this.binPrefix = binPrefix;
            this.name = name;
            this.percent = new BigDecimal(percent);
        }
    }

    /** A bank's card instalment plan: cards whose number starts with the prefix pay an order total in min..max over months. */
    public static final class InstalmentPlan {
        public final String issuerCode;
        public final String binPrefix;
        public final String planCode;
        public final int months;
        public final BigDecimal min;
        public final BigDecimal max;
        public final BigDecimal feePercent;

        public InstalmentPlan(String issuerCode, String binPrefix, String planCode, int months, String min, String max, String feePercent) {
            this.issuerCode = issuerCode;
            this.binPrefix = binPrefix;
            this.planCode = planCode;
            this.months = months;
            this.min = new BigDecimal(min);
            this.max = new BigDecimal(max);
            this.feePercent = new BigDecimal(feePercent);
        }
    }

    public final List<InstalmentPlan> instalmentPlans = new CopyOnWriteArrayList<>();
    /** Card numbers the card gateway's tokenization page handed out tokens for, by token. */
    public final Map<String, String> cardTokens = new ConcurrentHashMap<>();

    public final Map<String, Draft> drafts = new ConcurrentHashMap<>();
    public final java.util.concurrent.atomic.AtomicInteger nextDraft = new java.util.concurrent.atomic.AtomicInteger(5000);
    public final java.util.concurrent.atomic.AtomicInteger nextOrder = new java.util.concurrent.atomic.AtomicInteger(1000100);
    /** Items the checkout can still sell, by item number (none when absent). */
    public final Map<String, Integer> checkoutStock = new ConcurrentHashMap<>();
    /** The checkout's ways to pay, in sort order. */
    public final List<PaymentMethod> checkoutPaymentMethods = new CopyOnWriteArrayList<>();
    public final Map<String, CheckoutCoupon> coupons = new ConcurrentHashMap<>();
    public final List<CardCampaign> cardCampaigns = new CopyOnWriteArrayList<>();
    /** Card numbers the stand-in payment page declines. */
    public final java.util.Set<String> declinedCards = java.util.concurrent.ConcurrentHashMap.newKeySet();
    public volatile BigDecimal checkoutDeliveryCharge = new BigDecimal("99.00");
    public volatile BigDecimal checkoutCollectionCharge = new BigDecimal("29.00");
    /** Home delivery of an order of at least minPalletOrderWeight (kg) goes by pallet (truck) at this charge. */
    public volatile BigDecimal checkoutPalletCharge = new BigDecimal("199.00");
    /** Gross weight of one unit in kg, by item number (none when absent). */
    public final Map<String, BigDecimal> checkoutWeights = new ConcurrentHashMap<>();
    /** Working days the checkout offers time slots on (0: none). */
    public volatile int checkoutSlotDays = 5;

    /** Seed of the checkout: stock, ways to pay, coupons, a card campaign (it delivers to the published places of "sa"). */
    private static void seedCheckout(DataStore store) {
        Map<String, String> s = store.country("sa").settings;
        // Shipping agents by delivery kind (ShippingAgentResolver).
        s.put("homeDeliveryParcelOnly", "Parcel courier");
        s.put("homeDeliveryPalletOnly", "Truck delivery");
        s.put("homeDeliveryParcelAssemblyOnly", "Parcel courier and assembly");
        s.put("homeDeliveryPalletAssemblyOnly", "Truck delivery and assembly");
        s.put("collectionPointPalletOnly", "Collection point");
        s.put("collectionPointParcelOnly", "Collection point");
        // Cache times of the checkout's location list and collection points, in seconds.
        s.put("locationDataCacheTime", "86400");
        s.put("collectionPointsCacheTime", "3600");
        // Payment: instalments from this order total (SAR), the stand-in gateway's codes and messages.
        s.put("minValueForInstallment", "500");
        s.put("accessCode", "standin-access");
        s.put("merchantIdentifier", "standin-merchant");
        s.put("statusCodeForTokenizationSuccess", "18000");
        s.put("statusCodeForPurchaseSuccess", "14000");
        s.put("statusCodeForPurchasePending", "20064");
        s.put("messageCodeForRetryPayment", "14001");
        s.put("paymentErrorCodeMessages", "{\"14001\":\"The card was declined. Try another card.\"}");
        s.put("isPayfortIntegrityCheckRequired", "false");
        // Orders from this gross weight (kg) are delivered by pallet, lighter ones as a parcel.
        s.put("minPalletOrderWeight", "40");
        store.checkoutStock.put("10000001", 5);
        store.checkoutStock.put("10000002", 8);
        store.checkoutStock.put("19000003", 3);
        store.checkoutStock.put("10000004", 1);
        store.checkoutStock.put("10000005", 20);
        store.checkoutStock.put("10000006", 12);
        PaymentMethod card = new PaymentMethod("1", "CARDPAYMENT", "Credit or debit card", "بطاقة ائتمان أو خصم", 1, null, null);
        card.bins.add("440647");
        card.bins.add("588845");
        store.checkoutPaymentMethods.add(card);
        store.checkoutPaymentMethods.add(new PaymentMethod("2", "CREDIT", "Credit card", "بطاقة ائتمان", 2, null, null));
        store.checkoutPaymentMethods.add(new PaymentMethod("3", "DEBIT", "Debit card", "بطاقة خصم", 3, null, null));
        store.checkoutPaymentMethods.add(new PaymentMethod("6", "SADAD", "SADAD", "سداد", 6, null, null));
        PaymentMethod instalments = new PaymentMethod("4", "TAMARA", "Pay in instalments", "الدفع بالتقسيط", 4,
                s.get("minValueForInstallment"), "20000");
        instalments.instalments = 4;
        // The instalment plan the payment screen offers under it (its paymentSubType goes with the order).
        PaymentMethod plan = instalments.add(new PaymentMethod("5", "TAMARA", "Four monthly payments", "أربع دفعات شهرية", 5,
                s.get("minValueForInstallment"), "20000"));
        plan.instalments = 4;
        plan.subType = "PAY_BY_INSTALMENTS";
        store.checkoutPaymentMethods.add(instalments);
        String[][] weights = {{"10000001", "48"}, {"10000002", "12"}, {"19000003", "61"}, {"10000004", "84"}, {"10000005", "4"}, {"10000006", "5"}};
        for (String[] weight : weights) {
            store.checkoutWeights.put(weight[0], new BigDecimal(weight[1]));
        }
        long year = 365L * 24 * 3600 * 1000;
        store.coupons.put("SAVE50", new CheckoutCoupon("SAVE50", "50.00", "200.00", null, null, System.currentTimeMillis() + year));
        store.coupons.put("GIFT100", new CheckoutCoupon("GIFT100", "100.00", "0", "4321", "0501234567", System.currentTimeMillis() + year));
        store.cardCampaigns.add(new CardCampaign("440647", "Bank card offer", "10"));
        store.declinedCards.add("4000000000000002");
        store.instalmentPlans.add(new InstalmentPlan("BANK1", "455701", "P6", 6, "500", "20000", "0"));
        store.instalmentPlans.add(new InstalmentPlan("BANK1", "455701", "P12", 12, "1000", "20000", "2.5"));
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
        s.put("awsSupport", "true");
        s.put("errorLoggingEnabled", "false");
        s.put("sqcSupport", "false");
        s.put("installmentSupport", "true"); // card instalment plans: GET MW/payment/installments
        s.put("isISPCEnabled", "true");
        s.put("showGoogleMap", "false");
        s.put("showRatingReviews", "true");
        s.put("showUgcOnHome", "true");
        s.put("showUgcOnPip", "true");
        s.put("isLocalCombinationEnabled", "true");
        s.put("showTechinalInfoOnPIP", "true");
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
        sa.stores.get(0).phone = "011 000 0401";
        store.addCountry(sa);

        store.splashText.put("en", "Welcome home");
        store.splashText.put("ar", "أهلاً بك في بيتك");

        store.addCategory(new Category("living", "Living room", "غرفة المعيشة"));
        store.addCategory(new Category("bedroom", "Bedroom", "غرفة النوم"));
        store.addCategory(new Category("kitchen", "Kitchen", "المطبخ"));
        store.addCategory(new Category("lighting", "Lighting", "الإضاءة"));

        store.addProduct(new Product("10000001", "ART", "Three-seat sofa", "كنبة بثلاثة مقاعد",
                "Fabric, grey, 220 cm", "قماش، رمادي، 220 سم", "1299.00", "living"));
        store.addProduct(new Product("10000002", "ART", "Coffee table", "طاولة قهوة",
                "Oak veneer, 90x55 cm", "قشرة بلوط، 90×55 سم", "249.00", "living"));
        store.addProduct(new Product("19000003", "SPR", "Bed frame with storage", "هيكل سرير مع تخزين",
                "Four drawers, white, 160x200 cm", "أربعة أدراج، أبيض، 160×200 سم", "1595.00", "bedroom"));
        store.addProduct(new Product("10000004", "ART", "Wardrobe", "خزانة ملابس",
                "Two doors, 100x60x201 cm", "بابان، 100×60×201 سم", "899.00", "bedroom"));
        store.addProduct(new Product("10000005", "ART", "Cookware set, 5 pieces", "طقم أواني طهي، 5 قطع",
                "Stainless steel", "فولاذ مقاوم للصدأ", "199.00", "kitchen"));
        store.addProduct(new Product("10000006", "ART", "Floor lamp", "مصباح أرضي",
                "LED, 150 cm", "LED، 150 سم", "149.00", "lighting"));
        seedAccounts(store);
        seedCatalog(store);
        seedShell(store);
        seedCartStores(store);
        seedHomeLists(store);
        seedOrdersAndInquiries(store);
        seedCheckout(store);
        seedFamilies(store);
        return store;
    }

    // ---- Catalog part (browse, product page, reviews, customer photos) ----

    /** A group of categories the explore screen shows: a product range (PRODUCTS) or a room (ROOMS). */
    public static final class CatalogGroup {
        public final String id;
        public final String kind;
        public final String nameEn;
        public final String nameAr;
        public final List<String> categoryIds;

        public CatalogGroup(String id, String kind, String nameEn, String nameAr, String... categoryIds) {
            this.id = id;
            this.kind = kind;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.categoryIds = new CopyOnWriteArrayList<>(categoryIds);
        }
    }

    /**
     * What a product page adds to a product: its variant family (products of one family differ in
     * colour), its colour, how many pictures it has and its documents (attachment type to file).
     */
    public static final class ProductPage {
        public final String family;
        public final String colourEn;
        public final String colourAr;
        public final int imageCount;
        public final Map<String, String> documents = Collections.synchronizedMap(new LinkedHashMap<>());

        public ProductPage(String family, String colourEn, String colourAr, int imageCount) {
            this.family = family;
            this.colourEn = colourEn;
            this.colourAr = colourAr;
            this.imageCount = imageCount;
        }
    }

    /** A customer review of a product: stars 1..5, date yyyy-MM-dd, helpful votes. */
    public static final class Review {
        public final String id;
        public final String itemNo;
        public final String nickname;
        public final String title;
        public final String text;
        public final int stars;
        public final String date;
        public final int helpful;

        public Review(String id, String itemNo, String nickname, String title, String text, int stars, String date,
                      int helpful) {
            this.id = id;
            this.itemNo = itemNo;
            this.nickname = nickname;
            this.title = title;
            this.text = text;
            this.stars = stars;
            this.date = date;
            this.helpful = helpful;
        }
    }

    /** A customer photo in an album, with the products tagged in it. */
    public static final class Photo {
        public final String id;
        public final String album;
        public final String userName;
        public final String createdOn;
        public final List<String> taggedItemNos;

        public Photo(String id, String album, String userName, String createdOn, String... taggedItemNos) {
            this.id = id;
            this.album = album;
            this.userName = userName;
            this.createdOn = createdOn;
            this.taggedItemNos = new CopyOnWriteArrayList<>(taggedItemNos);
        }
    }

    public final List<CatalogGroup> catalogGroups = new CopyOnWriteArrayList<>();
    /** Product pages by item number; a product without one has one picture and no variants. */
    public final Map<String, ProductPage> productPages = new ConcurrentHashMap<>();
    public final List<Review> reviews = new CopyOnWriteArrayList<>();
    public final List<Photo> photos = new CopyOnWriteArrayList<>();

    /** Seed of the catalog part: ranges and rooms, two colour variants, pages, reviews, photos. */
    private static void seedCatalog(DataStore store) {
        store.catalogGroups.add(new CatalogGroup("furniture", "PRODUCTS", "Furniture", "الأثاث", "living", "bedroom"));
        store.catalogGroups.add(new CatalogGroup("kitchenware", "PRODUCTS", "Kitchenware", "أدوات المطبخ", "kitchen"));
        store.catalogGroups.add(new CatalogGroup("lights", "PRODUCTS", "Lights", "الإنارة", "lighting"));
        store.catalogGroups.add(new CatalogGroup("room-living", "ROOMS", "Living room", "غرفة المعيشة", "living", "lighting"));
        store.catalogGroups.add(new CatalogGroup("room-bedroom", "ROOMS", "Bedroom", "غرفة النوم", "bedroom", "lighting"));
        store.catalogGroups.add(new CatalogGroup("room-kitchen", "ROOMS", "Kitchen", "المطبخ", "kitchen"));

        store.addProduct(new Product("10000007", "ART", "Three-seat sofa", "كنبة بثلاثة مقاعد",
                "Fabric, beige, 220 cm", "قماش، بيج، 220 سم", "1349.00", "living"));
        store.addProduct(new Product("10000008", "ART", "Floor lamp", "مصباح أرضي",
                "LED, 150 cm, black", "LED، 150 سم، أسود", "159.00", "lighting"));

        ProductPage grey = new ProductPage("sofa-3", "Grey", "رمادي", 3);
        grey.documents.put("ASSEMBLY_INSTRUCTION", "10000001-assembly.pdf");
        grey.documents.put("MANUAL", "10000001-care.pdf");
        store.productPages.put("10000001", grey);
        ProductPage beige = new ProductPage("sofa-3", "Beige", "بيج", 2);
        beige.documents.put("ASSEMBLY_INSTRUCTION", "10000007-assembly.pdf");
        store.productPages.put("10000007", beige);
        store.productPages.put("10000006", new ProductPage("lamp-150", "White", "أبيض", 2));
        store.productPages.put("10000008", new ProductPage("lamp-150", "Black", "أسود", 2));
        ProductPage bed = new ProductPage("bed-160", "White", "أبيض", 4);
        bed.documents.put("ASSEMBLY_INSTRUCTION", "19000003-assembly.pdf");
        store.productPages.put("19000003", bed);

        store.reviews.add(new Review("r-1", "10000001", "Huda", "Very comfortable", "Soft seat, easy to clean.", 5, "2026-10-02", 7));
        store.reviews.add(new Review("r-2", "10000001", "Khalid", "Good value", "Took an hour to assemble.", 4, "2026-11-15", 3));
        store.reviews.add(new Review("r-3", "10000001", "Mona", "Cushions sag", "Fine for the price, cushions sag after months.", 3, "2026-08-21", 12));
        store.reviews.add(new Review("r-4", "10000002", "Faisal", "Nice table", "Solid and the right height.", 4, "2026-09-09", 1));
        store.reviews.add(new Review("r-5", "10000006", "Noura", "Bright", "Lights the whole corner.", 5, "2026-12-01", 2));
        store.reviews.add(new Review("r-6", "10000006", "Sami", "Wobbly base", "Base is light and it tips over.", 2, "2026-07-30", 5));

        store.photos.add(new Photo("m-1", "Test_Home_Catalog", "huda.home", "2026-11-02", "10000001", "10000002"));
        store.photos.add(new Photo("m-2", "Test_Home_Catalog", "noura_decor", "2026-11-20", "10000006"));
        store.photos.add(new Photo("m-3", "Test_Home_Catalog", "sami.k", "2026-12-05", "19000003", "10000008"));
        store.photos.add(new Photo("m-4", "Test_Home_Catalog", "mona.living", "2026-12-10", "10000007", "10000006"));
        store.photos.add(new Photo("m-5", "Test_Home_Catalog", "faisal.r", "2026-12-12", "10000001", "10000006"));
        store.photos.add(new Photo("m-6", "Test_Home_Catalog", "khalid_home", "2026-12-14", "10000001"));
    }

    // ---- Shell part (ShellHandler): location tree, payment options, push devices and preferences ----

    /** A place of a country's location tree: an area holds cities, a city holds districts (the checkout delivers to the published ones). */
    public static final class Place {
        public final int id;
        public final String code;
        public final String nameEn;
        public final String nameAr;
        public final String lat;
        public final String lng;
        public volatile boolean published = true;
        public final List<Place> children = new CopyOnWriteArrayList<>();

        public Place(int id, String code, String nameEn, String nameAr, String lat, String lng) {
            this.id = id;
            this.code = code;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.lat = lat;
            this.lng = lng;
        }

        public Place add(Place child) {
            children.add(child);
            return child;
        }
    }

    /** A way to pay offered in a country; basket limits in the country's currency (null: none). */
    public static final class PaymentMethod {
        public final String id;
        public final String type;
        public final String descEn;
        public final String descAr;
        public final int sortOrder;
        public volatile boolean visible = true;
        public final String minBasket;
        public final String maxBasket;
        /** Card number prefixes of the method (a card payment's mada bins). */
        public final List<String> bins = new CopyOnWriteArrayList<>();
        /** Instalments (0: none), the sub type an order names, and the plans offered under the method. */
        public volatile int instalments;
        public volatile String subType;
        public final List<PaymentMethod> plans = new CopyOnWriteArrayList<>();

        public PaymentMethod(String id, String type, String descEn, String descAr, int sortOrder,
                             String minBasket, String maxBasket) {
            this.id = id;
            this.type = type;
            this.descEn = descEn;
            this.descAr = descAr;
            this.sortOrder = sortOrder;
            this.minBasket = minBasket;
            this.maxBasket = maxBasket;
        }

        public PaymentMethod add(PaymentMethod plan) {
            plans.add(plan);
            return plan;
        }
    }

    /** A device registered for push messages: its token, where it is set, the user it is subscribed for. */
    public static final class PushDevice {
        public final String deviceId;
        public volatile String token;
        public volatile String countryCode;
        public volatile String languageCode;
        public volatile String irwId;
        public volatile boolean broadcasts = true;

        public PushDevice(String deviceId) {
            this.deviceId = deviceId;
        }
    }

    /** In-store content (a tag or code in the store names it): its page's title and text in both languages. */
    public static final class Content {
        public final String id;
        public final String type;
        public final String titleEn;
        public final String titleAr;
        public final String textEn;
        public final String textAr;

        public Content(String id, String type, String titleEn, String titleAr, String textEn, String textAr) {
            this.id = id;
            this.type = type;
            this.titleEn = titleEn;
            this.titleAr = titleAr;
            this.textEn = textEn;
            this.textAr = textAr;
        }
    }

    /** In-store content by id (type INSPIRATIONAL or INFORMATIONAL, as EC_ContentType names them). */
    public final Map<String, Content> extendedContent = new ConcurrentHashMap<>();
    /** The location tree by country code. */
    public final Map<String, List<Place>> areas = new ConcurrentHashMap<>();
    /** Payment methods by country code. */
    public final Map<String, List<PaymentMethod>> paymentMethods = new ConcurrentHashMap<>();
    /** Devices registered for push messages, by device id. */
    public final Map<String, PushDevice> pushDevices = new ConcurrentHashMap<>();
    /** Notification preferences (PushPreference fields but irwId) by user id. */
    public final Map<String, Map<String, Boolean>> pushPreferences = new ConcurrentHashMap<>();

    /** Seed of the shell data: two areas of Saudi Arabia with their cities and districts, four ways to pay. */
    private static void seedShell(DataStore store) {
        List<Place> sa = new CopyOnWriteArrayList<>();
        Place central = new Place(100, "CEN", "Central", "الوسطى", "24.7136", "46.6753");
        Place riyadh = central.add(new Place(1, "RUH", "Riyadh", "الرياض", "24.7136", "46.6753"));
        riyadh.add(new Place(11, "RUH-OLY", "Al Olaya", "العليا", "24.6900", "46.6850"));
        riyadh.add(new Place(12, "RUH-MLQ", "Al Malqa", "الملقا", "24.8100", "46.6100"));
        Place western = new Place(200, "WES", "Western", "الغربية", "21.5433", "39.1728");
        Place jeddah = western.add(new Place(2, "JED", "Jeddah", "جدة", "21.5433", "39.1728"));
        jeddah.add(new Place(21, "JED-RWD", "Al Rawdah", "الروضة", "21.5600", "39.1500"));
        Place hamra = jeddah.add(new Place(22, "JED-HMR", "Al Hamra", "الحمراء", "21.5200", "39.1600"));
        hamra.published = false;
        sa.add(central);
        sa.add(western);
        store.areas.put("sa", sa);

        List<PaymentMethod> methods = new CopyOnWriteArrayList<>();
        methods.add(new PaymentMethod("1", "CREDIT_CARD", "Credit card", "بطاقة ائتمان", 1, null, null));
        methods.add(new PaymentMethod("2", "MADA", "mada debit card", "بطاقة مدى", 2, null, null));
        methods.add(new PaymentMethod("3", "TAMARA", "Pay in instalments", "الدفع بالتقسيط", 3, "100", "5000"));
        PaymentMethod cash = new PaymentMethod("4", "COD", "Cash on delivery", "الدفع عند الاستلام", 4, null, "2000");
        cash.visible = false;
        methods.add(cash);
        store.paymentMethods.put("sa", methods);
        for (Language language : store.country("sa").languages) {
            String site = "https://www.shop.example/sa/" + language.code + "/customer-service/";
            language.pages.put("RecallInformation", site + "product-recalls/");
            language.pages.put("PrivacyPolicy", site + "privacy-policy/");
            language.passwordRecovery = "https://www.shop.example/sa/" + language.code + "/profile/forgot-password/";
            // The loyalty programme's pages, which its membership screen's about and questions rows open.
            language.settings.put("abtIkeaFriends", "https://www.shop.example/sa/" + language.code + "/tortalio-friends/");
            language.settings.put("loyaltyFaq", "https://www.shop.example/sa/" + language.code + "/tortalio-friends/faq/");
            // The website's product page, which the app's deep links open again.
            language.shareLink = "https://www.shop.example/sa/" + language.code + "/p/tortalio[productID]";
        }
        store.extendedContent.put("living-room-ideas", new Content("living-room-ideas", "INSPIRATIONAL",
                "Living room ideas", "أفكار لغرفة المعيشة", "Three small living rooms set up in this store.",
                "ثلاث غرف معيشة صغيرة في هذا المتجر."));
        store.extendedContent.put("sofa-care", new Content("sofa-care", "INFORMATIONAL",
                "Caring for your sofa", "العناية بالأريكة", "Vacuum the cushions weekly; wash covers at 40 degrees.",
                "نظّف الوسائد بالمكنسة أسبوعياً واغسل الأغطية على 40 درجة."));
    }

    // ---- Cart, wish lists, stores and stock (parts P8 and P9) -------------------------------

    /** A bag of one owner (a user id or a guest id): the shopping bag or one of its named lists. */
    public static final class Bag {
        public static final String CART = "ONLINESHOPPINGCART";
        public static final String LIST = "ONLINESHOPPINGLIST";

        public final String bagId;
        public final String owner;
        public final String type;
        public volatile String name;
        public final long created = System.currentTimeMillis();
        /** Item number to quantity, in the order the items came in. */
        public final Map<String, Integer> items = Collections.synchronizedMap(new LinkedHashMap<>());
        /** Item number to the store number the item was put in for. */
        public final Map<String, String> itemStores = new ConcurrentHashMap<>();
        /** The in-store purchase code last issued for the list, and the content it was issued for. */
        public volatile String purchaseCode;
        public volatile String purchaseCodeContent;

        public Bag(String bagId, String owner, String type, String name) {
            this.bagId = bagId;
            this.owner = owner;
            this.type = type;
            this.name = name;
        }
    }

    /** A click-and-collect point, served from the stock of its store. */
    public static final class CollectionPoint {
        public final int id;
        public final String nameEn;
        public final String nameAr;
        public final String storeNo;
        public final String city;
        public final String district;
        /** Its street address (an order's address1). */
        public final String street;
        public final String lat;
        public final String lng;
        public final double serviceFee;
        /** STORE or LOCKER. */
        public final String type;

        public CollectionPoint(int id, String nameEn, String nameAr, String storeNo, String city, String district,
                               String street, String lat, String lng, double serviceFee, String type) {
            this.id = id;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.storeNo = storeNo;
            this.city = city;
            this.district = district;
            this.street = street;
            this.lat = lat;
            this.lng = lng;
            this.serviceFee = serviceFee;
            this.type = type;
        }
    }

    /** A back-in-stock request: the item and how to tell whom. */
    public static final class NotifyRequest {
        public final String itemNo;
        public final String contactType;
        public final String contact;
        public final String language;

        public NotifyRequest(String itemNo, String contactType, String contact, String language) {
            this.itemNo = itemNo;
            this.contactType = contactType;
            this.contact = contact;
            this.language = language;
        }
    }

    public final Map<String, Bag> bags = new ConcurrentHashMap<>();
    private final java.util.concurrent.atomic.AtomicLong bagNumbers = new java.util.concurrent.atomic.AtomicLong(7000001);
    /** Units in stock per store number, then per item number; an item not named has none. */
    public final Map<String, Map<String, Integer>> stock = new ConcurrentHashMap<>();
    /** Units the warehouse can deliver home, per item number. */
    public final Map<String, Integer> warehouseStock = new ConcurrentHashMap<>();
    public final List<CollectionPoint> collectionPoints = new CopyOnWriteArrayList<>();
    public final List<NotifyRequest> notifyRequests = new CopyOnWriteArrayList<>();
    /** How many named lists one owner may keep. */
    public volatile int maxLists = 10;

    /** A new, empty bag of the owner. */
    public Bag newBag(String owner, String type, String name) {
        Bag bag = new Bag(String.valueOf(bagNumbers.getAndIncrement()), owner, type, name);
        bags.put(bag.bagId, bag);
        return bag;
    }

    /** The owner's bags of one type, oldest first. */
    public List<Bag> bagsOf(String owner, String type) {
        List<Bag> result = new ArrayList<>();
        for (Bag bag : bags.values()) {
            if (bag.owner.equals(owner) && bag.type.equals(type)) {
                result.add(bag);
            }
        }
        result.sort((a, b) -> Long.compare(Long.parseLong(a.bagId), Long.parseLong(b.bagId)));
        return result;
    }

    /** The owner's shopping bag, made on first use. */
    public synchronized Bag cartOf(String owner) {
        List<Bag> carts = bagsOf(owner, Bag.CART);
        return carts.isEmpty() ? newBag(owner, Bag.CART, "Shopping bag") : carts.get(0);
    }

    /** Units of the item in stock at the store. */
    public int stockAt(String storeNo, String itemNo) {
        Map<String, Integer> units = storeNo == null ? null : stock.get(storeNo);
        Integer count = units == null ? null : units.get(itemNo);
        return count == null ? 0 : count;
    }

    private static void seedCartStores(DataStore store) {
        int[][] units = {
            // 401, 402, 403, warehouse, for the six products in catalogue order
            {12, 3, 0, 40}, {25, 0, 8, 60}, {2, 6, 0, 10}, {0, 0, 0, 0}, {50, 30, 20, 100}, {4, 15, 1, 25},
        };
        String[] stores = {"401", "402", "403"};
        List<Product> products = store.products();
        for (int p = 0; p < units.length && p < products.size(); p++) {
            for (int s = 0; s < stores.length; s++) {
                store.stock.computeIfAbsent(stores[s], key -> new ConcurrentHashMap<>()).put(products.get(p).itemNo, units[p][s]);
            }
            store.warehouseStock.put(products.get(p).itemNo, units[p][3]);
        }
        store.collectionPoints.add(new CollectionPoint(901, "Riyadh store pick-up", "استلام متجر الرياض", "401",
                "Riyadh", "Al Olaya", "Olaya Street 120", "24.7743", "46.7386", 0, "STORE"));
        store.collectionPoints.add(new CollectionPoint(902, "Riyadh north locker", "خزانة شمال الرياض", "401",
                "Riyadh", "Al Yasmin", "Anas Bin Malik Road 8", "24.8270", "46.6400", 15, "LOCKER"));
        store.collectionPoints.add(new CollectionPoint(903, "Jeddah store pick-up", "استلام متجر جدة", "402",
                "Jeddah", "Al Rawdah", "Prince Sultan Road 40", "21.5433", "39.1728", 0, "STORE"));
    }

    // ---- Home: product lists and campaigns (part P5) ----------------------------------------

    /**
     * The marked product lists of the home screen's dynamic cards and the bag's easy picks by list
     * type (popularitems?type=), in their order; "top_seller" is not kept here, it follows the
     * quantities ordered.
     */
    public final Map<String, List<String>> productLists = new ConcurrentHashMap<>();

    /** One campaign of the home screen: a title and the category pages it links to. */
    public static final class Campaign {
        public final String id;
        public final String titleEn;
        public final String titleAr;
        public final List<String> categoryIds = new CopyOnWriteArrayList<>();

        public Campaign(String id, String titleEn, String titleAr) {
            this.id = id;
            this.titleEn = titleEn;
            this.titleAr = titleAr;
        }
    }

    /** The campaigns the home screen shows, in order. */
    public final List<Campaign> campaigns = new CopyOnWriteArrayList<>();

    /**
     * The product lists on sale while the store runs a sale, which the home screen's sale offer
     * links to, in order: each its list name (a key of productLists) and its English and Arabic
     * titles. Empty (no sale runs) in the seed.
     */
    public final List<String[]> saleLists = new CopyOnWriteArrayList<>();

    /**
     * The products of the week's offer, which the home screen shows as an offer card that opens to
     * their cards, in order (item numbers). Empty (no offer this week) in the seed.
     */
    public final List<String> weekOffer = new CopyOnWriteArrayList<>();

    private static void seedHomeLists(DataStore store) {
        store.productLists.put("new_lower_price", new CopyOnWriteArrayList<>(java.util.Arrays.asList("10000002", "10000006")));
        store.productLists.put("last_chance", new CopyOnWriteArrayList<>(java.util.Arrays.asList("10000004")));
        store.productLists.put("reduced_price_or_breath_taking", new CopyOnWriteArrayList<>(java.util.Arrays.asList("10000005", "10000002")));
        // The bag's "easy picks": small, inexpensive items to add on.
        store.productLists.put("easypick", new CopyOnWriteArrayList<>(java.util.Arrays.asList("10000006", "10000008", "10000005", "10000002")));
        Campaign summer = new Campaign("summer-home", "Summer home refresh", "تجديد المنزل للصيف");
        summer.categoryIds.add("living");
        summer.categoryIds.add("bedroom");
        store.campaigns.add(summer);
    }

    // ---- Orders (cancellation, change) and customer-care inquiries (SQC): OrderHandler, SqcHandler ----

    /** A change of an order: what is cancelled per line (by line number from 1), the delivery slot. */
    public static final class OrderChange {
        /** FULL or PARTIAL while a cancellation is started and not yet processed, else null. */
        public volatile String pending;
        /** Quantities picked for a partial cancellation, not yet processed. */
        public final Map<Integer, Integer> pendingQuantities = new ConcurrentHashMap<>();
        /** Quantities cancelled for good. */
        public final Map<Integer, Integer> cancelled = new ConcurrentHashMap<>();
        public volatile int reasonCode;
        public volatile String reasonMessage;
        /** The delivery slot of the order, and one reserved for it while a change runs. */
        public volatile String timeSlotId;
        public volatile String reservedSlotId;
        public volatile String orderUuid;
    }

    /** A customer-care inquiry (ticket). Status: 1 open, 2 in progress, 3 resolved, 4 withdrawn, 5 reopened. */
    public static final class Incident {
        public final String ticketCrmId;
        public final String ticketNumber;
        /** The user id, or for a guest the mobile number the inquiry was raised with. */
        public final String customerId;
        public final long created;
        public final com.google.gson.JsonObject request;
        public final List<String> images = new CopyOnWriteArrayList<>();
        public volatile int status = 1;

        public Incident(String ticketCrmId, String ticketNumber, String customerId, long created, com.google.gson.JsonObject request) {
            this.ticketCrmId = ticketCrmId;
            this.ticketNumber = ticketNumber;
            this.customerId = customerId;
            this.created = created;
            this.request = request;
        }
    }

    /** A reason a customer gives for cancelling (CANCEL) or returning (RETURN) an order. */
    public static final class OrderReason {
        public final int code;
        public final String type;
        public final String descriptionEnglish;
        public final String descriptionArabic;

        public OrderReason(int code, String type, String descriptionEnglish, String descriptionArabic) {
            this.code = code;
            this.type = type;
            this.descriptionEnglish = descriptionEnglish;
            this.descriptionArabic = descriptionArabic;
        }
    }

    /** The reasons the cancel and return screens offer. */
    public final List<OrderReason> orderReasons = new CopyOnWriteArrayList<>(java.util.Arrays.asList(
            new OrderReason(21, "CANCEL", "Ordered by mistake", "طلبت بالخطأ"),
            new OrderReason(22, "CANCEL", "Found a better price", "وجدت سعراً أفضل"),
            new OrderReason(23, "CANCEL", "Delivery takes too long", "التوصيل يستغرق وقتاً طويلاً"),
            new OrderReason(31, "RETURN", "Damaged item", "منتج تالف")));

    /** Changes by order number. */
    public final Map<String, OrderChange> orderChanges = new ConcurrentHashMap<>();
    /** Reserved delivery slots: slot id to order number. */
    public final Map<String, String> reservedSlots = new ConcurrentHashMap<>();
    /** The first day of an order change's delivery slots (null: tomorrow). */
    public volatile java.time.LocalDate changeSlotsFrom;
    public final List<Incident> incidents = new CopyOnWriteArrayList<>();

    /** A category of the inquiry form, with its sub-categories (level 0 the top). */
    public static final class SqcCategory {
        public final String id;
        public final String nameEn;
        public final String nameAr;
        public final boolean orderMandatory;
        public final boolean addressMandatory;
        public final boolean imageMandatory;
        public final List<SqcCategory> children = new CopyOnWriteArrayList<>();

        public SqcCategory(String id, String nameEn, String nameAr, boolean orderMandatory, boolean addressMandatory,
                           boolean imageMandatory, SqcCategory... children) {
            this.id = id;
            this.nameEn = nameEn;
            this.nameAr = nameAr;
            this.orderMandatory = orderMandatory;
            this.addressMandatory = addressMandatory;
            this.imageMandatory = imageMandatory;
            this.children.addAll(java.util.Arrays.asList(children));
        }
    }

    /** The inquiry categories: order delivery, address change, product questions. */
    public final List<SqcCategory> sqcCategories = new CopyOnWriteArrayList<>(java.util.Arrays.asList(
            new SqcCategory("C1", "Order delivery", "توصيل الطلب", true, false, false,
                    new SqcCategory("C11", "Late delivery", "تأخر التوصيل", true, false, false),
                    new SqcCategory("C12", "Damaged item", "منتج تالف", true, false, true)),
            new SqcCategory("C2", "Change Address", "تغيير العنوان", true, true, false,
                    new SqcCategory("C21", "New delivery address", "عنوان توصيل جديد", true, true, false)),
            new SqcCategory("C3", "Product question", "سؤال عن منتج", false, false, false,
                    new SqcCategory("C31", "Assembly", "التركيب", false, false, false),
                    new SqcCategory("C32", "Availability", "التوفر", false, false, false))));

    {
        // One answered inquiry of the seeded user, closed by customer care (3): it may be reopened.
        com.google.gson.JsonObject asked = new com.google.gson.JsonObject();
        asked.addProperty("category", "C1");
        asked.addProperty("subCategory1", "C11");
        asked.addProperty("customerOrderNo", "1000001");
        asked.addProperty("description", "The sofa came two days late.");
        Incident answered = new Incident("CRM-5001", "CS-5001", "1001",
                System.currentTimeMillis() - 10L * 24 * 3600 * 1000, asked);
        answered.status = 3;
        incidents.add(answered);

        // A placed home-delivery order of the seeded user with two lines: it may still be cancelled or changed.
        long now = System.currentTimeMillis();
        Order placed = new Order("1000004", "1001", "0501234567", "test@example.com", "Sara", "Ali",
                now - 3600L * 1000, "401", "HOME_DELIVERY");
        placed.lines.add(new OrderLine("10000002", 2, new BigDecimal("349.00")));
        placed.lines.add(new OrderLine("10000006", 1, new BigDecimal("149.00")));
        placed.reach(1, now - 3600L * 1000);
        placed.address = orderAddress("King Fahd Road 1", "Riyadh", "Al Olaya");
        orders.add(placed);
    }

    /**
     * The config keys of the order and inquiry screens: cache times (seconds) and the inquiry
     * features, which SqcHandler serves.
     */
    private static void seedOrdersAndInquiries(DataStore store) {
        // The user's pick-up order 1000002 waits at the Jeddah store's collection point.
        for (CollectionPoint point : store.collectionPoints) {
            if (point.id == 903) {
                store.order("1000002").collectionPoint = point;
            }
        }
        for (Country country : store.countries()) {
            Map<String, String> s = country.settings;
            s.put("orderHistoryCacheTime", "600");
            s.put("orderStatusCacheTime", "86400");
            s.put("incidentHistoryCacheTime", "600");
            s.put("incidentStatusCacheTime", "86400");
            s.put("sqcCategoryDataCacheTime", "86400");
            s.put("sqcSupport", "true");
            s.put("crmUserActionAllow", "true");
            s.put("imageUploadLimit", "3");
            s.put("descriptionTextLimit", "500");
            s.put("textForCustomerService", "How can we help you? Choose a topic.");
            s.put("textForWithdraw", "Withdraw this inquiry? It will be closed.");
            s.put("textForMarkAsResolved", "Mark this inquiry as resolved? It will be closed.");
            s.put("textForMarkAsReopen", "Reopen this inquiry? Customer care will look at it again.");
        }
    }

    public OrderChange change(String orderNumber) {
        return orderChanges.computeIfAbsent(orderNumber, number -> new OrderChange());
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
        /** The link of the last verification e-mail (its token and txnRef). */
        public volatile String emailLink;
        public volatile String smsToken;
        public volatile boolean mobileVerified;
        /** The coupons issued to this member (offer numbers of DataStore.loyaltyOffers). */
        public final List<String> coupons = new CopyOnWriteArrayList<>();
        /** The people (e-mail or mobile) this member invited to join. */
        public final List<String> invited = new CopyOnWriteArrayList<>();
        /** Day of birth, yyyyMMdd (profile attribute 2100000004); the family roles rest on the age. */
        public volatile String birthDate;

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
        member.birthDate = "19850415";
        loyalty.put("1001", member);
    }

    /** The address book of the user (created empty). */
    public List<com.google.gson.JsonObject> addresses(String userId) {
        return addresses.computeIfAbsent(userId, id -> Collections.synchronizedList(new java.util.ArrayList<>()));
    }

    // ---- Loyalty families (job 49) ----

    /** A pending invitation into a family: the token of its e-mail link, the invitee and the role. */
    public static final class FamilyInvite {
        public final String token;
        public final String email;
        /** "1" spouse, "2" child. */
        public final String relation;
        /** The link of the invitation e-mail. */
        public final String link;

        public FamilyInvite(String token, String email, String relation, String link) {
            this.token = token;
            this.email = email;
            this.relation = relation;
            this.link = link;
        }
    }

    /** A member of a family other than its head: loyalty id, role ("1" spouse, "2" child), joining time. */
    public static final class FamilyPlace {
        public final String loyaltyId;
        public volatile String relation;
        public final long joinedAt;

        public FamilyPlace(String loyaltyId, String relation, long joinedAt) {
            this.loyaltyId = loyaltyId;
            this.relation = relation;
            this.joinedAt = joinedAt;
        }
    }

    /** A loyalty family: its head (a member's loyalty id), the members who joined and the invitations. */
    public static final class Family {
        public final String id;
        public volatile String headLoyaltyId;
        public volatile long createdAt;
        public final List<FamilyPlace> members = new CopyOnWriteArrayList<>();
        public final List<FamilyInvite> invites = new CopyOnWriteArrayList<>();

        public Family(String id, String headLoyaltyId, long createdAt) {
            this.id = id;
            this.headLoyaltyId = headLoyaltyId;
            this.createdAt = createdAt;
        }
    }

    /** The families, by id. */
    public final Map<String, Family> families = new ConcurrentHashMap<>();

    /** The config's family ages: a head and a spouse from minFriendFamilyOwnerAge, a child from minIkeaFriendAge. */
    private static void seedFamilies(DataStore store) {
        for (Country country : store.countries()) {
            country.settings.put("minFriendFamilyOwnerAge", "21");
            country.settings.put("minIkeaFriendAge", "12");
        }
    }

    // ---- Loyalty sign-up and profile (job 45) ----

    /**
     * The programme's sign-up form (GET v4/loyalty/attributes, CustomerAttribute JSON): id, dataType
     * (0 text, 2 date, 3 choice, 14 number of children), fieldType, isMandatory, formSection (IRW,
     * PersonalInformation, LivingSituation, AdditionalInformation, RedemptionPin),
     * subSectionIndex and the choices (predefValues).
     */
    public final List<com.google.gson.JsonObject> loyaltyAttributes = new CopyOnWriteArrayList<>();
    /** The profile each member gave at sign-up or last edit (attribute id to value), by user id. */
    public final Map<String, Map<String, String>> loyaltyProfiles = new ConcurrentHashMap<>();
    /** Numbers the cards of new members. */
    public final java.util.concurrent.atomic.AtomicInteger nextLoyaltyNumber = new java.util.concurrent.atomic.AtomicInteger(4500001);

    {
        loyaltyAttributes.add(loyaltyAttribute("MLPA000001", 0, "textBox", true, "IRW", 1, "First name"));
        loyaltyAttributes.add(loyaltyAttribute("MLPA000002", 0, "textBox", true, "IRW", 2, "Last name"));
        loyaltyAttributes.add(loyaltyAttribute("MLPA000005", 0, "textBox", true, "IRW", 4, "E-mail"));
        loyaltyAttributes.add(loyaltyAttribute("MLPA000006", 0, "textBox", true, "IRW", 3, "Mobile number"));
        loyaltyAttributes.add(loyaltyAttribute("2100000004", 2, "datePicker", true, "PersonalInformation", 1, "Date of birth"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00012", 3, "radioButton", true, "PersonalInformation", 2, "Gender",
                "01", "Male", "02", "Female"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00013", 3, "spinner", true, "LivingSituation", 1, "Region"));
        loyaltyAttributes.add(loyaltyAttribute("MLPA000011", 3, "spinner", true, "LivingSituation", 2, "City"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00014", 3, "spinner", true, "LivingSituation", 3, "District"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00021", 3, "spinner", false, "LivingSituation", 4, "Home type",
                "1", "Villa", "2", "Apartment"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00022", 3, "spinner", false, "LivingSituation", 5, "Ownership",
                "1", "Owned", "2", "Rented"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00016", 3, "dropDownList", false, "AdditionalInformation", 1, "Favourite store"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00015", 3, "dropDownList", false, "AdditionalInformation", 2, "Language",
                "1", "English", "2", "Arabic"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00026", 3, "dropDownList", false, "AdditionalInformation", 3, "Marital status",
                "01", "Single", "02", "Married"));
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00027", 2, "datePicker", false, "AdditionalInformation", 4, "Anniversary"));
        com.google.gson.JsonObject children = loyaltyAttribute("MLPAI00028", 14, "dropDownList", false, "AdditionalInformation", 5,
                "Number of children", "0", "0", "1", "1", "2", "2");
        com.google.gson.JsonArray slots = new com.google.gson.JsonArray();
        for (int slot = 0; slot < 2; slot++) {
            com.google.gson.JsonArray fields = new com.google.gson.JsonArray();
            fields.add(loyaltyAttribute("MLPAI0004" + (2 * slot), 0, "textBox", false, "AdditionalInformation", 1, "Child's name"));
            fields.add(loyaltyAttribute("MLPAI0004" + (2 * slot + 1), 2, "datePicker", false, "AdditionalInformation", 2, "Child's birthday"));
            com.google.gson.JsonObject child = new com.google.gson.JsonObject();
            child.add("childAttribute", fields);
            slots.add(child);
        }
        children.add("children", slots);
        loyaltyAttributes.add(children);
        loyaltyAttributes.add(loyaltyAttribute("MLPAI00002", 0, "pin", true, "RedemptionPin", 1, "Redemption PIN"));
    }

    /** One attribute of the sign-up form; choices as value, label pairs. */
    private static com.google.gson.JsonObject loyaltyAttribute(String id, int dataType, String fieldType, boolean mandatory,
                                                               String formSection, int subSectionIndex, String label, String... choices) {
        com.google.gson.JsonObject attribute = new com.google.gson.JsonObject();
        attribute.addProperty("id", id);
        attribute.addProperty("dataType", dataType);
        attribute.addProperty("fieldType", fieldType);
        attribute.addProperty("isMandatory", String.valueOf(mandatory));
        attribute.addProperty("formSection", formSection);
        attribute.addProperty("sectionIndex", 1);
        attribute.addProperty("subSectionIndex", subSectionIndex);
        attribute.addProperty("label", label);
        attribute.addProperty("localizedLabel", label);
        com.google.gson.JsonArray values = new com.google.gson.JsonArray();
        for (int i = 0; i + 1 < choices.length; i += 2) {
            com.google.gson.JsonObject value = new com.google.gson.JsonObject();
            value.addProperty("value", choices[i]);
            value.addProperty("label", choices[i + 1]);
            value.addProperty("localizedLabel", choices[i + 1]);
            values.add(value);
        }
        attribute.add("predefValues", values);
        return attribute;
    }

    /** A seeded order's delivery address in the address book's shape. */
    static com.google.gson.JsonObject orderAddress(String street, String city, String district) {
        com.google.gson.JsonObject address = new com.google.gson.JsonObject();
        address.addProperty("address1", street);
        com.google.gson.JsonObject cityArea = new com.google.gson.JsonObject();
        cityArea.addProperty("name", city);
        address.add("cityArea", cityArea);
        com.google.gson.JsonObject area = new com.google.gson.JsonObject();
        area.addProperty("name", district);
        address.add("district", area);
        return address;
    }
}
