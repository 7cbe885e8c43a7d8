package net.selravik.skapa.ui.components

import android.content.res.Configuration
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.platform.LocalDensity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Layout and input helpers of [BottomSheet].
 */

/** Screen checks the sheet's footer uses to pick its button layout. */
internal object ScreenUtils {
    /** A phone held sideways: landscape with a smallest width under 600dp. */
    fun isSmallScreenLandscape(configuration: Configuration): Boolean =
        configuration.orientation == Configuration.ORIENTATION_LANDSCAPE &&
            configuration.smallestScreenWidthDp < 600
}

/**
 * A tap on the scrim (above the sheet's top edge) hides the sheet and reports the dismiss; taps on
 * the sheet itself are left to its content.
 */
internal suspend fun PointerInputScope.sheetPointerInput(
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismiss: (() -> Unit)?,
) {
    detectTapGestures { position ->
        if (sheetState.isVisible && position.y < sheetState.offset.value) {
            scope.launch { sheetState.hide() }
            onDismiss?.invoke()
        }
    }
}

/**
 * The length the sheet travels between Hidden and Expanded: the height of the screen the sheet's
 * dialog fills, in pixels. Expanded leaves the sheet where the layout puts it (at the bottom),
 * Hidden moves it one screen down. Header, footer and dividers sit inside the sheet, so they do
 * not change the travel.
 */
@Composable
internal fun getSheetHeight(
    configuration: Configuration,
    dividers: Boolean,
    modalHeaderParams: ModalHeaderParams?,
    sheetFooterParams: ModalsActionFooterParams?,
): State<Float?> {
    val density = LocalDensity.current
    val height = remember(configuration.screenHeightDp, density) {
        with(density) { configuration.screenHeightDp.toFloat() * this.density }
    }
    return rememberUpdatedState(height)
}
