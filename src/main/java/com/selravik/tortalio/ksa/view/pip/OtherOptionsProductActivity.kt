/*
 * Shows the selectable variant criteria of a retail item received through the intent, lets the
 * user pick values, and returns the updated item as the activity result. onCreate keeps the
 * parcelable item; the first onResume hands it to the view model and then registers the observers
 * once. The item observer filters its criteria into gprCommSelectionList. That list's observer
 * marks earlier selections and fills the category row, and a category click fills
 * categoryOptionList, whose observer builds the option list. Picking an option asks the view model
 * for product details, and a successful fetch replaces the item and reruns this chain, until Done
 * returns the item.
 */
package com.selravik.tortalio.ksa.view.pip

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.category.CategoryClickListener
import app.checkout.util.EventObserver
import app.databinding.CategoryListBinding
import com.selravik.base.products.model.GPRCommSelectionCriteria
import com.selravik.base.products.model.GPRCommSelectionCriteriaValue
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.tortalio.ksa.utils.ErrorDialogs
import com.selravik.tortalio.ksa.utils.MessageDialog
import com.selravik.tortalio.ksa.view.pip.binding.setOtherOptionProductAdapter
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.tortalio.api.base.BaseActivity
import com.tortalio.api.data.remote.NotOkException
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject
import products.ui.CategoryAdapter

/**
 * Acts as the CategoryClickListener for both lists, so category and option clicks from the
 * adapters land here.
 */
class OtherOptionsProductActivity :
    BaseActivity<CategoryListBinding, OtherOptionsProductVM>(), HasSupportFragmentInjector,
    CategoryClickListener {
    /**
     * Injected factory that getViewModel uses to build OtherOptionsProductVM.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * The activity supplies no fragment injector.
     */
    override fun supportFragmentInjector(): Nothing? = null

    /**
     * Holds the intent's item between onCreate and the first onResume, and is cleared there, so
     * later resumes neither reset the view model nor register the observers again.
     */
    private var retailItemCommunication: RetailItemCommunication? = null

    /**
     * Must run only once per activity instance, since each call adds another observer to every
     * stream.
     */
    fun intiailizeObservers() {
        val viewModel = viewModel

        viewModel.gprCommSelectionList.observe(this,
            object : Observer<ArrayList<GPRCommSelectionCriteria>> {
                override fun onChanged(selectionCriteriaList: ArrayList<GPRCommSelectionCriteria>?) {
                    selectionCriteriaList?.let { criteriaLists ->
                        if (criteriaLists != null && criteriaLists.isNotEmpty()) {
                            // gprCommSelectionList is filled from the retailItemCommunication
                            // observer below, so the item is already set by the time this list
                            // arrives.
                            val retailItemCommunication =
                                viewModel.retailItemCommunication.value!!
                            // Selection flags are set before updateData so the adapter draws the
                            // current selection.
                            maintainProductCategorySelectedState(retailItemCommunication)
                            val categoryBinding = viewDataBinding as CategoryListBinding
                            val adapter =
                                categoryBinding.rvCategoryList.adapter as CategoryAdapter
                            adapter.updateData(criteriaLists)

                            // Scrolls the category row to the entry flagged by
                            // maintainProductCategorySelectedState.
                            categoryBinding.rvCategoryList.scrollToPosition(
                                criteriaLists.indexOfFirst { it.categorySelected == true });
                        }
                    }
                }
            })

        viewModel.closeButton.observe(this,
            EventObserver {
                onBackPressed()
            })

        viewModel.retailItemCommunication.observe(this,
            object : Observer<RetailItemCommunication> {
                override fun onChanged(retailItemCommunication: RetailItemCommunication) {
                    // Each new item, including one from a successful fetch, refreshes the toolbar
                    // title.
                    viewModel.updateTitleOnToolbar(retailItemCommunication.productName)
                    val selectionList =
                        retailItemCommunication.gprCommSelectionCriteriaList?.gprCommSelectionCriteria
                    // An item with no criteria leaves gprCommSelectionList unchanged.
                    if (retailItemCommunication.gprCommSelectionCriteriaList != null &&
                        retailItemCommunication.gprCommSelectionCriteriaList!!.gprCommSelectionCriteria != null &&
                        retailItemCommunication.gprCommSelectionCriteriaList!!.gprCommSelectionCriteria!!.isNotEmpty()
                    ) {
                        val updatedlist = ArrayList<GPRCommSelectionCriteria>()

                        // Only the first colour criteria is taken, ahead of all the others
                        run colourLoop@{
                            // The labelled return stops the loop at the first COLOUR criterion,
                            // even when that one is not added. With COLOUR(1 value) followed by
                            // COLOUR(3 values), no colour entry is kept.
                            selectionList!!.forEach {
                                if (it.selectionCriteriaName.equals("COLOUR", ignoreCase = true)) {
                                    // Only criteria with at least two values are kept, because a
                                    // single value leaves nothing to choose. The size check
                                    // already implies the isNotEmpty check.
                                    if (it!!.gprCommSelectionCriteriaValueList != null &&
                                        it!!.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList != null &&
                                        it!!.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList!!.isNotEmpty() &&
                                        it!!.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList!!.size > 1
                                    )
                                        updatedlist.add(it);
                                    return@colourLoop
                                }
                            }
                        }

                        // The remaining criteria keep their original order, and COVER is always
                        // dropped. For [SIZE(2), COLOUR(3), COVER(4), MATERIAL(1)], the result is
                        // [COLOUR, SIZE].
                        selectionList?.forEach {
                            if (!it.selectionCriteriaName.equals("COLOUR", ignoreCase = true) &&
                                !it.selectionCriteriaName.equals("COVER", ignoreCase = true)
                            ) {
                                if (it!!.gprCommSelectionCriteriaValueList != null &&
                                    it!!.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList != null &&
                                    it!!.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList!!.isNotEmpty() &&
                                    it!!.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList!!.size > 1
                                )
                                    updatedlist.add(it);
                            }
                        }
                        // Publishing this list triggers the gprCommSelectionList observer above.
                        viewModel.updateGPRCommSelectionList(updatedlist)
                    }
                }
            })

        // Rebuilds the option list for the current category and passes the activity as the click
        // listener and categorySelectionId as the selected category.
        viewModel.categoryOptionList.observe(this,
            object : Observer<ArrayList<GPRCommSelectionCriteriaValue>> {
                override fun onChanged(categoryList: ArrayList<GPRCommSelectionCriteriaValue>?) {
                    categoryList?.let { categoryLists ->
                        if (categoryLists != null && categoryLists.isNotEmpty()) {
                            val categoryBinding = viewDataBinding as CategoryListBinding
                            val recyclerView = categoryBinding.rvItemList
                            setOtherOptionProductAdapter(
                                recyclerView,
                                categoryLists,
                                this@OtherOptionsProductActivity,
                                viewModel.categorySelectionId
                            )
                        }
                    }
                }
            })

        // A successful fetch stops the loader and replaces the item, which reruns the filtering,
        // selection marking and list updates.
        viewModel.fetchProductDetailsSuccess.observe(this, EventObserver {
            viewModel.setIsLoading(false)
            viewModel.updateRetailItemComObject(it)
        })

        // Every failure stops the loader. A dialog appears only when a connection is available and
        // the error is a NotOkException; otherwise nothing is shown here.
        viewModel.fetchProductDetailsHandler.isFailed().observe(this, object : Observer<Throwable?> {
            override fun onChanged(error: Throwable?) {
                viewModel.setIsLoading(false)
                if (NetworkUtil.isConnectionAvailable(this@OtherOptionsProductActivity)) {
                    if (error is NotOkException) {
                        error?.let {
                            ErrorDialogs.showUpdatedInformativeDialog(
                                this@OtherOptionsProductActivity,
                                (error as NotOkException?)!!.getErrorCode(),
                                object : MessageDialog.DialogActionAdapter() {
                                    // The primary button adds no action of its own.
                                    override fun onPrimaryBtnClick() {
                                    }
                                })
                        }
                    }
                }
            }
        })

        // Done returns the view model's current item under the same extra key that onCreate reads.
        viewModel.doneButtonClickListener.observe(this, EventObserver {
            val returnIntent = Intent()
            returnIntent.putExtra(
                "RETAIL_ITEM_COMMUNICATION",
                viewModel.retailItemCommunication.value as Parcelable?
            )
            setResult(RESULT_OK, returnIntent);
            finish()
            // Uses the same exit animation as onBackPressed.
            overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
        })
    }

    override fun getBindingVariable(): Int = BR.viewModel

    override fun getLayoutId(): Int = R.layout.activity_other_option_product

    /**
     * ViewModelProvider returns the same instance for this activity on every call, so the repeated
     * `viewModel` lookups share state.
     */
    override fun getViewModel(): OtherOptionsProductVM =
        ViewModelProvider(
            this,
            viewModelProviderFactory
        )[OtherOptionsProductVM::class.java]

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.no_fade, R.anim.slide_in_down)
    }

    /**
     * Walks the item's saved selections (criterion name plus value). For each one it flags the
     * matching values as valueSelected, comparing names and values case-insensitively. It sets
     * categorySelected only on the category whose code equals categorySelectionId. An empty or
     * missing selection list flags nothing and selects no category.
     */
    fun maintainProductCategorySelectedState(retailItemCommunication: RetailItemCommunication) {

        val viewModel = viewModel
        val selectionList =
            retailItemCommunication.gprCommSelectionCriteriaSelectionList?.gprCommSelectionCriteriaSelection

        if (selectionList != null && selectionList.isNotEmpty()) {
            selectionList?.forEach { selectedCategoryValue ->
                if (viewModel.gprCommSelectionList.value != null && viewModel.gprCommSelectionList.value!!.size > 0) {
                    if (selectedCategoryValue != null && selectedCategoryValue.selectionCriteriaName != null) {
                        val categoryList = viewModel.gprCommSelectionList.value!!
                        // Defaults to the first category only when none is chosen yet, so a
                        // category picked earlier survives an item reload.
                        if (viewModel.categorySelectionId.isNullOrEmpty()) {
                            viewModel.categorySelectionId =
                                categoryList[0].selectionCriteriaCode
                        }
                        viewModel.gprCommSelectionList.value!!.forEach {
                            if (selectedCategoryValue.selectionCriteriaName.equals(
                                    it.selectionCriteriaName,
                                    ignoreCase = true
                                )
                            ) {
                                if (it != null && it.gprCommSelectionCriteriaValueList != null
                                    && it.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList != null
                                    && it.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList!!.isNotEmpty()
                                ) {
                                    it.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList!!.forEach {
                                        if (it.selectionCriteriaValue.equals(
                                                selectedCategoryValue.selectionCriteriaValue,
                                                ignoreCase = true
                                            )
                                        ) {
                                            it.valueSelected = true
                                        }
                                    }
                                }
                            }
                            // This runs for every category, not only name matches, so every other
                            // category is cleared.
                            if (viewModel.categorySelectionId == it.selectionCriteriaCode) {
                                it.categorySelected = true
                                // The selected category is re-clicked once per saved selection.
                                // With three saved selections, onCategoryClickListener runs three
                                // times, each time with position 0.
                                onCategoryClickListener(0, it)
                            } else {
                                it.categorySelected = false
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Makes the clicked category current and shows its values. Categories without a value list are
     * ignored.
     */
    override fun onCategoryClickListener(
        position: Int,
        mSelectedItem: GPRCommSelectionCriteria
    ) {
        if (mSelectedItem.gprCommSelectionCriteriaValueList != null) {
            val viewModel = viewModel
            // categorySelectionId is set before the option list is published, so the
            // categoryOptionList observer passes the new id to the adapter.
            viewModel.categorySelectionId =
                mSelectedItem.selectionCriteriaCode
            mSelectedItem.categorySelected = true

            val categoryOptionList =
                mSelectedItem.gprCommSelectionCriteriaValueList!!.gprCommSelectionCriteriaValueList
            // The cast requires the values to be an ArrayList.
            viewModel.updateCategoryOptionList(categoryOptionList as ArrayList<GPRCommSelectionCriteriaValue>)

            val categoryBinding = viewDataBinding as CategoryListBinding
            val adapter = categoryBinding.rvCategoryList.adapter as CategoryAdapter
            adapter.updateProductSelection(mSelectedItem)
        }
    }

    /**
     * Passes the option's position and value to the view model, whose fetch result arrives through
     * fetchProductDetailsSuccess or the failure observer.
     */
    override fun onCategoryOptionsClickListener(
        position: Int,
        mSelectedItem: GPRCommSelectionCriteriaValue
    ) {
        val viewModel = this.viewModel
        viewModel.fetchCategoryProductDetail(position, mSelectedItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without the extra, the field stays null and onResume never registers the observers.
        if (intent?.getParcelableExtra<RetailItemCommunication>("RETAIL_ITEM_COMMUNICATION") != null)
            retailItemCommunication =
                intent?.getParcelableExtra<RetailItemCommunication>(
                    "RETAIL_ITEM_COMMUNICATION"
                ) ?: null
    }

    /**
     * Rebinds the click listener on every resume and applies pending bindings at once, so the
     * adapters can find it.
     */
    override fun onResume() {
        super.onResume()
        val binding = viewDataBinding as CategoryListBinding
        binding.setCategoryItemClickListener(this)
        binding.executePendingBindings()

        // This block runs only on the first resume after onCreate, because the field is cleared at
        // its end.
        if (retailItemCommunication != null) {
            val viewModel = viewModel
            // The item is given to the view model before the observers are registered.
            viewModel.updateRetailItemComObject(retailItemCommunication!!)

            intiailizeObservers()
            retailItemCommunication = null
        }
    }

    companion object
}
