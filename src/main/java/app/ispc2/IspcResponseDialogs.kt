/*
 * Adds a fragment extension that shows the in-store purchase code in a bottom sheet the user
 * cannot dismiss when the response carries a non-blank code. Otherwise it shows a cancelable
 * failure dialog with retry and cancel buttons.
 */
@file:JvmName("IspcResponseDialogs")

package app.ispc2

import android.view.View
import androidx.fragment.app.Fragment
import com.selravik.tortalio.BaseActivity
import com.selravik.tortalio.ksa.BaseCustomDialogFragment
import com.selravik.tortalio.ksa.view.ispc.IspcFragmentBottomSheet
import com.selravik.ksa.tortalio.R
import com.selravik.shared.cart.model.ISPCResponse

/**
 * to handle the ispc response and erros and shows dailogs
 */

fun Fragment.hanldeIspcResponse(response: ISPCResponse? = null,listener:View.OnClickListener?= null){
    // A null response, a null code or a blank code all lead to the failure branch. When there is a
    // code, the let branch returns the sheet, which is not null, so the failure branch does not
    // run as well.
    response?.inStorePurchaseCode?.takeIf { it.isNotBlank() }?.let {
        IspcFragmentBottomSheet.newInstance(it).apply {
            isCancelable = false
            show(this@hanldeIspcResponse.parentFragmentManager, "ISPC")
        }
    } ?: kotlin.run {
        // The fragment's context must be a BaseActivity, or this cast throws.
        val baseActivity = context as BaseActivity
        val alertBuilder = BaseCustomDialogFragment.DialogBuilder(baseActivity)
        alertBuilder.setMessage(activity?.getString(R.string.ispc_failure_code_msg) ?: "")
            .setPositiveButtonText(activity?.getString(R.string.retry) ?: "")
            .setNegativeButtonText(activity?.getString(R.string.cancel) ?: "")
            .setCanceledOnTouchOutside(true)
            .setCancelable(true)
            .setDialogTag("ISPC").apply {
                // When no listener is given, the retry button has no callback attached.
                listener?.let {
                    setPositiveButtonCallback(listener)
                }
            }.build().show()
    }
}
