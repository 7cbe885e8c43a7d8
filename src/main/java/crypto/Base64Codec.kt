package crypto

import android.util.Base64

/**
 * Decodes standard Base64 text (log keys, certificates) to bytes.
 */
object Base64Codec {
    fun decode(data: String): ByteArray = Base64.decode(data, Base64.DEFAULT)
}
