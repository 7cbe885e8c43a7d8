/*
 * Keeps the user's saved lists as an in-memory MultiWishListResponse and mirrors them to a
 * DataPersister file, so list and item edits survive restarts. Most mutators change the live
 * in-memory lists first. They then load the stored response, swap in the in-memory lists, reset
 * and save it, and call intializeList to reload from storage, usually posting a BadgeCountEvent
 * last. For store visits it groups items under department header rows and parses location codes
 * into aisle and location. It also tracks the collected state of items and their children, and
 * sums price totals into a Receipt. init must run once before getInstance.
 */
package wishlist

import android.content.Context
import android.view.View
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommChild
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailability
import com.selravik.tortalio.bus.BusHelper
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.DataPersister
import com.selravik.shared.SharedFlags
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.cart.InAppNotificationService
import com.selravik.shared.cart.KsaCartService
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.cart.model.BagDetail
import com.selravik.shared.cart.model.ItemStatus
import com.selravik.shared.cart.model.MultiWishListResponse
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.ShoppingBagRef
import com.selravik.shared.cart.model.ShoppingBagRefWishlist
import com.selravik.shared.cart.model.ShoppingLists
import com.selravik.shared.products.service.ProductService
import com.selravik.shared.util.IkeaLibTempStateCache
import com.selravik.shared.util.ProductPriceHelper
import app.product.compare.ProductComparators
import events.session.BadgeCountEvent
import receipt.model.Receipt
import logging.Logger
import wishlist2.WishlistUtils
import java.util.Collections

/**
 * Process-wide singleton. The private constructor means instances only come from init or
 * forceIntialize, and each construction reloads the persisted lists.
 */
class WishListManager private constructor(private var context: Context) {

    /**
     * Holds the single shared instance and the entry-point codes. Every accessor is synchronized
     * on the companion, so init and getInstance cannot interleave.
     */
    companion object Instance {

        /**
         * Stays null until init or forceIntialize runs. getInstance throws while it is null.
         */
        private var instance: WishListManager? = null

        /**
         * 3 digit is fixed to represent the wishlist from differnt entry
         */
        val IS_FROM_QUICK_ADD = 100

        /**
         * 3 digit is fixed to represent the shopping list from differnt entry
         */
        private val IS_FROM_SHOPPING_LIST = 101

        /**
         * 3 digit is fixed to represent the wishlist from shoppinglist details entry point
         */
        val IS_FROM_WISHLIST_DETAILS = 102

        const val MAX_SHOPPING_LISTS = 8

        /**
         * Initialize the WishListManager
         */
        @Synchronized
        fun init(context: Context) {
            // Only the first call creates the instance. Later calls keep the original context,
            // even if a different one is passed.
            if (instance == null) {
                instance = WishListManager(context)
            }
        }

        /**
         * Throws IllegalStateException when init has not run, so a value is returned only when it
         * is non-null. Callers in this class use !! on the result.
         */
        @Synchronized
        fun getInstance(): WishListManager? {
            if (instance == null) {
                throw IllegalStateException(Unit.toString())
            }
            return instance
        }

        /**
         * Always builds a new instance, unlike init. This discards the current in-memory state and
         * re-reads the stored lists through the constructor.
         */
        @Synchronized
        fun forceIntialize(context: Context) {
            instance = WishListManager(context)
        }
    }

    /**
     * Live copy of all lists. getWishlistBagItems hands out the inner item lists of this object,
     * and callers edit them in place before saving. prepareMultiWishListDataView and resetList
     * replace the whole object.
     */
    private var wishListResponse: MultiWishListResponse? = null
    /**
     * Stores MultiWishListResponse objects under the "wishlist_items" key. Every read in this
     * class uses only the first stored element.
     */
    private val persister: DataPersister<MultiWishListResponse>

    /**
     * Result of the last checkItemIsInList call. It is not recomputed when the lists change.
     */
    private var itemInList = false

    /**
     * Starts with an empty list so the accessors have a non-null list even when nothing is stored
     * yet.
     */
    init {
        wishListResponse = MultiWishListResponse()
        wishListResponse?.setmShoppingLists(ArrayList())
        persister =
            DataPersister(context, "wishlist_items", MultiWishListResponse::class.java)
        // Must run after persister is assigned because it loads from it. It replaces the empty
        // list only when storage holds at least one list.
        intializeList()
    }

    /**
     * Reflects the last checkItemIsInList or setViewTypeWishListItemAvailableInList call, not the
     * current lists.
     */
    fun isItemInList() = itemInList

    /**
     * A parent with no child list counts as fully collected. Otherwise this stops at the first
     * uncollected child. Example: children collected [true, false] give false.
     */
    private fun areAllChildrenCollected(retailItemCommunication: RetailItemCommunication?): Boolean {
        if (retailItemCommunication == null || retailItemCommunication.getRetailItemCommChildList() == null
                || retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() == null)
            return true

        // An empty child list skips the loop and also yields true.
        if (retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isNotEmpty()) {
            for (i in retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().indices) {
                if (!retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().get(i).isCollected()) {
                    return false
                }
            }
        }
        return true
    }

    // method build a FBS Department list
    private fun buildDepartmentList(inStoreItems: Collection<RetailItemCommunication>,
                                    fbsInStoreItems: MutableList<RetailItemCommunication>,
                                    isSprExpanded: Boolean) {

        // Three buckets for uncollected items: "CONTACT STAFF", "Self-Service", and any other
        // department name. Collected items are dropped in every branch of the when below.
        val selfServInStoreItems = ArrayList<RetailItemCommunication>()
        val contactStafInStoreItems = ArrayList<RetailItemCommunication>()
        val inStoreLocationMappings = ArrayList<RetailItemCommunication>()

        // Sorting FBS and SPR Department
        for (item in inStoreItems) {
            // When the caller does not want expanded SPR rows, each item's expanded flag is reset
            // here. The change sticks on the shared item objects.
            if (!isSprExpanded) {
                item.setSPRExpanded(false)
            }

            // Every item starts as "CONTACT STAFF". Only the SPR check or the AISLE_AND_BIN check
            // below moves it to "Self-Service".
            item.setStoreDepartmentName("CONTACT STAFF")

            // update displayed location info based on childItem location info.
            if ("SPR".equals(item.getItemType(), ignoreCase = true)) {
                // Every item of type "SPR" (ignoring case) goes to self-service, whatever its
                // stock data says.
                item.setStoreDepartmentName("Self-Service")
                if((item.getRetailItemCommChildList()!=null
                        && item.getRetailItemCommChildList().getRetailItemCommChild()!=null )
                        && !item.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()){
                    // Fills each child's total quantity, stock, department, aisle and location,
                    // then sorts the children, before the parent is bucketed.
                    updateChildStockandLocation(item)
                }
            }

            // Non-SPR items are self-service only when their first stock entry uses AISLE_AND_BIN
            // and has a non-empty recommended location. Otherwise they stay under contact staff.
            if (!"SPR".equals(item.getItemType(), ignoreCase = true)) {
                val stockAvailability = item.getStockAvailability()
                if (stockAvailability != null && stockAvailability.getStockAvailability() != null
                        && !stockAvailability.getStockAvailability().isEmpty()) {
                    // Only the first availability entry is examined, even if there are several.
                    val availability = item.getStockAvailability().getStockAvailability()[0] as StockAvailability?

                    if (availability != null && availability.getRetailItemAvailability() != null && availability.getRetailItemAvailability().getSalesMethodCode() != null
                            && availability.getRetailItemAvailability().getSalesMethodCode() == "AISLE_AND_BIN") {
                        val mappedLocation = availability.getRetailItemAvailability().getRecommendedSalesLocation()
                        if (mappedLocation != null && !mappedLocation.isEmpty()) {
                            // An AISLE_AND_BIN item with an empty recommended location stays under
                            // "CONTACT STAFF".
                            item.setStoreDepartmentName("Self-Service")
                            setAisleAndLocation(item, availability.getRetailItemAvailability().getRecommendedSalesLocation())
                        }
                    }
                }
            }

            when {
                // The department name is compared exactly here, while the grouping loop below
                // ignores case.
                item.getStoreDepartmentName() == "Self-Service" && !item.isCollected() -> selfServInStoreItems.add(item)
                item.getStoreDepartmentName() == "CONTACT STAFF" && !item.isCollected() -> contactStafInStoreItems.add(item)
                else -> if (!item.isCollected()) inStoreLocationMappings.add(item)
            }

        }

        // Each bucket is sorted with the same comparator, so the order inside a department comes
        // from ProductComparators.
        val communicationComparator = ProductComparators.communicationComparator
        Collections.sort(inStoreLocationMappings, communicationComparator)
        Collections.sort(contactStafInStoreItems, communicationComparator)
        Collections.sort(selfServInStoreItems, communicationComparator)

        // add in store Items & department list based on SL_ITEM_TYPE
        if (contactStafInStoreItems.isNotEmpty()) {
            // Header rows are synthetic RetailItemCommunication objects with view type DEPARTMENT.
            // The UI can tell headers from products only by that view type.
            val departmentInfo = RetailItemCommunication()
            departmentInfo.setViewType(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT)
            departmentInfo.setStoreDepartmentName("CONTACT STAFF")
            departmentInfo.setTimeAdded(System.currentTimeMillis())
            // Output order is fixed: contact-staff block first, then the other departments, then
            // the self-service block. Example: items A (contact), B (self-service) and C (contact)
            // give [CONTACT STAFF, A, C, Self-Service, B], with A and C in comparator order.
            fbsInStoreItems.add(departmentInfo)
            fbsInStoreItems.addAll(contactStafInStoreItems)
        }
        // Other departments get a new header each time the name changes from the previous item. If
        // the sort puts equal names apart, a department can get two headers.
        if (inStoreLocationMappings.isNotEmpty()) {
            var currentDepartment = ""
            for (item in inStoreLocationMappings) {
                // currentDepartment starts empty so the first item always opens a header.
                if (currentDepartment.isEmpty() || !item.getStoreDepartmentName().equals(currentDepartment, ignoreCase = true)) {
                    currentDepartment = item.getStoreDepartmentName()
                    val departmentInfo = RetailItemCommunication()
                    departmentInfo.setViewType(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT)
                    departmentInfo.setStoreDepartmentName(currentDepartment)
                    // These headers take the first item's time added, while the two fixed headers
                    // use the current time.
                    departmentInfo.setTimeAdded(item.getTimeAdded())
                    fbsInStoreItems.add(departmentInfo)
                }
                fbsInStoreItems.add(item)
            }
        }
        // The self-service block is appended last, after the other departments.
        if (selfServInStoreItems.isNotEmpty()) {
            val departmentInfo = RetailItemCommunication()
            departmentInfo.setViewType(RetailItemCommunication.SL_ITEM_TYPE.DEPARTMENT)
            departmentInfo.setStoreDepartmentName("Self-Service")
            departmentInfo.setTimeAdded(System.currentTimeMillis())
            fbsInStoreItems.add(departmentInfo)
            fbsInStoreItems.addAll(selfServInStoreItems)
        }
    }

    /**
     * find communication by itemNo
     */
    private fun findCommunicationByItemNo(itemNo: String, localList: List<RetailItemCommunication>): RetailItemCommunication? {
        // Returns the first item whose number matches ignoring case, or null when none does.
        for (item in localList) {
            if (item.getItemNo().equals(itemNo, ignoreCase = true)) {
                return item
            }
        }
        return null
    }

    /**
     * The first matching item with a non-empty quantity wins. Matching items with empty quantities
     * are skipped. Quantities go through Float, so "3.0" gives 3 and "2.7" gives 2.
     */
    private fun getQuantityByItemNo(itemNo: String, localList: List<RetailItemCommunication>): Int {
        try {
            for (retailItemCommunication in localList) {
                if (retailItemCommunication.getItemNo().equals(itemNo, ignoreCase = true) && retailItemCommunication.getQuantity() != null
                        && retailItemCommunication.getQuantity().getQuantity() != null
                        && !retailItemCommunication.getQuantity().getQuantity().isEmpty()) {
                    // A quantity string that does not parse throws inside the try, and the catch
                    // turns it into 0.
                    return retailItemCommunication.getQuantity().getQuantity().toFloat().toInt()

                }
            }
        } catch (ignored: Exception) {

        }

        // 0 means no match, no usable quantity, or a parse failure. updateShoppingList treats 0 as
        // "never collected".
        return 0
    }

    /**
     * find child collected or not
     */
    private fun isChildCollected(
            childItemNo: String,
            item: RetailItemCommunication?): Boolean {

        // Returns false when the parent or its child list is missing, so children unknown to the
        // parent read as uncollected.
        if (item == null || item.getRetailItemCommChildList() == null
                || item.getRetailItemCommChildList().getRetailItemCommChild() == null) {
            return false
        }

        // Child numbers are compared ignoring case. The first matching child decides the result.
        for (child in item.getRetailItemCommChildList().getRetailItemCommChild()) {
            if (child.getItemNo().equals(childItemNo, ignoreCase = true)) {
                return child.isCollected()
            }
        }
        return false
    }

    /**
     * check if a item collected in the input list
     */
    private fun isItemCollected(productId: String, localList: List<RetailItemCommunication>): Boolean {
        // Only the first item with this number, ignoring case, decides. A missing item counts as
        // uncollected.
        for (item in localList) {
            if (item.getItemNo().equals(productId, ignoreCase = true)) {
                return item.isCollected()
            }

        }

        return false
    }

    /**
     * update child collected status
     * newList updated list
     * origin  local list
     */
    private fun updateChildCollectedStatus(newList: RetailItemCommunication?,
                                           origin: RetailItemCommunication) {

        // Copies collected flags from origin's children onto newList's children by item number. A
        // child absent from origin becomes uncollected rather than keeping its old flag.
        if (newList == null || newList.getRetailItemCommChildList() == null
                || newList.getRetailItemCommChildList().getRetailItemCommChild() == null
                || newList.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            return
        }

        for (child in newList.getRetailItemCommChildList().getRetailItemCommChild()) {
            val childItemNo = child.getItemNo()
            val isChildCollected = isChildCollected(childItemNo, origin)
            child.setCollected(isChildCollected)
        }
    }

    /**
     * Forces one collected value onto every child. It does nothing when there are no children and
     * leaves the parent's own flag alone.
     */
    private fun setAllChildrenCollected(retailItemCommunication: RetailItemCommunication?,
                                        value: Boolean) {
        if (retailItemCommunication == null || retailItemCommunication.getRetailItemCommChildList() == null
                || retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() == null
                || retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isEmpty()) {
            return
        }

        for (child in retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild()) {
            child.setCollected(value)
        }
    }


    /**
     * Same parsing rules as setAisleAndLocation, applied to a child row.
     */
    private fun setChildAisleAndLocation(retailItemCommChild: RetailItemCommChild?,
                                         locationCode: String?) {
        if (retailItemCommChild == null) {
            return
        }

        // Clearing first means an empty, odd-length or unparsable code leaves the child with blank
        // aisle and location rather than stale values.
        retailItemCommChild.setAisle("")
        retailItemCommChild.setLocation("")
        if (locationCode == null || locationCode.isEmpty()) {
            return
        }

        try {
            // A six-character code must parse as a non-negative Int. Characters 0–1 become the
            // aisle and 2–3 the location, and the last two are ignored. Example: "123456" gives
            // aisle "12" and location "34".
            if (locationCode.length == 6 && locationCode.toInt() >= 0) {
                val aisle = locationCode.substring(0, 2)
                retailItemCommChild.setAisle(aisle)
                val location = locationCode.substring(2, 4)
                retailItemCommChild.setLocation(location)
            }

            // For a three-character code only the first two characters must be numeric. Example:
            // "12A" gives aisle "12" and location "A".
            if (locationCode.length == 3) {
                val aisle = locationCode.substring(0, 2)
                if (aisle.toInt() >= 0) {
                    retailItemCommChild.setAisle(aisle)
                    val location = locationCode.substring(2, 3)
                    retailItemCommChild.setLocation(location)
                }
            }
        } catch (e: NumberFormatException) {
            // Non-numeric codes end here with the fields still blank from the reset above.
            Logger.e(e, "Location code parsing failed")
        }

    }

    /**
     * Writes aisle and location onto the parent item. It is used for AISLE_AND_BIN items in
     * buildDepartmentList.
     */
    private fun setAisleAndLocation(item: RetailItemCommunication?, locationCode: String?) {
        if (item == null) {
            return
        }

        // Reset first so that any code that does not match the formats below leaves empty strings.
        item.setAisle("")
        item.setLocation("")

        if (locationCode == null || locationCode.isEmpty()) {
            return
        }

        try {
            // Six characters: digits 0–1 form the aisle and 2–3 the location. A negative value
            // such as "-12345" passes the length check but is skipped.
            if (locationCode.length == 6 && locationCode.toInt() >= 0) {
                val aisle = locationCode.substring(0, 2)
                item.setAisle(aisle)
                val location = locationCode.substring(2, 4)
                item.setLocation(location)
            }

            // Three characters: a numeric two-digit aisle plus a one-character location, e.g.
            // "053" gives aisle "05" and location "3".
            if (locationCode.length == 3) {
                val aisle = locationCode.substring(0, 2)
                if (aisle.toInt() >= 0) {
                    item.setAisle(aisle)
                    val location = locationCode.substring(2, 3)
                    item.setLocation(location)
                }
            }
        } catch (e: NumberFormatException) {
            Logger.e(e)
        }

    }

    /**
     * Appends a new bag item for the product without checking for an existing entry with the same
     * number. A second add of the same product gives two rows, unlike addItemsIntoWishList, which
     * merges. The product's quantity and price must be set.
     */
    fun addItemIntoWishList(bagId: String, retailItemCommunication: RetailItemCommunication,
                            bagName: String) {
        // This is the live list inside wishListResponse, so adding to it changes the in-memory
        // lists directly. It is null when no bag has this id, and then nothing is added but the
        // save still runs.
        val wishlistBagItems: MutableList<ShoppingBagItem>? = getWishlistBagItems(bagId) as? MutableList<ShoppingBagItem>
        val shoppingBagItem = ShoppingBagItem(retailItemCommunication.getItemNo(), retailItemCommunication.getItemType())
        // The item always enters the list uncollected.
        retailItemCommunication.setCollected(false)
        shoppingBagItem.setRetailItemCommunications(retailItemCommunication)
        shoppingBagItem.setSalesOrderQtyType(retailItemCommunication.getItemUnitCode())
        shoppingBagItem.setItemQty(retailItemCommunication.getQuantity().getQuantity())
        shoppingBagItem.setStoreNo(retailItemCommunication.getStoreNo())
        shoppingBagItem.setItemPrice(retailItemCommunication.getPrice().toString())
        wishlistBagItems?.add(shoppingBagItem)
        // Write-through: keep the stored response's other fields, replace its lists with the
        // in-memory ones, reset and save. intializeList then reloads from storage and reapplies
        // view types.
        val response = persister.load()?.get(0)
        response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
        persister.reset()
        persister.save(response)
        intializeList()
        // The badge is posted after saving so listeners see the new count.
        BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))

        // The total is computed after the add, so it includes the new item and reflects the bag's
        // full value for analytics.
        val totalPrice = getInstance()!!.calculateReceipt(getInstance()!!.getWishlistBagRetailCommItems(bagId)).total
        AnalyticsTracker.trackUpdateFav(Pages.MY_FAVOURITE.value, Actions.ADD.value, retailItemCommunication, wishlistBagItems, bagId, bagName, totalPrice)
    }

    /**
     * Merges items into a bag by item number. New numbers are appended, and existing numbers have
     * their quantities added with a cap.
     */
    fun addItemsIntoWishList(bagId: String, bagName: String, itemsToAdd: List<ShoppingBagItem>?,
                             isShowMessage: Boolean) {
        // Live bag list. Items appended in this loop are also seen by later iterations, so two
        // entries with the same number in itemsToAdd merge into one row.
        val wishlistBagItems: MutableList<ShoppingBagItem>? = getWishlistBagItems(bagId) as? MutableList<ShoppingBagItem>
        if (itemsToAdd != null && wishlistBagItems != null) {
            for (shoppingBagItem in itemsToAdd) {
                val itemAlreadyExistInWishList: MutableList<ShoppingBagItem> = ArrayList()
                for (tempShoppingBagItem in wishlistBagItems) {
                    // Item numbers are compared exactly here, unlike the case-insensitive helpers
                    // above.
                    if (tempShoppingBagItem.getItemNo() == shoppingBagItem.getItemNo()) {
                        itemAlreadyExistInWishList.add(tempShoppingBagItem)
                    }
                }

                if (itemAlreadyExistInWishList.isEmpty()) {
                    wishlistBagItems.add(shoppingBagItem)
                } else {
                    // Only the first existing entry with the same item number is merged into. Both
                    // quantity strings are parsed through Float and truncated, so "2.0" gives 2.
                    val availableQty = itemAlreadyExistInWishList[0].getItemQty()
                            .toFloat().toInt() + shoppingBagItem.getItemQty().toFloat().toInt()
                    // Caps at 99. Example: existing "98" plus added "5" gives 103, stored as "99".
                    val updateQty = if (availableQty > 99) 99 else availableQty
                    itemAlreadyExistInWishList[0].setItemQty(updateQty.toString())
                    // The communication's quantity is updated too, because calculateReceipt and
                    // the list views read quantity from the communication, not from the bag item.
                    itemAlreadyExistInWishList[0].getRetailItemCommunications().getQuantity().setQuantity(updateQty.toString())
                }
            }
        }
        // Same load, replace, reset, save and reload sequence as addItemIntoWishList. It runs even
        // when nothing was added.
        val response = persister.load()?.get(0)
        response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
        persister.reset()
        persister.save(response)
        intializeList()
        // The "item added" snack bar is shown only on request. The badge event below is posted
        // either way.
        if (isShowMessage) {
            WishlistUtils.showSnackBar(context, context.resources.getString(R.string.item_added))
        }
        BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))
        // Analytics gets only the first added item's communication, with an empty page value and
        // the total after merging.
        if (itemsToAdd != null && !itemsToAdd.isEmpty()) {
            val totalPrice = getInstance()!!.calculateReceipt(getInstance()!!.getWishlistBagRetailCommItems(bagId)).total
            AnalyticsTracker.trackUpdateFav("", Actions.ADD.value,
                    itemsToAdd.get(0).getRetailItemCommunications(), wishlistBagItems, bagId, bagName,
                    totalPrice)
        }
    }

    /**
     * Sums regular price times quantity over the given items into three Float totals: price, price
     * excluding tax, and price including tax. Example: one item at 10.0 with quantity "2" and one
     * at 5.0 with quantity "1" give a total of 25.0.
     */
    fun calculateReceipt(productList: List<RetailItemCommunication>): Receipt {
        var totalIncTax = 0f
        var totalWithoutTax = 0f
        var total = 0f

        for (item in productList) {
            // Missing display price info is filled in place, so calling this changes the items
            // passed in.
            if (item.getDisplayPriceInfo() == null) {
                ProductPriceHelper.updateDisplayPriceInfo(item)
            }

            val priceInfo = item.getDisplayPriceInfo()

            val price = priceInfo.getRegPrice() //RegPrice || PrimaryPrice

            // A missing quantity is written back as "1" before use, so the item counts once and
            // keeps that quantity afterwards.
            if (item.getQuantity() == null) {
                item.setQuantity(Quantity(item.getItemUnitCode(), "1"))
            }

            // The quantity string is parsed as Double, so "1.5" counts as one and a half units. A
            // non-numeric string throws, because nothing here catches it.
            val qty = item.getQuantity().getQuantity().toDouble()

            // Items without a regular price add nothing to any of the three totals.
            if (null != price) {
                if (priceInfo.isDisplayFamilyPrice() == true) {
                    val familyPrice = priceInfo.getFamilyPrice()
                    val savings = (price.getPriceValue() - familyPrice.getPriceValue()) * qty
                }
                total += (price.getPriceValue() * qty).toFloat()
                totalWithoutTax += (price.getPriceExclusiveTax() * qty).toFloat()
                totalIncTax += (price.getIncludingTax() * qty).toFloat()
            }
        }
        // The returned Receipt carries only these three sums.
        val receipt = Receipt()
        receipt.setTaxIncluded(totalIncTax)
        receipt.setTotal(total)
        receipt.setTotalExcludingTax(totalWithoutTax)
        return receipt
    }

    /**
     * Scans only the first section of each list and compares item numbers exactly. The first hit
     * returns true immediately, and no hit returns false.
     */
    fun checkItemIsInList(itemNumber: String): Boolean {
        val shoppingList = getShoppingLists()
        // Reset before scanning so a previous true does not survive a miss.
        itemInList = false
        shoppingList?.forEach {
            if (it.getmShoppingBagRefList() != null) {
                val wishlist = it.getmShoppingBagRefList()
                wishlist?.getShoppingBagRef()?.getBagDetail()?.getShoppingBag()
                        ?.getShoppingBagSectionList()?.getShoppingBagSection()?.firstOrNull()?.getShoppingBagItemList()?.getShoppingBagItem()?.forEach {
                            if (it.getItemNo().equals(itemNumber)) {
                                itemInList = true
                                // forEach is inline, so this return leaves checkItemIsInList
                                // itself, not just the lambda.
                                return itemInList
                            } else
                                itemInList = false
                        }

            }
        }
        return false
    }

    /**
     * Adds a new list built from bagDetail and puts it in front of the stored lists. The given
     * items supply retail communications for the matching bag rows.
     */
    fun createNewWishlist(bagDetail: BagDetail, shoppingBagItem: List<ShoppingBagItem>) {
        var shoppingLists = ShoppingLists()
        val wishlist = ShoppingBagRefWishlist()
        val shoppingBagRef = ShoppingBagRef()

        // copy the retail item communications of the given items onto the matching bag items
        val shoppingBagSections = bagDetail.getShoppingBag()?.getShoppingBagSectionList()?.getShoppingBagSection()
        if (shoppingBagSections != null) {
            if (shoppingBagSections.size > 0) {
                // Only the first section is linked. Each bag row takes the communication of the
                // first given item with the same number, and rows without a match keep theirs.
                shoppingBagSections[0]?.getShoppingBagItemList()?.getShoppingBagItem()
                        ?.let {
                            if (it.size > 0) {
                                for (i in 0 until it.size) {
                                    val _tempShoppingBagItems: ShoppingBagItem? = shoppingBagItem.firstOrNull { item ->
                                        item.getItemNo() == it[i].getItemNo()
                                    }
                                    _tempShoppingBagItems?.let { item ->
                                        it[i].setRetailItemCommunications(item.getRetailItemCommunications())
                                    }
                                }
                            }
                        }
            }
        }
        shoppingBagRef.setBagDetail(bagDetail)
        wishlist.setShoppingBagRef(shoppingBagRef)
        shoppingLists.setmShoppingBagRefList(wishlist)
        //fetching existing data storeFile by data persister
        val items = persister.load()
        val response = items?.firstOrNull() ?: MultiWishListResponse()
        val shoppingListsInfo = java.util.ArrayList<ShoppingLists>()
        // The new list is added first, then the stored ones, so it ends up at index 0.
        shoppingListsInfo.add(shoppingLists)
        response?.getmShoppingLists()?.also {
            if (response != null && response.getmShoppingLists() != null
                    && response.getmShoppingLists().size > 0) {
                shoppingListsInfo.addAll(response.getmShoppingLists())
            }
        }
        response.setmShoppingLists(shoppingListsInfo)
        // A new response is used when none is stored, so the list is always saved and reloaded.
        persister.reset()
        persister.save(response)
        intializeList()
        BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))
    }

    /**
     * Removes the first list whose bag id matches, then writes through. Every list must have a
     * full bag reference chain, or the !! calls throw.
     */
    fun deleteWishlist(bagId: String) {
        wishListResponse!!.also {
            for (shoppingLists in it.getmShoppingLists()) {
                if (shoppingLists.getmShoppingBagRefList()!!.getShoppingBagRef()!!.getBagDetail()!!.getShoppingBag()!!.getBagId() == bagId) {
                    wishListResponse!!.getmShoppingLists().remove(shoppingLists)
                    // Stopping right after the removal ends iteration over the list that was just
                    // changed, so only the first match is removed.
                    break
                }
            }
        }
        val items = persister.load()
        val response = items?.get(0)
        response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
        // The save, reload and badge post run only when storage already holds a response.
        response?.let {
            persister.reset()
            persister.save(response)
            intializeList()
            BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))
        }
    }

    /**
     * Returns the collected products of the bag. They are the same objects held in the bag, not
     * copies.
     */
    fun getCollectedItems(bagId: String, isExpandedSPR: Boolean): List<RetailItemCommunication> {

        val pendingProductsCommItems: MutableList<RetailItemCommunication> = ArrayList()
        val collectedInstoreCommunicationItems: MutableList<RetailItemCommunication> = ArrayList()

        // Items are read unless the app is in in-store mode with saved-for-later hidden, in which
        // case the result is always empty.
        if (SharedFlags.isSlInStoreMode() && !IkeaLibTempStateCache.getInstance().isHideSavedForLater() || !SharedFlags.isSlInStoreMode()) {
            pendingProductsCommItems.addAll(getWishlistBagRetailCommItems(bagId) as MutableList<RetailItemCommunication>)
        }

        for (retailItemCommunication in pendingProductsCommItems) {
            if (retailItemCommunication.isCollected()) {
                // Like buildDepartmentList, this collapses SPR rows on the shared objects unless
                // expansion is requested.
                if (!isExpandedSPR) {
                    retailItemCommunication.setSPRExpanded(false)
                }
                collectedInstoreCommunicationItems.add(retailItemCommunication)
            }
        }
        return collectedInstoreCommunicationItems
    }

    /**
     * Returns the lists whose bag id equals bagId, so the result holds the matches, not the rest.
     * It is null only when there are no in-memory lists, and empty when nothing matches.
     */
    fun getFilterShoppingList(bagId: String): List<ShoppingLists>? {
        val listwithOutExisting = wishListResponse?.getmShoppingLists()?.let {
            val collection = ArrayList<ShoppingLists>()
            for (shoppingLists in it) {
                shoppingLists.getmShoppingBagRefList()?.let {
                    if (it.getShoppingBagRef()!!.getBagDetail()!!.getShoppingBag()!!.getBagId() == bagId) {
                        collection.add(shoppingLists)
                    }
                }

            }
            collection
        }
        return listwithOutExisting
    }

    /**
     * Reads the in-store purchase code stored by saveIspc. It is null when the bag is not found.
     */
    fun getIspc(bagId: String): String? {
        return getWishlistBagDetail(bagId)?.getShoppingBag()?.inStorePurchaseCode
    }

    /**
     * Flattens the first section of every list into one list. Bag rows without a retail
     * communication are left out, so the result counts only displayable products.
     */
    fun getNumberItemInWishList(): List<ShoppingBagItem> {

        val wishlistItemList: MutableList<ShoppingBagItem> = ArrayList()
        getShoppingLists()?.let {
            for (shoppingLists in it) {
                shoppingLists.getmShoppingBagRefList()?.let {
                    val shoppingBagItems: List<ShoppingBagItem> = shoppingLists.getmShoppingBagRefList()?.getShoppingBagRef()?.getBagDetail()?.getShoppingBag()
                            ?.getShoppingBagSectionList()?.getShoppingBagSection()?.get(0)?.getShoppingBagItemList()?.getShoppingBagItem() as
                            List<ShoppingBagItem>
                    val list = shoppingBagItems.filter { it.getRetailItemCommunications() != null }
                    wishlistItemList.addAll(list)
                }
            }
        }

        return wishlistItemList
    }

    /**
     * get list of product with department and self serve spr
     */
    fun getProductListWithDepartmentSelfServeSPRForWishListItem(bagId: String,
                                                                isExpandedSPR: Boolean): List<RetailItemCommunication> {

        // Builds the rows for the bag's list screen, with department headers when a favourite
        // store is set.
        val pendingProductsCommItems: MutableList<RetailItemCommunication> = ArrayList()

        // Same visibility rule as getCollectedItems: items are skipped only in in-store mode with
        // saved-for-later hidden.
        if (SharedFlags.isSlInStoreMode() && !IkeaLibTempStateCache.getInstance().isHideSavedForLater() || !SharedFlags.isSlInStoreMode()) {
            pendingProductsCommItems.addAll(getWishlistBagRetailCommItems(bagId))
        }

        val inStoreCommunicationItems: MutableList<RetailItemCommunication> = ArrayList()

        // get store mode
        val storeName = AppConfigManager.getInstance().getFavStoreName()

        // A non-empty favourite store name selects department grouping. Collected items are
        // dropped there, and header rows are added.
        if (storeName != null && !storeName.isEmpty()) {
            // FBS mode, build department list
            buildDepartmentList(pendingProductsCommItems,
                    inStoreCommunicationItems,
                    isExpandedSPR)
        } else {
            // SF
            if (getWishlistBagRetailCommItems(bagId).isNotEmpty()) {
                // Without a store, the bag's items are listed in stored order. This branch reads
                // the bag again directly, so the visibility check above does not apply.
                inStoreCommunicationItems.addAll(getWishlistBagRetailCommItems(bagId))
            }
        }

        // A fresh list is returned, so callers can reorder it without touching the bag, though the
        // elements are shared.
        return ArrayList(inStoreCommunicationItems)
    }

    /**
     * Returns the live in-memory list, or null instead of an empty list.
     */
    fun getShoppingLists(): List<ShoppingLists>? {
        return if (wishListResponse != null && wishListResponse!!.getmShoppingLists() != null
                && wishListResponse!!.getmShoppingLists().size > 0) {
            wishListResponse!!.getmShoppingLists()
        } else null
    }

    /**
     * Every list must have a full bag reference chain. With duplicate ids the last match wins,
     * because the loop never stops early.
     */
    fun getShoppingListsByID(bagId: String): ShoppingLists? {
        var shoppingLZis: ShoppingLists? = null
        if (wishListResponse != null && wishListResponse!!.getmShoppingLists() != null
                && wishListResponse!!.getmShoppingLists().size > 0) {
            for (shoppingLists in wishListResponse!!.getmShoppingLists()) {
                if (shoppingLists.getmShoppingBagRefList()!!.getShoppingBagRef()!!.getBagDetail()!!.getShoppingBag()!!.getBagId() == bagId) {
                    shoppingLZis = shoppingLists
                }
            }
        }
        return shoppingLZis
    }

    /**
     * getFilterShoppingList serves only as an existence check. The lists are then scanned again,
     * and the first match's bag detail is returned.
     */
    fun getWishlistBagDetail(bagId: String): BagDetail? {

        val shoppingLists = getFilterShoppingList(bagId)
        return if (shoppingLists != null && shoppingLists.size > 0) {
            val listwithOutExisting = wishListResponse?.getmShoppingLists()?.let {
                val collection = ArrayList<ShoppingLists>()
                for (shoppingList in it) {
                    shoppingList.getmShoppingBagRefList()?.let {
                        if (it.getShoppingBagRef()!!.getBagDetail()!!.getShoppingBag()!!.getBagId() == bagId) {
                            collection.add(shoppingList)
                        }
                    }

                }
                collection
            }
            listwithOutExisting?.get(0)?.getmShoppingBagRefList()?.getShoppingBagRef()?.getBagDetail()
        } else null
    }

    /**
     * Returns the live item list of the first section of the first list with this bag id. Callers
     * cast it to MutableList and edit it in place, which is how adds and removes reach the
     * in-memory state.
     */
    fun getWishlistBagItems(bagId: String): List<ShoppingBagItem>? {
        
        val shoppingLists = getFilterShoppingList(bagId)
        return if (shoppingLists != null && shoppingLists.isNotEmpty()) {
            val listwithOutExisting = wishListResponse?.getmShoppingLists()?.let {
                val collection = ArrayList<ShoppingLists>()
                for (shoppingList in it) {
                    shoppingList.getmShoppingBagRefList()?.let {
                        if (it.getShoppingBagRef()!!.getBagDetail()!!.getShoppingBag()!!.getBagId() == bagId) {
                            collection.add(shoppingList)
                        }
                    }

                }
                collection
            }
            listwithOutExisting?.get(0)?.getmShoppingBagRefList()?.getShoppingBagRef()?.getBagDetail()
                    ?.getShoppingBag()?.getShoppingBagSectionList()?.getShoppingBagSection()?.firstOrNull()
                    ?.getShoppingBagItemList()?.getShoppingBagItem()
        } else null
    }

    /**
     * Bag rows without a communication are skipped. The list is new, but the communications are
     * the bag's own objects, so flag changes on them change the bag.
     */
    fun getWishlistBagRetailCommItems(bagId: String): List<RetailItemCommunication> {

        val retailItemCommunicationList: MutableList<RetailItemCommunication> = ArrayList()
        val list = getWishlistBagItems(bagId)

        list?.let {
            for (shoppingBagItem in it) {
                if (shoppingBagItem.getRetailItemCommunications() != null) {
                    retailItemCommunicationList.add(shoppingBagItem.getRetailItemCommunications()!!)
                }
            }
        }
        return retailItemCommunicationList
    }

    /**
     * Reloads the in-memory lists from the first stored response. When storage is empty or holds
     * no lists, the in-memory lists are left as they are.
     */
    fun intializeList() {
        val items = persister.load()
        if (items != null && items.size > 0) {
            val shoppingLists = items[0].getmShoppingLists()
            if (shoppingLists != null && !shoppingLists.isEmpty()) {
                // The existing list object is cleared and refilled rather than replaced, so
                // references from getShoppingLists still point at the current data.
                wishListResponse?.getmShoppingLists()?.clear()
                if (items[0].getmShoppingLists() != null) {
                    wishListResponse?.getmShoppingLists()?.addAll(items[0].getmShoppingLists())
                }
                // View types are reapplied because the reloaded lists come from storage without
                // them.
                setViewType()
            }
        }
    }

    /**
     * Here an item counts as SPR when it has at least one child, regardless of its item type
     * string.
     */
    fun isItemSPR(item: RetailItemCommunication?): Boolean {
        return item != null && item.getRetailItemCommChildList() != null
                && item.getRetailItemCommChildList().getRetailItemCommChild() != null && item.getRetailItemCommChildList().getRetailItemCommChild().isNotEmpty()
    }

    /**
     * Like checkItemIsInList, but it reads section 0 with get, keeps scanning the other lists
     * after a hit, and leaves the itemInList flag untouched.
     */
    fun isSelectedItemInMultiWishList(itemNumber: String): Boolean {
        val shoppingLists = getShoppingLists()
        var isItemInMultiWishList = false
        shoppingLists?.forEach {
            it.getmShoppingBagRefList()?.let {
                it.getShoppingBagRef().getBagDetail().getShoppingBag()
                        .getShoppingBagSectionList().getShoppingBagSection().get(0).getShoppingBagItemList().getShoppingBagItem()?.let {
                            for (k in 0 until it.size) {
                                if (it.get(k).itemNo.equals(itemNumber)) {
                                    isItemInMultiWishList = true
                                    break
                                }
                            }
                        }

            }
        }
        return isItemInMultiWishList
    }

    /**
     * check wishlist cache is valid or not
     */
    fun isWishlistCacheValid(): Boolean {
        // Elvis binds tighter than &&, so this reads (lists non-empty) && (age < cache time). With
        // no lists the time is never read. Example: last update 2,000 ms ago and a configured
        // cache time of 5,000 ms give true.
        return wishListResponse?.getmShoppingLists()?.isNotEmpty() ?: false && System.currentTimeMillis() - wishListResponse?.getLastUpdatedTime()!! < AppConfigManager.getInstance().getWishlistResponseCacheTime()
    }

    /**
     * prepare wishlist data view
     *
     * @param multiWishListResponse
     */
    fun prepareMultiWishListDataView(multiWishListResponse: MultiWishListResponse?) {
        // Takes a full response, presumably fetched elsewhere. null is ignored, leaving both the
        // stored and the in-memory state unchanged.
        if (multiWishListResponse == null) {
            return
        }

        //Save locally

        persister.reset()
        // The incoming response is saved as-is, replacing everything stored, including lists that
        // existed only locally.
        persister.save(multiWishListResponse)

        // A fresh in-memory response copies only the update time and the lists, which share their
        // list objects with the saved response. intializeList is not called here.
        wishListResponse = MultiWishListResponse()
        wishListResponse?.setLastUpdatedTime(multiWishListResponse.getLastUpdatedTime())
        wishListResponse?.setmShoppingLists(ArrayList())
        wishListResponse?.getmShoppingLists()?.addAll(multiWishListResponse.getmShoppingLists())
        setViewType()
        BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))
    }

    /**
     * Empties the first section of the first list with this bag id. The list itself stays. Nothing
     * is saved when no list matches.
     */
    fun removeAllItemsFromWishList(bagId: String) {
        val shoppingLists: MutableList<ShoppingLists> = ArrayList()
        wishListResponse?.getmShoppingLists()?.let {
            for (shoppingListLocal in it) {
                shoppingListLocal.getmShoppingBagRefList()?.let {
                    if (it.getShoppingBagRef().getBagDetail().getShoppingBag().getBagId() == bagId)
                        shoppingLists.add(shoppingListLocal)

                }
            }
        }
        if (!shoppingLists.isEmpty()) {
            var shoppingList = shoppingLists!![0]

            shoppingList?.getmShoppingBagRefList()?.getShoppingBagRef()?.getBagDetail()
                    ?.getShoppingBag()?.getShoppingBagSectionList()?.getShoppingBagSection()?.get(0)
                    ?.getShoppingBagItemList()?.setShoppingBagItem(ArrayList())

            val items = persister.load()
            val response = items?.get(0)
            response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
            persister.reset()
            persister.save(response)
            intializeList()
            BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))
        }
    }

    /**
     * Removes the first bag row whose number equals itemNumber exactly. Then it saves and reloads,
     * shows feedback, and reports the removal.
     */
    fun removeItemFromWishList(bagId: String, itemNumber: String, bagName: String,
                               undoFavListener: View.OnClickListener? = null,
                               isShowMessage: Boolean = true) {

        val shoppingBagItems: MutableList<ShoppingBagItem>? = getWishlistBagItems(bagId) as? MutableList<ShoppingBagItem>

        var itemName: String? = null
        var removeItemCommunications: RetailItemCommunication? = null

        val bagItemSize = shoppingBagItems?.size
        if (shoppingBagItems != null && !shoppingBagItems.isEmpty()) {
            // The loop breaks right after the removal, so the index never runs past the shortened
            // list.
            for (i in 0 until bagItemSize!!) {
                if (shoppingBagItems!![i].itemNo == itemNumber) {
                    removeItemCommunications = shoppingBagItems!![i].retailItemCommunications
                    itemName = shoppingBagItems!![i].retailItemCommunications?.getProductName()

                    shoppingBagItems!!.remove(shoppingBagItems!![i])
                    break
                }
            }
        }

        // The save and reload run even when no row matched.
        val response = persister.load()?.get(0)
        response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
        persister.reset()
        persister.save(response)
        intializeList()
        // The snack bar needs a non-empty bagName as well as isShowMessage. When an undo listener
        // is given, the message offers an undo action.
        if (0 < bagName.length && isShowMessage) {
            if (undoFavListener != null) {
                WishlistUtils.showSnackBar(context,
                        context.resources.getString(R.string.item_deleted),
                        context.resources.getString(R.string.undo_delete),
                        undoFavListener)
            } else {
                WishlistUtils.showSnackBar(context,
                        context.resources.getString(R.string.item_removed))
            }
        }
        BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))

        // Analytics runs only when a row was actually removed. The total is computed after the
        // removal.
        if (removeItemCommunications != null) {
            val totalPrice = getInstance()!!.calculateReceipt(getInstance()!!.getWishlistBagRetailCommItems(bagId)).total
            AnalyticsTracker.trackUpdateFav("", Actions.REMOVE.value, removeItemCommunications,
                shoppingBagItems, bagId, bagName, totalPrice)

        }
    }

    /**
     * Renames every list with this bag id, not just the first, then writes through.
     */
    fun renameWishList(bagId: String, bagName: String) {
        var shoppingBagList: ShoppingLists? = null

        wishListResponse?.let {
            wishListResponse?.getmShoppingLists()?.let {
                val shoppingList = java.util.ArrayList<ShoppingLists>()
                for (m in it) {
                    if (m.getmShoppingBagRefList() != null
                            && m.getmShoppingBagRefList().getShoppingBagRef().getBagDetail().getShoppingBag().getBagId() == bagId) {
                        shoppingBagList = m
                        shoppingBagList?.getmShoppingBagRefList()?.getShoppingBagRef()?.getBagDetail()
                                ?.getShoppingBag()?.setBagName(bagName)
                    }
                }
            }
        }

        val items = persister.load()
        val response = items?.get(0)
        response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
        persister.reset()
        persister.save(response)
        intializeList()
        BusHelper.post(BadgeCountEvent(ShoppingCartManager.getInstance().getShoppingItemCount(444)))

    }

    /**
     * reset wishlist
     */
    fun resetList() {
        // Clears storage and the in-memory state. No badge event is posted, so listeners keep the
        // old count until the next update.
        persister.reset()
        wishListResponse = MultiWishListResponse()
        wishListResponse?.setmShoppingLists(ArrayList())
    }

    /**
     * Both the bag id and the code must be non-blank. Otherwise nothing changes.
     */
    fun saveIspc(bagId: String?, mIspc: String?) {
        if (bagId != null && bagId.isNotBlank() == true &&
                mIspc != null && mIspc.isNotBlank() == true) {
            // The code is written onto the live bag detail and then saved. intializeList and the
            // badge event are skipped because the item count does not change.
            getWishlistBagDetail(bagId)?.getShoppingBag()?.setInStorePurchaseCode(mIspc)
            val items = persister.load()
            val response = items?.get(0)
            response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
            persister.reset()
            persister.save(response)
        }
    }

    /**
     * Every list that has a bag reference gets view type 1. Lists without one keep their current
     * type.
     */
    fun setViewType() {
        if (wishListResponse != null && wishListResponse?.getmShoppingLists() != null
                && wishListResponse?.getmShoppingLists()?.size!! > 0) {
            wishListResponse?.getmShoppingLists()?.let {
                for (shoppingLists in it) {
                    shoppingLists?.getmShoppingBagRefList()?.let {
                        val wishlist = it
                        shoppingLists.setViewType(1)
                        // This sets the same object back, leaving the reference unchanged.
                        shoppingLists.setmShoppingBagRefList(wishlist)
                    }
                }
            }
        }
    }

    /**
     * Marks each list that has the item in its first section with view type 2 and stops at the
     * match. Before a match, each non-matching row sets 1, so a list without the item ends at 1,
     * and a list with no rows keeps its type.
     */
    fun setViewTypeWishListItemAvailableInList(itemNumber: String) {
        val shoppingList = getShoppingLists()
        shoppingList?.forEach {
            if (it.getmShoppingBagRefList() != null) {
                val wishlist = it.getmShoppingBagRefList()
                val shoppingBagItemList = wishlist?.getShoppingBagRef()?.getBagDetail()?.getShoppingBag()
                        ?.getShoppingBagSectionList()?.getShoppingBagSection()?.firstOrNull()?.getShoppingBagItemList()
                shoppingBagItemList?.getShoppingBagItem()?.let { shoppingBagItems ->
                    for (item in shoppingBagItems) {
                        Logger.e(">>> ${itemNumber} ${item.getItemNo()} ${item.getItemNo().equals(itemNumber)}")
                        if (item.getItemNo().equals(itemNumber)) {
                            it.setViewType(2)
                            break
                        }
                        it.setViewType(1)
                        Logger.e(">>> ${it.getViewType()}")
                    }
                    Logger.e(">>> Outt ${it.getViewType()}")
                }
            }
        }
        // Also refreshes the itemInList flag, with the same exact-match rule.
        checkItemIsInList(itemNumber)
    }

    /**
     * Shows the message through WishlistUtils using the context captured when the instance was
     * created.
     */
    fun showSnackBar(message: String) {
        if (context != null)
            WishlistUtils.showSnackBar(context, message)
    }

    /**
     * When the parent is collected, any child tap clears every child. Otherwise only the children
     * with the tapped number are flipped. The parent is then recomputed from its children.
     */
    fun toggleCollectedChild(retailItemCommChild: RetailItemCommChild,
                             retailItemCommunication: RetailItemCommunication?) {
        if (retailItemCommunication == null || retailItemCommunication.getRetailItemCommChildList() == null
                || retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() == null)
            return

        if (retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isNotEmpty()) {
            for (i in retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().indices) {
                // Example: parent collected with children A and B both collected. Tapping A clears
                // both, and the parent becomes uncollected.
                if (retailItemCommunication.isCollected()) {
                    retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().get(i).setCollected(false)
                } else {
                    // Example: parent uncollected, A collected and B not. Tapping B makes both
                    // collected, so the parent becomes collected below.
                    if (retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().get(i).getItemNo().equals(retailItemCommChild.getItemNo(), ignoreCase = true)) {
                        retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().get(i).setCollected(!retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().get(i).isCollected())
                    }
                }
            }
            // check if all children checked and set that value to parent
            retailItemCommunication.setCollected(areAllChildrenCollected(retailItemCommunication))
        }
    }

    /**
     * Flips the parent and pushes the new value to every child, keeping parent and children
     * consistent.
     */
    fun toggleRetailItemCommCollected(retailItemCommunication: RetailItemCommunication?) {
        if (retailItemCommunication == null) return
        retailItemCommunication.setCollected(!retailItemCommunication.isCollected())
        if (retailItemCommunication.getRetailItemCommChildList() == null
                || retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild() == null)
            return

        if (retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().isNotEmpty()) {
            for (i in retailItemCommunication.getRetailItemCommChildList().getRetailItemCommChild().indices) {

                retailItemCommunication.getRetailItemCommChildList()
                        .getRetailItemCommChild()[i].setCollected(retailItemCommunication.isCollected())
            }
        }
    }

    /**
     * For each child it computes the total quantity, then copies stock, department, aisle and
     * location from the parent's single stock entry. Finally it sorts the children.
     */
    fun updateChildStockandLocation(item: RetailItemCommunication?) {

        if (item == null || item.getRetailItemCommChildList() == null
                || item.getRetailItemCommChildList().getRetailItemCommChild() == null) {
            return
        }

        val children = item.getRetailItemCommChildList().getRetailItemCommChild()
        for (child  in children) {
            var stockAvailability = item.getStockAvailability()

            // A missing parent quantity is stored as "1", so children get their own per-unit
            // quantity as total.
            if (item.getQuantity() == null) {
                item.setQuantity(Quantity(item.getItemUnitCode(), "1"))
            }

            val itemQuantity = item.getQuantity().getQuantity().toFloat()//get item Quantity
            // Total is the parent quantity times the child quantity, truncated. Example: parent
            // "2" and child quantity 3 give 6.
            child.setTotalQuantity((itemQuantity * child.getQuantity()).toInt())


            // Stock details are copied only when the parent has exactly one stock entry. With zero
            // or several entries, the child keeps only its total quantity.
            if (stockAvailability == null || stockAvailability.getStockAvailability() == null
                    || stockAvailability.getStockAvailability().size != 1) {
                continue
            }

            var availability = stockAvailability.getStockAvailability()[0] as StockAvailability?

            if (availability != null && availability.getRetailItemAvailability() != null
                    && availability.getRetailItemAvailability().getRetailItemCommChildAvailabilityList() != null) {


                val childAvailabilityLIst = availability.getRetailItemAvailability().getRetailItemCommChildAvailabilityList().getRetailItemCommChildAvailability()


                if (childAvailabilityLIst == null || childAvailabilityLIst.isEmpty()) {
                    continue
                }
                for (childAvailability  in childAvailabilityLIst) {
                    // Child availabilities are matched by exact item number, and the first match
                    // is used.
                    if (childAvailability.getItemNo() == child.getItemNo()) {
                        child.setStockAvailability(childAvailability)
                        // Non-AISLE_AND_BIN children show the recommended location as their
                        // department name, or fall back to the parent's department when that
                        // location is empty.
                        if (childAvailability.getSalesMethodCode() == null
                                || childAvailability.getSalesMethodCode() != "AISLE_AND_BIN") {
                            val locationName = childAvailability.getRecommendedSalesLocation()
                            if (locationName != null && !locationName.isEmpty()) {
                                child.setDepartmentName(childAvailability.getRecommendedSalesLocation())
                            } else {
                                child.setDepartmentName(item.getStoreDepartmentName())
                            }
                            break

                        } else {
                            // AISLE_AND_BIN children get a parsed aisle and location and are
                            // placed under "Self-Service".
                            setChildAisleAndLocation(child, childAvailability.getRecommendedSalesLocation())
                            child.setDepartmentName("Self-Service")
                            break
                        }
                    }

                }
            }


        }

        // Children are sorted in place, changing their order inside the parent's own list.
        if (!children.isEmpty()) {
            Collections.sort(children, ProductComparators.childComparator)
        }
    }

    /**
     * Overwrites every bag row with the product's number using the product's fields. The product
     * must have quantity and price set.
     */
    fun updateItemWishList(bagId: String, retailItemCommunication: RetailItemCommunication) {

        val wishlistBagItems: MutableList<ShoppingBagItem>? = getWishlistBagItems(bagId) as? MutableList<ShoppingBagItem>
        wishlistBagItems?.let {
            var itemSize = it.size
            for (i in 0 until itemSize) {
                if (it.get(i).itemNo == retailItemCommunication.getItemNo()) {
                    val shoppingBagItem = it.get(i)
                    shoppingBagItem.setItemNo(retailItemCommunication.getItemNo())
                    shoppingBagItem.setRetailItemCommunications(retailItemCommunication)
                    shoppingBagItem.setmItemType(retailItemCommunication.getItemType())
                    shoppingBagItem.setSalesOrderQtyType(retailItemCommunication.getItemUnitCode())
                    shoppingBagItem.setItemQty(retailItemCommunication.getQuantity().getQuantity())
                    shoppingBagItem.setStoreNo(retailItemCommunication.getStoreNo())
                    shoppingBagItem.setItemPrice(retailItemCommunication.getPrice().toString())

                }
            }

            // Saved without intializeList or a badge event, so only the in-memory lists and
            // storage are updated.
            val response = persister.load()?.get(0)
            response?.setmShoppingLists(wishListResponse?.getmShoppingLists())
            persister.reset()
            val items = persister.save(response)
        }
    }

    /**
     * Prepares an incoming response before it replaces local data. Each product's quantity comes
     * from its bag row, and its collected state carries over from the in-memory bag with the same
     * id. Stock problems are reported, and the same object is returned mutated.
     */
    fun updateShoppingList(wishlistResponse: MultiWishListResponse): MultiWishListResponse {

        for (shoppingLists in wishlistResponse.getmShoppingLists()) {
            val wishlist = shoppingLists.getmShoppingBagRefList()
            val shoppingBagItems = wishlist?.getShoppingBagRef()?.getBagDetail()?.getShoppingBag()?.getShoppingBagSectionList()?.getShoppingBagSection()?.firstOrNull()?.getShoppingBagItemList()?.getShoppingBagItem()
            val items: MutableList<RetailItemCommunication> = ArrayList()

            // Reads the current in-memory bag with this id, so this must run before
            // prepareMultiWishListDataView replaces it. The bag id must be non-null.
            val pendingProductsCommItems = getWishlistBagRetailCommItems(shoppingLists.getmShoppingBagRefList()?.getShoppingBagRef()?.getBagDetail()?.getShoppingBag()?.getBagId()!!)

            if (shoppingBagItems != null && !shoppingBagItems.isEmpty()) {
                for (shoppingBagItem in shoppingBagItems) {
                    val item = shoppingBagItem.getRetailItemCommunications()

                    item?.let {
                        // The quantity is rebuilt from the bag row's quantity string, so later
                        // totals use the incoming amount.
                        it.setQuantity(Quantity(it.getItemUnitCode(), shoppingBagItem.getItemQty()))
                        items.add(it)
                        //Setting collected value
                        it.setCollected(isItemCollected(it.getItemNo(), pendingProductsCommItems))
                        // The stock status must be non-null. NOT_STOCK and LOW_STOCK items are
                        // each passed to InAppNotificationService with their own code. Other
                        // statuses report nothing.
                        val stockStatus = getStockStatus(it)!!
                        if (stockStatus == ProductService.STOCK_STATUS.NOT_STOCK) {
                            var itemStatus = ItemStatus(it.getProductName(), it.getItemNo(), 300,
                                    444)
                            InAppNotificationService.getInstance().setItemStatus(itemStatus)
                        } else if (stockStatus == ProductService.STOCK_STATUS.LOW_STOCK) {
                            var itemStatus = ItemStatus(it.getProductName(), it.getItemNo(), 100,
                                    444)
                            InAppNotificationService.getInstance().setItemStatus(itemStatus)
                        }
                        val availabeQty = getQuantityByItemNo(it.getItemNo(), pendingProductsCommItems)
                        var userSelection = shoppingBagItem.getItemQty().toFloat().toInt()//get item Quantity
                        // Collected state survives only when the item existed locally with a
                        // non-zero quantity equal to the incoming one. Example: collected with "2"
                        // locally and "3" incoming, so the item and all its children become
                        // uncollected.
                        if (availabeQty == 0 || userSelection != availabeQty) {
                            it.setCollected(false)
                            setAllChildrenCollected(it, false)
                        } else {
                            it.setCollected(isItemCollected(it.getItemNo(), pendingProductsCommItems))
                            val collectedItem = findCommunicationByItemNo(it.getItemNo(), pendingProductsCommItems)
                            // A non-zero quantity means a local item with this number exists, so
                            // the lookup finds a match, and its child flags are copied over.
                            updateChildCollectedStatus(it, collectedItem!!)
                        }
                    }

                    // Writes the processed communication back, or null when the row had none.
                    shoppingBagItem.setRetailItemCommunications(item)
                }
            }
            try {
                // Blocks the calling thread for 100 ms per list before each checkForSameItem call.
                // Example: five lists wait at least 500 ms.
                Thread.sleep(100);
            } catch (e: InterruptedException) {
                Logger.e(e)
            }
            KsaCartService.checkForSameItem()
        }
        // Returns the same object that was passed in, now changed in place.
        return wishlistResponse
    }

    /**
     * Delegates to the shared ProductService. It can return null, and updateShoppingList asserts
     * that it does not.
     */
    private fun getStockStatus(item: RetailItemCommunication?): ProductService.STOCK_STATUS? {
        return ProductService.getInstance().getStockStatus(item)
    }
}
