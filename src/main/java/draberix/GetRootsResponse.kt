/*
 * Holds the certificate list read by Gson from the "certificates" field of a certificate
 * transparency log reply, and turns each Base64 entry into an X.509 certificate object.
 */
package draberix

import com.appmattus.certificatetransparency.internal.exceptions.CertificateTransparencyException
import com.google.gson.annotations.SerializedName
import crypto.Base64Codec
import java.io.ByteArrayInputStream
import java.security.cert.Certificate
import java.security.cert.CertificateException
import java.security.cert.CertificateFactory

internal data class GetRootsResponse(
        @SerializedName("certificates")
        private val certificates: List<String>
) {
    fun toRootCertificates(): List<Certificate> {
        // Output keeps the input order, one certificate per string; an empty list yields an empty
        // result.
        return certificates.map { rawCertificate ->
            try {
                CertificateFactory
                        .getInstance("X509")
                        .generateCertificate(ByteArrayInputStream(Base64Codec.decode(rawCertificate)))
            } catch (exception: CertificateException) {
                // A single unparsable entry aborts the whole conversion, and the parser error is
                // wrapped so callers handle only one exception type.
                throw CertificateTransparencyException("Malformed data from a CT log have been received: ${exception.localizedMessage}", exception)
            }
        }
    }
}
