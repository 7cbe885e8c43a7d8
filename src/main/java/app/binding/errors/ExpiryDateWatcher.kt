package app.binding.errors

import android.text.Editable
import android.text.TextWatcher

class ExpiryDateWatcher : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // Do nothing
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // Do nothing
    }

    override fun afterTextChanged(s: Editable) {
        // The replace below fires afterTextChanged again. Its output passes this check, which ends
        // the loop.
        if (isAlreadyFormatted(s)) {
            return
        }
        val digits = extractDigits(s)

        // rebuild string
        val formatted = formatDigits(digits)

        // apply changes
        s.replace(0, s.length, formatted)
    }

    /**
     * Maps an array of digits to the valid date format
     *
     * @param digits array of digits
     * @return valid date the digits will be mapped onto
     */
    private fun formatDigits(digits: CharArray): String {
        val formatted = StringBuilder()
        for ((i, c) in digits.withIndex()) {
            if (c == NULL_CHAR) continue
            formatted.append(c)

            // if we aren't at the last position, place the / after every two elements
            if (i > 0 && i < digits.size - 1 && (
                    i + 1) % 2 == 0) {
                formatted.append('/')
            }
        }
        return formatted.toString()
    }

    /**
     * Extracts up to four digits out of a given character sequence
     *
     * @param s character sequence to extract digits from
     * @return character array of exactly length 4
     */
    private fun extractDigits(s: Editable): CharArray {
        val digits = CharArray(4)
        var index = 0
        var i = 0
        // Digits past the fourth are dropped, so "12255" becomes "12/25".
        while (i < s.length && index < 4) {
            val current = s[i]
            if (Character.isDigit(current)) {
                digits[index] = current
                index++
            }
            i++
        }
        return digits
    }

    /**
     * Decides if the character sequence is already of valid date format
     *
     * @param s sequence to analyze
     * @return whether or not s is of valid format
     */
    private fun isAlreadyFormatted(s: Editable): Boolean {
        // Accepted shape: at most five characters, with '/' at index 2 and digits elsewhere, e.g.
        // "12/2". An empty string counts as formatted.
        var valid = s.length <= 5
        for (i in 0 until s.length) {
            valid = if (i > 0 && (i + 1) % 3 == 0) {
                valid and ('/' == s[i])
            } else {
                valid and Character.isDigit(s[i])
            }
        }
        return valid
    }

    companion object {
        private const val NULL_CHAR = '\u0000'
    }
}
