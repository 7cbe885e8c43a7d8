/*
 * Checkout screen where the user enters a home-delivery address, picks a city and district, sees
 * the delivery price, and saves the address. The form's view model exposes click flags and
 * one-shot events, which are observed in onCreateView. City and district picks come back through
 * an activity-scoped selection view model, observed in onViewCreated. An activity-scoped shared
 * view model carries the saved address list and the first address to and from the edit-location
 * screen. Three fields coordinate the callbacks: isSavingAddress gates save responses,
 * skipPriceUpdate blocks applying prices between a city pick and the next district pick, and
 * isFirstLoad suppresses the reset on the first city pick.
 */
package com.garvatro.ui.fragments.deliveryaddress

import android.app.AlertDialog
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.databinding.DataBindingUtil
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.analytics.Analytics
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.garvatro.ui.activities.checkout.CheckoutActivity
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.google.gson.Gson
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.checkout.phase2.model.HDAndAssemblyResponse
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.data.remote.NotOkException
import com.tortalio.api.managers.CheckoutManager
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import com.mivenix.mcommerce.MCommManager
import com.mivenix.mcommerce.UserAddressManager
import app.databinding2.AddDeliveryAddressFragmentBinding
import app.databinding2.ItemSummaryBinding
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event
import app.checkout.util.EventObserver
import javax.inject.Inject
import app.di.LoadingView
import logging.Logger
import analytics.tracking.AnalyticsTracker
import app.binding.errors.CityState
import app.binding.errors.MiscUtils

/**
 * As a LoadingView it exposes the form view model through getViewModel. That returns the lateinit
 * viewModel field, which is only assigned in onCreateView, so it must not be called earlier.
 */
class AddDeliveryAddressFragment : CheckoutBaseFragment<AddDeliveryAddressFragmentBinding, DeliveryAddressViewModel>(), LoadingView {

    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment. The selection and shared view models below are scoped to the
     * activity, so they survive navigating to the city/district sheet and the edit-location screen
     * and carry the results back here.
     */
    private lateinit var viewModel: DeliveryAddressViewModel
    override fun getViewModel() = viewModel

    @Inject
    lateinit var gson: Gson
    /**
     * Holds the city and district lists, the selected positions, and the
     * isCity/isCitySelected/isDistrictSelected flags that the observers in onViewCreated check
     * before acting.
     */
    private lateinit var mSelectCityDistrictBottomSheetVM: SelectCityDistrictViewModel
    lateinit var mSharedVM: EditDeliveryAddressViewModel
    private val mCommManager: MCommManager by lazy { MCommManager.getInstance() }
    /**
     * Set true only in onNavigateNext, right before the save request. onAddressSaved and
     * onSaveAddressFailed act only while it is true and then clear it, so a save result delivered
     * to a fresh observer without a pending save is ignored.
     */
    private var isSavingAddress = ObservableBoolean()
    /**
     * While true, the first city selection skips resetting the fee message and total. It is
     * cleared by that first city pick or by the delayed check at the end of onViewCreated.
     */
    private var isFirstLoad = true
    /**
     * Set true when a city is picked and false once a district is picked. While true, price
     * results and dialog confirmations do not apply the new price to the checkout totals.
     */
    private var skipPriceUpdate = false

    private fun showChangePickupDialog() {
        // Only the positive button has a callback, which hands control to the checkout view
        // model's back handling.
        BaseDialogFragment.Builder(checkoutBaseActivity!!)
            .setMessage(getString(R.string.wish_to_change_pick_up))
            .setPositiveButtonText(getString(R.string.change_to_pickup))
            .setNegativeButtonText(getString(R.string.no_stay_here))
            .setPositiveButtonCallback { dialog: DialogInterface, which: Int ->
                checkoutVM!!.handleBackPress()
            }.build().show()
    }

    /**
     * Does nothing when no location data is cached; nothing is fetched here. It fills the
     * activity-scoped city list and marks city mode both on the view model and in CityState before
     * opening the shared city/district destination.
     */
    private fun showCityList() {
        val locationDataResponse = mCommManager.cachedLocationDataResponse
        if (locationDataResponse != null) {
            val citiesList = viewModel.addCityList(locationDataResponse)
            viewModel.getAreaList(locationDataResponse)
            mSelectCityDistrictBottomSheetVM.isCity.set(true)
            mSelectCityDistrictBottomSheetVM.mCityList.clear()
            mSelectCityDistrictBottomSheetVM.mCityList.addAll(citiesList)
            CityState.setCity(true)
            val dest = NavHostFragment.findNavController(this).currentDestination
            // Navigates only while this fragment is the current destination, so a repeated click
            // after the sheet is already open does not try the action from the wrong destination.
            if (dest != null && dest.id == R.id.delivery_address_fragment) {
                NavHostFragment.findNavController(this).navigate(R.id.action_select_city_district_fragment)
                // The city count is tracked only when navigation actually happens.
                AnalyticsTracker.trackCityCount(citiesList.size, "local_tracking_checkout")
            }
        }
    }

    private fun showDistrictList() {
        // Districts are taken from the city at selectedCityPos in mCityList. That position must
        // already match a city, whether from an earlier pick or from the home-delivery
        // preselection in onViewCreated.
        val districtList = mSelectCityDistrictBottomSheetVM.getDistrictList(mSelectCityDistrictBottomSheetVM.selectedCityPos.get(), mSelectCityDistrictBottomSheetVM.mCityList)
        mSelectCityDistrictBottomSheetVM.isCity.set(false)
        mSelectCityDistrictBottomSheetVM.mDistrictList.clear()
        mSelectCityDistrictBottomSheetVM.mDistrictList.addAll(districtList)
        CityState.setCity(false)
        val dest = NavHostFragment.findNavController(this).currentDestination
        if (dest != null && dest.id == R.id.delivery_address_fragment) {
            NavHostFragment.findNavController(this).navigate(R.id.action_select_city_district_fragment)
        }
    }

    /**
     * The non-null assertion on the list throws if getRelevantAddress returns null. The shared
     * list is always replaced, but navigation to edit-location happens only when there is at least
     * one address; with none, the user stays on this form.
     */
    private fun showRelevantAddresses() {
        val lst = viewModel.getRelevantAddress()
        mSharedVM.mUserAddressList.clear()
        mSharedVM.mUserAddressList.addAll(lst!!)
        if (lst.isNotEmpty()) {
            val dest = NavHostFragment.findNavController(this).currentDestination
            if (dest != null && dest.id == R.id.delivery_address_fragment) {
                NavHostFragment.findNavController(this).navigate(R.id.action_edit_location_fragment)
            }
        }
    }

    private fun showDeliveryNotPossibleDialog() {
        BaseDialogFragment.Builder(checkoutBaseActivity!!)
            .setMessage(resources.getString(R.string.delivery_not_possible))
            .setPositiveButtonText(getString(R.string.ok))
            .setPositiveButtonCallback { dialog: DialogInterface, which: Int ->
                viewModel.isDistrictEnabled().set(false)
                checkoutVM!!.updateTotalPrice()
                viewModel.resetAddress()
                viewModel.resetTopDeliveryFeeMessage()
                checkoutVM!!.deliveryPriceFromBag = null
                dialog.dismiss()
            }.build().show()
    }

    private fun refreshDeliveryPrice() {
        // Works only when the shared model has an address and the bag data was not reset. It loads
        // that first address into the form and starts the bouncing loader before requesting the
        // price. It runs from onActivityCreated, onResume and a guest's change-address click.
        if (mSharedVM.isAddress.get() && !checkoutVM!!.isShoppingBagDataReset.get()) {
            viewModel.setParticularUserAddressData(mSharedVM.firstUserAddress!!.get())
            mSharedVM.isAddress.set(true)
            viewModel.isDistrictEnabled().set(true)
            viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.setVisibility(View.VISIBLE)
            val animation = AnimationUtils.loadAnimation(activity, R.anim.anim_bounce_checkout)
            viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.startAnimation(animation)
            // Without a chosen district (just after a city pick) no request is made; the loader stops.
            if (!viewModel.callDeliveryPriceApi()) {
                viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.clearAnimation()
                viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.visibility = View.GONE
            }
        }
        // Runs whether or not a price was requested, so the first child of the switcher is always
        // the one shown after a refresh.
        viewDataBinding!!.contentSwitcher.setDisplayedChild(0)
    }

    /**
     * Acts only on a true flag and always clears it through setNextBtnClick(false), so one click
     * produces one attempt. An invalid form does nothing else. A logged-in user whose
     * saved-address count equals 10 gets the limit alert instead of a save.
     */
    private fun onNavigateNext(fragment: AddDeliveryAddressFragment, clicked: Boolean) {
        if (clicked) {
            if (viewModel.isFormValid()) {
                if (UserService.getInstance().user.isLoggedIn && UserAddressManager.getInstance().allAddress.size == 10) {
                    AlertDialog.Builder(context)
                            .setMessage(getString(R.string.address_max_limit_exceeded))
                            .setPositiveButton(getString(R.string.ok)) { dialog: DialogInterface?, which: Int -> }
                            .create().show()
                } else {
                    // Guests have no stored profile, so the name, phone and email typed into the
                    // form are sent as analytics user properties. Each read asserts
                    // userAddress.value is non-null.
                    if (!UserService.getInstance().user.isLoggedIn) {
                        val userPropertiesBuilder = Analytics.UserPropertiesBuilder()
                        userPropertiesBuilder.setFirstName(viewModel.userAddress.value!!.firstName)
                        userPropertiesBuilder.setLastName(viewModel.userAddress.value!!.lastName)
                        userPropertiesBuilder.setPhoneNumber(viewModel.userAddress.value!!.primaryPhoneNumber)
                        userPropertiesBuilder.setEmail(viewModel.userAddress.value!!.email)
                        Analytics.getInstance()!!.setUserProperties(userPropertiesBuilder.build())
                    }
                    // The flag must be set before callApi so that the success or failure handler
                    // accepts the result.
                    isSavingAddress.set(true)
                    checkoutVM!!.isLoading.set(true)
                    viewModel.mSaveAddressResponse!!.callApi()
                    MiscUtils.hideKeyBoard(baseActivity!!, viewDataBinding!!.root)
                }
                // Reached for every valid form, including when the limit alert was shown instead
                // of saving.
                checkoutVM!!.isShoppingBagDataReset.set(false)
                mSelectCityDistrictBottomSheetVM.isDistrictSelected.set(false)
            }
            viewModel.setNextBtnClick(false)
        }
    }

    private fun onAddressFocusChanged(fragment: AddDeliveryAddressFragment, v: View, hasFocus: Boolean) {
        // The prefix hint is visible only while the address field has focus. Clearing focus in
        // onCityClick and onDistrictClick therefore also removes it.
        if (hasFocus) {
            viewDataBinding!!.loadingOverlay.includeAddressDetail.etAddress.setHint(getString(R.string.address_prefix_label))
        } else {
            viewDataBinding!!.loadingOverlay.includeAddressDetail.etAddress.hint = ""
        }
    }

    /**
     * Always stops the price loader first. peekContent reads the throwable without marking the
     * event handled.
     */
    private fun onDeliveryPriceFailed(fragment: AddDeliveryAddressFragment, event: Event<Throwable?>) {
        viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.clearAnimation()
        viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.visibility = View.GONE
        val throwable = event.peekContent()
        // Only a NotOkException carries a business code. Any other throwable shows the generic
        // server error dialog without error tracking.
        if (throwable is NotOkException) {
            // ADDRESS_NOT_SUPPORTED and DELIVERY_NOT_POSSIBLE lead to the delivery-not-possible
            // dialog; any other code gets the generic server error. Both paths assert error is
            // non-null.
            if (throwable.error!!.businessCode != null && throwable.error!!.businessCode == BaseResponse.ResponseCode.ADDRESS_NOT_SUPPORTED.responseCode || throwable.error!!.businessCode != null && throwable.error!!.businessCode == BaseResponse.ResponseCode.DELIVERY_NOT_POSSIBLE.responseCode) {
                CheckoutTracker.trackCheckoutErrorReporting(throwable.error!!.businessCode.toString(), resources.getString(R.string.delivery_not_possible), viewModel.orderType, "checkout", "address")
                showDeliveryNotPossibleDialog()
            } else {
                baseActivity!!.commonServerErrorDialog()
                CheckoutTracker.trackCheckoutErrorReporting(throwable.error!!.businessCode.toString(), resources.getString(R.string.generic_server_error), viewModel.orderType, "checkout", "address")
            }
        } else {
            baseActivity!!.commonServerErrorDialog()
        }
    }

    private fun onChangeDeliveryAddressClick(fragment: AddDeliveryAddressFragment, event: Event<Unit>) {
        // getContentIfNotHandled yields content only the first time, so a redelivered click event
        // returns early here.
        val result = event.getContentIfNotHandled()
        if (result == null) return
        // Logged-in users choose from their saved addresses. Guests only have the form, so their
        // price is refreshed instead.
        if (viewModel.isUserLoggedIn()) {
            showRelevantAddresses()
        } else {
            refreshDeliveryPrice()
        }
    }

    private fun onAddressSaved(fragment: AddDeliveryAddressFragment, response: AddAddressResponse) {
        // The loading flag is cleared for any delivered response, even when no save is pending.
        checkoutVM!!.isLoading.set(false)
        if (isSavingAddress.get()) {
            isSavingAddress.set(false)
            Logger.e("Response is " + gson.toJson(response))
            // After storing the response, the form's address becomes the shared first address. The
            // stock-check choice is reset to NOTHING before moving on to the loading screen.
            viewModel.saveAddress(response)
            mSharedVM.firstUserAddress!!.set(viewModel.userAddress.value)
            mSharedVM.isAddress.set(true)
            DeliveryStockManager.getInstance().userSelectsContinueInStockCheckFailed.setValue(OptionSelectedInStockCheckDialog.NOTHING)
            openLoadingFragment()
        }
    }

    private fun onSaveAddressFailed(fragment: AddDeliveryAddressFragment, event: Event<Throwable?>) {
        if (isSavingAddress.get()) {
            isSavingAddress.set(false)
            checkoutVM!!.isLoading.set(false)
            Logger.e("Api Calling Failed.")
            baseActivity!!.commonServerErrorDialog()
        }
    }

    /**
     * Same consume pattern as the other click flags: act on true, then reset the flag to false so
     * the dialog opens once per click.
     */
    private fun onChangeDeliveryOptionClick(fragment: AddDeliveryAddressFragment, clicked: Boolean) {
        if (clicked) {
            showChangePickupDialog()
            viewModel.setDeliveryOptionChangeClick(false)
        }
    }

    private fun onCityClick(fragment: AddDeliveryAddressFragment, clicked: Boolean) {
        if (clicked) {
            // Clearing focus first takes focus off the address field, which removes its hint,
            // before the sheet opens.
            baseActivity!!.window.decorView.clearFocus()
            showCityList()
            viewModel.setCityClick(false)
        }
    }

    private fun onDistrictClick(fragment: AddDeliveryAddressFragment, clicked: Boolean) {
        if (clicked) {
            baseActivity!!.window.decorView.clearFocus()
            showDistrictList()
            viewModel.setDistrictClick(false)
        }
    }

    private fun onViewProductClick(fragment: AddDeliveryAddressFragment, clicked: Boolean) {
        if (clicked) {
            NavHostFragment.findNavController(this).navigate(R.id.action_checkout_to_product_details)
            viewModel.resetViewProductClick()
        }
    }

    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.add_delivery_address_fragment
    }

    override fun onDetach() {
        super.onDetach()
    }

    /**
     * Runs before onResume, and both call refreshDeliveryPrice. After the refresh, the checkout
     * activity is handed to the binding as its CheckoutActivity variable.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        refreshDeliveryPrice()
        viewDataBinding!!.setCheckoutActivity(baseActivity as CheckoutActivity)
    }

    /**
     * super.onCreateView is called first because viewDataBinding, used below, is read after it.
     * All observers are tied to viewLifecycleOwner, so they are dropped when the view is destroyed
     * and attached again when it is recreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(DeliveryAddressViewModel::class.java)
        mSelectCityDistrictBottomSheetVM = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(
            SelectCityDistrictViewModel::class.java)
        mSharedVM = ViewModelProvider(requireActivity(), viewModelProviderFactory).get(EditDeliveryAddressViewModel::class.java)
        // Resets the checkout manager's shipping-info-called flag each time the view is created.
        CheckoutManager.getInstance().setShippingInfoApiCalled(false)
        viewModel.navigateNext.removeObservers(viewLifecycleOwner)
        viewModel.navigateNext.observe(viewLifecycleOwner, Observer { clicked: Boolean -> onNavigateNext(this, clicked) })
        viewModel.navigateChangeDeliveryAddress.observe(viewLifecycleOwner, Observer { event: Event<Unit> -> onChangeDeliveryAddressClick(this, event) })
        // The success observer is attached only when mSaveAddressResponse exists. onNavigateNext,
        // however, asserts it is non-null when saving.
        viewModel.mSaveAddressResponse?.isSuccessful()?.observe(viewLifecycleOwner, Observer { response: AddAddressResponse -> onAddressSaved(this, response) })
        viewModel.mSaveAddressResponseFailed.observe(viewLifecycleOwner, Observer { event: Event<Throwable?> -> onSaveAddressFailed(this, event) })
        viewModel.navigateChangeDeliveryOption.observe(viewLifecycleOwner, Observer { clicked: Boolean -> onChangeDeliveryOptionClick(this, clicked) })
        viewModel.clickOnCityToOpenBottomSheet.observe(viewLifecycleOwner, Observer { clicked: Boolean -> onCityClick(this, clicked) })
        viewModel.clickOnDistrictToOpenBottomSheet.observe(viewLifecycleOwner, Observer { clicked: Boolean -> onDistrictClick(this, clicked) })
        viewModel.viewProductOnclick.observe(viewLifecycleOwner, Observer { clicked: Boolean -> onViewProductClick(this, clicked) })
        viewDataBinding!!.loadingOverlay.includeAddressDetail.etAddress.onFocusChangeListener = View.OnFocusChangeListener { v: View, hasFocus: Boolean -> onAddressFocusChanged(this, v, hasFocus) }
        // Each price response is handled once through EventObserver. The loader stops first, and a
        // non-null order type in the response is copied to the checkout manager.
        viewModel.fetchDeliveryPriceSuccess.observe(viewLifecycleOwner, EventObserver({ it: HDAndAssemblyResponse ->
            viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.clearAnimation()
            viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.visibility = View.GONE
            val orderType = it.orderType
            if (orderType != null) {
                CheckoutManager.getInstance().orderType = orderType
            }
            // The price popup appears only when the price changed compared with the bag's delivery
            // price for type DELIVERY, the city is unchanged, and shouldShowPopUp is still set.
            // The flag is cleared right away, so later responses skip the popup.
            val isPriceUpdated = viewModel.checkPriceUpdated(it, checkoutVM!!.deliveryPriceFromBag, "DELIVERY")
            if (isPriceUpdated && viewModel.checkForSameCity() && checkoutVM!!.shouldShowPopUp.get()) {
                Logger.e("Price updated? true")
                checkoutVM!!.shouldShowPopUp.set(false)
                // If the bag had an order type and the response reports a different one, the
                // custom dialog describing the new delivery option is shown. Otherwise the plain
                // new-price dialog is shown.
                if (checkoutVM!!.orderTypeFromBag != null && !checkoutVM!!.orderTypeFromBag.equals(it.orderType)) {
                    var alertDialog: androidx.appcompat.app.AlertDialog? = null
                    val dialogBuilder = androidx.appcompat.app.AlertDialog.Builder(activity!!)
                    val dialogBinding: ItemSummaryBinding =
                        DataBindingUtil.inflate(layoutInflater, R.layout.item_summary, null, false)
                    if (MiscUtils.isLanguageRTLSupported()) {
                        dialogBinding.removeImage.setBackgroundResource(R.drawable.ic_delivery_selected_new)
                    } else {
                        dialogBinding.removeImage.setBackgroundResource(R.drawable.ic_delivery_selected_de)
                    }
                    // Order types other than PARCEL and PALLET leave the layout's default subtitle
                    // and thumbnail.
                    if (it.orderType == "PARCEL") {
                        dialogBinding.subtitleText.text = getString(R.string.home_delivery_text)
                        dialogBinding.thumbnailImage.background = checkoutBaseActivity!!.resources.getDrawable(R.drawable.ic_delivery_option_parcel)
                    } else if (it.orderType == "PALLET") {
                        dialogBinding.subtitleText.text = getString(R.string.deliver_to_address)
                        dialogBinding.thumbnailImage.background = checkoutBaseActivity!!.resources.getDrawable(R.drawable.ic_del_option_pallet)
                    }
                    // Asserts deliveryChargesInfo is non-null. When several entries have type
                    // DELIVERY the last one wins, and its charge is shown inside parentheses, for
                    // a formatted price P as "(P)".
                    for (p in it.deliveryChargesInfo!!) {
                        if (p.type == "DELIVERY") {
                            dialogBinding.titleText.text = String.format("(%s)", MiscUtils.getFractionDigitsFormattedPrice(p.charges.toFloat()))
                        }
                    }
                    dialogBinding.actionButton.setOnClickListener { v: View? ->
                        alertDialog?.dismiss()
                        // The dialog still closes while skipPriceUpdate is true, but the price and
                        // delivery charge are then left unchanged.
                        if (!skipPriceUpdate) {
                            checkoutVM!!.upatePriceView(it)
                            viewModel.updateDeliveryCharge(checkoutVM!!.productDeliveryCharge)
                        }
                    }
                    dialogBuilder.setView(dialogBinding.root)
                    // Not cancelable, so only the action button closes this dialog.
                    dialogBuilder.setCancelable(false)
                    val dialog = dialogBuilder.create()
                    alertDialog = dialog
                    dialog.show()
                } else {
                    BaseDialogFragment.Builder(checkoutBaseActivity!!)
                            .setMessage(resources.getString(R.string.new_price))
                            .setPositiveButtonText(getString(R.string.ok))
                            .setPositiveButtonCallback { dialog: DialogInterface, which: Int ->
                                dialog.dismiss()
                                if (!skipPriceUpdate) {
                                    checkoutVM!!.upatePriceView(it)
                                    viewModel.updateDeliveryCharge(checkoutVM!!.productDeliveryCharge)
                                }
                            }.build().show()
                }
            } else {
                // Unlike the failure path, INVALID_DISTRICT_ID is included here, along with
                // ADDRESS_NOT_SUPPORTED and DELIVERY_NOT_POSSIBLE. These codes lead to the
                // delivery-not-possible dialog.
                if (it.businessCode != null && it.businessCode == BaseResponse.ResponseCode.ADDRESS_NOT_SUPPORTED.responseCode || it.businessCode != null && it.businessCode == BaseResponse.ResponseCode.DELIVERY_NOT_POSSIBLE.responseCode || it.businessCode != null && it.businessCode == BaseResponse.ResponseCode.INVALID_DISTRICT_ID.responseCode) {
                    CheckoutTracker.trackCheckoutErrorReporting(it.businessCode.toString(), resources.getString(R.string.delivery_not_possible), viewModel.orderType, "checkout", "address")
                    showDeliveryNotPossibleDialog()
                } else if (it.businessCode != null && it.businessCode == BaseResponse.ResponseCode.SERVICE_PRICE_UPDATED.responseCode) {
                    BaseDialogFragment.Builder(checkoutBaseActivity!!)
                            .setMessage(resources.getString(R.string.new_price))
                            .setPositiveButtonText(getString(R.string.ok))
                            .setPositiveButtonCallback { dialog: DialogInterface, which: Int ->
                                dialog.dismiss()
                                checkoutVM!!.upatePriceView(it)
                            }.build().show()
                } else if (it.businessCode != null && it.businessCode == BaseResponse.ResponseCode.SUCESS.responseCode && viewModel.isDistrictEnabled().get() && !skipPriceUpdate) {
                    checkoutVM!!.upatePriceView(it)
                    viewModel.updateDeliveryCharge(checkoutVM!!.productDeliveryCharge)
                }
            }
        })
        )
        viewModel.fetchDeliveryPriceFailed.observe(viewLifecycleOwner, Observer { event: Event<Throwable?> -> onDeliveryPriceFailed(this, event) })
        return viewDataBinding!!.root
    }

    override fun onResume() {
        super.onResume()
        // An address chosen on the edit-location screen becomes the shared first address, unless
        // the bag data was reset, before the price refresh reads it. The non-null assertion
        // requires selectedUserAddress to exist.
        if (mSharedVM.selectedUserAddress!!.value != null && !checkoutVM!!.isShoppingBagDataReset.get()) {
            mSharedVM.firstUserAddress!!.set(mSharedVM.selectedUserAddress!!.value)
        }
        refreshDeliveryPrice()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Acts only when isCitySelected is set and clears it afterwards, so a value delivered
        // again to this observer without a new pick is ignored. A city pick sets skipPriceUpdate
        // until a district is chosen.
        mSelectCityDistrictBottomSheetVM.mSelectedCity.observe(viewLifecycleOwner, Observer { selectedCity: BaseLocation ->
            if (mSelectCityDistrictBottomSheetVM.isCitySelected.get()) {
                skipPriceUpdate = true
                viewModel.setCityJsonData(selectedCity)
                viewModel.isDistrictEnabled().set(true)
                // The first city pick, or one arriving while coming back from a product view,
                // keeps the existing fee message and total. Later picks reset them.
                if (isFirstLoad || checkoutVM!!.isFromViewProduct) {
                    isFirstLoad = false
                } else {
                    viewModel.resetTopDeliveryFeeMessage()
                    checkoutVM!!.updateTotalPrice()
                }
                // Pushes the new city into the bound views immediately, rather than waiting for
                // the next frame.
                viewDataBinding!!.executePendingBindings()
                mSelectCityDistrictBottomSheetVM.isCitySelected.set(false)
            }
        })
        // Gated by isDistrictSelected in the same way as the city observer. The district is always
        // stored, but the price is requested only when not coming back from a product view; in
        // that case the loader is stopped instead.
        mSelectCityDistrictBottomSheetVM.mSelectedDistrict.observe(viewLifecycleOwner, Observer { selectedDistrict: BaseLocation? ->
            if (mSelectCityDistrictBottomSheetVM.isDistrictSelected.get()) {
                viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.setVisibility(View.VISIBLE)
                val animation = AnimationUtils.loadAnimation(activity, R.anim.anim_bounce_checkout)
                viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.startAnimation(animation)
                if (!checkoutVM!!.isFromViewProduct) {
                    viewModel.setDistrictJsonData(selectedDistrict)
                    viewModel.callDeliveryPriceApi()
                } else {
                    viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.clearAnimation()
                    viewDataBinding!!.loadingOverlay.includeAddressDetail.ivDeliveryPriceLoader.visibility = View.GONE
                    viewModel.setDistrictJsonData(selectedDistrict)
                }
                // Clearing skipPriceUpdate here lets the response to the request just made update
                // the totals.
                mSelectCityDistrictBottomSheetVM.isDistrictSelected.set(false)
                skipPriceUpdate = false
            }
        })
        // For the home-delivery entry point, the city and district saved in product availability
        // are posted with their selected flags set, so the observers above treat them as user
        // picks.
        if (viewModel.preSelectedTypeValue === SelectedType.HOME_DELIVERY_BUTTON) {
            val locationDataResponse = mCommManager.cachedLocationDataResponse
            if (locationDataResponse != null) {
                viewModel.getAreaList(locationDataResponse)
                val productAvailabilityDataManager = ProductAvailabilityManager.getInstance()
                if (productAvailabilityDataManager != null) {
                    val productAvailabilityData = productAvailabilityDataManager.productAvailabilityData
                    mSelectCityDistrictBottomSheetVM.isCitySelected.set(true)
                    // postValue delivers on the main thread after this method returns. Because the
                    // city is posted before the district, the city observer sets skipPriceUpdate
                    // before the district observer clears it and requests the price.
                    mSelectCityDistrictBottomSheetVM.mSelectedCity.postValue(productAvailabilityData.hdAddressWithCityDistrict?.cityArea)
                    mSelectCityDistrictBottomSheetVM.isDistrictSelected.set(true)
                    mSelectCityDistrictBottomSheetVM.mSelectedDistrict.postValue(productAvailabilityData.hdAddressWithCityDistrict?.district)
                    val locationDataResponse1 = mCommManager.cachedLocationDataResponse
                    if (locationDataResponse1 != null) {
                        val citiesList = viewModel.addCityList(locationDataResponse1)
                        viewModel.getAreaList(locationDataResponse1)
                        mSelectCityDistrictBottomSheetVM.mCityList.clear()
                        mSelectCityDistrictBottomSheetVM.mCityList.addAll(citiesList)
                    }
                    // Finds the preselected city in the refreshed list so a later district click
                    // lists that city's districts. When it is not found, indexOf returns -1 and
                    // the previous position is kept.
                    val selectedPosition = mSelectCityDistrictBottomSheetVM.mCityList.indexOf(productAvailabilityData.hdAddressWithCityDistrict?.cityArea)
                    if (selectedPosition >= 0) mSelectCityDistrictBottomSheetVM.selectedCityPos.set(selectedPosition)
                }
            }
        }
        // The 300 ms delayed task runs after the values posted above, so those observers still see
        // isFromViewProduct set. The flag is cleared only at the end of this task.
        Handler().postDelayed(Runnable {
            // Delivery price calculation
            if (checkoutVM!!.deliveryPriceFromBag != null || isDeliveryChargeCalculated()) {
                isFirstLoad = false
                viewModel.updateDeliveryCharge(checkoutVM!!.productDeliveryCharge)
            } else {
                viewModel.resetTopDeliveryFeeMessage()
                checkoutVM!!.updateTotalPrice()
            }
            checkoutVM!!.isFromViewProduct = false
        }, 300)
    }

    /**
     * True only when the delivery charge text is not the placeholder "To be calcualted" and
     * district selection is enabled. For example, that placeholder text gives false whatever the
     * district state.
     */
    private fun isDeliveryChargeCalculated(): Boolean {
        return !checkoutVM!!.productDeliveryCharge.value.equals("To be calcualted") && viewModel.isDistrictEnabled().get()
    }
}
