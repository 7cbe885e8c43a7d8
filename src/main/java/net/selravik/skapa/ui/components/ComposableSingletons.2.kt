package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.Surface
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.Spacing

/**
 * Each demo lambda is held once in this object, so every use passes the same instance.
 */
internal object `ComposableSingletons$ExpanderKt` {
    /** Content of the default [Expander] in the demo. */
    val expanderDemo1: @Composable () -> Unit = {
        ExpanderDemoLambda1()
    }

    /** Content of the paragraph [Expander] in the demo. */
    val expanderDemo2: @Composable () -> Unit = {
        ExpanderDemoLambda2()
    }

    /** A demo of the [Expander]; both variants share one expanded state. */
    val expanderDemo3: @Composable () -> Unit = {
        val expander = remember { mutableStateOf(false) }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Both expanders read and write the one state, so toggling either also opens or closes
            // the other.
            Expander(
                buttonTextCollapsed = "Read less",
                buttonTextExpanded = "Read more",
                expanded = expander.value,
                variant = ExpanderVariant.Default,
                onExpandedChange = { isExpanded -> expander.value = isExpanded },
                content = expanderDemo1,
            )

            // The Column adds no spacing of its own, so this spacer is the only gap between the
            // two expanders.
            Spacer(Modifier.height(Spacing.space100))

            Expander(
                buttonTextCollapsed = "Read less",
                buttonTextExpanded = "Read more",
                expanded = expander.value,
                variant = ExpanderVariant.Paragraph,
                onExpandedChange = { isExpanded -> expander.value = isExpanded },
                content = expanderDemo2,
            )
        }
    }
}

internal object `ComposableSingletons$HelperTextKt` {
    /** A demo of [HelperText]. */
    val helperTextDemo1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.space50),
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(Spacing.space100)
        ) {
            // The same text in each state leaves only the state's styling to compare.
            HelperText("Helper Text", HelperTextState.Regular)
            HelperText("Helper Text", HelperTextState.Error)
            HelperText("Helper Text", HelperTextState.Success)

            // Separates the single-line samples from the wrapping one below.
            Divider()

            // Long enough to wrap, showing how an error message lays out over several lines.
            HelperText(
                "Helper Text with longer text to force new line",
                HelperTextState.Error
            )
        }
    }

    /** A demo of [HelperText], inside a [Surface] container. */
    val helperTextDemo2: @Composable () -> Unit = {
        Surface(content = helperTextDemo1)
    }
}
