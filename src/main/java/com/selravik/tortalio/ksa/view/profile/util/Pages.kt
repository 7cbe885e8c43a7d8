/*
 * Names the pages a screen can show, plus a DEFAULT value.
 */
package com.selravik.tortalio.ksa.view.profile.util

enum class Pages {
    OPTIONS_PAGE,
    MORE_DETAILS_PAGE,
    THANK_YOU_PAGE,
    DEFAULT
}
