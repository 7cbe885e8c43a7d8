package com.appmattus.certificatetransparency.internal.verifier

import app.garmeza.ServerValidation
import com.appmattus.certificatetransparency.PolicyVerifier
import com.appmattus.certificatetransparency.datasource.DataSource
import java.security.cert.X509Certificate
import java.util.concurrent.TimeUnit
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLPeerUnverifiedException
import javax.net.ssl.SSLSession
import javax.net.ssl.X509TrustManager
import network.host.HostPattern

/**
 * Hostname verifier that adds a certificate transparency check to [delegate]'s answer. For a
 * host that matches [includeHosts] (all hosts when it is empty) and none of [excludeHosts], the
 * server's leaf certificate must carry enough embedded signed certificate timestamps (SCTs): two
 * for a certificate valid less than 15 months, three otherwise. A host that fails the check is
 * refused when [failOnError] is true and let through otherwise.
 *
 * No log list is fetched (the builder gives no [logListDataSource]), so the timestamps' signatures
 * are not checked against the logs' keys.
 */
internal class CertificateTransparencyHostnameVerifier(
    private val delegate: HostnameVerifier,
    private val includeHosts: Set<HostPattern>,
    private val excludeHosts: Set<HostPattern>,
    @Suppress("unused") private val trustManager: X509TrustManager?,
    @Suppress("unused") private val logListDataSource: DataSource<ServerValidation>?,
    @Suppress("unused") private val policy: PolicyVerifier?,
    @Suppress("unused") private val diskCache: Any?,
    private val failOnError: Boolean,
    @Suppress("unused") private val logger: Any?
) : HostnameVerifier {

    override fun verify(host: String, sslSession: SSLSession): Boolean {
        if (!delegate.verify(host, sslSession)) return false
        if (!isCheckedHost(host)) return true
        return hasEnoughTimestamps(sslSession) || !failOnError
    }

    private fun isCheckedHost(host: String): Boolean =
        (includeHosts.isEmpty() || includeHosts.any { it.matches(host) }) &&
            excludeHosts.none { it.matches(host) }

    private fun hasEnoughTimestamps(sslSession: SSLSession): Boolean {
        val leaf = try {
            sslSession.peerCertificates.firstOrNull() as? X509Certificate
        } catch (e: SSLPeerUnverifiedException) {
            null
        } ?: return false
        val lifetimeMillis = leaf.notAfter.time - leaf.notBefore.time
        val required = if (lifetimeMillis < FIFTEEN_MONTHS_MILLIS) 2 else 3
        return countEmbeddedTimestamps(leaf) >= required
    }

    /**
     * The SCT list extension holds an OCTET STRING around a TLS-encoded list: a 2-byte length,
     * then each timestamp as a 2-byte length and its bytes.
     */
    private fun countEmbeddedTimestamps(certificate: X509Certificate): Int {
        val extension = certificate.getExtensionValue(SCT_LIST_OID) ?: return 0
        val list = unwrapOctetString(unwrapOctetString(extension) ?: return 0) ?: return 0
        if (list.size < 2) return 0
        val end = minOf(list.size, 2 + readUint16(list, 0))
        var position = 2
        var count = 0
        while (position + 2 <= end) {
            val length = readUint16(list, position)
            position += 2 + length
            if (length > 0 && position <= end) count++
        }
        return count
    }

    /** The contents of a DER OCTET STRING, or null when bytes is not one. */
    private fun unwrapOctetString(bytes: ByteArray): ByteArray? {
        if (bytes.size < 2 || bytes[0] != 0x04.toByte()) return null
        var position = 1
        var length = bytes[position++].toInt() and 0xFF
        if (length and 0x80 != 0) {
            val lengthBytes = length and 0x7F
            if (lengthBytes == 0 || lengthBytes > 4 || position + lengthBytes > bytes.size) return null
            length = 0
            repeat(lengthBytes) { length = (length shl 8) or (bytes[position++].toInt() and 0xFF) }
        }
        if (length < 0 || position + length > bytes.size) return null
        return bytes.copyOfRange(position, position + length)
    }

    private fun readUint16(bytes: ByteArray, position: Int): Int =
        ((bytes[position].toInt() and 0xFF) shl 8) or (bytes[position + 1].toInt() and 0xFF)

    private companion object {
        const val SCT_LIST_OID = "1.3.6.1.4.1.11129.2.4.2"
        val FIFTEEN_MONTHS_MILLIS = TimeUnit.DAYS.toMillis(15L * 30)
    }
}
