/*
 * Declares the two callbacks through which an ISPC fragment asks its host to close it or copy a
 * code.
 */
package app.ispc

interface IspcFragmentListener {
    fun closeIspcFragment()
    fun onClickCopyCode(code: String)
}
