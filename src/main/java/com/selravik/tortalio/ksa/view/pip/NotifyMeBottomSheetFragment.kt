/*
 * A bottom sheet that lets a shopper ask to be told about a retail item, by email or by SMS. The
 * item arrives in the arguments and is read in onAttach. onCreateView builds the view model and
 * watches for the call's success or failure, and onViewCreated wires the layout to notifyListener
 * and the radio group. A notify-me tap builds a request from the form and the favourite store and
 * sends it through the view model; a failure offers a retry that sends it again. A store check
 * opens the store picker for a result, and any stock it returns goes to the listener given to
 * bindListener.
 */
package com.selravik.tortalio.ksa.view.pip

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RadioGroup

import androidx.lifecycle.ViewModelProvider

import com.google.android.material.bottomsheet.BottomSheetDialog
import com.selravik.base.AppConfigManager
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.base.products.model.StockAvailabilityResponse
import com.selravik.tortalio.ksa.KSAWelcomeActivity
import com.selravik.tortalio.ksa.view.pip.fragments.preferredstore.ChangePreferredStoreActivity
import com.selravik.tortalio.ksa.view.pip.util.BorderState
import com.selravik.tortalio.ksa.view.pip.util.Notification
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.shared.products.model.ContractType
import com.selravik.shared.store.model.navigeraStore.StockInfo
import com.tortalio.api.base.BaseBottomSheetDialogFragment

import app.databinding.NotifyMeBinding

import app.di.LoadingView

import app.checkout.util.EventObserver

import app.binding.errors.MiscUtils

import app.category.BottomSheetListener

import errordialogs.ErrorDialogs

import app.product.compare.ClassUnit
import app.product.compare.Contact
import app.product.compare.ItemKey
import app.product.compare.NotifyMeRequest

import javax.inject.Inject

/**
 * Callers construct it through newInstance, which places the item in the arguments under
 * "Retail".
 */
class NotifyMeBottomSheetFragment constructor() :
    BaseBottomSheetDialogFragment<NotifyMeBinding, NotifyMeVM>(), LoadingView {
    /**
     * Injected before onCreateView, which uses it to create viewModel.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory
    /**
     * Assigned in onCreateView; calling getViewModel before that throws because the property is
     * still uninitialised.
     */
    private lateinit var viewModel: NotifyMeVM
    override fun getViewModel() = viewModel
    private lateinit var progressBarAnimation: Animation
    /**
     * Stays null unless onAttach finds a "Retail" argument; when null, the request's ItemKey gets
     * null number and type.
     */
    private var retailItem: RetailItemCommunication? = null
    /**
     * Set only through bindListener, and read in onActivityResult when the store picker returns
     * stock.
     */
    private lateinit var storeListener: BottomSheetListener.StoreSelectionListener
    private fun buildNotifyMeRequest(): NotifyMeRequest {
        val notifyMeRequest = NotifyMeRequest()
        notifyMeRequest.classUnit =
            ClassUnit(AppConfigManager.getInstance().favStoreId)
        val contact = Contact()
        // The text goes out as typed; the text watchers only change the border state and do not
        // stop this call.
        if (viewDataBinding!!.contactTypeGroup.checkedRadioButtonId == viewDataBinding!!.emailRadio.id) {
            contact.type = ContractType.EMAIL
            contact.value = viewDataBinding!!.emailInput.text.toString()
        } else if (viewDataBinding!!.contactTypeGroup.checkedRadioButtonId == viewDataBinding!!.phoneRadio.id) {
            contact.type = ContractType.SMS
            contact.value = viewDataBinding!!.phoneInput.text.toString()
        }

        notifyMeRequest.contact = contact
        notifyMeRequest.itemKey =
            ItemKey(retailItem?.itemNo, retailItem?.itemType)
        notifyMeRequest.language =
            AppConfigManager.getInstance().languageCode
        return notifyMeRequest
    }

    private fun handleShowErrorDialog(action: () -> Unit) {
        ErrorDialogs.showErrorDialog(
            requireContext(),
            resources.getString(R.string.something_wrong),
            resources.getString(R.string.retry_text),
            7000L,
            250
        ) { action() }
    }

    /**
     * A new request is built on every call, so a retry from the error dialog picks up any edits
     * made since the failure.
     */
    private fun submitNotifyMe() {
        val request: NotifyMeRequest = buildNotifyMeRequest()
        viewModel.callNotifyMeApi(
            request
        )
    }

    /**
     * Opens the store picker for a result. The extras mark the item as out of stock and not opened
     * from the profile, and pass the item, which may be null.
     */
    private fun launchStoreSelection() {
        val intent = Intent(activity, ChangePreferredStoreActivity::class.java)
        intent.putExtra(
            "STOCK_STATUS_OUT_OF_STOCK",
            true
        )
        intent.putExtra(
            "RETAIL_ITEM_COMMUNICATION",
            retailItem as Parcelable?
        )
        intent.putExtra("IS_FROM_PROFILE", false)
        // With these flags, an existing picker instance on the task is brought forward and handed
        // the intent, and activities above it are cleared.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // 1100: request code of the store picker, checked in onActivityResult
        startActivityForResult(
            intent,
            1100
        )
        // Applies the slide-up animation to the activity start just requested.
        this.requireActivity()
            .overridePendingTransition(R.anim.slide_up_anim, R.anim.no_fade)
    }

    /**
     * Given to the layout binding in onViewCreated; the layout calls these methods on user
     * actions.
     */
    private val notifyListener: BottomSheetListener = object : BottomSheetListener {
        override fun dismissBottomSheet() {
            // Only hides the keyboard; it does not close the sheet.
            MiscUtils.hideKeyBoard(requireContext(), viewDataBinding!!.root)
        }

        override fun onCheckStoresClick() {
            launchStoreSelection()
        }

        override fun onNotifyMeClick() {
            submitNotifyMe()
        }
    }

    private fun addTextWatchers() {
        viewDataBinding!!.phoneInput.addTextChangedListener(
            ValidationTextWatcher(viewDataBinding!!.phoneInput)
        )
        viewDataBinding!!.emailInput.addTextChangedListener(
            ValidationTextWatcher(viewDataBinding!!.emailInput)
        )
    }

    /**
     * Must be called before a store result can arrive, since onActivityResult reads storeListener
     * directly.
     */
    fun bindListener(storeListener: BottomSheetListener.StoreSelectionListener) {
        this.storeListener = storeListener
    }

    override val layoutId: Int get() {
        return R.layout.fragment_notify_me_bottom_sheet
    }

    override val bindingVariable: Int get() {
        // data binding variable id
        return BR.viewModel
    }

    /**
     * The dialog exists by this point. Clearing the click handler on the outside-touch view stops
     * taps outside the sheet from closing it; if the view is not found, nothing changes.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // remove the outside-tap handler so the sheet is not dismissed by it
        val view: View? =
            dialog!!.window?.decorView?.findViewById(com.exponea.sdk.R.id.touch_outside)
        view?.setOnClickListener(null)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The sheet closes on every result, including cancelled ones and other request codes; only
        // the steps below depend on the result.
        this.dismiss()
        // Only a successful return from the store picker that carries a "STOCK_AVAILABILITY" extra
        // reaches the listener.
        if (resultCode == Activity.RESULT_OK && requestCode == 1100) {
            val storeInfo =
                data?.getParcelableExtra<StockInfo>(
                    "STOCK_AVAILABILITY"
                )
            if (storeInfo != null) {
                storeListener.onStoreSelected(
                    StockAvailabilityResponse(
                        storeInfo.StockAvailability
                    )
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val arguments: Bundle? = arguments
        // A "Retail" key holding null also leaves retailItem null.
        if (null != arguments && arguments.containsKey("Retail")) {
            retailItem = arguments.getParcelable("Retail")
        }
    }

    override fun getTheme(): Int {
        return R.style.BottomSheetDialogTheme
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
       // Uses getTheme, so the sheet always opens with BottomSheetDialogTheme.
       return BottomSheetDialog(requireContext(), theme)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Scoped to this fragment, so the same view model is returned while the fragment lives.
        viewModel = ViewModelProvider(this, viewModelProviderFactory).get(
            NotifyMeVM::class.java
        )
        addTextWatchers()
        // On success, the progress flag is cleared and the sheet closes.
        viewModel.fetchProductDetailsSuccess.observe(
            viewLifecycleOwner,
            EventObserver
            {
                viewModel.showProgressBar.set(false)
                dismiss()
            })
        // On failure, the progress flag is cleared and a retry dialog is shown; its action sends
        // the request again.
        viewModel.notifyMeHandler.isFailed().observe(
            viewLifecycleOwner
        ) { error: Throwable? ->
            viewModel.showProgressBar.set(false)
            handleShowErrorDialog {
                submitNotifyMe()
            }
        }
        return viewDataBinding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels the view model's pending notify-me call when the view is destroyed.
        viewModel.cancelNotifyMeApi()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewDataBinding!!.lifecycleOwner = this
        // Requires the host to be KSAWelcomeActivity; any other host makes this cast throw.
        viewDataBinding!!.setActivity(requireActivity() as KSAWelcomeActivity)
        viewDataBinding!!.setNotifyListener(notifyListener)
        progressBarAnimation = AnimationUtils.loadAnimation(
            context,
            R.anim.anim_bounce_progress_bar_hiegher_y_delta
        )
        // Switching the contact type clears both inputs and focuses the matching one. If clearing
        // fires the text watchers, setting DEFAULT afterwards overrides the border they set.
        viewDataBinding!!.contactTypeGroup.setOnCheckedChangeListener { radioGroup: RadioGroup?, checkedRadioButtonId: Int ->
            viewDataBinding!!.emailInput.text?.clear()
            viewDataBinding!!.phoneInput.text?.clear()
            viewModel.setBorderState(BorderState.DEFAULT)
            if (checkedRadioButtonId == viewDataBinding!!.emailRadio.id) {
                viewModel.setRadioBtnChecked(Notification.BY_MAIL)
                viewDataBinding!!.emailInput.requestFocus()
            } else if (checkedRadioButtonId == viewDataBinding!!.phoneRadio.id) {
                viewModel.setRadioBtnChecked(Notification.BY_SMS)
                viewDataBinding!!.phoneInput.requestFocus()
            }
        }
        // Runs after the listener is attached, so the default email choice also goes through the
        // listener, which sets BY_MAIL and focuses the email field.
        viewDataBinding!!.contactTypeGroup.check(viewDataBinding!!.emailRadio.id)
    }

    /**
     * One instance is added to each input. It checks which input it belongs to by view id and sets
     * the single border state shared by both fields.
     */
    inner class ValidationTextWatcher(private val view: View) : TextWatcher {
        override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
            // Each change validates the whole current text. For example, every digit typed into
            // the phone field re-runs validateMobileNo and sets SUCCESS or FAILED.
            if (view.id == viewDataBinding!!.phoneInput.id) {
                val mobileValid: Boolean = viewModel.validateMobileNo(charSequence.toString())
                viewModel.setBorderState(if (mobileValid) BorderState.SUCCESS else BorderState.FAILED)
            } else if (view.id == viewDataBinding!!.emailInput.id) {
                val emailValid: Boolean = viewModel.validateEmail(charSequence.toString())
                viewModel.setBorderState(if (emailValid) BorderState.SUCCESS else BorderState.FAILED)
            }
        }

        override fun afterTextChanged(editable: Editable?) {}
    }

    companion object {
        /**
         * Stores the item under "Retail", the key onAttach reads; a null item is allowed and
         * leaves retailItem null.
         */
        fun newInstance(retailItemComm: RetailItemCommunication?): NotifyMeBottomSheetFragment {
            val arguments = Bundle()
            arguments.putParcelable("Retail", retailItemComm)
            val fragment = NotifyMeBottomSheetFragment()
            fragment.arguments = arguments
            return fragment
        }
    }
}
