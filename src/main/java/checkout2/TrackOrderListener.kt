package checkout2

import com.selravik.checkout.Order

/**
 * Receives the order whose track button was clicked.
 */
interface TrackOrderListener {

    /**
     * Call on Order Track button click
     */
    fun onTrackOrderButtonClick(order: Order)
}
