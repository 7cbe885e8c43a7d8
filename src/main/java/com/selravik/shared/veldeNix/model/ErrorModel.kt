package com.selravik.shared.veldeNix.model

/**
 * Holds a nullable title, subtitle and image icon value.
 */
data class ErrorModel(
    val title: String?,
    val subTitle: String?,
    val imageIcon: Int?

)
