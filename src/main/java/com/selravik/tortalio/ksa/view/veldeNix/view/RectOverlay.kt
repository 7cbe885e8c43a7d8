/*
 * Draws a 2 px white outline inset 100 px from the left and right edges over the full height,
 * matching the crop margins used by NumberSearchFragment.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

class RectOverlay(context: Context?, attrs: AttributeSet?) : View(context, attrs) {

    private var cropPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    init {
        cropPaint.style = Paint.Style.STROKE
        cropPaint.strokeWidth = 2.0f
        cropPaint.color = Color.WHITE
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // For a width of 1080 this is Rect(100, 0, 980, height).
        val graphicRect = Rect(100, 0, width - 100, height)
        canvas.drawRect(graphicRect, cropPaint)
    }
}
