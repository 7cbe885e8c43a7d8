/*
 * Describes one home screen section, with titles, descriptions, images and colors in English and
 * Arabic, and it maps from JSON through Gson field annotations. The mutable product lists, saved
 * position and offer fields can be filled in or changed after the object is built, while the other
 * fields stay fixed. It implements Persistable by giving an id taken from its class.
 */
package com.selravik.homescreen

import com.google.gson.annotations.SerializedName
import com.selravik.base.products.model.RetailItemCommunication
import com.selravik.network.util.Persistable

/**
 * Each offer date reads from either a capitalized or a camelCase JSON key, and stays null if
 * neither is present.
 */
data class HomeScreenComponent(
        val childComponents: List<ChildComponent>,
        val platforms: List<String>,
        val showBackground: Boolean,
        val showTitleInBold: Boolean,
        val size: String,
        val sortOrder: Int,
        val titleAr: String?,
        val titleEn: String?,
        val descriptionAr: String?,
        val descriptionEn: String?,
        val type: String,
        val visibility: Boolean,
        val showSeeMore:Boolean,
        val seeMoreAction: ChildComponent?,
        val isDynamic: Boolean,
        val action: String,
        val productCount: String,
        var mRetailItemComProductList: ArrayList<RetailItemCommunication>,
        var mRetailItemComPopularProductList: ArrayList<RetailItemCommunication>,
        var mLastSavedPosition:Int = 0,
        //For offer banner
        var isOffer:Boolean = false,
        val actionAr:String,
        @SerializedName(value = "OfferStartDate", alternate = arrayOf("offerStartDate"))
        val offerStartDate: String?,
        @SerializedName(value ="OfferEndDate", alternate = arrayOf("offerEndDate"))
        val offerEndDate: String?,
        val showTimerBeforeDays:Int,
        val imageUrlEn: String?,
        val imageUrlAr: String?,
        val backgroundColor:String?,
        val textColor:String?,
        var offerAction:OfferAction?,
        var saleTextColor:String?,
        var saleBackgroundColor:String?,
        var backgroundImageUrlEn: String?,
        var backgroundImageUrlAr: String?) : Persistable{
                /**
                 * The id comes from the class name, so every instance returns
                 * "HomeScreenComponent"; a data class cannot be subclassed, so this never varies.
                 */
                override val id: String get() {
                        return javaClass.simpleName
                }
}
