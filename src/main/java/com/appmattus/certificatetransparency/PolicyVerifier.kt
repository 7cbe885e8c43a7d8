package com.appmattus.certificatetransparency

import java.security.cert.X509Certificate

public interface PolicyVerifier {
  /**
   * Takes the leaf certificate and results keyed by string, and returns a VerificationResult.
   */
  public fun policyVerificationResult(
    leafCertificate:X509Certificate,
    sctResults:Map<String,SctVerificationResult>
  ): VerificationResult
}
