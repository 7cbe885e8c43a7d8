/*
 * Matches hostnames against either an exact host or a "*." wildcard pattern. The constructor
 * strips any wildcard prefix and parses the rest through OkHttp's HttpUrl to get the host,
 * throwing IllegalArgumentException if it does not parse. Equality and hashing use the parsed host
 * and the wildcard flag, not the raw pattern text.
 */
package network.host

import java.util.Arrays

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A host matcher.
 *
 * A host pattern can be one of cdn.shop.example   # example host
 * *.shop.example   #  '*' means to match anything
 */
class HostPattern(private val pattern: String) {

    val startsWithWildcard: Boolean = pattern.startsWith("*.")
    private val host: String = ("http://${if (startsWithWildcard) {
        pattern.substring("*.".length )
    } else {
        pattern
    }}").toHttpUrlOrNull()
        ?.host
        ?: throw IllegalArgumentException("$pattern is not a well-formed URL")

    fun matches(hostname: String): Boolean {
        return when {
            startsWithWildcard -> {
                // The wildcard covers exactly one leading label. For "*.shop.example",
                // "cdn.shop.example" matches, since 16 - 3 - 1 = 12, which is the host length.
                // Neither "a.cdn.shop.example" nor "shop.example" matches.
                val wildcardIndex = hostname.indexOf('.')
                val secondLevelHostName = hostname.length - wildcardIndex
                secondLevelHostName - 1 == host.length && hostname.regionMatches(wildcardIndex + 1, host, 0, host.length)

            }
            else -> hostname == host
        }
    }

    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is HostPattern -> false
        else -> host == other.host && startsWithWildcard == other.startsWithWildcard
    }

    override fun hashCode(): Int {
        return Arrays.hashCode(arrayOf<Any>(host, startsWithWildcard))
    }

    override fun toString(): String {
        return "Host(pattern=$pattern)"
    }

    companion object

}
