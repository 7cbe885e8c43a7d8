/*
 * Keeps the quick-add screen state: a product number in LiveData, an API handler built from that
 * LiveData, and a formatter for typed input. setProductNumber stores the number and then starts
 * the call. Each successful result is republished as an Event. The caller must pass the previous
 * text length through setMPreviousLength before formatting.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import app.di2.AnalyticsTracker
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.api.ApiCall
import app.tortalio.TelemetryApi
import com.selravik.shared.browse.model.ProductListing
import app.provider.ProductRepository
import app.checkout.util.Event

class QuickAddVM(
    private val addProductRepository: AnalyticsTracker,
    private val localCombinationsRepository: TelemetryApi,
    private val productDetailRepository: ProductRepository
) : CommonQuickAddCaptureVM(
    addProductRepository,
    localCombinationsRepository,
    productDetailRepository
) {
    private val TOTAL_DIGITS: Int = 8
    private val DIVIDER_POSITION: Int = 3
    private val DIVIDER: Char = '.'
    private var mPreviousLength: Int = 0
    private var currentLength: Int = 0
    private var mTempStr: CharSequence? = null
    var mIsPasteEnabled: Boolean = true
    private val ARTICLE_MAX_LENGTH: Int = 10

    // addProduct
    private val addProductResult = MutableLiveData<Event<ProductListing>>()
    private val productNumber = MutableLiveData<String>()
    private val productNumberData: LiveData<String> = productNumber
    val isAddProductBtnEnable: ObservableBoolean = ObservableBoolean()

    /**
     * Runs before the initializer of fetchAddProductHandler below, because Kotlin initializes in
     * declaration order, so the handler starts with an empty string.
     */
    init {
        productNumber.value = ""
    }

    val fetchAddProductHandler: ApiCall<ProductListing> = addProductRepository.getAddProductInfo(productNumberData)

    /**
     * Each success is stored in addProductResult as a new Event, and that same LiveData is
     * returned every time.
     */
    val fetchAddProductsSuccess: LiveData<Event<ProductListing>> = Transformations.switchMap(fetchAddProductHandler.isSuccessful()) {
        postProductResult(it)
    }

    private fun postProductResult(productListing: ProductListing): LiveData<Event<ProductListing>> {
        addProductResult.value = Event(productListing)
        return addProductResult
    }

    /**
     * Keeps at most TOTAL_DIGITS digits, skips any other character, and adds the divider after
     * every dividerPosition-th digit except the last slot; with 3 and '.', "12345678" becomes
     * "123.456.78". s must not be null.
     */
    fun buildCorrectString(s: CharSequence?, dividerPosition: Int, divider: Char): String {
        val digits = StringBuilder()
        val digitArray = CharArray(TOTAL_DIGITS)
        currentLength = s!!.length
        var index = 0
        var i = 0
        while (i < s.length && index < TOTAL_DIGITS) {
            val current = s[i]
            if (Character.isDigit(current)) {
                digitArray[index] = current
                index++
            }
            i++
        }

        for (i in digitArray.indices) {
            val c = digitArray[i]
            if (c != '\u0000') {
                digits.append(c)
                if (i > 0 && i < TOTAL_DIGITS - 1 && (i + 1) % dividerPosition == 0) {
                    digits.append(divider)
                }
            }
        }
        // Remove divider when backspace key pressed
        if ((s.length == DIVIDER_POSITION + 1 || s.length == TOTAL_DIGITS) && (mPreviousLength > currentLength)) {
            digits.deleteCharAt(s.length - 1)
        }

        return digits.toString()
    }

    /**
     * The new number is stored before callApi, so the request runs with the updated value.
     */
    fun setProductNumber(productNumber: String) {
        this.productNumber.value = productNumber
        fetchAddProductHandler.callApi()
    }

    fun getTOTAL_DIGITS(): Int {
        return TOTAL_DIGITS
    }

    fun getDIVIDER_POSITION(): Int {
        return DIVIDER_POSITION
    }

    fun getDIVIDER(): Char {
        return DIVIDER
    }

    fun getARTICLE_MAX_LENGTH(): Int {
        return ARTICLE_MAX_LENGTH
    }

    fun setMPreviousLength(mPreviousLength: Int) {
        this.mPreviousLength = mPreviousLength
    }

    fun setMTempStr(mTempStr: CharSequence?) {
        this.mTempStr = mTempStr
    }
}
