package net.selravik.skapa.ui.samples

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Holds two composable content blocks as single shared instances, created once when the object
 * loads and reused on every call.
 */
internal object `ComposableSingletons$AccordionSampleKt` {
    @JvmField
    val `AccordionSampleKt$lambda_1`: @Composable () -> Unit = {
        Column {
            // Full-width coloured block fixed at Spacing.space1000 tall, placed above the text.
            Box(
                Modifier
                    .background(SkapaTheme.colors.staticIKEABrandBlue)
                    .fillMaxWidth()
                    .height(Spacing.space1000)
            )
            // Keeps a Spacing.space200 gap between the block and the text.
            Spacer(Modifier.height(Spacing.space200))
            Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.")
        }
    }

    /**
     * Same content as lambda_1 but a separate instance, so editing one leaves the other unchanged.
     */
    @JvmField
    val `AccordionSampleKt$lambda_2`: @Composable () -> Unit = {
        Column {
            Box(
                Modifier
                    .background(SkapaTheme.colors.staticIKEABrandBlue)
                    .fillMaxWidth()
                    .height(Spacing.space1000)
            )
            Spacer(Modifier.height(Spacing.space200))
            Text("Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.")
        }
    }

    /**
     * Returns the stored instance and never builds a new lambda.
     */
    internal fun `getLambda-1`(): @Composable () -> Unit {
        return `AccordionSampleKt$lambda_1`
    }

    internal fun `getLambda-2`(): @Composable () -> Unit {
        return `AccordionSampleKt$lambda_2`
    }
}
