package com.belvevia.certificatetransparency

import java.security.cert.X509Certificate

public interface PolicyVerifier {
  /**
   * Takes the leaf certificate and results keyed by string, and returns an f_2.
   */
  public fun policyVerificationResult(
    leafCertificate:X509Certificate,
    sctResults:Map<String,e_2>
  ): f_2
}
