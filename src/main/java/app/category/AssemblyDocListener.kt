package app.category

import android.widget.TextView

/**
 * Listener for assembly instructions list item
 *
 */
interface AssemblyDocListener {

    /**
     * On click of assembly list item
     *
     * @param textView textview of assembly document which was clicked
     */
    fun onAssemblyDocClickListener(textView: TextView)
}
