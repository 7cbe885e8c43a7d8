/*
 * Collects chained settings and passes them to CertificateTransparencyHostnameVerifier, which
 * wraps the given delegate verifier. Setters return the builder, so they can be chained in any
 * order before build, and each build call creates a new verifier.
 */
package com.appmattus.certificatetransparency

import app.garmeza.ServerValidation
import com.appmattus.certificatetransparency.datasource.DataSource
import com.appmattus.certificatetransparency.internal.verifier.CertificateTransparencyHostnameVerifier
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.X509TrustManager
import network.host.HostPattern

public class HostnameVerifierBuilder(private val delegate: HostnameVerifier) {

  private var trustManager: X509TrustManager? = null
  private var dataSource: DataSource<ServerValidation>? = null
  private var policy: PolicyVerifier? = null
  private val includedHosts: MutableSet<HostPattern> = mutableSetOf()
  private val excludedHosts: MutableSet<HostPattern> = mutableSetOf()
  private var failOnError: Boolean = true

  public fun build(): HostnameVerifier {
    // toSet copies both host sets, so hosts added to this builder after build never reach
    // verifiers already built.
    return CertificateTransparencyHostnameVerifier(
      delegate,
      includedHosts.toSet(),
      excludedHosts.toSet(),
      trustManager,
      dataSource,
      policy,
      null,
      failOnError,
      null
    )
  }

  /**
   * Each string is wrapped as a HostPattern and added to the included set; calling with no
   * arguments changes nothing.
   */
  public fun includeHost(vararg pattern: String): HostnameVerifierBuilder = apply {
    pattern.forEach {
      includedHosts.add(HostPattern(it))
    }
  }

  public fun setFailOnError(failOnError: Boolean): HostnameVerifierBuilder = apply {
    this.failOnError = failOnError
  }
}
