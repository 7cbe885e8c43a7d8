package com.selravik.tortalio.ksa.view.skapa

/**
 * Shared singleton; the argument is never read, so every input gives the same result.
 */
internal object GetInputFieldComponentLambda : (String) -> String {
    // Default transformation: always yields an empty string.
    override fun invoke(it: String): String {
        return ""
    }
}
