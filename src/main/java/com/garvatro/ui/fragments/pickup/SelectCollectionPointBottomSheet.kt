/*
 * Shows a bottom sheet listing collection points from the shared PickupViewModel and stores the
 * tapped one back in it. Because the view model is scoped to the navGraph destination, the point
 * list, filter text and selection are shared with other screens of that graph and outlive this
 * sheet. While shown, it keeps the citiesList RecyclerView in step with mCollectionPointList, and
 * onDetach restores pan mode and clears filteredCollectionPointText.
 */
package com.garvatro.ui.fragments.pickup

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.ItemClickListener
import com.garvatro.ui.base.CheckoutBaseBottomSheetDialogFragment
import com.selravik.checkout.CollectionPoints
import app.databinding2.PickupFragmentBinding
import app.di.LoadingView
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.binding.errors.MiscUtils
import com.selravik.tortalio.shopping.productavaibility.clickncollect.CollectionPointAdapter

internal class SelectCollectionPointBottomSheet :
    CheckoutBaseBottomSheetDialogFragment<PickupFragmentBinding, PickupViewModel>(),
    ItemClickListener<CollectionPoints>, LoadingView {

    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.select_collection_point_bottom_sheet

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Resolved lazily from the navGraph back stack entry with the injected factory, so
     * viewModelProviderFactory must be injected before first access.
     */
    @get:JvmName("viewModelInstance")
    private val viewModel: PickupViewModel by navGraphViewModels(R.id.navGraph) {
        viewModelProviderFactory
    }
    override fun getViewModel() = viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Read only after super.onCreateView; if the binding is still null, the !! throws.
        return viewDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resizing keeps the list visible above the keyboard while searchInput has focus; onDetach
        // switches back to ADJUST_PAN.
        checkoutBaseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewDataBinding!!.citiesList.layoutManager =
            LinearLayoutManager(checkoutBaseActivity)

        // Attaches an adapter at once when points are already loaded; when the value is null,
        // updateCollectionPoints creates it on the first emitted list.
        viewModel.mCollectionPointList.value?.let {
            viewDataBinding!!.citiesList.adapter = CollectionPointAdapter(it, this)
        }

        viewModel.mCollectionPointList.observe(viewLifecycleOwner, { list ->
            updateCollectionPoints(list)
        })

        viewDataBinding!!.searchInput.setOnEditorActionListener { v, actionId, event ->
            handleDoneAction(v, actionId, event)
        }
    }

    override fun onDetach() {
        super.onDetach()
        checkoutBaseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Cleared because the view model outlives this sheet, so old filter text would otherwise
        // carry into the next opening.
        viewModel.filteredCollectionPointText.value = ""
    }

    /**
     * Reuses the attached adapter through updateData, creating a new one only when none is
     * attached yet.
     */
    private fun updateCollectionPoints(collectionPoints: ArrayList<CollectionPoints>) {
        val adapter = viewDataBinding!!.citiesList.adapter as CollectionPointAdapter?
        if (adapter == null) {
            viewDataBinding!!.citiesList.adapter = CollectionPointAdapter(collectionPoints, this)
        } else {
            adapter.updateData(collectionPoints)
        }
    }

    /**
     * position is ignored; the clicked point goes to the shared view model before the sheet
     * closes.
     */
    override fun onItemClick(position: Int, mSelectedItem: CollectionPoints) {
        viewModel.setSelectedCollectionPoint(mSelectedItem)
        dismiss()
    }

    // Hides the keyboard when the search action is pressed.
    private fun handleDoneAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the search action; any other action returns false so the default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MiscUtils.hideKeyBoard(checkoutBaseActivity!!, v)
            return true
        }
        return false
    }
}
