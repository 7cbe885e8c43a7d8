/*
 * Holds demo content for the UI components as composable lambdas stored in singleton objects, so
 * each lambda is created once, when its object is first used, and the same instance is passed on
 * every recomposition. Nested objects group the lambdas by component, and several wrap an inner
 * lambda in a Surface so the sample sits on a themed color. Several demos keep their own
 * remembered state, such as a loading flag, a selected index, an expanded flag or a count. That
 * state is shared by every variant in the demo, so touching one variant updates all of them. The
 * QuantityStepper holder talks to the Composer API directly, opening and closing groups and nodes
 * by hand, so its start and end calls must stay balanced and in order; the file-level opt-in
 * covers these internal Compose APIs.
 */
@file:OptIn(InternalComposeApi::class)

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
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.foundation.background
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.unit.dp
import icons.CustomIcons
import android.widget.Toast
import androidx.compose.foundation.layout.ColumnScopeInstance
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Applier
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SkippableUpdater
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.layout.materializerOf
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.ui.res.painterResource
import icons.IconIds
import net.selravik.skapa.ui.components.ToggleIconItem

/**
 * The UNCHECKED_CAST suppression covers the nested holders that cast the result of
 * composableLambdaInstance to a plain function type or a composable function type.
 */
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object ComposableSingletons {

    /**
     * lambda_1 and lambda_2 use a BoxScope receiver so they can call align, and lambda_3 shows
     * both inside SquareBox containers.
     */
    object DividerKt {

        /**
         * Horizontal rule: full width and thin height, centered in the box. Padding comes before
         * align and the size modifiers, so the space100 gap surrounds the line on every side
         * instead of shrinking it.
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
         * Vertical counterpart of lambda_1 with the axes swapped: full height and thin width.
         */
        internal val lambda_2: @Composable BoxScope.() -> Unit = {
            Divider(
                Modifier.padding(Spacing.space100)
                    .align(Alignment.Center)
                    .fillMaxHeight()
                    .width(SkapaThickness.thicknessThin)
            )
        }

        /**
         * The Column stacks the horizontal sample above the vertical one.
         */
        internal val lambda_3: @Composable () -> Unit = {
            Column {
                // SquareBox takes a BoxScope receiver lambda, which is why lambda_1 and lambda_2
                // are declared with that receiver type.
                SquareBox(lambda_1)
                SquareBox(lambda_2)
            }
        }
    }

    /**
     * lambda_1 builds the two buttons, and lambda_2 places them on the palette background.
     */
    object DualButtonKt {

        /**
         * Both buttons are Small and Secondary, and their click handlers are empty, so this demo
         * shows only layout and icons.
         */
        internal val lambda_1: @Composable () -> Unit = {
            Column(Modifier.padding(Spacing.space100)) {
                // The horizontal pair puts minus first and plus second, using the horizontal
                // drawables.
                DualButton(
                    DualButtonItemData(R.drawable.minusHorizontal, "Minus", true),
                    DualButtonItemData(R.drawable.plusHorizontal, "Plus", true),
                    variant = DualButtonVariant.Secondary,
                    orientation = DualButtonOrientation.Horizontal,
                    size = DualButtonSize.Small,
                    onClick = {}
                )
                // The vertical pair reverses that order, with plus first, and uses the vertical
                // drawables.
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
         * lambda_1 is read when this lambda runs, not when the object is built, so the Surface
         * always shows the current lambda_1.
         */
        internal val lambda_2: @Composable () -> Unit = {
            Surface(
                color = SkapaTheme.colors.palette.background,
                content = lambda_1
            )
        }
    }

    /**
     * lambda_1 is a composableLambdaInstance cast to Function2<Composer, Int, Unit>, so callers
     * invoke it with a Composer and an Int flag rather than as a plain composable.
     */
    object IconButtonKt {
        @Suppress("UNCHECKED_CAST")
        internal var lambda_1: Function2<Composer, Int, Unit> =
            composableLambdaInstance(
                -546288081,
                false,
                @Composable {
                    // One loading flag drives all three buttons: a click on any of them inverts
                    // it, so all three enter or leave loading together. remember keeps the flag
                    // across recompositions only; the jumbo demo below uses rememberSaveable
                    // instead.
                    var loadingState by remember { mutableStateOf(false) }

                    Surface(
                        color = SkapaTheme.colors.palette.background,
                    ) {
                        // Centering vertically lines up the three button sizes on their midlines,
                        // with space75 between them.
                        Row(
                            modifier = Modifier.padding(Spacing.space50),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(Spacing.space75),
                        ) {
                            // All three buttons use the platform speak-now drawable and a null
                            // content description, so only the size differs: Medium, Small, then
                            // XSmall.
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
     * Uses the same construction as IconButtonKt, with two pills stacked at the start edge and
     * space50 between them.
     */
    object IconPillKt {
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
                        // The flag is remembered inside the Column's content and read by both
                        // pills, so tapping either pill selects or deselects both.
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

/**
 * ComposableSingletons object to the Skapa Components.
 */

    val jumboButtonLambda: @Composable () -> Unit = {
        var loadingState by rememberSaveable { mutableStateOf(false) }
        Column(
            modifier = Modifier
                .background(color = SkapaTheme.colors.neutral3)
                .padding(8.dp),
            verticalArrangement = Arrangement.spacedBy(Spacing.space75),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Both jumbo buttons share loadingState. Because it comes from rememberSaveable, it is
            // restored after the activity is recreated. A click on either button inverts the flag,
            // so both switch between loading and idle together.
            JumboButton(
                text = "Jumbo button",
                isLoading = loadingState,
                onClick = {
                    loadingState = !loadingState
                },
            )
            // The trailing lambda fills JumboButton's last parameter, and here it inverts the same
            // loadingState as the first button's onClick.
            JumboButton(
                text = "Jumbo button - Footer",
                footerVariant = true,
                isLoading = loadingState,
            ) { loadingState = !loadingState }
        }
    }

    /**
     * Shows a single Large, Emphasised loading ball at the top, centered horizontally.
     */
    val loadingLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            LoadingBall(
                ballColor = LoadingBallColor.Emphasised,
                size = LoadingBallSize.Large
            )
        }
    }

    /**
     * Lists InlineMessage variants on the Material surface color, with space100 between them.
     */
    val inlineMessageLambda: @Composable () -> Unit = {
        Column(
            modifier = Modifier.background(MaterialTheme.colors.surface),
            verticalArrangement = Arrangement.spacedBy(Spacing.space100),
            horizontalAlignment = Alignment.Start
        ) {
            // listOf(true) runs the body exactly once, with showContainer set to true. Adding
            // false to the list would render the whole block a second time, and false would reach
            // each message that takes showContainer.
            listOf(true).forEach { showContainer ->

                InlineMessage(
                    messageContent = "Inline message with buttons",
                    buttons = InlineMessageButtons(
                        InlineMessageButton(text = "Button") {},
                    ),
                    trailingText = "Buttons",
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                // This message has two buttons in one InlineMessageButtons group; the message
                // above has a single button, and both groups use empty click handlers.
                InlineMessage(
                    messageContent = "Inline message with buttons",
                    buttons = InlineMessageButtons(
                        InlineMessageButton(text = "Button") {},
                        InlineMessageButton(text = "Button") {},
                    ),
                    trailingText = "Buttons",
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                // The dismissible messages pass DismissParams with enabled set to true and an
                // empty callback, so nothing in this demo reacts to a dismiss.
                InlineMessage(
                    messageContent = "Inline message Dismissible",
                    trailingText = "Dismissible",
                    showContainer = showContainer,
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                // Long content with no trailingText, to show the message body wrapping over
                // several lines.
                InlineMessage(
                    messageContent = "Big Informative title that goes over 1 line and maybe 2 lines ",
                    showContainer = showContainer,
                    onDismissEvent = DismissParams(enabled = true) { },
                )

                // Here the long text goes in trailingText instead, so the title slot is the one
                // that wraps.
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Big Informative title that goes over 1 line and maybe 2 lines",
                    showContainer = showContainer,
                )
                // The next messages vary trailingIcon: CustomIcons.customIcon here, null in the
                // next one, and the parameter's default in the untitled message after that.
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Informative with custom Icon",
                    showContainer = showContainer,
                    trailingIcon = CustomIcons.customIcon,
                )
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Informative without Icon",
                    showContainer = showContainer,
                    trailingIcon = null,
                )
                InlineMessage(
                    messageContent = "Non dismissible without title",
                    showContainer = showContainer,
                )
                // With no trailingText and trailingIcon set to null, only the message content is
                // left.
                InlineMessage(
                    messageContent = "Non dismissible without title and icon",
                    showContainer = showContainer,
                    trailingIcon = null,
                )
                // The last three messages differ only in containerVariant: Positive, Cautionary
                // and Negative.
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Positive",
                    containerVariant = InlineMessageVariant.Positive,
                    showContainer = showContainer,
                )
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Cautionary ",
                    containerVariant = InlineMessageVariant.Cautionary,
                    showContainer = showContainer,
                )
                InlineMessage(
                    messageContent = "Non dismissible",
                    trailingText = "Negative ",
                    containerVariant = InlineMessageVariant.Negative,
                    showContainer = showContainer,
                )
            }
        }
    }

    /**
     * lambda-1 shows the default drawable, then the fallback and error drawables taken from
     * ImageColors. lambda-2 puts lambda-1 on the elevation2 color.
     */
    internal object SkapaImageKt {
        internal var `lambda-1`: @Composable () -> Unit = {
            Column(verticalArrangement = Arrangement.spacedBy(Spacing.space25)) {
                Image(painter = painterResource(id = R.drawable.defaultImage), contentDescription = "Default")
                // Unlike the default image, the fallback and error images take their resource ids
                // from ImageColors and draw over ImageColors.background.
                Image(painter = painterResource(id = ImageColors.fallback), contentDescription = "Fallback", modifier = Modifier.background(ImageColors.background))
                Image(painter = painterResource(id = ImageColors.error), contentDescription = "Error", modifier = Modifier.background(ImageColors.background))
            }
        }

        /**
         * SkapaImageKt.`lambda-1` is read each time this lambda runs, so assigning a new value to
         * that var changes what this Surface shows.
         */
        internal var `lambda-2`: @Composable () -> Unit = {
            Surface(color = SkapaTheme.colors.elevation2, content = SkapaImageKt.`lambda-1`)
        }
    }

    /**
     * Sample sheet content: a fixed 300 dp box with a text line centered in it.
     */
    internal object SheetKt {
        internal var `lambda-1`: @Composable () -> Unit = {
            Box(modifier = Modifier.size(300.dp)) {
                Text(text = "Hello There!", modifier = Modifier.align(Alignment.Center))
            }
        }
    }

    /**
     * state starts as true, and each call of the trailing lambda inverts it, so clicking the radio
     * button again clears it.
     */
    internal object RadioButtonKt {
        internal var `lambda-1`: @Composable () -> Unit = {
            var state by remember { mutableStateOf(true) }
            RadioButton("Radio text 1", state) { state = !state }
        }

        /**
         * Like SkapaImageKt, this Surface reads `lambda-1` when it runs, and the radio button sits
         * on the palette background.
         */
        internal var `lambda-2`: @Composable () -> Unit = {
            Surface(color = SkapaTheme.colors.palette.background, content = RadioButtonKt.`lambda-1`)
        }
    }

// Shared composable lambda instances for the Switch and Toggle components.
  @Suppress("ClassName")
  object SwitchKt {
    @kotlin.jvm.JvmField
    val lambda1 = composableLambdaInstance(
      1180551879, false,
        SwitchLambda1()
    ) as @Composable () -> Unit

    /**
     * Built the same way as lambda1, with SwitchLambda2 and its own key.
     */
    @kotlin.jvm.JvmField
    val lambda2 = composableLambdaInstance(
      -1247878013, false,
        SwitchLambda2()
    ) as @Composable () -> Unit
  }

    /**
     * lambda1 and lambda2 build identical three-item toggles, each with its own remembered index.
     * lambda3 drives four toggles from a single index.
     */
    object ToggleKt {
        /**
         * selectedIndex starts at 0 and takes whatever index ToggleWithIcon passes to
         * onActiveIndexChanged.
         */
        internal val lambda1: @Composable () -> Unit = {
            var selectedIndex by remember { mutableStateOf(0) }
            ToggleWithIcon(
                listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                ),
                activeIndex = selectedIndex,
                onActiveIndexChanged = { selectedIndex = it }
            )
        }

        /**
         * This has the same content as lambda1 but a separate remember call, so the two demos keep
         * independent selections.
         */
        internal val lambda2: @Composable () -> Unit = {
            var selectedIndex by remember { mutableStateOf(0) }
            ToggleWithIcon(
                listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                ),
                activeIndex = selectedIndex,
                onActiveIndexChanged = { selectedIndex = it }
            )
        }

        internal val lambda3: @Composable () -> Unit = {
            Column {
                // Shared by all four toggles below
                var selectedIndex by remember { mutableStateOf(0) }
                // These lists are not remembered, so both are built again on every recomposition
                // of the Column.
                val items: List<ToggleIconItem> = listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                )
                val threeItems: List<ToggleIconItem> = listOf(
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true),
                    ToggleIconItem(IconIds.toggleIcon, "Content Description", true)
                )
                // Because the index is shared, activeIndex here can be 2, one past the last index
                // of this two-item list, once a three-item toggle below selects its third item.
                ToggleWithIcon(
                    items,
                    activeIndex = selectedIndex,
                    onActiveIndexChanged = { selectedIndex = it }
                )
                ToggleWithIcon(
                    threeItems,
                    activeIndex = selectedIndex,
                    onActiveIndexChanged = { selectedIndex = it }
                )
                // The last two toggles repeat both list sizes with showLabel set to true, so the
                // four toggles cover two sizes, each with and without a label.
                ToggleWithIcon(
                    items,
                    activeIndex = selectedIndex,
                    showLabel = true,
                    onActiveIndexChanged = { selectedIndex = it }
                )
                ToggleWithIcon(
                    threeItems,
                    activeIndex = selectedIndex,
                    showLabel = true,
                    onActiveIndexChanged = { selectedIndex = it }
                )
            }
        }
    }
}

/**
 * The content lambdas are object properties, so expanderDemo3 passes the same instances to the
 * expanders on every recomposition.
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
            // When either expander reports a change, onExpandedChange stores the new value in
            // expander. On the next recomposition both expanders receive that same value; for
            // example, expanding the paragraph variant also expands the default one.
            Expander(
                buttonTextCollapsed = "Read more",
                buttonTextExpanded = "Read less",
                expanded = expander.value,
                variant = ExpanderVariant.Default,
                onExpandedChange = { isExpanded -> expander.value = isExpanded },
                content = expanderDemo1,
            )

            // The Spacer puts space100 between the Default and the Paragraph expander.
            Spacer(Modifier.height(Spacing.space100))

            Expander(
                buttonTextCollapsed = "Read more",
                buttonTextExpanded = "Read less",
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
            // The same text is shown once for each HelperTextState (Regular, Error and Success),
            // so only the state styling differs between the lines.
            HelperText("Helper Text", HelperTextState.Regular)
            HelperText("Helper Text", HelperTextState.Error)
            HelperText("Helper Text", HelperTextState.Success)

            // A Divider with default arguments separates the short samples from the long one.
            Divider()

            // The longer Error text shows the helper text wrapping onto a second line.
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

object `ComposableSingletons$QuantityStepperKt` {
    /** Centers the BasicTextField's inner text field in a row. */
    @JvmField
    var innerTextFieldLambda: ((Composer, Int) -> Unit, Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ 843467148,
        /* tracked = */ false,
        /* block = */ { innerTextField: (Composer, Int) -> Unit, composer: Composer, changedFlags: Int ->
            var dirty = changedFlags
            // If the bits selected by mask 14 are all zero, the lambda compares innerTextField
            // with the previous instance. It sets 4 in dirty if the instance changed and 2 if it
            // did not; both values fall inside mask 14, so the later checks read them from the
            // same bits.
            if (changedFlags and 14 == 0) {
                dirty = dirty or if (composer.changedInstance(innerTextField)) 4 else 2
            }
            // The body runs unless dirty masked by 91 equals 18 while the composer is skipping; in
            // that case skipToGroupEnd keeps the earlier output. For example, changedFlags 0 with
            // an unchanged instance gives dirty 2, and 2 masked by 91 is 2, not 18, so the body
            // runs.
            if (dirty and 91 != 18 || !composer.skipping) {
                // Trace start and end are both guarded by isTraceInProgress, so the tracing calls
                // happen only while a trace is recording.
                if (isTraceInProgress()) {
                    traceEventStart(
                        843467148,
                        dirty,
                        -1,
                        "net.selravik.skapa.ui.components.ComposableSingletons\$QuantityStepperKt.lambda-1.<anonymous> (QuantityStepper.kt:439)"
                    )
                }
                // Arrangement.Center and CenterVertically center innerTextField in both directions
                // within the row.
                val centerVertically = Alignment.CenterVertically
                val center = Arrangement.Center
                // The group opened here is closed by the last endReplaceableGroup. Each start must
                // be matched by an end in reverse order, or the slot table falls out of step on
                // the next composition.
                composer.startReplaceableGroup(693286680)
                val modifier = Modifier
                // rowMeasurePolicy turns the centered arrangement and alignment into the policy
                // that is set on the node below.
                val measurePolicy =
                    rowMeasurePolicy(center, centerVertically, composer, 54)
                composer.startReplaceableGroup(-1323940314)
                // Density, layout direction and view configuration are read from composition
                // locals and copied onto the node, so it follows the values provided above this
                // lambda.
                val density = composer.consume(LocalDensity)
                val layoutDirection =
                    composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                // materializerOf prepares the modifier, which is applied to the node later through
                // the SkippableUpdater.
                val materializer = materializerOf(modifier)
                if (!(composer.applier is Applier<*>)) {
                    invalidApplier()
                }
                // startReusableNode opens the node slot. On first composition, when the composer
                // is inserting, createNode builds the node with ComposeUiNode's Constructor; on
                // later passes, useNode moves onto the node already stored.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                // disableReusing and enableReusing bracket the four Updater.set calls. Updater.set
                // writes a property only when the node is new or the value differs from the stored
                // one.
                composer.disableReusing()
                val updater = Updater<ComposeUiNode>(composer)
                val setMeasurePolicy = companion.SetMeasurePolicy
                updater.set(measurePolicy, setMeasurePolicy)
                val setDensity = companion.SetDensity
                updater.set(density, setDensity)
                val setLayoutDirection = companion.SetLayoutDirection
                updater.set(layoutDirection, setLayoutDirection)
                val setViewConfiguration = companion.SetViewConfiguration
                updater.set(viewConfiguration, setViewConfiguration)
                composer.enableReusing()
                // The modifier is applied after the node exists and before any child is composed
                // into it.
                val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
                materializer.invoke(skippableUpdater, composer, 0)
                // This group holds the row's content. innerTextField receives dirty masked by 14,
                // so dirty 4 passes 4 and dirty 2 passes 2.
                composer.startReplaceableGroup(2058660585)
                val rowScope = RowScopeInstance
                innerTextField.invoke(composer, dirty and 14)
                // The closing calls mirror the openings: the content group, then the node, then
                // the group opened for the locals, then the row group.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                // skipToGroupEnd reuses everything recorded for this group, so nothing inside it
                // is composed again.
                composer.skipToGroupEnd()
            }
        }
    ) as ((Composer, Int) -> Unit, Composer, Int) -> Unit

    /** Column of sample quantity steppers sharing one value. */
    @JvmField
    var quantityStepperRowLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ 955879049,
        /* tracked = */ false,
        /* block = */ { composer: Composer, changedFlags: Int ->
            if (changedFlags and 11 != 2 || !composer.skipping) {
                // The check around this runs the body unless changedFlags masked by 11 equals 2
                // while the composer is skipping. For example, changedFlags 2 masks to 2 and may
                // skip, while changedFlags 3 masks to 3 and always runs.
                if (isTraceInProgress()) {
                    traceEventStart(
                        955879049,
                        changedFlags,
                        -1,
                        "net.selravik.skapa.ui.components.ComposableSingletons\$QuantityStepperKt.lambda-2.<anonymous> (QuantityStepper.kt:528)"
                    )
                }
                // Column layout: children stack with space50 between them and align to the start
                // edge.
                val space50 = Spacing.space50
                val start = Alignment.Start
                composer.startReplaceableGroup(-483455358)
                val modifier = Modifier
                val verticalArrangement = Arrangement.spacedBy(space50)
                val measurePolicy =
                    columnMeasurePolicy(verticalArrangement, start, composer, 0)
                // The node is emitted exactly as in innerTextFieldLambda; only the measure policy
                // differs, because it comes from columnMeasurePolicy.
                composer.startReplaceableGroup(-1323940314)
                val density = composer.consume(LocalDensity)
                val layoutDirection =
                    composer.consume(LocalLayoutDirection)
                val viewConfiguration = composer.consume(LocalViewConfiguration)
                val companion = ComposeUiNode.Companion
                val constructor = companion.Constructor
                val materializer = materializerOf(modifier)
                if (!(composer.applier is Applier<*>)) {
                    invalidApplier()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                composer.disableReusing()
                val updater = Updater<ComposeUiNode>(composer)
                val setMeasurePolicy = companion.SetMeasurePolicy
                updater.set(measurePolicy, setMeasurePolicy)
                val setDensity = companion.SetDensity
                updater.set(density, setDensity)
                val setLayoutDirection = companion.SetLayoutDirection
                updater.set(layoutDirection, setLayoutDirection)
                val setViewConfiguration = companion.SetViewConfiguration
                updater.set(viewConfiguration, setViewConfiguration)
                composer.enableReusing()
                val skippableUpdater = SkippableUpdater<ComposeUiNode>(composer)
                materializer.invoke(skippableUpdater, composer, 0)
                composer.startReplaceableGroup(2058660585)
                val columnScope = ColumnScopeInstance
                // This is remember written by hand. The group reads the stored value, and only
                // when it is Composer.Empty, on first composition, does it create a MutableState
                // holding 0 and store it. Later passes get the same state back.
                composer.startReplaceableGroup(-492369756)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    val newState = mutableStateOf(0)
                    composer.updateRememberedValue(newState)
                    rememberedValue = newState
                }
                composer.endReplaceableGroup()
                // One state backs all four steppers, so a change made through any of them shows in
                // every one.
                val valueState = rememberedValue as MutableState<Int>
                // Only the wide stepper receives this full-width modifier; the other three pass
                // null in that position.
                val fullWidthModifier = modifier.fillMaxWidth()
                val smallStepperValue = valueState.value
                // Each stepper's change callback is cached in its own group. It is rebuilt only
                // when composer.changed(valueState) reports a different state object or nothing is
                // stored yet, so while the state stays the same the same callback instance is
                // passed.
                composer.startReplaceableGroup(1157296644)
                val smallStateChanged = composer.changed(valueState)
                var onSmallStepperChange = composer.rememberedValue()
                if (smallStateChanged || onSmallStepperChange == Composer.Empty) {
                    // The callback writes the new number into the shared state, which recomposes
                    // every stepper that read valueState.value.
                    onSmallStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onSmallStepperChange)
                }
                composer.endReplaceableGroup()
                // The steppers differ in their third and fourth arguments (0 and 9999 here, 0 and
                // 999 next, then 0 and 0 for the last two), in size, and in their button labels.
                QuantityStepper(
                    smallStepperValue,
                    null,
                    0,
                    9999,
                    QuantityStepperSize.Small,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    onSmallStepperChange as (Int) -> Unit,
                    composer,
                    113273856,
                    102
                )
                // This repeats the cached-callback steps in a separate group, so the second
                // callback sits in its own slot and does not overwrite the first.
                val shortStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                val shortStateChanged = composer.changed(valueState)
                var onShortStepperChange = composer.rememberedValue()
                if (shortStateChanged || onShortStepperChange == Composer.Empty) {
                    onShortStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onShortStepperChange)
                }
                composer.endReplaceableGroup()
                QuantityStepper(
                    shortStepperValue,
                    null,
                    0,
                    999,
                    QuantityStepperSize.Small,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    onShortStepperChange as (Int) -> Unit,
                    composer,
                    113273856,
                    102
                )
                val mediumStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                val mediumStateChanged = composer.changed(valueState)
                var onMediumStepperChange = composer.rememberedValue()
                if (mediumStateChanged || onMediumStepperChange == Composer.Empty) {
                    onMediumStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onMediumStepperChange)
                }
                composer.endReplaceableGroup()
                // The Medium stepper labels its buttons plus and minus instead of Increase and
                // Decrease.
                QuantityStepper(
                    mediumStepperValue,
                    null,
                    0,
                    0,
                    QuantityStepperSize.Medium,
                    false,
                    null,
                    "plus",
                    "minus",
                    onMediumStepperChange as (Int) -> Unit,
                    composer,
                    113270784,
                    110
                )
                val wideStepperValue = valueState.value
                composer.startReplaceableGroup(1157296644)
                val wideStateChanged = composer.changed(valueState)
                var onWideStepperChange = composer.rememberedValue()
                if (wideStateChanged || onWideStepperChange == Composer.Empty) {
                    onWideStepperChange = { newValue: Int ->
                        valueState.value = newValue
                    }
                    composer.updateRememberedValue(onWideStepperChange)
                }
                composer.endReplaceableGroup()
                // The wide stepper is the only one with fullWidthModifier in the second position.
                QuantityStepper(
                    wideStepperValue,
                    fullWidthModifier,
                    0,
                    0,
                    QuantityStepperSize.Small,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    onWideStepperChange as (Int) -> Unit,
                    composer,
                    113270832,
                    108
                )
                // Closes the content group, the Column node, the group opened for the locals and
                // the Column group, in that order.
                composer.endReplaceableGroup()
                composer.endNode()
                composer.endReplaceableGroup()
                composer.endReplaceableGroup()
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    /** Full-width quantity stepper that shows toasts for keyboard and value events. */
    @JvmField
    var toastInputLambda: (Composer, Int) -> Unit = composableLambdaInstance(
        /* key = */ -1414276793,
        /* tracked = */ false,
        /* block = */ { composer: Composer, changedFlags: Int ->
            if (changedFlags and 11 != 2 || !composer.skipping) {
                if (isTraceInProgress()) {
                    traceEventStart(
                        -1414276793,
                        changedFlags,
                        -1,
                        "net.selravik.skapa.ui.components.ComposableSingletons\$QuantityStepperKt.lambda-3.<anonymous> (QuantityStepper.kt:572)"
                    )
                }
                // The same hand-written remember as in the column demo: the state is created once,
                // starting at 0.
                composer.startReplaceableGroup(-492369756)
                var rememberedValue = composer.rememberedValue()
                if (rememberedValue == Composer.Empty) {
                    val newState = mutableStateOf(0)
                    composer.updateRememberedValue(newState)
                    rememberedValue = newState
                }
                composer.endReplaceableGroup()
                val valueState = rememberedValue as MutableState<Int>
                // The context is read from LocalContext on each run, and the toast handlers below
                // capture it to show their messages.
                val context = composer.consume(LocalContext)
                val fullWidthModifier = Modifier.fillMaxWidth()
                val currentValue = valueState.value
                val imeAction = ImeAction.Done
                // Unlike the column demo, these handlers are not cached in the composer, so a new
                // instance of each is built every time this body runs.
                val keyboardActions = KeyboardActions(
                    onDone = {
                        Toast.makeText(context, "Done", Toast.LENGTH_SHORT).show()
                    }
                )
                // onValueInput only reports the number in a short toast and never writes
                // valueState; state changes arrive through onValueChange.
                val onValueInput = { i: Int ->
                    Toast.makeText(
                        context,
                        "New input value: $i",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // The value is stored before the toast is shown, so the next run reads it back as
                // currentValue. For example, after a change to 3, currentValue is 3 and the toast
                // shows 3.
                val onValueChange = { newValue: Int ->
                    valueState.value = newValue
                    Toast.makeText(
                        context,
                        "Value updated by from buttons or input field: $newValue",
                        Toast.LENGTH_SHORT
                    ).show()
                }
                // This call takes a longer argument list than the column demo: after the labels
                // come the IME action, the keyboard actions, the input callback and the change
                // callback. The size argument is passed as null.
                QuantityStepper(
                    currentValue,
                    fullWidthModifier,
                    0,
                    0,
                    null,
                    false,
                    null,
                    "Increase",
                    "Decrease",
                    imeAction,
                    keyboardActions,
                    onValueInput,
                    onValueChange,
                    composer,
                    918552624,
                    0,
                    124
                )
                if (isTraceInProgress()) {
                    traceEventEnd()
                }
            } else {
                composer.skipToGroupEnd()
            }
        }
    ) as (Composer, Int) -> Unit

    internal fun getLambda_1(): ((Composer, Int) -> Unit, Composer, Int) -> Unit = innerTextFieldLambda

    internal fun getLambda_2(): (Composer, Int) -> Unit = quantityStepperRowLambda

    internal fun getLambda_3(): (Composer, Int) -> Unit = toastInputLambda
}
