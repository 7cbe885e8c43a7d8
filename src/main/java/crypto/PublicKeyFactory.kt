package crypto

import java.security.KeyFactory
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.spec.InvalidKeySpecException
import java.security.spec.X509EncodedKeySpec

/**
 * Reads a DER (X.509 SubjectPublicKeyInfo) public key, as the log list carries them: RSA keys
 * and elliptic-curve keys.
 */
object PublicKeyFactory {
    @Throws(InvalidKeySpecException::class, NoSuchAlgorithmException::class)
    fun fromByteArray(bytes: ByteArray): PublicKey {
        val spec = X509EncodedKeySpec(bytes)
        return try {
            KeyFactory.getInstance("RSA").generatePublic(spec)
        } catch (notRsa: InvalidKeySpecException) {
            KeyFactory.getInstance("EC").generatePublic(spec)
        }
    }
}
