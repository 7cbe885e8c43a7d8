/*
 * Holds mutable, nullable district, area and city values, with isCheckGeoInfo defaulting to false.
 */
package com.garvatro.data.model

import com.selravik.checkout.Areas
import com.selravik.checkout.Cities
import com.selravik.checkout.Districts

data class NearestLocation(
    var district: Districts?,
    var area: Areas?,
    var city: Cities?,
    var isCheckGeoInfo: Boolean = false
)
