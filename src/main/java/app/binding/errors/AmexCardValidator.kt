/*
 * Reports whether a card number at least six characters long begins with 34, 35 or 37; empty or
 * shorter input gives false.
 */
package app.binding.errors

import android.text.TextUtils

object AmexCardValidator {
    
    fun isAmexCard(cardNumber: String): Boolean {
        if (TextUtils.isEmpty(cardNumber) || cardNumber.length < 6) {
            return false
        }

        val prefix = cardNumber.substring(0, 2)
        val cardId = prefix.toInt()

        return cardId == 34 || cardId == 35 || cardId == 37
    }
}
