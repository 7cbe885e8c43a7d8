package net.selravik.skapa.foundation

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/**
 * Helper object for shapes, which describe the corners of composable.
 *
 * Instead of calling dp arbitrarily, it is recommended to utilize
 * provided [SkapaShapes] for choosing radius.
 */
object SkapaShapes {
    /**
     * Square Corner
     */
    val radiusNone: Shape = RectangleShape

    /**
     * InteractiveElement Rounded Corner S
     */
    val radiusS: RoundedCornerShape = RoundedCornerShape(4.dp)

    /**
     * InteractiveElement Rounded Corner M
     */
    val radiusM: RoundedCornerShape = RoundedCornerShape(8.dp)

    /**
     * Rounded Corner L
     */
    private val radiusL: RoundedCornerShape = RoundedCornerShape(12.dp)

    /**
     * Rounded Corner XL
     */
    private val radiusXl: RoundedCornerShape = RoundedCornerShape(20.dp)

    /**
     * Cap
     */
    val radiusCap: RoundedCornerShape = RoundedCornerShape(percent = 50)
}
