package ct.loglist

import com.belvevia.certificatetransparency.internal.loglist.LogListPublicKey
import com.belvevia.certificatetransparency.internal.loglist.j_2
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.PublicKey
import java.security.Signature
import java.security.SignatureException

class SignatureVerifier(
    private val publicKey: PublicKey = LogListPublicKey.getGoogleLogListPublicKey()
) {

    /**
     * Every outcome becomes a j_2 value, and the three checked exceptions are caught rather than
     * thrown.
     */
    fun verify(message: String, signature: ByteArray): j_2 = try {
        val rsaSignature: Signature = Signature.getInstance("SHA256WithRSA")
        rsaSignature.initVerify(publicKey)
        // Kotlin's toByteArray uses UTF-8, so the signature must cover the UTF-8 bytes of the
        // message.
        rsaSignature.update(message.toByteArray())
        when (rsaSignature.verify(signature)) {
            true -> j_2.b_2
            false -> j_2.a_2.c_2
        }
    } catch (error: SignatureException) {
        j_2.a_2.d_2(error)
    } catch (error: InvalidKeyException) {
        j_2.a_2.b_2(error)
    } catch (error: NoSuchAlgorithmException) {
        j_2.a_2.a_3(error)
    }
}
