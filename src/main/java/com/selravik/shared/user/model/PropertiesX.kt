/*
 * Holds a set of display and validation settings mapped from JSON through Gson's @SerializedName
 * keys, and carries them across Android Parcels. The Parcel constructor and writeToParcel are a
 * matched pair: the constructor reads fields in exactly the order writeToParcel writes them, so
 * adding, removing or reordering a property means changing both together. Each nullable Boolean
 * and nested Parcelable is preceded by an int presence flag, while Strings rely on writeString and
 * readString to carry null themselves. Nested types are read back through their own CREATOR
 * objects.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * Every property is nullable, so each non-String field needs its own null marker in the Parcel
 * format; the JSON key for softRequired is the hyphenated "soft-required".
 */
data class PropertiesX(
    @SerializedName("break_after") val breakAfter: Boolean?,
    @SerializedName("custom_css") val customCss: String?,
    @SerializedName("defaulttext") val defaulttext: Defaulttext?,
    @SerializedName("disabled") val disabled: Boolean?,
    @SerializedName("element_style") val elementStyle: String?,
    @SerializedName("exclude_number") val excludeNumber: String?,
    @SerializedName("hidden") val hidden: Boolean?,
    @SerializedName("hide_after_response") val hideAfterResponse: Boolean?,
    @SerializedName("labels_right") val labelsRight: Boolean?,
    @SerializedName("map_key") val mapKey: String?,
    @SerializedName("messages") val messages: Messages?,
    @SerializedName("option_sort") val optionSort: Boolean?,
    @SerializedName("orientation") val orientation: String?,
    @SerializedName("outbound") val outbound: List<Outbound?>?,
    @SerializedName("question_description") val questionDescription: QuestionDescription?,
    @SerializedName("question_description_above") val questionDescriptionAbove: Boolean?,
    @SerializedName("required") val required: Boolean?,
    @SerializedName("show_title") val showTitle: Boolean?,
    @SerializedName("soft-required") val softRequired: Boolean?,
    @SerializedName("url") val url: String?
) : Parcelable {
    /**
     * Kotlin evaluates these argument expressions left to right, which keeps each read aligned
     * with the matching write in writeToParcel.
     */
    constructor(parcel: Parcel) : this(
        parcel.let {
            // The first int is the presence flag and the second is the value: true arrives as 1,1,
            // false as 1,0 and null as a single 0, so the second read happens only when the flag
            // is nonzero.
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString(),
        parcel.let {
            // A nonzero flag means the Defaulttext payload follows immediately.
            if (it.readInt() == 0) null else Defaulttext.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString(),
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null else Messages.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString(),
        parcel.let {
            if (it.readInt() == 0) null
            else {
                // After the list's flag comes its size, then each element's own flag and payload;
                // a list [a, null] is written as 1, 2, 1, <a>, 0 and read back as two slots, the
                // second null.
                val size = it.readInt()
                ArrayList<Outbound?>(size).apply {
                    repeat(size) { _ ->
                        add(if (parcel.readInt() == 0) null else Outbound.CREATOR.createFromParcel(parcel))
                    }
                }
            }
        },
        parcel.let {
            if (it.readInt() == 0) null else QuestionDescription.CREATOR.createFromParcel(it)
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.let {
            if (it.readInt() == 0) null else it.readInt() != 0
        },
        parcel.readString()
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The flags argument is passed unchanged into each nested writeToParcel call.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // The elvis branch runs only when the value is null, because let returns the Unit from
            // writeInt, which is non-null; a present value therefore never also writes the 0.
            breakAfter?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            writeString(customCss)
            defaulttext?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            disabled?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            writeString(elementStyle)
            writeString(excludeNumber)
            hidden?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            hideAfterResponse?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            labelsRight?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            writeString(mapKey)
            messages?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            optionSort?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            writeString(orientation)
            outbound?.let {
                writeInt(1)
                writeInt(it.size)
                // The inner it shadows the list, and a null element writes only its 0 flag with no
                // payload.
                it.forEach { it?.let {
                    writeInt(1)
                    it.writeToParcel(this, flags)
                } ?: writeInt(0) }
            } ?: writeInt(0)
            questionDescription?.let {
                writeInt(1)
                it.writeToParcel(this, flags)
            } ?: writeInt(0)
            questionDescriptionAbove?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            required?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            showTitle?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            softRequired?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)  // Explicitly handle serialization of Boolean
            } ?: writeInt(0)
            writeString(url)
        }
    }

    /**
     * createFromParcel delegates to the Parcel constructor, and newArray returns an all-null array
     * of the requested size.
     */
    companion object CREATOR : Parcelable.Creator<PropertiesX> {
        override fun createFromParcel(parcel: Parcel): PropertiesX = PropertiesX((parcel))

        override fun newArray(size: Int): Array<PropertiesX?> {
            return arrayOfNulls(size)
        }
    }
}
