/*
 * Runs the checkout screen for adding a new delivery address or editing an existing one.
 * onCreateView creates the fragment-scoped form view model. onActivityCreated then gets two
 * activity-scoped view models: one shared with the address screens (mode, address being edited,
 * saved result) and one shared with the city/district bottom sheet. Tapping city or district fills
 * the shared lists from cached location data and opens the sheet, whose choice returns through
 * LiveData. Saving validates the form and calls the add or update API. Two ObservableBoolean flags
 * let each result handler act only on a request this fragment actually started.
 */
package com.garvatro.ui.fragments.editdeliveryaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.di.LoadingView
import app.checkout.util.Event
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictViewModel
import com.google.gson.Gson
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.shared.cart.ProductAvailabilityManager
import com.mivenix.mcommerce.MCommManager
import app.binding.errors.CityState
import app.binding.errors.MiscUtils
import logging.Logger
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.databinding2.AddressFormBinding
import databinding.CheckoutViewBinding
import analytics.tracking.AnalyticsTracker

class EditNAddDeliveryAddressFragment: CheckoutBaseFragment<AddressFormBinding, EditNAddDeliveryAddressViewModel>(), LoadingView {
    /**
     * Must be assigned before onCreateView, which first reads it; as a lateinit, an earlier read
     * throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Used here only to log API responses as JSON.
     */
    lateinit var gson: Gson

    /**
     * Scoped to the activity, so it carries the add/edit mode and the address to edit in, and the
     * saved address back out.
     */
    private lateinit var sharedViewModel: EditDeliveryAddressViewModel
    /**
     * Activity-scoped and shared with the city/district bottom sheet: city list, district list,
     * selected city position and the selection flags.
     */
    private lateinit var selectCityDistrictViewModel: SelectCityDistrictViewModel
    private lateinit var viewModel: EditNAddDeliveryAddressViewModel
    override fun getViewModel() = viewModel
    /**
     * Each flag is set just before its API call and cleared by the matching success or failure
     * handler. A result that arrives with the flag unset only clears the loading indicator.
     */
    private var isUpdatingAddress = ObservableBoolean()
    private var isAddingAddress = ObservableBoolean()

    /**
     * Lazy, so the singleton is fetched on first use.
     */
    private val mCommManager: MCommManager by lazy {
        MCommManager.getInstance()
    }

    /**
     * Runs on every emission of the shared address but acts only while isSetUserAddress is set.
     * Clearing it keeps a later re-emission from overwriting what the user typed.
     */
    private fun onUserAddressChanged(userAddress: UserAddress?) {
        if (sharedViewModel.isSetUserAddress.get()) {
            // get user data on UI changes.
            val mUserLivedata = userAddress!!.clone() as UserAddress
            viewModel.setUserData(mUserLivedata)
            sharedViewModel.isSetUserAddress.set(false)
            viewDataBinding!!.districtInput.isEnabled = true
            // Without cached location data the form keeps the address as given, and city and
            // district are not checked.
            val mResponse = mCommManager.getCachedLocationDataResponse()
            if (mResponse != null) {
                val mCityList = viewModel.addCityList(mResponse!!)
                viewModel.getArea(mResponse!!)
                selectCityDistrictViewModel.mCityList.clear()
                selectCityDistrictViewModel.mCityList.addAll(mCityList)
                // indexOf returns -1 when the saved city is missing from the list. In that case
                // the district input is disabled and both city and district are cleared, so the
                // user must choose again.
                val currentCityPos = selectCityDistrictViewModel.mCityList.indexOf(mUserLivedata.cityArea)
                if (currentCityPos >= 0) {
                    // Storing the position makes the district sheet list that city's districts. A
                    // saved district not found there is cleared.
                    selectCityDistrictViewModel.selectedCityPos.set(currentCityPos)
                    val districtList =
                        selectCityDistrictViewModel.getDistrictList(selectCityDistrictViewModel.selectedCityPos.get(),
                            selectCityDistrictViewModel.mCityList)
                    val currentDistrictPos = districtList.indexOf(mUserLivedata.district)
                    if (currentDistrictPos == -1) {
                        viewModel.userAddress.value!!.district = null
                    }
                } else {
                    viewDataBinding!!.districtInput.isEnabled = false
                    viewModel.userAddress.value!!.district = null
                    viewModel.userAddress.value!!.cityArea = null
                }
            }
        }
    }

    /**
     * Consumes the isCitySelected flag, so a value the LiveData keeps is not reapplied when the
     * observer reattaches. executePendingBindings pushes the new city to the views at once.
     */
    private fun onCitySelected(baseLocation: BaseLocation) {
        if (selectCityDistrictViewModel.isCitySelected.get()) {
            viewDataBinding!!.districtInput.isEnabled = true
            viewModel.setCityJsonData(baseLocation)
            selectCityDistrictViewModel.isCitySelected.set(false)
            viewDataBinding!!.executePendingBindings()
        }
    }

    /**
     * Same consume-once pattern as the city handler, applied to the district.
     */
    private fun onDistrictSelected(baseLocation: BaseLocation?) {
        if (selectCityDistrictViewModel.isDistrictSelected.get()) {
            viewModel.setDistrictJsonData(baseLocation)
            selectCityDistrictViewModel.isDistrictSelected.set(false)
        }
    }

    /**
     * Only with an add request pending: stores the response, posts the address to the shared
     * newAddress, marks that an address was added or edited, and goes back. Loading is cleared in
     * every case.
     */
    private fun onAddAddressSuccess(addAddressResponse: AddAddressResponse?) {
        if(isAddingAddress.get()) {
            Logger.e("Response is " + gson.toJson(addAddressResponse))
            isAddingAddress.set(false)
            viewModel.saveAddress(addAddressResponse)
            sharedViewModel.newAddress!!.postValue(viewModel.userAddress.value)
            sharedViewModel.isEditOrAddAddress.set(true)
            // Switch the checkout view animator to its second child
            val checkoutViewBinding = DataBindingUtil.inflate<CheckoutViewBinding>(LayoutInflater.from(context),
                R.layout.checkout_view, null, true)
            checkoutViewBinding?.viewAnimator?.displayedChild = 1
            // Pops this screen so the previous one can read the shared result.
            activity!!.onBackPressed()
        }
        checkoutVM.isLoading.set(false)
    }

    private fun onAddAddressFailure(event: Event<Throwable>?) {
        if(isAddingAddress.get()) {
            isAddingAddress.set(false)
            Logger.e("Api Calling Failed.")
        }
        checkoutVM.isLoading.set(false)
    }

    /**
     * The hint text is shown only while the field has focus.
     */
    private fun onHintFocusChanged(view: View, focused: Boolean) {
        if (focused) {
            viewDataBinding!!.hintField.hint = this.getString(R.string.focused_input_hint)
        } else {
            viewDataBinding!!.hintField.hint = ""
        }
    }

    /**
     * False emissions are ignored; the handler emits false itself by resetting the click flag
     * after opening the sheet. Focus is cleared before the sheet opens.
     */
    private fun onDistrictClick(aBoolean: Boolean) {
        if (aBoolean) {
            baseActivity!!.window.decorView.clearFocus()
            showDistrictBottomSheet()
            viewModel.setDistrictClick(false)
        }
    }

    /**
     * An invalid form sends nothing, but the keyboard is still hidden and the click flag reset.
     * The shared mode picks the add or update API, and that response object must be non-null here.
     */
    private fun onSaveAndReturnClick(aBoolean: Boolean) {
        if (aBoolean) {
            if (viewModel.isFormValid()) {
                viewModel.isDefaultDeliveryAddressChecked(viewDataBinding!!.saveAddressCheckBox.isChecked)
                if (sharedViewModel.isFromAddNewAddress.get()) {
                    // The flag is set before callApi so the result handler sees the request as
                    // pending.
                    isAddingAddress.set(true)
                    checkoutVM.isLoading.set(true)
                    viewModel.mSaveAddressResponse!!.callApi()
                } else {
                    isUpdatingAddress.set(true)
                    checkoutVM.isLoading.set(true)
                    viewModel.mUpdateAddressResponse!!.callApi()
                }
            }

            MiscUtils.hideKeyBoard(baseActivity!!, viewDataBinding!!.root)
            viewModel.handleSaveReturnBtnClick(false)
        }
    }

    /**
     * Same flow as the add handler, plus one step. If the edited address equals (by equals) the
     * home delivery address held by ProductAvailabilityManager, that availability data is reset.
     */
    private fun onUpdateAddressSuccess(addAddressResponse: AddAddressResponse?) {
        if(isUpdatingAddress.get()) {
            Logger.e("Response is " + gson.toJson(addAddressResponse))
            isUpdatingAddress.set(false)
            viewModel.updateAddress(addAddressResponse)
            sharedViewModel.newAddress!!.postValue(viewModel.userAddress.value)
            sharedViewModel.isEditOrAddAddress.set(true)
            /*Reset product availability when the edited address is the selected home delivery address.*/
            val productAvailabilityData = ProductAvailabilityManager.getInstance()?.productAvailabilityData
            if (productAvailabilityData?.hdSelectedAddress != null &&
                viewModel.userAddress.value == productAvailabilityData.hdSelectedAddress) {
                ProductAvailabilityManager.getInstance()?.resetProductAvailabilityData()
            }
            activity!!.onBackPressed()
        }
        checkoutVM.isLoading.set(false)
    }

    private fun onUpdateAddressFailure(event: Event<Throwable>?) {
        if(isUpdatingAddress.get()) {
            isUpdatingAddress.set(false)
            Logger.e("Api Calling Failed.")
        }
        checkoutVM.isLoading.set(false)
    }

    private fun onCityClick(aBoolean: Boolean) {
        if (aBoolean) {
            baseActivity!!.window.decorView.clearFocus()
            showCityBottomSheet()
            viewModel.setCityClick(false)
        }
    }

    /**
     * Does nothing without cached location data. Otherwise it refills the shared city list and
     * sets the sheet to city mode in both the view model and CityState.
     */
    private fun showCityBottomSheet() {
        val mResponse = mCommManager.getCachedLocationDataResponse()
        if (mResponse != null) {
            val mCityList = viewModel.addCityList(mResponse!!)
            viewModel.getArea(mResponse!!)
            selectCityDistrictViewModel.isCity.set(true)
            selectCityDistrictViewModel.mCityList.clear()
            selectCityDistrictViewModel.mCityList.addAll(mCityList)
            CityState.setCity(true)
            val navController = findNavController()
            val currentFragmentId = navController.currentDestination
            if (currentFragmentId != null) {
                // Navigates only from this screen's destination, so a repeated tap while the sheet
                // is showing does not navigate again.
                if (currentFragmentId.id == R.id.edit_delivery_address_destination) {
                    navController.navigate(R.id.select_city_district_bottom_sheet)
                    // Counted only when the sheet is actually opened.
                    AnalyticsTracker.trackCityCount(mCityList.size, "local_tracking_checkout")
                }
            }
        }
    }

    /**
     * Builds the district list from the selected city position, using the city list that city
     * selection or address loading left in the shared view model.
     */
    private fun showDistrictBottomSheet() {
        val districtList = selectCityDistrictViewModel.getDistrictList(selectCityDistrictViewModel.selectedCityPos.get(),
            selectCityDistrictViewModel.mCityList)
        selectCityDistrictViewModel.isCity.set(false)
        selectCityDistrictViewModel.mDistrictList.clear()
        selectCityDistrictViewModel.mDistrictList.addAll(districtList)
        CityState.setCity(false)
        val navController = findNavController()
        val currentFragmentId = navController.currentDestination
        if (currentFragmentId != null) {
            if (currentFragmentId.id == R.id.edit_delivery_address_destination) {
                navController.navigate(R.id.select_city_district_bottom_sheet)
            }
        }

    }

    /**
     * The base class binds the view model to this binding variable.
     */
    override val bindingVariable: Int
        get() = BR.viewModel

    /**
     * Layout the base class inflates for this screen.
     */
    override val layoutId: Int
        get() = R.layout.fragment_edit_n_add_delivery_address

    /**
     * Runs after onCreateView, so viewModel is already set. Only edit mode observes the address to
     * load. Add-result observers are registered here; update-result observers in onViewCreated.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        selectCityDistrictViewModel =
            ViewModelProvider(requireActivity(), viewModelProviderFactory).get(SelectCityDistrictViewModel::class.java)
        sharedViewModel =
            ViewModelProvider(requireActivity(), viewModelProviderFactory).get(EditDeliveryAddressViewModel::class.java)

        // Throws if the drawable is not found.
        checkoutVM.setToolbarLeftIcon(ContextCompat.getDrawable(activity!!, R.drawable.toolbar_left_icon)!!)
        // Add mode and edit mode differ only in titles and in whether an existing address is
        // loaded.
        if (sharedViewModel.isFromAddNewAddress.get()) {
            checkoutVM.setToolbarTitle(resources.getString(R.string.add_address_ckout))
            viewDataBinding!!.submitButton.text = getString(R.string.add_address_button_text)
        } else {
            checkoutVM.setToolbarTitle(resources.getString(R.string.edit_address))
            viewDataBinding!!.submitButton.text = getString(R.string.edit_address_button_text)
            sharedViewModel.mUserAddress.observe(this.viewLifecycleOwner) { userAddress: UserAddress? ->
                onUserAddressChanged(
                    userAddress)
            }
        }
        selectCityDistrictViewModel.mSelectedCity.observe(this.viewLifecycleOwner) { baseLocation: BaseLocation ->
            onCitySelected(
                baseLocation)
        }
        selectCityDistrictViewModel.mSelectedDistrict.observe(this.viewLifecycleOwner) { baseLocation: BaseLocation? ->
            onDistrictSelected(
                baseLocation)
        }

        // The safe calls mean that if the save response object is null, no success observer is
        // registered.
        viewModel.mSaveAddressResponse?.isSuccessful()?.observe(viewLifecycleOwner) { addAddressResponse: AddAddressResponse? ->
            onAddAddressSuccess(addAddressResponse)
        }

        viewModel.mSaveAddressFailed.observe(viewLifecycleOwner) { event: Event<Throwable>? ->
            onAddAddressFailure(event)
        }
    }

    /**
     * Creates the fragment-scoped form view model that both later lifecycle methods use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(EditNAddDeliveryAddressViewModel::class.java)

        checkoutVM.setToolbarPriceViewVisibility(false)
        checkoutVM.setToolbarRightIconVisibility(false)

        // Swaps the hint on focus changes.
        viewDataBinding!!.hintField.onFocusChangeListener =
            View.OnFocusChangeListener { view: View, focused: Boolean -> onHintFocusChanged(view, focused) }
        return viewDataBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Emits true on a save click; the handler sets it back to false.
        viewModel.navigateSaveNReturn.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            onSaveAndReturnClick(aBoolean)
        }

        // Update results are observed with the view lifecycle, like the add results.
        viewModel.mUpdateAddressResponse?.isSuccessful()?.observe(viewLifecycleOwner) { addAddressResponse: AddAddressResponse? ->
            onUpdateAddressSuccess(addAddressResponse)
        }
        viewModel.mUpdateAddressFailed.observe(viewLifecycleOwner) { event: Event<Throwable>? ->
            onUpdateAddressFailure(event)
        }

        /*This variable is used to open bottom sheet*/
        viewModel.clickOnEditCityToOpenBottomSheet.observe(viewLifecycleOwner) { aBoolean: Boolean ->
            onCityClick(
                aBoolean)
        }
        // Same click-flag pattern as the city field, for the district field.
        viewModel.clickOnEditDistrictToOpenBottomSheet.observe(this.viewLifecycleOwner) { aBoolean: Boolean ->
            onDistrictClick(
                aBoolean)
        }
    }

    override fun onDetach() {
        super.onDetach()
    }
}
