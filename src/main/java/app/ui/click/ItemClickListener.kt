/*
 * Callback that receives a clicked item's position and the item itself.
 */
package app.ui.click

interface ItemClickListener<T> {
    fun onItemClick(mPosition: Int, mSelectedItem: T)
}
