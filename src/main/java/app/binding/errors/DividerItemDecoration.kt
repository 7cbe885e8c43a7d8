/*
 * Draws a divider after each child of a RecyclerView and reserves room for it. The divider goes
 * below each item in a vertical list, or to the right of each item in a horizontal one. The
 * orientation is checked once when the object is built. getItemOffsets then pushes neighbouring
 * items apart by the drawable's intrinsic size, and onDrawOver paints the drawable into that same
 * gap, so both must use the same dimension.
 */
package app.binding.errors

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

//Divider used between 2 views
class DividerItemDecoration(
    context: Context?,
    orientation: Int,
    private val divider: Drawable
) : RecyclerView.ItemDecoration() {

    /**
     * This property must stay above the init block. Kotlin runs initializers in declaration order,
     * so this 0 is replaced by setOrientation; placed after init, it would undo the checked value.
     */
    private var orientation= 0


    init {
        // This passes the constructor argument, which shadows the property inside init. Any value
        // other than the two list constants throws IllegalArgumentException.
        setOrientation(orientation)
    }

    private fun setOrientation(orientation: Int) {
        if (orientation != HORIZONTAL_LIST && orientation != VERTICAL_LIST) {
            throw IllegalArgumentException("invalid orientation")
        }

        this.orientation = orientation
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL_LIST) {
            drawVertical(c, parent)
        } else {
            drawHorizontal(c, parent)
        }
    }

    /**
     * The divider spans the parent's padded width and is drawn for every attached child, the last
     * one included.
     */
    private fun drawVertical(c: Canvas, parent: RecyclerView) {
        val left = parent.paddingLeft
        val right = parent.width - parent.paddingRight

        val childCount = parent.childCount

        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            // For example, a child bottom of 200, a margin of 8 and an intrinsic height of 2 give
            // a strip from 208 to 210, inside the space reserved by getItemOffsets.
            val top = child.bottom + params.bottomMargin
            val bottom = top + divider.intrinsicHeight

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    private fun drawHorizontal(c: Canvas, parent: RecyclerView) {
        val top = parent.paddingTop
        val bottom = parent.height - parent.paddingBottom

        val childCount = parent.childCount
        for (i in 0 until childCount) {
            val child = parent.getChildAt(i)

            val params = child.layoutParams as RecyclerView.LayoutParams

            val left = child.right + params.rightMargin
            val right = left + divider.intrinsicWidth

            divider.setBounds(left, top, right, bottom)
            divider.draw(c)
        }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (orientation == VERTICAL_LIST) {
            outRect.set(0, 0, 0, divider.intrinsicHeight)
        } else {
            outRect.set(0, 0, divider.intrinsicWidth, 0)
        }
    }

    /**
     * These equal LinearLayoutManager's constants, so the orientation given to the layout manager
     * can be passed straight through.
     */
    companion object {
        val HORIZONTAL_LIST = LinearLayoutManager.HORIZONTAL
        val VERTICAL_LIST = LinearLayoutManager.VERTICAL

    }
}
