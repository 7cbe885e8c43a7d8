/*
 * Handles the buttons of the activity's not-found popup, branching on the dialog type passed in
 * and calling back into the activity.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import android.text.TextUtils
import com.google.android.material.textfield.TextInputLayout
import com.selravik.tortalio.ksa.utils.MessageDialog
import com.selravik.tortalio.util.UiUtil

class ProductNotFoundDialogListener(private val type: Int, private val activity: QuickAddActivity) : MessageDialog.DialogActionAdapter() {


    override fun onPrimaryBtnClick() {
        super.onPrimaryBtnClick()
        // Try again: empties the article field if it has text and reopens the keyboard.
        if (type == activity.NOT_FOUND_TYPE) {
            val inputEditText: TextInputLayout? = activity.viewDataBinding?.inputLayout
            if (!TextUtils.isEmpty(inputEditText!!.editText!!.getText().toString())) {
                inputEditText.editText!!.setText("")
                UiUtil.showKeyBoard(activity, inputEditText.editText)
            }
        } else if (type == activity.UNAVAILABLE_ONLINE_TYPE) {

            // Save for later: adds the activity's current product to the wish list, and does
            // nothing while none is set.
            if (activity.product != null) {
                activity.addProduct(QuickAddActivity.QUICK_ADD_TO_WISH_REQUEST)
            }
        }
    }

    override fun onSecondaryBtnClick() {
        super.onSecondaryBtnClick()
        // The popup field is filled by showNotFoundDialog before this dialog's buttons can be
        // clicked.
        activity.popup!!.dismiss()
        if (type == activity.NOT_FOUND_TYPE) {
            activity.onBackPressed()
        }
    }
}
