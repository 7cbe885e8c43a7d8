package net.selravik.skapa.ui.util

import androidx.compose.ui.focus.FocusRequester

/**
 * Stores info for content accessibility skipping request.
 */
public data class A11ySkipListing(
    val listTitle: String,
    val actionLabel: String,
    val nextItemFocusRequester: FocusRequester,
)
