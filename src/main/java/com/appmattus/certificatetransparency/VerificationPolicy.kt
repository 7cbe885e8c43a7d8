/*
 * Declares VerificationPolicy, an interface with no members to implement.
 */
package com.appmattus.certificatetransparency

public interface VerificationPolicy
