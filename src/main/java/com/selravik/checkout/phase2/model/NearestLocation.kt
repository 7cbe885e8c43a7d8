/*
 * Holds nullable district, area and city values plus a geo-check flag that starts false.
 */
package com.selravik.checkout.phase2.model

import com.selravik.checkout.Areas
import com.selravik.checkout.Cities
import com.selravik.checkout.Districts

data class NearestLocation(
    var district: Districts?,
    var area: Areas?,
    var city: Cities?,
    var isCheckGeoInfo: Boolean = false
)
