/*
 * Persistable splash settings: update time, version, and Arabic and English text and background
 * image URLs.
 */
package com.selravik.homescreen

import com.selravik.network.util.Persistable

/**
 * Defaults are zero and empty strings, never null.
 */
data class SplashScreenResponse(
    var lastUpdatedTime: Long = 0,
    var version: String = "",
    var splashTxtEn: String = "",
    var splashTxtAr: String = "",
    var splashBgImgUrlEn: String = "",
    var splashBgImgUrlAr: String = ""
) : Persistable {
    override val id: String
        get() = this.javaClass.simpleName
}
