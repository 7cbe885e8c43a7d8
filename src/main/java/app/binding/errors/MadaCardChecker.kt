package app.binding.errors

import android.text.TextUtils

object MadaCardChecker {

    /**
     * The mada BINs.
     */
    private var madaCardList: List<String> = ArrayList()

    /**
     * Check if the value matches one of the MADA BINs. The provided list of MADA BINs
     * should be 6 digits long.
     *
     * @param cardNumber the entered card number
     *
     * @return {boolean} If the provided value matches with some mada BIN or not
     */
    fun isMadaCard(cardNumber: String): Boolean {
        // Anything shorter than 6 characters can never match. Otherwise only the first 6
        // characters are looked up, e.g. "123456789012" checks "123456".
        return if (TextUtils.isEmpty(cardNumber) || cardNumber.length <= 5) {
            false
        } else madaCardList.contains(cardNumber.substring(0, 6))
    }

    /**
     * Until this is called the list is empty and every card is rejected.
     */
    fun setMadaCardList(madaCardLists: List<String>) {
        madaCardList = madaCardLists
    }
}
