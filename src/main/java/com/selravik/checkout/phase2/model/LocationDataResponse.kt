/*
 * Holds a country and a list of areas parsed from JSON, and hands the areas out in sorted order.
 */
package com.selravik.checkout.phase2.model

import com.google.gson.annotations.SerializedName
import com.selravik.checkout.Areas
import com.selravik.checkout.BaseLocation
import com.selravik.checkout.MCountry

import java.util.Collections

class LocationDataResponse : MCommBaseResponse {
    @SerializedName("country")
    var country: MCountry? = null

    @SerializedName("areas")
    private var mAreas: List<Areas>? = null

    var areas: List<Areas>?
        get() {
            // Sorts the stored list in place by the natural ordering of Areas on every read, so
            // callers always see it ordered.
            mAreas?.let { Collections.sort(it) }
            return mAreas
        }
        set(value) {
            mAreas = value
        }

    /**
     * Returns the same sorted list typed as BaseLocation, with no copy made.
     */
    val addressList: List<BaseLocation>?
        get() = areas

    constructor(areas: List<Areas>) {
        this.mAreas = areas
    }

    constructor()
}
