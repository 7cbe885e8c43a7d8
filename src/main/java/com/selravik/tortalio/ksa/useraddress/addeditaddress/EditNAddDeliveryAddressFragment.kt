/*
 * Shows a Compose form for adding a new delivery address or editing an existing one, and sends
 * save, update or delete requests through its view model. The shared view model's
 * isFromAddNewAddress flag picks the mode: add mode calls setInitialViewData with no address
 * loaded and shows a save button, while edit mode fills the form from the address posted by the
 * shared view model, shows a remove button and puts a save action in the toolbar. City and
 * district are picked in a bottom sheet whose activity-scoped view model returns the choice
 * through observed events. Each request sets its own flag before calling the API, and each result
 * observer acts only while that flag is set, then clears it and turns loading off.
 */
package com.selravik.tortalio.ksa.useraddress.addeditaddress

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.garvatro.utils.FormErrors
import com.google.gson.Gson
import com.selravik.checkout.LocationDataResponse
import com.selravik.checkout.UserAddress
import com.selravik.tortalio.ksa.useraddress.activity.UserAddressViewModel
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictViewModel
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictBottomSheetState
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetCustomClickableInputField
import com.selravik.tortalio.ksa.view.skapa.GetHeaderDivider
import com.selravik.tortalio.ksa.view.skapa.GetInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.base.BaseFragment
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.UserAddressManager

import app.databinding.PlainBaseBinding
import app.checkout.util.EventObserver
import app.di.LoadingView
import logging.Logger
import app.binding.errors.isFragmentDisplayOnScreen

import javax.inject.Inject

import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.Checkbox
import net.selravik.skapa.ui.components.CheckboxVariant

/**
 * Fragment hosting the add/edit address form; as a LoadingView it clears the activity's loading
 * state through hideLoading.
 */
class EditNAddDeliveryAddressFragment : BaseFragment<PlainBaseBinding, EditDeliveryAddressVM>(), LoadingView {

    // Mark which request this screen started, so only its result is handled
    private val isUpdateRequested = ObservableBoolean()
    private val isSaveRequested = ObservableBoolean()
    private val isDeleteRequested = ObservableBoolean()

    /**
     * Factory used for this fragment's own view model and for the two activity-scoped view models
     * fetched in onViewCreated.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView, so getViewModel must not be called before that or the lateinit
     * access throws.
     */
    private lateinit var viewModel: EditDeliveryAddressVM
    override fun getViewModel() = viewModel
    /**
     * Lazily taken singleton whose cachedLocationDataResponse supplies the city and district data
     * for the sheets.
     */
    private val mCommManager: MCommManager by lazy { MCommManager.getInstance() }

    @Inject
    lateinit var gson: Gson
    /**
     * Scoped to the host activity, which owns the toolbar and the isLoading flag this screen
     * drives.
     */
    private val activityViewModel: UserAddressViewModel by activityViewModels()
    /**
     * Assigned in onViewCreated; the composable and onResume read it, so they rely on that having
     * run first.
     */
    lateinit var mSharedViewModel: SharedAddressViewModel
    /**
     * Taken from the activity so the bottom sheet destination sees the same city list, selected
     * position and selection events.
     */
    lateinit var mSelectCityDistrictBottomSheetNewVM: CityDistrictViewModel

    override val bindingVariable: Int
        get() = BR.viewModel

    override val layoutId: Int
        get() = R.layout.fragment_edit_delivery_address_new

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's returned view is not used; the screen is the ComposeView built below.
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the form state lives and dies with it.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(EditDeliveryAddressVM::class.java)
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the view tree's lifecycle is destroyed, not merely
            // when the view is detached.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                SetSkapaTheme {
                    // Reads from viewModel are snapshot state, so edits made by observers (city,
                    // district, loaded address) recompose the form.
                    AddEditAddressView(userAddress = viewModel.userAddress, formErrors = viewModel.formErrors)
                }
            }
        }
    }

    /**
     * Builds the scrolling field column plus a fixed bottom area with the default checkbox and the
     * main button.
     */
    @Composable
    private fun AddEditAddressView(userAddress: MutableState<UserAddress>, formErrors: List<FormErrors>) {
        // Runs on every composition, before any field reads its error message.
        viewModel.removeErrorFromForm()
        val scrollState = rememberScrollState()

        Column {

            // Gets the current scroll offset so the header divider can react to scrolling.
            GetHeaderDivider(scrollState.value)

            // weight(1f) gives the fields the height left over, keeping the checkbox and button
            // pinned at the bottom while only this column scrolls.
            Column(
                Modifier
                    .weight(1f)
                    .padding(
                        start = Spacing.space150,
                        top = Spacing.space200,
                        end = Spacing.space150,
                        bottom = space0
                    )
                    .verticalScroll(scrollState)
            ) {

                // A blank city shows the choose_option placeholder; e.g. "" is shown as that text,
                // but the placeholder is never written back to the view model.
                var cityFieldText = (viewModel.city.value as String)
                if (cityFieldText.isBlank()) {
                    cityFieldText = stringResource(id = R.string.choose_option)
                }
                var districtFieldText = (viewModel.district.value as String)
                if (districtFieldText.isBlank()) {
                    districtFieldText = stringResource(id = R.string.choose_option)
                }
                // The error lambda uses getFieldErrorMessage, which yields "" when the field has
                // no matching error.
                GetCustomClickableInputField(
                    fieldValue = cityFieldText,
                    fieldLabel = stringResource(id = R.string.city),
                    paddingTop = space0,
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingBottom = Spacing.space100,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_CITY") }
                ) {
                    // Only raises a flag; the observer in onViewCreated opens the city sheet and
                    // lowers it again.
                    viewModel.setCityClick(true)
                }
                GetCustomClickableInputField(
                    fieldValue = districtFieldText,
                    fieldLabel = stringResource(id = R.string.district),
                    paddingTop = space0,
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingBottom = Spacing.space100,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_DISTRICT") }
                ) {
                    // District taps are ignored until a city is set, because the district list is
                    // derived from the selected city position.
                    if ((viewModel.city.value as String).isNotBlank())
                        viewModel.setDistrictClick(true)
                }
                GetInputFieldComponent(
                    fieldLabel = stringResource(id = R.string.street_building),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space100,
                    fieldValue = viewModel.street,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_STREET") }
                )
                // Edits longer than 50 characters are dropped: typing a 51st character leaves the
                // stored name unchanged.
                GetInputFieldComponent(
                    fieldLabel = stringResource(R.string.first_name),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space100,
                    fieldValue = viewModel.firstName,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_FIRST_NAME") },
                    onChange = { newValue ->
                        if (newValue.length <= 50) {
                            viewModel.firstName.value = (newValue)
                        }
                    }
                )
                GetInputFieldComponent(
                    fieldLabel = stringResource(R.string.last_name),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space100,
                    fieldValue = viewModel.lastName,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_LAST_NAME") },
                    onChange = { newValue ->
                        if (newValue.length <= 50) {
                            viewModel.lastName.value = (newValue)
                        }
                    }
                )
                // Same rule with a 10-character cap, so an 11th digit is rejected and the number
                // keeps its previous value.
                GetInputFieldComponent(
                    fieldLabel = stringResource(R.string.mobile_number),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space100,
                    fieldValue = viewModel.primaryPhoneNumber,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_MOBILE_NO") },
                    onChange = { newValue ->
                        if (newValue.length <= 10) {
                            viewModel.primaryPhoneNumber.value = (newValue)
                        }
                    }
                )
                // Email has no length cap here; its checks come only from formErrors.
                GetInputFieldComponent(
                    fieldLabel = stringResource(R.string.email),
                    paddingStart = space0,
                    paddingEnd = space0,
                    paddingTop = space0,
                    paddingBottom = Spacing.space100,
                    fieldValue = viewModel.email,
                    fieldValidationErrorMessage = { getFieldErrorMessage("FIELD_EMAIL") },
                    onChange = { newValue ->
                        viewModel.email.value = (newValue)
                    }
                )
            }

            Column {

                Checkbox(
                    label = stringResource(R.string.profile_make_default_address),
                    checked = viewModel.isDefaultAddress.value as Boolean,
                    modifier = Modifier.padding(
                        start = Spacing.space150,
                        top = Spacing.space50,
                        end = Spacing.space150,
                        bottom = Spacing.space50
                    ),
                    variant = CheckboxVariant.Emphasised,
                    onCheckedChange = { viewModel.isDefaultAddress.value = it }
                )

                // Label and action both follow isFromAddNewAddress: add mode saves, edit mode asks
                // to remove; saving in edit mode goes through the toolbar action set in onResume.
                GetButtonComponent(
                    buttonLabel = if (mSharedViewModel.isFromAddNewAddress.get()) stringResource(R.string.save_address_ckout) else stringResource(
                        R.string.remove_address
                    ),
                    paddingStart = Spacing.space150,
                    paddingEnd = Spacing.space150,
                    paddingTop = space0,
                    paddingBottom = Spacing.space200
                ) {
                    if (mSharedViewModel.isFromAddNewAddress.get()) saveOrUpdateAddress() else showDeleteAddressDialog()
                }
            }
        }

    }

    /**
     * Maps a field key to the first matching message; for the street, a missing value wins over an
     * invalid one, which wins over the length error, and an unknown key or no error returns "".
     */
    private fun getFieldErrorMessage(fields: String): String {
        when (fields) {
            "FIELD_FIRST_NAME" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_FIRST_NAME)
                ) {
                    return getString(R.string.enter_first_name)
                }
            }
            "FIELD_LAST_NAME" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_LAST_NAME)
                ) {
                    return getString(R.string.enter_last_name)
                }
            }
            "FIELD_CITY" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_CITY)) {
                    return getString(R.string.select_delivery_city)
                }
            }
            "FIELD_DISTRICT" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_DISTRICT)) {
                    return getString(R.string.select_delivery_district)
                }
            }
            "FIELD_STREET" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_STREET_BUILDING)) {
                    return getString(R.string.enter_street_building)
                } else if (viewModel.formErrors.contains(FormErrors.INVALID_STREET_BUILDING)) {
                    return getString(R.string.billing_address_address_error)
                } else if (viewModel.formErrors.contains(FormErrors.STREET_BUILDING_MAX_LENGTH)) {
                    return getString(R.string.street_max_limit)
                }
            }
            "FIELD_MOBILE_NO" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_MOBILE_NUMBER)) {
                    return getString(R.string.enter_mobile_number)
                } else if (viewModel.formErrors.contains(FormErrors.INVALID_MOBILE_NUMBER)) {
                    return getString(R.string.invalid_mobile_number)
                }
            }
            "FIELD_EMAIL" -> {
                if (viewModel.formErrors.contains(FormErrors.MISSING_EMAIL)
                ) {
                    return getString(R.string.enter_email_address)
                } else if (viewModel.formErrors.contains(FormErrors.INVALID_EMAIL)) {
                    return getString(R.string.invalid_email_address)
                }
            }
        }
        return ""
    }

    /**
     * Re-applied on every resume in edit mode only, since onStop clears the action; add mode sets
     * its title once in onViewCreated.
     */
    override fun onResume() {
        super.onResume()
        if (!mSharedViewModel.isFromAddNewAddress.get()) {
            activityViewModel.setToolbarTitle(this@EditNAddDeliveryAddressFragment.resources.getString(R.string.edit_address))
            activityViewModel.setToolbarActionButtonTitle(
                this@EditNAddDeliveryAddressFragment.resources.getString(R.string.save_info)
            ) {
                saveOrUpdateAddress()
            }
        }
    }

    override fun onStop() {
        super.onStop()
        // Clears the toolbar action so it does not outlive this screen; onResume puts it back.
        activityViewModel.setToolbarActionButtonTitle(null) {}
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Both view models are fetched first, because the observers below and the composable use
        // them.
        mSelectCityDistrictBottomSheetNewVM = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            CityDistrictViewModel::class.java
        )
        mSharedViewModel = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            SharedAddressViewModel::class.java
        )
        // The !! throws if the drawable cannot be loaded.
        val drawable = ContextCompat.getDrawable(requireActivity(), R.drawable.ic_back_profile)!!
        activityViewModel.setToolbarLeftIconVisibility(true)
        activityViewModel.setToolbarLeftIcon(drawable)

        if (mSharedViewModel.isFromAddNewAddress.get()) {
            activityViewModel.setToolbarTitle(this@EditNAddDeliveryAddressFragment.resources.getString(R.string.add_new_address))
            viewModel.setInitialViewData()
        } else {

            // Edit mode: the form is filled from the address posted by the shared view model,
            // working on a clone rather than the posted object.
            mSharedViewModel.mUserAddress.observe(
                viewLifecycleOwner,
                EventObserver {
                    val tempAddress = it.clone() as UserAddress

                    // With no cached location data the address is used as posted, without city or
                    // district checks.
                    val locationDataResponse = mCommManager.cachedLocationDataResponse
                    locationDataResponse?.let { response ->
                        val mCityList = viewModel.addCityList(response)
                        viewModel.getArea(response)
                        mSelectCityDistrictBottomSheetNewVM.mCityList.clear()
                        mSelectCityDistrictBottomSheetNewVM.mCityList.addAll(mCityList)

                        // indexOf returns -1 when the saved city is not in the current list; then
                        // both city and district are cleared.
                        val cityIndexNumber =
                            mSelectCityDistrictBottomSheetNewVM.mCityList.indexOf(tempAddress.cityArea)
                        if (cityIndexNumber >= 0) {
                            // Storing the position lets a later district sheet list the districts
                            // of this address's city.
                            mSelectCityDistrictBottomSheetNewVM.selectedCityPos.set(cityIndexNumber)
                            val districtList = mSelectCityDistrictBottomSheetNewVM.getDistrictList(
                                mSelectCityDistrictBottomSheetNewVM.selectedCityPos.get(),
                                mSelectCityDistrictBottomSheetNewVM.mCityList
                            )
                            val districtIndexNumber =
                                districtList.indexOf(tempAddress.district)
                            // A district not found in that city's list is cleared while the city
                            // is kept.
                            if (districtIndexNumber == -1) tempAddress.district = null
                        } else {
                            tempAddress.apply {
                                district = null
                                cityArea = null
                            }
                        }
                    }
                    // The checked address is set first, then setInitialViewData runs, keeping that
                    // order.
                    viewModel.setUserData(tempAddress)
                    viewModel.setInitialViewData()
                }
            )
        }

        // City and district picked in the bottom sheet come back here as events and are passed
        // into the form.
        mSelectCityDistrictBottomSheetNewVM.selectedCity.observe(
            viewLifecycleOwner,
            EventObserver {
                viewModel.setCityJsonData(it)
            }
        )
        mSelectCityDistrictBottomSheetNewVM.selectedDistrict.observe(
            viewLifecycleOwner,
            EventObserver {
                viewModel.setDistrictJsonData(it)
            }
        )

        // Safe calls mean no observer is registered if the save response holder is null; loading
        // is cleared on every emission, but only a save this screen requested is handled.
        viewModel.mSaveAddressResponse?.isSuccessful()?.observe(
            viewLifecycleOwner,
            Observer {
                if (isSaveRequested.get()) {
                    isSaveRequested.set(false)

                    // The response is passed to saveAddress before the screen is left.
                    viewModel.saveAddress(it)
                    requireActivity().onBackPressed()
                }
                activityViewModel.isLoading.set(false)
            }
        )

        viewModel.mSaveAddressFailed.observe(
            viewLifecycleOwner,
            Observer {
                if (isSaveRequested.get()) {
                    isSaveRequested.set(false)

                    Logger.e("Api Calling Failed.")
                }
                activityViewModel.isLoading.set(false)
            }
        )

        // Same guard for updates; success stores the update and goes back.
        viewModel.mUpdateAddressResponse?.isSuccessful()?.observe(
            viewLifecycleOwner,
            Observer {
                if (isUpdateRequested.get()) {
                    isUpdateRequested.set(false)
                    viewModel.updateAddress()
                    requireActivity().onBackPressed()
                    //to reset product status
                    with(ProductAvailabilityManager.getInstance().productAvailabilityData) {
                        // If the edited address equals the one selected for home delivery, product
                        // availability data is reset so it is recomputed.
                        if (this?.hdSelectedAddress != null && (viewModel.userAddress.value == this.hdSelectedAddress)) {
                            ProductAvailabilityManager.getInstance().resetProductAvailabilityData()
                        }
                    }
                }
                activityViewModel.isLoading.set(false)
            }
        )

        viewModel.mUpdateAddressFailed.observe(
            viewLifecycleOwner,
            Observer {
                if (isUpdateRequested.get()) {
                    isUpdateRequested.set(false)
                    Logger.e("Api Calling Failed.")
                }
                activityViewModel.isLoading.set(false)
            }
        )

        // The !! throws if the delete success holder is null when the view is created.
        viewModel.deleteAddressSuccess!!.observe(
            viewLifecycleOwner,
            EventObserver {
                if (isDeleteRequested.get()) {
                    isDeleteRequested.set(false)

                    // Removes the address locally by its id, which is cast to String and must be
                    // non-null.
                    UserAddressManager.getInstance().removeAddress(viewModel.addressId.get() as String)
                    requireActivity().onBackPressed()
                    //to reset product status
                    with(ProductAvailabilityManager.getInstance().productAvailabilityData) {
                        // Here the match is by addressId rather than by comparing whole addresses.
                        if (this?.hdSelectedAddress != null && viewModel.addressId.get() == this.hdSelectedAddress!!.addressId) {
                            ProductAvailabilityManager.getInstance().resetProductAvailabilityData()
                        }
                    }
                }
                activityViewModel.isLoading.set(false)
            }
        )

        // Unlike failed saves and updates, which keep the user on the form, a failed delete also
        // leaves the screen.
        viewModel.mDeleteAddressFailed!!.observe(
            viewLifecycleOwner,
            EventObserver {
                if (isDeleteRequested.get()) {
                    isDeleteRequested.set(false)

                    Logger.e("Api Calling Failed.")
                    requireActivity().onBackPressed()
                }
                activityViewModel.isLoading.set(false)
            }
        )

        // -------- For Bottom sheet handling ---------------- //
        viewModel.clickOnEditCityToOpenBottomSheet.observe(
            viewLifecycleOwner,
            Observer {
                // Focus is cleared before the sheet opens, and the flag is reset afterwards so the
                // sheet is not reopened by the same value.
                if (it) {
                    baseActivity!!.window.decorView.clearFocus()
                    showCityBottomSheet()
                    viewModel.setCityClick(false)
                }
            }
        )

        viewModel.clickOnEditDistrictToOpenBottomSheet.observe(
            viewLifecycleOwner,
            Observer {
                if (it) {
                    baseActivity!!.window.decorView.clearFocus()
                    showDistrictBottomSheet()
                    viewModel.setDistrictClick(false)
                }
            }
        )
    }

    /**
     * Does nothing when no location data is cached or the fragment is not on screen; otherwise
     * rebuilds the city list and marks the sheet as a city picker in both the view model and
     * CityDistrictBottomSheetState.
     */
    private fun showCityBottomSheet() {
        val locationDataResponse: LocationDataResponse? = mCommManager.cachedLocationDataResponse
        locationDataResponse?.let {
            if (isFragmentDisplayOnScreen()) {
                mSelectCityDistrictBottomSheetNewVM.isCity.set(true)
                val mCityList = viewModel.addCityList(locationDataResponse)

                viewModel.getArea(locationDataResponse)
                mSelectCityDistrictBottomSheetNewVM.mCityList.clear()
                mSelectCityDistrictBottomSheetNewVM.mCityList.addAll(mCityList)
                CityDistrictBottomSheetState.isCity = true
                findNavController().navigate(R.id.action_editNAddDeliveryAddressFragmenat_to_modalBottomSheet)
            }
        }
    }

    /**
     * Relies on selectedCityPos and mCityList already being filled, by the city sheet or by the
     * edit-mode load in onViewCreated.
     */
    private fun showDistrictBottomSheet() {
        if (isFragmentDisplayOnScreen()) {
            val districtList = mSelectCityDistrictBottomSheetNewVM.getDistrictList(
                mSelectCityDistrictBottomSheetNewVM.selectedCityPos.get(),
                mSelectCityDistrictBottomSheetNewVM.mCityList
            )
            mSelectCityDistrictBottomSheetNewVM.isCity.set(false)
            mSelectCityDistrictBottomSheetNewVM.mDistrictList.clear()
            mSelectCityDistrictBottomSheetNewVM.mDistrictList.addAll(districtList)
            CityDistrictBottomSheetState.isCity = false
            findNavController().navigate(R.id.action_editNAddDeliveryAddressFragmenat_to_modalBottomSheet)
        }
    }

    /**
     * Only the positive button starts the delete: it sets the delete flag and loading before
     * calling the API, so the result observers accept it.
     */
    private fun showDeleteAddressDialog() {
        BaseDialogFragment.Builder(baseActivity!!)
            .setMessage(getString(R.string.wish_to_delete_address))
            .setPositiveButtonText(getString(R.string.yes_delete_address))
            .setNegativeButtonText(getString(R.string.dont_delete))
            .setPositiveButtonCallback { _, _ ->
                isDeleteRequested.set(true)
                activityViewModel.isLoading.set(true)
                viewModel.mDeleteAddressResponse!!.callApi()
            }
            .build()
            .show()
    }

    /**
     * Copies the raw field values into userAddress first; only when isFormValid returns true
     * (false or null stop here) are they rewritten trimmed, e.g. " Sara " becomes "Sara".
     */
    private fun saveOrUpdateAddress() {
        (viewModel.userAddress.value as UserAddress).address1 =
            viewModel.street.value as String
        (viewModel.userAddress.value as UserAddress).firstName =
            viewModel.firstName.value as String
        (viewModel.userAddress.value as UserAddress).lastName =
            viewModel.lastName.value as String
        (viewModel.userAddress.value as UserAddress).primaryPhoneNumber =
            viewModel.primaryPhoneNumber.value as String
        (viewModel.userAddress.value as UserAddress).email = viewModel.email.value as String
        (viewModel.userAddress.value as UserAddress).isDefaultAddress =
            viewModel.isDefaultAddress.value as Boolean

        if (viewModel.isFormValid() == true) {
            (viewModel.userAddress.value as UserAddress).address1 = (viewModel.street.value as String).trim()
            (viewModel.userAddress.value as UserAddress).firstName = (viewModel.firstName.value as String).trim()
            (viewModel.userAddress.value as UserAddress).lastName = (viewModel.lastName.value as String).trim()
            (viewModel.userAddress.value as UserAddress).primaryPhoneNumber = (viewModel.primaryPhoneNumber.value as String).trim()
            (viewModel.userAddress.value as UserAddress).email = (viewModel.email.value as String).trim()
            // The request uses apiUserAddress, so it gets the trimmed address.
            viewModel.apiUserAddress.value = viewModel.userAddress.value

            // Mode picks the request: add mode saves, edit mode updates, each setting its own flag
            // before the call.
            if (mSharedViewModel.isFromAddNewAddress.get()) {
                isSaveRequested.set(true)
                activityViewModel.isLoading.set(true)
                viewModel.mSaveAddressResponse!!.callApi()
            } else {
                isUpdateRequested.set(true)
                activityViewModel.isLoading.set(true)
                viewModel.mUpdateAddressResponse!!.callApi()
            }
        }
    }

    /**
     * Turns off the activity-level loading indicator.
     */
    override fun hideLoading() = activityViewModel.setIsLoading(false)

    companion object
}
