package checkout2

/**
 * The implementer decides how the find-order screen is opened.
 */
interface OrderFragmentListener {

    /**
     * Call when click on Find Order Link
     */
    fun callFindOrderFragment()

    /**
     * Call when an order in the list is clicked, with that order's number
     */
    fun orderListItemClickEvent(orderNumber: String)
}
