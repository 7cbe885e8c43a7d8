/*
 * Horizontal linear layout manager that sets every child's width to the list width divided by 1.1,
 * e.g. 1100 px gives 1000 px.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CallbackLayoutManager internal constructor(context: Context?) :
    LinearLayoutManager(context, HORIZONTAL, false) {
    override fun checkLayoutParams(lp: RecyclerView.LayoutParams): Boolean {

        lp.width = (width / 1.1f).toInt()
        return true
    }
}
