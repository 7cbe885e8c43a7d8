/*
 * Callback that receives a home screen component and its parent card layout, either of which may
 * be null.
 */
package app.homescreen.listener

import android.widget.LinearLayout
import com.selravik.homescreen.HomeScreenComponent

interface HomeScreenCallback {
    fun callBack(
        homeScreenComponent: HomeScreenComponent?,
        parentCardLayout: LinearLayout?
    )
}
