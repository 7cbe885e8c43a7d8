/*
 * Adapts a CollectionPoints entry into a map cluster item, with a selection flag the renderer
 * reads when picking its marker icon.
 */
package com.garvatro.data.model

import com.google.maps.android.clustering.ClusterItem
import com.google.android.gms.maps.model.LatLng
import com.selravik.checkout.CollectionPoints
import java.io.Serializable

class DeliveryPointClusterItem(
    val collectionPoints: CollectionPoints,
    val isSelected: Boolean
) : ClusterItem, Serializable {

    /**
     * Computed once at construction from the point's latitude and longitude, so getPosition
     * returns the same object on every call.
     */
    private val mPosition: LatLng =
        LatLng(collectionPoints.storeLocationLat.toDouble(), collectionPoints.storeLocationLong.toDouble())

    override fun getPosition(): LatLng {
        return mPosition
    }

    /**
     * Title and snippet are null, so markers carry no info-window text.
     */
    override fun getTitle(): String? {
        return null
    }

    override fun getSnippet(): String? {
        return null
    }

}
