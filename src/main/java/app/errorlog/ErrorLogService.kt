package app.errorlog

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Url

/**
 * The error-log service: takes reports of failed calls at the given full URL.
 */
interface ErrorLogService {
    @POST
    fun createUser(
        @Url url: String,
        @HeaderMap headers: Map<String, String>,
        @Body report: EncryptedResponseReport
    ): Call<EncryptedResponseReport>
}
