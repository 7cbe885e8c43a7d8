/*
 * Shows a store picker screen that can also give each store's stock status for an item passed in
 * the intent. onCreate copies intent extras into ChangePreferredStoreVM, sets the toolbar title,
 * hands the view model the cached store numbers and mounts the Compose list. Each onResume starts
 * the store fetch and attaches observers. When the fetch succeeds, the favourite store is moved to
 * the top and flagged, and StoreListContent then writes that row's index into the view model's
 * selected position. Picking a row saves it as the favourite, sets an activity result that depends
 * on stock info and the entry flags, and closes the screen.
 */
package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.TextUtils
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.ViewModelProvider
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.tortalio.ksa.utils.MessageDialog
import com.selravik.tortalio.ksa.utils.ErrorDialogs
import com.selravik.tortalio.ksa.view.skapa.GetHyperlinkComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.tortalio.util.UiUtil
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.products.service.ProductService
import com.selravik.shared.products.service.ProductService.STOCK_STATUS
import com.selravik.shared.store.model.navigeraStore.Store
import com.tortalio.api.base.BaseActivity
import com.tortalio.api.data.remote.NotOkException
import dagger.android.support.HasSupportFragmentInjector
import app.databinding.PreferredStoreBinding
import app.checkout.util.EventObserver
import javax.inject.Inject
import app.category.PreferredStoreListener
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Divider
import net.selravik.skapa.ui.components.RadioButton
import net.selravik.skapa.ui.components.RadioButtonVariant
import app.store2.StoreRepository
import app.analytics.AnalyticsHelper
import app.binding.errors.MiscUtils

/**
 * Data-bound activity whose layout hosts a Compose view; it also serves as the
 * PreferredStoreListener that the binding receives in onResume.
 */
class ChangePreferredStoreActivity : BaseActivity<PreferredStoreBinding, ChangePreferredStoreVM>(), HasSupportFragmentInjector,
    PreferredStoreListener {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private val layoutId = R.layout.activity_change_preferred_store
    /**
     * Stays null when the screen is opened from the profile or the intent carries no item, and
     * then getStockStatusLabel returns the unavailable label for every store.
     */
    private var retailItemCommunication: RetailItemCommunication? = null
    /**
     * Holds the last failure a dialog was shown for. The failure observer is attached again on
     * each onResume and can be handed the same latest Throwable again, and this reference stops a
     * second dialog for it.
     */
    private var lastHandledFailure: Throwable? = null

    @Suppress("LongMethod")
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Item extras are ignored for the profile entry, so that flow never gets item stock data.
        if (!intent.getBooleanExtra("IS_FROM_PROFILE", false)) {
            if (intent?.getParcelableExtra<RetailItemCommunication>("RETAIL_ITEM_COMMUNICATION") != null) {
                retailItemCommunication =
                    intent?.getParcelableExtra("RETAIL_ITEM_COMMUNICATION")
                // The view model gets the whole item plus its number and type as separate values.
                viewModel.updateRetailItemComObject(retailItemCommunication!!)
                viewModel.setItemNo(retailItemCommunication!!.itemNo)
                viewModel.setItemType(retailItemCommunication!!.itemType)
            }
        }

        // isFromPIP comes from the STOCK_STATUS_OUT_OF_STOCK extra; with no extras at all it falls
        // back to false.
        viewModel.isFromPIP =
            intent.extras?.getBoolean("STOCK_STATUS_OUT_OF_STOCK", false)
                ?: false
        viewModel.isFromProfileScreen = intent.getBooleanExtra("IS_FROM_PROFILE", false)
        viewModel.isFromScan = intent.getBooleanExtra("IS_FROM_SCAN", false)

        val favouriteStore = AppConfigManager.getInstance().favStoreName
        // A null or empty favourite name gives the select-store title, and any saved name gives
        // the change-store title.
        if (favouriteStore.isNullOrEmpty()) {
            viewModel.updateTitleOnToolbar(resources.getString(R.string.select_store))
        } else {
            viewModel.updateTitleOnToolbar(resources.getString(R.string.change_preferred_store))
        }

        // The cached store numbers are joined with commas, so stores 012 and 445 give "012,445";
        // with no cache the view model gets an empty string.
        val storeList = StoreRepository.getInstance().getNavigeraStoreListFromCache()
        val storeIDs = storeList?.stores?.map { it.storeNo }
        val storeID = storeIDs?.let { TextUtils.join(",", it) } ?: ""
        viewModel.setStoreID(storeID)
        AnalyticsTracker.trackPageVisit(Pages.PREFERRED_STORE.value)

        // selectedPos is passed as a State, so rows that read its value follow later changes to
        // the selection.
        viewDataBinding!!.composeView.setContent {
            SetSkapaTheme {
                StoreListContent(viewModel.storeList, viewModel.selectedPos)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        viewDataBinding!!.executePendingBindings()
        // The binding gets this activity as its listener on every resume.
        viewDataBinding!!.setPreferredStoreListener(this)

        if (retailItemCommunication != null) {
            viewModel.updateRetailItemComObject(retailItemCommunication!!)
        }
        // Called from onResume, so the store list is fetched again each time the screen comes back
        // to the foreground.
        intiailizeObservers()

        AnalyticsHelper.getInstance()
            .setScreenName(this, "stores list", javaClass.simpleName)
    }

    private fun intiailizeObservers() {
        // Loading is switched on before the call; both the success and the failure handlers switch
        // it off.
        viewModel.setIsLoading(true)
        viewModel.fetchStoreListHandler.callApi()
        viewModel.showToolbarBottomDivider.set(false)
        viewModel.fetchStoreListSuccess.observe(
            this,
            EventObserver { response ->
                viewModel.setIsLoading(false)
                // A null, store-less or empty response leaves the current list as it is, though
                // loading is still cleared.
                if (response != null && response.stores != null && response.stores.isNotEmpty()) {
                    var favIndex = -1
                    // Linear search for the saved favourite id; the first match wins.
                    for (i in response.stores.indices) {
                        if (response.stores[i].storeNo == AppConfigManager.getInstance().favStoreId) {
                            favIndex = i
                            break
                        }
                    }

                    // Example: stores [A, B, F, C] with F as favourite (index 2) become [F, B, A,
                    // C], with F flagged selected. Only those two entries change places. If the
                    // favourite is already at index 0 it swaps with itself and is only flagged.
                    if (favIndex >= 0) {
                        //swap favourite store with top index
                        val favourite = response.stores[favIndex]
                        val topStore = response.stores[0]
                        favourite.isStoreSelected = true
                        response.stores[0] = favourite
                        response.stores[favIndex] = topStore
                    }

                    viewModel.updateStoreList(response.stores)
                }
            })

        // Earlier failure observers are removed first, so repeated onResume calls keep a single
        // one.
        viewModel.fetchStoreListHandler.isFailed().removeObservers(this)
        viewModel.fetchStoreListHandler.isFailed().observe(this) { throwable: Throwable ->
            if (throwable === lastHandledFailure) return@observe
            lastHandledFailure = throwable
            viewModel.setIsLoading(false)
            // A dialog appears only when a connection is available and the error is a
            // NotOkException; in every other case loading is just cleared.
            if (NetworkUtil.isConnectionAvailable(this@ChangePreferredStoreActivity) && throwable is NotOkException) {
                ErrorDialogs.showUpdatedInformativeDialog(
                    this@ChangePreferredStoreActivity,
                    throwable.getErrorCode(),
                    object : MessageDialog.DialogActionAdapter() {
                        override fun onPrimaryBtnClick() {
                            onBackPressed()
                        }
                    })
            }
        }
        // A close event takes the same path as back, so the exit animation in onBackPressed
        // applies.
        viewModel.closeButton.observe(
            this,
            EventObserver {
                onBackPressed()
            })
    }

    @Composable
    internal fun StoreListContent(storeList: List<Store>, selectedPos: State<Int>) {
        LazyColumn(content = {

            if (viewModel.isFromPIP && storeList.isNotEmpty()) {
                item {
                }
            }
            itemsIndexed(storeList) { index, store ->
                if (store.isStoreSelected && selectedPos.value == -1) {
                    viewModel.setSelectedPos(index)
                }
                StoreRow(index, store, selectedPos.value)
            }
            item {
                Divider()
            }
        })
    }

    @Composable
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    internal fun StoreRow(position: Int, store: Store, selectedPos: Int) {
        // Remembered so the row keeps one interaction source across recompositions; with a null
        // indication, a row tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }

        Row(
            Modifier
                .padding(
                    start = Spacing.space150,
                    top = Spacing.space200,
                    end = Spacing.space100,
                    bottom = Spacing.space200
                )
                .clickable(
                    interactionSource = interactionSource,
                    indication = null,
                    onClick = {
                        viewModel.setSelectedPos(position)
                        onSelectPreferredStore(position, store)
                    }
                ),
            verticalAlignment = Alignment.Top
        ) {
            Column(Modifier
                .weight(1f)
                .padding(end = Spacing.space200)) {
                GetTextComponentWithStyle(
                    textLabel = getStoreTitle(store),
                    textStyle = SkapaTheme.typesets.heading.headingXS,
                    textModifier = Modifier.padding(bottom = Spacing.space75)
                )

                GetTextComponentWithStyle(
                    textLabel = getStoreAddressLine(store),
                    textStyle = SkapaTheme.typesets.body.bodyM,
                    textModifier = Modifier.padding(bottom = Spacing.space75)
                )

                GetHyperlinkComponent(
                    linkLabel = stringResource(id = R.string.take_me_there),
                    textStyle = SkapaTheme.typesets.body.bodyM,
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = space0,
                    onClick = {
                        onClickStoreDetail(position, store)
                    }
                )

                // Stock status is hidden on the profile entry, where no item is present.
                if (!viewModel.isFromProfileScreen) {
                    val stockStatus = getStockStatusLabel(store)
                    Row(
                        modifier = Modifier.padding(top = Spacing.space75),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Image(
                            painter = painterResource(id = stockStatus.second),
                            contentDescription = "ICON"
                        )
                        GetTextComponentWithStyle(
                            textLabel = stockStatus.first,
                            textStyle = SkapaTheme.typesets.body.bodyM,
                            paddingStart = Spacing.space50,
                            paddingTop = space0,
                            paddingEnd = space0,
                            paddingBottom = space0
                        )
                    }
                }
            }

            // The radio button is on only for the row whose index equals the view model's selected
            // position.
            val isSelected = position == selectedPos
            RadioButton(
                selected = isSelected,
                onClick = {
                    viewModel.setSelectedPos(position)
                    onSelectPreferredStore(position, store)
                },
                variant = RadioButtonVariant.Subtle
            )
        }

        Divider()
    }

    /**
     * Returns the label text paired with a drawable id. A null store, missing stock info or
     * availability, or no item all give the unavailable pair. IN_STOCK and ORDER_IN_STORE share
     * the in-stock label, and any status not matched gives the unavailable pair.
     */
    private fun getStockStatusLabel(store: Store?): Pair<String, Int> {
        val availability = store?.stockInfo?.StockAvailability

        if (availability == null || retailItemCommunication == null) {
            return Pair(getResources().getString(R.string.stock_info_unavailable), R.drawable.ic_pip_no_stock_info)
        }

        when (ProductService.getInstance().getStockStatusOfStore(retailItemCommunication, store!!.stockInfo.StockAvailability)) {
            STOCK_STATUS.IN_STOCK, STOCK_STATUS.ORDER_IN_STORE -> {
                return Pair(this.resources.getString(R.string.in_stock), R.drawable.ic_pip_in_stock)
            }

            STOCK_STATUS.LOW_STOCK -> {
                return Pair(resources.getString(R.string.low_in_stock), R.drawable.ic_pip_low_in_stock)
            }

            STOCK_STATUS.NOT_STOCK -> {
                return Pair(resources.getString(R.string.out_of_stock), R.drawable.ic_pip_out_of_stock)
            }

            else -> {
                return Pair(resources.getString(R.string.stock_info_unavailable), R.drawable.ic_pip_no_stock_info)
            }
        }
    }

    // Street is left out when blank
    private fun getStoreAddressLine(store: Store): String {
        val street = store.address.street
        val cityAndZip = "${store.address.city}, ${store.address.zipCode}"
        // Example with street "S", city "C", zip "Z": the result is "S, C, Z"; with a blank street
        // it is "C, Z".
        return if (!street.isBlank()) "$street, $cityAndZip" else cityAndZip
    }

    /**
     * Trims the display name and prefixes the brand string resource plus a space unless the name
     * already contains it, so "North" becomes that string followed by " North".
     */
    private fun getStoreTitle(store: Store): String {
        var title = store.displayName.trim()
        val ikea = resources.getString(R.string.ikea)
        if (!title.contains(ikea)) {
            title = if (UiUtil.isLanguageRTLSupported()) {
                SpannableString("$ikea $title").toString()
            } else {
                SpannableString("$ikea $title").toString()
            }
        }
        return title
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // The animation is set after super; only when both the profile and scan flags are true
        // does it slide horizontally, with mirrored animations for RTL languages; every other case
        // uses the vertical pair.
        if (viewModel.isFromProfileScreen && viewModel.isFromScan) {

            if (MiscUtils.isLanguageRTLSupported()) {
                overridePendingTransition(
                    R.anim.anim_out_left_to_right_rtl,
                    R.anim.anim_left_to_right_rtl
                )
            } else {
                overridePendingTransition(R.anim.anim_out_left_to_right, R.anim.anim_left_to_right)
            }
        } else {
            overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
        }
    }

    /**
     * Opens an ACTION_VIEW intent for a maps URL with the store's latitude and longitude as the
     * destination; the position argument is unused.
     */
    override fun onClickStoreDetail(int: Int, store: Store?) {
        startActivity(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse("http://maps.google.com/maps?daddr=" + store?.lat + "," + store?.lng)
            )
        )
    }

    /**
     * No fragment injector is provided for this screen.
     */
    override fun supportFragmentInjector(): Nothing? = null

    /**
     * ViewModelProvider returns the same activity-scoped instance on each call, so every viewModel
     * access shares one state.
     */
    override fun getViewModel(): ChangePreferredStoreVM = ViewModelProvider(this, viewModelProviderFactory).get(ChangePreferredStoreVM::class.java)

    override fun getBindingVariable() = BR.viewModel

    override fun getLayoutId() = layoutId

    /**
     * A null store does nothing. Otherwise the store becomes the favourite and the result is
     * RESULT_OK with STOCK_AVAILABILITY when stock info exists. Without stock info the result is
     * RESULT_OK for the profile, scan or PIP entry and RESULT_CANCELED for any other entry.
     */
    override fun onSelectPreferredStore(pos: Int, store: Store?) {
        if (store != null) {
            StoreRepository.getInstance().updateNavigeraFavouriteStore(store)
            val intent = Intent()
            val stockInfo = store.stockInfo
            if (stockInfo != null) {
                intent.putExtra("STOCK_AVAILABILITY", store.stockInfo)
                setResult(Activity.RESULT_OK, intent)
            } else {
                if (viewModel.isFromProfileScreen || viewModel.isFromScan || viewModel.isFromPIP) {
                    setResult(Activity.RESULT_OK, intent)
                } else {
                    setResult(Activity.RESULT_CANCELED, intent)
                }
            }

            AnalyticsTracker.trackSelectPreferredStore(
                storeName = store.displayName,
                location = Pages.CHANGE_PREFERRED_STORE.value,
                storeId = store.id
            )
            UiUtil.applyLocaleString(this, false)
            // finish ends the activity, and onBackPressed right after it still applies the exit
            // animation chosen in that method.
            finish()
            onBackPressed()
        }
    }

    companion object

}
