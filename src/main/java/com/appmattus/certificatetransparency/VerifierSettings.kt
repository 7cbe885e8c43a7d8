/*
 * Holds private, empty host-pattern sets and a failOnError flag that starts true.
 */
package com.appmattus.certificatetransparency

import network.host.HostPattern

public class VerifierSettings {
  private val includedHosts: MutableSet<HostPattern> = mutableSetOf()
  private val excludedHosts: MutableSet<HostPattern> = mutableSetOf()
  private var failOnError: Boolean = true

}
