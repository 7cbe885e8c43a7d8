package ct.loglist

import app.garmeza.RawLogListResult
import app.garmeza.ServerValidation
import com.appmattus.certificatetransparency.internal.loglist.LogListJsonFailedLoading
import com.appmattus.certificatetransparency.internal.loglist.LogListJsonFailedLoadingWithException
import com.appmattus.certificatetransparency.internal.loglist.LogListSignatureFailedLoading
import com.appmattus.certificatetransparency.internal.loglist.LogListSignatureFailedLoadingWithException
import com.appmattus.certificatetransparency.internal.loglist.SignatureVerificationResult
import com.appmattus.certificatetransparency.internal.loglist.RawLogListJsonTooBig
import com.appmattus.certificatetransparency.internal.loglist.RawLogListJsonFailedLoading
import com.appmattus.certificatetransparency.internal.loglist.RawLogListSignatureTooBig
import com.appmattus.certificatetransparency.internal.loglist.RawLogListSignatureFailedLoading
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
        is RawLogListJsonTooBig -> LogListJsonFailedLoading
        is RawLogListJsonFailedLoading -> LogListJsonFailedLoadingWithException(rawLogListResult.exception)
        is RawLogListSignatureTooBig -> LogListSignatureFailedLoading
        is RawLogListSignatureFailedLoading -> LogListSignatureFailedLoadingWithException(rawLogListResult.exception)
        else -> LogListJsonFailedLoading
    }

    private fun transformSigned(rawLogListResult: RawLogListResult.Success): ServerValidation {
        val (logList, signature) = rawLogListResult
        // The JSON is parsed only after the signature over the exact raw text verifies, so text
        // that fails verification is never parsed.
        return logListVerifier.verify(logList, signature).let { verificationResult ->
            return@let when (verificationResult) {
                is SignatureVerificationResult.Valid -> logListJsonParser.parseJson(logList)
                is SignatureVerificationResult.Invalid -> SignatureVerificationFailed(verificationResult)
            }
        }
    }

    /**
     * A successful raw result goes through the signature check and then parsing. A failure result
     * becomes an invalid result without either step.
     */
    fun transform(rawLogListResult: RawLogListResult): ServerValidation = when (rawLogListResult) {
        is RawLogListResult.Success -> transformSigned(rawLogListResult)
        is RawLogListResult.Failure -> transformError(rawLogListResult)
    }
}
