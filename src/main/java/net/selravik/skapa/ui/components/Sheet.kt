package net.selravik.skapa.ui.components

import com.selravik.ksa.tortalio.R
import android.content.res.Configuration
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FractionalThreshold
import androidx.compose.material.SwipeableDefaults
import androidx.compose.material.SwipeableState
import androidx.compose.material.Text
import androidx.compose.material.swipeable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.semantics.dismiss
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.Velocity
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/**
 * Sheet in SKApa is the piece that adapts to the form factor of the device.
 *
 * @param sheetContent The elements interface to be placed in the sheet
 * @param modifier the optional modifier
 * @param sheetState sheet value is used to control various states of the sheet
 * @param modalHeaderParams the optional ModalsHeaderParams to display in the sheet header
 * @param sheetFooterParams the optional Footer params
 * @param dividers if true - divider line would be added between header and content, content and footer
 * @param background background's Color of the sheet
 * @param onDismiss Executes when the user tries to dismiss the Bottom sheet by clicking outside or pressing back
 */

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BottomSheet(

    sheetContent: @Composable () -> Unit,
    modifier: Modifier = Modifier,
    sheetState: SheetState = rememberSheetState(SheetValue.Hidden),
    modalHeaderParams: ModalHeaderParams? = null,
    sheetFooterParams: ModalsActionFooterParams? = null,
    dividers: Boolean = false,
    background: Color = SkapaTheme.colors.elevation2,
    onDismiss: (() -> Unit)? = null
) {
    val scope = rememberCoroutineScope()
    val configuration = LocalConfiguration.current
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    // The dialog's visibility follows currentDialogValue rather than the swipe value. This keeps
    // the Dialog composed while the close animation plays, until the effect below sets it to
    // Hidden.
    val showDialog by remember { derivedStateOf { sheetState.currentDialogValue } }

    // Keyed on the target rather than the current value, so this starts as soon as a hide begins.
    // The dialog is only removed once hiding is confirmed by confirmStateChange and the delay has
    // run.
    LaunchedEffect(sheetState.targetValue) {
        if (sheetState.targetValue == SheetValue.Hidden &&
            sheetState.confirmStateChange(SheetValue.Hidden)
        ) {
            // Wait for the sheet's close animation to be completed.
            delay(150L)
            sheetState.currentDialogValue = SheetValue.Hidden
        }
    }

    val shape = RoundedCornerShape(
        topStart = Spacing.space50,
        topEnd = Spacing.space50
    )

    // While showDialog is Hidden, nothing is composed, so the sheet has no anchors and no layout.
    if (showDialog == SheetValue.Expanded) {
        Dialog(
            onDismissRequest = remember(onDismiss) { { onDismiss?.invoke() } },
            properties = DialogProperties(usePlatformDefaultWidth = false)
        ) {
            BoxWithConstraints(
                modifier
                    .fillMaxSize()
                    .pointerInput(onDismiss) { sheetPointerInput(sheetState, scope, onDismiss) }
            ) {
                Box(
                    Modifier
                        .sheetOffset(sheetState, constraints.maxWidth.toFloat(), constraints.maxHeight.toFloat())
                        .align(Alignment.BottomStart)
                        .sheetSwipeable(
                            sheetState = sheetState,
                            maxSwipeLength = constraints.maxHeight.toFloat(),
                            sheetLengthState = getSheetHeight(
                                configuration,
                                dividers,
                                modalHeaderParams,
                                sheetFooterParams
                            ),
                            isRtl = isRtl
                        )
                        .fillMaxWidth()
                        .wrapContentSize()
                        .clip(shape)
                        .background(background)
                        .sheetSemantics(sheetState, scope, onDismiss)
                        .nestedScroll(
                            remember(sheetState) {
                                // Remembered per sheetState so the connection is not rebuilt on
                                // every recomposition.
                                PreUpPostDownNestedScrollConnection(sheetState)
                            }
                        )
                ) {
                    Column {
                        // The floating header sits outside the weighted column, so it is never
                        // shrunk by long content. TopHeader and FloatingHeader are mutually
                        // exclusive on the variant, so at most one header is drawn.
                        FloatingHeader(modalHeaderParams = modalHeaderParams)
                        // A weight with fill = false lets the column shrink to fit short content.
                        // For tall content it takes only the room left after the floating header.
                        Column(Modifier.weight(1f, fill = false)) {
                            TopHeader(modalHeaderParams = modalHeaderParams, dividers = dividers)
                            // The content takes the space left between header and footer and does
                            // not push them out of the sheet.
                            Box(Modifier.weight(weight = 1f, fill = false)) { sheetContent() }
                            SheetFooter(
                                dividers = dividers,
                                sheetFooterParams = sheetFooterParams,
                                configuration = configuration
                            )
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun SheetFooter(dividers: Boolean, sheetFooterParams: ModalsActionFooterParams?, configuration: Configuration) {
    // The footer divider is drawn whenever dividers is true, even without footer params.
    if (dividers) {
        Divider(
            modifier = Modifier.fillMaxWidth(),
            color = SkapaTheme.colors.neutral3
        )
    }

    if (sheetFooterParams != null) {
        ModalsActionFooter(
            alignment = if (ScreenUtils.isSmallScreenLandscape(configuration)) {
                ModalFooterButtonAlignment.SideBySide
            } else {
                sheetFooterParams.buttonAlignment
            },
            primaryButton = sheetFooterParams.primaryButton,
            secondaryButton = sheetFooterParams.secondaryButton
        )
    }
}

@Composable
fun TopHeader(modalHeaderParams: ModalHeaderParams?, dividers: Boolean) {
    if (modalHeaderParams != null) {
        if (modalHeaderParams.variant != ModalsHeaderVariant.Floating) {
            ModalHeader(
                variant = modalHeaderParams.variant,
                title = modalHeaderParams.title,
                leadingAction = modalHeaderParams.leadingAction,
                trailingAction = modalHeaderParams.trailingAction
            )
        }
        // The header divider is only drawn when header params exist.
        if (dividers) {
            Divider(
                modifier = Modifier.fillMaxWidth(),
                color = SkapaTheme.colors.neutral3
            )
        }
    }
}

@Composable
fun FloatingHeader(modalHeaderParams: ModalHeaderParams?) {
    if (modalHeaderParams != null) {
        if (modalHeaderParams.variant == ModalsHeaderVariant.Floating) {
            ModalHeader(
                variant = modalHeaderParams.variant,
                title = modalHeaderParams.title,
                leadingAction = modalHeaderParams.leadingAction,
                trailingAction = modalHeaderParams.trailingAction
            )
        }
    }
}

/** Preview function for [BottomSheet]. */
@Preview
@Composable
fun BottomSheetPreview() {
    val scope = rememberCoroutineScope()
    SkapaTheme(isSystemInDarkTheme()) {
        val sheetState = rememberSheetState(SheetValue.Hidden)
        BottomSheet(
            sheetContent = {
                Text(text = "Lorem\nIpsum\nLorem\nIpsum\nLorem\nIpsum\nLorem\nIpsum\nLorem\nIpsum")
            },
            modalHeaderParams = ModalHeaderParams(
                variant = ModalsHeaderVariant.Regular,
                trailingAction = ModalHeaderAction(
                    iconResource = R.drawable.close,
                    contentDescription = "Close",
                    action = { scope.launch { sheetState.hide() } }
                )
            ),
            sheetFooterParams = ModalsActionFooterParams(
                primaryButton = {
                    Button(
                        label = "Cancel",
                        variant = ButtonVariant.Secondary,
                        size = ButtonSize.Medium,

                        modifier = Modifier.fillMaxWidth(),
                        onClick = { scope.launch { sheetState.hide() } }
                    )
                },
                secondaryButton = null
            ),
            sheetState = sheetState,
            background = SkapaTheme.colors.neutral1,
            dividers = true,
            onDismiss = { scope.launch { sheetState.hide() } },
        )

        Box(
            modifier = Modifier.fillMaxSize(),
            contentAlignment = Alignment.TopStart
        ) {
            Button(
                "Show sheet",
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth(),
                onClick = {
                    scope.launch { sheetState.show() }
                }
            )
        }
    }
}

/**
 * The anchor map that defines the two states of the sheet.
 *
 * @param hidden - ** initial value of the sheetOffset when sheet state is hidden**
 * @param expanded - ** initial value of the sheetOffset when sheet state is Expanded**
 * @return a Map of the Anchors, pointing from a value on the y-axis of the sheet to the corresponding [SheetValue].
 */
fun anchorMap(
    hidden: Float,
    expanded: Float
): Map<Float, SheetValue> = mapOf(
    hidden to SheetValue.Hidden,
    expanded to SheetValue.Expanded
)

/**
 * @param sheetState sheet state is to control various states of BottomSheet. state like [Hidden], [Expanded]
 * @param maxSwipeLength the maximum drag length of bottom sheet
 * @param sheetLengthState the length of Content inside the Bottom Sheet
 * @param isRtl the direction of content ( right to left )
 */
@OptIn(ExperimentalMaterialApi::class)
private fun Modifier.sheetSwipeable(
    sheetState: SheetState,
    maxSwipeLength: Float,
    sheetLengthState: State<Float?>,
    isRtl: Boolean
): Modifier {
    // Until the sheet height is known (null), no swipe behaviour is attached and the modifier is
    // returned unchanged.
    val swipeableModifier = sheetLengthState.value?.let { sheetBodyHeight ->

        val newAnchors = anchorMap(
            hidden = maxSwipeLength,
            expanded = maxSwipeLength - sheetBodyHeight
        )

        // Ensure any changes to the sheet height are reflected immediately, force re-calculation of sheet state.
        sheetState.anchors = newAnchors
        // Anchors place the sheet's top edge on the y-axis. Hidden is the container bottom and
        // expanded is that bottom minus the sheet height. For example, with maxHeight 2000 and a
        // 600 sheet, hidden is 2000 and expanded is 1400.
        Modifier.swipeable(
            state = sheetState,
            anchors = sheetState.anchors,
            orientation = Orientation.Vertical,
            enabled = sheetState.currentValue != SheetValue.Hidden,
            reverseDirection = false,
            thresholds = { _, _ -> FractionalThreshold(0.5f) },
            resistance = null
        )
    } ?: Modifier
    return then(swipeableModifier)
}

/**
 * The [SheetState] that can be hoisted and controlled from outside and passed into this component.
 *
 * @param initialValue The initial value of the state.
 * @param animationSpec The default animation that will be used to animate to a new state.
 * @param confirmStateChange Optional callback invoked to confirm or veto a pending state change.
 * @return [SheetState]
 */
@OptIn(
    ExperimentalMaterialApi::class
)
/**
 * Saved state survives configuration changes. The saver is given the same animationSpec and
 * confirmStateChange, because those lambdas are not themselves saved.
 */
@Composable
fun rememberSheetState(
    initialValue: SheetValue,
    animationSpec: AnimationSpec<Float> = SwipeableDefaults.AnimationSpec,
    confirmStateChange: (SheetValue) -> Boolean = { true }
): SheetState = rememberSaveable(
    saver = SheetState.saver(
        animationSpec = animationSpec,
        confirmStateChange = confirmStateChange
    )
) {
    SheetState(
        initialValue = initialValue,
        animationSpec = animationSpec,
        confirmStateChange = confirmStateChange
    )
}

/**
 * Modifier that adds an accessibility dismiss action to the sheet.
 *
 * @param sheetState the state of the sheet
 * @param scope the scope of the sheet
 * @param onDismiss optional callback to trigger on dismiss
 *
 * @return Modifier
 */
fun Modifier.sheetSemantics(
    sheetState: SheetState,
    scope: CoroutineScope,
    onDismiss: (() -> Unit)?
) = semantics(mergeDescendants = true) {
    // Offer a dismiss action while the sheet is visible.
    if (sheetState.isVisible) {
        // The hide runs in a coroutine because the semantics action cannot suspend. Returning true
        // reports the action as handled.
        dismiss {
            scope.launch { sheetState.hide() }
            onDismiss?.invoke()
            true
        }
    }
}

/**
 * A nested scroll connection that syncs scrolling with the offset of a Swipeable.
 *
 * @param swipeableState the state to sync with.
 */
@OptIn(ExperimentalMaterialApi::class)
internal fun <T> PreUpPostDownNestedScrollConnection(
    swipeableState: SwipeableState<T>
): NestedScrollConnection {
    return object : NestedScrollConnection {
        /**
         * Only upward drags (negative y) go to the sheet before the content. Downward drags let
         * the content scroll first.
         */
        override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
            val delta = available.yOf()
            return if (delta < 0 && source == NestedScrollSource.Drag) {
                swipeableState.performDrag(delta).asOffset()
            } else {
                Offset.Zero
            }
        }

        override fun onPostScroll(
            consumed: Offset,
            available: Offset,
            source: NestedScrollSource
        ): Offset {
            // Drag left over after the content has scrolled moves the sheet. For example, dragging
            // down when the content is already at its top pulls the sheet down.
            return if (source == NestedScrollSource.Drag) {
                swipeableState.performDrag(available.yOf()).asOffset()
            } else {
                Offset.Zero
            }
        }

        override suspend fun onPreFling(available: Velocity): Velocity {
            val toFling = Offset(available.x, available.y).yOf()
            // Only upward flings while the sheet is below its expanded anchor are handled before
            // the content, and their velocity is fully consumed. Once expanded, the content flings.
            val minAnchor = (swipeableState as? SheetState)?.anchors?.keys?.minOrNull() ?: Float.NEGATIVE_INFINITY
            return if (toFling < 0 && swipeableState.offset.value > minAnchor) {
                swipeableState.performFling(velocity = toFling)
                // since we go to the anchor with tween settling, consume all for the best UX
                available
            } else {
                Velocity.Zero
            }
        }

        override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity {
            // Any velocity left after the content's fling settles the sheet to an anchor. It is
            // all reported as consumed, so parents get none.
            swipeableState.performFling(velocity = Offset(available.x, available.y).yOf())
            return available
        }

        private fun Offset.yOf(): Float = this.y

        private fun Float.asOffset(): Offset = Offset(0f, this)
    }
}

private fun Modifier.sheetOffset(
    sheetState: SheetState,
    maxWidth: Float,
    fullHeight: Float
) = offset {
    // Only the y value of the pair is used. Without anchors the sheet is pushed down by the full
    // height so it sits out of view. Otherwise it follows the swipe offset.
    IntOffset(
        0,
        if (sheetState.anchors.isEmpty()) {
            Pair(maxWidth.roundToInt(), fullHeight.roundToInt())
        } else {
            Pair(sheetState.offset.value.roundToInt(), sheetState.offset.value.roundToInt())
        }.second
    )
}
