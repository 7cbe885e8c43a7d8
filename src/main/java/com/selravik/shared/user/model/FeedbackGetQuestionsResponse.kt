/*
 * Maps a JSON reply through Gson into a data payload, response message and response code.
 */
package com.selravik.shared.user.model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * All three fields are nullable, so callers must handle keys missing from the reply.
 */
@Parcelize
data class FeedbackGetQuestionsResponse(
    @field:SerializedName("data")
    val data: Data?,

    @field:SerializedName("responseMessage")
    val responseMessage: String?,

    @field:SerializedName("responseCode")
    val responseCode: Int?
) : Parcelable
