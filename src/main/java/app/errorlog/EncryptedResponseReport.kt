package app.errorlog

import com.google.gson.annotations.SerializedName

/**
 * The report sent to the error-log service when an encrypted middleware answer could not be
 * decrypted: the URL called and the raw body received.
 */
class EncryptedResponseReport {
    @SerializedName("url")
    var url: String? = null

    @SerializedName("mwResponseEncrypted")
    var mwResponseEncrypted: String? = null
}
