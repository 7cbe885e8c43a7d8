package com.appmattus.certificatetransparency.internal.loglist

import app.garmeza.RawLogListResult
import app.garmeza.ServerValidation
import com.google.gson.JsonParseException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.SignatureException

/** Outcome of checking the log list's signature (SignatureVerifier.verify). */
sealed class LogServerSignatureResult {
    /** The signature matches the log list text. */
    object Valid : LogServerSignatureResult()

    /** The signature could not be confirmed. */
    sealed class Invalid : LogServerSignatureResult() {
        /** The signature does not match the text. */
        object SignatureFailed : Invalid()

        /** The signature bytes are malformed. */
        data class SignatureNotValid(val exception: SignatureException) : Invalid()

        /** The public key can't be used for verification. */
        data class PublicKeyNotValid(val exception: InvalidKeyException) : Invalid()

        /** The platform lacks SHA256withRSA. */
        data class NoSuchAlgorithm(val exception: NoSuchAlgorithmException) : Invalid()
    }
}

/** Raw log list failure: the log list JSON was too big to load. */
object RawLogListJsonFailedTooBig : RawLogListResult.Failure()

/** Raw log list failure: the log list JSON failed to load. */
data class RawLogListJsonFailedLoadingWithException(val exception: Exception) : RawLogListResult.Failure()

/** Raw log list failure: the signature was too big to load. */
object RawLogListSigFailedTooBig : RawLogListResult.Failure()

/** Raw log list failure: the signature failed to load. */
data class RawLogListSigFailedLoadingWithException(val exception: Exception) : RawLogListResult.Failure()

/** The log list JSON could not be loaded. */
object LogListJsonFailedLoading : ServerValidation.Invalid()

/** The log list JSON could not be loaded, because of [exception]. */
data class LogListJsonFailedLoadingWithException(val exception: Exception) : ServerValidation.Invalid()

/** The log list signature could not be loaded. */
object LogListSigFailedLoading : ServerValidation.Invalid()

/** The log list signature could not be loaded, because of [exception]. */
data class LogListSigFailedLoadingWithException(val exception: Exception) : ServerValidation.Invalid()

/** The log list text is not valid JSON for a log list. */
data class JsonFormat(val exception: JsonParseException) : ServerValidation.Invalid()

/** The public key of the log with Base64 [key] can't be read. */
data class LogServerInvalidKey(val exception: Exception, val key: String) : ServerValidation.Invalid()

/** The log list's signature did not verify. */
data class SignatureVerificationFailed(val signatureVerificationResult: LogServerSignatureResult.Invalid) : ServerValidation.Invalid()
