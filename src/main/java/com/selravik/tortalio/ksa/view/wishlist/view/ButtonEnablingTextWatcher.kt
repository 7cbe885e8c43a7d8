/*
 * Enables the button at full opacity only while the watched text has non-blank content; otherwise
 * it disables the button and dims it to 0.4 alpha.
 */
package com.selravik.tortalio.ksa.view.wishlist.view

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView

class ButtonEnablingTextWatcher(var button: TextView) : TextWatcher {
    override fun afterTextChanged(s: Editable) {}

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Trimming makes whitespace-only input count as empty.
        if (s.toString().trim().isNotEmpty()) {
            button.isEnabled = true
            button.alpha = 1F
        } else {
            button.isEnabled = false
            button.alpha = .4F
        }
    }
}
