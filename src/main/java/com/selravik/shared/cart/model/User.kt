/*
 * User profile whose Gson annotations map each property to a snake_case JSON key, and which
 * implements Parcelable so it can be sent through an Android Parcel; writeToParcel and CREATOR
 * must handle the five fields in the same order.
 */
package com.selravik.shared.cart.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class User(@SerializedName("display_name") val displayName: String,
                @SerializedName("is_social_connected") val isSocialConnected: Int,
                @SerializedName("social_image") val socialImage: String?,
                @SerializedName("user_id") val userId: Int,
                @SerializedName("user_type") val userType: String) : Parcelable {

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<User> = object : Parcelable.Creator<User> {
            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
            override fun createFromParcel(parcel: Parcel): User {
                // Reads the fields in the exact order writeToParcel wrote them; the !! on both
                // non-null strings throws if a null string comes back.
                return User(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString(),
                    parcel.readInt(),
                    parcel.readString()!!
                )
            }
        }
    }


    override fun describeContents(): Int = 0
    override fun writeToParcel(out: Parcel, i: Int) {
        out.writeString(displayName)
        out.writeInt(isSocialConnected)
        // socialImage may be null; writeString accepts null and readString gives it back.
        out.writeString(socialImage)
        out.writeInt(userId)
        out.writeString(userType)

    }
}
