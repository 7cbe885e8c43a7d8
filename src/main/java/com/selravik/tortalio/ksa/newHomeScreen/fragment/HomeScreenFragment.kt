/*
 * Builds the scrolling home screen from the list of home components held by HomeScreenVM.
 * renderComponents clears llRoot, then adds one section per component based on its type and size:
 * a countdown banner, a banner row (a horizontal card list or a full-width sale grid), or a
 * product card section. onViewCreated wires the listeners into the data binding and renders once.
 * It re-renders whenever a new home response arrives and observes view-model events for web links,
 * campaign screens and product details. Scrolling and the scroll-to-top in onResume recompute
 * whether the sale offer and countdown are on screen, and the parent fragment receives the result
 * for its toolbar.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import homescreen.adapters.HomeScreenAdapter
import homescreen.adapters.SaleOfferAdapter
import homescreen.adapters.RecommendationAdapter
import app.analytics.AnalyticsHelper
import app.click.RecommendationListener
import app.filter.ProductListAdapter
import app.homescreen.listener.HomeScreenClickListener.SeeMoreClickListener
import catalog.CatalogService
import app.checkout.util.DateUtils
import app.checkout.util.EventObserver
import app.databinding.HomeComponentBinding
import app.databinding.HomeScreenBinding2 as HomeScreenBinding
import app.databinding.OfferCountdownTimerBinding
import databinding.ProductCardContainerBinding
import app.databinding.HomeComponentBinding3 as SaleOfferComponentBinding
import app.databinding.ThisWeekOfferBinding
import extensions.infalteViewUsingDatabinding
import extensions.inflate
import app.product.listener.ProductDetailHost
import app.homescreen.listener.HomeScreenClickListener
import app.homescreen.listener.HomeScreenCallback
import app.homescreen.listener.SocialIconClickListener
import app.di.LoadingView
import logging.Logger
import di.api.HomeScreenRepository
import home.tracking.HomeComponentTracker
import wishlist.Wishlist
import com.selravik.base.AppConfigManager
import com.selravik.base.config.model.Social
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.util.BaseAppUtil
import com.selravik.homescreen.BaseContainer
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.HomeScreenComponent
import com.selravik.tortalio.WelcomeActivity
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.recommendation.RecommendationFragment
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView
import com.selravik.tortalio.ksa.view.ugc.view.UGCComponentFragment
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.BaseConstant
import com.selravik.shared.AppCacheManager
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.browse.model.ProductListing
import com.selravik.shared.util.IkeaLibTempStateCache
import com.tortalio.api.base.BaseFragment
import java.util.ArrayList
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The request type the home screen hands its host with an add-to-bag. */
private const val ADD_TO_CART = "add_to_cart"

/**
 * A BaseFragment whose viewDataBinding comes from layoutId and bindingVariable. It is also the
 * LoadingView for the product cards, storing its loading flag in the view model rather than in any
 * view.
 */
class HomeScreenFragment : BaseFragment<HomeScreenBinding, HomeScreenVM>(), LoadingView {

    /**
     * onCreateView reads this factory to build viewModel, so it must be set before then or the
     * lateinit read throws.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Set in onAttach from the host activity. It receives product card taps and add-to-cart
     * requests; until it is set, those calls go through the null-safe operator and do nothing.
     */
    private var activityListener: ProductDetailHost? = null

    /**
     * Asked on every onResume whether the home data needs refreshing.
     */
    @Inject
    lateinit var homeScreenRepo: HomeScreenRepository

    /**
     * Assigned by code outside this file; it takes wishlist add requests and the added-to-wishlist
     * notice.
     */
    var wishlistListener: Wishlist.WishlistCallback? = null

    /**
     * Created in onCreateView; any read before that, including through getViewModel, throws
     * because it is lateinit.
     */
    internal lateinit var viewModel: HomeScreenVM
    override fun getViewModel() = viewModel

    /**
     * Stored in the binding in onViewCreated and read back by renderComponents for every banner
     * row and sale grid, so all card taps reach this one object.
     */
    private val containerClickListener = object : HomeScreenClickListener {
        override fun containerItemClickListener(
            item: ChildComponent,
            mHomeScreenComponent: HomeScreenComponent
        ) {
            viewModel.handleContainerClick(item)
            // The view model handles navigation first. Tracking then labels the card by size:
            // medium becomes "Wide Card", small "Small Card" and large "Large Card". Any other
            // size, full included, is navigated but not tracked.
            if (mHomeScreenComponent.size == "medium") {
                HomeComponentTracker.trackHomeComponentActivity(
                    item,
                    mHomeScreenComponent,
                    "Wide Card"
                )
            } else if (mHomeScreenComponent.size == "small") {
                HomeComponentTracker.trackHomeComponentActivity(
                    item,
                    mHomeScreenComponent,
                    "Small Card"
                )
            } else if (mHomeScreenComponent.size == "large") {
                HomeComponentTracker.trackHomeComponentActivity(
                    item,
                    mHomeScreenComponent,
                    "Large Card"
                )
            }
        }
    }
    private val seeMoreClickListener = object : SeeMoreClickListener {
        override fun clickSeeMore(homeScreenComponent: HomeScreenComponent?) {
            // See-more from the recently viewed section goes through the same listener that the
            // recommendation fragments use, so both entry points behave alike.
            seeMoreRecentlyViewedListener.clickSeeMore(homeScreenComponent)
        }
    }

    private val offerContainerClickListener = object : ProductListAdapter.ProductClick {
        override fun onOfferClick(
            view: View?,
            item: ProductListing?,
            component: HomeScreenComponent?
        ) {
            // A null item stands for the see-all tile. It logs the offers page visit and opens the
            // offer product list with -1 as position and THIS_WEEK_OFFER as source. A real item is
            // passed to the host as a product card tap.
            if (item == null) {
                AnalyticsTracker.trackPageVisit(Pages.HOME_OFFERS_PRODUCT_LIST.value)
                navigator()?.openProductList(
                    getString(R.string.home_offer_product_list_header),
                    null, null, BaseConstant.PRODUCT_SERVICE_TYPE_OFFER, -1,
                    BaseConstant.THIS_WEEK_OFFER
                )
            } else {
                activityListener?.onClickProductCard(view, item, component, -1)
            }
        }
    }

    /** See-more of the product cards and of the recently viewed list (handed to their recommendation fragments). */
    val seeMoreRecentlyViewedListener = com.selravik.tortalio.ksa.newHomeScreen.fragment.SeeMoreClickListener(this)

    /**
     * Every RecommendationListener method is delegated to a RecommendationClickListener bound to
     * this fragment. Only the recently viewed card, wishlist and add-to-cart callbacks are
     * overridden here.
     */
    val recentlyViewListener: RecommendationListener.RecentlyViewedClickIterface = object : RecommendationListener.RecentlyViewedClickIterface, RecommendationListener by RecommendationClickListener(this@HomeScreenFragment) {
        override fun onClickRecentlyViewCard(view: View?, item: ChildComponent?) {
            // A null card is ignored; a real one follows the same container click path as the
            // banner cards.
            item?.let { viewModel.handleContainerClick(it) }
        }

        override fun onWishListSelected(view: View?, item: RetailItemCommunication?) {
            // Loading is shown before the request goes out; updateProductCardWishList hides it
            // once the item has been added.
            showLoading()
            wishlistListener?.openAddToWishList(item)
        }

        override fun onAddToCart(
            `object`: RetailItemCommunication?,
            canUpdateCartCount: Boolean,
        ) {
            // The host gets ADD_TO_CART as the request type together with the caller's flag that
            // says whether the cart badge count may be updated.
            showLoading()
            activityListener?.addToCart(`object`, ADD_TO_CART, canUpdateCartCount)
        }

    }

    private val offerBannerClickListener = object : HomeScreenClickListener.OfferBannerClickListener {
        override fun clickOfferBanner(component: HomeScreenComponent?) {
            Logger.i("offerBannerClickListener $component")
            // Right-to-left languages open the Arabic action URL and all others open the default
            // one. A null component or an empty URL for the current language does nothing; there
            // is no fallback to the other language's URL.
            if (UiUtil.isLanguageRTLSupported()) {
                if (!component?.offerAction?.actionAr.isNullOrEmpty()) {
                    CustomTabHelper.openUrl(activity, component?.offerAction?.actionAr)
                }
            } else {
                if (!component?.offerAction?.action.isNullOrEmpty()) {
                    CustomTabHelper.openUrl(activity, component?.offerAction?.action)
                }

            }

        }
    }

    private val socialIconClickListener = object : SocialIconClickListener {
        override fun clickOnSocialIcon(view: ImageView) {
            // The icon's tag must hold a Social. Any other tag throws ClassCastException here,
            // before the try inside openExternalApp can catch it.
            val social = view.tag as Social
            openExternalApp(social)
        }
    }

    /**
     * Prefers the native app: when androidLink is non-empty and an installed activity resolves a
     * VIEW intent for it, that activity starts and the method returns. Otherwise the web link
     * opens in a custom tab. Trimming with it <= ' ' strips spaces and control characters from
     * both ends. Any exception, such as a detached fragment or a malformed link, is only logged.
     */
    fun openExternalApp(social: Social) {

        try {

            val pm: PackageManager = requireActivity().packageManager

            if (!TextUtils.isEmpty(social.androidLink)) {
                val url = social.androidLink.trim { it <= ' ' }
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(pm) != null) {
                    requireActivity().startActivity(intent)
                    return
                }
            }
            CustomTabHelper.openUrl(activity, social.link.trim { it <= ' ' })
        } catch (e: Exception) {
            Logger.e(e, "Open external app failed")
        }
    }

    /**
     * Scroll offsets captured in onPause; Y starts at -1 before the first pause.
     */
    private var savedScrollX = 0
    private var savedScrollY = -1
    /**
     * Holds the most recently inflated weekly offer section. The product detail observer fills
     * this binding's list, so when several offer sections exist, only the last one inflated
     * receives the fetched products.
     */
    var thisWeekOfferBinding: ThisWeekOfferBinding? = null

    /**
     * renderComponents calls this for each productCard component, passing the card's inner
     * container to fill.
     */
    private val bindingCallback = object : HomeScreenCallback {
        override fun callBack(
            homeScreenComponent: HomeScreenComponent?,
            parentCardLayout: LinearLayout?,
        ) {
            // Both arguments are required; a null from the caller throws NullPointerException
            // here.
            val mHomeScreenComponent = homeScreenComponent!!
            val mainContainer = parentCardLayout!!
            // Offer components get an inline weekly offer section. Its list starts empty with a
            // loading view, and the products are requested by item number. The fetch observer in
            // onViewCreated later fills the adapter. Every other component gets a
            // RecommendationFragment instead.
            if (mHomeScreenComponent.isOffer) {
                val offerBinding = infalteViewUsingDatabinding(
                    inflate(viewDataBinding!!.llRoot),
                    R.layout.this_week_offer
                ) as ThisWeekOfferBinding
                thisWeekOfferBinding = offerBinding
                thisWeekOfferBinding!!.setHomeComponent(mHomeScreenComponent)
                thisWeekOfferBinding!!.setOfferContainerClickListener(ProductsToggleListener(this@HomeScreenFragment))
                thisWeekOfferBinding!!.setHomeViewModel(viewModel)
                (thisWeekOfferBinding?.sectionList)
                    ?.layoutManager = CallbackLayoutManager(requireContext())
                (thisWeekOfferBinding?.sectionList)
                    ?.adapter = RecommendationAdapter(
                    RecommendationComponentView.ViewType.PRODUCT_CARD_VIEW,
                    emptyList(), recentlyViewListener, showOnlyImage = false, showLoadingView = true, mHomeScreenComponent, 0, false
                )
                // Takes every child's itemNo in child order; for example, three child components
                // give a three-element list in the same order.
                viewModel.callApiGetProductListDetail(ArrayList(mHomeScreenComponent.childComponents.map { it.itemNo }))
                // Inflated against llRoot for its layout parameters, but added to this card's
                // container, not to llRoot.
                mainContainer.addView(offerBinding.root)
            } else {
                try {
                    val recommendationFragment = RecommendationFragment()
                    val fragmentManager = activity!!.supportFragmentManager
                    val transaction = fragmentManager.beginTransaction()
                    // The fragment is placed in mainContainer by its id and tagged with titleEn.
                    // It is not put on the back stack, so a back press leaves it in place. Any
                    // exception during the transaction is printed and the component stays empty.
                    transaction.add(mainContainer.id, recommendationFragment, mHomeScreenComponent.titleEn)
                    transaction.commit()
                    // Launched on the main dispatcher after the commit has been queued, so
                    // updateProductCard runs once the fragment is on its way in. The scope is not
                    // tied to the view lifecycle.
                    CoroutineScope(Dispatchers.Main).launch {
                        updateProductCard(
                            recommendationFragment,
                            mHomeScreenComponent,
                            this@HomeScreenFragment
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Created on the fragment's construction thread and shared by the countdown runnables.
     * renderComponents and onDestroyView drop all of its callbacks, so no tick keeps running
     * against views that were removed.
     */
    val handler = Handler()

    /**
     * Set only when a full-size banner is rendered; while it is null, the sale offer counts as off
     * screen.
     */
    private var saleOfferBinding: SaleOfferComponentBinding? = null

    /**
     * rect starts as the scroll container's hit rectangle. Each getLocalVisibleRect call both
     * reports visibility and overwrites rect with that view's visible area, so the countdown check
     * reads the rect left behind by the sale offer check.
     */
    private fun updateSaleOfferVisibility() {
        val rect = Rect()
        viewDataBinding?.let {
            it.scrollContainer?.getHitRect(rect)
        }
        // With no sale offer binding, the result is false and the view model hears that the offer
        // is hidden.
        val isVisible = saleOfferBinding?.let { it.root?.getLocalVisibleRect(rect) } ?: false
        viewModel.setSaleOfferVisibility(isVisible)

        // The sticky view shows unless the countdown is fully on screen. For a 120 px tall
        // countdown with 40 px visible, 40 < 120, so the view shows; at a full 120 px it hides;
        // when the countdown is off screen entirely, it shows.
        if (viewModel.isShowCountDownTimer.value == true) {
            val isCountDownVisible =
                countdownBinding?.root?.getLocalVisibleRect(rect) ?: false
            val homeScreenBinding = viewDataBinding!!
            val saleOfferVisible: Boolean =
                if (isCountDownVisible) {
                    rect.height() < (countdownBinding?.root?.height ?: 0)
                } else {
                    true
                }
            homeScreenBinding.setIsShowView(saleOfferVisible)
        }
    }

    /**
     * The timer inflated by the last countdownTimer component in renderComponents.
     */
    private var countdownBinding: OfferCountdownTimerBinding? = null
    /**
     * The runnable most recently built by startCountdown; each call replaces it.
     */
    private var countdownRunnable: Runnable? = null
    /**
     * Builds a new runnable for this timer, then either hides the timer, when the offer has ended
     * or has not started, or posts the runnable at once. The category layout shows only once the
     * end date is within showTimerBeforeDays.
     */
    private fun startCountdown(
        offerStartDate: Date?,
        offerEndDate: Date?,
        countdownBinding: OfferCountdownTimerBinding,
        component: HomeScreenComponent,
    ) {
        countdownRunnable = CountdownTimerRunnable(offerEndDate, component,this@HomeScreenFragment,
            countdownBinding,offerStartDate)
        // milliseconds left until the timer is due to appear
        val startOfferCountDown: Long? =
            offerEndDate?.let {
                ((offerEndDate.time - (component.showTimerBeforeDays * 1000 * 60 * 60 * 24)) - DateUtils.getCurrentDate()!!.time)
            }
        if ((DateUtils.getCurrentDate()?.equals(offerEndDate) == true
                    || DateUtils.getCurrentDate()?.after(offerEndDate) == true
                    || DateUtils.getCurrentDate()?.before(offerStartDate) == true)
        ) {
            handler.removeCallbacks(countdownRunnable!!)
            countdownBinding.root.visibility = GONE
        } else {
            // A null end date leaves this null, so nothing is posted and visibility is left as it
            // was.
            startOfferCountDown?.let {
                // With showTimerBeforeDays = 2, the window opens 2 × 86,400,000 = 172,800,000 ms
                // before the end. With the end 3 days away the value is about one day, which is
                // positive, so the timer runs hidden. With the end 1 day away it is negative, so
                // the timer runs visible.
                if (startOfferCountDown > 0) {
                    viewModel.setIsShowCountDownTimer(false)
                    countdownBinding.categoryLayout.visibility = GONE
                    handler.postDelayed(countdownRunnable!!, 0)
                } else {
                    viewModel.setIsShowCountDownTimer(true)
                    countdownBinding.categoryLayout.visibility = VISIBLE
                    handler.postDelayed(countdownRunnable!!, 0)
                }
            }
        }
    }

    private fun bindCountdown(
        offerStartDate: Date?,
        offerEndDate: Date?,
        component: HomeScreenComponent,
    ) {
        // Shows the home layout's built-in timer view and runs the same countdown setup and colors
        // on it. The inline timer in llRoot keeps its own runnable already posted on handler.
        viewDataBinding!!.offerCountdownTimerLayout.root.visibility = VISIBLE
        startCountdown(
            offerStartDate, offerEndDate,
            viewDataBinding!!.offerCountdownTimerLayout, component
        )
        applyOfferColors(viewDataBinding!!.offerCountdownTimerLayout, component)
    }

    /**
     * Binds the component, view model and banner listener, then colors the banner background and
     * the twelve text views from offerAction. A color may come with or without a leading '#'.
     */
    private fun applyOfferColors(mBinding:OfferCountdownTimerBinding,component: HomeScreenComponent){
        mBinding.setHomeComponent(component)
        mBinding.setHomeViewModel(viewModel)
        mBinding.setOfferBannerClickListener(offerBannerClickListener)
        // A blank or missing color uses color_cc0008 for the background. The default is assigned
        // before the try, so an unparsable string falls back to it after the stack trace is
        // printed.
        if (component.offerAction != null && !component.offerAction?.backgroundColor.isNullOrBlank())
        {
            var bgColor =
                ContextCompat.getColor(requireContext(), R.color.color_cc0008)
            try {
                // Adds the '#' when it is missing; for example, FF0000 becomes #FF0000 before
                // Color.parseColor.
                bgColor =  if (component.offerAction?.backgroundColor?.contains("#")!!) {
                    Color.parseColor(component.offerAction?.backgroundColor)
                }
                else {
                    Color.parseColor("#"+component.offerAction?.backgroundColor)
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }
            mBinding.bannerLayout.setBackgroundColor(bgColor)
        }
        else
        {
            mBinding.bannerLayout.setBackgroundColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.color_cc0008
                )
            )
        }
        // Text colors follow the same rules as the background, with white as the default and as
        // the fallback for a bad value. One color applies to all twelve labels.
        if (component.offerAction != null && !component.offerAction?.titleTextColor.isNullOrBlank())
        {
            var titleTextColor =
                ContextCompat.getColor(requireContext(), R.color.white)
            try {
                titleTextColor =  if (component.offerAction?.titleTextColor?.contains("#")!!) {
                    Color.parseColor(component.offerAction?.titleTextColor)
                }
                else {
                    Color.parseColor("#"+component.offerAction?.titleTextColor)
                }
            } catch (e: Exception) {
                e.printStackTrace()

            }

            mBinding.tagText.setTextColor(titleTextColor)
            mBinding.ctaText.setTextColor(titleTextColor)
            mBinding.itemPriceText.setTextColor(titleTextColor)
            mBinding.itemOldPriceText.setTextColor(titleTextColor)
            mBinding.badgeText.setTextColor(titleTextColor)
            mBinding.infoText.setTextColor(titleTextColor)
            mBinding.captionText.setTextColor(titleTextColor)
            mBinding.noteText.setTextColor(titleTextColor)
            mBinding.hintText.setTextColor(titleTextColor)
            mBinding.titleText.setTextColor(titleTextColor)
            mBinding.subtitleText.setTextColor(titleTextColor)
            mBinding.linkText.setTextColor(titleTextColor)
        }
        else
        {
            mBinding.tagText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.ctaText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.itemPriceText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.itemOldPriceText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.badgeText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.infoText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.captionText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.noteText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.hintText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.titleText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.subtitleText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
            mBinding.linkText.setTextColor(
                ContextCompat.getColor(requireContext(), R.color.white)
            )
        }
    }
    /**
     * Rebuilds llRoot from scratch. It cancels pending countdown ticks and removes every child
     * view, then adds one section per component in list order. Unknown types add nothing, so
     * calling this again never duplicates sections inside llRoot.
     */
    private fun renderComponents() {
        handler.removeCallbacksAndMessages(null)
        viewDataBinding!!.llRoot.removeAllViews()
        for (i in 0 until viewDataBinding!!.homeViewModel!!.getMHomeScreenComponentList().size) {
            val component =
                viewDataBinding!!.homeViewModel!!.getMHomeScreenComponentList()[i]
            when (component.type) {
                "countDownTimer" -> {
                    // attachToRoot is true, so the timer joins llRoot as soon as it is inflated.
                    countdownBinding = (DataBindingUtil.inflate(
                        LayoutInflater.from(requireContext()),
                        R.layout.offer_countdown_timer,
                        viewDataBinding!!.llRoot,
                        true
                    ) as OfferCountdownTimerBinding)
                    viewDataBinding!!.setHomeComponent(component)
                    viewDataBinding!!.setOfferBannerClickListener(offerBannerClickListener)
                    // The sticky view starts hidden until a scroll or the scroll-to-top recomputes
                    // it.
                    viewDataBinding!!.setIsShowView(false)
                    applyOfferColors(countdownBinding!!, component)
                    // Both date strings are needed; if either is missing, the timer is hidden. The
                    // component's visibility flag must also be true for the timer to run.
                    if (component.offerStartDate != null && component.offerEndDate != null) {
                        val offerStartDate =
                            DateUtils.getFormattedDateAndTime(component.offerStartDate)
                        val offerEndDate =
                            DateUtils.getFormattedDateAndTime(component.offerEndDate)
                        if ((DateUtils.getCurrentDate()?.equals(offerStartDate) == true
                                    || DateUtils.getCurrentDate()?.after(offerStartDate) == true
                                    || DateUtils.getCurrentDate()?.before(offerEndDate) == true)
                            && component.visibility
                        ) {
                            countdownBinding!!.root.visibility = VISIBLE
                            // Runs the inline timer first; bindCountdown then repeats the setup on
                            // the layout's built-in timer view.
                            startCountdown(
                                offerStartDate,
                                offerEndDate, countdownBinding!!, component
                            )
                            bindCountdown(offerStartDate, offerEndDate, component)
                        } else{
                            countdownBinding!!.root.visibility = GONE
                        }
                    } else{
                        countdownBinding!!.root.visibility = GONE

                    }
                }
                "banner" -> {
                    // Every banner first inflates a main_container card attached to llRoot. For a
                    // full-size banner that card stays hidden and the sale offer layout is shown
                    // instead.
                    val mainContainerBinding: HomeComponentBinding =
                        (DataBindingUtil.inflate(
                            LayoutInflater.from(context),
                            R.layout.main_container,
                            viewDataBinding!!.llRoot,
                            true
                        ) as HomeComponentBinding)
                    mainContainerBinding.setHomeComponent(component)
                    mainContainerBinding.setSeeMoreListenerComponentTitle(viewDataBinding!!.containerClickListener)
                    var isAdapterAdded = false
                    // Medium, small and large rows all set width to MATCH_PARENT on the card's
                    // params. The params are reassigned and vertical padding added only when
                    // showBackground is set. Medium uses the padding_bottom_14dp bottom value;
                    // small and large use padding_16dp.
                    if (component.size == "medium") {
                        val layoutParams: ViewGroup.LayoutParams =
                            mainContainerBinding.mainConLay.layoutParams
                        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                        if (component.showBackground) {
                            mainContainerBinding.mainConLay.layoutParams = layoutParams
                            mainContainerBinding.mainConLay.setPadding(
                                0,
                                viewDataBinding!!.llRoot.context.resources.getDimension(
                                    R.dimen.padding_top_16dp
                                ).toInt(),
                                0,
                                viewDataBinding!!.llRoot.context.resources.getDimension(
                                    R.dimen.padding_bottom_14dp
                                ).toInt()
                            )
                        }
                        isAdapterAdded = true
                    } else if (component.size == "small") {
                        val layoutParams2: ViewGroup.LayoutParams =
                            mainContainerBinding.mainConLay.layoutParams
                        layoutParams2.width = ViewGroup.LayoutParams.MATCH_PARENT
                        if (component.showBackground) {
                            mainContainerBinding.mainConLay.layoutParams = layoutParams2
                            mainContainerBinding.mainConLay.setPadding(
                                0,
                                viewDataBinding!!.llRoot.context.resources.getDimension(
                                    R.dimen.padding_top_16dp
                                ).toInt(), 0,
                                viewDataBinding!!.llRoot.context.resources.getDimension(
                                    R.dimen.padding_16dp
                                ).toInt()
                            )
                        }
                        isAdapterAdded = true
                    } else if (component.size == "large") {
                        val layoutParams3: ViewGroup.LayoutParams =
                            mainContainerBinding.mainConLay.layoutParams
                        layoutParams3.width = ViewGroup.LayoutParams.MATCH_PARENT
                        if (component.showBackground) {
                            mainContainerBinding.mainConLay.layoutParams = layoutParams3
                            mainContainerBinding.mainConLay.setPadding(
                                0,
                                viewDataBinding!!.llRoot.context.resources.getDimension(
                                    R.dimen.padding_top_16dp
                                ).toInt(), 0,
                                viewDataBinding!!.llRoot.context.resources.getDimension(
                                    R.dimen.padding_16dp
                                ).toInt()
                            )
                        }
                        isAdapterAdded = true
                    } else if (component.size == "full") {
                        // A full-size banner hides fifthContainer and attaches a sale grid to
                        // llRoot. Marking it visible right away lets the parent toolbar react
                        // before any scroll.
                        viewDataBinding!!.fifthContainer.visibility = GONE
                        saleOfferBinding =
                            DataBindingUtil.inflate(
                                LayoutInflater.from(context),
                                R.layout.sale_offer_component,
                                viewDataBinding!!.llRoot,
                                true
                            ) as SaleOfferComponentBinding
                        saleOfferBinding!!.setHomeComponent(component)
                        saleOfferBinding!!.setSeeMoreListenerComponentTitle(viewDataBinding!!.containerClickListener)
                        saleOfferBinding!!.productGrid.adapter =
                            SaleOfferAdapter(
                                requireActivity(),
                                component.childComponents,
                                viewDataBinding!!.containerClickListener!!,
                                component
                            )
                        viewModel.setSaleOfferVisibility(true)
                    }
                    // Only medium, small and large rows get a horizontal adapter. Any other size
                    // leaves the main_container card hidden, and unless the size is full, the
                    // banner shows nothing.
                    if (isAdapterAdded) {
                        setAdapter(
                            mainContainerBinding,
                            viewDataBinding!!.llRoot.context,
                            component,
                            viewDataBinding!!.containerClickListener!!
                        )
                    } else {
                        mainContainerBinding.root.visibility = GONE
                    }
                }
                "productCard" -> {
                    Logger.d("call=== inflate product card data")
                    val productCardBinding = infalteViewUsingDatabinding(
                        inflate(viewDataBinding!!.llRoot),
                        R.layout.product_card_container
                    ) as ProductCardContainerBinding
                    // bindingCallback fills the card's llProductCard, either with an offer section
                    // or with a RecommendationFragment placed by that container's id. The card
                    // root is then added to llRoot by hand.
                    viewDataBinding!!.bindingCallback!!.callBack(
                        component,
                        productCardBinding.llProductCard
                    )
                    viewDataBinding!!.llRoot.addView(productCardBinding.root)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host is cast to KSAWelcomeActivity, and when it implements ProductDetailHost it
        // becomes the listener for product taps and cart requests.
        if ((context as KSAWelcomeActivity) is ProductDetailHost) {
            activityListener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // BaseFragment's onCreateView must create viewDataBinding, because its return value is
        // ignored and the binding's root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            HomeScreenVM::class.java
        )
        AnalyticsTracker.trackPageVisit(Pages.HOME.value)
        return viewDataBinding!!.root
    }

    override fun onPause() {
        super.onPause()
        // Stored from the scroll container just before the screen leaves the foreground.
        savedScrollX = viewDataBinding!!.scrollContainer.scrollX
        savedScrollY = viewDataBinding!!.scrollContainer.scrollY
    }

    /**
     * Each resume checks for stale home data and payment options, reports the screen to analytics
     * and to the temp-state cache, and then scrolls to the top.
     */
    override fun onResume() {
        super.onResume()
        homeScreenRepo.checkHomeNeedsUpdate()
        viewModel.checkIfPaymentOptionNeedRefresh()
        AnalyticsHelper.getInstance()
            .setScreenName(
                context,
                "home screen", HomeScreenFragment::class.java
                    .simpleName
            )
        AnalyticsHelper.getInstance()
            .firebaseTrack("home_screen_view", Bundle())
        IkeaLibTempStateCache.getInstance().setScreenNameAndType(
            "home screen", "home screen"
        )
        // Posted so the scroll runs after the container has laid out; scrollToTop also recomputes
        // sale offer visibility.
        viewDataBinding!!.scrollContainer.post(Runnable {
            scrollToTop()
        })
    }

    override fun onStop() {
        super.onStop()
        // Resets the status bar to white whenever the screen stops.
        BaseAppUtil.setStatusBarColor(requireActivity().window, true, Color.WHITE)
    }

    override fun onDestroyView() {
        // Countdown ticks are dropped before the binding goes away so no runnable writes to
        // detached views.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        // BaseFragment inflates this layout for viewDataBinding.
        return R.layout.new_home_screen
    }

    /**
     * The scroll to (0, 0) fires no scroll event when the view is already at the top, so
     * visibility is recomputed explicitly.
     */
    private fun scrollToTop() {
        viewDataBinding!!.scrollContainer.scrollTo(0, 0)
        updateSaleOfferVisibility()
    }

    /**
     * The order matters: the listeners and bindingCallback go into the binding before the first
     * renderComponents, because the banner and product card branches read containerClickListener
     * and bindingCallback back from it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        viewDataBinding!!.homeViewModel = viewModel
        viewDataBinding!!.containerClickListener = containerClickListener
        viewDataBinding!!.setRecentlyViewListener(this.recentlyViewListener)
        viewDataBinding!!.setSocialIconClickListener(socialIconClickListener)
        viewDataBinding!!.setSeeMoreListenerRecentlyViewed(seeMoreClickListener)
        viewDataBinding!!.bindingCallback = bindingCallback
        viewModel.fetchPaymentOptionsResponse
            .observe(viewLifecycleOwner, PaymentOptionObserver)
        // The first render uses whatever component list the view model already holds, which may be
        // empty.
        renderComponents()
        viewModel.fetchHomeResponseSuccess
            .observe(viewLifecycleOwner, EventObserver<BaseContainer> {
                // EventObserver delivers each response once. The list is replaced, every binding
                // expression is refreshed, and then the screen is rebuilt.
                viewModel.setHomeScreenListData(it.homeScreenComponentList)
                viewDataBinding!!.invalidateAll()
                renderComponents()
            })

        viewModel.openWebLink.observe(viewLifecycleOwner, Observer {
            // getContentIfNotHandled opens each link event at most once, and empty links are
            // skipped.
            it.getContentIfNotHandled()?.takeIf { it.isNotEmpty() }?.let {
                CustomTabHelper.openUrl(activity, it)
            }
        })

        // The activity must be a WelcomeActivity; the campaign fragment for the event's value
        // replaces the content, with true as the second argument.
        viewModel.openCompaignScreen.observe(viewLifecycleOwner, Observer {
            it.getContentIfNotHandled()?.let {
                (activity as WelcomeActivity).updateContentFragment(
                    CompaignDetailFragment.newInstance(it), true
                )
            }
        })

        // Fills the most recent weekly offer list and shows add-to-cart buttons. This requires
        // that an offer section has been inflated and that the payload is an ArrayList; otherwise
        // the cast throws.
        viewModel.getFetchProductListDetailHandler()
            .isSuccessful().observe(viewLifecycleOwner, Observer {
                (thisWeekOfferBinding?.sectionList?.adapter as RecommendationAdapter).updateData(it.retailItemComm as ArrayList<RetailItemCommunication>, false, showAddToCart = true)
            })
        // Failures are observed but no action is taken.
        viewModel.getFetchProductListDetailHandler()
            .isFailed().observe(viewLifecycleOwner, Observer {
            })
        // Catalogs refresh in the background only when no cached catalog response exists.
        if (AppCacheManager.getInstance()
                .productsCatalogCachedResponse == null
        ) {
            CatalogService.getInstance().updateCatalogsInBackground()
        }
        if(AppConfigManager.getInstance().showUgcOnHome()) {
            try {
                val ugcFragment = UGCComponentFragment()
                val fragmentManager =
                    requireActivity().supportFragmentManager
                val transaction = fragmentManager.beginTransaction()
                // commit() is asynchronous. The 200 ms delay lets setUgcComponentView run after
                // the transaction has normally executed. Like the recommendation fragment, this
                // one is not put on the back stack.
                transaction.add(viewDataBinding!!.fourthContainer.id, ugcFragment, UGCComponentFragment::class.java.simpleName)
                transaction.commit()
                // The isAdded check skips the setup if this fragment was removed during the delay.
                Handler().postDelayed({ if (isAdded) setUgcComponentView(ugcFragment, this@HomeScreenFragment) }, 200)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Every scroll recomputes sale offer and countdown visibility.
        viewDataBinding!!.scrollContainer.setOnScrollChangeListener(
            View.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
                onScrollChanged(
                    this@HomeScreenFragment,
                    v,
                    scrollX,
                    scrollY,
                    oldScrollX,
                    oldScrollY
                )
            })
        // Only a HomeScreenDetailFragment parent is told. peekContent reads the value without
        // marking the event handled, so the same event can still be consumed elsewhere.
        viewModel.isSaleOfferVisible.observe(viewLifecycleOwner, Observer { event ->
            (this@HomeScreenFragment.parentFragment as? HomeScreenDetailFragment)?.let {
                it.setSaleOfferView(event.peekContent(), it.getToolBar())
            }
        })
    }


    private fun setUgcComponentView(ugcFragment: UGCComponentFragment, homeScreenFragment: HomeScreenFragment) {
        // Sets up the UGC fragment as an album view with the real-homes title and the album name
        // from app config.
        ugcFragment.setUGCComponentView(getString(R.string.our_products_in_real_homes),BaseConstant.ugcViewType.ALBUM,
            AppConfigManager.getInstance().ugcAlbumName)
    }

    private fun onScrollChanged(
        homeScreenFragment: HomeScreenFragment,
        view: View?,
        scrollX: Int,
        scrollY: Int,
        oldScrollX: Int,
        oldScrollY: Int,
    ) {
        // Scroll positions are not used; each call only recomputes visibility.
        updateSaleOfferVisibility()
    }

    /**
     * Builds a horizontal list for one banner component and scrolls it to the component's
     * mLastSavedPosition. It also attaches a ScrollPositionListener given the same layout manager
     * and component.
     */
    fun setAdapter(
        mainContainerBinding: HomeComponentBinding,
        context: Context,
        homeScreenComponent: HomeScreenComponent,
        newHomeScreenClickListener: HomeScreenClickListener,
    ) {
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        val newHomeScreenAdapter = HomeScreenAdapter(
            context,
            homeScreenComponent, newHomeScreenClickListener
        )
        mainContainerBinding.componentList.layoutManager = linearLayoutManager
        mainContainerBinding.componentList.adapter = newHomeScreenAdapter
        mainContainerBinding.componentList.scrollToPosition(homeScreenComponent.mLastSavedPosition)
        mainContainerBinding.componentList.addOnScrollListener(
            ScrollPositionListener(
                linearLayoutManager,
                homeScreenComponent
            )
        )
    }


    override fun hideLoading() {
        // Clears the shared loading flag that showLoading set.
        viewModel.setIsLoading(false)
    }

    /** Shows the shared loading state; hideLoading or updateProductCardWishList clears it. */
    fun showLoading() {
        viewModel.setIsLoading(true)
    }

    /** The host activity opens the other screens (the offers product list). */
    private fun navigator(): ProductDetailHost? = activityListener

    /**
     * Runs when a wishlist add finishes: it clears the loading state set in onWishListSelected,
     * then notifies wishlistListener.
     */
    fun updateProductCardWishList() {
        hideLoading()
        wishlistListener?.addedToWishlist()
    }


}
