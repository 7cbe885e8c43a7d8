/*
 * Shows a bottom sheet listing collection cities from the shared PickupViewModel and writes the
 * tapped one back to it. The view model is scoped to the navGraph destination, so the list, filter
 * text and selection outlive this sheet. The sheet observes mCityList while shown, and onDetach
 * restores pan mode and clears filteredCityText.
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
import com.selravik.checkout.CollectionBaseAddress
import app.databinding2.PickupSearchBinding
import app.di.LoadingView
import javax.inject.Inject
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.binding.errors.MiscUtils
import com.garvatro.ui.fragments.pickup.CityListAdapter

internal class SelectCityBottomSheet :
    CheckoutBaseBottomSheetDialogFragment<PickupSearchBinding, PickupViewModel>(),
    ItemClickListener<CollectionBaseAddress>, LoadingView {

    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.select_city_bottom_sheet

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
        // Resizing keeps the list visible above the keyboard while typing in searchInput; onDetach
        // switches back to ADJUST_PAN.
        checkoutBaseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        viewDataBinding!!.resultsList.layoutManager =
            LinearLayoutManager(checkoutBaseActivity)

        // Attaches an adapter at once when a list is already loaded; if the value is null,
        // updateCities creates it on the first emitted list.
        viewModel.mCityList.value?.let {
            viewDataBinding!!.resultsList.adapter = CityListAdapter(it, this)
        }

        viewModel.mCityList.observe(viewLifecycleOwner, { list ->
            updateCities(list)
        })

        viewDataBinding!!.searchInput.setOnEditorActionListener { v, actionId, event ->
            handleDoneAction(v, actionId, event)
        }
    }

    override fun onDetach() {
        super.onDetach()
        checkoutBaseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        viewModel.filteredCityText.value = ""
    }

    /**
     * Reuses the attached adapter through updateData, creating one only when none is attached yet.
     */
    private fun updateCities(citiesList: ArrayList<CollectionBaseAddress>) {
        val adapter = viewDataBinding!!.resultsList.adapter as CityListAdapter?
        if (adapter == null) {
            viewDataBinding!!.resultsList.adapter = CityListAdapter(citiesList, this)
        } else {
            adapter.updateData(citiesList)
        }
    }

    /**
     * position is ignored; the clicked city goes to the shared view model before the sheet closes.
     */
    override fun onItemClick(position: Int, mSelectedItem: CollectionBaseAddress) {
        viewModel.setSelectedCity(mSelectedItem)
        dismiss()
    }

    // Hides the keyboard when the search action is pressed.
    private fun handleDoneAction(v: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the search action; any other action returns false so default
        // editor handling still runs.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            MiscUtils.hideKeyBoard(checkoutBaseActivity!!, v)
            return true
        }
        return false
    }
}
