/*
 * Describes a rectangle by its left, top, right and bottom edges. Width, height and area are
 * derived from those edges. It offers hit tests for a touch point: near the centre, inside the
 * rectangle, or near a corner. It can also scale to another coordinate space with separate x and y
 * factors. It is Parcelable as four floats.
 */
package com.selravik.shared.veldeNix.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Detected box, aka bounding box, aka regions of interest
 */
data class Box(

    @SerializedName("left")
    var left: Float = 0.0F,

    @SerializedName("top")
    var top: Float = 0.0F,

    @SerializedName("right")
    var right: Float = 0.0F,

    @SerializedName("bottom")
    var bottom: Float = 0.0F
) : Parcelable {

    /**
     * Becomes negative if right is less than left, because the edges are never normalized.
     */
    val width: Float
        get() = right - left

    val height: Float
        get() = bottom - top

    /**
     * For left 10, right 30, top 0 and bottom 50, this gives 20 * 50 = 1000.
     */
    val size: Float
        get() = width * height

    fun centerX(): Float {
        return left + width / 2
    }

    fun centerY(): Float {
        return top + height / 2
    }

    /**
     * Tests against a fixed 100 by 100 square around the centre, whatever the box size, with
     * inclusive bounds. For a centre of (100, 100), x must lie in [50, 150].
     */
    fun containsDot(xTouch: Float, yTouch: Float): Boolean {
        return xTouch <= centerX() + 50 &&
                xTouch >= centerX() - 50 &&
                yTouch <= centerY() + 50 &&
                yTouch >= centerY() - 50
    }

    /**
     * Uses inclusive edges and expects left <= right and top <= bottom. Otherwise no point passes.
     */
    fun containsRect(xTouch: Float, yTouch: Float): Boolean {
        return xTouch <= right && xTouch >= left && yTouch <= bottom && yTouch >= top
    }

    /**
     * Checks a 100-unit square around each corner in the order top-left, bottom-right, top-right,
     * bottom-left, and the first hit wins. For box (0, 0, 60, 60), touch (30, 30) falls near all
     * four corners but returns TOP_LEFT.
     */
    fun cornerClicked(xTouch: Float, yTouch: Float): Corner {
        val clickBox = 50
        //TOP LEFT
        if (xTouch in left - clickBox..left + clickBox
            && yTouch in top - clickBox..top + clickBox
        ) {
            return Corner.TOP_LEFT
        } else if (xTouch in right - clickBox..right + clickBox
            && yTouch in bottom - clickBox..bottom + clickBox
        ) {
            return Corner.BOTTOM_RIGHT
        } else if (xTouch in right - clickBox..right + clickBox
            && yTouch in top - clickBox..top + clickBox
        ) {
            return Corner.TOP_RIGHT
        } else if (xTouch in left - clickBox..left + clickBox
            && yTouch in bottom - clickBox..bottom + clickBox
        ) {
            return Corner.BOTTOM_LEFT
        }
        return Corner.NONE
    }

    /**
     * Scales x edges by first and y edges by second, so (10, 20, 30, 40) with (2, 0.5) becomes
     * (20, 10, 60, 20).
     */
    fun getBoxWithAspectRatio(aspectRatio: Pair<Float, Float>): Box {
        return Box(
            left * aspectRatio.first,
            top * aspectRatio.second,
            right * aspectRatio.first,
            bottom * aspectRatio.second
        )
    }

    override fun toString(): String {
        return "RECT[$left, $top, $right , $bottom]"
    }

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeFloat(left)
        parcel.writeFloat(top)
        parcel.writeFloat(right)
        parcel.writeFloat(bottom)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Box> {
        override fun createFromParcel(parcel: Parcel): Box {
            return Box(
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat(),
                parcel.readFloat()
            )
        }

        override fun newArray(size: Int): Array<Box?> {
            return arrayOfNulls(size)
        }
    }
}
