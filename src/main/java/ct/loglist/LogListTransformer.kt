/*
 * Turns a raw log list download result into a ServerValidation. A failed download is mapped to an
 * invalid result by transformError. For a successful download, SignatureVerifier checks the
 * signature first, and the JSON reaches the LogListParser only if that check passes. Both
 * collaborators are constructor parameters with defaults, so either can be replaced when the
 * transformer is built.
 */
package ct.loglist

import app.garmeza.RawLogListResult
import app.garmeza.ServerValidation
import com.appmattus.certificatetransparency.internal.loglist.LogListJsonFailedLoading
import com.appmattus.certificatetransparency.internal.loglist.LogListJsonFailedLoadingWithException
import com.appmattus.certificatetransparency.internal.loglist.LogListSigFailedLoading
import com.appmattus.certificatetransparency.internal.loglist.LogListSigFailedLoadingWithException
import com.appmattus.certificatetransparency.internal.loglist.LogServerSignatureResult
import com.appmattus.certificatetransparency.internal.loglist.RawLogListJsonFailedTooBig
import com.appmattus.certificatetransparency.internal.loglist.RawLogListJsonFailedLoadingWithException
import com.appmattus.certificatetransparency.internal.loglist.RawLogListSigFailedTooBig
import com.appmattus.certificatetransparency.internal.loglist.RawLogListSigFailedLoadingWithException
import com.appmattus.certificatetransparency.internal.loglist.SignatureVerificationFailed

class LogListTransformer(
    private val logListVerifier: SignatureVerifier = SignatureVerifier(),
    private val logListJsonParser: LogListParser = JsonLogListParser()
) {

    /**
     * Each known failure type maps to its own invalid result, and any other failure falls back to
     * LogListJsonFailedLoading.
     */
    private fun transformError(rawLogListResult: RawLogListResult.Failure): ServerValidation.Invalid = when (rawLogListResult) {
        is RawLogListJsonFailedTooBig -> LogListJsonFailedLoading
        is RawLogListJsonFailedLoadingWithException -> LogListJsonFailedLoadingWithException(rawLogListResult.exception)
        is RawLogListSigFailedTooBig -> LogListSigFailedLoading
        is RawLogListSigFailedLoadingWithException -> LogListSigFailedLoadingWithException(rawLogListResult.exception)
        else -> LogListJsonFailedLoading
    }

    private fun transformSigned(rawLogListResult: RawLogListResult.Success): ServerValidation {
        // Destructuring yields the JSON text first and the signature bytes second, the order
        // verify takes them in.
        val (logList, signature) = rawLogListResult
        // Because parsing runs only after a valid signature, unverified JSON is never parsed; a
        // failed check returns SignatureVerificationFailed, which wraps the verifier's reason.
        return logListVerifier.verify(logList, signature).let { verificationResult ->
            return@let when (verificationResult) {
                is LogServerSignatureResult.Valid -> logListJsonParser.parseJson(logList)
                is LogServerSignatureResult.Invalid -> SignatureVerificationFailed(verificationResult)
            }
        }
    }

    /**
     * Success and Failure cover every RawLogListResult, so this when needs no else branch.
     */
    fun transform(rawLogListResult: RawLogListResult): ServerValidation = when (rawLogListResult) {
        is RawLogListResult.Success -> transformSigned(rawLogListResult)
        is RawLogListResult.Failure -> transformError(rawLogListResult)
    }
}
