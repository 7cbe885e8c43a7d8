/*
 * Handles home-delivery address entry, where the user either picks a saved address or chooses a
 * city and district from a bottom sheet. onCreateView creates a fragment-scoped
 * HomeDeliveryViewModel and watches its click flags to open the sheet. onActivityCreated obtains
 * an activity-scoped CityDistrictViewModel, and the sheet lists are filled into it before
 * navigating. onResume sets up the address book and re-subscribes to city and district picks. It
 * then restores earlier choices from the activity-shared ProductAvailabilityVM. Picking a saved
 * address clears the city and district, and picking a city clears the saved-address selection, so
 * only one source stays active.
 */
package com.selravik.tortalio.shopping.productavaibility.homedelivery

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import analytics.tracking.AnalyticsTracker
import app.checkout.util.EventObserver
import app.databinding.HomeDeliveryAddressBinding
import app.di.LoadingView
import com.google.gson.Gson
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictBottomSheetState
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictViewModel
import com.selravik.tortalio.shopping.productavaibility.ProductAvailabilityVM
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.ProductAvailabilityManager
import com.tortalio.api.base.BaseFragment
import com.mivenix.mcommerce.MCommManager
import javax.inject.Inject

class HomeDeliveryFragment : BaseFragment<HomeDeliveryAddressBinding, HomeDeliveryViewModel>(),
    LoadingView,
    HomeDeliveryAddressAdapter.AddressClickListener {

    internal lateinit var viewModel: HomeDeliveryViewModel
    override fun getViewModel() = viewModel
    private lateinit var addressBookAdapter: HomeDeliveryAddressAdapter

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    @Inject
    lateinit var gson: Gson


    lateinit var selectCityDisctrictBottomSheetVM: CityDistrictViewModel

    private val mCommManager: MCommManager by lazy { MCommManager.getInstance() }

    private val productAvailabilityVM: ProductAvailabilityVM by activityViewModels()


    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_home_delivery
    }


    /**
     * The sheet opens only when a cached location response exists; otherwise nothing happens.
     */
    private fun openCityBottomSheet() {
        mCommManager.cachedLocationDataResponse?.let { response ->
            viewModel.getAreaList(response)
            val cityList = viewModel.getCityList(response)

            selectCityDisctrictBottomSheetVM.isCity.set(true)
            selectCityDisctrictBottomSheetVM.mCityList.clear()
            selectCityDisctrictBottomSheetVM.mCityList.addAll(cityList)
            // The shared view model flag and the static state flag are both set to true so that
            // the sheet starts in city mode.
            CityDistrictBottomSheetState.isCity = true


            // Navigating only from this destination avoids a navigate call with an action that the
            // current destination does not define, which would throw.
            findNavController().currentDestination?.let { currentDest ->

                if (currentDest.id == R.id.homeDeliveryFragment) {
                    findNavController().navigate(R.id.actionHomeDilveryFragmentToCityDisctrictBottomSheet)

                    AnalyticsTracker.trackCityCount(cityList.size, "local_tracking_shopping_bag")
                }
            }

        }
    }


    /**
     * Districts are looked up for the city at selectedCityPos. The sheet opens in district mode
     * only when at least one district is returned.
     */
    private fun openDistrictBottomSheet() {

        selectCityDisctrictBottomSheetVM.getDistrictList(
            selectCityDisctrictBottomSheetVM.selectedCityPos.get(),
            selectCityDisctrictBottomSheetVM.mCityList
        )?.let { distListl ->

            if (distListl != null && distListl.isNotEmpty()) {

                selectCityDisctrictBottomSheetVM.isCity.set(false)
                selectCityDisctrictBottomSheetVM.mDistrictList.clear()
                selectCityDisctrictBottomSheetVM.mDistrictList.addAll(distListl)
                CityDistrictBottomSheetState.isCity = false

                findNavController().currentDestination?.let { currentDest ->
                    if (currentDest.id == R.id.homeDeliveryFragment) {
                        findNavController().navigate(R.id.actionHomeDilveryFragmentToCityDisctrictBottomSheet)
                    }
                }
            }
        }
    }


    private fun setupAddressBook() {
        // The address book and its adapter exist only for logged-in users.
        if (viewModel.isUserLoggedIn) {
            addressBookAdapter = HomeDeliveryAddressAdapter()
            addressBookAdapter.setClickListner(this)

            viewDataBinding!!.list.apply {
                layoutManager = LinearLayoutManager(baseActivity)
                adapter = addressBookAdapter
            }
            addressBookAdapter.updateData(viewModel.addressList)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // The view model is scoped to the activity, so it outlives this fragment's view and keeps
        // the city list and selected position between visits.
        selectCityDisctrictBottomSheetVM = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            CityDistrictViewModel::class.java
        )

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        super.onCreateView(inflater, container, savedInstanceState)
        // The view model is scoped to this fragment and is created before the observers below are
        // attached to it.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(HomeDeliveryViewModel::class.java)
        viewModel.clickOnEditCityToOpenBottomSheet
            .observe(this.viewLifecycleOwner, Observer<Boolean> { aBoolean ->
                if (aBoolean) {
                    baseActivity!!.window.decorView.clearFocus()
                    openCityBottomSheet()
                    // The flag is reset to false after handling, so a re-delivered true value does
                    // not reopen the sheet.
                    viewModel.setCityClick(false)
                }
            })


        viewModel.clickOnEditDistrictToOpenBottomSheet
            .observe(this.viewLifecycleOwner, Observer<Boolean> { aBoolean ->
                if (aBoolean) {
                    baseActivity!!.window.decorView.clearFocus()
                    openDistrictBottomSheet()
                    viewModel.setDistrictClick(false)
                }
            })

        return viewDataBinding!!.root
    }

    /**
     * Choosing a saved address first clears any manually chosen city and district and disables the
     * district field, then records the chosen position.
     */
    override fun onRadioButtonClick(position: Int) {
        viewModel?.resetCityDistrict()
        viewModel?.isDistrictEnabled()?.set(false)
        viewModel.updateSelectedAddress(position)
    }

    override fun hideLoading() {

    }


    override fun onResume() {
        super.onResume()

        setupAddressBook()

        val productAvailabilityDataManager = ProductAvailabilityManager.getInstance()!!
        // The selection is cleared only when the manager's isCPorHDNotSupported flag is set; the
        // 200 ms post runs on the current thread's looper.
        if (productAvailabilityDataManager.isCPorHDNotSupported) {
            // Reset the address selection shortly after resuming
            Handler().postDelayed({
                clearAddressSelection(this)
            }, 200)
        }

        // Old observers are removed first because onResume runs on every return, and adding
        // without removing would stack duplicate callbacks.
        selectCityDisctrictBottomSheetVM.selectedCityLocal.removeObservers(viewLifecycleOwner)
        selectCityDisctrictBottomSheetVM.selectedDistrictLocal.removeObservers(viewLifecycleOwner)
        selectCityDisctrictBottomSheetVM.selectedCityLocal.observe(viewLifecycleOwner, EventObserver {
            // Choosing a city enables the district field and drops any saved-address selection, so
            // the manual city wins. The pending bindings are flushed so the form updates at once.
            viewModel.isDistrictEnabled().set(true)

            if (viewModel.isUserLoggedIn) {
                addressBookAdapter.resetSelectedAddress()
            }
            viewModel.resetAddressSelection()
            viewModel.setCityJsonData(it)
            viewDataBinding!!.executePendingBindings()
        })
        selectCityDisctrictBottomSheetVM.selectedDistrictLocal.observe(viewLifecycleOwner, EventObserver {
            viewModel.setDistrictJsonData(it)
        })

        // Earlier choices are restored from the activity-scoped availability state, which survives
        // this fragment being recreated.
        viewModel.setLastSelectedData(productAvailabilityVM.getProductAvailablityData())

        // The city list is rebuilt, and the current address's city is preselected so that the
        // district sheet later loads that city's districts.
        mCommManager.cachedLocationDataResponse?.let { response ->
            val userAddress = viewModel.userAddress.value!!
            userAddress.getCityArea()?.let { cityArea ->
                viewModel.getAreaList(response)
                val cityList = viewModel.getCityList(response)
                selectCityDisctrictBottomSheetVM.let {
                    //Adding list
                    it.mCityList.clear()
                    it.mCityList.addAll(cityList)

                    //adding selected postion
                    val pos = selectCityDisctrictBottomSheetVM.mCityList?.indexOf(cityArea) ?: -1
                    // indexOf returns -1 when the city is not in the list, in which case the
                    // previous selected position is kept.
                    if (pos >= 0) {
                        selectCityDisctrictBottomSheetVM.selectedCityPos.set(pos)
                    }
                }
            }
        }


        var selectedAddressPosition = viewModel.getSelectedAddressPosition()
        // A negative value means no saved address was selected, so the adapter's highlight is left
        // as is.
        if (selectedAddressPosition >= 0) {
            addressBookAdapter.setLastSelectedItem(selectedAddressPosition)
        }

    }


    /**
     * Clears the saved-address highlight in the adapter, which exists only for logged-in users,
     * and the view model's selection.
     */
    private fun clearAddressSelection(myFragment: HomeDeliveryFragment) {
        if (myFragment.viewModel.isUserLoggedIn) {
            myFragment.addressBookAdapter.resetSelectedAddress()
        }
        myFragment.viewModel.resetAddressSelection()
    }

    override fun onDetach() {
        super.onDetach()
    }

}
