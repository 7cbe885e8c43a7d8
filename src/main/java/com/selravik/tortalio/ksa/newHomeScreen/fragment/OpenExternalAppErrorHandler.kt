/*
 * Singleton function that logs any throwable as an external-app-open failure.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import logging.Logger

internal object OpenExternalAppErrorHandler : (Throwable) -> Unit by { e ->
    Logger.e(e, "Open external app failed")
}
