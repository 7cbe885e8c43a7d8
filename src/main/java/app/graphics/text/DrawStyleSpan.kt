/*
 * Span that applies a Compose DrawStyle to an Android TextPaint, so the spanned text is either
 * filled or outlined. updateDrawState sets a fill paint for Fill and stroke paint settings for
 * Stroke. The two private helpers translate Compose caps and joins into their Paint enums.
 */
package app.graphics.text

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.asAndroidPathEffect
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

class DrawStyleSpan(
    private val drawStyle: DrawStyle
) : CharacterStyle(), UpdateAppearance {

    /**
     * Any cap without a listed match falls back to BUTT.
     */
    private fun toStrokeCap(androidStrokeCap: androidx.compose.ui.graphics.StrokeCap): Paint.Cap {
        return when (androidStrokeCap) {
            androidx.compose.ui.graphics.StrokeCap.Butt -> android.graphics.Paint.Cap.BUTT
            androidx.compose.ui.graphics.StrokeCap.Round -> android.graphics.Paint.Cap.ROUND
            androidx.compose.ui.graphics.StrokeCap.Square -> android.graphics.Paint.Cap.SQUARE
            else -> android.graphics.Paint.Cap.BUTT
        }
    }

    /**
     * Unmatched join values fall back to MITER.
     */
    private fun toStrokeJoin(strokeJoin: androidx.compose.ui.graphics.StrokeJoin): Paint.Join {
        return when (strokeJoin) {
            androidx.compose.ui.graphics.StrokeJoin.Miter -> android.graphics.Paint.Join.MITER
            androidx.compose.ui.graphics.StrokeJoin.Round -> android.graphics.Paint.Join.ROUND
            androidx.compose.ui.graphics.StrokeJoin.Bevel -> android.graphics.Paint.Join.BEVEL
            else -> android.graphics.Paint.Join.MITER
        }
    }

    override fun updateDrawState(paint: TextPaint?) {
        // A null paint is ignored. Fill only switches the style, leaving any earlier stroke width
        // or path effect on the paint. Stroke overwrites all five stroke fields, and a null
        // pathEffect clears the paint's current one.
        paint?.run {
            when (drawStyle) {
                Fill -> {
                    style = Paint.Style.FILL
                }
                is Stroke -> {
                    style = Paint.Style.STROKE
                    strokeWidth = drawStyle.width
                    strokeMiter = drawStyle.miter
                    strokeJoin = toStrokeJoin(drawStyle.join)
                    strokeCap = toStrokeCap(drawStyle.cap)
                    pathEffect = drawStyle.pathEffect?.asAndroidPathEffect()
                }
            }
        }
    }
}
