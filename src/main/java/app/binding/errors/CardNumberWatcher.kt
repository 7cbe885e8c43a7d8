/*
 * Reformats a card-number field on every edit into groups of four digits separated by spaces, and
 * tells the listener which card type to show and when to hide the installment option.
 */
package app.binding.errors

import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher

class CardNumberWatcher(private val operation: CardTypeListener) : TextWatcher {
    private var previousText = ""

    override fun afterTextChanged(s: Editable) {
        val number = MiscUtils.getCardNumber(s.toString())
        if (number.length < 2) {
            operation.showCardType("UNKNOWN")
        } else if (number.length >= 2) {
            val cardType = MiscUtils.getCardType(number)
            operation.showCardType(cardType)
        }

        if (number.length < 6) {
            operation.showInstallmentOption(false)
        }

        // The replace below fires afterTextChanged again, and because the new text then equals
        // previousText, this check ends that second pass. For example, "12345" is rewritten as
        // "1234 5".
        if (s.toString() != previousText) {
            previousText = s.toString().replace(nonDigitRegex, "").chunked(4).joinToString(" ")

            s.filters = arrayOf<InputFilter>()
            s.replace(0, s.length, previousText, 0, previousText.length)
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
    }

    companion object {
        private val nonDigitRegex = "[^\\d]".toRegex()
    }
}
