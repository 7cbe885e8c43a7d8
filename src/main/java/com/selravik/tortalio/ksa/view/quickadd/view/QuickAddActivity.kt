/*
 * Lets the user type or paste an article number in the form 123.456.78, or open the scanner, and
 * turns a found product into a quick add bottom sheet or a result for the caller. A text watcher
 * reformats the input and enables the add button. onAddProduct then either hands the digits to the
 * view model and waits on the fetch observers set in onResume, or, when local combinations are
 * enabled, goes through checkStoreAndSearch and searchItem, whose observers open local
 * combinations, a bottom sheet or a result. If no preferred store is set, the user is first sent
 * to the store chooser, and the pending number is searched when it returns. The product, popup and
 * dialog type fields are shared with the two dialog listeners, which call back into addProduct,
 * onBackPressed and the popup.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import android.Manifest
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.browse.model.CartItemHolder
import com.google.android.material.textfield.TextInputEditText
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.Quantity
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.util.CameraUtil
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSACaptureActivity
import com.selravik.tortalio.ksa.utils.CartProductManager
import com.selravik.tortalio.ksa.utils.MessageDialog
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.view.combinations.view.LocalCombinationsActivity
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity
import com.selravik.tortalio.ksa.view.wishlist.WishlistBaseFragment
import com.selravik.tortalio.util.PermissionHelper
import com.selravik.tortalio.util.StockTypeCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.AppError
import com.selravik.network.util.NetworkUtil
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.analytics.Actions
import com.selravik.shared.analytics.AnalyticsTracker as CartAnalytics
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.cart.CartProductStore
import com.selravik.shared.cart.ShoppingCartManager
import com.selravik.shared.util.IkeaLibTempStateCache
import com.tortalio.api.base.BaseActivity
import com.tortalio.api.data.remote.NotOkException
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import app.databinding.QuickAddBinding
import app.checkout.util.EventObserver
import app.binding.errors.MiscUtils
import logging.Logger
import org.greenrobot.eventbus.EventBus
import app.productactions.ProductActionListener
import events.RefreshStockEvent
import app.analytics.AnalyticsTracker
import java.util.regex.Matcher
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * Screen for adding a product by entering or scanning its article number.
 */
class QuickAddActivity : BaseActivity<QuickAddBinding, QuickAddVM>(), HasSupportFragmentInjector, ProductActionListener {

    /**
     * Supplies the QuickAddVM instance returned by getViewModel.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    /**
     * The product the dialogs act on: set from the first search, fetch or listing result, and read
     * by addProduct and ProductNotFoundDialogListener; it stays null until one arrives.
     */
    var product: RetailItemCommunication? = null
        private set
    /**
     * Dialog types passed to showNotFoundDialog and ProductNotFoundDialogListener; they are
     * instance values, so the listener reads them through the activity.
     */
    val NOT_FOUND_TYPE = 0
    val UNAVAILABLE_ONLINE_TYPE = 1
    /**
     * Texts filled by setDialogTexts just before showNotFoundDialog builds its popup; a type other
     * than the two above leaves the previous values.
     */
    private var dialogTitle: String? = null
    private var dialogSubTitle: String? = null
    private var primaryButtonText: String? = null
    private var secondaryButtonText: String? = null
    /**
     * Holds the last not-found popup so ProductNotFoundDialogListener can dismiss it; dialogs from
     * showMessage are not stored here.
     */
    var popup: MessageDialog? = null
        private set
    /**
     * Read from the launching intent and compared case-insensitively with the enum names to pick
     * cart or wish list; when it is empty, searched items are returned to the caller instead of
     * being shown.
     */
    private var triggerType: String? = null
    /**
     * Every product shown in a bottom sheet gets this quantity with its own unit code.
     */
    private val DEFAULT_QUANTITY = "1"

    /**
     * A full article number: three digits, a dot, three digits, a dot, two digits, e.g.
     * 123.456.78, exactly ten characters.
     */
    private val regex: String = "\\d\\d\\d[.]\\d\\d\\d[.]\\d\\d"
    val pattern: Pattern = Pattern.compile(regex)
    /**
     * Wish list bag id from the intent, passed to the bottom sheet; it stays empty when the extra
     * is missing or empty.
     */
    private var bagId: String = ""

    /**
     * Number entered while no preferred store was set; it is searched once the store chooser
     * returns RESULT_OK.
     */
    private var productNumberToBeSearched: String = ""

    /**
     * Guards so that repeated onResume and searchItem calls register their observers and text
     * watcher only once.
     */
    private var listenersAdded = false
    private var searchObserversAdded = false

    /**
     * Names compared with the trigger type extra, ignoring case.
     */
    enum class QuickAddProductsTriggerTypes {
        WISH_LIST, SHOPPING_CART
    }

    override fun getViewModel(): QuickAddVM {
        return ViewModelProvider(this, viewModelProviderFactory).get(QuickAddVM::class.java)
    }

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    override fun getBindingVariable(): Int {
        return BR.viewModel
    }

    @LayoutRes
    override fun getLayoutId(): Int {
        return R.layout.activity_latest_quick_add
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        MiscUtils.applyLocaleString(this, false)
        viewModel.setScanType("itemNo")
        // The view model gets two callbacks: one shows the offline message without closing the
        // screen, the other reports whether a connection is available.
        viewModel.setNetworkAlertMethods({
            showMessage(getString(R.string.ok),
                getString(R.string.you_are_offline),
                getString(R.string.please_check_your_network_connection), false)
        }, {
            return@setNetworkAlertMethods NetworkUtil.isConnectionAvailable(this)
        })
        triggerType = intent.getStringExtra(TRIGGER_TYPE)
        val intent = intent
        // The bag id is copied only when present and non-empty, so bagId never becomes null.
        if (!TextUtils.isEmpty(
                intent.getStringExtra(WishlistBaseFragment.BAG_ID))) {
            bagId = intent.getStringExtra(WishlistBaseFragment.BAG_ID)!!
        }

        //update title on toolbar
        viewModel.updateTitleOnToolbar(resources.getString(R.string.add_a_product))

        //check preferred store
        if (TextUtils.isEmpty(AppConfigManager.getInstance().favStoreId)) {
            // With no preferred store and local combinations on, the store chooser opens at once;
            // back in onActivityResult a non-OK result closes this screen, and an OK one searches
            // nothing because no number has been entered yet.
            if (AppConfigManager.getInstance().isLocalCombinationEnabled()) {
                val intent = Intent(this, ChangePreferredStoreActivity::class.java)
                intent.putExtra(IS_FROM_SCAN, true)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivityForResult(intent, RQ_PREFFERED_CHANGE_STORE)

                this@QuickAddActivity.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
            }
        }


    }

    override fun onResume() {
        super.onResume()
        // The binding variables and the back button observer are set on every resume, before the
        // once-only guard below.
        viewDataBinding!!.setViewModel(viewModel)
        viewDataBinding!!.setListener(this)
        viewModel!!.onBackButtonClick.observe(this, EventObserver {
            onBackPressed()
        })
        IkeaLibTempStateCache.getInstance().setScreenNameAndType("quick add",
            "quick add")
        // The observers and text watcher below are added once; later resumes keep them.
        if (listenersAdded) return
        listenersAdded = true
        // A fetch result ends loading and is shown as a bottom sheet or the not-found popup.
        viewModel!!.fetchAddProductsSuccess.observe(this, EventObserver {
            viewModel?.setIsLoading(false)
            handleFetchedProducts(it)
        })
        // A failed fetch ends loading and shows a connection issue dialog when a network is
        // available, otherwise the offline toast.
        viewModel!!.fetchAddProductHandler!!.isFailed().observe(this, androidx.lifecycle.Observer {
            viewModel?.setIsLoading(false)
            if (NetworkUtil.isConnectionAvailable(this)) {
                MessageDialog.MessageDialogBuilder(this,
                    getString(R.string.ok),
                    getString(R.string.connection_issue))
                    .setSubTitle(getString(R.string.connection_issue_message))
                    .build().show()
            } else {
                UiUtil.showNetworkToast(this, false)
            }
        })


        viewDataBinding!!.etProductNumber?.addTextChangedListener(object : TextWatcher {
            // The add button is enabled only for a complete number such as 123.456.78; text that
            // is shorter, longer or has other characters disables it.
            override fun afterTextChanged(editable: Editable?) {
                val text: String = viewDataBinding!!.etProductNumber.text.toString()
                val matcher: Matcher = pattern.matcher(text)
                if (text.isNotEmpty() && text.length == 10 && matcher.matches()) {
                    viewModel.isAddProductBtnEnable.set(true)
                } else {
                    viewModel.isAddProductBtnEnable.set(false)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
                // The text and its length before each change are stored in the view model.
                viewModel.setMTempStr(java.lang.String.valueOf(charSequence))
                viewModel.setMPreviousLength(charSequence!!.length)
                // after is the count of inserted characters; more than one at once is treated as a
                // paste and checked against the clipboard.
                if (after > 1) {
                    val amountEditText: TextInputEditText = viewDataBinding!!.etProductNumber
                    handlePaste(charSequence, amountEditText, pattern, viewModel)
                }
            }

            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                // The watcher detaches itself while it rewrites the text, because setText would
                // otherwise call it again; it is attached again at the end.
                viewDataBinding!!.etProductNumber.removeTextChangedListener(this)
                val mIsPasteEnabled = viewModel.mIsPasteEnabled
                val matcher: Matcher = pattern.matcher(charSequence!!)
                // Text that already matches the full pattern is left as it is; anything else is
                // rebuilt by the view model from its divider and divider position.
                if (!matcher.matches()) {
                    var privateNumber: String = viewModel.buildCorrectString(charSequence, viewModel.getDIVIDER_POSITION(), viewModel.getDIVIDER())
                    // Indexes 3 and 7 are where the dots sit in 123.456.78; when a single
                    // character is removed at either one, the last character of the rebuilt string
                    // is dropped as well.
                    if (start == 3 || start == 7) {
                        if (before == 1 && count == 0) {
                            privateNumber = privateNumber.substring(0, privateNumber.length - 1)
                        }
                    }
                    viewDataBinding!!.etProductNumber.setText(privateNumber)
                    // The cursor is placed at the end of the rewritten text.
                    viewDataBinding!!.etProductNumber.setSelection(privateNumber.length)
                }
                viewDataBinding!!.etProductNumber.addTextChangedListener(this)
            }
        })

    }

    /**
     * Checks the clipboard text about to be pasted and sets the view model's mIsPasteEnabled; a
     * rejected value also shows an error toast.
     */
    private fun handlePaste(charSequence: CharSequence, amountEditText: TextInputEditText, pattern: Pattern, viewModel: QuickAddVM) {
        var pasteData: CharSequence
        val clipboard = amountEditText.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // Only the first clip item is read; a missing clip or any exception counts as nothing to
        // paste, which leaves mIsPasteEnabled as it was.
        try {
            if (clipboard.primaryClip != null) {
                val item: ClipData.Item = clipboard.primaryClip!!.getItemAt(0)
                pasteData = item.text
            } else {
                pasteData = ""
            }
        } catch (exception: Exception) {
            Logger.e(exception)
            pasteData = ""
        }
        if (!TextUtils.isEmpty(pasteData)) {
            viewModel.mIsPasteEnabled = false
            Logger.d("Handlepaste pasteData: %s", pasteData.toString())
            // The clipboard text is appended to the text as it was before the change, whatever the
            // cursor position, to judge the result.
            val finalString: String = charSequence.toString() + pasteData
            Logger.d("Handlepaste final text: %s", finalString)
            val matcher: Matcher = pattern.matcher(finalString)
            val isNumberInValid: Matcher = Pattern.compile(".*[^0-9].*").matcher(pasteData)
            // The paste is rejected when the combined text is longer than the maximum article
            // length, or when it is not a full match and the pasted text either has more
            // characters than the total digit count or contains a non-digit. For example, 123.
            // plus a pasted 4x6 fails on the non-digit rule.
            if ((!matcher.matches() && pasteData.length > viewModel.getTOTAL_DIGITS())
                || finalString.length > viewModel.getARTICLE_MAX_LENGTH()
                || (!matcher.matches() && isNumberInValid.matches())) {
                UiUtil.showCustomToast(amountEditText.context.getString(R.string.wrong_article_error_msg), amountEditText.context)
                viewModel.mIsPasteEnabled = false
            } else {
                viewModel.mIsPasteEnabled = true
            }
        }
    }

    /**
     * Opens the scanner only with camera permission and a back camera; its result comes back under
     * RQ_FIND_ITEM.
     */
    override fun onScanProduct() {
        if (PermissionHelper.checkGrantedPermission(this, Manifest.permission.CAMERA)) {
            if (CameraUtil.hasBackCamera(this)) {
                var intent = Intent(this, KSACaptureActivity::class.java)
                intent.putExtra(TRIGGER_TYPE, triggerType)
                startActivityForResult(intent, RQ_FIND_ITEM)
            } else {
                val configManager = AppConfigManager.getInstance()
                var errorMsgId = R.string.scan_hardware_error
                // The second hardware message is used only when the config is loaded and barcode
                // scanning is disabled in it.
                if (configManager.hasConfig() && !configManager.isBarCodeEnabled()) {
                    errorMsgId = R.string.scan_hardware_error_2
                }
                val popup = MessageDialog.MessageDialogBuilder(this,
                    getString(R.string.ok),
                    getString(errorMsgId)).build()
                popup.show()
            }
        } else {
            // Without camera permission only the permission dialog is shown; the scan is not
            // retried here.
            PermissionHelper.showIkeaScanPermissionDialog(this)
        }
    }

    override fun onAddProduct() {
        val productNotEditable: CharSequence? = viewDataBinding!!.etProductNumber.text
        // Acts only on non-empty text with the add button enabled, which means a full number; the
        // dots are removed, so 123.456.78 becomes 12345678.
        if (!productNotEditable.isNullOrEmpty() && viewModel.isAddProductBtnEnable.get()) {
            val formatedProductNumber = viewDataBinding!!.etProductNumber.text.toString().replace(".","")

            val isLocalCombinationEnabled = AppConfigManager.getInstance().isLocalCombinationEnabled()
            // With local combinations on, the search goes through the store check and searchItem;
            // otherwise the view model gets the number, and loading stays on until one of the
            // fetch observers from onResume turns it off.
            if(isLocalCombinationEnabled) {
                checkStoreAndSearch(formatedProductNumber)
            } else {
                viewModel.setProductNumber(formatedProductNumber)
                viewModel.setIsLoading(true)
            }
           MiscUtils.hideKeyBoard(this, getCurrentFocus())
        }
    }


    /**
     * Finishes first, then picks the exit animation that matches the layout direction.
     */
    private fun finishWithAnimation() {
        finish()
        if (UiUtil.isLanguageRTLSupported()) {
            overridePendingTransition(R.anim.anim_out_left_to_right_rtl, R.anim.anim_left_to_right_rtl)
        } else {
            overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            RQ_PREFFERED_CHANGE_STORE -> {
                //search for product number is store id is available
                if (resultCode == RESULT_OK) {
                    // Searches only if a number was waiting, which is the case when the chooser
                    // was opened from checkStoreAndSearch rather than from onCreate.
                    if (!TextUtils.isEmpty(productNumberToBeSearched)) {
                        searchItem(productNumberToBeSearched)
                    }
                } else {
                    // Any other result, including back from the chooser, closes quick add.
                    finish()
                }
            }
            RQ_FIND_ITEM -> {
                if (resultCode == RESULT_OK) {
                    // Scanner data with extras is sent back with IS_PRODUCT_ADDED rewritten as a
                    // boolean that defaults to false; without extras, a new intent carries the
                    // flag. A non-OK scanner result keeps this screen open.
                    if (data != null && data.getExtras() != null && !data.getExtras()!!.isEmpty) {
                        data.putExtra(IS_PRODUCT_ADDED, data.getExtras()?.getBoolean(IS_PRODUCT_ADDED, false))
                        setResult(RESULT_OK, data)
                    } else {
                        val intent = Intent()
                        intent.putExtra(IS_PRODUCT_ADDED, data?.getExtras()?.getBoolean(IS_PRODUCT_ADDED, false))
                        setResult(RESULT_OK, intent)
                    }
                    finishWithAnimation()
                }
            }
        }
    }

    /**
     * This method contains all the observers for checking local combination and searching
     * product number is store id is available
     */
    private fun searchItem(scanProductNumber : String) {
        // The search starts on every call, but its observers are attached only on the first one.
        viewModel.searchForItemOnIRW(scanProductNumber)
        if (searchObserversAdded) return
        searchObserversAdded = true
        // Items from the search go to a bottom sheet or back to the caller, depending on the
        // trigger type.
        viewModel.openBottomSheetOrProductDetailScreenFromOCRScan.observe(this, EventObserver {
            openBottomSheetOrProductDetailScreenFromOCRScan(it.first, it.second)
        })

        // Null values are skipped; otherwise the triple gives the combination id, the not-found
        // flag and the discontinued flag for openLocalCombinations.
        viewModel.openLocalCombinationScreen.observe(this@QuickAddActivity, androidx.lifecycle.Observer {
            if (it != null) {
                openLocalCombinations(it.first, it.second, it.third)
            }
        })

        // A true value shows the server error message, whose OK button closes this screen.
        viewModel.showInternalServerErrorPopup.observe(this, EventObserver {
            if (it) {
                showServerError()
            }
        })

        // Keeps the first non-null item of a successful search as product; unsuccessful, empty or
        // null results leave it unchanged.
        viewModel.searchItemOnIRWHandlerSucess.observe(this, androidx.lifecycle.Observer {
            if (it != null) {
                if (it.isSuccessful) {
                    val listing: List<RetailItemCommunication?>? = it.retailItemComm
                    if (listing != null) {
                        if (!listing.isEmpty()) {
                            if (listing[0] != null) {
                                product = listing[0]!!
                            }
                        }
                    }
                }
            }
        })

        // These three streams get observers that ignore every value.
        viewModel.searchItemOnIRWHandlerFail.observe(this, IgnoreErrorObserver)
        viewModel.localCombinationSucess.observe(this, IgnoreLocalCombinationObserver)
        viewModel.localCombinationFail.observe(this, IgnoreLocalCombinationFailObserver)
        // Fetched details replace product whenever they are not null.
        viewModel.fetchProductDetailsSucess.observe(this@QuickAddActivity, androidx.lifecycle.Observer {
            if(it != null) {
                product = it
            }
        })
        // Only a NotOkException with error code 420 and business code 12047 opens local
        // combinations with the product-not-found view; every other failure raises the server
        // error popup through the view model.
        viewModel.fetchProductDetailsFail.observe(this, androidx.lifecycle.Observer {
            val error : Throwable = it
            if (error is NotOkException) {
                if (error.error != null && error.getErrorCode() == 420) {
                    if (error.error!!.businessCode != null) {
                        val businessCode = error.error!!.businessCode
                        if (businessCode != null
                            && businessCode == 12047) {
                            openLocalCombinations("", true, false)
                            return@Observer
                        }
                    }
                }
                viewModel.setShowInternalServerErrorPopup(true)
            } else {
                viewModel.setShowInternalServerErrorPopup(true)
            }
        })
    }

    /**
     * Asks for a preferred store first when none is set, otherwise searches the item.
     */
    private fun checkStoreAndSearch(scannedItem: String) {
        // The number is stored before the chooser opens, so onActivityResult can search it after a
        // store is picked.
        if (TextUtils.isEmpty(AppConfigManager.getInstance().favStoreId)) {
            productNumberToBeSearched = scannedItem
            val intent = Intent(this, ChangePreferredStoreActivity::class.java)
            intent.apply {
                putExtra(IS_FROM_SCAN, true)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
            startActivityForResult(intent, RQ_PREFFERED_CHANGE_STORE)
            this@QuickAddActivity.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
        } else {
            searchItem(scannedItem)
        }
    }

    /**
     * Returns the chosen product to the caller and closes the screen.
     */
    private fun finishWithProduct(id: String, productname: String, commData: RetailItemCommunication?) {
        // Reuses the launching intent, so the caller gets its own extras back along with the
        // product id and name.
        val intent = intent
        intent.putExtra(PRODUCT_ID, id)
        intent.putExtra(PRODUCT_NAME, productname)
        // The item is added only when given, and the cast needs RetailItemCommunication to be
        // Parcelable.
        if (commData != null) {
            intent.putExtra(RETAIL_ITEM_COMMUNICATION, commData as android.os.Parcelable)
        }
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * @param type
     */
    private fun setDialogTexts(type: Int) {
        // Not found has an empty title and a try again and close pair; unavailable online offers
        // save for later or cancel.
        if (type == NOT_FOUND_TYPE) {
            dialogTitle = ""
            dialogSubTitle = getString(R.string.we_coudnt_find_the_product)
            primaryButtonText = getString(R.string.try_again).uppercase()
            secondaryButtonText = getString(R.string.close).uppercase()
        } else if (type == UNAVAILABLE_ONLINE_TYPE) {
            dialogTitle = getString(R.string.not_available_online_title)
            dialogSubTitle = getString(R.string.save_for_later_msg)
            primaryButtonText = (getString(R.string.save_for_later))
            secondaryButtonText = getString(R.string.cancel).uppercase()
        }
    }

    /**
     * show server error
     */
    private fun showServerError() {
        // Passing true makes the OK button finish the activity through MessagePopupListener.
        showMessage(getString(R.string.ok),
            getString(R.string.server_message),
            getString(R.string.ksa_internal_server_error), true)
    }

    /**
     * @param type
     */
    private fun showNotFoundDialog(type: Int) {
        setDialogTexts(type)
        val listener = ProductNotFoundDialogListener(type, this@QuickAddActivity)
        // The popup is kept in the field for the listener to dismiss, and it is not cancelable, so
        // one of its two buttons must be used.
        popup = MessageDialog.MessageDialogBuilder(this@QuickAddActivity,
            primaryButtonText!!,
            dialogTitle!!)
            .setSubTitle(dialogSubTitle)
            .setSecondaryButtonText(secondaryButtonText)
            .setListener(listener).build()
        popup!!.setCancelable(false)
        popup!!.show()
    }

    /**
     * Shows the bottom sheet when a trigger type is set, otherwise returns the item to the caller.
     */
    private fun openBottomSheetOrProductDetailScreenFromOCRScan(item: RetailItemCommunication, isScanEnabled: Boolean) {
        // With a trigger type the item is shown in a bottom sheet, and scan-enabled results pass
        // u1, itemNo and the open product detail flag. Without one, the item number and type go
        // back to the caller, with the full item only when scanning is enabled.
        if (!TextUtils.isEmpty(triggerType)) {
            if (isScanEnabled) {
                showProductBottomSheet(item, "u1",
                    "itemNo", false, true)
            } else {
                showProductBottomSheet(item, null,
                    null, false,false)
            }
        } else {
            if (isScanEnabled) {
                finishWithProduct(item.itemNo, item.itemType, item)
            } else {
                finishWithProduct(item.itemNo, item.itemType, null)
            }
        }
    }

    /**
     * open local combinations screen.
     */
    private fun openLocalCombinations(combinationId: String?, isProductNotAvailable: Boolean, showDiscontinuedView: Boolean) {
        // This screen finishes after starting local combinations, so back does not return here.
        val intent = Intent(this@QuickAddActivity, LocalCombinationsActivity::class.java).apply {
            putExtra("COMBINATION_ID", combinationId)
            putExtra("SHOW_PRODUCT_NOT_FOUND_VIEW", isProductNotAvailable)
            putExtra("SHOW_DISCONTINUED_VIEW", showDiscontinuedView)
        }
        startActivity(intent)

        if (UiUtil.isLanguageRTLSupported()) {
            this@QuickAddActivity.overridePendingTransition(R.anim.anim_right_to_left_rtl, R.anim.anim_out_right_to_left_rtl)
        } else {
            this@QuickAddActivity.overridePendingTransition(R.anim.anim_right_to_left, R.anim.anim_out_right_to_left)
        }
        finish()
    }

    /**
     * Shows the quick add bottom sheet for the product.
     */
    private fun showProductBottomSheet(product: RetailItemCommunication, scanType: String?,
                                              searchQuery: String?, isImageSearch: Boolean, openProductDetail: Boolean) {
        // The quantity resets to 1 in the product's unit. Whether or not the product is sellable
        // online, the cart request is used only when the trigger type equals SHOPPING_CART
        // ignoring case; anything else, including null, gives the wish list request. The trigger
        // type also serves as the fragment tag.
        product.quantity = Quantity(product.itemUnitCode, DEFAULT_QUANTITY)
        if (product.isOnlineSellable()) {
            if (triggerType.equals(QuickAddProductsTriggerTypes.SHOPPING_CART.toString(), true)) {
                QuickAddProductBottomSheet.newInstance(product, QUICK_ADD_TO_CART_REQUEST, isImageSearch, "", scanType, searchQuery, openProductDetail).show(supportFragmentManager, triggerType)
            } else {
                QuickAddProductBottomSheet.newInstance(product, QUICK_ADD_TO_WISH_REQUEST, isImageSearch, "", scanType, searchQuery, openProductDetail).show(supportFragmentManager, triggerType)
            }
        } else {
            val request_code = if(triggerType.equals(QuickAddProductsTriggerTypes.SHOPPING_CART.toString(), true)) QUICK_ADD_TO_CART_REQUEST else QUICK_ADD_TO_WISH_REQUEST
            QuickAddProductBottomSheet.newInstance(
                product,
                request_code,
                isImageSearch,
                "",
                scanType, searchQuery, openProductDetail).show(supportFragmentManager, triggerType)
        }


    }

    /**
     * @param type
     */
    fun addProduct(type: Int) {
        // Works on the current product field, so a search, fetch or listing result must have set
        // it first; ProductNotFoundDialogListener calls this with the wish list request.
        val communication = this.product
        // When the maximum quantity is reached, a cart or wish list toast is shown and nothing is
        // added.
        if (CartProductManager.getInstance().checkForQuantityMaxReached(communication, type)) {
            if (type == QUICK_ADD_TO_CART_REQUEST) {
                UiUtil.showCustomToast(getString(R.string.quantity_max_msg_cart), this)
            } else {
                UiUtil.showCustomToast(getString(R.string.quantity_max_msg_wish), this)
            }
            return
        }

        // isCartItem is true only for the cart request code.
        if (type == QUICK_ADD_TO_CART_REQUEST) {
            communication!!.isCartItem = true
        } else {
            communication!!.isCartItem = false
        }

        val shoppingCartManager: ShoppingCartManager = ShoppingCartManager.getInstance()
        shoppingCartManager.addProduct(communication, object : ServiceCallback<CartProductStore?>() {
            override fun done(cartProduct: CartProductStore?, `object`: AppError?, error: Exception?) {
                // The modified flag is set on every callback, failures included; the success toast
                // and the events follow only for a non-null cart product.
                IkeaLibTempStateCache.getInstance().setProductModified(true)
                if (cartProduct != null) {
                    var message: String = getString(R.string.product_added_to_shopping_bag_msg)
                    // Wish list adds post the stored product to the bus. Cart adds set its product
                    // type, send the add-to-cart and update-cart analytics with the cart's list,
                    // count and total, and post a sticky stock refresh.
                    if (QUICK_ADD_TO_WISH_REQUEST == type) {
                        message = String.format(getString(R.string.product_added_to_wishlist), product!!.getProductName())
                        BusHelper.post(CartItemHolder(cartProduct))
                    } else {
                        val communication = product
                        if (communication != null) {
                            communication.setProductType(ProductTypeUtils.checkProductType(communication))
                            //Track Event
                            TealiumAnalytics.trackAddToCart("", product!!)

                            AnalyticsTracker.trackAddToCart("", product!!)
                            var productListWithSelfServeSPRAndStockDetail = ShoppingCartManager.getInstance().getProductListWithSelfServeSPRAndStockDetail(QUICK_ADD_TO_CART_REQUEST,
                                StockTypeCache.getInstance().stockType)
                            var cartProductCount = ShoppingCartManager.getInstance().getShoppingItemCount(QUICK_ADD_TO_CART_REQUEST)
                            var cartProductTotalPrice = ShoppingCartManager.getInstance().getReceipt(QUICK_ADD_TO_CART_REQUEST).total
                            CartAnalytics.trackUpdateCart(Pages.ADD_A_PRODUCT.value, Actions.ADD.value,
                                product!!,
                                productListWithSelfServeSPRAndStockDetail,
                                cartProductCount,
                                cartProductTotalPrice)

                        }
                        EventBus.getDefault().postSticky(RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK))
                    }
                    UiUtil.showCustomToast(message, this@QuickAddActivity)
                }
            }
        }, type)
    }

    /**
     * Shows the bottom sheet for the first fetched product, or the not-found popup.
     */
    private fun handleFetchedProducts(listing: ProductListing) {
        // Only the first listing is used; a null or empty list, or a null first entry, shows the
        // not-found popup instead.
        val listings: List<RetailItemCommunication?>? = listing.retailItemComm
        if (listings != null && listings.isNotEmpty() && listings[0] != null) {
            product = listings[0]
            // The quantity resets to 1 in the item's unit before the bottom sheet is built.
            product!!.quantity = Quantity(product!!.itemUnitCode, DEFAULT_QUANTITY)
            val isAvailableOnline :Boolean = product?.isOnlineSellable()!!
           if (isAvailableOnline) {
               // Here the wish list request is used only when the trigger type equals WISH_LIST
               // ignoring case; null or any other value gives the cart request, the opposite
               // default from showProductBottomSheet. Every branch passes the bag id and uses
               // TRIGGER_TYPE as the tag.
               if (triggerType.equals(QuickAddProductsTriggerTypes.WISH_LIST.toString(), true)) {
                   QuickAddProductBottomSheet.newInstance(product!!, QUICK_ADD_TO_WISH_REQUEST, false, bagId).show(supportFragmentManager, TRIGGER_TYPE)
               } else {
                   QuickAddProductBottomSheet.newInstance(product!!, QUICK_ADD_TO_CART_REQUEST, false, bagId).show(supportFragmentManager, TRIGGER_TYPE)
               }
           } else {
               if (triggerType.equals(QuickAddProductsTriggerTypes.WISH_LIST.toString(), true)) {
                   if (product != null) {
                       QuickAddProductBottomSheet.newInstance(product!!, QUICK_ADD_TO_WISH_REQUEST, false, bagId).show(supportFragmentManager, TRIGGER_TYPE)
                   }

               } else {
                  QuickAddProductBottomSheet.newInstance(product!!, QUICK_ADD_TO_CART_REQUEST, false, bagId).show(supportFragmentManager, TRIGGER_TYPE)
               }
           }

        } else {
            showNotFoundDialog(NOT_FOUND_TYPE)
        }
    }

    /**
     * show message dialogs
     */
    protected fun showMessage(positive: String?, title: String, msg: String?, isfinishActivity: Boolean) {
        // The title is uppercased, and the listener finishes the screen on the positive button
        // only when isfinishActivity is true.
        val DialogTitle: String = title.uppercase()
        val listener = MessagePopupListener(isfinishActivity, this)
        val popup: MessageDialog = MessageDialog.MessageDialogBuilder(this, positive!!, DialogTitle)
            .setSubTitle(msg).setListener(listener).build()
        popup!!.show()
    }

    /**
     * Returns a positive "product added" result and closes the screen.
     */
    fun setResult() {
        // Unlike the scanner path, this always reports the flag as true.
        val intent = Intent()
        intent.putExtra(IS_PRODUCT_ADDED, true)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Clears the product number input.
     */
    fun clearText() {
        // The empty text passes through the text watcher like typed input.
        viewDataBinding!!.etProductNumber.setText("")
    }

    companion object {
        /**
         * Intent extra keys shared with the scanner, the store chooser and callers.
         */
        private const val TRIGGER_TYPE = "TRIGGER_TYPE"
        private const val IS_FROM_SCAN = "IS_FROM_SCAN"
        private const val IS_PRODUCT_ADDED = "IS_PRODUCT_ADDED"
        private const val PRODUCT_ID = "PRODUCT_ID"
        private const val PRODUCT_NAME = "PRODUCT_NAME"
        private const val RETAIL_ITEM_COMMUNICATION = "RETAIL_ITEM_COMMUNICATION"
        /**
         * Request codes told apart in onActivityResult.
         */
        private const val RQ_PREFFERED_CHANGE_STORE = 1100
        private const val RQ_FIND_ITEM = 1857
        /**
         * The cart and wish list codes go to the bottom sheet, the quantity check and
         * ShoppingCartManager; the wish list code is public because ProductNotFoundDialogListener
         * uses it.
         */
        private const val QUICK_ADD_TO_CART_REQUEST = 555
        const val QUICK_ADD_TO_WISH_REQUEST = 444
    }

}
