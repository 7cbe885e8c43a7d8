package com.appmattus.certificatetransparency.internal.loglist

import crypto.Base64Codec
import crypto.PublicKeyFactory
import java.security.PublicKey

/**
 * The public key that signs the log list (RSA, X.509 SubjectPublicKeyInfo in Base64).
 *
 * Stand-in: the log-list operator's published signing key is not part of this source, so this is
 * a key generated for this build. A log list verifies only when signed with its private half.
 */
object LogListPublicKey {

    private const val LOG_LIST_PUBLIC_KEY =
        "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEA5yd9oXHVJfJyiSFKaaJMpE/6fnG2RpAHlCnjoEod8nH531QXGLcYAw7z0t5BgLnpJR2pDQw2JZpvgLHpuqvTDWKHcSmyezvVmzfi43uqrkMFYMzBsHHVxZg2OyLOzclchahAw/qQGfxQ86xQZvARSBY5GITkj8pIaW1I2LqcrS10Tx1qv4dXNG+Z+YK6u22YXQEW/QAx9qo06f13/3e1MY+u20Z3SWAD9CkG9namfdUMM5pGuQQ24Nly/EuSznHeOlte6/XRrWMdIEyRuJ6bT6xUD+Konh62S52boVCPurg68KJtScXbuecOlQa9PvNlNJZOSTj8Ll1kNAW2ZU1mLQIDAQAB"

    fun getGoogleLogListPublicKey(): PublicKey =
        PublicKeyFactory.fromByteArray(Base64Codec.decode(LOG_LIST_PUBLIC_KEY))
}
