package com.selravik.tortalio.browse.event

/**
 * What a click inside a product-list row was on, so the list screen knows which nested view
 * (a related/recent search chip or a recommended category) to act on.
 */
enum class PerformPlpClickType {
    RECENT_SEARCH,
    RECOMMENDED
}
