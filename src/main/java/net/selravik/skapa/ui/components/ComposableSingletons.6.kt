package net.selravik.skapa.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import resources.Drawables

/**
 * Shared composable lambdas kept as single instances, grouped per component.
 */
internal object ComposableSingletons {
    internal object SkapaImageKt {
        internal var `lambda-1`: @Composable () -> Unit = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.space25)) {
                Image(painter = painterResource(id = Drawables.defaultImage), contentDescription = "Default")
                // The fallback and error images are drawn over ImageColors.background; the default
                // image has no backing.
                Image(painter = painterResource(id = ImageColors.fallback), contentDescription = "Fallback", modifier = Modifier.background(ImageColors.background))
                Image(painter = painterResource(id = ImageColors.error), contentDescription = "Error", modifier = Modifier.background(ImageColors.background))
            }
        }

        /**
         * Reads `lambda-1` each time this composes, so reassigning that var changes what this
         * Surface shows.
         */
        internal var `lambda-2`: @Composable () -> Unit = {
            Surface(color = SkapaTheme.colors.elevation2, content = SkapaImageKt.`lambda-1`)
        }
    }

    internal object SheetKt {
        internal var `lambda-1`: @Composable () -> Unit = {
            Box(modifier = Modifier.size(300.dp)) {
                Text(text = "Hello There!", modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    internal object RadioButtonKt {
        /**
         * Starts selected and each click flips it; remember keeps the value across recompositions,
         * but it resets to true once this leaves composition.
         */
        internal var `lambda-1`: @Composable () -> Unit = {
            var state by remember { mutableStateOf(true) }
            RadioButton("Radio text 1", state) { state = !state }
        }

        internal var `lambda-2`: @Composable () -> Unit = {
            Surface(color = SkapaTheme.colors.palette.background, content = RadioButtonKt.`lambda-1`)
        }
    }
}
