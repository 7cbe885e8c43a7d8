package app.hashing

import java.security.MessageDigest
import java.security.PublicKey

/**
 * Hashes of keys; a log server is identified by the SHA-256 of its public key.
 */
object HashUtils {
    fun sha256Hash(key: PublicKey): ByteArray = MessageDigest.getInstance("SHA-256").digest(key.encoded)
}
