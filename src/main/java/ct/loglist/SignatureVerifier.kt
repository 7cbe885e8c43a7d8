/*
 * Checks an RSA signature with SHA-256 over log list text against a public key, which defaults to
 * the built-in log list key. Each verify call creates a new Signature object, so no verification
 * state carries over between calls.
 */
package ct.loglist

import com.appmattus.certificatetransparency.internal.loglist.LogListPublicKey
import com.appmattus.certificatetransparency.internal.loglist.LogServerSignatureResult
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException

class SignatureVerifier(
    private val publicKey: PublicKey = LogListPublicKey.getGoogleLogListPublicKey()
) {

    /**
     * Every outcome becomes a LogServerSignatureResult value, and the three checked exceptions
     * are caught rather than thrown.
     */
    fun verify(message: String, signature: ByteArray): LogServerSignatureResult = try {
        val rsaSignature: Signature = Signature.getInstance("SHA256WithRSA")
        rsaSignature.initVerify(publicKey)
        // The message is encoded with Kotlin's default UTF-8 before hashing, so the signature must
        // cover those exact bytes.
        rsaSignature.update(message.toByteArray())
        // A well-formed but wrong signature gives SignatureFailed; a malformed one throws
        // SignatureException and becomes SignatureNotValid.
        when (rsaSignature.verify(signature)) {
            true -> LogServerSignatureResult.Valid
            false -> LogServerSignatureResult.Invalid.SignatureFailed
        }
    } catch (error: SignatureException) {
        LogServerSignatureResult.Invalid.SignatureNotValid(error)
    } catch (error: InvalidKeyException) {
        LogServerSignatureResult.Invalid.PublicKeyNotValid(error)
    } catch (error: NoSuchAlgorithmException) {
        LogServerSignatureResult.Invalid.NoSuchAlgorithm(error)
    }
}
