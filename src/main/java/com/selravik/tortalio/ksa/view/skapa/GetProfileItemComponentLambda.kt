/*
 * Singleton no-argument callback whose invoke does nothing; usable as a default handler.
 */
package com.selravik.tortalio.ksa.view.skapa

internal object GetProfileItemComponentLambda : () -> Unit {
    // Default no-op callback.
    override fun invoke() {
    }
}
