/*
 * Span that paints text with a shader from a Compose ShaderBrush at a fixed alpha, once setSize
 * has given the area the shader should cover.
 */
package app.graphics.text

import android.graphics.Shader
import android.text.TextPaint
import android.text.style.CharacterStyle
import android.text.style.UpdateAppearance
import androidx.compose.ui.graphics.ShaderBrush
import kotlin.math.roundToInt
import geometry2.Size

class ShaderSpan(
    private val shaderBrush: ShaderBrush,
    private val alpha: Float
) : CharacterStyle(), UpdateAppearance {

    private var lastShaderPair: Pair<Size, Shader>? = null
    private var size: Long = Size.Unspecified.packedValue

    override fun updateDrawState(textPaint: TextPaint) {
        // NaN leaves the paint's alpha alone; any other value is clamped and scaled, so 0.5
        // becomes 128.
        if (!alpha.isNaN()) textPaint.alpha = (alpha.coerceIn(0f, 1f) * 255).roundToInt()

        // Until setSize is called, only alpha is applied.
        if (size == Size.Unspecified.packedValue) return

        // Reuse the last shader while the size is unchanged
        val shader = if (
            lastShaderPair != null &&
            lastShaderPair?.first?.packedValue == size
        ) {
            lastShaderPair!!.component2()
        } else {
            shaderBrush.createShader(
                size = Size(size).let { androidx.compose.ui.geometry.Size(it.width, it.height) }
            )
        }

        textPaint.shader = shader

        // Storing the size with the shader lets the next call skip createShader unless setSize has
        // changed the size.
        lastShaderPair = Size(size) to shader
    }

    fun setSize(size: Size) {
        this.size = size.packedValue
    }

}
