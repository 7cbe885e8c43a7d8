package com.selravik.tortalio.ksa.newHomeScreen

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.GridView

/**
 * GridView that, under wrap_content, takes the height of all its rows instead of scrolling inside
 * itself.
 */
class DynamicHeightGridView(context: Context?, attrs: AttributeSet?) : GridView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With wrap_content, measure with the largest AT_MOST height so all rows are laid out
        val expandSpec = if (layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) View.MeasureSpec.makeMeasureSpec(0x1FFFFFFF, View.MeasureSpec.AT_MOST) else heightMeasureSpec
        // Any other height spec is passed on unchanged.
        super.onMeasure(widthMeasureSpec, expandSpec)
    }
}
