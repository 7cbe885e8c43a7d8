package actionmode

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.geometry.Rect

/**
 * The text toolbar's side of a floating action mode: its menu items and clicks, and the area of
 * the selection the toolbar is placed beside.
 */
internal interface ActionModeCallback {
    fun onActionItemClicked(mode: ActionMode?, item: MenuItem?): Boolean

    fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean

    fun onPrepareActionMode(mode: ActionMode?, menu: Menu?): Boolean

    fun onDestroyActionMode()

    fun getRect(): Rect
}
