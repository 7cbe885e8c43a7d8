/*
 * Shows a bottom sheet that lists either cities or districts and reports the chosen one through a
 * view model obtained from the host activity, so the screen that opens the sheet can read the
 * result after it closes. The sheet gets the view model in onCreateView, switches the window to
 * resize for the keyboard in onViewCreated, and then wires the list, the search observer and the
 * keyboard action. Each filtered result from mSearchList refills the adapter. Tapping a row writes
 * the selection into the view model and dismisses. onDetach puts the keyboard mode back to pan.
 */
package com.garvatro.ui.fragments.deliveryaddress

import com.garvatro.ui.fragments.deliveryaddress.CityDistrictAdapter
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.LoadingView
import com.garvatro.ui.base.CheckoutBaseBottomSheetDialogFragment
import com.selravik.checkout.BaseLocation
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.databinding2.AddressListBinding

class SelectCityDistrictBottomSheetFragment : CheckoutBaseBottomSheetDialogFragment<AddressListBinding, SelectCityDistrictViewModel>(),
    CityDistrictAdapter.OnItemClickListener, LoadingView {
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    private lateinit var viewModel: SelectCityDistrictViewModel
    override fun getViewModel() = viewModel

    override val bindingVariable: Int = BR.viewModel

    override val layoutId: Int = R.layout.fragment_bottom_sheet

    /**
     * setupRecyclerView runs before the observer is attached, so the search source list is already
     * seeded for the current mode when the first result arrives.
     */
    private fun setupListeners() {
        setupRecyclerView()
        viewModel.mSearchList.observe(viewLifecycleOwner) { searchResults ->
            updateSearchResults(searchResults)
        }
        viewDataBinding!!.addressInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            onSearchEditorAction(
                textView, actionId, keyEvent
            )
        }
    }


    /**
     * On the first result after a text change (isSearch true), the filtered list replaces
     * mCityList or mDistrictList. Adapter positions then match those lists, so onItemClick reads
     * the right entry. For example, if a search leaves one of three cities, mCityList holds that
     * one and a tap at position 0 selects it. Clearing isSearch means later deliveries only
     * refresh the adapter.
     */
    private fun updateSearchResults(cityList: ArrayList<BaseLocation>) {
        if (viewModel.isSearch.get()) {
            if (viewModel.isCity.get()) {
                viewModel.mCityList.clear()
                viewModel.mCityList.addAll(cityList)
            } else {
                viewModel.mDistrictList.clear()
                viewModel.mDistrictList.addAll(cityList)
            }
            viewModel.isSearch.set(false)
        }
        (viewDataBinding!!.addressList.adapter as CityDistrictAdapter).updateData(
            cityList
        )
    }

    /**
     * Only the keyboard search action is handled. It closes the sheet with no selection and
     * returns true to consume the event; any other action returns false so default handling still
     * applies.
     */
    private fun onSearchEditorAction(
        textView: TextView, i: Int, keyEvent: KeyEvent?
    ): Boolean {
        if (i != EditorInfo.IME_ACTION_SEARCH) {
            return false
        }
        dismiss()
        return true
    }

    /**
     * Copies the city or district list into cityDistrictList according to isCity, so the view
     * model's text watcher filters the list that matches the current mode.
     */
    private fun setupRecyclerView() {
        viewModel.setCityDistrictList(
            viewModel.isCity.get(),
            viewModel.mCityList,
            viewModel.mDistrictList
        )
        val cityDistrictAdapter = CityDistrictAdapter()
        cityDistrictAdapter.addClickListner(this)
        viewDataBinding!!.addressList.layoutManager = LinearLayoutManager(checkoutBaseActivity)
        viewDataBinding!!.addressList.adapter = cityDistrictAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.bottomSheetStyle)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to the activity rather than this fragment, so selections posted
        // here remain readable after the sheet is gone.
        viewModel = ViewModelProvider(
            requireActivity(), viewModelProviderFactory
        )[SelectCityDistrictViewModel::class.java]
        return viewDataBinding!!.root
    }

    /**
     * Undoes the SOFT_INPUT_ADJUST_RESIZE set in onViewCreated so the host screen returns to pan
     * mode.
     */
    override fun onDetach() {
        super.onDetach()
        checkoutBaseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

    }

    /**
     * In city mode, the tapped city's districts are loaded into mDistrictList, so a later district
     * sheet has data to show. postValue delivers the selection asynchronously. Observers are
     * removed before dismiss so no late search result touches the adapter as the sheet closes.
     */
    override fun onItemClick(position: Int) {
        if (viewModel.isCity.get()) {
            viewModel.selectedCityPos.set(position)
            val list = viewModel.getDistrictList(position, viewModel.mCityList)
            viewModel.mDistrictList.clear()
            viewModel.mDistrictList.addAll(list)
            viewModel.isCitySelected.set(true)
            viewModel.mSelectedCity.postValue(viewModel.mCityList[position])
        } else {
            viewModel.isDistrictSelected.set(true)
            viewModel.mSelectedDistrict.postValue(viewModel.mDistrictList[position])
        }
        viewModel.mSearchList.removeObservers(viewLifecycleOwner)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        checkoutBaseActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        setupListeners()
    }

}
