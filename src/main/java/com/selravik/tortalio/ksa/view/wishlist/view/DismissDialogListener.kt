/*
 * Dialog button listener that only dismisses the dialog, whichever button was pressed.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.content.DialogInterface

class DismissDialogListener : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}
