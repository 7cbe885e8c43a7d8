/*
 * Hosts a product listing screen inside a child fragment stack and owns the toolbar shown above
 * it. Arguments written by newInstance are read back into fields in onAttach, and onCreate then
 * builds the ProductListFragment from those fields and makes it the initial child, so the attach
 * step has to run first. When the list reports no results, the listener clears the child stack and
 * shows NoSearchResultFragment instead. A wishlist event receiver is on the bus only between
 * onResume and onPause, and each BadgeCountEvent refreshes wishlist state in whichever child
 * fragments exist.
 */
package com.selravik.tortalio.ksa.pip

import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import app.databinding.ToolbarHomeBinding
import app.homescreen.listener.HomeScreenClickListener
import app.search2.SearchResultListener
import com.selravik.base.browse.model.CatalogElementTree
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.BaseFragmentForNewModules
import com.selravik.tortalio.ksa.view.plp.ProductListFragment
import com.selravik.tortalio.ksa.view.search.view.NoSearchResultFragment
import com.selravik.shared.browse.model.ProductModel
import events.session.BadgeCountEvent
import org.greenrobot.eventbus.Subscribe

class ProductListBaseFragment : BaseFragmentForNewModules()  {

    /**
     * Filled from the arguments bundle in onAttach; it stays null when its key is absent and is
     * passed as is into ProductListFragment.newInstance, as are the fields below.
     */
    private var catalogElementTree: CatalogElementTree? = null

    private var searchPhrase: String? = null

    private var categoryKey: String? = null

    private var requestType: String? = null

    private var specialCampaign: String? = null

    private var productTitle: String? = null

    private var productDescription: String? = null

    private var productImage: String? = null

    /**
     * Set only when the no-result listener fires; updateItemForWishlist uses it to refresh
     * wishlist state on that screen, and it stays null otherwise.
     */
    var searchResultFragment: NoSearchResultFragment? = null

    // Replaces everything in the child stack with the no-result screen
    private val noSearchResultListener = object : SearchResultListener {
        override fun onNoSearchResult(productModel: ProductModel, searchText: String) {
            searchResultFragment = NoSearchResultFragment.newInstance(productModel, searchText)
            // Removes each current child in its own committed transaction.
            for (fragment in childFragmentManager.fragments) {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            }
            // Passing null with POP_BACK_STACK_INCLUSIVE pops every entry on the child back stack,
            // so back cannot return to the old list.
            childFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
            setInitialFragment(searchResultFragment!!)
        }
    }

    private var productListFragment: ProductListFragment? = null

    /**
     * Created in onCreate and registered on the bus only while the fragment is resumed.
     */
    private var eventReceiver: WishListEventReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        eventReceiver = WishListEventReceiver()
        // Arguments go in the order tree, search phrase, category key, title, description, image,
        // request type, special campaign, which differs from the order of this class's newInstance
        // parameters.
        productListFragment = ProductListFragment.newInstance(catalogElementTree, searchPhrase, categoryKey, productTitle, productDescription, productImage, requestType, specialCampaign)
        // Wires the no-result callback so an empty search swaps this host's child stack to
        // NoSearchResultFragment.
        productListFragment?.setSearchResultListener(noSearchResultListener)
        setInitialFragment(productListFragment!!)
    }

    /**
     * Toolbar binding created in getRightMenu; it is null until then, so the show methods below
     * change nothing and the visibility getters report false before it exists.
     */
    private var binding: ToolbarHomeBinding? = null

    /**
     * Last values requested through showFilterTextOnToolbar and showTitleOnToolbar, kept apart
     * from the binding's actual view visibility.
     */
    private var filterTextVisible: Boolean = false

    private var titleVisible = false

    /**
     * Stops the list's loading state and then shows the shared server error dialog, so each call
     * also signals an error to the user.
     */
    fun hideLoading(){
        productListFragment?.hideLoading()
        showCommonServerErrorDialog()
    }

    override fun needLeftCrossFadeMenu(): Boolean {
        return false
    }
    /**
     * Builds the back-style toolbar with a filter action, wired to the listener from
     * getToolbarListener, and keeps its binding for later visibility and title changes.
     */
    override fun getRightMenu(context: Context, parent: ViewGroup): View {
        binding = getToolbar(parent, showBackToolBar = true, filterToolbar = true, commonToolbarListener = getToolbarListener())
        return binding!!.root
    }
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreate, so these fields are ready when the list fragment is built; each
        // value is copied only if its key was stored, leaving the field null otherwise.
        val args = arguments
        if (args != null) {
            if (args.containsKey(CATALOG_ELEMENT_TREE_KEY)) {
                // newInstance stores the tree as Serializable, so it is cast back here.
                catalogElementTree = args.getSerializable(CATALOG_ELEMENT_TREE_KEY) as CatalogElementTree
            }
            if (args.containsKey("searchPhrase")) {
                searchPhrase = args.getString("searchPhrase")
            }
            if (args.containsKey("categoryKey")) {
                categoryKey = args.getString("categoryKey")
            }
            if (args.containsKey("requestType")) {
                requestType = args.getString("requestType")
            }
            if (args.containsKey("special")) {
                specialCampaign = args.getString("special")
            }
            if (args.containsKey("productImage")) {
                productImage = args.getString("productImage")
            }
            if (args.containsKey("productTitle")) {
                productTitle = args.getString("productTitle")
            }
            if (args.containsKey("productDes")) {
                productDescription = args.getString("productDes")
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Unregistering on pause and registering on resume pairs the calls, so the receiver gets
        // events only while the fragment is resumed.
        BusHelper.unregister(eventReceiver)
    }

    override fun onResume() {
        super.onResume()
        BusHelper.register(eventReceiver)

    }

    /**
     * Inner class so the subscriber can call the host's updateItemForWishlist when the bus
     * delivers a BadgeCountEvent.
     */
    inner class WishListEventReceiver {
        @Subscribe
        fun wishListItemRemoved(event: BadgeCountEvent) {
            updateItemForWishlist()
        }
    }

     fun showFilterTextOnToolbar(show :Boolean){
        filterTextVisible = show
        // Hidden filter text uses INVISIBLE and keeps its layout space, while the subtitle below
        // uses GONE.
        binding?.titleView?.visibility =  if (show)View.VISIBLE else View.INVISIBLE
    }

    fun showTitleOnToolbar(show :Boolean){
        titleVisible = show
        binding?.subtitleView?.visibility =  if (show)View.VISIBLE else View.GONE
    }

    fun updateItemForWishlist(){
        productListFragment?.updateItemForWishlist()
        searchResultFragment?.updateProductCardWishList()
    }

    /**
     * Reads the view's real visibility, unlike getFilterTextToolbar, which returns the last
     * requested value even if no binding existed yet.
     */
    fun getFilterTextOnToolbarVisibility() :Boolean {
        return binding?.titleView?.visibility == View.VISIBLE
    }

    fun getFilterTextToolbar() :Boolean? {
        return filterTextVisible
    }

    fun getToolbarListener()= object : HomeScreenClickListener.SearchClickListener {
        override fun clickBackIcon() {
            // Pops one child entry while more than one is stacked; with one or none, back leaves
            // this screen through the host activity.
            if(childFragmentManager.backStackEntryCount > 1) childFragmentManager.popBackStack()
            else hostActivity.goBack()
        }

        override fun clickOnFilter() {
            productListFragment?.openFilterScreen(true)
        }
    }

    fun getTitleOnToolbarVisibility() :Boolean {
        return binding?.subtitleView?.visibility == View.VISIBLE
    }

    fun getToolbarTitleVisibility() :Boolean? {
        return titleVisible
    }

    fun updateTitleOnBackToolbar(title: String?) {
        binding?.subtitleView?.text = title
    }

    companion object {
        private const val CATALOG_ELEMENT_TREE_KEY = "CATALOG_ELEMENT_TREE"

        @JvmStatic
        fun newInstance(catalogElementTree: CatalogElementTree?, searchStr: String?, categoryKey: String?, requestType: String, title:String?, des: String?, productImage:String?,specialCompaign:String?): ProductListBaseFragment {
            val fragment = ProductListBaseFragment()
            val bundle = Bundle()
            if (catalogElementTree != null) {
                bundle.putSerializable(CATALOG_ELEMENT_TREE_KEY, catalogElementTree)
            }
            if (!searchStr.isNullOrEmpty()) {
                bundle.putString("searchPhrase", searchStr)
            }
            if(!categoryKey.isNullOrEmpty()){
                bundle.putString("categoryKey", categoryKey)
            }
            if(!specialCompaign.isNullOrEmpty()){
                bundle.putString("special", specialCompaign)
            }
            bundle.putString("requestType", requestType)
            bundle.putString("productTitle",title)
            bundle.putString("productDes", des)
            bundle.putString("productImage",productImage)
            fragment.arguments = bundle
            return fragment
        }
    }
}
