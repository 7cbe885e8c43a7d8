/*
 * Describes one ring of a keyboard focus border: it picks the ring's color for a border type and
 * builds a path from a component outline moved outward. strokeOffset gives the distance from the
 * component edge to the centre of this ring's stroke, measured against the total border width.
 * path and borderSize both take that offset, so a ring drawn with them sits centred on its stroke
 * around the component.
 */
package net.selravik.skapa.ui.util

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.translate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal data class FocusBorder(
    val defaultColor: Color,
    val inverseColor: Color,
    val staticColor: Color,
    val strokeWidth: Dp
) {
    fun color(borderType: FocusBorderType): Color {
        return when(borderType){
            FocusBorderType.Default -> defaultColor
            FocusBorderType.Inverse -> inverseColor
            FocusBorderType.StaticInverse -> staticColor
        }
    }

    /**
     * Only moves the outline up and left by the offset and keeps its size; borderSize gives the
     * matching grown size.
     */
    fun path(outline: Outline, density: Density): Path {
        val path = Path()
        val strokeOffset = with(density) { strokeOffset().toPx() }
        val offset  = Offset(-strokeOffset, -strokeOffset)
        when(outline){
            is Outline.Rounded -> path.addRoundRect(outline.roundRect.translate(offset))
            is Outline.Rectangle -> path.addRect(outline.rect.translate(offset))
            is Outline.Generic -> path.addPath(outline.path, offset = offset)
        }
        return path
    }

    /**
     * For a 6.dp stroke against the 6.dp total this is 6 - 3 = 3.dp.
     */
    fun strokeOffset(): Dp =
        KeyboardNavigationProps.totalBorderWidth - (strokeWidth / 2)

    /**
     * The offset is added on both sides, so a 100 x 40 px component with offset 9 becomes 118 x
     * 58.
     */
    fun borderSize(componentSize: Size, strokeOffset: Float): Size =
        Size(
            width = componentSize.width + (strokeOffset * 2),
            height = componentSize.height + (strokeOffset * 2)
        )

}
