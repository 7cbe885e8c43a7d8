/*
 * Describes a log server by its public key and optional expiry.
 */
package app.garmeza

import java.security.PublicKey
import app.hashing.HashUtils

data class LogServer(val key: PublicKey, val validUntil: Long?) {
    companion object
    /**
     * Hashed once at construction; id returns this same array.
     */
    private val keyHash = HashUtils.sha256Hash(key)
    val id: ByteArray get() = keyHash
}
