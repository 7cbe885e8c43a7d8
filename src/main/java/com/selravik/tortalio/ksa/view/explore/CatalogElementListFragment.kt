/*
 * Shows a slider list of catalog elements in either product or room mode, built from the arguments
 * that newInstance packs. onAttach unpacks the type, the list and any preselected element and
 * picks a title, and onViewCreated hands these to CatalogSliderViewModel and binds two click
 * listeners. Clicking a top or room category drills down in place by feeding the view model again.
 * Clicking any other element records back-navigation state on ExploreProductsFragment, closes the
 * activity's right drawer and posts the element on the bus.
 */
package com.selravik.tortalio.ksa.view.explore

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import catalog.callbacks.HomeScreenListener
import com.selravik.base.browse.model.CatalogElementList
import com.selravik.tortalio.bus.BusHelper
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import app.databinding.FragmentCatalogElementListBinding
import app.browse.model.CatalogListHolder
import javax.inject.Inject
import app.di.LoadingView

/**
 * This class is used to display catalog element items in the slider
 */
class CatalogElementListFragment : BaseFragment<FragmentCatalogElementListBinding, CatalogSliderViewModel>(), LoadingView {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned only in onCreateView, so getViewModel and both listeners throw if reached before
     * that call.
     */
    private lateinit var viewModel: CatalogSliderViewModel
    override fun getViewModel() = viewModel
    private var context: Context? = null
    private var catalogType: String? = null
    private var catalogElementList: ArrayList<CatalogElementList>? = null
    private var selectedCatalogElement: CatalogElementList? = null
    /**
     * Starts empty and stays empty if the fragment has no arguments, because all title logic in
     * onAttach runs inside arguments?.run.
     */
    var mTitle: String = ""

    enum class CatalogType {
        PRODUCTS, ROOMS
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
        arguments?.run {
            if (containsKey("CATALOG_TYPE")) {
                catalogType = getString("CATALOG_TYPE")
            }
            if (containsKey("CATALOG_ELEMENT_LIST")) {
                catalogElementList = getSerializable("CATALOG_ELEMENT_LIST") as ArrayList<CatalogElementList>?
            }
            if (containsKey("SELECTED_CATALOG_ELEMENT")) {
                selectedCatalogElement = getSerializable("SELECTED_CATALOG_ELEMENT") as CatalogElementList?
            }
            //If Catalog Element is not null set it as title on sub category screen
            selectedCatalogElement?.let {
                mTitle = it.catalogElementName
                // Also passes the preselected element to ExploreProductsFragment's back-navigation
                // setter, which the back click below does not undo.
                ExploreProductsFragment.setSelectedCatalogElementOnBackNavigation(it)
            } ?: kotlin.run {
                //If Catalog Element is  null then set default title on sub category screen
                mTitle = when (catalogType) {
                    "PRODUCTS" -> getString(R.string.all_categories)
                    "ROOMS" -> getString(R.string.all_rooms)
                    else -> getString(R.string.all_categories)
                }
            }
        }
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_catalog_element_list
    }

    override fun onCreateView(inflater: LayoutInflater,
                              container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment and built with the injected factory, which
        // must already be set here.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(CatalogSliderViewModel::class.java)
        return viewDataBinding!!.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts from the full list, the preselected element (possibly null) and the title chosen
        // in onAttach.
        viewModel.setCatalogElementListInSliderScreen(catalogElementList, selectedCatalogElement, mTitle)
        viewDataBinding!!.setCatalogElementClickListener(catalogElementClickListener)
        viewDataBinding!!.setCatalogElementListBackClickListener(catalogElementListBackClickListener)
    }

    private val catalogElementClickListener = object :
        HomeScreenListener.CatalogElementClickListener {
        override fun onCatalogElementClick(position: Int, mSelectedItem: CatalogElementList) {
            // && binds tighter than ||, so this drills down only for a top category in product
            // mode or a room category in room mode; for example, type "Top Category" with
            // catalogType "PRODUCTS" drills down, but the same element in "ROOMS" mode goes to the
            // else branch. A null catalogType never matches.
            if (mSelectedItem.catalogElementType.equals("TOP CATEGORY",
                    ignoreCase = true) && catalogType.equals("PRODUCTS",
                    ignoreCase = true) || mSelectedItem.catalogElementType.equals("ROOM CATEGORY",
                    ignoreCase = true) && catalogType.equals("ROOMS", ignoreCase = true)
            ) {
                mTitle = mSelectedItem.catalogElementName
                viewModel.setCatalogElementListInSliderScreen(catalogElementList, mSelectedItem, mTitle)
                ExploreProductsFragment.setSelectedCatalogElementOnBackNavigation(mSelectedItem)
            } else {
                // For a leaf element, this flags ExploreProductsFragment to reopen this list with
                // the current type, then closes the drawer and posts a CatalogListHolder; the cast
                // throws if the host is not KSAWelcomeActivity.
                ExploreProductsFragment.setOpenCatalogElementListOnBackNavigation(true)
                ExploreProductsFragment.setSelectedCatalogTypeOnBackNavigation(catalogType)
                (activity as KSAWelcomeActivity).closeRightDrawer()
                BusHelper.post(CatalogListHolder(mSelectedItem))
            }

        }
    }

    private val catalogElementListBackClickListener = object :
        HomeScreenListener.BackClickListener {
        override fun onBackClick() {
            // catalogType holds CatalogType.name, so "PRODUCTS" and "ROOMS" match exactly; null or
            // any other value falls back to the all-categories title.
            mTitle = when (catalogType) {
                "PRODUCTS" -> getString(R.string.all_categories)
                "ROOMS" -> getString(R.string.all_rooms)
                else -> getString(R.string.all_categories)
            }
            // A null selection returns the slider to the top-level list.
            viewModel.setCatalogElementListInSliderScreen(catalogElementList, null, mTitle)
        }
    }

    override fun hideLoading() {}

    companion object Factory {
        /**
         * Stores the enum name as a string so the string checks above match; null list or element
         * values are still stored under their keys, and onAttach then reads them back as null.
         */
        fun newInstance(catalogType: CatalogType,
                        catalogElementList: ArrayList<CatalogElementList>?,
                        selectedCatalogElement: CatalogElementList?): CatalogElementListFragment {
            val catalogElementListFragment = CatalogElementListFragment()
            val bundle = Bundle()
            bundle.putString("CATALOG_TYPE", catalogType.name)
            bundle.putSerializable("CATALOG_ELEMENT_LIST", catalogElementList)
            bundle.putSerializable("SELECTED_CATALOG_ELEMENT", selectedCatalogElement)
            catalogElementListFragment.arguments = bundle
            return catalogElementListFragment
        }
    }
}
