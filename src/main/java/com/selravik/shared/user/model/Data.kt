/*
 * Carries one page of a paged list reply, with every field nullable, and passes it through a
 * Parcel. Each field is written as a flag int, 0 for null or 1 followed by the value, and
 * createFromParcel reads the same flags in the same order to restore the nulls. The list is
 * written as a count followed by each DataObj in turn.
 */
package com.selravik.shared.user.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("page")
    val page: Int?,
    @SerializedName("data")
    val data: ArrayList<DataObj>?,
    @SerializedName("result_ok")
    val resultOk: Boolean?,
    @SerializedName("total_count")
    val totalCount: Int?,
    @SerializedName("total_pages")
    val totalPages: Int?,
    @SerializedName("results_per_page")
    val resultsPerPage: Int?
) : Parcelable{
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Example: page 3 writes 1 then 3, while a null page writes a single 0 and no value.
        if(page == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(page)
        }
        if(data == null) out.writeInt(0) else {
            out.writeInt(1)
            // The size goes first so the reader knows how many DataObj entries to read; an empty
            // list writes 1 then 0.
            out.writeInt(data.size)
            for (DataObj in data) DataObj.writeToParcel(out, flags)
        }
        if(resultOk == null) out.writeInt(0) else {
            out.writeInt(1)
            // The boolean is stored as an int, 1 for true and 0 for false.
            out.writeInt(if (resultOk ) 1 else 0)
        }
        if(totalCount == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalCount)
        }
        if(totalPages == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(totalPages)
        }
        if(resultsPerPage == null) out.writeInt(0) else {
            out.writeInt(1)
            out.writeInt(resultsPerPage)
        }
    }

    override fun describeContents() = 0

    companion object {
        @JvmField val CREATOR = object : Parcelable.Creator<Data> {
            // Each flag is read before its value, and a field that comes out of order shifts all
            // later reads.
            override fun createFromParcel(parcel: Parcel): Data {
                var page: Int?
                page = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
                var data: ArrayList<DataObj>?
                data = if (parcel.readInt() == 0)
                    null
                else {
                    val size = parcel.readInt()
                    // Capacity is the written count, and each entry is read by the CREATOR of
                    // DataObj.
                    val list = ArrayList<DataObj>(size)
                    for (i in 0 until size) list.add(DataObj.CREATOR.createFromParcel(parcel))
                    list
                }
                var resultOk: Boolean?
                resultOk = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt() != 0
                var totalCount: Int?
                totalCount = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
                var totalPages: Int?
                totalPages = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
                var resultsPerPage: Int?
                resultsPerPage = if (parcel.readInt() == 0)
                    null
                else
                    parcel.readInt()
                return Data(page, data,resultOk, totalCount,totalPages, resultsPerPage)
            }

            override fun newArray(size: Int): Array<Data?> = arrayOfNulls(size)
        }
    }


}
