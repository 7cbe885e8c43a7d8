package net.selravik.skapa.ui.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Each composable lambda is held as a single instance, so it is built once and reused instead of
 * recreated on every composition.
 */
object ComposableSingletons {
    object IconButtonKt {
        /**
         * The generic types of Function2 are erased at runtime, so this cast cannot be verified
         * and the warning is suppressed.
         */
        @Suppress("UNCHECKED_CAST")
        internal var lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                -546288081,
                false,
                @Composable {
                    // One remembered flag drives all three buttons, so tapping any one toggles
                    // loading on every size at once. It survives recomposition but resets when
                    // this content leaves composition.
                    var loadingState by remember { mutableStateOf(false) }

                    // Gives the buttons the theme background to sit on.
                    Surface(
                        color = SkapaTheme.colors.palette.background,
                    ) {
                        Row(
                            modifier = Modifier.padding(Spacing.space50),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(Spacing.space75),
                        ) {
                            // A null description leaves the icon without an accessibility label.
                            IconButton(
                                painter = android.R.drawable.ic_btn_speak_now,
                                iconContentDescription = null,
                                size = IconButtonSize.Medium,
                                isLoading = loadingState,
                                onClick = { loadingState = !loadingState },
                            )

                            IconButton(
                                painter = android.R.drawable.ic_btn_speak_now,
                                iconContentDescription = null,
                                size = IconButtonSize.Small,
                                isLoading = loadingState,
                                onClick = { loadingState = !loadingState },
                            )
                            IconButton(
                                painter = android.R.drawable.ic_btn_speak_now,
                                iconContentDescription = null,
                                size = IconButtonSize.XSmall,
                                isLoading = loadingState,
                                onClick = { loadingState = !loadingState },
                            )
                        }
                    }
                },
            ) as Function2<Composer, Int, Unit>
    }

    /**
     * Shows IconPill at default and Small size, sharing one selection flag.
     */
    object IconPillKt {
        /**
         * Same erased-generics cast as above, hence the suppression.
         */
        @Suppress("UNCHECKED_CAST")
        internal var lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                -286103519,
                false,
                @Composable {
                    Column(
                        modifier = Modifier,
                        verticalArrangement = Arrangement.spacedBy(Spacing.space50),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Both pills read and flip this flag, so selecting either one selects
                        // both.
                        var state by remember { mutableStateOf(false) }

                        // Default pill
                        IconPill(
                            painter = android.R.drawable.ic_btn_speak_now,
                            iconContentDescription = null,
                            isSelected = state,
                            onClick = { state = !state },
                        )

                        // Small pill
                        IconPill(
                            painter = android.R.drawable.ic_btn_speak_now,
                            iconContentDescription = null,
                            size = IconPillSize.Small,
                            isSelected = state,
                            onClick = { state = !state },
                        )
                    }
                },
            ) as Function2<Composer, Int, Unit>
    }
}
