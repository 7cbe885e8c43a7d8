/*
 * Shows one product's detail page inside a parent fragment by wiring click handlers on a data
 * binding to a view model that fetches product, stock, recommendation and review data. Arguments
 * packed by newInstance are read back in onAttach, and the view model is obtained in onCreateView.
 * onViewCreated then starts the fetches, unless the view is being restored from the back stack,
 * and observes their success and failure events. Results from the other-options and change-store
 * screens come back through onActivityResult under request codes 1000 and 1100. An event-bus
 * subscriber and a gallery page callback are registered in onResume and removed in onPause, so
 * they act only while the page is in the foreground.
 */
package com.selravik.tortalio.ksa.view.pip

import products.ui.ProductMediaAdapter
import app.analytics.AnalyticsHelper
import app.analytics.AnalyticsTracker as AppAnalytics
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewpager2.widget.ViewPager2
import app.click.RecommendationListener
import app.click.RecommendationListener.WishlistCallback
import com.garvatro.ui.fragments.payment.WebViewDialogFragment
import com.garvatro.utils.CheckoutUtils
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.ItemRef
import com.selravik.base.products.model.RecommendationsResponse
import com.selravik.base.products.model.RetailItemCommAttachment
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.RetailItemType
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.pip.ProductDetailsFragment
import com.selravik.tortalio.ksa.utils.KSAUtils
import com.selravik.tortalio.ksa.utils.ProductTypeUtils
import com.selravik.tortalio.ksa.utils.SearchConstants
import com.selravik.tortalio.ksa.view.pip.binding.getTamaraPreferredInstallment
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity
import com.selravik.tortalio.ksa.view.recommendation.RecommendationDialogFragment
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView.ViewType
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentFragment
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.AppError
import com.selravik.network.FileService
import com.selravik.network.util.BaseConstant
import com.selravik.network.util.ServiceCallback
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.analytics.TealiumAnalytics
import com.selravik.shared.cart.model.ShoppingBagItem
import com.selravik.shared.cart.model.localcombination.CombinationProduct
import com.selravik.shared.products.service.ProductService
import com.selravik.shared.store.model.navigeraStore.StockInfo
import com.selravik.shared.util.IkeaLibTempStateCache
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import app.databinding.ProductDetailBinding
import events.session.WishlistAddedEvent
import app.product.listener.ProductDetailHost
import app.category.AssemblyDocListener
import app.category.ProductDetailListener
import app.category.ProductDetailListener.ProductInfoListener
import app.category.ProductLoadListener
import app.category.SeeMoreListener
import app.category.BottomSheetListener.StoreSelectionListener
import app.category.ToolbarListener
import app.checkout.util.Event
import app.checkout.util.EventObserver
import app.di.LoadingView
import logging.Logger
import events.RefreshStockEvent
import app.cart2.ProductUtils
import wishlist.WishListManager
import java.io.File
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe

/**
 * Hosts the page and serves as its loading view. The host must assign viewModelProviderFactory
 * before the view is created, and should set the listeners before onViewCreated copies them into
 * the binding.
 */
@Suppress("DEPRECATION")
class ProductDetailHomeFragment : BaseFragment<ProductDetailBinding, ProductDetailHomeVM>(), LoadingView {

  private var productId: String? = null
  private var productType: String? = null
  /**
   * Nullable but starts false, and the code only tests it with == true, so null and false behave
   * the same.
   */
  private var sendPiaHeader: Boolean? = false
  private var retailItemCommunication: RetailItemCommunication? = null
  /**
   * Must be assigned before onCreateView runs; reading an unassigned lateinit property throws.
   */
  lateinit var viewModelProviderFactory: ViewModelProvider.Factory
  /**
   * Set by onWishlistClick on a recommendation card. It is notified when a wishlist add completes,
   * either from the bus handler or after an other-item stock fetch.
   */
  var wishlistCallBackListener: WishlistCallback? = null
  private var toolbarIconsVisibilityListener: ToolbarListener? = null
  private var hostListener: ProductDetailHost? = null
  /**
   * Assigned in onCreateView. Every listener and observer below reads it, so none of them may run
   * before that point.
   */
  internal lateinit var viewModel: ProductDetailHomeVM
  override fun getViewModel() = viewModel
  private var fragmentTransitionListener: ProductInfoListener? = null
  private var productDetailLoadedListener: ProductLoadListener? = null
  /**
   * Created once in onCreate and registered with the bus only between onResume and onPause.
   */
  private var busSubscriber: WishlistEventHandler? = null
  private var seeMoreListener: SeeMoreListener? = null

  /**
   * Both are copied from the arguments and sent with the add-to-bag telemetry call, and both stay
   * null when the keys are absent. A non-blank scanType also switches the screen name set in
   * onResume.
   */
  private var carrier: String? = null
  private var scanType: String? = null

  /**
   * Stops video playback when the user swipes to a non-video page. The gallery list is rebuilt
   * from the current item's images and videos on every page change, so its order must match the
   * adapter's for position to point at the same entry.
   */
  private val pageChangeListener: ViewPager2.OnPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
      super.onPageSelected(position)
      val retailItemImageList =
          viewModel.retailItemCommunication.value?.retailItemImageList?.retailItemImage
      val retailItemVideoList =
          viewModel.retailItemCommunication.value?.retailItemVideoList?.retailItemVideo
      val galleryItemList = ProductUtils.getProductItemGalleryList(
          retailItemImageList,
          retailItemVideoList
      )
      try {
        // Any exception is only printed, so the swipe still completes. This covers a position past
        // the rebuilt list or an adapter that is not a ProductMediaAdapter.
        if (galleryItemList[position].mType != RetailItemType.VIDEO) {
          (viewDataBinding?.viewpagerPDPImages?.adapter as ProductMediaAdapter).stopVideo()
        }
      } catch (exception: Exception) {
        exception.printStackTrace()
      }
    }
  }

  /**
   * Listener for recommendation product
   */
  @SuppressLint("CheckResult")
  private val recommendationClickListener: RecommendationListener = object : RecommendationListener {
    // Only the five listed card types are forwarded to the transition listener; every other type
    // does nothing.
    override fun onItemClick(
      viewType: ViewType,
      position: Int,
      mSelectedItem: RetailItemCommunication,
      component: HomeScreenComponent?,
      index: Int
    ) {
      when (viewType) {
        ViewType.SIMILAR_PRODUCT,
        ViewType.YOU_MAY_ALSO_LIKE,
        ViewType.SERIES,
        ViewType.RECENTLY_VIEWED,
        ViewType.GOES_WELL_WITH -> {
          // Taps are dropped while the progress bar shows, so no second page opens during a load.
          if (viewModel.showProgressBar.get()) return
          fragmentTransitionListener?.onRecommendationItemClick(viewType, mSelectedItem)
        }
        else -> {
        }
      }
    }

    override fun onProductReviewClick(itemNo: String, reviewRatingResponse: ReviewRatingResponse) {
      KSAUtils.productReviewClick(itemNo, reviewRatingResponse, requireActivity())
    }

    override fun onWishlistClick(
      viewType: ViewType, position: Int, mSelectedItem: RetailItemCommunication,
      wishlistCallBackListeners: WishlistCallback
    ) {
      // Kept so the card can later be told, through addedToWishlist, that the add has completed.
      wishlistCallBackListener = wishlistCallBackListeners
      // Builds a one-unit bag item from the card's product, passing the price as its string form.
      // The sheet opens only when the parent is a ProductDetailsFragment; otherwise the tap does
      // nothing.
      val shoppingBagItem = ShoppingBagItem(
          mSelectedItem.itemNo, "1",
          mSelectedItem.itemType,
          mSelectedItem.itemUnitCode, mSelectedItem.price.toString(),
          mSelectedItem.storeNo
      )
      shoppingBagItem.retailItemCommunications = mSelectedItem
      val productsFragment = parentFragment as? ProductDetailsFragment
      productsFragment?.openWishListBottomSheet(shoppingBagItem)
    }
  }
  private val productDetailClickListener: ProductDetailListener = object : ProductDetailListener {
    override fun onAddToShoppingBagAnimationEnd() {
      // The complementary-products sheet shows only when all of these hold: the page is resumed,
      // the must-buy flag is on, the recommendation list is non-empty and a product is loaded. In
      // every other case the add-to-bag button, which onAddToShoppingBagClick disabled, is enabled
      // again at once. With the sheet open, the button stays disabled until the sheet reports it
      // is hidden.
      if (!(isResumed
              && viewModel.showMustBuyProducts
              && viewModel.recommendationResponse.value != null
              && !viewModel.recommendationResponse.value!!.recommendationProducts.isNullOrEmpty()
              && viewModel.retailItemCommunication.value != null)
      ) {
        viewDataBinding?.bindingAddToBagButton?.isEnabled = true
      } else {
        val bottomSheetFragment = RecommendationDialogFragment.newInstance(
            viewModel.recommendationResponse.value!!.recommendationProducts,
            viewModel.retailItemCommunication.value!!.itemNo,
            String.format(
                resources.getString(R.string.complement_your_product),
                viewModel.retailItemCommunication.value!!.productName
            ),
            resources.getString(R.string.no_product_available)
        )
        // The visibility event is observed with the view lifecycle, so this observer is dropped
        // when the view is destroyed.
        bottomSheetFragment.show(childFragmentManager, "recommendations")
        bottomSheetFragment.isBottomSheetVisible().observe(
            viewLifecycleOwner,
            EventObserver<Boolean> { isVisible ->
              if (!isVisible) viewDataBinding?.bindingAddToBagButton?.isEnabled = true
            }
        )
      }
      // Refreshes the combined wishlist and bag button for the loaded product after the animation,
      // using the quantity-added message. Both views are force-unwrapped, so the binding must
      // still exist when this runs.
      if (viewModel.retailItemCommunication.value != null) {
        viewDataBinding?.bindingButton?.initButton(
            viewDataBinding?.ivWishlist!!,
            viewDataBinding?.bindingAddToBagButton!!, viewModel.retailItemCommunication.value!!,
            R.string.quantity_added_to_bag, 14
        )
      }
    }
    @SuppressLint("CheckResult")
    override fun onAddToShoppingBagClick(canAddToBag: Boolean) {

      // The sticky stock refresh is posted before the quantity check, so it goes out even when the
      // add is refused.
      EventBus.getDefault().postSticky(RefreshStockEvent(RetailItemCommunication.SL_ITEM_TYPE.REFRESH_STOCK))
      // The button disabled here is enabled again in onAddToShoppingBagAnimationEnd or when the
      // recommendation sheet hides.
      if (viewDataBinding != null && canAddToBag) {
        viewDataBinding?.bindingAddToBagButton?.isEnabled = false
      }
      // Runs for both outcomes, before the quantity check.
      viewModel.updateMustBuyProductsVisibility(true)
      if (canAddToBag) {
        ProductUtils.addProductToCartOrWishlist(
            context!!, 555,
            viewModel.retailItemCommunication.value, false, false, true, true, "product information page"
        )

        // A missing item number or type becomes an empty string rather than null. The telemetry
        // call also carries the favourite store and the carrier and scanType taken from the
        // arguments.
        val itemNo: String = viewModel.retailItemCommunication.value?.itemNo.orEmpty()
        val itemType: String = viewModel.retailItemCommunication.value?.itemType.orEmpty()
        viewModel.callTelemetryAPI(
          carrier,
          scanType,
          "add-to-shopping-bag",
          AppConfigManager.getInstance().favStoreId,
          itemNo,
          itemType
        )
      } else {
        // When canAddToBag is false nothing is added; only the maximum-quantity toast shows.
        ProductUtils.showToast(context!!, Pair(R.string.quantity_max_msg_cart, arrayListOf()))
      }

    }

    override fun onAddToWishlistClick() {
      // Returns without action when no product has loaded yet. Errors while building the item or
      // opening the sheet are logged, not shown to the user.
      val retailItemCommunication =
          viewModel.retailItemCommunication.value ?: return
      try {
        val shoppingBagItem =
            ShoppingBagItem(
                retailItemCommunication.itemNo, "1",
                retailItemCommunication.itemType,
                retailItemCommunication.itemUnitCode,
                retailItemCommunication.price.toString(), retailItemCommunication.storeNo
            )
        shoppingBagItem.retailItemCommunications = retailItemCommunication
        val productsFragment = parentFragment as? ProductDetailsFragment
        productsFragment?.openWishListBottomSheet(shoppingBagItem)
      }catch (ex: Exception){
        Logger.e(ex.message)
      }
    }

    override fun onProductColourOptionImageClick(itemRef: ItemRef) {
      // Loads the picked colour variant for the favourite store. The recently viewed entry is
      // taken from whatever retailItemCommunication holds when the next line runs.
      viewModel.fetchProductAndStockDetails(
          itemRef.itemNo, itemRef.itemType,
          AppConfigManager.getInstance().favStoreId, false
      )
      viewModel.addItemToRecentlyViewed(viewModel.retailItemCommunication.value)
    }

    override fun onProductOtherOptionsClick() {
      // The chosen option comes back in onActivityResult under request code 1000.
      viewModel.updateMustBuyProductsVisibility(true)
      val i = Intent(activity, OtherOptionsProductActivity::class.java)
      i.putExtra("RETAIL_ITEM_COMMUNICATION", viewModel.retailItemCommunication.value as Parcelable?)
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      startActivityForResult(i, 1000)
      activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
    }

    override fun onStockDetailViewClick() {
      // Flips the stock detail section and turns the arrow to match the new state.
      viewModel.setShowStockDetailView(!viewModel.showStockDetailView.get())
      CheckoutUtils.rotate(
          context!!,
          viewModel.showStockDetailView.get(),
          viewDataBinding!!.ivProductStockStatusArrow
      )
    }

    override fun onStoreChangeClick() {
      ProductService.getInstance().getStockStatusOfStore(viewModel.retailItemCommunication.value, viewModel.stockAvailabilityResponse.value?.stockAvailability)
      // The chosen store comes back in onActivityResult under request code 1100, carrying a
      // StockInfo extra.
      val i = Intent(activity, ChangePreferredStoreActivity::class.java)
      i.putExtra("STOCK_STATUS_OUT_OF_STOCK", true)
      i.putExtra("RETAIL_ITEM_COMMUNICATION", viewModel.retailItemCommunication.value as Parcelable?)
      i.putExtra("IS_FROM_PROFILE", false)
      i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
      startActivityForResult(i, 1100)
      activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
    }

    override fun onStoreDetailsClick() {
      // The sheet reports a chosen store through storeSelectedListener, which feeds
      // updateStockView.
      val notifyMeBottomSheetFragment =
          NotifyMeBottomSheetFragment.newInstance(viewModel.retailItemCommunication.value)
      notifyMeBottomSheetFragment.bindListener(storeSelectedListener)
      notifyMeBottomSheetFragment.show(
          requireActivity().supportFragmentManager,
          notifyMeBottomSheetFragment.tag
      )
    }

    override fun onNetworkSettingButtonClick() {
      // Opens the system Wi-Fi network picker by its action string; the context must be non-null.
      context!!.startActivity(Intent("android.net.wifi.PICK_WIFI_NETWORK"))
    }
  }

  /**
   * Passes a store chosen in the notify-me sheet on to updateStockView.
   */
  private val storeSelectedListener = object : StoreSelectionListener {
    override fun onStoreSelected(stockAvailabilityResponse: StockAvailabilityResponse) {
      updateStockView(stockAvailabilityResponse)
    }
  }

  private var assemblyDocClickListener = object : AssemblyDocListener {
    override fun onAssemblyDocClickListener(tv: TextView) {
      // Only a text view whose id is at least SearchConstants.FOURTH_ID and whose tag is an
      // attachment starts a download; all others are ignored. The loading flag set here is cleared
      // by mFileServiceCallback.
      if (tv.id >= SearchConstants.FOURTH_ID && tv.tag is RetailItemCommAttachment) {
        tv.tag.run {
          val retailItemCommAttachment = this as RetailItemCommAttachment
          val fileUrl = retailItemCommAttachment.attachmentUrl
          viewModel.setIsLoading(true)
          FileService.getInstance().saveFileInCache(context, fileUrl, mFileServiceCallback)
        }
      }
    }
  }

  /**
   * Receives the downloaded attachment. The work is skipped once the fragment has no activity.
   * Otherwise the loading flag is cleared, then the file opens in a PDF viewer or a file-not-found
   * toast shows.
   */
  var mFileServiceCallback: ServiceCallback<File> = object : ServiceCallback<File>() { override fun done(file: File?, erroCode: AppError?, e: Exception?) {
      activity?.let {
        viewModel.setIsLoading(false)
        if (file != null && activity != null) {
          Logger.i("Download completed %s", file.absolutePath)
          UiUtil.launchPdfApplication(context, file.absolutePath)
        } else {
          UiUtil.showCustomToast(getString(R.string.file_not_found), activity)
        }
      }
  }}
    /**
     * Readable from outside, but only replaceable inside this class.
     */
    private set

  /**
   * Packs the arguments under the keys that onAttach reads back. A null product id or type is
   * stored as it is, but onViewCreated force-unwraps both on first creation.
   */
  companion object FACTORY {
    fun newInstance(
      productID: String?, productType: String?, sendPiaHeader: Boolean, retailItemCommunication: RetailItemCommunication?, carrier: String?,
      scanType: String?
    ): ProductDetailHomeFragment {
      val fragment = ProductDetailHomeFragment()
      val bundle = Bundle()
      bundle.putString("PRODUCT_ID", productID)
      bundle.putString("PRODUCT_TYPE", productType)
      bundle.putBoolean("SEND_PIA_HEADER", sendPiaHeader)
      bundle.putParcelable("RETAIL_ITEM_COMMUNICATION", retailItemCommunication)
      bundle.putString("CARRIER", carrier)
      bundle.putString("SCAN_TYPE", scanType)
      fragment.arguments = bundle
      return fragment
    }
  }

  /**
   * Fetches the review rating of every recommended item of the given type and stores it on the item.
   */
  private fun setRateForRecommendation(recommendationsResponse: RecommendationsResponse, type: RecommendationType) {
    // Picks the list for the requested type. The when is exhaustive over the enum, so a new
    // constant must be handled here too.
    val recommendedItem = when(type){
      RecommendationType.SIMILAR_PRODUCTS -> recommendationsResponse.similarProducts
      RecommendationType.SERIES_PRODUCTS -> recommendationsResponse.seriesProducts
      RecommendationType.ALTERNATIVE_PRODUCTS -> recommendationsResponse.alternativeProducts
      RecommendationType.GOES_WELL_WITH -> recommendationsResponse.goesWellWith
      RecommendationType.RECOMMENDATION_PRODUCTS -> recommendationsResponse.recommendationProducts
    }
    // The type name stays in currentRecommendationType while its ratings load, and the set is
    // republished to the view model on each change.
    viewModel.currentRecommendationType.add(type.name)
    viewModel.setCurrentRecommendationType(viewModel.currentRecommendationType)
    // Launches one IO coroutine per item that has a number, and these run at the same time in the
    // view model scope. Example: with three items where only the middle one lacks a number,
    // positions 0 and 2 send requests, and the type is cleared in the finally of position 2.
    for (position in recommendedItem.indices) {
      val item = recommendedItem[position]
      if (!item.itemNo.isNullOrEmpty()) {
        viewModel.viewModelScope.launch(
            Dispatchers.IO
        ) {
          try {
            val ratingResponseApi = viewModel.productDetailRepository.getProductReviewsNew(item.itemNo,viewModel.offSet,
                viewModel.itemsPerPage,
                viewModel.ratingFilter)
            val productRatingResult = ratingResponseApi.body()
            // The rating is written onto the item only for a successful response with a body; any
            // failure leaves the item without a rating.
            if(productRatingResult != null && ratingResponseApi.isSuccessful) {
              item.retailItemComm.ratingResponse = productRatingResult
              item.retailItemComm.ratingCount = productRatingResult.reviewStatistics.totalReviewCount
              item.retailItemComm.ratingValue = productRatingResult.reviewStatistics.primaryRating.ratingValue.toString()
            }
          } catch (exception: Exception) {
            Logger.e("exception for rate ${exception.printStackTrace()}")
          } finally {
            // Only the last position clears the type, and it switches to Main before touching the
            // shared list.
            if (position == recommendedItem.lastIndex) {
              viewModel.viewModelScope.launch(Dispatchers.Main) {
                viewModel.currentRecommendationType.remove(type.name)
                viewModel.setCurrentRecommendationType(viewModel.currentRecommendationType)
              }
            }
          }
        }
      } else if (position == recommendedItem.lastIndex) {
        viewModel.currentRecommendationType.remove(type.name)
        viewModel.setCurrentRecommendationType(viewModel.currentRecommendationType)
      }
    }
  }

  /**
   * One constant per recommendation list in RecommendationsResponse. Its name is what gets stored
   * in currentRecommendationType.
   */
  enum class RecommendationType{
    SIMILAR_PRODUCTS, SERIES_PRODUCTS, ALTERNATIVE_PRODUCTS, GOES_WELL_WITH, RECOMMENDATION_PRODUCTS
  }

  /**
   * Applies a new store's stock and makes sure the stock detail section is expanded. A collapsed
   * section is flipped to shown and its arrow rotated; a section already shown is left as it is.
   */
  private fun updateStockView(response: StockAvailabilityResponse) {
    viewModel.updateStockViewOnStoreChange(response)
    if (!viewModel.showStockDetailView.get()) {
      viewModel.setShowStockDetailView(!viewModel.showStockDetailView.get())
      CheckoutUtils.rotate(
          requireContext(),
          viewModel.showStockDetailView.get(),
          viewDataBinding!!.ivProductStockStatusArrow
      )
    }
  }

  override val layoutId: Int
    get() = R.layout.fragment_product_detail_home

  override val bindingVariable: Int
    get() = BR.viewModel

  override fun hideLoading() {}
  /**
   * Puts the product name in the toolbar once the title view has scrolled outside the scroll
   * view's hit rectangle, which is when getLocalVisibleRect returns false. The toolbar icons are
   * shown whenever a product is loaded, and nothing here hides the title again.
   */
  fun handleProductTittleVisiblity() {
    val scrollBounds = Rect()
    viewDataBinding?.svScrollView?.getHitRect(scrollBounds)
    val productNameVisibility = viewDataBinding?.txtProductTitle?.getLocalVisibleRect(scrollBounds)
    if (viewModel.retailItemCommunication.value != null) {
      toolbarIconsVisibilityListener?.showToolbarIcons(true)
      if (productNameVisibility == false) toolbarIconsVisibilityListener?.showToolbarTitle(viewModel.retailItemCommunication.value!!.productName)
    }
  }

  @SuppressLint("CheckResult")
  override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
    super.onActivityResult(requestCode, resultCode, intent)
    // Any result other than RESULT_OK is ignored for both request codes.
    if (resultCode == Activity.RESULT_OK) {
      if (requestCode == 1000) {
        viewModel.updateMustBuyProductsVisibility(false)
        val retailItemResponse = intent?.getParcelableExtra<RetailItemCommunication>("RETAIL_ITEM_COMMUNICATION")
        // Stock is refetched only when the returned option's item number differs from the current
        // one; picking the same item changes nothing.
        if (retailItemResponse != null && retailItemResponse.itemNo != viewModel.retailItemCommunication.value?.itemNo
        ) {
          viewModel.fetchStockDetailsOnOptionChange(retailItemResponse)
          viewModel.addItemToRecentlyViewed(retailItemResponse)
        }
        // Both telemetry first-time flags are cleared after any OK return from the options screen,
        // whatever item was picked.
        viewModel.setCallTelemetryApiFirstTimeForAddToWishlist(false)
        viewModel.setCallTelemetryApiFirstTimeForAddToCart(false)
      } else if (requestCode == 1100) {
        val stockInfo =
            intent?.getParcelableExtra<StockInfo>("STOCK_AVAILABILITY")
        // A missing StockInfo extra leaves the stock view unchanged.
        stockInfo?.let { info ->
          updateStockView(
              StockAvailabilityResponse(
                  info.StockAvailability
              )
          )
        }
      }
    }
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Each field is assigned only when its key is present, so a missing key keeps the default
    // declared above.
    arguments?.let {
      if (it.containsKey("PRODUCT_ID")) productId =
          it.getString("PRODUCT_ID")
      if (it.containsKey("PRODUCT_TYPE")) productType =
          it.getString("PRODUCT_TYPE")
      if (it.containsKey("SEND_PIA_HEADER")) sendPiaHeader =
          it.getBoolean("SEND_PIA_HEADER")
      if (it.containsKey("RETAIL_ITEM_COMMUNICATION")) retailItemCommunication =
          it.getParcelable("RETAIL_ITEM_COMMUNICATION")
      if(it.containsKey("CARRIER")) carrier = it.getString("CARRIER")
      if(it.containsKey("SCAN_TYPE")) scanType = it.getString("SCAN_TYPE")
    }
    if (activity is ProductDetailHost) {
      hostListener = context as ProductDetailHost
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    busSubscriber = WishlistEventHandler()
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    // The view model is scoped to this fragment, so it survives while the fragment sits on the
    // back stack and its view is rebuilt.
    viewModel = ViewModelProvider(
        this,
        viewModelProviderFactory
    ).get(ProductDetailHomeVM::class.java)
    return viewDataBinding!!.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Marking the view model as restored makes the next onViewCreated skip the first-load fetches
    // and reuse the data the view model already holds.
    viewModel.addItemToRecentlyViewed(viewModel.retailItemCommunication.value)
    viewModel.isRestoredFromBackStack.set(true)
  }

  override fun onPause() {
    super.onPause()
    BusHelper.unregister(busSubscriber)
    viewDataBinding?.viewpagerPDPImages?.unregisterOnPageChangeCallback(pageChangeListener)
  }

  override fun onResume() {
    super.onResume()
    when {
      // A null or blank scanType records the plain page name. Any other value records the "scan >
      // results > pip" path with the type "scan".
      scanType.isNullOrBlank() -> {
        IkeaLibTempStateCache.getInstance().setScreenNameAndType("pip", "product information page")
      }
      else ->{
        val screenName = String.format(
            "%s > %s > %s",
            "scan",
            "results",
            "pip"
        )
        IkeaLibTempStateCache.getInstance().setScreenNameAndType(screenName, "scan")
      }
    }

    (activity as? BaseActivity)?.setTitle("", true)
    // When data is already loaded, as after a return from the back stack, the host is told again
    // here because onViewCreated skips the fetch in that case.
    val retailItem = viewModel.retailItemCommunication.value
    if (retailItem != null) {
      toolbarIconsVisibilityListener?.showToolbarIcons(true)
      productDetailLoadedListener?.onProductDetailLoaded(retailItem)
    }
    BusHelper.register(busSubscriber)
    viewDataBinding?.viewpagerPDPImages?.registerOnPageChangeCallback(pageChangeListener)


  }

  @SuppressLint("CheckResult")
  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    // The listeners are copied into the binding at this point. Values set later through the
    // setters below do not reach the binding.
    viewDataBinding!!.setClickListener(productDetailClickListener)
    viewDataBinding!!.setFragmentTransitionListener(fragmentTransitionListener)
    viewDataBinding!!.setToolbarIconsVisibilityListener(toolbarIconsVisibilityListener)
    viewDataBinding!!.setRecommendationClickListener(recommendationClickListener)
    viewDataBinding!!.setSeeMoreClickListener(seeMoreListener)
    viewDataBinding!!.productDetailStockBinding.assemblySection.setClickListener(assemblyDocClickListener)
    viewDataBinding!!.lifecycleOwner = viewLifecycleOwner
    // First creation only. productId and productType must be in the arguments, or the
    // force-unwraps throw.
    if (!viewModel.isRestoredFromBackStack.get()) {
      viewModel.showProgressBar.set(true)
      viewModel.showProductDetails.set(false)
      viewModel.setItemNo(productId!!)
      viewModel.setItemType(productType!!)
      viewModel.setStoreID(AppConfigManager.getInstance().favStoreId)
      // Product details are requested after the PIP animation duration
      if (retailItemCommunication == null) {
        Handler().postDelayed(
            { viewModel.fetchProductDetailsHandler.callApi() },
            context!!.resources.getInteger(R.integer.fragment_anim_pip_duration).toLong()
        )
      } else {
        // A product passed in the arguments is shown at once, with no product request.
        viewModel.handleProductDetailsResponse(retailItemCommunication!!)
      }
      // Recommendations and reviews are requested straight away, without the animation delay.
      viewModel.fetchRecommendationProductsHandler.callApi()
      viewModel.callProductReviewsAPI()
    }

    viewModel.fetchProductDetailsSuccess.observe(
        viewLifecycleOwner,
        EventObserver<RetailItemCommunication> { retailItemCommunication ->
          RetailItemCache.i().isFromDeepLink = false
          RetailItemCache.i().resetWebDeepLinkData()

          // Host updates are skipped while an other-item fetch runs, so the host keeps the shown
          // product.
          if (!viewModel.fetchProductAndStockDetailsForOtherItem.get()) {
            toolbarIconsVisibilityListener?.showToolbarIcons(true)
            productDetailLoadedListener?.onProductDetailLoaded(retailItemCommunication)
          }
          // Availability is compared without regard to case. "Discontinued" hides the details and
          // shows the discontinued view, with a combination entry built from the item.
          // "Unavailable" shows the no-result view instead. In both cases the toolbar icons are
          // hidden and the title becomes the formatted article number.
          if (retailItemCommunication.itemAvailability.equals("Discontinued", true)) {
            viewModel.showProductDetails.set(false)
            toolbarIconsVisibilityListener?.showToolbarIcons(false)
            (activity as? BaseActivity)?.setTitle(
                UiUtil.getFormattedArticle(retailItemCommunication.itemNo), true
            )
            viewModel.combinationProduct.set(
                CombinationProduct(
                    false,
                    false,
                    retailItemCommunication.itemAvailability,
                    "",
                    "",
                    "",
                    "", retailItemCommunication, "",null, ""
                )
            )
            viewModel.showDiscontinuedProductView.set(true)
            viewModel.showNoResultFoundView.set(false)
          } else if (retailItemCommunication.itemAvailability.equals("Unavailable", true)) {
            viewModel.showProductDetails.set(false)
            toolbarIconsVisibilityListener?.showToolbarIcons(false)
            (activity as? BaseActivity)?.setTitle(
                UiUtil.getFormattedArticle(retailItemCommunication.itemNo), true
            )
            viewModel.showDiscontinuedProductView.set(false)
            viewModel.showNoResultFoundView.set(true)
          }
          // The product type is derived and stored on the item before the three analytics calls.
          // These run for every successful load, discontinued and unavailable items included.
          retailItemCommunication.productType = ProductTypeUtils.checkProductType(retailItemCommunication)
          TealiumAnalytics.trackViewProduct(null, retailItemCommunication, AppConfigManager.getInstance().favStoreId)
          AppAnalytics.trackViewProduct(null, retailItemCommunication)
          AnalyticsTracker.trackViewProduct(retailItemCommunication, Pages.PRODUCT_INFORMATION_PAGE.value)
        })

    // Runs on each failure of the product detail request and first hides the progress bar.
    viewModel.fetchProductDetailsHandler.isFailed().observe(viewLifecycleOwner, object : Observer<Throwable?> {
        override fun onChanged(error: Throwable?) {
          viewModel.showProgressBar.set(false)
          val bundle = Bundle()
          bundle.putString("action_type", "pip")
          bundle.putString("action_value", productId)

          // A deep-link failure is reported once and its flag reset. The web deep-link data is
          // reset in every case.
          if (RetailItemCache.i().isFromDeepLink) {
            AnalyticsHelper.getInstance().firebaseTrack("deeplink_api_failure", bundle)
            RetailItemCache.i().isFromDeepLink = false
          }

          if (RetailItemCache.i().isFromWebDeepLink) {
            val b = Bundle()
            b.putString("webUrl", RetailItemCache.i().webDeepLinkUrl)
            AnalyticsHelper.getInstance().firebaseTrack("universalLinkingError", b)
          }

          RetailItemCache.i().resetWebDeepLinkData()

          // Only with the header flag on does error code 420 with business code 12047 show the
          // no-result view and return early. A missing business code is read as 0 and falls
          // through to the general handling.
          if (error is NotOkException && sendPiaHeader == true) {
            if (error.getErrorCode() == 420 && (error.error?.businessCode ?: 0) == 12047) {
              viewModel.showProductDetails.set(false)
              toolbarIconsVisibilityListener?.showToolbarIcons(false)
              (activity as? BaseActivity)?.setTitle(
                  UiUtil.getFormattedArticle(viewModel.itemNo.value),
                  true
              )
              viewModel.showDiscontinuedProductView.set(false)
              viewModel.showNoResultFoundView.set(true)
              return
            }
          }
          // Errors from an other-item fetch show nothing here. Otherwise a dialog with a random
          // tag appears when details are already on screen, and the full error view when they are
          // not. The dialog needs the activity to be a BaseActivity.
          if (!viewModel.fetchProductAndStockDetailsForOtherItem.get()) {
            if (viewModel.showProductDetails.get()) {

              BaseDialogFragment.Builder(activity as BaseActivity).setMessage(getString(R.string.network_error))
                  .setPositiveButtonText(getString(R.string.ok)).setDialogTag(UUID.randomUUID().toString()).build()
                  .show()

            } else {
              viewModel.showErrorView.set(true)
            }
          }

        }
      })

    // Success of the stock request. For the shown product it only notifies the host, and it needs
    // retailItemCommunication to be non-null.
    viewModel.fetchProductStockDetailsSuccess.observe(
        viewLifecycleOwner,
        EventObserver<StockAvailabilityResponse?> { response ->
          if (!viewModel.fetchProductAndStockDetailsForOtherItem.get()) {
            productDetailLoadedListener?.onProductDetailLoaded(viewModel.retailItemCommunication.value!!)
          } else {
            // For an other-item fetch, the temporary item is added with code 444 and the wishlist
            // card is notified. The flag is then cleared, and the item number, type and store
            // point back at the shown product so later calls target it.
            ProductUtils.addProductToCartOrWishlist(
                context!!, 444,
                viewModel.tempRetailItemCommunication.value, false, false, false, false, "product information page"
            )
            wishlistCallBackListener?.addedToWishlist()
            viewModel.fetchProductAndStockDetailsForOtherItem.set(false)
            viewModel.setItemNo(viewModel.retailItemCommunication.value!!.itemNo)
            viewModel.setItemType(viewModel.retailItemCommunication.value!!.itemType)
            viewModel.setStoreID(AppConfigManager.getInstance().favStoreId)
          }
        })
    viewModel.fetchProductStockDetailsHandler.isFailed().observe(viewLifecycleOwner, object : Observer<Throwable?> {
        override fun onChanged(error: Throwable?) {
          // A stock failure only hides the progress bar.
          viewModel.showProgressBar.set(false)
        }
      })
    // A null response is ignored. Each non-empty list then starts its own rating lookup.
    viewModel.fetchRecommendationProductsSuccess.observe(
        viewLifecycleOwner,
        EventObserver<RecommendationsResponse?> { response -> val recommendedProduct = response ?: return@EventObserver
          if (!recommendedProduct.similarProducts.isNullOrEmpty())setRateForRecommendation(recommendedProduct,RecommendationType.SIMILAR_PRODUCTS)
          if (!recommendedProduct.seriesProducts.isNullOrEmpty())setRateForRecommendation(recommendedProduct,RecommendationType.SERIES_PRODUCTS)
          if (!recommendedProduct.alternativeProducts.isNullOrEmpty())setRateForRecommendation(recommendedProduct,RecommendationType.ALTERNATIVE_PRODUCTS)
          if (!recommendedProduct.goesWellWith.isNullOrEmpty())setRateForRecommendation(recommendedProduct,RecommendationType.GOES_WELL_WITH)
          if (!recommendedProduct.recommendationProducts.isNullOrEmpty())setRateForRecommendation(recommendedProduct,RecommendationType.RECOMMENDATION_PRODUCTS)
          // The response reaches recommendationResponse only when
          // getUpdatedRecommendationsWithRate emits, not straight away.
          viewModel.getUpdatedRecommendationsWithRate.observe(viewLifecycleOwner, Observer<Any?> {
            viewModel.recommendationResponse.value = recommendedProduct
          })
        })
    viewModel.fetchRecommendationProductsHandler.isFailed().observe(viewLifecycleOwner, object : Observer<Throwable?> {
        override fun onChanged(error: Throwable?) {
          // On failure the four recommendation sections 1, 3, 4 and 5 are hidden; section 2 is
          // left as it is.
          viewDataBinding?.bindingRecommendation4?.visibility = View.GONE
          viewDataBinding?.bindingRecommendation5?.visibility = View.GONE
          viewDataBinding?.bindingRecommendation3?.visibility = View.GONE
          viewDataBinding?.bindingRecommendation1?.visibility = View.GONE
        }
      })

    // Bolds the first occurrence of each of the three city names in the delivery message. Each
    // name must occur in the message text for the current locale; otherwise indexOf gives -1 and
    // setSpan throws.
    val infoText = getString(R.string.exp_del_message_pip)
    val riyadhString = getString(R.string.riyadh)
    val jeddah = getString(R.string.jeddah)
    val dhahran = getString(R.string.dhahran)
    val spannable = SpannableStringBuilder(infoText)
    spannable.setSpan(StyleSpan(Typeface.BOLD), infoText.indexOf(riyadhString),
        infoText.indexOf(riyadhString)+riyadhString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), infoText.indexOf(jeddah),
        infoText.indexOf(jeddah)+jeddah.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    spannable.setSpan(StyleSpan(Typeface.BOLD), infoText.indexOf(dhahran),
        infoText.indexOf(dhahran)+dhahran.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    viewDataBinding?.tvExpDeliveryMessage?.text = spannable

    // The delivery block is shown or hidden from the app config flag each time the view is
    // created.
    if(AppConfigManager.getInstance().enableExpOnPip()) viewDataBinding?.bindingLayoutVariantDelivery?.visibility = View.VISIBLE
    else viewDataBinding?.bindingLayoutVariantDelivery?.visibility = View.GONE

    viewModel.onKnowMoreClick.observe(viewLifecycleOwner, object: Observer<Event<Unit>>{
      override fun onChanged(t: Event<Unit>) {
        // The event content is taken only once, so each click opens at most one dialog.
        t.getContentIfNotHandled()?.let {
          viewModel.retailItemCommunication.value?.let { item ->
            item.displayPriceInfo?.let { info ->
              if (!info.isDisplayRegPrice) {
                return@let
              }
              val graound = info.regPrice
              val value = graound.priceSuffix
              val price = graound.priceValue
              if (price <= 0f) return@let
              var url: String? = null
              // The address comes from the preferred installment for that price; with no
              // installment, or an empty address, no dialog shows. The builder casts the activity,
              // so this page must be hosted by KSAWelcomeActivity.
              getTamaraPreferredInstallment(price)?.let { preferredInstallment ->
                url = preferredInstallment.finalTamaraPaymentWebUrl
              }
              if (!url.isNullOrEmpty()) {
                WebViewDialogFragment.WebViewDialogFragmentBuilder(
                  activity as KSAWelcomeActivity
                ).setUrl(url!!).build().show()
              }
            }
          }
        }
      }
    })
    viewModel.onLearnMoreClick.observe(viewLifecycleOwner, object : Observer<Event<Unit>> {
      override fun onChanged(t: Event<Unit>) {
         // The banner link only decides whether the browser is opened; a null or empty link does
         // nothing.
         viewModel.pipBanner.link.let {
           if(!it.isNullOrEmpty()){
              context?.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://buyback-ikea.cartlow.com/ikea/landing")))
           }
         }
      }
    })
    // When the header flag is on, both telemetry first-time flags start true. Returning from the
    // options screen clears them.
    viewModel.setSendPiaHeaderStatus(sendPiaHeader)
    if(sendPiaHeader == true) {
      viewModel.setCallTelemetryApiFirstTimeForAddToCart(true)
      viewModel.setCallTelemetryApiFirstTimeForAddToWishlist(true)
    }

    // No action is taken here on review success or failure.
    viewModel.fetchProductReviewsSuccess.observe(viewLifecycleOwner, EventObserver<ReviewRatingResponse> { })
    viewModel.fetchProductReviewsHandler.isFailed().observe(viewLifecycleOwner, Observer<Throwable?> { })

    // The fragment is added through this page's child manager into cardContainer. Because commit runs
    // later, setup is delayed 200 ms so the fragment has been added before it is called.
    val showUgcOnPip = AppConfigManager.getInstance().showUgcOnPip()
    if(showUgcOnPip) {
      try {
        val productDetailTabletHomeFragment = UGCComponentFragment()
        val transaction = childFragmentManager.beginTransaction()
        transaction.add(viewDataBinding!!.cardContainer.id, productDetailTabletHomeFragment, UGCComponentFragment::class.java.simpleName)
        transaction.commit()
        Handler().postDelayed({
          // The 200 ms delay does not guarantee the commit has run. Setup therefore happens only
          // if both fragments are added and the child view exists, and is skipped otherwise.
          // productId must also be non-null here.
          if (isAdded && productDetailTabletHomeFragment.isAdded && productDetailTabletHomeFragment.view != null) {
            productDetailTabletHomeFragment.setUGCComponentView(getString(R.string.our_products_in_real_homes), BaseConstant.ugcViewType.TAGGED_PRODUCTS, productId!!)
          }
        }, 200)
      } catch (e: Exception) {
        // Errors in the transaction are printed, and the page loads without the section.
        e.printStackTrace()
      }
    }
  }

  /**
   * The four setters only store the value. The host must call them before onViewCreated for the
   * binding to receive them, although the transition listener is also read directly on each
   * recommendation tap.
   */
  fun seeMoreListener(seeMoreListener: SeeMoreListener) {
    this.seeMoreListener = seeMoreListener
  }

  fun setFragmentTransitionListener(fragmentTransitionListener: ProductInfoListener) {
    this.fragmentTransitionListener = fragmentTransitionListener
  }

  fun setProductDetailLoadedListener(productDetailLoadedListener: ProductLoadListener) {
    this.productDetailLoadedListener = productDetailLoadedListener
  }

  fun setToolbarIconsVisibilityListener(toolbarIconsVisibilityListener: ToolbarListener) {
    this.toolbarIconsVisibilityListener = toolbarIconsVisibilityListener
  }

  /**
   * Registered on the bus only between onResume and onPause. Each WishlistAddedEvent clears the
   * progress bar and notifies the stored card callback. It then shows the filled heart when
   * WishListManager reports the shown item in its multi-wishlist check, and the plain heart
   * otherwise.
   */
  inner class WishlistEventHandler {
    @Subscribe
    fun handleWishlistActions(event: WishlistAddedEvent) {
      updateProductCardWishList()
      if (viewModel.retailItemCommunication.value != null &&
          WishListManager.getInstance()!!.isSelectedItemInMultiWishList(viewModel.retailItemCommunication.value!!.itemNo)) {
        viewDataBinding!!.ivWishlist.setImageResource(R.drawable.ic_heart_wishlist_black_filled)
      } else {
        viewDataBinding!!.ivWishlist.setImageResource(R.drawable.ic_heart_wishlist_black)
      }

    }
  }

  /**
   * Public as well. It hides the progress bar and tells the last tapped recommendation card that
   * its add finished, and does nothing more when no card was tapped.
   */
  fun updateProductCardWishList() {
    viewModel.showProgressBar.set(false)
    wishlistCallBackListener?.addedToWishlist()
  }

}
