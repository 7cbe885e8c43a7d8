/*
 * A message dialog listener that finishes the given activity on the primary button only when
 * finishOnPrimary is true; a cancel is only logged.
 */
package com.selravik.tortalio.ksa.view.quickadd.view

import com.selravik.tortalio.ksa.utils.MessageDialog
import logging.Logger

/**
 * Handles the click actions of the message dialog.
 */
class MessagePopupListener(private val finishOnPrimary: Boolean, private val activity: QuickAddActivity) : MessageDialog.DialogActionAdapter() {

    override fun onPrimaryBtnClick() {
        if (finishOnPrimary) {
            activity.finish()
        }
    }

    override fun onCancel() {
        Logger.i(" IkeaPopUp onPopupCancel ")
    }
}
