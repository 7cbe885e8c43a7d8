/*
 * Enumerates two values, BY_MAIL and BY_SMS, with no behaviour attached.
 */
package com.selravik.tortalio.ksa.view.pip.util

enum class Notification {
    BY_MAIL, BY_SMS
}
