/*
 * Shows a paged list of product reviews with a sort dialog. A review response passed in the intent
 * seeds the view model. Every response the view model publishes goes through handleReviewResponse:
 * a page at offset 0 builds a new adapter, later pages are appended, and a short page marks the
 * end. Scrolling asks for the next page through EndlessScrollListener. The one listener object
 * serves the binding, the adapter and the sort dialog.
 */
package com.selravik.tortalio.ksa.view.pip

import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.category.ReviewListener
import app.cart2.EndlessScrollListener
import app.cart2.ProductUtils
import app.checkout.util.EventObserver
import app.databinding.ImageTextBinding2 as ImageTextBinding
import app.databinding.ReviewRatingBinding2 as ReviewRatingBinding
import com.selravik.base.products.model.reviewRating.Review
import com.selravik.base.products.model.reviewRating.ReviewRatingResponse
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.BaseConstant.ratingFilter
import com.tortalio.api.base.BaseActivity
import dagger.android.support.HasSupportFragmentInjector
import products.ui.ReviewRatingAdapter
import java.util.Objects
import javax.inject.Inject

class ReviewRatingActivity :
    BaseActivity<ReviewRatingBinding, ReviewRatingVM>(),
    HasSupportFragmentInjector {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override fun getLayoutId(): Int = R.layout.activity_review_rating

    override fun supportFragmentInjector() = null

    companion object {}

    override fun getViewModel(): ReviewRatingVM = ViewModelProvider(this, viewModelProviderFactory)[ReviewRatingVM::class.java]
    override fun getBindingVariable(): Int = BR.viewModel

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
    }

    /**
     * Working choice inside the sort dialog; it is reset from tempRatingFilter each time the
     * dialog opens and reaches the view model only when Okay is tapped.
     */
    private var selectedRatingFilter = ratingFilter.MOST_RECENT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UiUtil.applyLocaleString(this, false)
        // Without this extra the view model is not seeded here.
        if (Objects.nonNull(intent) && intent.hasExtra("PRODUCT_REVIEW_RESPONSE")) {

            val productReviewsResponse = intent.getParcelableExtra<ReviewRatingResponse>("PRODUCT_REVIEW_RESPONSE")
            productReviewsResponse?.let {
                viewModel.setProductReviewsResponse(it)
                viewModel.setItemNo(intent.extras?.getString("PRODUCT_ITEM_NO", "") ?: "")
            }
        }

        viewDataBinding!!.setListener(listener)
        viewModel.fetchProductReviewsSuccess.observe(this, EventObserver {
        })
        viewModel.fetchProductReviewsFailed.observe(this, EventObserver {
        })
        viewModel.reviewRatingResponse.observe(this, object : Observer<ReviewRatingResponse> {
            override fun onChanged(it: ReviewRatingResponse) {
                handleReviewResponse(it)
            }
        })
        val scrollListener = object : EndlessScrollListener(viewDataBinding!!.recyclerView.layoutManager as LinearLayoutManager) {
            override fun loadMoreItems() {
                viewModel.setIsPaginationLoading(true)
                // Next offset is the current offset plus the page size, e.g. offset 0 and 10 per
                // page gives 10; both values must already be set or `!!` throws.
                viewModel.setTempOffSet(viewModel.offset.value!! + viewModel.itemsPerPage.value!!)
                viewModel.callProductReviewsAPI()
            }

            // These two getters give the scroll listener the view model's last-page and loading
            // state.
            override val isLastPage: Boolean get() = viewModel.isLastPage

            override val isLoading: Boolean get() = viewModel.isPaginationLoading.get()
        }
        // The scroll listener is attached to the scroll view, but it is built on the recycler
        // view's layout manager.
        viewDataBinding!!.scrollView.setOnScrollChangeListener(scrollListener)
    }

    private fun handleReviewResponse(it: ReviewRatingResponse) {
        // Offset 0 is the first page, either the first load or a reload after a sort change. It
        // clears the last-page flag, stores the page size and replaces the adapter. Later pages
        // are appended to the adapter that a first page has already set.
        if (it.pagination.offset == 0) {
            viewModel.isLastPage = false
            viewModel.setTempOffSet(it.pagination.offset)
            viewModel.setItemsPerPage(it.pagination.limit)
            // A null review list becomes an empty ArrayList; a non-null one must already be an
            // ArrayList, or the cast throws.
            viewModel.reviewRatingList = if (Objects.nonNull(it.reviews)) it.reviews as ArrayList else ArrayList()
            viewDataBinding!!.recyclerView.adapter = ReviewRatingAdapter(viewModel.reviewRatingList, listener)
        } else {
            (viewDataBinding!!.recyclerView.adapter as ReviewRatingAdapter).updateReviewList(it.reviews)
        }
        val reviews = it.reviews
        // With 10 per page, a page of 7 reviews sets the last page; a full page of 10 does not. If
        // the page size is unset, the method returns without changing the flag.
        if (reviews != null && reviews.size < (viewModel.itemsPerPage.value ?: return)) {
            viewModel.isLastPage = true
        }
    }

    private val listener = object : ReviewListener {
        override fun onSecondaryReviewClick(review: Review, position: Int) {
            // Toggles that review's secondary-rating flag and redraws only its row.
            review.isShowSecondaryRating = !review.isShowSecondaryRating
            viewDataBinding!!.recyclerView.adapter?.notifyItemChanged(position)
        }

        override fun onSortFilterClick() {
            // The dialog opens showing the filter that was last committed.
            selectedRatingFilter = viewModel.tempRatingFilter.value!!
            val builder = AlertDialog.Builder(this@ReviewRatingActivity)
            val inflater = LayoutInflater.from(this@ReviewRatingActivity)
            val view = inflater.inflate(R.layout.layout_rating_sort_dialog, null, false)
            val llOptions = view.findViewById<View>(R.id.ll_options) as LinearLayout
            val tvOkay = view.findViewById<View>(R.id.tv_okay) as TextView
            populateFilterOptions(llOptions)
            builder.setView(view)

            val dialog = builder.create()
            tvOkay.setOnClickListener { v ->
                if (selectedRatingFilter != viewModel.tempRatingFilter.value!!) {
                    viewModel.setTempRatingFilter(selectedRatingFilter)
                    // With more than one review, the list is fetched again from offset 0 under the
                    // loading state. With exactly one, only the current filter value changes and
                    // that row is collapsed and redrawn. With none, only the temp filter changes.
                    if (viewModel.reviewRatingList.size > 1) {
                        viewModel.setIsLoading(true)
                        viewModel.setTempOffSet(0)
                        viewModel.callProductReviewsAPI()
                    } else {
                        if (Objects.nonNull(viewModel.reviewRatingList) && !viewModel.reviewRatingList.isEmpty()) {
                            viewModel.currentRatingFilterVal.value = selectedRatingFilter
                            viewModel.reviewRatingList[0].isShowSecondaryRating = false
                            viewDataBinding!!.recyclerView.adapter?.notifyItemChanged(0)
                        }
                    }
                }
                // Okay always closes the dialog, whether or not the choice changed.
                dialog.dismiss()
            }
            dialog.show()
            // Widens the shown dialog to 75% of the screen width, e.g. 1080 px gives 810 px.
            val displayMetrics = DisplayMetrics()
            windowManager.defaultDisplay.getMetrics(displayMetrics)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window?.attributes)
            lp.width = (displayMetrics.widthPixels * 0.75f).toInt()
            dialog.window?.attributes = lp
        }

        override fun onCrossBtnClick() {
            finish()
            onBackPressed()
        }
    }

    private fun populateFilterOptions(llOptions: LinearLayout) {
        // Each call clears the container and inflates one row per ratingFilter value, so the
        // selected icon moves on every tap.
        llOptions.removeAllViews()
        ratingFilter.values().forEach {
            val optionView = DataBindingUtil.inflate<ImageTextBinding>(
                LayoutInflater.from(this),
                R.layout.list_item_filter_option,
                null,
                false
            )

            if (selectedRatingFilter == it) {
                optionView.iconImage.setImageResource(R.drawable.ic_payment_option_selected)
            } else {
                optionView.iconImage.setImageResource(R.drawable.ic_payment_option_unselected)
            }
            optionView.labelText.text = ProductUtils.getRatingFilterText(this@ReviewRatingActivity, it)

            // A tap only changes the working choice and redraws the options; nothing is applied
            // until Okay.
            optionView.root.setOnClickListener { _ ->
                selectedRatingFilter = it
                populateFilterOptions(llOptions)
            }
            llOptions.addView(optionView.root)
        }
    }
}
