/*
 * Lets a user look up an order by order number and mobile number, then hands the result to an
 * order-detail screen. onCreateView gets the view model, and onViewCreated sets the Compose UI,
 * fills the description text based on login state and observes two result events from the view
 * model. FindOrderUiCM reads and writes view-model state on every recomposition. The button copies
 * the typed values into orderModel, checks the mobile number, and if the device is online calls
 * validateOrder. The outcome arrives either as a success event that opens the order detail through
 * the parent FindOrderBaseFragment, or as a failure event that marks the order invalid or shows a
 * dialog or a network toast.
 */
package com.selravik.tortalio.ksa.view.ots

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.lifecycle.ViewModelProvider
import app.di.LoadingView
import app.checkout.util.EventObserver
import app.databinding.FindOrderBinding
import com.garvatro.utils.FormErrors
import com.selravik.checkout.Order
import com.selravik.tortalio.ksa.utils.ErrorDialogs
import com.selravik.tortalio.ksa.view.skapa.GetButtonComponent
import com.selravik.tortalio.ksa.view.skapa.GetInputFieldComponent
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.SetSkapaTheme
import com.selravik.tortalio.util.RetailItemCache
import com.selravik.tortalio.util.UiUtil
import com.selravik.ksa.tortalio.BR
import com.selravik.ksa.tortalio.R
import com.selravik.network.util.NetworkUtil
import com.selravik.shared.analytics.AnalyticsTracker
import com.selravik.shared.analytics.Pages
import com.selravik.shared.user.service.UserService
import com.tortalio.api.base.BaseFragment
import com.tortalio.api.data.remote.NotOkException
import kotlin.text.Regex
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme

class FindOrderFragment : BaseFragment<FindOrderBinding, FindOrderVM>(), View.OnClickListener,
    LoadingView {

    /**
     * Must be assigned before onCreateView runs, because the view model is created from it there;
     * reading an unassigned lateinit throws.
     */
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    /**
     * Assigned in onCreateView; getViewModel returns this instance, so calling getViewModel before
     * then throws.
     */
    internal lateinit var viewModel: FindOrderVM
    override fun getViewModel() = viewModel

    private var fragmentContext: Context? = null

    companion object {
        // Field keys of getFieldErrorMessage
        const val FIELD_ORDER_NO = "order_no"
        const val FIELD_MOBILE_NUMBER = "mobile_number"

        fun newInstance(): FindOrderFragment {
            return FindOrderFragment()
        }
    }

    /**
     * Data-binding variable id under which the base class is expected to bind the view model.
     */
    override val bindingVariable: Int get() {
        return BR.viewModel
    }

    override val layoutId: Int get() {
        return R.layout.fragment_find_order
    }

    /**
     * The base class call comes first because viewDataBinding is dereferenced with !! afterwards.
     * The ViewModelProvider is scoped to this fragment, so the same FindOrderVM is returned while
     * the fragment lives. A page visit is tracked each time the view is created.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        fragmentContext = getContext()
        viewModel = ViewModelProvider(this,viewModelProviderFactory).get(FindOrderVM::class.java)
        AnalyticsTracker.trackPageVisit(Pages.FIND_ORDER.value)
        return viewDataBinding!!.root
    }

    override fun onClick(view: View?) {}

    /**
     * Maps a field key to a localized error text, or "" when that field has no matching error or
     * the key is unknown. For example, FIELD_MOBILE_NUMBER with INVALID_MOBILE_NUMBER in
     * formErrors gives phone_number_error_msg.
     */
    private fun getFieldErrorMessage(context: Context, field: String): String {
        var error = ""
        if (field == FIELD_ORDER_NO) {
            if (viewModel.formErrors.contains(FormErrors.ORDER_NOT_FOUND)) {
                error = context.getString(R.string.order_number_error_msg)
            }
        } else if (field == FIELD_MOBILE_NUMBER) {
            if (viewModel.formErrors.contains(FormErrors.INVALID_MOBILE_NUMBER)) {
                error = context.getString(R.string.phone_number_error_msg)
            }
        }
        return error
    }
    /**
     * Runs on every recomposition and writes view-model state during composition. This keeps the
     * button state and stale errors in step with what is typed.
     */
    @Composable
    fun FindOrderUiCM(context: Context, formErrors: List<FormErrors>) {
        // Remembered across recompositions; it matches one or more digits only, and the
        // empty-string check beside it still lets a field be cleared. Typing "12a" is rejected, so
        // the field keeps "12".
        val regex = remember {
            Regex("^\\d+\$")
        }

        // The button is enabled only when both fields are non-blank: order "123" with mobile ""
        // gives false.
        viewModel.isBtnEnabled.value = !(viewModel.orderId.value.isNullOrBlank() || viewModel.mobileNumber.value.isNullOrBlank())
        // orderModel holds the values from the last submit, so editing the mobile number drops the
        // invalid-mobile error shown under that field.
        if (viewModel.orderModel.mobileNo != viewModel.mobileNumber.value) {
            if (viewModel.formErrors.contains(FormErrors.INVALID_MOBILE_NUMBER))
                viewModel.removeFieldError(FormErrors.INVALID_MOBILE_NUMBER)
        }

        // The not-found error belongs to the submitted pair, so changing either field clears it.
        if (viewModel.orderModel.orderId != viewModel.orderId.value || viewModel.orderModel.mobileNo != viewModel.mobileNumber.value) {
            if (viewModel.formErrors.contains(FormErrors.ORDER_NOT_FOUND))
                viewModel.removeFieldError(FormErrors.ORDER_NOT_FOUND)
        }

        val scrollState = rememberScrollState(0)
        Column (
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // weight(1f) gives the scrolling inputs the remaining height, which keeps the error
            // text and the button at the bottom of the outer column.
            Column(Modifier.padding(start = Spacing.space150, end = Spacing.space150).verticalScroll(scrollState).weight(1f)) {
                // Without a title, only the body text is shown after a smaller spacer. With a
                // title, a heading is shown first.
                if (viewModel.orderModel.descriptionTitle.isNullOrBlank()) {
                    Spacer(modifier = Modifier.height(Spacing.space200))
                    GetTextComponentWithStyle(viewModel.orderModel.description,textStyle = SkapaTheme.typesets.body.bodyM, textModifier = Modifier.padding(bottom = Spacing.space250))
                } else {
                    Spacer(modifier = Modifier.height(Spacing.space300))
                    GetTextComponentWithStyle(viewModel.orderModel.descriptionTitle,textStyle = SkapaTheme.typesets.heading.headingM, textModifier = Modifier.padding(bottom = Spacing.space100))
                    GetTextComponentWithStyle(viewModel.orderModel.description,textStyle = SkapaTheme.typesets.body.bodyM,textModifier = Modifier.padding(bottom = Spacing.space250))
                }
                // This field has no per-field error lambda; an order-not-found error is shown as
                // separate text above the button.
                GetInputFieldComponent(
                    stringResource(R.string.order_number),
                    fieldValue = viewModel.orderId,
                    keyboardType = KeyboardType.Number,
                    fieldModifier = Modifier.padding(bottom = Spacing.space150),
                    onChange = {
                        if (it.isEmpty() || regex.matches(input = it)){
                            viewModel.orderId.value = it
                        }
                    },
                )

                GetInputFieldComponent(
                    stringResource(R.string.phone_number_label),
                    fieldValue = viewModel.mobileNumber,
                    keyboardType = KeyboardType.Number,
                    fieldModifier = Modifier.padding(bottom = Spacing.space750),
                    fieldValidationErrorMessage = {
                        getFieldErrorMessage(context, FIELD_MOBILE_NUMBER)
                    },
                    onChange = {
                        if (it.isEmpty() || regex.matches(input = it)){
                            viewModel.mobileNumber.value = it
                        }
                    },
                )
            }

            // Only logged-in users get submitBtnText in onViewCreated, so other users get this
            // default label when the UI is composed.
            if (viewModel.orderModel.submitBtnText.isNullOrBlank()) {
                viewModel.orderModel.submitBtnText = stringResource(R.string.find_my_order)
            }

            if (viewModel.formErrors.contains(FormErrors.ORDER_NOT_FOUND)) {
                GetTextComponentWithStyle(
                    stringResource(R.string.order_could_not_found_msg),
                    textModifier = Modifier.padding(start = Spacing.space150, end = Spacing.space150, bottom = Spacing.space50),
                    textColor = SkapaTheme.colors.semanticNegative
                )
            }

            // The typed values are copied into orderModel before validation. The stale-error
            // checks above and the success observer then compare against these copies.
            GetButtonComponent(
                viewModel.orderModel.submitBtnText,
                paddingStart = Spacing.space150,
                paddingEnd = Spacing.space150,
                paddingTop = Spacing.space75,
                paddingBottom = Spacing.space200,
                isButtonEnabled = viewModel.isBtnEnabled,
                onClick = {
                    viewModel.orderModel.orderId = viewModel.orderId.value
                    viewModel.orderModel.mobileNo = viewModel.mobileNumber.value
                    if (viewModel.checkMobileValidation())
                        onFindOrderButtonClick(context, viewModel.orderModel)
                },
            )
        }
    }

    /**
     * Checks connectivity before the request; when offline, only a network toast is shown and
     * validateOrder is not called.
     */
    fun onFindOrderButtonClick(context: Context, findOrderModel: FindOrderModel) {
        if (NetworkUtil.isConnectionAvailable(context)){
            viewModel.validateOrder()
        } else {
            UiUtil.showNetworkToast(context, false)
        }
    }

    /**
     * The cast throws if this fragment is not hosted by a FindOrderBaseFragment.
     */
    override fun onResume() {
        super.onResume()
        (parentFragment as FindOrderBaseFragment).updateTitleOnBackToolbar()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The soft-input mode is set inside the content lambda; adjust-pan moves the window
        // instead of resizing it when the keyboard opens.
        viewDataBinding!!.composeView.setContent {
            requireActivity().window
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            SetSkapaTheme {
                FindOrderUiCM(requireContext(), formErrors = viewModel.formErrors)
            }
        }

        // A user counts as logged in only with a non-null user, a non-empty session key and the
        // logged-in flag. Other users get the guest description and no button text.
        val user = UserService.getInstance().user
        if (user != null && user.sessionKey != null && !user.sessionKey.isEmpty() && user.isLoggedIn) {
            viewModel.orderModel.description  = activity?.resources!!.getString(R.string.locate_order)
            viewModel.orderModel.submitBtnText = activity?.resources!!.getString(R.string.find_my_order)
        } else {
            viewModel.orderModel.description = activity?.resources!!.getString(R.string.locate_user_guest)
        }

        // Opens the order only when the response succeeded and both submitted values are non-null.
        viewModel.fetchOrderDetailSuccess.observe(viewLifecycleOwner, EventObserver {
            if (it.isSuccessful && viewModel.orderModel.mobileNo != null && viewModel.orderModel.orderId != null){
                openOrderDetail(viewModel.orderModel.orderId, it.order)
            }
        })

        // Checks run in order: the listed business codes, then any other NotOkException shown with
        // its server error, then message-based network detection, and finally a connectivity
        // check.
        viewModel.getOrderDetailDataFailed.observe(viewLifecycleOwner, EventObserver {
            // These business codes mark the entered order as invalid
            if (it is NotOkException &&
                (it.error?.businessCode == 13404 || it.error?.businessCode == 13405)) {
                viewModel.setOrderIsInvalid()
                return@EventObserver
            }
            if(it is NotOkException) {
                ErrorDialogs.showOrderErrorDialog(activity, it.error,null)
            } else {
                // These are case-sensitive substring matches on the exception message; a match
                // shows the network toast and skips the dialog.
                if (it.message != null) {
                    if (it.message!!.contains("connection abort") ||
                        it.message!!.contains("connection lost") ||
                        it.message!!.contains("Failed to connect")) {
                        UiUtil.showNetworkToast(activity, false)
                        return@EventObserver
                    }
                }
                // When the device reports a connection, the unknown failure is shown as a generic
                // order error dialog with no server error.
                if (!NetworkUtil.isConnectionAvailable(context)) {
                    UiUtil.showNetworkToast(activity, false)
                } else {
                    ErrorDialogs.showOrderErrorDialog(activity, null,null)
                }
            }
        })

        // The safe calls skip both lines when the binding has no contentLayout.
        viewDataBinding!!.contentLayout?.isClickable = false
        viewDataBinding!!.contentLayout?.setOnClickListener(null)
    }

    /**
     * This fragment is popped immediately before the parent is asked to show the detail. The order
     * is cached only when non-null, and with a null orderId nothing happens beyond the pop.
     */
    private fun openOrderDetail(
        orderId: String?,
        orderDetailData: Order?
    ) {
        // Runs before the orderId check, so the pop happens even when orderId is null.
        requireActivity().supportFragmentManager.popBackStackImmediate()
        if (orderId != null) {
            if (orderDetailData != null) {
                RetailItemCache.getInstance().orderDetailInfo = orderDetailData
            }
            val findOrderBaseFragment = parentFragment as? FindOrderBaseFragment
            findOrderBaseFragment!!.updateOrderDetailFragment(orderId)
        }
    }

    override fun hideLoading() {
    }

    /**
     * Uses the input method's isAcceptingText as the visibility signal; any exception yields
     * false.
     */
    private fun isKeyboardVisible(): Boolean {
        var isKeyboardVisible = false
        try {
            isKeyboardVisible = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE)
                .let { it as InputMethodManager }.isAcceptingText
        } catch (ignored: Exception) {

        }
        return isKeyboardVisible
    }

    /**
     * On stop, hides the keyboard using the activity's current focus, but only when an input is
     * accepting text.
     */
    override fun onStop() {
        super.onStop()
        if (isKeyboardVisible() && activity != null) {
            UiUtil.hideKeyBoard(
                context,
                activity?.currentFocus
            )
        }
    }

}
