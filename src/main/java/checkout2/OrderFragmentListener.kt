package checkout2

/**
 * The implementer decides how the find-order screen is opened.
 */
interface OrderFragmentListener {

    /**
     * Call when click on Find Order Link
     */
    fun callFindOrderFragment()
}
