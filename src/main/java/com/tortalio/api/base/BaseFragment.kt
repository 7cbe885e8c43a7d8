/*
 * Generic base for data-bound fragments: subclasses supply the layout id, the binding variable id,
 * the view model and hideLoading. onCreateView inflates the binding, and onViewCreated stores the
 * view model in it and subscribes to the view model's failure and back-button events, so
 * getViewModel must be ready by then. Each failure event stops loading, and a NotOkException is
 * mapped by business code, or else by HTTP status, to a dialog on the attached BaseActivity, with
 * some cases also reported to checkout error tracking. The fragment also offers an AlertDialog
 * helper with a bold font for wishlist messages and a one-button error variant built on it.
 */
package com.tortalio.api.base

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import app.checkout.util.CheckoutTracker
import app.checkout.util.EventObserver
import app.listeners.WishlistDialogListener
import com.selravik.checkout.phase2.model.BaseResponse
import com.selravik.tortalio.ksa.view.wishlist.listener.WishlistClickedType
import com.tortalio.api.data.remote.NotOkException
import com.selravik.ksa.tortalio.R

@Keep
abstract class BaseFragment<MyDataBinding : ViewDataBinding, MyViewModel : BaseViewModel> : Fragment() {
    /**
     * Set in onAttach only when the host is a BaseActivity and cleared in onDetach; while it is
     * null, failure events show no dialog.
     */
    var baseActivity: BaseActivity<*, *>? = null
    private var rootView: View? = null
    private var viewModel: MyViewModel? = null
    private var dataBinding: MyDataBinding? = null
    /**
     * Becomes true only when the fragment is restored from a bundle written by
     * onSaveInstanceState, which always stores true.
     */
    private var killedBySystem = false

    abstract val layoutId: Int

    /**
     * Runs the operation only while the fragment is added and has a context; otherwise the call
     * does nothing.
     */
    fun isFragmentAttached(operation: (Context) -> Unit) {
        if (isAdded && context != null) {
            operation(requireContext())
        }
    }

    abstract val bindingVariable: Int

    abstract fun hideLoading()

    abstract fun getViewModel(): MyViewModel

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (savedInstanceState != null) {
            // Any bundle saved by this class carries true under this key, and a missing key yields
            // false.
            killedBySystem = savedInstanceState.getBoolean(
                GETTING_KILLED_BY_SYSTEM,
                false
            )
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is BaseActivity<*, *>) {
            baseActivity = context
            context.onFragmentAttached()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is inflated without attaching it to the container; the fragment manager adds
        // it. The binding is kept for onViewCreated and viewDataBinding.
        dataBinding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = dataBinding?.root
        return dataBinding!!.root
    }

    override fun onDetach() {
        baseActivity = null
        super.onDetach()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putBoolean(GETTING_KILLED_BY_SYSTEM, true)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = getViewModel()
        // The view model is bound under the subclass's variable id, and the view lifecycle becomes
        // the binding's owner, so LiveData in the layout stops updating once the view is
        // destroyed.
        dataBinding!!.setVariable(bindingVariable, viewModel)
        dataBinding!!.lifecycleOwner = viewLifecycleOwner
        // Failures are observed with the view lifecycle; EventObserver hands each event's tuple
        // here, where first is the exception and second to fourth go to the tracker.
        getViewModel().failedResponse.observe(
            viewLifecycleOwner,
            EventObserver {
                // Loading is cleared and hideLoading runs for every failure, including ones that
                // end up showing no dialog.
                getViewModel().setIsLoading(false)
                hideLoading()
                val currentActivity = baseActivity
                val first = it.first
                // Only a NotOkException received while a BaseActivity is attached leads to a
                // dialog; any other failure just stops loading.
                if (currentActivity != null && first is NotOkException) {
                    val notOkException = first
                    val errorResponse = notOkException.error
                    // Assumes the exception carries an error body; a null error would throw here.
                    val businessCode = errorResponse!!.businessCode
                    val responseCode = BaseResponse.ResponseCode.SESSION_EXPIRED.responseCode
                    val irwSessionExpired = BaseResponse.ResponseCode.IRW_SESSION_EXPIRED.responseCode
                    val couponInvalidCode = 15014
                    val couponRequestInvalid = BaseResponse.ResponseCode.COUPON_REQUEST_INVALID.responseCode
                    // Business codes are checked in this order: session expired, IRW session
                    // expired, 15014, then coupon request invalid. The first match wins, and a
                    // null business code skips to the HTTP status check.
                    if (businessCode != null && businessCode == responseCode) {
                        currentActivity.commonSessionExpireDialog()
                    } else if (businessCode != null && businessCode == irwSessionExpired) {
                        currentActivity.commonIRWSessionExpireDialog()
                    } else if (businessCode != null && businessCode == couponInvalidCode) {
                        // The 15014 case shows the generic server error dialog and reports it with
                        // the errorPleaseTryLater text.
                        currentActivity.commonServerErrorDialog()
                        CheckoutTracker.trackCheckoutErrorReporting(
                            "${errorResponse.businessCode}",
                            resources.getString(R.string.errorPleaseTryLater),
                            it.second,
                            it.third,
                            it.fourth
                        )
                    } else if (businessCode != null && businessCode == couponRequestInvalid) {
                        // The business code is passed to the coupon dialog as text, and the report
                        // uses the couponRequestIncomplete message.
                        currentActivity.invalidCouponRequestDialog("${errorResponse.businessCode}")
                        CheckoutTracker.trackCheckoutErrorReporting(
                            "${errorResponse.businessCode}",
                            resources.getString(R.string.couponRequestIncomplete),
                            it.second,
                            it.third,
                            it.fourth
                        )
                    } else {
                        // The HTTP status is used only when no business code matched: for example,
                        // 503 shows the server error dialog and is reported, while 404 or 506
                        // shows nothing.
                        when (notOkException.getErrorCode()) {
                            in 500..505 -> {
                                currentActivity.commonServerErrorDialog()
                                CheckoutTracker.trackCheckoutErrorReporting(
                                    "${errorResponse.businessCode}",
                                    resources.getString(R.string.errorPleaseTryLater),
                                    it.second,
                                    it.third,
                                    it.fourth
                                )
                            }

                            else -> {}
                        }
                    }
                }
            }
        )
        // The back-button event is observed with the fragment itself as owner, not the view
        // lifecycle, and is forwarded to the host activity's onBackPressed, or ignored when
        // detached.
        getViewModel().onBackButtonClick.observe(
            this@BaseFragment,
            EventObserver {
                activity?.onBackPressed()
            }
        )
    }

    /**
     * Null until onCreateView has inflated the layout.
     */
    val viewDataBinding: MyDataBinding?
        get() = dataBinding

    /**
     * A button is added only when its callback is non-null, so button text without a callback
     * shows nothing. The dialog is shown before styling because its button and message views are
     * looked up from the shown dialog. Styling sets bold text on both buttons and the message
     * whether or not the buttons were added.
     */
    fun showCommonWishListDialog(
        message: String?,
        positiveButtonText: String?,
        negativeButtonText: String?,
        positiveButtonClick: DialogInterface.OnClickListener?,
        negativeButtonClick: DialogInterface.OnClickListener?,
        bagId: String
    ): Dialog {
        val builder = AlertDialog.Builder(
            activity
        )
        builder.setMessage(message)
        builder.setTitle(null)
        if (positiveButtonClick != null) {
            builder.setPositiveButton(positiveButtonText, positiveButtonClick)
        }
        if (negativeButtonClick != null) {
            builder.setNegativeButton(negativeButtonText, negativeButtonClick)
        }
        val dialog = builder.create()
        dialog.show()
        dialog.window?.let { _ ->
            val typefaceBold = ResourcesCompat.getFont(activity!!, R.font.noto_bold)
            ResourcesCompat.getFont(activity!!, R.font.noto)


            val buttonPositive = dialog.findViewById<View>(android.R.id.button1) as Button
            buttonPositive.isAllCaps = false

            val buttonNegative = dialog.findViewById<View>(android.R.id.button2) as Button
            buttonPositive.typeface = typefaceBold
            buttonNegative.isAllCaps = false
            buttonNegative.typeface = typefaceBold

            val textMessage = dialog.findViewById<TextView>(android.R.id.message)
            textMessage.typeface = typefaceBold
        }
        return dialog
    }

    fun showErrorDialog(
        multiWishListErrorListener: WishlistDialogListener,
        wishlistClickedType: WishlistClickedType,
        message: String
    ) {
        // Shows a single positive button with the standard label that notifies the listener with
        // the click type and then dismisses; the null negative callback means no negative button.
        showCommonWishListDialog(message,
            getString(R.string.errorDialogPositiveButton),
            null,
            { dialog, _ ->
                multiWishListErrorListener.positiveButtonClicked(wishlistClickedType)
                dialog.dismiss()
            },
            null, "")
    }


    companion object {
        private const val GETTING_KILLED_BY_SYSTEM = "GETTING_KILLED_BY_SYSTEM"
    }
}
