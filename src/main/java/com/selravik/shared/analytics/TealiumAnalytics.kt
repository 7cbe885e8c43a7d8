/*
 * Sends analytics events to Tealium for cart, product, category, order, account and error screens.
 * init must run first: it maps the build flavor to a Tealium environment and creates the Tealium
 * instance, and both are kept in lateinit fields that the track methods read. Events that carry
 * products pass their items through buildProductLists, which flattens each item into the parallel
 * lists of Retail, so index i in every list describes the same product. Each track method copies
 * those lists and its scalar arguments into a string-keyed map and passes the event to sendEvent,
 * which forwards it only in PROD or QA. The language value is read once, lazily, and shared by all
 * events.
 */
package com.selravik.shared.analytics

import android.app.Application
import android.text.TextUtils
import com.selravik.base.AppConfigManager
import com.selravik.base.analytics.ProductType
import com.selravik.base.products.model.DisplayPriceInfo
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.shared.util.CatalogCacheUtils
import com.tealium.adidentifier.AdIdentifier
import com.tealium.collectdispatcher.Collect
import com.tealium.core.Dispatchers
import com.tealium.core.Environment
import com.tealium.core.Modules
import com.tealium.core.Tealium
import com.tealium.core.TealiumConfig
import com.tealium.dispatcher.TealiumEvent
import com.tealium.remotecommanddispatcher.RemoteCommands
import com.tealium.tagmanagementdispatcher.TagManagement
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

object TealiumAnalytics {

    /**
     * Assigned only by init; any method that touches it before init throws
     * UninitializedPropertyAccessException, except getVisitorId, which checks first.
     */
    private lateinit var tealium: Tealium
    /**
     * Set by init from the flavor string; sendEvent uses it to decide whether events leave the
     * app, and the error events report its lowercased name, such as "prod" or "qa".
     */
    private lateinit var flavorVariable: Environment
    /**
     * Read from AppConfigManager on first access and cached for the life of the process, so a
     * language change made later in the config is not seen by any event.
     */
    private val languageCode: String? by lazy { AppConfigManager.getInstance().languageCode }

    // Helper data class to hold list of products info to be used with different events
    // Each index of each list represent a single product
    data class Retail(
        val productIdList: MutableList<String> = mutableListOf(),
        val productNameList: MutableList<String> = mutableListOf(),
        val productDescriptionList: MutableList<String> = mutableListOf(),
        val productPriceList: MutableList<Float> = mutableListOf(),
        val productQuantityList: MutableList<Int> = mutableListOf(),
        val productTypeList: MutableList<String> = mutableListOf(),
        val productCategoryIdList: MutableList<String> = mutableListOf(),
        val productCategoryNameList: MutableList<String> = mutableListOf(),
        val productPriceTypeList: MutableList<String> = mutableListOf(),
        val productOldPriceList: MutableList<Float> = mutableListOf(),
        val homeFurnBusNo: MutableList<String> = mutableListOf(),
        val homeFurnBusName: MutableList<String> = mutableListOf(),
        val productRangeAreaNo: MutableList<String> = mutableListOf(),
        val productRangeAreaName: MutableList<String> = mutableListOf(),
        val productAreaNo: MutableList<String> = mutableListOf(),
        val productAreaName: MutableList<String> = mutableListOf()
    )
    /**
     * Input bundle for trackTransaction; retailItemCommunication must be non-null when passed
     * there, because it is unwrapped with !!.
     */
    data class TransactionRequest(
        var retailItemCommunication: List<RetailItemCommunication>? = null,
        var pageType: String? = null,
        private val productName: String? = null,
        private val productDescription: String? = null,
        var irwId: String? = null,
        var firstName: String? = null,
        var lastName: String? = null,
        var mobileNumber: String? = null,
        var emailAddress: String? = null,
        var orderId: String? = null,
        var orderDate: String? = null,
        var userType: String? = null,
        var orderTotal: Double? = null,
        var orderMethod: String? = null,
        var agentCode: String? = null,
        var paymentMethod: String? = null
    )

    /**
     * Takes the first catalog ref of the item and the last element in that ref's element list. It
     * pairs that element's id with a name looked up through CatalogCacheUtils, which can be null.
     * It returns null when any link in the chain is missing or a list is empty.
     */
    private fun getPrimaryCategory(retail: RetailItemCommunication): Pair<String, String?>? {
        // Null-safe chain; an empty ref list or element list yields null through
        // firstOrNull/lastOrNull rather than throwing.
        val element = retail.getCatalogRefList()?.getCatalogRef()?.firstOrNull()
            ?.getCatalogElementList()?.getCatalogElement()?.lastOrNull()

        return if (element != null) {
            element.id to (CatalogCacheUtils.getCatalogFromId(retail)?.catalogElementName)
        } else {
            null
        }
    }

    /**
     * Adds exactly one entry to every list for each item, in input order, substituting "" or 0 for
     * missing values. This keeps all sixteen lists the same length, and it is why the isNotEmpty
     * checks in the track methods hold whenever at least one item was passed. An empty input gives
     * a Retail with all lists empty.
     */
    private fun buildProductLists(retailItemCommunication: List<RetailItemCommunication>): Retail {
        return Retail().apply {
            retailItemCommunication.forEach { retail ->
                // Basic Product Information
                this.productIdList.add(retail.id ?: "")
                // Missing names become "" rather than being skipped, so the lists stay
                // index-aligned with productIdList.
                this.productNameList.add(retail.getProductName() ?: "")
                // The description is assembled by getDescription from type name, colour or design
                // text, and measurement.
                this.productDescriptionList.add(getDescription(retail) ?: "")
                // The current price as held on the item, added without any null fallback.
                this.productPriceList.add(retail.price)

                // Quantity arrives as a string: "3" becomes 3, while a missing value or text that
                // is not an integer, such as "3.0", becomes 0.
                val quantityValue = retail.quantity?.quantity?.toIntOrNull() ?: 0
                this.productQuantityList.add(quantityValue)
                this.productTypeList.add(retail.itemType ?: "")

                // Category Information
                this.productCategoryIdList.add(getPrimaryCategory(retail)?.first ?: "")
                // getPrimaryCategory is evaluated again here, once for the id and once for the
                // name, so the cache lookup runs twice per item.
                this.productCategoryNameList.add(getPrimaryCategory(retail)?.second ?: "")

                // Product Pricing
                this.productPriceTypeList.add(retail.productType?.value ?: "")

                // Local helper used only for the NLP and TRO cases below; it gives 0.0f when there
                // is no previous regular price.
                fun getPreviousPrice(priceInfo: DisplayPriceInfo?): Float =
                    priceInfo?.previousRegPrice?.priceValue ?: 0.0f

                // For NLP and TRO items the old price is the previous regular price; for example,
                // price 9.99 with previous 12.99 records 12.99. Every other type reuses the
                // current price, so a regular item at 9.99 records 9.99 in both lists.
                val oldPrice = when (retail.productType) {
                    ProductType.NLP, ProductType.TRO ->
                        getPreviousPrice(retail.displayPriceInfo)

                    else ->
                        retail.price
                }
                this.productOldPriceList.add(oldPrice)


                // Home Furnishing Business
                this.homeFurnBusNo.add(retail.businessStructure?.homeFurnishingBusinessNo ?: "")
                // The business-structure fields each fall back to "" independently, so a null
                // businessStructure adds "" to all six lists.
                this.homeFurnBusName.add(retail.businessStructure?.homeFurnishingBusinessName ?: "")
                this.productRangeAreaNo.add(retail.businessStructure?.productRangeAreaNo ?: "")
                this.productRangeAreaName.add(
                    retail.businessStructure?.productRangeAreaName ?: ""
                )
                this.productAreaNo.add(retail.businessStructure?.productAreaNo ?: "")
                this.productAreaName.add(retail.businessStructure?.productAreaName ?: "")
            }
        }
    }

    /**
     * Passes the id to Tealium's joinTrace; this requires init to have run.
     */
    fun addTraceId(id: String) {
        tealium.joinTrace(id)
    }

    /**
     * Builds a readable description from the item's fields, joined with ", ". The product type
     * name comes first. Then the colour is added, unless it is empty or "-", and design text is
     * added only in place of that colour. The measurement, in metric or imperial per config, is
     * added last. Only the first character of the joined text is uppercased, so "chair", "black"
     * and "45x50 cm" give "Chair, black, 45x50 cm".
     */
    fun getDescription(it: RetailItemCommunication): String? {
        return it.run {
            val tempList = arrayListOf<String>()
            tempList.add(productTypeName) // Product Type Name

            // A colour of "-" in any case counts as no colour, so the design text is used instead.
            if (getColor("COLOUR")?.isNotEmpty() == true &&
                !"-".equals(getColor("COLOUR"), true)
            ) {
                tempList.add(getColor("COLOUR"))
            } else if (validDesignText?.isNotEmpty() == true) {
                tempList.add(validDesignText)
            }

            // The unit system is read from AppConfigManager at call time, not cached like the
            // language.
            if(getMeasurement(AppConfigManager.getInstance().isMetric())?.isNotEmpty() == true) {
                tempList.add(getMeasurement(AppConfigManager.getInstance().isMetric()))
            }

            return if(tempList.isEmpty()) {
                designerNameComm
            } else {
                TextUtils.join(", ", tempList).capitalize()
            }
        }
    }

    /**
     * Must be called before any tracking, since it assigns both lateinit fields. "custom" maps to
     * DEV, "prod" to PROD, and any other string, including unknown flavors, to QA. Calling it
     * again replaces the stored instance and environment.
     */
    fun init(application: Application, flavor: String) {
        flavorVariable = when (flavor) {
            "custom" -> {
                Environment.DEV
            }
            "prod" -> {
                Environment.PROD
            }
            else -> {
                Environment.QA
            }
        }

        // Collect, TagManagement and RemoteCommands are the dispatchers that deliver tracked
        // events; AdIdentifier is added as a module.
        val context = Dispatchers
        val extensions = mutableSetOf(
            context.Collect,
            context.TagManagement,
            context.RemoteCommands,
        )

        val identifiers = mutableSetOf(
            Modules.AdIdentifier,
        )

        val config = TealiumConfig(
            application = application,
            accountName = "YOUR_TEALIUM_ACCOUNT",
            profileName = "YOUR_TEALIUM_PROFILE",
            environment = flavorVariable,
            dataSourceId = "YOUR_DATA_SOURCE_ID",
            dispatchers = extensions,
            modules = identifiers
        )
        // Creates the instance under a fixed name; the event methods only use the reference kept
        // here.
        tealium = Tealium.create("shop_tealium_instance", config)
    }
    /**
     * Sends one item; all product fields are one-element lists built through buildProductLists.
     */
    fun trackAddToCart(
        pageType: String?, retail: RetailItemCommunication
    ) {
        val productLists = buildProductLists(listOf(retail))

        val map = mutableMapOf<String, Any>()
        pageType?.let { map["page_type"] = it }
        // value is the item's unit price and is not multiplied by quantity; price 20.0 with
        // quantity 3 still sends 20.0.
        map["value"] = retail.price
        map["product_quantity"] = productLists.productQuantityList
        map["product_price"] = productLists.productPriceList
        map["product_id"] = productLists.productIdList
        map["product_name"] = productLists.productNameList
        map["product_description"] = productLists.productDescriptionList
        // Always true here, because buildProductLists adds one entry for the single item, using ""
        // when no category is found.
        if (productLists.productCategoryIdList.isNotEmpty()) {
            map["product_category_id"] = productLists.productCategoryIdList
        }
        if (productLists.productCategoryNameList.isNotEmpty()) {
            map["product_category_name"] = productLists.productCategoryNameList
        }
        map["product_price_type"] = productLists.productPriceTypeList
        map["product_old_price"] = productLists.productOldPriceList

        map["language"] = getLanguage() ?: ""

        map["product_hfb_no"] = productLists.homeFurnBusNo
        map["product_hfb_name"] = productLists.homeFurnBusName
        map["product_pra_no"] = productLists.productRangeAreaNo
        map["product_pra_name"] = productLists.productRangeAreaName
        map["product_pa_no"] = productLists.productAreaNo
        map["product_pa_name"] = productLists.productAreaName
 
        sendEvent(TealiumEvent(TealiumEvents.ADD_TO_CART.value, map))
    }

    /**
     * Reports a failed call with an integer error code. page_type is always the checkout-page
     * constant, whatever the caller passes. The event is dropped unless error logging is enabled
     * in config, and it is then still subject to sendEvent's environment check.
     */
    fun trackApiFailure(pageName: String, errorCode: Int, errorMessage: String?, failurePoint: String) {
        val map = mutableMapOf<String, Any>()
        map["page_name"] = pageName
        map["page_type"] = CheckoutPage.CHECK_OUT_PAGE
        map["error_platform"] = "app"
        // A null, empty or whitespace-only message is replaced by the fixed text "UnHandled
        // Exception".
        map["error_message"] = if (errorMessage.isNullOrBlank()) "UnHandled Exception" else errorMessage
        map["error_code"] = errorCode
        map["failure_point"] = failurePoint
        map["tealium_environment"] = flavorVariable.name.lowercase(Locale.ENGLISH)
        // Device-local current time, formatted day first with a 24-hour clock and English locale
        // so that the digits and order do not vary by device language.
        map["error_datetime"] =
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().time) ?: ""
        map["language"] = getLanguage() ?: ""
        if (AppConfigManager.getInstance().enableTealiumErrorLogging()) {
            sendEvent(TealiumEvent(TealiumEvents.RECEIVE_ERROR.value, map))
        }
    }
    /**
     * The profile fields are sent as "" when null. The mobile number loses every "+", so "+123"
     * becomes "123". The email goes through decode, and a null result becomes "".
     */
    fun trackLogin(firstName: String?, lastName: String?, mobileNumber: String?, emailAddress: String?, irwId: String?) {
        val map = mutableMapOf<String, Any>()

        map["first_name"] = firstName ?: ""
        map["last_name"] = lastName ?: ""
        map["mobile_number"] = mobileNumber?.replace("+", "") ?: ""
        map["email_address"] = decode(emailAddress)?:("")
        map["irw_id"] = irwId ?: ""
        map["language"] = getLanguage() ?: ""

        sendEvent(TealiumEvent(TealiumEvents.LOGIN.value, map))
    }
    /**
     * Same payload as trackLogin, sent under the logout event name.
     */
    fun trackLogout(firstName: String?, lastName: String?, mobileNumber: String?, emailAddress: String?, irwId: String?) {
        val map = mutableMapOf<String, Any>()

        map["first_name"] = firstName ?: ""
        map["last_name"] = lastName ?: ""
        map["mobile_number"] = mobileNumber?.replace("+", "") ?: ""
        map["email_address"] = decode(emailAddress)?:("")
        map["irw_id"] = irwId ?: ""
        map["language"] = getLanguage() ?: ""

        sendEvent(TealiumEvent(TealiumEvents.LOGOUT.value, map))
    }

    /**
     * Same payload as trackApiFailure except that the error code is a string, "0" when null. The
     * event object is built before the logging flag is checked.
     */
    fun trackReceiveError(pageName: String, errorMessage: String?, errorCode: String?) {
        val map = mutableMapOf<String, Any>()
        map["page_name"] = pageName
        map["page_type"] = CheckoutPage.CHECK_OUT_PAGE
        map["error_platform"] = "app"
        map["error_message"] = if (errorMessage.isNullOrBlank()) "UnHandled Exception" else errorMessage
        map["error_code"] = errorCode ?: "0"
        map["tealium_environment"] = flavorVariable.name.lowercase(Locale.ENGLISH)
        map["language"] = getLanguage() ?: ""
        map["error_datetime"] =
            SimpleDateFormat("dd-MM-yyyy HH:mm:ss", Locale.ENGLISH).format(Calendar.getInstance().time) ?: ""
        val event = TealiumEvent(TealiumEvents.RECEIVE_ERROR.value, map)
        if(AppConfigManager.getInstance().enableTealiumErrorLogging()) {
            sendEvent(event)
        }
    }

    /**
     * Same profile fields as trackLogin, plus the two marketing consents; a null consent is sent
     * as false.
     */
    fun trackSignUP(
        firstName: String?,
        lastName: String?,
        mobileNumber: String?,
        emailAddress: String?,
        irwId: String?,
        subscribeForEmail: Boolean?,
        subscribeForSms: Boolean?
    ) {
        val map = mutableMapOf<String, Any>()

        map["first_name"] = firstName ?: ""
        map["last_name"] = lastName ?: ""
        map["mobile_number"] = mobileNumber?.replace("+", "") ?: ""
        map["email_address"] = decode(emailAddress)?:("")
        map["irw_id"] = irwId ?: ""
        map["language"] = getLanguage() ?: ""
        map["allow_marketing_email"] = subscribeForEmail ?: false
        map["allow_marketing_sms"] = subscribeForSms ?: false

        sendEvent(TealiumEvent(TealiumEvents.SIGNUP.value, map))
    }

    /**
     * Sends a full order. The !! on retailItemCommunication throws NullPointerException when it is
     * null, so callers must always set it. Product fields come from buildProductLists, and
     * customer and order fields fall back to "".
     */
    fun trackTransaction(
        transactionRequest: TransactionRequest
    ) {
        val productLists = buildProductLists(transactionRequest.retailItemCommunication!!)
        val map = mutableMapOf<String, Any>()
        map["page_type"] = transactionRequest.pageType ?: ""
        map["product_name"] = productLists.productNameList
        map["product_description"] = productLists.productDescriptionList
        map["product_id"] = productLists.productIdList
        map["product_type"] = productLists.productTypeList
        map["product_price"] = productLists.productPriceList
        map["product_quantity"] = productLists.productQuantityList
        if (productLists.productCategoryIdList.isNotEmpty()) {
            map["product_category_id"] = productLists.productCategoryIdList
        }
        if (productLists.productCategoryNameList.isNotEmpty()) {
            map["product_category_name"] = productLists.productCategoryNameList
        }
        map["product_price_type"] = productLists.productPriceTypeList
        map["product_old_price"] = productLists.productOldPriceList
        map["irw_id"] = transactionRequest.irwId ?: ""
        map["first_name"] = transactionRequest.firstName ?: ""
        map["last_name"] = transactionRequest.lastName ?: ""
        map["mobile_number"] = transactionRequest.mobileNumber?.replace("+", "") ?: ""
        map["email_address"] =decode(transactionRequest.emailAddress)?:("")
        map["order_id"] = transactionRequest.orderId ?: ""
        map["order_date"] = transactionRequest.orderDate ?: ""
        map["user_type"] = transactionRequest.userType ?: ""
        // A missing total is sent as the Int 0, while a present total stays a Double, so the
        // value's type differs between the two cases.
        map["order_total"] = transactionRequest.orderTotal ?: 0
        map["order_method"] = transactionRequest.orderMethod ?: ""
        map["agent_code"] = transactionRequest.agentCode ?: ""
        map["payment_method"] = transactionRequest.paymentMethod ?: ""
        // No locale is given, so this formats with the device's default locale, unlike the error
        // timestamps; only the current time is sent, and the date comes from orderDate.
        val formatter = SimpleDateFormat("HH:mm:ss")
        val time = Calendar.getInstance().time
        val formattedTime = formatter.format(time)
        map["order_time"] = formattedTime ?: ""
        map["language"] = getLanguage() ?: ""
        map["product_hfb_no"] = productLists.homeFurnBusNo
        map["product_hfb_name"] = productLists.homeFurnBusName
        map["product_pra_no"] = productLists.productRangeAreaNo
        map["product_pra_name"] = productLists.productRangeAreaName
        map["product_pa_no"] = productLists.productAreaNo
        map["product_pa_name"] = productLists.productAreaName

        sendEvent(TealiumEvent(TealiumEvents.TRANSACTION.value, map))
    }

    /**
     * Same payload shape as trackSignUP, sent under the update-profile event name.
     */
    fun trackUpdateProfile(
        firstName: String?,
        lastName: String?,
        mobileNumber: String?,
        emailAddress: String?,
        irwId: String?,
        subscribeForEmail: Boolean?,
        subscribeForSms: Boolean?
    ) {
        val map = mutableMapOf<String, Any>()

        map["first_name"] = firstName ?: ""
        map["last_name"] = lastName ?: ""
        map["mobile_number"] = mobileNumber?.replace("+", "") ?: ""
        map["email_address"] =decode(emailAddress)?:("")
        map["irw_id"] = irwId ?: ""
        map["language"] = getLanguage() ?: ""
        map["allow_marketing_email"] = subscribeForEmail ?: false
        map["allow_marketing_sms"] = subscribeForSms ?: false

        sendEvent(TealiumEvent(TealiumEvents.UPDATE_PROFILE.value, map))
    }

    /**
     * The default "shoppingbag" applies only when the argument is omitted; an explicit null is
     * sent as "". A null item list gives empty product lists, so both category keys are omitted.
     */
    fun trackViewCart(
        pageType: String? = "shoppingbag",
        retailItem: List<RetailItemCommunication>?,
        cartTotalPrice: Float?
    ) {
        val productLists = buildProductLists(retailItem ?: emptyList())
        val map = mutableMapOf<String, Any>()
        map["page_type"] = pageType ?: ""
        map["product_name"] = productLists.productNameList
        map["product_description"] = productLists.productDescriptionList
        map["product_id"] = productLists.productIdList
        map["product_type"] = productLists.productTypeList
        map["product_price"] = productLists.productPriceList
        map["product_quantity"] = productLists.productQuantityList
        if (productLists.productCategoryIdList.isNotEmpty()) {
            map["product_category_id"] = productLists.productCategoryIdList
        }
        if (productLists.productCategoryNameList.isNotEmpty()) {
            map["product_category_name"] = productLists.productCategoryNameList
        }
        map["product_price_type"] = productLists.productPriceTypeList
        map["product_old_price"] = productLists.productOldPriceList
        // cart_total_price and value carry the same number, with 0.0f when the total is null.
        map["cart_total_price"] = cartTotalPrice ?: 0.0f
        map["value"] = cartTotalPrice ?: 0.0f
        map["language"] = getLanguage() ?: ""

        map["product_hfb_no"] = productLists.homeFurnBusNo
        map["product_hfb_name"] = productLists.homeFurnBusName
        map["product_pra_no"] = productLists.productRangeAreaNo
        map["product_pra_name"] = productLists.productRangeAreaName
        map["product_pa_no"] = productLists.productAreaNo
        map["product_pa_name"] = productLists.productAreaName
 
        sendEvent(TealiumEvent(TealiumEvents.VIEW_CART.value, map))
    }

    /**
     * Wraps the single id and name in one-element arrays, giving the same list shape that product
     * events use for these keys.
     */
    fun trackViewCategory(pageType: String? = "product listing page", categoryId: String?, categoryName: String?) {
        val map = mutableMapOf<String, Any>()
        map["page_type"] = pageType ?: ""
        map["product_category_id"] = arrayOf(categoryId ?: "")
        map["product_category_name"] = arrayOf(categoryName ?: "")
        map["language"] = getLanguage() ?: ""

        sendEvent(TealiumEvent(TealiumEvents.VIEW_CATEGORY.value, map))
    }

    /**
     * Calls tealium.track directly instead of sendEvent, so this event is sent in every
     * environment, DEV included.
     */
    fun trackViewOrdersList(ordersCount: String?, activeOrdersCount: String?) {
        val map = mutableMapOf<String, Any>()
        map["orders_count"] = ordersCount ?: ""
        map["active_orders_count"] = activeOrdersCount ?: ""
        map["language"] = getLanguage() ?: ""
        val event = TealiumEvent(TealiumEvents.VIEW_ORDERS_LIST.value, map)
        tealium.track(event)
    }

    /**
     * Sends one item with the same product lists as trackAddToCart but without quantity. A blank
     * preferred store leaves the key out entirely.
     */
    fun trackViewProduct(
        pageType: String? = "product information page",
        retail: RetailItemCommunication,
        preferredStore: String
    ) {
        val productLists = buildProductLists(listOf(retail))

        val map = mutableMapOf<String, Any>()
        map["page_type"] = pageType ?: ""
        map["value"] = retail.price
        map["product_name"] = productLists.productNameList
        map["product_description"] = productLists.productDescriptionList
        map["product_id"] = productLists.productIdList
        map["product_type"] = productLists.productTypeList
        map["product_price"] = productLists.productPriceList
        map["product_price_type"] = productLists.productPriceTypeList
        map["product_old_price"] = productLists.productOldPriceList

        // isNotBlank treats whitespace-only input as absent, so "  " adds no store id.
        if (preferredStore.isNotBlank()) {
            map["preferred_store_id"] = preferredStore
        }

        if (productLists.productCategoryIdList.isNotEmpty()) {
            map["product_category_id"] = productLists.productCategoryIdList
        }
        if (productLists.productCategoryNameList.isNotEmpty()) {
            map["product_category_name"] = productLists.productCategoryNameList
        }

        map["product_hfb_no"] = productLists.homeFurnBusNo
        map["product_hfb_name"] = productLists.homeFurnBusName
        map["product_pra_no"] = productLists.productRangeAreaNo
        map["product_pra_name"] = productLists.productRangeAreaName
        map["product_pa_no"] = productLists.productAreaNo
        map["product_pa_name"] = productLists.productAreaName
        map["language"] = getLanguage() ?: ""
        sendEvent(TealiumEvent(TealiumEvents.VIEW_PRODUCT.value, map))
    }

    /**
     * Returns the lazily cached language, which can be null; every caller turns null into "".
     */
    private fun getLanguage(): String? {
        return languageCode
    }

    /**
     * Events are forwarded only in PROD and QA, so a "custom" build, mapped to DEV by init, sends
     * nothing through this path.
     */
    private fun sendEvent(event: TealiumEvent) {
        if (flavorVariable == Environment.PROD || flavorVariable == Environment.QA) {
            tealium.track(event)
        }
    }

    /**
     * Checks initialization first, so calling before init returns "" instead of throwing.
     */
    fun getVisitorId(): String? {
        return if (this::tealium.isInitialized) {
            tealium.visitorId
        } else {
            ""
        }
    }

    /**
     * Ends the trace started with addTraceId; like that method, it needs init to have run.
     */
    fun leaveTraceId() {
        tealium.leaveTrace()
    }
}
