/*
 * Lists the visual search request kinds, each paired with a string type value.
 */
package com.tortalio.api.data.remote

enum class VeldeNixRequestType(val type: String) {
    GET_VISUAL_SEARCH_DETECT("detect"),
    GET_VISUAL_SEARCH_IDENTIFY("identify"),
    GET_VISUAL_SEARCH_TEXT("text")
}
