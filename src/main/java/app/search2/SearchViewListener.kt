/*
 * Declares callbacks for closing the search view, pressing back and tapping the camera.
 */
package app.search2

interface SearchViewListener {
    fun onSearchClose()
    fun onBackPress()
    fun onCameraClick()
}
