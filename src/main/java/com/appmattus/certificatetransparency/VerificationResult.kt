package com.appmattus.certificatetransparency

/**
 * The outcome of the certificate-transparency policy for one leaf certificate.
 */
interface VerificationResult
