/*
 * Draws delivery-point markers on a Google map and never groups them, so each item appears as its
 * own marker. Each item's icon is chosen from its selection and availability, and the drawable
 * resource is rasterized into a bitmap for that marker. The constructor stores the context that
 * vectorToBitmap needs, so rendering requires a non-null context.
 */
package com.garvatro.data.model

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.LayoutInflater
import androidx.annotation.DrawableRes
import androidx.core.content.res.ResourcesCompat
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.MarkerOptions
import com.google.maps.android.clustering.view.DefaultClusterRenderer
import java.io.Serializable
import com.selravik.ksa.tortalio.R

class DeliveryPointClusterRenderer : DefaultClusterRenderer<DeliveryPointClusterItem>, Serializable {
    private val mContext: Context?
    private lateinit var myInflater: LayoutInflater

    /**
     * Returning false for every cluster makes the base renderer place each item individually.
     */
    override fun shouldRenderAsCluster(cluster: Cluster<DeliveryPointClusterItem>): Boolean {
        return false
    }

    override fun onBeforeClusterRendered(
        cluster: Cluster<DeliveryPointClusterItem>,
        markerOptions: MarkerOptions
    ) {
        markerOptions.icon(vectorToBitmap( R.drawable.marker_default))

    }

    override fun onBeforeClusterItemRendered(
        item: DeliveryPointClusterItem,
        markerOptions: MarkerOptions
    ) {
        super.onBeforeClusterItemRendered(item, markerOptions)

        // Selection wins over availability: a selected point that is unavailable still gets
        // marker_selected. Otherwise unavailable points get marker_unavailable and the rest get
        // marker_default.
        if(item.isSelected){ markerOptions.icon(vectorToBitmap(R.drawable.marker_selected))
        } else {
            markerOptions.icon(vectorToBitmap(if(!item.collectionPoints.isAvailable) R.drawable.marker_unavailable else R.drawable.marker_default))
        }
    }


    constructor(
        context: Context?,
        map: GoogleMap?,
        clusterManager: ClusterManager<DeliveryPointClusterItem>?
    ) : super(context, map, clusterManager) {
        mContext = context
        // With a null context, the cast to non-null LayoutInflater throws, so construction fails.
        myInflater = mContext?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    }

    private fun vectorToBitmap(@DrawableRes id: Int): BitmapDescriptor {
        // The bitmap takes the drawable's intrinsic size. For example, a 48x64 vector becomes a
        // 48x64 ARGB_8888 bitmap.
        val vectorDrawable = ResourcesCompat.getDrawable(mContext!!.resources, id, null)
        val bitmap = Bitmap.createBitmap(
            vectorDrawable!!.intrinsicWidth,
            vectorDrawable.intrinsicHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // Bounds must cover the canvas, because a drawable with default empty bounds draws
        // nothing.
        vectorDrawable.setBounds(0, 0, canvas.width, canvas.height)
        vectorDrawable.draw(canvas)
        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }
}
