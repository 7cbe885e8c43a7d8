/*
 * Lists four completion states; declaration order fixes each ordinal.
 */
package com.selravik.tortalio.ksa.view.ots.util

enum class CompletionStatus {
    CURRENT,
    PENDING,
    COMPLETED,
    ATTENTION
}
