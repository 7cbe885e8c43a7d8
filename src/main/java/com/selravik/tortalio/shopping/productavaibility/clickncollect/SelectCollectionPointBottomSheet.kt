/*
 * Shows a bottom sheet that lists collection points from ClickNCollectVM and stores the chosen
 * point back in it. Because the view model comes from the mapFragmentNavigation graph, its
 * collection point list, filter text and selection are shared with other destinations in that
 * graph. mCollectionPointList feeds a single CollectionPointAdapter, which is created when the
 * first list is available and updated in place after that. Tapping a row calls
 * setSelectedCollectionPoint and dismisses the sheet. The window uses resize mode for the keyboard
 * while attached, and on detach it goes back to pan mode and clears filteredCollectionPointText.
 */
package com.selravik.tortalio.shopping.productavaibility.clickncollect

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.click.ItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selravik.checkout.CollectionPoints
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import app.databinding.BottomSheetSelectCollectionPointNewBinding
import app.di.LoadingView
import javax.inject.Inject
import app.binding.errors.MiscUtils

class SelectCollectionPointBottomSheet : BaseBottomSheetDialogFragment<BottomSheetSelectCollectionPointNewBinding, ClickNCollectVM>(),
    ItemClickListener<CollectionPoints>, LoadingView {
    /**
     * The factory lambda in the viewModel delegate reads this field, so injection has to finish
     * before viewModel is first used.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override val layoutId: Int get() = R.layout.bottom_sheet_select_collection_point_new

    // id of the layout's data binding variable
    override val bindingVariable: Int get() = BR.viewModel

    /**
     * The renamed JVM getter avoids a signature clash with getViewModel().
     */
    @get:JvmName("viewModelInstance")
    private val viewModel: ClickNCollectVM by navGraphViewModels(
        R.id.mapFragmentNavigation
    ) { viewModelProviderFactory }
    override fun getViewModel() = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style has to be set in onCreate, before the dialog exists, or DialogStyle is not
        // applied.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // A null viewDataBinding after super.onCreateView makes this !! throw.
        return viewDataBinding!!.root
    }

    /**
     * On fragment detach set the softInput mode back to adjustPan.
     */
    override fun onDetach() {
        super.onDetach()
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Resetting the shared filter text keeps a later collection point sheet in this graph from
        // opening with the old query.
        viewModel.filteredCollectionPointText.value = ""
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // keyboard appear above the bottom sheet
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewDataBinding!!.resultsList.layoutManager = LinearLayoutManager(baseActivity)
        // A null list leaves resultsList without an adapter until the observer delivers a value.
        viewModel.mCollectionPointList.value?.let {
            viewDataBinding!!.resultsList.adapter = CollectionPointAdapter(
                it, this
            )
        }
        viewModel.mCollectionPointList.observe(viewLifecycleOwner, {
            val adapter = viewDataBinding!!.resultsList.adapter as CollectionPointAdapter?
            if (adapter == null) {
                viewDataBinding!!.resultsList.adapter = CollectionPointAdapter(it, this)
            } else {
                adapter.updateData(it)
            }
        })
        //hides the keyboard on pressing the search button.
        viewDataBinding!!.searchInput.setOnEditorActionListener { v, actionId, _ ->
            when (actionId) {
                EditorInfo.IME_ACTION_SEARCH -> {
                    //hides the keyboard.
                    MiscUtils.hideKeyBoard(baseActivity!!, v)
                    // Returning true marks the search action as handled.
                    return@setOnEditorActionListener true
                }
            }
            // Any action other than search returns false and falls through to the default editor
            // behaviour.
            return@setOnEditorActionListener false
        }
    }

    override fun onItemClick(position: Int, mSelectedItem: CollectionPoints) {
        // The view model is updated before dismiss, so observers see the new collection point as
        // the sheet closes.
        viewModel.setSelectedCollectionPoint(mSelectedItem)
        dismiss()
    }
}
