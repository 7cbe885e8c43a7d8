/*
 * Shows a paged strip of UGC images: setUGCComponentView shows an empty loading component,
 * requests the first page and observes the success and failure results. Each success filters the
 * page, adds it to the view model's image list, and either hides the component or hands the page
 * to UGCComponentView and attaches a paging listener. PagingScrollListener moves offset forward
 * and requests more, gated by the shared loadingMore and lastPage fields. Observers are detached
 * in onDestroyView.
 */
package com.selravik.tortalio.ksa.view.ugc.view

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FragmentUgcComponentBinding as UgcComponentBinding
import app.di.LoadingView
import app.pagination.EndlessScrollListener
import app.pagination.ProductActionListener
import com.selravik.base.AppConfigManager
import com.selravik.tortalio.ksa.view.ugc.adapter.UGCComponentAdapter
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.BaseConstant
import com.selravik.shared.cart.model.ugc.Media
import com.tortalio.api.base.BaseFragment
import javax.inject.Inject

class UGCComponentFragment : BaseFragment<UgcComponentBinding, UGCComponentVM>(),
    LoadingView {
    /**
     * Set while a next-page request is in flight; PagingScrollListener.isLoading reads it so
     * scrolling doesn't fire a second request.
     */
    private var loadingMore = false
    /**
     * Becomes true once a response returns fewer raw medias than pageSize, which stops further
     * paging.
     */
    private var lastPage = false
    /**
     * Start index of the latest requested page, moving in pageSize steps (0, 10, 20...).
     */
    private var offset = 0
    private var pageSize = 10

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: UGCComponentVM
    override fun getViewModel() = viewModel

    /**
     * Detaches both result observers registered in setUGCComponentView.
     */
    private fun unobserveViewModel() {
        viewModel.getUgcComponentDetailHandler.isSuccessful().removeObservers(viewLifecycleOwner)
        viewModel.getUgcComponentDetailHandler.isFailed().removeObservers(viewLifecycleOwner)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is only assigned here, so setUGCComponentView and hideLoading must not
        // run before onCreateView.
        viewModel = ViewModelProvider(this,
            viewModelProviderFactory
        ).get(UGCComponentVM::class.java)
        return viewDataBinding!!.root
    }

    override fun onDestroyView() {
        unobserveViewModel()
        super.onDestroyView()
    }

    override val bindingVariable: Int get() {
        // Generated data-binding variable id
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_ugc_component
    }

    override fun hideLoading() {
        viewModel.setIsLoading(false)
    }

    /**
     * Needs a created view, since it uses viewDataBinding, viewModel and viewLifecycleOwner; the
     * component starts with an empty list and showLoading true.
     */
    fun setUGCComponentView(title: String, viewType: BaseConstant.ugcViewType,typeValue : String) {
        viewDataBinding!!.apply {
            component.setUGCComponentView(title, arrayListOf(), null, true)
        }
        val imageClickListener = object : ProductActionListener.ImageClickListener {
            override fun onImageClick(media: Media) {
                val intent = Intent(activity, UGCDetailActivity::class.java)
                intent.putExtra("IMAGE", media)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                startActivity(intent)
                activity!!.overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
            }
        }

        viewModel.callUGCComponentDetailAPI(viewType, typeValue, offset, pageSize)

        viewModel.getUgcComponentDetailHandler.isSuccessful().observe(viewLifecycleOwner, Observer {
            loadingMore = false
            // Only images that have tagged products are shown
            val medias = it.medias.filter { media -> media.taggedProducts?.isNotEmpty() == true && media.mediaType.equals(
                    "image", true) }
            // A first-page response replaces the list instead of extending it.
            if (offset == 0) {
                viewModel.imageList.clear()
            }
            viewModel.imageList.addAll(medias)
            // The minimum image count needed to show the component comes from app config, chosen
            // by view type.
            val count = when (viewType) {
                BaseConstant.ugcViewType.ALBUM -> {
                    AppConfigManager.getInstance().getUgcImgCountOnHome().toInt()
                }
                BaseConstant.ugcViewType.TAGGED_PRODUCTS -> {
                    AppConfigManager.getInstance().getUgcImgCountOnPip().toInt()
                }
            }
            // Checked against the accumulated list: with a threshold of 6, a first page of 4
            // images hides the component.
            if (viewModel.imageList.size < count) {
                viewDataBinding!!.component.visibility = View.GONE
            } else {
                // Only this page's medias are passed; at offset 0 the view builds a new adapter,
                // otherwise it hands them to the existing adapter's updateData.
                val recyclerView = viewDataBinding!!.component.setUGCComponentView(
                        title,
                        medias as ArrayList<Media>,
                        imageClickListener,
                        false,
                        offset
                )

                val adapter = recyclerView.adapter as UGCComponentAdapter
                // Removes the footer that loadMoreItems adds before requesting a page.
                adapter.removeLoadingFooter()
                val layoutManager = recyclerView.layoutManager

                recyclerView.addOnScrollListener(
                    PagingScrollListener(
                            this,
                            recyclerView,
                            viewType,
                            typeValue,
                            layoutManager
                    )
                )

                // Uses the unfiltered count, so 7 medias with pageSize 10 mark the last page even
                // if filtering kept fewer.
                if (it.medias.size < pageSize) {
                    lastPage = true
                }
            }

        })

        // A failed first page hides the component; a failed later page undoes the offset step,
        // e.g. 20 back to 10, so the next scroll requests that page again.
        viewModel.getUgcComponentDetailHandler.isFailed().observe(viewLifecycleOwner, Observer {
            loadingMore = false
            if (offset == 0) {
                viewDataBinding!!.component.visibility = View.GONE
            } else {
                offset -= pageSize
            }
        })
    }

    /**
     * Connects EndlessScrollListener to the fragment's paging fields; the layout manager must be a
     * GridLayoutManager.
     */
    private class PagingScrollListener constructor(
            private val fragment: UGCComponentFragment,
            private val recyclerView: RecyclerView,
            private val viewType: BaseConstant.ugcViewType,
            private val typeValue: String,
            layoutManager: RecyclerView.LayoutManager?
    ) : EndlessScrollListener(layoutManager as GridLayoutManager) {
        override val isLastPage: Boolean get() {
            return fragment.lastPage
        }

        override val isLoading: Boolean get() {
            return fragment.loadingMore
        }

        /**
         * Sets loadingMore first so isLoading blocks repeat triggers until an observer clears it,
         * then shows the footer and requests the page at offset + pageSize.
         */
        override fun loadMoreItems() {
            fragment.loadingMore = true
            fragment.offset += fragment.pageSize
            (recyclerView.adapter as UGCComponentAdapter).addLoadingFooter()
            fragment.viewModel.callUGCComponentDetailAPI(
                    viewType, typeValue, fragment.offset, fragment.pageSize
            )
        }

    }

    companion object
}
