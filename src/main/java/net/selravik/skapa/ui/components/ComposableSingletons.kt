package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.SkapaThickness
import net.selravik.skapa.foundation.Spacing

internal object ComposableSingletons {

    object DividerKt {

        /**
         * Padding comes before the fill, so the thin line spans the box's width minus `space100`
         * on each side.
         */
        internal val lambda_1: @Composable BoxScope.() -> Unit = {
            Divider(
                Modifier.padding(Spacing.space100)
                    .align(Alignment.Center)
                    .fillMaxWidth()
                    .height(SkapaThickness.thicknessThin)
            )
        }

        /**
         * This is the vertical counterpart of `lambda_1`: it fills the height and is one thin unit
         * wide.
         */
        internal val lambda_2: @Composable BoxScope.() -> Unit = {
            Divider(
                Modifier.padding(Spacing.space100)
                    .align(Alignment.Center)
                    .fillMaxHeight()
                    .width(SkapaThickness.thicknessThin)
            )
        }

        internal val lambda_3: @Composable () -> Unit = {
            Column {
                // The horizontal divider box is stacked above the vertical one.
                SquareBox(lambda_1)
                SquareBox(lambda_2)
            }
        }
    }

    object DualButtonKt {

        internal val lambda_1: @Composable () -> Unit = {
            Column(Modifier.padding(Spacing.space100)) {
                DualButton(
                    DualButtonItemData(R.drawable.minusHorizontal, "Minus", true),
                    DualButtonItemData(R.drawable.plusHorizontal, "Plus", true),
                    variant = DualButtonVariant.Secondary,
                    orientation = DualButtonOrientation.Horizontal,
                    size = DualButtonSize.Small,
                    onClick = {}
                )
                // In the vertical pair, plus comes first and sits on top; the horizontal pair puts
                // minus on the left.
                DualButton(
                    DualButtonItemData(R.drawable.plusVertical, "Plus", true),
                    DualButtonItemData(R.drawable.minusVertical, "Minus", true),
                    variant = DualButtonVariant.Secondary,
                    orientation = DualButtonOrientation.Vertical,
                    size = DualButtonSize.Small,
                    onClick = {}
                )
            }
        }

        /**
         * This draws `lambda_1` on the theme background colour.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Surface(
                color = SkapaTheme.colors.palette.background,
                content = lambda_1
            )
        }
    }

    object ExpanderKt {

        val expanderDemo1: @Composable () -> Unit = {
            Text("Something something something something something.")
        }

        val expanderDemo2: @Composable () -> Unit = {
            Text("Something something something something something.")
        }

        val expanderDemo3: @Composable () -> Unit = {
            var open by remember { mutableStateOf(false) }
            Column {
                // Both expanders read and write the same `open` state, so toggling either one
                // opens or closes both together.
                Expander(open = open, onOpenChange = { open = it }, content = expanderDemo1)
                Expander(open = open, onOpenChange = { open = it }, content = expanderDemo2)
            }
        }
    }
}
