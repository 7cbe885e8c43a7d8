/*
 * Maps true to ToggleableState.On and false to ToggleableState.Off.
 */
package compose.state

import androidx.compose.ui.state.ToggleableState

public fun ToggleableState(value: Boolean): ToggleableState =
    if (value) ToggleableState.On else ToggleableState.Off
