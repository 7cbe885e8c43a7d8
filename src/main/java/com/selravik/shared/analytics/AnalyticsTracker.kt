/*
 * Sends the app's analytics to the Exponea (Bloomreach) SDK as customer identities and named
 * events. Each public track method builds a fresh property map and wraps it in PropertiesList.
 * Every event carries platform "android", source "app" and the current language code from
 * AppConfigManager. The map is then passed to Exponea.trackEvent with an event type from
 * BloomreachEvents. init has to configure the SDK before anything is tracked, trackUser ties later
 * events to a customer, and a logout event ends with anonymize. The product-level fields come from
 * the same helpers in several methods: getDescription, getCategoryInfo and one old-price rule.
 */
package com.selravik.shared.analytics

import android.content.Context
import android.text.TextUtils
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.CustomerIds
import com.exponea.sdk.models.ExponeaConfiguration
import com.exponea.sdk.models.PropertiesList
import com.selravik.base.AppConfigManager
import com.selravik.base.analytics.ProductType
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.checkout.CustomerInformation
import com.selravik.checkout.KSAMComOrderInfo
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.Coupon
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.user.model.User
import com.selravik.shared.util.CatalogCacheUtils
import java.util.Date

/**
 * Holds no fields of its own, so each call builds its map from scratch and reads the language code
 * at call time. An event therefore reports the language that is active when it is sent.
 */
object AnalyticsTracker {

    /**
     * Null text becomes an empty string, so a value put through this helper never lands in the map
     * as null.
     */
    private fun escapeText(text: String?): String = text?.replace("&", "&") ?: ""


    // Id of the deepest catalog element of the first catalog reference, with the cached catalog name
    private fun getCategoryInfo(retailItemCommunication: RetailItemCommunication): Pair<String, String?>? {
        // Walks the first catalog reference down to its last catalog element; a null anywhere
        // along the chain, or an empty list, gives null.
        val lastCatalogElement =
            retailItemCommunication.catalogRefList?.catalogRef?.firstOrNull()?.catalogElementList?.catalogElement?.lastOrNull()
        // A missing element makes the whole result null, and callers then send empty strings for
        // both category keys. The name comes from a separate cache lookup on the item and can be
        // null even when the id exists.
        return lastCatalogElement?.let { catElement ->
            val catalogList = CatalogCacheUtils.getCatalogFromId(retailItemCommunication)
            Pair(catElement.id, catalogList?.catalogElementName)
        }
    }

    /**
     * Configures the SDK that every track method writes to, so this is expected to run before any
     * of them. The caller passes the bare authorization key and the project token.
     */
    fun init(
        context: Context,
        authorization: String,
        token: String
    ) {
        Exponea.init(context,
            ExponeaConfiguration().apply {
                // The SDK's token prefix is prepended here, so callers pass the key without it;
                // passing an already prefixed key would double it.
                this.authorization = ExponeaConfiguration.TOKEN_AUTH_PREFIX + authorization
                this.projectToken = token
                // The API base URL is fixed in code and cannot be changed through the parameters.
                this.baseURL =
                    "https://api.eu1.exponea.com"
            }
        )
    }

    /**
     * Identifies the customer by irwId plus email and phone. For a guest, email, phone and first
     * name are all empty strings, so irw_id is then the only id with a real value.
     */
    fun trackUser(irwId: String, user: User) {
        val emailTransformed = if (user.isLoggedIn) user.emailID.replace("%40", "@") else ""
        val phoneNumber = if (user.isLoggedIn) user.mobileNumber.replace("+", "") else ""
        val firstName = if (user.isLoggedIn) user.firstName else ""
        Exponea.identifyCustomer(
            customerIds = CustomerIds().withId("irw_id", irwId)
                .withId("email", emailTransformed).withId("phone_number", phoneNumber),
            properties = PropertiesList(
                hashMapOf(
                    "email" to emailTransformed,
                    "phone_number" to phoneNumber,
                    "first_name" to firstName
                )
            )
        )
    }

    /**
     * One UPDATE_CART event serves two cases. A single changed item fills the product_* keys, and
     * a non-empty list fills the list keys; either block, both or neither may apply.
     */
    fun trackUpdateCart(
        location: String?,
        action: String,
        retailItem: RetailItemCommunication? = null,
        shoppingListProduct: List<RetailItemCommunication> = emptyList(),
        shoppingListQuantity: Int?,
        cartTotalPrice: Float?,
        currentQuantity: Int? = 0

    ) {
        val parameter = hashMapOf<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["source"] = "app"
        parameter["action"] = action
        parameter["location"] = location ?: ""
        retailItem?.let { item ->
            parameter["product_id"] = item.id ?: ""
            parameter["product_type"] = item.itemType ?: ""
            parameter["product_name"] = item.productName ?: ""
            parameter["product_description"] = getDescription(item) ?: ""
            // An explicit currentQuantity wins unless it equals 0. For example, 3 is sent as 3.
            // With 0, the default, the item's own quantity is parsed instead: "2" gives 2, and
            // text that is not a number gives "". A null currentQuantity is not 0, so it sends "".
            // The value may therefore be an Int or a String.
            parameter["product_quantity"] =
                if (currentQuantity != 0) (currentQuantity ?: "") else (item.quantity?.getQuantity()?.toIntOrNull()
                    ?: "")
            parameter["product_price"] = item.price
            parameter["product_price_type"] = item.productType?.value ?: ""
            // For NLP or TRO price types the old price is the previous regular price, or 0f when
            // that is missing; any other type repeats the current price. For example, an NLP item
            // at 149 that was 199 sends 199, and a regular item at 149 sends 149.
            parameter["product_old_price"] =
                if (ProductType.NLP.value == item.productType?.value || ProductType.TRO.value == item.productType?.value) item.displayPriceInfo?.previousRegPrice?.priceValue
                    ?: 0f else item.price
            parameter["product_hfb_no"] = item.businessStructure.homeFurnishingBusinessNo ?: ""
            parameter["product_hfb_name"] = item.businessStructure.homeFurnishingBusinessName ?: ""
            parameter["product_pra_no"] = item.businessStructure.productRangeAreaNo ?: ""
            parameter["product_pra_name"] = item.businessStructure.productRangeAreaName ?: ""
            parameter["product_pa_no"] = item.businessStructure.productAreaNo ?: ""
            parameter["product_pa_name"] = escapeText(item.businessStructure.productAreaName)
            // getCategoryInfo runs once for the id and again for the name, so the catalog cache
            // lookup happens twice per event.
            parameter["category_id"] = getCategoryInfo(item)?.first ?: ""
            parameter["category_name"] = getCategoryInfo(item)?.second ?: ""
        }

        if (shoppingListProduct.isNotEmpty()) {
            // Both lists keep only items with a non-null id and are built in the same order, so
            // products_ids and products_list line up entry for entry.
            val productIds = shoppingListProduct.mapNotNull { it.id }.toMutableList()
            val productList = shoppingListProduct.mapNotNull { product ->
                product.id?.let {
                    hashMapOf<String, Any?>().apply {
                        put("product_id", it)
                        // A quantity that is missing or not numeric is sent as 0 inside the list
                        // entry.
                        put("quantity", product.quantity?.getQuantity()?.toIntOrNull() ?: 0)
                    }
                }
            }
            // When a list is sent, referrer repeats the location value.
            parameter["referrer"] = location ?: ""
            parameter["products_ids"] = productIds
            parameter["products_list"] = productList
            // A null total price or total quantity from the caller is sent as 0.
            parameter["total_price"] = cartTotalPrice ?: 0F
            parameter["total_quantity"] = shoppingListQuantity ?: 0
        }
        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.UPDATE_CART.value
        )
    }

    /**
     * Same shape as the cart event, but for a favourites list named by bagId and bagName, which
     * are always sent. List entries come from ShoppingBagItem, using the itemNo and itemQty
     * strings.
     */
    fun trackUpdateFav(
        location: String?,
        action: String,
        retailItem: RetailItemCommunication? = null,
        shoppingListProduct: List<ShoppingBagItem>? = mutableListOf(),
        bagId: String,
        bagName: String,
        cartTotalPrice: Float?
    ) {
        val parameter = hashMapOf<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["source"] = "app"
        parameter["action"] = action
        parameter["location"] = location ?: ""
        parameter["fav_id"] = bagId
        parameter["fav_name"] = bagName

        retailItem?.let {
            parameter["product_id"] = it.id ?: ""
            parameter["product_type"] = it.itemType ?: ""
            parameter["product_name"] = it.productName ?: ""
            parameter["product_description"] = getDescription(it) ?: ""
            parameter["product_price"] = it.price
            parameter["product_price_type"] = it.productType?.value ?: ""
            parameter["product_old_price"] =
                if (ProductType.NLP.value == it.productType?.value || ProductType.TRO.value == it.productType?.value) it.displayPriceInfo?.previousRegPrice?.priceValue
                    ?: 0f else it.price
            // A missing or non-numeric quantity falls back to the string "1", so a parsed value is
            // an Int and the fallback is a String.
            parameter["product_quantity"] = it.quantity?.getQuantity()?.toIntOrNull() ?: "1"
            parameter["product_hfb_no"] = it.businessStructure.homeFurnishingBusinessNo ?: ""
            parameter["product_hfb_name"] = it.businessStructure.homeFurnishingBusinessName ?: ""
            parameter["product_pra_no"] = it.businessStructure.productRangeAreaNo ?: ""
            parameter["product_pra_name"] = it.businessStructure.productRangeAreaName ?: ""
            parameter["product_pa_no"] = it.businessStructure.productAreaNo ?: ""
            parameter["product_pa_name"] = it.businessStructure.productAreaName ?: ""
            parameter["category_id"] = getCategoryInfo(it)?.first ?: ""
            parameter["category_name"] = getCategoryInfo(it)?.second ?: ""
        }

        // Nothing list-related is added when the list is null or empty, so those keys are then
        // absent from the event.
        if (!shoppingListProduct.isNullOrEmpty()) {
            val productIds = shoppingListProduct.mapNotNull { it.itemNo }.toMutableList()
            val productList = shoppingListProduct.mapNotNull { item ->
                item.itemNo?.let {
                    hashMapOf<String, Any?>().apply {
                        put("product_id", it)
                        // An itemQty of null or text that is not a number becomes 0; items without
                        // an itemNo are dropped from both lists.
                        put("quantity", item.itemQty?.toIntOrNull() ?: 0)
                    }
                }
            }
            parameter["referrer"] = location ?: ""
            parameter["products_ids"] = productIds
            parameter["products_list"] = productList
            parameter["total_price"] = cartTotalPrice ?: 0F
        }
        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.UPDATE_FAV.value
        )
    }

    /**
     * Sends the raw search term and result count with the common keys; no location is attached to
     * this event.
     */
    fun trackSearch(search: String, numberOfResults: Int) {
        val parameter = hashMapOf<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["search_term"] = search
        parameter["number_of_results"] = numberOfResults
        parameter["source"] = "app"
        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.SEARCH.value
        )
    }

    /**
     * Category id and name are taken as given from the caller, with no lookup through
     * getCategoryInfo.
     */
    fun trackViewCategory(cateId: String, cateName: String, location: String) {
        val parameter: HashMap<String, Any?> = hashMapOf<String, Any?>()
        parameter["category_id"] = cateId
        parameter["category_name"] = cateName
        parameter["platform"] = "android"
        parameter["language"] =
            AppConfigManager.getInstance().languageCode
        parameter["location"] = location
        parameter["source"] = "app"
        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.VIEW_CATEGORY.value
        )
    }

    /**
     * Null order counts are sent as 0 so both count keys are always numeric.
     */
    fun trackViewOrderList(orderCount: Int?, activeOrderCount: Int?, location: String) {
        val parameter = hashMapOf<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["location"] = location
        parameter["source"] = "app"
        parameter["orders_count"] = orderCount ?: 0
        parameter["active_orders_count"] = activeOrderCount ?: 0
        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.VIEW_ORDERS_LIST.value
        )
    }

    /**
     * Sends a full product snapshot, using the same derivations as the cart event plus
     * product_buyable from isOnlineSellable. It has no quantity key.
     */
    fun trackViewProduct(retailItem: RetailItemCommunication, location: String) {
        val parameter = HashMap<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] =
            AppConfigManager.getInstance().languageCode
        parameter["location"] = location
        parameter["source"] = "app"

        parameter["product_id"] = retailItem.id ?: ""
        parameter["product_type"] = retailItem.itemType ?: ""
        parameter["product_name"] = retailItem.productName ?: ""
        parameter["product_description"] = getDescription(retailItem) ?: ""
        parameter["product_price"] = retailItem.price
        parameter["product_price_type"] = retailItem.productType?.value ?: ""
        // Same old-price rule as in the cart and favourites events; the three copies have to
        // change together to stay consistent.
        parameter["product_old_price"] =
            if (ProductType.NLP.value == retailItem.productType?.value || ProductType.TRO.value == retailItem.productType?.value) {
                retailItem.displayPriceInfo?.previousRegPrice?.priceValue ?: 0f
            } else {
                retailItem.price
            }
        parameter["product_hfb_no"] =
            retailItem.businessStructure.homeFurnishingBusinessNo ?: ""
        parameter["product_hfb_name"] =
            retailItem.businessStructure.homeFurnishingBusinessName ?: ""
        parameter["product_pra_no"] =
            retailItem.businessStructure.productRangeAreaNo ?: ""
        parameter["product_pra_name"] =
            retailItem.businessStructure.productRangeAreaName ?: ""
        parameter["product_pa_no"] = retailItem.businessStructure.productAreaNo ?: ""
        parameter["product_pa_name"] =
            retailItem.businessStructure.productAreaName ?: ""
        parameter["product_buyable"] = retailItem.isOnlineSellable
        parameter["category_id"] = getCategoryInfo(retailItem)?.first ?: ""
        parameter["category_name"] = getCategoryInfo(retailItem)?.second ?: ""
        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.VIEW_PRODUCT.value
        )
    }

    /**
     * Viewing and saving a profile send the same properties, and isUpdate only chooses the event
     * type. All parameters are non-null, which the HashMap<String, Any> value type needs.
     */
    fun trackProfile(
        firstName: String,
        lastName: String,
        mobileNum: String,
        emailAddress: String,
        allowMarketingEmail: Boolean,
        allowMarketingSms: Boolean,
        location: String,
        isUpdate: Boolean
    ) {
        val parameter = HashMap<String, Any>()
        parameter["first_name"] = firstName
        parameter["last_name"] = lastName
        // Phone and email get the same cleanup as in trackUser, so identities and event properties
        // use one format.
        parameter["mobile_number"] = mobileNum.replace("+", "")
        parameter["email_address"] = emailAddress.replace("%40", "@")
        parameter["allow_marketing_email"] = allowMarketingEmail
        parameter["allow_marketing_sms"] = allowMarketingSms
        parameter["platform"] = "android"
        parameter["language"] =
            AppConfigManager.getInstance().languageCode
        parameter["location"] = location
        parameter["source"] = "app"
        if (!isUpdate) {
            Exponea.trackEvent(
                properties = PropertiesList(parameter),
                eventType = BloomreachEvents.VIEW_PROFILE.value
            )
        } else {
            Exponea.trackEvent(
                properties = PropertiesList(parameter),
                eventType = BloomreachEvents.UPDATE_PROFILE.value
            )
        }
    }

    /**
     * Sends the new customer's details and marketing consents once, as a SIGNUP event, with the
     * same cleanup as trackProfile.
     */
    fun trackSignup(
        firstName: String,
        lastName: String,
        mobileNum: String,
        emailAddress: String,
        allowMarketingEmail: Boolean,
        allowMarketingSms: Boolean,
        location: String
    ) {
        HashMap<String, Any>().let { parameter ->
            parameter["first_name"] = firstName
            parameter["last_name"] = lastName
            parameter["mobile_number"] = mobileNum.replace("+", "")
            parameter["email_address"] = emailAddress.replace("%40", "@")
            parameter["allow_marketing_email"] = allowMarketingEmail
            parameter["allow_marketing_sms"] = allowMarketingSms
            parameter["platform"] = "android"
            parameter["language"] =
                AppConfigManager.getInstance().languageCode
            parameter["location"] = location
            parameter["source"] = "app"

            Exponea.trackEvent(
                properties = PropertiesList(parameter),
                eventType = BloomreachEvents.SIGNUP.value
            )
        }
    }

    /**
     * Login and logout share one property set; isLogin picks the event type.
     */
    fun trackLoginLogout(
        firstName: String,
        lastName: String,
        mobileNum: String,
        emailAddress: String,
        location: String,
        isLogin: Boolean
    ) {
        HashMap<String, Any>().let { parameter ->
            parameter["first_name"] = firstName
            parameter["last_name"] = lastName
            parameter["mobile_number"] = mobileNum.replace("+", "")
            parameter["email_address"] = emailAddress.replace("%40", "@")
            parameter["platform"] = "android"
            parameter["language"] =
                AppConfigManager.getInstance().languageCode
            parameter["location"] = location
            parameter["source"] = "app"

            if (isLogin) {
                Exponea.trackEvent(
                    properties = PropertiesList(parameter),
                    eventType = BloomreachEvents.LOGIN.value
                )
            } else {
                // The LOGOUT event is tracked before anonymize, so it is still recorded for the
                // identified customer. Events after anonymize belong to a new anonymous profile.
                Exponea.trackEvent(
                    properties = PropertiesList(parameter),
                    eventType = BloomreachEvents.LOGOUT.value
                )
                Exponea.anonymize()
            }
        }
    }

    /**
     * Records the chosen store by both name and id, together with the common keys.
     */
    fun trackSelectPreferredStore(storeName: String, location: String, storeId: String) {
        HashMap<String, Any>().let { parameter ->
            parameter["store_name"] = storeName
            parameter["store_id"] = storeId
            parameter["platform"] = "android"
            parameter["language"] = AppConfigManager.getInstance().languageCode
            parameter["location"] = location
            parameter["source"] = "app"

            Exponea.trackEvent(
                properties = PropertiesList(parameter),
                eventType = BloomreachEvents.SELECT_PREFERRED_STORE.value
            )
        }
    }

    /**
     * Builds one CHECKOUT_COMPLETED event from the order info, the customer form, the item list
     * and the coupon. Every null input becomes an empty string or 0 instead of breaking the event.
     */
    fun trackCheckoutCompleted(
        location: String?,
        retailItemList: List<RetailItemCommunication>?,
        ksaComOrderInfo: KSAMComOrderInfo?,
        customerInformation: CustomerInformation?,
        orderDate: Date?,
        deliveryType: String?,
        paymentMethod: String?,
        isLoggedInUser: Boolean,
        agentCode: String?,
        selectedCoupon: Coupon?,
        taxPrice: Float?
    ) {

        val parameter = HashMap<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["source"] = "app"
        parameter["order_id"] = ksaComOrderInfo?.orderId ?: ""
        // The customer type is decided only by the isLoggedInUser flag: "registered" or "guest".
        parameter["customer_type"] = if (isLoggedInUser) "registered" else "guest"
        // A present order date is put in as a Date object; only a null date becomes "".
        parameter["order_datetime"] = orderDate ?: ""
        parameter["location"] = location ?: ""

        if (!retailItemList.isNullOrEmpty()) {
            // Quantities are parsed per item and summed, with non-numeric ones counted as 0. For
            // example, "2", "x" and "1" give 3. The block is skipped for a null or empty list, so
            // both keys are then absent.
            val productIdQuantityList =
                retailItemList.map { it.quantity?.getQuantity()?.toIntOrNull() ?: 0 }.toMutableList()
            val productIds = retailItemList.mapNotNull { it.id }.toMutableList()
            parameter["order_products_quantity"] = productIdQuantityList.sum()
            parameter["products_ids"] = productIds
        }

        parameter["order_total"] = ksaComOrderInfo?.payableAmount ?: ""
        parameter["order_total_tax"] = taxPrice ?: 0F
        parameter["order_method"] = deliveryType ?: ""
        parameter["payment_method"] = paymentMethod ?: ""
        // Names prefer the order's billing address, then the customer information, then "".
        parameter["first_name"] = ksaComOrderInfo?.billingAddress?.firstName
            ?: customerInformation?.firstName ?: ""
        parameter["last_name"] =
            ksaComOrderInfo?.billingAddress?.lastName ?: customerInformation?.lastName ?: ""
        // The phone source is chosen first and "+" is stripped afterwards, so either source ends
        // up in the same format.
        parameter["mobile_number"] =
            (ksaComOrderInfo?.billingAddress?.primaryPhoneNumber
                ?: customerInformation?.mobileNumber)?.replace("+", "") ?: ""
        parameter["email_address"] = (ksaComOrderInfo?.billingAddress?.address1
            ?: customerInformation?.email)?.replace("%40", "@") ?: ""

        parameter["shipping_first_name"] = ksaComOrderInfo?.billingAddress?.firstName ?: ""
        parameter["shipping_last_name"] = ksaComOrderInfo?.billingAddress?.lastName ?: ""
        parameter["shipping_city"] = ksaComOrderInfo?.billingAddress?.cityArea?.name ?: ""
        parameter["shipping_district"] = ksaComOrderInfo?.billingAddress?.district?.name ?: ""
        parameter["shipping_street"] = ksaComOrderInfo?.billingAddress?.address1 ?: ""
        parameter["shipping_mobile"] =
            ksaComOrderInfo?.billingAddress?.primaryPhoneNumber?.replace("+", "") ?: ""
        parameter["shipping_email"] = ksaComOrderInfo?.billingAddress?.email?.replace("%40", "@")
            ?: ""
        parameter["shipping_postal_code"] = ksaComOrderInfo?.billingAddress?.zipPostalCode ?: ""
        parameter["agent_code"] = agentCode ?: ""
        // Uses toProductList, which returns an empty list when there are no items, so this key is
        // always present.
        parameter["products_list"] = toProductList(retailItemList)
        parameter["voucher_code"] = selectedCoupon?.couponNo ?: ""
        // Without a coupon, all three voucher keys are sent as empty strings.
        parameter["voucher_percentage"] = selectedCoupon?.discountPercent ?: ""
        parameter["voucher_value"] = selectedCoupon?.couponValue ?: ""

        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.CHECKOUT_COMPLETED.value
        )
    }

    /**
     * Reports a failed payment together with whatever customer details are available. The billing
     * address takes priority over the customer information field by field.
     */
    fun trackPaymentFailure(
        location: String?,
        billingAddress: UserAddress?,
        customerInfo: CustomerInformation?,
        isUserLoggedIn: Boolean,
        orderMethod: String?,
        paymentMethod: String?,
        responseCode: String?,
        errorMessage: String?
    ) {

        val parameter = HashMap<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["source"] = "app"
        parameter["customer_type"] = if (isUserLoggedIn) "registered" else "guest"
        parameter["first_name"] = billingAddress?.firstName
            ?: customerInfo?.firstName ?: ""
        parameter["last_name"] =
            billingAddress?.lastName ?: customerInfo?.lastName ?: ""
        parameter["mobile_number"] = (billingAddress?.primaryPhoneNumber
            ?: customerInfo?.mobileNumber)?.replace("+", "") ?: ""
        parameter["email_address"] = (billingAddress?.address1
            ?: customerInfo?.email)?.replace("%40", "@") ?: ""
        parameter["order_method"] = orderMethod ?: ""
        parameter["payment_method"] = paymentMethod ?: ""
        // A missing response code is sent as "-1", not as an empty string.
        parameter["response_code"] = responseCode ?: "-1"
        parameter["location"] = location ?: ""

        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.PAYMENT_FAILURE.value
        )
    }

    /**
     * pageName fills both location and page_name, while page_type is always the checkout page
     * value, whatever the caller passes.
     */
    fun trackApiFailureAndErrors(
        pageName: String,
        errorCode: String,
        errorMessage: String?,
        failurePoint: String = ""
    ) {
        val parameter = hashMapOf<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["location"] = pageName
        parameter["source"] = "app"
        parameter["error_code"] = errorCode
        // A null or whitespace-only message, such as "  ", is replaced by "UnHandled Exception",
        // so error_message is never blank.
        parameter["error_message"] =
            if (errorMessage == null || errorMessage.isBlank()) "UnHandled Exception" else errorMessage
        parameter["failure_point"] = failurePoint
        parameter["error_platform"] = "android"
        parameter["page_type"] = CheckoutPages.CHECK_OUT_PAGE.value
        parameter["page_name"] = pageName

        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.ERROR.value
        )
    }

    /**
     * The smallest event: only the location and the common keys.
     */
    fun trackPageVisit(location: String) {
        val parameter = hashMapOf<String, Any?>()
        parameter["platform"] = "android"
        parameter["language"] = AppConfigManager.getInstance().languageCode
        parameter["location"] = location
        parameter["source"] = "app"

        Exponea.trackEvent(
            properties = PropertiesList(parameter),
            eventType = BloomreachEvents.PAGE_VISIT.value
        )
    }

    /**
     * The per-item element of products_list in the checkout event. Every field is nullable with a
     * default, so missing item data passes through as null.
     */
    data class Retail(
        val productId: String? = "",
        val productType: String? = "",
        val productName: String? = "",
        val productDescription: String? = "",
        val productPrice: Float? = 0f,
        val productPriceType: String? = "",
        val productOldPrice: Float? = 0f,
        val productHfbNo: String? = "",
        val productHfbName: String? = "",
        val productPraNo: String? = "",
        val productPraName: String? = "",
        val productPaNo: String? = "",
        val productPaName: String? = "",
        val quantity: Int? = 0
    )

    /**
     * Maps each item to a Retail, taking productId from itemNo rather than id. Names go through
     * escapeText, so null names become empty strings. Quantity is parsed and left null when it is
     * not numeric, and the old price follows the same NLP/TRO rule as the events.
     */
    private fun toProductList(retailItemCommunication: List<RetailItemCommunication>?): List<Retail> {
        return if (retailItemCommunication.isNullOrEmpty()) emptyList() else {
            retailItemCommunication.map {
                Retail(
                    productId = it.itemNo,
                    productType = it.itemType,
                    productName = escapeText(it.productName),
                    productDescription = getDescription(it),
                    productPrice = it.price,
                    productPriceType = it.productType?.value,
                    productOldPrice = if (ProductType.NLP.value == it.productType?.value || ProductType.TRO.value == it.productType?.value) it.displayPriceInfo?.previousRegPrice?.priceValue
                        ?: 0f else it.price,
                    productHfbNo = it.businessStructure.homeFurnishingBusinessNo,
                    productHfbName = escapeText(it.businessStructure.homeFurnishingBusinessName),
                    productPraNo = it.businessStructure.productRangeAreaNo,
                    productPraName = escapeText(it.businessStructure.productRangeAreaName),
                    productPaNo = it.businessStructure.productAreaNo,
                    productPaName = escapeText(it.businessStructure.productAreaName),
                    quantity = it.quantity.getQuantity().toIntOrNull()
                )
            }.filterNotNull()
        }
    }

    /**
     * Joins the product type name, one colour-or-design text and the measurement with ", ", then
     * capitalises the first letter. For example, "chair", "white" and "45x50 cm" give "Chair,
     * white, 45x50 cm".
     */
    fun getDescription(it: RetailItemCommunication): String? =
        mutableListOf<CharSequence>().also { tempList ->
            tempList.add(it.productTypeName)
            // A colour is used only when it is non-empty and not "-"; otherwise the design text is
            // used when non-empty. At most one of the two is added.
            if (it.getColor("COLOUR")?.isNotEmpty() == true
                && !"-".equals(it.getColor("COLOUR"), ignoreCase = true)
            ) {
                tempList.add(it.getColor("COLOUR"))
            } else {
                if (it.validDesignText?.isNotEmpty() == true) {
                    tempList.add(it.validDesignText)
                }
            }
            // The measurement follows the app's metric setting and is left out when empty.
            if (it.getMeasurement(AppConfigManager.getInstance().isMetric)?.isNotEmpty() == true) {
                tempList.add(it.getMeasurement(AppConfigManager.getInstance().isMetric))
            }
        }.let { tempList ->
            if (tempList.isEmpty()) it.designerNameComm else TextUtils.join(", ", tempList).capitalize()
        }

}
