package com.belvevia.certificatetransparency

/**
 * Declares no members, so any class can implement it.
 */
public interface VerificationPolicy
