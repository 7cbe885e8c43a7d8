/*
 * Shows the stored delivery addresses as a selectable list and lets the user edit, add or delete
 * one, then pass the chosen address on to checkout. Addresses are copied from UserAddressManager
 * into the activity-scoped EditDeliveryAddressViewModel list, which the adapter displays, while
 * selectedIndex tracks the chosen row. Deletion goes through DeleteAddressViewModel's API call,
 * and observers registered in onCreateView apply the result to both the shared list and the
 * adapter. Apply and back both lead to proceedWithSelectedAddress, which either publishes the
 * address and opens loading or navigates to a no-address route. onCreateView must run before
 * loadAddresses, because it assigns both view models.
 */
package com.garvatro.ui.fragments.addressbook

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableInt
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.garvatro.ui.base.BackPressListener
import com.garvatro.ui.base.CheckoutBaseFragment
import com.garvatro.ui.fragments.editdeliveryaddress.EditDeliveryAddressViewModel
import com.google.gson.Gson
import com.selravik.checkout.UserAddress
import com.selravik.checkout.phase2.model.AddAddressResponse
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.cart.SelectedType
import com.tortalio.api.base.BaseDialogFragment
import com.tortalio.api.managers.DeliveryStockManager
import com.tortalio.api.managers.OptionSelectedInStockCheckDialog
import com.mivenix.mcommerce.UserAddressManager
import app.databinding2.ActionListBinding
import javax.inject.Inject
import app.di.LoadingView
import logging.Logger
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import app.checkout.util.CheckoutTracker
import app.checkout.util.Event
import checkout.address.DeleteAddressViewModel

/**
 * Acts as the adapter's row click listener and as a back-press listener, so row taps and the back
 * key are handled here.
 */
class DeliveryAddressListFragment : CheckoutBaseFragment<ActionListBinding, DeleteAddressViewModel>(),
  LoadingView, AddressBookAdapter.AddressClickListener, BackPressListener {

  @Inject
  lateinit var viewModelProviderFactory: ViewModelProvider.Factory

  @Inject
  lateinit var gson: Gson

  /**
   * Activity-scoped, so the address list and the new or last address survive the trip to the edit
   * screen and back.
   */
  lateinit var mSharedVM: EditDeliveryAddressViewModel
  private var addressDeleted = false

  private lateinit var addressBookAdapter: AddressBookAdapter

  /**
   * Index into mSharedVM.mUserAddressList of the selected row. It starts at 0 and can fall out of
   * range, so every read checks the bounds first.
   */
  private val selectedIndex = ObservableInt(0)
  /**
   * Remembers which row is being deleted until the API response arrives.
   */
  private val deletePosition = ObservableInt()
  /**
   * Set only by deleteAddress. The delete observers ignore any value that arrives while it is
   * false.
   */
  private val deleteInProgress = ObservableBoolean()

  override val layoutId: Int
    get() = R.layout.fragment_delivery_address_list

  override val bindingVariable: Int
    get() = BR.viewModel

  private lateinit var viewModel: DeleteAddressViewModel
  override fun getViewModel() = viewModel

  /**
   * Safe to load here because onCreateView has already assigned viewModel and mSharedVM.
   */
  override fun onActivityCreated(savedInstanceState: Bundle?) {
    super.onActivityCreated(savedInstanceState)
    loadAddresses()
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
    super.onCreateView(inflater, container, savedInstanceState)
    viewModel = ViewModelProvider(this, viewModelProviderFactory).get(DeleteAddressViewModel::class.java)

    val fragment = this@DeliveryAddressListFragment

    with(checkoutVM) {
      setToolbarPriceViewVisibility(false)
      setToolbarTitle(resources.getString(R.string.address_book))
      setToolbarRightIconVisibility(false)
    }

    mSharedVM = ViewModelProvider(requireActivity(),
      viewModelProviderFactory).get(EditDeliveryAddressViewModel::class.java)

    val response = viewModel.mDeleteAddressResponse
    // If mDeleteAddressResponse is null, no success observer is registered.
    response?.isSuccessful()?.observe(viewLifecycleOwner) { response ->
      onDeleteAddressSuccess(fragment, response)
    }

    viewModel.mDeleteAddressFailed.observe(viewLifecycleOwner) { event ->
      onDeleteAddressFailed(fragment, event)
    }

    viewModel.navigateAddNewAddress.observe(viewLifecycleOwner) { b ->
      onAddNewAddressClick(fragment, b)
    }

    viewModel.navigateApplyBtn.observe(viewLifecycleOwner) { b ->
      onApplyButtonClick(fragment, b)
    }

    return viewDataBinding!!.root
  }

  override fun onDeleteClick(position: Int) {
    showDeleteConfirmDialog { dialogInterface, which ->
      confirmDeleteAddress(dialogInterface, which, position)
    }
  }

  override fun onDetach() {
    super.onDetach()
    // Clears the remembered address when leaving. This throws if lastUserAddress itself is null.
    mSharedVM.lastUserAddress!!
      .set(null)
  }

  override fun onEditClick(position: Int) {
    mSharedVM.isFromAddNewAddress
      .set(false)
    val navController = NavHostFragment.findNavController(this)
    // Navigation actions are resolved from the current destination, so navigating only while still
    // on the list avoids a failed or repeated navigate.
    if (navController.currentDestination != null && navController.currentDestination!!.id == R.id.address_list_fragment) {
      navController.navigate(R.id.action_add_edit_address)
    }
  }

  override fun onRadioButtonClick(position: Int) {
    // The adapter is told first, and then the new index is stored.
    addressBookAdapter.notifyDataOnRadioBtnClick()
    selectedIndex.set(position)
  }

  override fun onResume() {
    super.onResume()
    // reload the stored addresses
    mSharedVM.mUserAddressList.clear()
    mSharedVM.mUserAddressList.addAll(UserAddressManager.getInstance().allAddress)
    // The adapter exists only if loadAddresses found at least one address, so a list that started
    // empty gets no adapter here.
    if (::addressBookAdapter.isInitialized) {
      addressBookAdapter.updateData(mSharedVM.mUserAddressList)
      // update the selected address
      if (mSharedVM.isEditOrAddAddress
          .get() && mSharedVM.newAddress!!.value != null
      ) {
        // After an add or edit, the new address becomes the selection. indexOf returns -1 if it is
        // not in the reloaded list.
        mSharedVM.lastUserAddress!!
          .set(mSharedVM.newAddress!!.value!!)
        addressBookAdapter.setSelectedAddress(mSharedVM.newAddress!!.value!!)
        selectedIndex
          .set(mSharedVM.mUserAddressList.indexOf(mSharedVM.newAddress!!.value))
        mSharedVM.isFromAddNewAddress
          .set(false)
        mSharedVM.isEditOrAddAddress
          .set(false)
      } else {
        // Otherwise the previous index is kept if it is still valid. For example, index 3 with
        // three addresses falls through to lastUserAddress.
        if (selectedIndex.get() >= 0 && selectedIndex
            .get() < mSharedVM.mUserAddressList.size
        ) {
          addressBookAdapter.setSelectedAddress(selectedIndex.get())
        } else if (mSharedVM.lastUserAddress!!
            .get() != null
        ) {
          addressBookAdapter.setSelectedAddress(mSharedVM.lastUserAddress!!.get()!!)
        }
      }
    }
    // Set footer visibility and enable or disable the Apply button
    if (mSharedVM.mUserAddressList.size > 0) {
      viewModel.applyButtonEnabled(true)
      setAddressViewsVisible(true)
    } else {
      viewModel.applyButtonEnabled(false)
      setAddressViewsVisible(false)
    }
  }

  /**
   * Runs the same path as the Apply button before returning false.
   */
  override fun onBackPressed(): Boolean {
    proceedWithSelectedAddress()
    return false
  }

  private fun proceedWithSelectedAddress() {
    val preSelectedAddress: UserAddress?
    preSelectedAddress = when {
      // An index out of range gives null, which takes the no-address branch.
      mSharedVM.mUserAddressList.size > selectedIndex.get() && selectedIndex
          .get() >= 0 -> mSharedVM.mUserAddressList[selectedIndex.get()]
      else -> null
    }
    when {
      preSelectedAddress == null -> {
        mSharedVM.isAddress
          .set(false)
        resetData()
        // The route depends on whether a checkout type was already chosen.
        when (checkoutVM.preSelectedTypeValue) {
          SelectedType.NOTHING_SELECTED -> {
            NavHostFragment.findNavController(this).navigate(R.id.action_no_address_nothing_selected)
          }
          else -> {
            NavHostFragment.findNavController(this).navigate(R.id.action_no_address_type_selected)
          }
        }
      }
      else -> {
        mSharedVM.isAddress
          .set(true)
        // postValue delivers the value asynchronously on the main thread.
        mSharedVM.selectedUserAddress!!
          .postValue(preSelectedAddress)
        // Requests the popup when the chosen address has the same district id as the availability
        // data's address.
        if (checkForSameCity(preSelectedAddress)) {
          checkoutVM.shouldShowPopUp.set(true)
        }
        mSharedVM.setSharedUserAddress(preSelectedAddress)

        // Resets the stock-check choice to NOTHING before the loading screen opens.
        DeliveryStockManager
          .getInstance()
          .userSelectsContinueInStockCheckFailed
          .value = OptionSelectedInStockCheckDialog.NOTHING
        openLoadingFragment()
      }
    }
  }

  /**
   * With addresses, the header and second button show and the footer hides. With none, it is the
   * reverse.
   */
  private fun setAddressViewsVisible(addressFound: Boolean) {
    if (addressFound) {
      viewDataBinding!!.footerLayout.visibility = View.GONE
      viewDataBinding!!.headerLayout.visibility = View.VISIBLE
      viewDataBinding!!.secondButton.visibility = View.VISIBLE
    } else {
      viewDataBinding!!.footerLayout.visibility = View.VISIBLE
      viewDataBinding!!.headerLayout.visibility = View.GONE
      viewDataBinding!!.secondButton.visibility = View.GONE
    }
  }

  /**
   * Called with this fragment, so with(fragment) has the same receiver as the method itself.
   */
  private fun onDeleteAddressSuccess(
    fragment: DeliveryAddressListFragment,
    response: AddAddressResponse?
  ) {
    with(fragment) {
      checkoutVM.isLoading
        .set(false)

      // Ignores success values that no deleteAddress call started, such as a value delivered again
      // to a new view.
      if (deleteInProgress.get()) {
        addressDeleted = true
        Logger.e("Response is " + gson.toJson(response))
        deleteInProgress.set(false)

        // Removes the row from the shared list and from the adapter, so the two stay aligned.
        viewModel.deleteData(
          deletePosition.get(),

          mSharedVM.mUserAddressList)
        addressBookAdapter.deleteData(deletePosition.get())

        // Deleting the selected row moves the selection to 0. Deleting an earlier row shifts it
        // down, so with selected 2 and deleted 0 it becomes 1. Deleting a later row leaves it
        // unchanged.
        if (deletePosition.get() == selectedIndex.get() && mSharedVM.mUserAddressList.size > 0) {
          selectedIndex.set(0)
          addressBookAdapter.setSelectedAddress(0)
        } else if (deletePosition.get() < selectedIndex.get()) {
          selectedIndex.set(selectedIndex.get() - 1)
          addressBookAdapter.setSelectedAddress(selectedIndex.get())
        }

        // Refreshes the Apply button and header/footer for the new count. Deleting the last
        // address shows the empty state.
        if (mSharedVM.mUserAddressList.size > 0) {
          viewModel.applyButtonEnabled(true)
          setAddressViewsVisible(true)
        } else {
          viewModel.applyButtonEnabled(false)
          setAddressViewsVisible(false)
        }

        val mInstance = ProductAvailabilityManager.getInstance()
        val productAvailabilityData = mInstance?.productAvailabilityData
        // If the deleted id matches the home-delivery selected address, the availability data is
        // reset. viewModel.addressId was set in deleteAddress.
        if (productAvailabilityData?.hdSelectedAddress != null && viewModel.addressId.get() == productAvailabilityData.hdSelectedAddress!!.addressId) {
          val instance = ProductAvailabilityManager.getInstance()
          instance?.resetProductAvailabilityData()
        }
      }
    }
  }

  /**
   * On failure, loading stops and the list is left untouched.
   */
  private fun onDeleteAddressFailed(fragment: DeliveryAddressListFragment, event: Event<Throwable>?) {
    with(fragment) {
      checkoutVM.isLoading
        .set(false)
      if (deleteInProgress.get()) {
        Logger.e("Api Calling Failed.")
        deleteInProgress.set(false)
      }
    }
  }

  private fun onAddNewAddressClick(
    fragment: DeliveryAddressListFragment,
    addActionVisible: Boolean
  ) {
    with(fragment) {
      if (addActionVisible) {
        // Exactly ten relevant addresses blocks adding. The failure is tracked with code 1050072
        // and the limit dialog is shown.
        if (viewModel.getRelevantAddress()!!.size == 10) {
          CheckoutTracker.trackCheckoutErrorReporting(
            "1050072", getString(
              R.string
                .msg_address_limit_full
            ), viewModel.orderType, "checkout", "address"
          )
          fragment.showAddressLimitDialog()
        } else {
          mSharedVM.isAddress
            .set(true)
          mSharedVM.isFromAddNewAddress
            .set(true)

          val navDest = NavHostFragment.findNavController(fragment).currentDestination

          if (navDest != null && navDest.id == R.id.address_list_fragment) {
            NavHostFragment.findNavController(fragment).navigate(R.id.action_add_edit_address)
          }
        }
        // Clears the click event so that it is not handled again.
        viewModel.resetAddNewAddressClick()
      }
    }
  }

  private fun onApplyButtonClick(fragment: DeliveryAddressListFragment, applyAction: Boolean) {
    with(fragment) {
      if (applyAction) {
        Logger.e("Apply Btn")
        // The event is reset before proceeding, so a later re-observation does not repeat the
        // navigation.
        viewModel.resetApplyBtnClick()
        proceedWithSelectedAddress()
      }
    }
  }

  /**
   * Builds the adapter once, and only if at least one address is stored.
   */
  private fun loadAddresses() {
    mSharedVM.mUserAddressList.clear()
    mSharedVM.mUserAddressList.addAll(UserAddressManager.getInstance().allAddress)

    if (mSharedVM.mUserAddressList.size > 0) {
      viewModel.setAddressList(mSharedVM.mUserAddressList)

      // Requires firstUserAddress to hold a value, which the adapter takes as its initial
      // selection.
      addressBookAdapter = AddressBookAdapter(mSharedVM.firstUserAddress!!.get()!!)
      // If that address is not in the list, indexOf gives -1 and the selection falls back to row
      // 0.
      if (mSharedVM.mUserAddressList.indexOf(mSharedVM.firstUserAddress!!.get()) >= 0) {
        selectedIndex
          .set(mSharedVM.mUserAddressList.indexOf(mSharedVM.firstUserAddress!!.get()))
      } else {
        selectedIndex.set(0)
      }
      addressBookAdapter.setClickListner(this@DeliveryAddressListFragment)
      viewDataBinding!!.list.layoutManager = LinearLayoutManager(baseActivity)
      viewDataBinding!!.list.adapter = addressBookAdapter

      // Edits made through the adapter are forwarded to the shared view model while the view is
      // alive.
      addressBookAdapter.editableMutableUserAddress
        .observe(this@DeliveryAddressListFragment.viewLifecycleOwner) { userAddress ->
          onAddressEdited(this@DeliveryAddressListFragment, userAddress)
        }
    }
  }

  /**
   * Marks the shared address as set and stores the edited one.
   */
  private fun onAddressEdited(fragment: DeliveryAddressListFragment, userAddress: UserAddress) {
    fragment.mSharedVM.isSetUserAddress
      .set(true)
    fragment.mSharedVM.mUserAddress
      .value = userAddress
  }

  /**
   * The callback is attached only to the positive button, so choosing not to delete does nothing.
   */
  private fun showDeleteConfirmDialog(callback: (DialogInterface, Int) -> Unit) {
    BaseDialogFragment
      .Builder(checkoutBaseActivity!!)
      .setMessage(getString(R.string.wish_to_delete_address))
      .setPositiveButtonText(getString(R.string.yes_delete_address))
      .setNegativeButtonText(getString(R.string.dont_delete))
      .setPositiveButtonCallback(callback)
      .build().show()
  }

  private fun showAddressLimitDialog() {
    BaseDialogFragment
      .Builder(checkoutBaseActivity!!)
      .setMessage(getString(R.string.msg_address_limit_full))
      .setPositiveButtonText(getString(R.string.ok))
      .setPositiveButtonCallback({ _, _ -> })
      .build().show()
  }

  private fun confirmDeleteAddress(dialogInterface: DialogInterface, which: Int, position: Int) {
    deleteAddress(position)
  }

  /**
   * The position and the address id are stored before the API call, because the success handler
   * reads both.
   */
  private fun deleteAddress(position: Int) {
    deletePosition.set(position)
    viewModel.setAddressId(position, mSharedVM.mUserAddressList)
    deleteInProgress.set(true)
    checkoutVM.isLoading
      .set(true)
    viewModel.mDeleteAddressResponse!!.callApi()

  }

  /**
   * Returns true only when the availability data has a city/district address, the argument is not
   * null, and their district ids are equal by ===.
   */
  fun checkForSameCity(userAddress: UserAddress?): Boolean {
    val mInstance = ProductAvailabilityManager.getInstance()
    return if (mInstance!!.productAvailabilityData.hdAddressWithCityDistrict != null
      && userAddress != null
      && mInstance.productAvailabilityData.hdAddressWithCityDistrict!!.district.id === userAddress.district
        .id
    ) {
      true
    } else {
      false
    }
  }
}
