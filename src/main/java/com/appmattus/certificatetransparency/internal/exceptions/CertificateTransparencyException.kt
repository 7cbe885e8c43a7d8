package com.appmattus.certificatetransparency.internal.exceptions

/**
 * A certificate transparency check could not be done, for example because a log sent malformed
 * data.
 */
class CertificateTransparencyException(message: String, cause: Throwable? = null) : Exception(message, cause)
