/*
 * Opens a map view of a user address's coordinates from a click callback, and does nothing when
 * either coordinate is blank.
 */
package com.selravik.tortalio.ksa.view.ots.orderdetail

import android.content.Intent
import android.net.Uri
import com.selravik.checkout.UserAddress

class OpenMapsAction(
    private val address: UserAddress,
    private val orderDetailFragment: OrderDetailFragment
) : () -> Unit {

    override fun invoke() {
        if (address.geoInfoLat.isNotBlank() && address.geoInfoLong.isNotBlank()) {
            val strUri = String.format(
                "http://maps.google.com/maps?q=loc:%s,%s",
                address.geoInfoLat,
                address.geoInfoLong
            )

            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(strUri))
            // If the fragment has no context, the ?. operator means no activity is started and
            // nothing is reported.
            orderDetailFragment.context?.startActivity(intent)
        }
    }
}
