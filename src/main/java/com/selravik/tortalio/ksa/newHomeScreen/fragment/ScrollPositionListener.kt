/*
 * On every scroll state change, saves the layout manager's last visible item position into the
 * component and logs it; scroll deltas are not used.
 */
package com.selravik.tortalio.ksa.newHomeScreen.fragment

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.selravik.homescreen.HomeScreenComponent
import logging.Logger

class ScrollPositionListener(private val linearLayoutManager: LinearLayoutManager,private val component: HomeScreenComponent) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Returns RecyclerView.NO_POSITION (-1) when no item is visible.
        val pos =  linearLayoutManager.findLastVisibleItemPosition()
        component.mLastSavedPosition = pos //final position saved
        Logger.d("pos : $pos")
    }
}
