/*
 * Shows one campaign's content in a vertical list and tells an enclosing CompaignDetailFragment
 * whether the campaign title has scrolled out of view. newInstance puts a ChildComponent in the
 * argument bundle. onAttach reads it back, and onViewCreated binds it to the layout and passes it
 * to CampaignAdapter, so onAttach must run before the view is created. Scroll events update
 * toolbarTitleHidden, and onResume sends that value to the parent again. Item clicks go through
 * campaignItemListener, which opens web addresses in a custom tab, sends other links through
 * UiUtil.openNavLink, and logs each click under a link category.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import homescreen.adapters.CampaignAdapter
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selravik.homescreen.ChildComponent
import com.selravik.homescreen.NavLink
import com.selravik.tortalio.util.CustomTabHelper
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseFragment
import app.databinding.HomeScreenBinding6 as HomeScreenBinding
import javax.inject.Inject
import app.homescreen.listener.HomeScreenClickListener
import app.di.LoadingView
import home.tracking.HomeComponentTracker

class HomeCompaignFragment : BaseFragment<HomeScreenBinding, HomeScreenSupportVM>(), LoadingView {
    lateinit var mChildComponent: ChildComponent
    private lateinit var viewModel: HomeScreenSupportVM
    /**
     * Holds the last title state sent to the parent's showToolbarTitle; it starts false until the
     * first scroll event measures the title.
     */
    private var toolbarTitleHidden: Boolean? = false
    val REGEX_HTTP_OR_HTTPS = "^(http|https)://.*$"

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    override fun onAttach(context: Context) {
        super.onAttach(context)
        arguments?.let { arguments ->
            if (arguments.containsKey(CHILD_COMPONENT_OBJ))
                // Throws if the key holds null or a Parcelable that is not a ChildComponent; if
                // the key is absent, mChildComponent stays uninitialised and any later read throws
                // UninitializedPropertyAccessException.
                mChildComponent = arguments.getParcelable<Parcelable>(CHILD_COMPONENT_OBJ)!! as ChildComponent
        }

    }

    companion object {
        private const val CHILD_COMPONENT_OBJ = "CHILD_COMPONENT_OBJ"

        /**
         * Stores the component in the arguments bundle so the platform can recreate the fragment
         * with the same component.
         */
        fun newInstance(childComponent: ChildComponent): HomeCompaignFragment {
            val fragment = HomeCompaignFragment()
            val bundle = Bundle()
            bundle.putParcelable(CHILD_COMPONENT_OBJ, childComponent)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment and built by the injected factory;
        // getViewModel reads the lateinit field, so it must not be called before this line.
        setViewModel(ViewModelProvider(this, viewModelProviderFactory).get(HomeScreenSupportVM::class.java))
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        val compaignDetailFragment = parentFragment as? CompaignDetailFragment
        // No scroll event fires on resume, so the last measured title state is sent again here;
        // the as? cast gives null under any other parent, and then nothing is sent.
        compaignDetailFragment?.showToolbarTitle(toolbarTitleHidden)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        viewDataBinding!!.setNewCompaignViewModel(getViewModel())
        viewDataBinding!!.setChildComponent(mChildComponent)
        // One Rect is reused for every scroll event; getLocalVisibleRect overwrites it with the
        // title's visible area each time.
        val rect = Rect()
        viewDataBinding?.scrollView?.getHitRect(rect)
        viewDataBinding?.scrollView?.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
            updateToolbarTitle(rect, nestedScrollView, scrollX, scrollY, oldScrollX, oldScrollY)
        })
        setAdapter()
    }

    private fun updateToolbarTitle(rect: Rect, nestedScrollView: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        // getLocalVisibleRect returns false once no part of the title is on screen, for example
        // after it scrolls fully past the top, and that marks the title hidden.
        if (viewDataBinding!!.titleText!!.getLocalVisibleRect(rect)) {
            toolbarTitleHidden = false
            val compaignDetailFragment = parentFragment as? CompaignDetailFragment
            compaignDetailFragment?.showToolbarTitle(toolbarTitleHidden)
        } else {
            toolbarTitleHidden = true
            val compaignDetailFragment = parentFragment as? CompaignDetailFragment
            compaignDetailFragment?.showToolbarTitle(toolbarTitleHidden)
        }
    }

    /**
     * setup campaign adaptor to display  content and handle item click callbacks.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setAdapter() {
        var linearLayoutManager = LinearLayoutManager(getContext());
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL;

        // The adapter gets the whole ChildComponent and reports item clicks back through
        // campaignItemListener.
        val detailsAdapter: CampaignAdapter = CampaignAdapter(getContext(), mChildComponent, campaignItemListener)
        viewDataBinding!!.recyclerView.layoutManager = linearLayoutManager
        viewDataBinding!!.recyclerView.adapter = detailsAdapter
    }

    fun setViewModel(viewModel: HomeScreenSupportVM) {
        this.viewModel = viewModel
    }

    override fun getViewModel(): HomeScreenSupportVM {
        return viewModel
    }

    override fun hideLoading() {
        TODO("Not yet implemented")
    }

    override val layoutId: Int get() {
        return R.layout.layout_compaign
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    /**
     * Property initialisers run when the fragment is constructed, so this listener already exists
     * when setAdapter reads it.
     */
    private var campaignItemListener = object : HomeScreenClickListener.CampaignClickListener {
        override fun campaignItemClickListener(navLink: NavLink, childComponent: ChildComponent) {
            val regex = REGEX_HTTP_OR_HTTPS.toRegex()
            if (regex.matches(navLink.action!!)) {
                CustomTabHelper.openUrl(activity, navLink.action)
                HomeComponentTracker.trackHomeComponentActivity(childComponent, componentName = "External Link", linkText = navLink.titleEn)
            } else {
                // A link with no image URL in either language is tracked as an Internal Link, and
                // an image in either language makes it a Visual Link; tracking runs before
                // navigation.
                if (navLink.imageUrlAr.isNullOrEmpty() && navLink.imageUrlEn.isNullOrEmpty()) {
                    HomeComponentTracker.trackHomeComponentActivity(childComponent, componentName = "Internal Link", linkText = navLink.titleEn)
                } else {
                    HomeComponentTracker.trackHomeComponentActivity(childComponent, componentName = "Visual Link", linkText = navLink.titleEn)
                }
                UiUtil.openNavLink(navLink, childComponent)
            }
        }
    }
}
