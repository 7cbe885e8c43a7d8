/*
 * Single callback for an image tap, with no arguments.
 */
package app.browse.filter

interface ImageClickListener {
    fun onImageClick()
}
