package com.appmattus.certificatetransparency

/**
 * The outcome of checking one signed certificate timestamp of a certificate, as a policy
 * receives it, keyed by the log's id.
 */
interface SctVerificationResult
