/*
 * Forwards each platform action-mode callback to the wrapped callback, and answers the
 * content-rect query by copying the callback's rect into the platform's output rect.
 */
package actionmode

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View

/**
 * Adapts an [ActionModeCallback] to the platform [ActionMode.Callback2], which also asks for
 * the content rect.
 */
internal class ActionModeCallbackWrapper(private val callback: ActionModeCallback)
  : ActionMode.Callback2() {
  override fun onActionItemClicked(mode: ActionMode?, item: MenuItem?) =
      callback.onActionItemClicked(mode, item)

  override fun onCreateActionMode(mode: ActionMode?, menu: Menu?) =
      callback.onCreateActionMode(mode, menu)

  /**
   * The platform's mode argument is dropped, because the wrapped destroy callback takes no
   * arguments.
   */
  override fun onDestroyActionMode(mode: ActionMode?) {
    callback.onDestroyActionMode()
  }

  override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) =
      callback.onPrepareActionMode(mode, menu)

  override fun onGetContentRect(mode: ActionMode?, view: View?, outRect: Rect?) {
    val rect = callback.getRect()
    // Each coordinate is truncated toward zero, so a left of 10.7 becomes 10, and a null outRect
    // is left untouched.
    outRect?.set(rect.left.toInt(), rect.top.toInt(), rect.right.toInt(), rect.bottom.toInt())
  }
}
