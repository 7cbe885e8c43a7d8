/*
 * Bottom sheet that lists cities or districts held in an activity-scoped CityDistrictViewModel and
 * replaces the list whenever mSearchList emits. A row click records the choice in the view model.
 * A city is stored with its district list, a district on its own, and each is posted as an Event
 * before the sheet closes. The keyboard mode is resize while the sheet is shown and pan after it
 * detaches.
 */
package com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseBottomSheetDialogFragment
import app.databinding.CityDistrictSheetBinding
import app.di.LoadingView
import javax.inject.Inject
import app.checkout.util.Event
import app.checkout.util.EventObserver

class SelectCityDistrictBottomSheetFragmentNew : BaseBottomSheetDialogFragment<CityDistrictSheetBinding, CityDistrictViewModel>(), SelectCityDistrictBottomSheetAdapterNew.CityDistrictItemClickListener, LoadingView {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    private lateinit var viewModel: CityDistrictViewModel
    override fun getViewModel() = viewModel

    override val layoutId = R.layout.fragment_bottom_sheet_new
    // BR id of the view model binding variable
    override val bindingVariable = BR.viewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoping to requireActivity shares one CityDistrictViewModel with the activity, so the
        // posted selections outlive the dismissed sheet.
        viewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(CityDistrictViewModel::class.java)
        return viewDataBinding!!.root
    }

    override fun onDetach() {
        super.onDetach()
        // Undoes the resize mode set in onViewCreated.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
    }

    override fun onItemClick(position: Int) {
        // The position indexes mCityList or mDistrictList, which the mSearchList observer refills
        // with the same list it gives the adapter.
        if (viewModel.isCity.get()) {
            viewModel.selectedCityPos.set(position)
            val districtList = viewModel.getDistrictList(position, viewModel.mCityList)
            // The district list is refilled in place with what getDistrictList returns for the
            // chosen city.
            with(viewModel.mDistrictList) {
                clear()
                addAll(districtList)
            }
            viewModel.selectedCity.postValue(Event(viewModel.mCityList[position]))
        } else
            viewModel.selectedDistrict.postValue(Event(viewModel.mDistrictList[position]))
        // Removing the observers before dismiss stops a late emission from refilling the lists
        // while the sheet closes.
        viewModel.mSearchList.removeObservers(viewLifecycleOwner)
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Resize mode shrinks the window for the keyboard, so the search field and list stay in
        // view.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        initView()
    }

    private fun initView() {
        setupRecyclerView()
        viewModel.mSearchList.observe(viewLifecycleOwner, EventObserver {mList ->
            if (viewModel.isCity.get()) {
                viewModel.mCityList.clear()
                viewModel.mCityList.addAll(mList)
            } else {
                viewModel.mDistrictList.clear()
                viewModel.mDistrictList.addAll(mList)
            }
            (viewDataBinding!!.citiesList.adapter as SelectCityDistrictBottomSheetAdapterNew).updateData(mList)
        })

        viewDataBinding!!.searchInput.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener handleEditorAction(v, actionId, event)
        }
    }

    private fun handleEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // The search action only closes the sheet. Returning true marks it handled, and other
        // actions fall through.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            dismiss()
            return true
        }
        return false
    }

    private fun setupRecyclerView() {
        viewModel.setCityDistrictList(viewModel.isCity.get(), viewModel.mCityList, viewModel.mDistrictList)
        SelectCityDistrictBottomSheetAdapterNew().apply {
            // The listener must be added before the adapter is attached, because each bind throws
            // without it.
            addClickListner(this@SelectCityDistrictBottomSheetFragmentNew)
            val locationAdapter = this
            viewDataBinding!!.citiesList.apply {
                layoutManager = LinearLayoutManager(requireActivity())
                adapter = locationAdapter
            }
        }
    }
}
