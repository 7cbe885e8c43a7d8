/*
 * Shows a bottom sheet that lists collection cities from ClickNCollectVM and passes the tapped
 * city back to it. The view model is scoped to the mapFragmentNavigation graph, so other screens
 * in that graph share its city list, filter text and selection. Each emission of mCityList reaches
 * one CollectionAddressAdapter, which is built on first data and refreshed through updateData
 * after that. A tap goes through onItemClick to setSelectedCity and then closes the sheet. While
 * the sheet is attached the window resizes for the keyboard; on detach, pan mode returns and the
 * city filter text is cleared.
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
import com.selravik.tortalio.shopping.productavaibility.clickncollect.CollectionAddressAdapter
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.selravik.checkout.CollectionBaseAddress
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import app.databinding.BottomSheetSelectCityNewBinding
import app.di.LoadingView
import javax.inject.Inject
import app.binding.errors.MiscUtils

class SelectCityBottomSheet : BaseBottomSheetDialogFragment<BottomSheetSelectCityNewBinding, ClickNCollectVM>(),
    ItemClickListener<CollectionBaseAddress>, LoadingView {
    /**
     * Must be injected before viewModel is first read, because the delegate's factory lambda reads
     * this field.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    override val layoutId: Int get() = R.layout.bottom_sheet_select_city_new

    // id of the layout's data binding variable
    override val bindingVariable: Int get() = BR.viewModel

    /**
     * The JvmName keeps the generated getter from clashing with the getViewModel() override on the
     * JVM.
     */
    @get:JvmName("viewModelInstance")
    private val viewModel: ClickNCollectVM by navGraphViewModels(
        R.id.mapFragmentNavigation
    ) { viewModelProviderFactory }
    override fun getViewModel() = viewModel


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for DialogStyle to apply.
        this.setStyle(BottomSheetDialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Relies on super.onCreateView having filled viewDataBinding; if it is still null, the !!
        // throws.
        return viewDataBinding!!.root
    }

    /**
     * On fragment detach set the softInput mode back to adjustPan.
     */
    override fun onDetach() {
        super.onDetach()
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Clears the filter on the shared view model, so the next sheet opened in this graph does
        // not start filtered.
        viewModel.filteredCityText.value = ""
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        baseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        viewDataBinding!!.storeList.layoutManager = LinearLayoutManager(baseActivity)
        // If the list is still null, no adapter is set until the observer below receives its first
        // value.
        viewModel.mCityList.value?.let {
            viewDataBinding!!.storeList.adapter = CollectionAddressAdapter(it, this)
        }
        viewModel.mCityList.observe(viewLifecycleOwner, {
            val adapter = viewDataBinding!!.storeList.adapter as CollectionAddressAdapter?
            if (adapter == null) {
                viewDataBinding!!.storeList.adapter = CollectionAddressAdapter(it, this)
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
                    return@setOnEditorActionListener true
                }
            }
            // Returning false for any other action lets the default editor handling run.
            return@setOnEditorActionListener false
        }

    }

    override fun onItemClick(position: Int, mSelectedItem: CollectionBaseAddress) {
        // The selection is stored before dismiss, so it is already in the shared view model when
        // the sheet closes.
        viewModel.setSelectedCity(mSelectedItem)
        dismiss()
    }
}
