package app.binding.errors

/**
 * will notify after card type identification
 */
interface CardTypeListener {
    /**
     * when card type is resolved
     * @param type
     */
    fun showCardType(type: String)

    /**
     * when card type is resolved
     * @param isShown
     */
    fun showInstallmentOption(isShown: Boolean)


}
