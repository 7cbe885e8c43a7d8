/*
 * Provides shared Compose building blocks for screens: text, input fields, checkbox rows, profile
 * rows, prompts, images, progress bars and a free-delivery progress card. It also holds a few
 * plain helpers for pin code validation, HTML parsing, app bar labels and fulfillment texts.
 * Several composables follow one layout rule: a modifier from the caller replaces the built one
 * outright, and otherwise padding comes from four Dp values, with fillMaxWidth added when
 * isFullWidth is true. Much of the text drawing goes through the two GetTextComponentWithStyle
 * overloads, which choose the typeset, font family and color. State lives in Compose MutableState
 * objects that are either remembered locally or passed in by the caller, who then owns them. Some
 * functions also read process-wide singletons for user, configuration and delivery slot data.
 */
@file:JvmName("ComponentsKt")
@file:JvmMultifileClass

package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import com.selravik.tortalio.ksa.view.skapa.view.CustomClickableInputField
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.icons.SkapaIcons
import net.selravik.skapa.ui.components.BaseField
import net.selravik.skapa.ui.components.Checkbox
import net.selravik.skapa.ui.components.CheckboxVariant
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import net.selravik.skapa.ui.components.InputField
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.selravik.tortalio.util.UiUtil
import net.selravik.skapa.ui.components.Divider
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.Spanned
import android.view.View
import android.view.WindowInsets
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.absoluteOffset
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardColors
import androidx.compose.material3.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.material3.Text
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.FontWeight.Companion.Bold
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import coil.request.ImageRequest
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.ui.components.ButtonSize
import net.selravik.skapa.ui.components.FooterButtonAlignment
import net.selravik.skapa.ui.components.Prompt
import net.selravik.skapa.ui.components.PromptAction
import androidx.compose.foundation.layout.Box
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.IntSize
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.style.TextDecoration
import com.selravik.base.AppConfigManager
import com.selravik.shared.cart.ProductAvailabilityManager
import com.selravik.shared.user.service.UserService
import ui.fonts.getNotoIkeaArabic
import app.font.notoIkeaLatin
import com.selravik.tortalio.ksa.view.skapa.TextStyle as SpanTextStyle

/**
 * Creates GetCheckboxWithTextComponent which will display a checkbox with a text label
 * @param textLabel - [String] is string to be shown as main text component
 * @param componentModifier - [Modifier], replaces the default width and padding when passed
 * @param isFullWidth - [Boolean]
 * @param isCheckBoxChecked - [MutableState] holding the checked state of the checkbox
 * @param paddingStart - [Dp]
 * @param paddingEnd - [Dp]
 * @param paddingTop - [Dp]
 * @param paddingBottom - [Dp]
 * @param textStyle - [TextStyle] for main text component
 */
@Composable
fun GetCheckboxWithTextComponent(
    textLabel: String,
    componentModifier : Modifier? = null,
    isFullWidth: Boolean = true,
    isCheckBoxChecked: MutableState<Boolean> = remember { mutableStateOf(false) },
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
) {
    // A non-null componentModifier is used as it is, so none of the four padding arguments and not
    // isFullWidth apply in that case. Otherwise the paddings are applied, and fillMaxWidth comes
    // first only when isFullWidth is true.
    val rowModifier = componentModifier ?: if (isFullWidth) {
        Modifier.fillMaxWidth().padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
    } else {
        Modifier.padding(start = paddingStart, top = paddingTop, end = paddingEnd, bottom = paddingBottom)
    }
    // Vertical centering puts the checkbox and the label on one center line, even when the text
    // style is taller than the box.
    Row(
        modifier = rowModifier,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The checkbox is fully controlled by isCheckBoxChecked. Each toggle writes the new value
        // into that state, and the recomposition that follows reads it back. When callers pass
        // their own state they own the value. The default state is remembered per call site and
        // starts unchecked.
        Checkbox(
            checked = isCheckBoxChecked.value,
            variant = CheckboxVariant.Emphasised,
            onCheckedChange = { updatedValue : Boolean -> isCheckBoxChecked.value = updatedValue }
        )
        // This call resolves to the GetTextComponentWithStyle overload that takes textLabel.
        // Because textModifier is given, the label gets only a space100 start gap and no
        // full-width fill, so it sits right after the checkbox.
        GetTextComponentWithStyle(
            textLabel = textLabel,
            textModifier = Modifier.padding(
                start = Spacing.space100,
                top = space0,
                end = space0,
                bottom = space0,
            ),
            textStyle = textStyle,
        )
    }
}

/**
 * Creates GetCustomClickableInputField which will allow to display field chevron as end icon on input field
 * @param fieldValue - [String] Value of the field
 * @param fieldLabel - [String] Label of the Field
 * @param fieldModifier - needs to be passed when this modifier is applied outside of this block
 * @param paddingStart - [Dp]
 * @param paddingEnd - [Dp]
 * @param paddingTop - [Dp]
 * @param paddingBottom - [Dp]
 * @param fieldValidationErrorMessage - returns the error message for a value, empty when it is valid
 * @param isFullWidth - [Boolean]
 * @param onClick - On click callback
 */
@Composable
fun GetCustomClickableInputField(
    fieldValue: String,
    fieldLabel: String,
    fieldModifier : Modifier? = null,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    fieldValidationErrorMessage: (String) -> String= {getCustomClickableInputFieldValidation()},
    isFullWidth: Boolean = true,
    onClick: () -> Unit

) {
    // This is the same modifier rule as in the checkbox row: a non-null fieldModifier overrides
    // both the paddings and isFullWidth.
    val componentModifier = fieldModifier ?: if (isFullWidth) {
        Modifier.fillMaxWidth().padding(start= paddingStart, end=paddingEnd, top=paddingTop, bottom=paddingBottom)
    } else {
        Modifier.padding(start= paddingStart, end=paddingEnd, top=paddingTop, bottom=paddingBottom)
    }
    // Validation runs on every recomposition with the current value. The default lambda does not
    // read its argument; it returns whatever getCustomClickableInputFieldValidation() gives.
    val validationMessage = fieldValidationErrorMessage(fieldValue)
    // An empty message counts as valid and gives the DEFAULT state with an empty helper text. Any
    // non-empty message is shown as the helper text, with the ERROR state.
    val isValid = validationMessage.isEmpty()
    // The end icon is the chevron-down drawable, and taps on the field are passed to onClick.
    CustomClickableInputField(
        value = fieldValue,
        label = fieldLabel,
        modifier = componentModifier,
        iconId = SkapaIcons.ChevronDownSmall.drawableId,
        helperText = validationMessage,
        state = if (isValid) BaseField.State.DEFAULT else BaseField.State.ERROR,
        onClick = onClick
    )
}

//region BasicText
@Composable
fun GetDefaultTextComponent(
    text: String,
    modifier: Modifier? = null,
    skapaTypography: TextStyle = SkapaTheme.typesets.body.bodyS,
    skapaColor: Color = SkapaTheme.colors.textAndIcon1,
    textAlign: TextAlign = TextAlign.Unspecified,
) {
    // With no modifier, the plain Modifier is used, so the text wraps its content and gets no
    // padding.
    val textModifier: Modifier = modifier ?: Modifier
    // skapaColor and textAlign are copied into the typography and override any color or alignment
    // it already carried.
    BasicText(
        modifier = textModifier,
        text = text,
        style = skapaTypography.copy(color = skapaColor, textAlign = textAlign)
    )
}
//endregion

//region Input Field
@Composable
fun GetInputFieldComponent(
    fieldLabel: String,
    fieldModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    fieldEnabled: Boolean = true,
    fieldValue: MutableState<String>,
    keyboardType: KeyboardType = KeyboardType.Text,
    characterLimit: Int = 0,
    fieldValidationErrorMessage: (String) -> String = { "" },
    successValidate: MutableState<Boolean> = mutableStateOf(false),
    imeAction: ImeAction = ImeAction.Next,
    focusManager: FocusManager = LocalFocusManager.current,
    onChange: (String) -> Unit = remember(fieldValue) { { newValue -> fieldValue.value = newValue } }
) {
    // The error message is recomputed from the current value on each recomposition, and an empty
    // string means no error. The default onChange writes every edit straight into fieldValue. It
    // is remembered per fieldValue, so the same lambda instance is kept while that state object
    // stays the same.
    val errorValue = fieldValidationErrorMessage.invoke(fieldValue.value)
    // A non-null fieldModifier replaces the built padding, and isFullWidth decides only whether
    // fillMaxWidth precedes the padding.
    val modifier = fieldModifier ?: if (isFullWidth) Modifier.fillMaxWidth()
        .padding(
            start = paddingStart,
            top = paddingTop,
            end = paddingEnd,
            bottom = paddingBottom,
        ) else Modifier.padding(
        start = paddingStart,
        top = paddingTop,
        end = paddingEnd,
        bottom = paddingBottom,
    )
    // A characterLimit of 0 means no limit: the else branch calls InputField without
    // characterLimit, which leaves the component's own default in place. Any other value,
    // including a negative one, takes this branch.
    if (characterLimit != 0) {
        // The Done action clears focus and Next moves focus down to the following field. imeAction
        // picks which of these keys the keyboard offers, and the default is Next.
        InputField(
            value = fieldValue.value,
            onChange = onChange,
            label = fieldLabel,
            modifier = modifier,
            helperText = errorValue,
            characterLimit = characterLimit,
            enabled = fieldEnabled, accessibilityCharacterLimitMessage = null,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType, imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }, onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            state = if (successValidate.value && fieldValue.value.isNotEmpty() && errorValue.isEmpty()) {
                // SUCCESS needs all three conditions: successValidate true, a non-empty value and
                // no error. For example, successValidate true with value "" gives DEFAULT, because
                // there is no error. Value "abc" with the error "Too short" gives ERROR, whatever
                // successValidate holds.
                BaseField.State.SUCCESS
            } else if (errorValue.isEmpty()) {
                BaseField.State.DEFAULT
            } else {
                BaseField.State.ERROR
            }
        )
    } else {
        // This is the same field as above without characterLimit. Options changed in one branch
        // have to be changed in the other to keep both paths alike.
        InputField(
            value = fieldValue.value,
            onChange = onChange,
            label = fieldLabel,
            modifier = modifier,
            helperText = errorValue,
            enabled = fieldEnabled, accessibilityCharacterLimitMessage = null,
            keyboardOptions = KeyboardOptions.Default.copy(
                keyboardType = keyboardType, imeAction = imeAction
            ),
            keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }, onNext = {
                focusManager.moveFocus(FocusDirection.Down)
            }),
            state = if (successValidate.value && fieldValue.value.isNotEmpty() && errorValue.isEmpty()) {
                BaseField.State.SUCCESS
            } else if (errorValue.isEmpty()) {
                BaseField.State.DEFAULT
            } else {
                BaseField.State.ERROR
            }
        )
    }
}
//endregion

@Composable
fun GetProfileItemComponent(
    itemLabel: String,
    @DrawableRes itemLeadingIcon: Int? = null,
    @DrawableRes itemTrailingIcon: Int? = null,
    onClick: () -> Unit = {},
    arIconRotation: Float = 180f
) {
    // A remembered interaction source with indication = null makes the whole column, divider
    // included, clickable without any ripple or other press feedback.
    val clickSource = remember { MutableInteractionSource() }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(interactionSource = clickSource, indication = null, onClick = onClick)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = Spacing.space150, top = space0, end = Spacing.space100, bottom = space0),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The leading icon also decides the label's start padding: space125 after the icon, or
            // zero without one. Either way the text starts after the row's own space150 start
            // inset.
            if (itemLeadingIcon != null) {
                Image(
                    painter = painterResource(id = itemLeadingIcon),
                    contentDescription = "",
                    modifier = Modifier.width(Spacing.space150).height(Spacing.space150)
                )
                // weight(1f) gives the label all the width left after the icons, which pushes the
                // trailing icon to the end of the row.
                GetTextComponentWithStyle(
                    itemLabel,
                    textModifier = Modifier
                        .padding(
                            start = Spacing.space125,
                            top = Spacing.space200,
                            end = Spacing.space150,
                            bottom = Spacing.space200
                        )
                        .weight(1f),
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            } else {
                GetTextComponentWithStyle(
                    itemLabel,
                    textModifier = Modifier
                        .padding(
                            start = space0,
                            top = Spacing.space200,
                            end = Spacing.space150,
                            bottom = Spacing.space200
                        )
                        .weight(1f),
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
            // Without a trailing icon, a chevron is shown
            val trailingPainter = if (itemTrailingIcon != null) {
                painterResource(id = itemTrailingIcon)
            } else {
                painterResource(id = SkapaIcons.ChevronRightSmall.drawableId)
            }
            // In right-to-left languages the trailing icon is rotated by arIconRotation, 180
            // degrees by default, so a right chevron points left. In other languages it is drawn
            // unrotated. Both images have an empty content description.
            Image(
                painter = trailingPainter,
                contentDescription = "",
                modifier = Modifier
                    .width(Spacing.space150)
                    .height(Spacing.space150)
                    .rotate(if (UiUtil.isLanguageRTLSupported()) arIconRotation else 0f)
            )
        }
        // Each item ends with a 1dp divider, inset by space150 on both sides.
        Divider(
            modifier = Modifier
                .padding(start = Spacing.space150, top = space0, end = Spacing.space150, bottom = space0)
                .height(1.dp)
        )
    }
}

/**
 * The review line is shown on an accent2 background only when reviewData and its totalCount are
 * both non-null. Otherwise the column holds only its two space50 spacers.
 */
@Composable
fun GetSkapaReview(reviewData: CpgReviewData?) {
    val colors = SkapaTheme.colors
    Column(
        Modifier.background(colors!!.accent2),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(Spacing.space50.value.dp))
        reviewData?.totalCount?.let {
            // text2 is empty, so GetSkapaTextComponent shows no bold number before the text. The
            // final false keeps the start padding at space0, without the extra 4dp.
            GetSkapaTextComponent(
                text1 = buildString {
                    append(run {
                        // The total count fills the format argument of R.string.outOf.
                        stringResource(id = R.string.outOf,it)
                    })
                    append("")
                    I18nUtil.getReviewStringForCount(it)
                }, text2 = "", padding_start = space0,
                padding_end = Spacing.space50, padding_top = space0, padding_bottom = Spacing.space25,false
            )
        }
        Spacer(modifier = Modifier.height(Spacing.space50.value.dp))
    }
    // This spacer sits outside the column, so its space100 gap has no accent background behind it.
    Spacer(modifier = Modifier.height(Spacing.space100.value.dp))

}

@androidx.compose.runtime.Composable
fun GetSkapaReviewExtra(reviewData: CpgReviewData?) {
    val colors = SkapaTheme.colors
    // This is an accent2 block of vertical spacers, space12 twice plus space25, around a
    // horizontally scrollable row.
    Column(
        Modifier.background(colors!!.accent2),
        Arrangement.Top,
        Alignment.CenterHorizontally
    ) {
        Spacer(modifier = Modifier.height(space12.value.dp))
        Row(Modifier.horizontalScroll(rememberScrollState())) {
        }
        Spacer(modifier = Modifier.height(space12.value.dp))
        Spacer(modifier = Modifier.height(Spacing.space25.value.dp))
    }
    // The 4dp gap below the block is outside its background.
    Spacer(modifier = Modifier.height(4.dp))
}

@SuppressLint("UnsafeOptInUsageError")
@JvmName("GetSkapaAlertDialog")
@androidx.compose.runtime.Composable
fun GetSkapaAlertDialog(
    alertHeader: String,
    message: String,
    primaryButtonTitle: String,
    secondaryButtonTitle: String? = null,

    primaryBtnClickListener: () -> Unit = {},
    secondaryBtnClickListener: () -> Unit = {}
) {
    // The flag is remembered as true on the first composition. Only onDismissRequest sets it to
    // false, and after that the prompt is not composed again while this call stays in the tree.
    // The button listeners are called as given and never touch this flag.
    val showPrompt = remember { mutableStateOf(true) }
    if (showPrompt.value) {
        // Without a secondary title a single-action prompt is built. With one, both actions are
        // shown, stacked.
        if (secondaryButtonTitle == null) {
            val action = PromptAction(label = primaryButtonTitle, action = primaryBtnClickListener)
            Prompt(
                header = alertHeader, primaryAction = action,
                onDismissRequest = { showPrompt.value = false },
            )
            {
                // This call uses the overload that takes text and the padding_ parameters, giving
                // the message body zero padding, the textAndIcon2 color and the bodyM style.
                GetTextComponentWithStyle(
                    text = message,
                    padding_start = space0,
                    padding_end = space0,
                    padding_top = space0,
                    padding_bottom = space0,
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
        } else {
            // secondaryBtnClickListener is attached only in this branch. When secondaryButtonTitle
            // is null, it is never called.
            val secondaryAction = PromptAction(label = secondaryButtonTitle, action = secondaryBtnClickListener)
            val primaryAction = PromptAction(label = primaryButtonTitle, action = primaryBtnClickListener)
            Prompt(
                header = alertHeader, primaryAction = primaryAction,
                secondaryAction = secondaryAction,
                onDismissRequest = { showPrompt.value = false },
                buttonAlignment = FooterButtonAlignment.Stacked,
            )
            {
                GetTextComponentWithStyle(
                    text = message,
                    padding_start = space0,
                    padding_end = space0,
                    padding_top = space0,
                    padding_bottom = space0,
                    textColor = SkapaTheme.colors.textAndIcon2,
                    textStyle = SkapaTheme.typesets.body.bodyM
                )
            }
        }
    }

}


/**
 * Returns headingXS when useHeading is true and bodyM otherwise. It serves as the default style of
 * the GetTextComponentWithStyle overload that takes text.
 */
@Composable
fun GetStyle(useHeading: Boolean): TextStyle {
    val textStyle: TextStyle
    if (useHeading) {
        textStyle = SkapaTheme.typesets.heading.headingXS
    } else {
        textStyle = SkapaTheme.typesets.body.bodyM
    }
    return textStyle
}


@Composable
fun GetSkapaImageComponent(
    imgUrl: String?,
    imageModifier: Modifier,
    placeholder: Int = R.drawable.loading_image_med,
    contentScale: ContentScale = ContentScale.FillBounds
) {
    // The same drawable is shown while loading and on error. Coil falls back to the error drawable
    // when data is null and no fallback is set, so a null imgUrl also shows the placeholder.
    val painter = rememberAsyncImagePainter(
        ImageRequest.Builder(LocalContext.current).data(data = imgUrl)
            .placeholder(placeholder)
            .error(placeholder)
            .build()
    )
    // With the default ContentScale.FillBounds, the image is stretched to the modifier's size
    // without keeping its aspect ratio.
    Image(
        painter = painter,
        contentDescription = "coil",
        modifier = imageModifier,
        contentScale = contentScale,
    )
}

/**
 * This overload is chosen when a call names text or the padding_ parameters. Calls that use
 * textLabel, textModifier or textAsAnnotatedString go to the other overload further down.
 */
@androidx.compose.runtime.Composable @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
fun GetTextComponentWithStyle(
    text: String,
    useHeading: Boolean = true,
    padding_start: Dp = space0,
    padding_end: Dp = space0,
    padding_top: Dp = space0,
    padding_bottom: Dp = space0,
    textColor: Color = SkapaTheme.colors!!.textAndIcon2,
    textStyle: TextStyle = GetStyle(useHeading = useHeading),
    minLines: Int = 0,
    maxLines: Int = 0,
    isUniLinking: Boolean = false,
    whiteSpaceText: String? = ""
) {
    val context = LocalContext.current
    // Inside this provider, Material 3 components are not enlarged to the minimum interactive
    // size, so the text keeps exactly the padding given here.
    CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
        var textPadding = Modifier.fillMaxWidth()
            .padding(
                start = padding_start,
                end = padding_end,
                top = padding_top,
                bottom = padding_bottom
            )
        // A style without a font family gets nFontFamily and textColor copied in. A style that
        // already has a family is used unchanged, so textColor is not applied then and the style's
        // own color shows.
        if (textStyle.fontFamily == null){
            // In both branches, removeMarkUp processes the text before it reaches the text view.
            // The padded full-width modifier is then stretched to fill the available size.
            SkapaTextComponentWithoutCrossFade(
                text = removeMarkUp(text = text),
                modifier = textPadding.fillMaxSize(),
                style = textStyle.copy(
                    fontFamily = nFontFamily, color = textColor
                ),
                minLines = minLines, maxLines = maxLines
            )
        } else {
            SkapaTextComponentWithoutCrossFade(
                text = removeMarkUp(text = text),
                modifier = textPadding.fillMaxSize(),
                style = textStyle,
                minLines = minLines, maxLines = maxLines
            )
        }
    }
}

@Composable
fun GetSkapaTextComponentLabel(
    text: String,
    padding_start: Dp,
    padding_end: Dp,
    padding_top: Dp,
    padding_bottom: Dp,
    remove_extra_space: Boolean
) {
    val context = LocalContext.current
    Row() {
        val style = TextStyle(
            fontSize = SkapaTheme.typesets?.body?.bodyS?.fontSize?.times(-0.08)!!,
            fontFamily = nFontFamily,
            fontWeight = Bold,
            color = SkapaTheme.colors?.textAndIcon2!!,
            lineHeight = SkapaTheme.typesets?.body?.bodyS?.lineHeight?.times(0.8)!!,
            platformStyle = PlatformTextStyle(
                includeFontPadding = false
            )
        )
        // remove_extra_space adds 4dp to the start padding. For example, a padding_start of 8dp
        // becomes 12dp.
        val textPadding = if (remove_extra_space) {
            Modifier
                .fillMaxWidth()
                .padding(
                    start = padding_start.plus(4.dp),
                    end = padding_end,
                    top = padding_top,
                    bottom = padding_bottom
                )
        } else {
            Modifier.fillMaxWidth()
                .padding(
                    start = padding_start,
                    end = padding_end,
                    top = padding_top,
                    bottom = padding_bottom
                )
        }
        // Matching is exact and case-sensitive, and the trailing space is part of the match: "NEW
        // " gets the badge, while "NEW" or "New " fall through to plain text.
        val knownLabels = listOf("NEW ","LAST DAY ","BEST SELLER ")
        if (text in knownLabels){
            // The order of modifiers matters: outer padding, then background, then an inner
            // 4/2/2/2dp padding. The rounded textAndIcon1 badge therefore spans the row width
            // inside the outer padding, and the text sits inside it in textAndIcon5.
            GetSkapaTextView(modifier = textPadding
                .background(
                    color = SkapaTheme.colors?.textAndIcon1!!,
                    shape = RoundedCornerShape(size = 4.dp)
                )
                .padding(start = 4.dp, end = 2.dp, top = 2.dp, bottom = 2.dp), text = text,
                textStyle = TextStyle(
                    shadow = null,
                    fontSize = 10.sp,
                    color = SkapaTheme.colors?.textAndIcon5!!
                ),
                minLines = 0, maxLines = 1
            )
        }
        else {
            // All other labels are plain 10sp textAndIcon2 text, limited to a single line.
            GetSkapaTextView(
                modifier = textPadding,
                text = text,
                textStyle = TextStyle(
                    shadow = null,
                    fontSize = 10.sp,
                    color = SkapaTheme.colors?.textAndIcon2!!
                ),
                minLines = 0, maxLines = 1
            )
        }

    }
}

@androidx.compose.runtime.Composable
fun GetSkapaTextComponent(
    text1: String,
    text2: String,
    padding_start: Dp,
    padding_end: Dp,
    padding_top: Dp,
    padding_bottom: Dp,
    remove_extra_space: Boolean
) {
    Row() {
        // remove_extra_space adds 4dp to the start padding of the inner row. The other three sides
        // are used as given.
        Row(
            modifier = if (remove_extra_space) {
                Modifier
                    .fillMaxWidth()
                    .padding(
                        start = padding_start.plus(4.dp),
                        end = padding_end,
                        top = padding_top,
                        bottom = padding_bottom
                    )
            } else {
                Modifier.fillMaxWidth()
                    .padding(
                        start = padding_start,
                        end = padding_end,
                        top = padding_top,
                        bottom = padding_bottom
                    )
            }
        ) {
            if (text2 != null) {
                // text2 is shown, bold and followed by a space, only when it is a whole or decimal
                // number with an optional leading minus. "4.5" shows as "4.5 ", while "", "4,5"
                // and "4." show nothing.
                if (text2.matches(Regex("-?\\d+(\\.\\d+)?"))) {
                    Text(
                        text = text2 + " ",
                        style = SkapaTheme.typesets?.body?.bodyM!!.copy(fontWeight = Bold),
                        color = SkapaTheme.colors?.textAndIcon2!!,
                    )
                }
            }
            // text1 follows in bodyS, and both texts use textAndIcon2.
            Text(
                text = text1,
                color = SkapaTheme.colors?.textAndIcon2!!,
                style = SkapaTheme.typesets?.body?.bodyS!!,
            )

        }
    }
}

/**
 * A family with one face, built from R.font.sf_brand_pro_md at Medium weight.
 * GetTextComponentWithStyle and GetSkapaTextComponentLabel refer to it.
 */
val nFontFamily = FontFamily(
    Font(
        resId = R.font.sf_brand_pro_md,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
    )
)

/**
 * The bold counterpart, with one face built from R.font.sf_brand_pro_bd.
 */
val nFontFamilyB = FontFamily(
    Font(
        resId = R.font.sf_brand_pro_bd,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
    )
)

/**
 * A value holder pairing a building id with its name. As a data class, its equality and hash use
 * both fields.
 */
data class Buildings(
    val buildingId: String,
    val buildingName: String,

    )

@SuppressLint("NewApi")
@RequiresApi(Build.VERSION_CODES.R)
@androidx.compose.runtime.Composable
fun hide_keyboard() {
    // A context that is not an Activity gives null here, and the hide call below then does
    // nothing.
    val activity = (LocalContext.current as? Activity)
    val view = activity?.currentFocus ?: View(activity)
    // WindowInsetsController is only available from API 30, which is why the function requires
    // Build.VERSION_CODES.R.
    activity
        ?.window
        ?.insetsController
        ?.hide(WindowInsets.Type.ime())
    // Focus is requested on the view after the IME is asked to hide. Since this is a composable,
    // both steps repeat on every recomposition, not just once.
    view.requestFocus()
}


/**
 * String extension to supply HTML markup parsing backwards compatibility
 */
fun String.fromHtml(htmlString: String): Spanned {
    // On API 26 and up, parsing uses FROM_HTML_MODE_COMPACT, which separates block elements with
    // single line breaks. Older versions use the deprecated one-argument call. Either way,
    // htmlString is the text that gets parsed.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        Html.fromHtml(htmlString, Html.FROM_HTML_MODE_COMPACT)
    } else {
        @Suppress("DEPRECATION")
        Html.fromHtml(htmlString)
    }
}

/**
 * A fixed English label, not a string resource.
 */
val AddToCart = "Add to cart"
/**
 * The raw resource id of the check animation, held as a plain Int.
 */
val loading_lottie = R.raw.check_anim

/**
 * Generate text messages based on button index
 */
@Composable
fun getAppbarButtonText(index: Int): String? {
    // Maps button indexes 0 to 5 to string resources. Any other index, including a negative one,
    // returns two spaces, so the result is never null despite the nullable type.
    return when (index) {
        0 -> androidx.compose.ui.res.stringResource(R.string.catalogue_text)
        1 -> androidx.compose.ui.res.stringResource(R.string.articles)
        2 -> androidx.compose.ui.res.stringResource(R.string.Select_Delivery)
        3 -> androidx.compose.ui.res.stringResource(R.string.select_click_to)
        4 -> androidx.compose.ui.res.stringResource(R.string.select_when_youwant)
        5 -> androidx.compose.ui.res.stringResource(R.string.avia)
        else -> "  "
    }
}

@Composable
fun getAppbarClickText(index: Int): String? {
    // Uses the same index range as getAppbarButtonText but a different mapping: index 4 gives
    // R.string.avia here and index 5 gives select_when_youwant, the reverse of the button text
    // order.
    return when (index) {
        0 -> androidx.compose.ui.res.stringResource(R.string.click_to_change)
        1 -> androidx.compose.ui.res.stringResource(R.string.ikea_online)
        2 -> androidx.compose.ui.res.stringResource(R.string.select_delivery_datetime)
        3 -> androidx.compose.ui.res.stringResource(R.string.change_store)
        4 -> androidx.compose.ui.res.stringResource(R.string.avia)
        5 -> androidx.compose.ui.res.stringResource(R.string.select_when_youwant)
        else -> "  "
    }
}

/**
 * The getter is composable, so every read fetches the string resource again and reads
 * UtilityMethods.selectedSlot afresh. The result is the Watchers_text label, a space, and then the
 * formatted slot.
 */
@get:androidx.compose.runtime.Composable
val selectedDateTime: String
    get() = androidx.compose.ui.res.stringResource(id = R.string.Watchers_text) + " " + DateTimeConverter.getFormattedDeliveryDateTime(
        UtilityMethods.selectedSlot,
        LocalContext.current
    )

fun getFormattedSelectedAvail(fulfillmentType: String): String {
    // Check additional checks before starting finding exact enums.
    // If found some other avails id not listed then put it in If condition.
    JFWFMapEntity.getSelectedAvailability(fulfillmentType)
    // fulfillmentType must hold an integer: toInt() throws NumberFormatException for an empty
    // string or text such as "home".
    val deliveryWindow: String? = JFWFMapEntity.getDeliveryWindow(fulfillmentType.toInt())
    // For the five listed JFWFEnum values, a non-empty delivery window is returned. Each check
    // parses fulfillmentType again and looks up the enum constant for that number.
    if ((JFWFMapEntity.JFWFEnum.SEVENTEEN == StringExtensionUtils.getEnumByName(
            fulfillmentType.toInt(),
            JFWFMapEntity.JFWFEnum::class.java
        )
                || JFWFMapEntity.JFWFEnum.SIXTEEN == StringExtensionUtils.getEnumByName(
            fulfillmentType.toInt(), JFWFMapEntity.JFWFEnum::class.java
        )
                || JFWFMapEntity.JFWFEnum.THIRTEEN == StringExtensionUtils.getEnumByName(
            fulfillmentType.toInt(), JFWFMapEntity.JFWFEnum::class.java
        ) || JFWFMapEntity.JFWFEnum.FIFTEEN == StringExtensionUtils.getEnumByName(
            fulfillmentType.toInt(),
            JFWFMapEntity.JFWFEnum::class.java
        )
                || JFWFMapEntity.JFWFEnum.CLick_AND_COLLECT == StringExtensionUtils.getEnumByName(
            fulfillmentType.toInt(),
            JFWFMapEntity.JFWFEnum::class.java
        ))
    ) {
        // A null or empty window falls through to the general availability text, even for these
        // five values.
        if (!deliveryWindow.isNullOrEmpty()) {
            return deliveryWindow
        }
    }
    // The !! throws NullPointerException when getSelectedAvailability returns null.
    return JFWFMapEntity.getSelectedAvailability(fulfillmentType)!!
}

@Composable
fun getExpandAddress(isAddressExpandable: Boolean): String {
    // true gives the show_less label, and false gives the View_Details label.
    if (isAddressExpandable) {
        return androidx.compose.ui.res.stringResource(R.string.show_less)
    } else {
        return androidx.compose.ui.res.stringResource(R.string.View_Details)
    }
}


/**
 * Checks the code as typed, so letters and spaces get their messages. For example, "560 001" gets
 * the space message, and "560001" (six digits, first digit '5') gives "". An empty result means the
 * code is accepted.
 */
fun validatePinCode(pinAddress: String, context: Context): String {
    val pinCode = pinAddress
    // Empty input returns "" and counts as valid, the same as a good code.
    if (pinCode.isEmpty()) {
        return ""
    } else if (pinCode.contains("[a-zA-Z]+".toRegex())) {
        // Any Latin letter anywhere gets the pincode hint, and this is checked before spaces. So
        // "56A 01" gets this message, not the space message.
        return context.getString(R.string.delivery_pincode_hint)
    } else if (pinCode.contains(" ")) {
        return context.getString(R.string.pincode_space_hint)
    } else if (pinCode.length < 5) {
        // Lengths 1 to 4 get the length message, for example "5600". There is no upper bound, so
        // "5600011" goes on to the first-digit check.
        return context.getString(R.string.validate_length_pin)
    } else {
        val firstChar = pinCode[0]
        // Codes of length 5 or more that start with '0' or '4' are rejected with the pincode hint.
        // For example, "04500" and "400001" fail, while "500001" passes.
        if (firstChar == '0' || firstChar == '4') {
            return context.getString(R.string.delivery_pincode_hint)
        } else {
            return ""
        }
    }

}

@androidx.compose.runtime.Composable
fun GetSkapaTextComponentLabelTag(
    text: String,
    padding_start: Dp,
    padding_end: Dp,
    padding_top: Dp,
    padding_bottom: Dp,
    remove_extra_space: Boolean
) {
    val context = LocalContext.current
    Row() {

        // remove_extra_space adds 4dp to the start padding, as in the other label helpers.
        val textPadding = if (remove_extra_space) {
            Modifier
                .fillMaxWidth()
                .padding(
                    start = padding_start.plus(4.dp),
                    end = padding_end,
                    top = padding_top,
                    bottom = padding_bottom
                )
        } else {
            Modifier.fillMaxWidth()
                .padding(
                    start = padding_start,
                    end = padding_end,
                    top = padding_top,
                    bottom = padding_bottom
                )
        }
        // Tags always use the plain style: 10sp textAndIcon2 on one line, with no badge
        // background, whatever the text.
        GetSkapaTextView(
            modifier = textPadding,
            text = text,
            textStyle = TextStyle(
                shadow = null,
                fontSize = 10.sp,
                color = SkapaTheme.colors?.textAndIcon2!!
            ),
            minLines = 0, maxLines = 1
        )
    }
    // A zero-height, full-width spacer follows the row.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(space0)
    )
}

@androidx.compose.runtime.Composable
fun DesignEmailVerification() {
    val context = LocalContext.current
    // The context must be an Activity, or this cast throws ClassCastException. The window is
    // captured here so the OK button can change it later.
    val window = (context as Activity).window

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // The loading ball gets a weighted share of the column's height.
        net.selravik.skapa.ui.components.LoadingBall(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
        )
        // The image is shifted 120dp down and sized to 65% of the available height. absoluteOffset
        // moves it only when drawn and not in layout, so it can overlap the card below.
        Image(
            modifier = Modifier
                .absoluteOffset(y = 120.dp)
                .fillMaxWidth()
                .fillMaxHeight(0.65f),
            painter = painterResource(id = R.drawable.newdesign),
            contentDescription = "",
            contentScale = ContentScale.FillBounds
        )

        // CardColors is given by position: the container and content colors are accent2, and the
        // disabled container and disabled content colors are light gray.
        Card(
            shape = RoundedCornerShape(CornerSize(6.dp)),
            colors = CardColors(
                SkapaTheme.colors!!.accent2,
                SkapaTheme.colors!!.accent2,
                Color.LightGray,
                Color.LightGray
            ),
            modifier = Modifier
                .padding(
                    start = Spacing.space50, end = Spacing.space50, top = 50.dp,
                    bottom = space0
                )
        ) {
            // Text order is the verification line first, then the bold thank-you header, because
            // GetSkapaTextComponent_2Instance draws text1 before text2.
            val headerLabel = context.getString(R.string.thank_you_exclamation)
            val verificationLabel = context.getString(R.string.verification_published)
            GetSkapaTextComponent_2Instance(
                text1 = verificationLabel, text2 = headerLabel,
                padding_start = Spacing.space100,
                padding_end = Spacing.space100,
                padding_top = Spacing.space50,
                padding_bottom = space0,
                remove_extra_space = true
            )

            // button
            val OKLabel = context.getString(R.string.verification_Ok)

            // The row is end-aligned, so the OK button, fixed at 160dp wide, sits at the end of
            // the card.
            Row(
                modifier = Modifier.fillMaxWidth()
                    .padding(bottom = 0.dp),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Bottom

            ) {
                SkapaButton(
                    icon = null,
                    label = OKLabel,
                    type = ButtonType.Secondary,
                    size = ButtonSize.Medium,
                    state = ButtonState.Enabled,
                    alignment = ButtonAlignment.Left,
                    modifier = Modifier.width(160.dp),
                    onClick = {

                        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                            // On API 30 and up, content is allowed to draw behind the system bars.
                            // Older versions set the fullscreen flag instead. The window change
                            // runs before finish() closes the activity.
                            window.setDecorFitsSystemWindows(false)
                        } else {
                            window.setFlags(
                                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                                WindowManager.LayoutParams.FLAG_FULLSCREEN
                            )
                        }
                        (context as Activity).finish()

                    })
            }
        }
    }
}

@Composable
fun Checker(key: String, reviewRating: CpgReviewData?) {
    // Review UI is shown only when the global setting named key exists, whatever its value.
    // reviewRating must be non-null then, or the !! throws.
    if (Settings.Global.getString(LocalContext.current.contentResolver, key) != null) {
        CustomReviewsApp(
            productData = reviewRating!!,
            modifier = androidx.compose.ui.Modifier
        )
    }
}

@androidx.compose.runtime.Composable
fun GetSkapaTextComponent_2Instance(
    text1: String,
    text2: String,
    padding_start: Dp,
    padding_end: Dp,
    padding_top: Dp,
    padding_bottom: Dp,
    remove_extra_space: Boolean
) {
    Row() {
        // text1 is drawn in headingS, and remove_extra_space adds 2dp to its start padding.
        Text(
            text = text1,
            color = SkapaTheme.colors?.textAndIcon2!!,
            style = SkapaTheme.typesets?.heading?.headingS!!,
            modifier = if (remove_extra_space) {
                Modifier
                    .padding(
                        start = padding_start.plus(2.dp),
                        end = padding_end,
                        top = padding_top,
                        bottom = padding_bottom
                    )
            } else {
                Modifier
                    .padding(
                        start = padding_start,
                        end = padding_end,
                        top = padding_top,
                        bottom = padding_bottom
                    )
            }
        )
        // text2 is made bold by a span on top of headingS. Its start padding is always 0dp, so it
        // follows text1 directly, with the same end, top and bottom padding.
        val boldStyle = SpanStyle(
            fontWeight = Bold,
        )
        var annotatedString = buildAnnotatedString {
            withStyle(style = boldStyle)
            { append(text2) }
        }
        Text(
            text = annotatedString,
            color = SkapaTheme.colors?.textAndIcon2!!,
            style = SkapaTheme.typesets?.heading?.headingS!!,
            modifier = if (remove_extra_space) {
                Modifier
                    .padding(
                        start = 0.dp,
                        end = padding_end,
                        top = padding_top,
                        bottom = padding_bottom
                    )
            } else {
                Modifier
                    .padding(
                        start = 0.dp,
                        end = padding_end,
                        top = padding_top,
                        bottom = padding_bottom
                    )
            }
        )

    }

}

// The text-body component that places a text label followed by a tappable hyperlink
// in one row, the link on the next line where the label fills the row, with padding and style defaults.
// Without a componentModifier the row gets the given padding, and fills the width when isFullWidth is set.
@Composable @OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)
fun GetTextBodyWithHyperlinkComponent(
    textLabel: String,
    linkLabel: String,
    componentModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    onClick: () -> Unit,
) {
    var rowModifier =
        if (componentModifier == null) {
            if (isFullWidth) {
                // Modifier.padding with four Dp values takes them as start, top, end and bottom,
                // in that order.
                Modifier.fillMaxWidth().padding(
                    paddingStart,
                    paddingTop,
                    paddingEnd,
                    paddingBottom
                )
            } else {
                Modifier.padding(paddingStart, paddingTop, paddingEnd, paddingBottom)
            }
        } else {
            componentModifier
        }
    FlowRow(modifier = rowModifier) {
        // A zero-padding textModifier selects the textLabel overload and drops its default
        // fillMaxWidth. The label then takes only its own width, so the link can sit beside it.
        GetTextComponentWithStyle(
            textLabel,
            textModifier = Modifier.padding(
                space0,
                space0,
                space0,
                space0
            ),
            textStyle = textStyle,
        )
        // Both parts share textStyle. The link gets a space25 start gap and receives the tap
        // callback.
        GetHyperlinkComponent(
            linkLabel,
            Modifier.padding(
                Spacing.space25,
                space0,
                space0,
                space0
            ),
            textStyle = textStyle,
            onClick = onClick,
        )
    }
}

/**
 * This overload is picked by the textLabel, textModifier or textAsAnnotatedString arguments.
 * Unlike the other overload, it pads by space100 and space50 by default and never substitutes a
 * font family.
 */
@Composable
fun GetTextComponentWithStyle(
    textLabel: String = "",
    textAsAnnotatedString: AnnotatedString? = null,
    textModifier: Modifier? = null,
    isFullWidth: Boolean = true,
    paddingStart: Dp = Spacing.space100,
    paddingEnd: Dp = Spacing.space100,
    paddingTop: Dp = Spacing.space50,
    paddingBottom: Dp = Spacing.space50,
    textColor: Color = SkapaTheme.colors.textAndIcon1,
    textStyle: TextStyle = SkapaTheme.typesets.body.bodyS,
    textAlign: TextAlign? = null,
    textMaxLines: Int = Int.MAX_VALUE,
    textOverflow: TextOverflow = TextOverflow.Clip
) {
    // A non-null textModifier replaces all the padding arguments and isFullWidth. Otherwise the
    // paddings apply, with fillMaxWidth first when isFullWidth is true.
    val modifier = textModifier ?: if (isFullWidth) Modifier.fillMaxWidth().padding(
        start = paddingStart,
        top = paddingTop,
        end = paddingEnd,
        bottom = paddingBottom
    ) else Modifier.padding(
        start = paddingStart,
        top = paddingTop,
        end = paddingEnd,
        bottom = paddingBottom
    )

    // A non-null annotated string takes precedence over textLabel and is drawn with textStyle as
    // it is, so textColor is not applied to it. A plain textLabel gets textColor copied into the
    // style.
    if (textAsAnnotatedString != null) {
        // Both branches pass lineHeightDefault, textAlign, maxLines and overflow. With the
        // defaults, the text has no line cap and overflow is clipped.
        Text(
            text = textAsAnnotatedString,
            modifier = modifier,
            textAlign = textAlign,
            lineHeight = lineHeightDefault,
            overflow = textOverflow,
            maxLines = textMaxLines,
            style = textStyle
        )
    } else {
        Text(
            text = textLabel,
            modifier = modifier,
            textAlign = textAlign,
            lineHeight = lineHeightDefault,
            overflow = textOverflow,
            maxLines = textMaxLines,
            style = textStyle.copy(color = textColor)
        )
    }
}

@Composable
fun SetProgressBar(
    percentage: Float,
    backgroundColor: Color,
    percentageBarColor: Color,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit
) {
    // Holds the container's last measured pixel size. It is zero until onSizeChanged first
    // reports, so the bar has no width until then.
    val size = remember { mutableStateOf(IntSize.Zero) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .onSizeChanged {
                // Writing the new size triggers a recomposition, which recomputes the bar's width
                // and height.
                size.value = it
            }
    ) {
        // The bar covers the given percentage of the measured container width
        Box(
            modifier = Modifier
                .then(
                    with(LocalDensity.current) {
                        // The bar's width is the given percentage of the measured width: a 300dp
                        // container at percentage 40f gives a 120dp bar. percentage is out of 100,
                        // not a 0 to 1 fraction, and the bar takes the container's full height.
                        Modifier
                            .width((size.value.width.toDp() * percentage) / 100)
                            .height(size.value.height.toDp())
                    }
                )
                .background(percentageBarColor)
        )
        // content is composed after the bar, so it is drawn on top of it.
        content()
    }
}

@Composable
fun ShowErrorDialog(errorText:String, actionButtonText:String,onActionClick:()->Unit){
  // onDismissRequest does nothing, so the back key and outside taps do not close the dialog. Only
  // the button runs onActionClick, and the caller has to stop composing the dialog to hide it.
  AlertDialog(text = {
    Text(text = errorText)
  }, buttons = {
    Button(onClick = {
      onActionClick()
    }) {
      Text(text = actionButtonText)
    }
  }, onDismissRequest = { })
}

@Composable
fun SetSkapaTheme(composeMethod: @Composable () -> Unit) {
    // Right-to-left languages get the Arabic font family and all others get the Latin one.
    // Everything composed in composeMethod inherits this theme.
    SkapaTheme(fontFamily = if (UiUtil.isLanguageRTLSupported()) getNotoIkeaArabic() else notoIkeaLatin) {
        composeMethod()
    }
}

@Composable
fun ShowRetryView(
    message: String = stringResource(id = R.string.ots_order_list_error),
    retry: String = stringResource(id = R.string.retry),
    retryClickListener: () -> Unit = {}
) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The message is centered in the full-size box with space300 padding. The retry button,
        // pinned to the bottom center, calls retryClickListener.
        GetTextComponentWithStyle(
            textLabel = message,
            textStyle = SkapaTheme.typesets.body.bodyM,
            textColor = SkapaTheme.colors.textAndIcon2,
            textModifier = Modifier
                .padding(Spacing.space300)
                .fillMaxWidth()
                .align(Alignment.Center),
        )
        GetButtonComponent(
            buttonLabel = retry,
            buttonModifier = Modifier
                .padding(
                    start = Spacing.space150,
                    end = Spacing.space150,
                    bottom = Spacing.space150
                )
                .fillMaxWidth()
                .align(Alignment.BottomCenter),
            isFullWidth = true
        ) { retryClickListener() }
    }
}

fun AnnotatedString.Builder.appendStyledText(text: String, spanStyle: SpanStyle, style: SpanTextStyle = SpanTextStyle.NORMAL) {
    // The style argument adds at most one attribute to the given spanStyle. BOLD sets the weight,
    // ITALIC sets the font style, and UNDERLINE or STRIKETHROUGH replace any existing decoration.
    // NORMAL leaves spanStyle unchanged.
    val newSpanStyle = when (style) {
        SpanTextStyle.BOLD -> spanStyle.copy(fontWeight = FontWeight.Bold)
        SpanTextStyle.ITALIC -> spanStyle.copy(fontStyle = FontStyle.Italic)
        SpanTextStyle.UNDERLINE -> spanStyle.copy(textDecoration = TextDecoration.Underline)
        SpanTextStyle.STRIKETHROUGH -> spanStyle.copy(textDecoration = TextDecoration.LineThrough)
        else -> spanStyle
    }
    // Only this appended range carries the style. Text the caller appends later uses the builder's
    // surrounding style.
    withStyle(style = newSpanStyle) {
        append(text)
    }
}

fun setContent(composeView: ComposeView, totalPrice: Float) {
    // Replaces the view's content with the free-delivery card. Nothing is composed when totalPrice
    // is below freeDeliveryMinAmount.
    composeView.setContent {
        ProductAvailabilityManager.getInstance()
        if (totalPrice >= AppConfigManager.getInstance().freeDeliveryMinAmount) {
            var message = ""
            var percentageText = ""
            var percentage = ""
            var details = ""
            var progress = 100f
            // For a logged-in user, the first name is passed through UiUtil.capitalizeFirstLetter
            // for the greeting. Guests get an empty name.
            val name =
                if (UserService.getInstance().user.isLoggedIn) UiUtil.capitalizeFirstLetter(
                    UserService.getInstance().user?.firstName
                ) else ""
            // At or above the eligibility amount, the card shows the congratulation text, a full
            // bar (progress stays 100) and no bold percentage row.
            if (totalPrice >= AppConfigManager.getInstance().freeDeliveryEligibilityAmount) {
                // free delivery unlocked
                message =
                    stringResource(R.string.congratulations_user_name, *arrayOf(name))
                percentageText =
                    stringResource(
                        R.string.you_have_reached_sr,
                        *arrayOf(
                            UiUtil.getFractionDigitsFormattedPrice(
                                AppConfigManager.getInstance().freeDeliveryEligibilityAmount
                            )
                        )
                    )
                details =
                    stringResource(R.string.free_delivery_unlocked)
            } else if (totalPrice >= AppConfigManager.getInstance().freeDeliveryMinAmount) {
                // below free delivery amount
                message =
                    stringResource(R.string.hej_user_name, *arrayOf(name))

                percentageText =
                    stringResource(
                        R.string.you_are_close_to_free_delivery,
                        UiUtil.getFractionDigitsFormattedPrice(
                            AppConfigManager.getInstance().freeDeliveryEligibilityAmount
                        )
                    )
                percentage = stringResource(R.string.free_delivery_bold)
                details =
                    stringResource(
                        R.string.sr_left_to_unlock_free_delivery,
                        UiUtil.getFractionDigitsFormattedPrice(
                            AppConfigManager.getInstance().freeDeliveryEligibilityAmount - totalPrice
                        )
                    )
                // Example: with an eligibility amount of 200 and a total of 150, the details show
                // 50 left and progress is 75. Progress is out of 100, not a fraction.
                progress = totalPrice / AppConfigManager.getInstance().freeDeliveryEligibilityAmount * 100
            } else {
            }
            Card(
                modifier = Modifier
                    .padding(Spacing.space125),
                content = {
                    Column(
                        modifier = Modifier
                            .padding(Spacing.space125)
                            .fillMaxWidth(),
                    ) {
                        // The greeting is drawn as bold bodyXs through appendStyledText.
                        Text(
                            text = buildAnnotatedString {
                                appendStyledText(message, SkapaTheme.typesets.body.bodyXs.toSpanStyle(), SpanTextStyle.BOLD)
                            },
                            color = SkapaTheme.colors.textAndIcon2
                        )
                        // Both parts must be non-empty. Only the below-eligibility branch sets
                        // percentage, so this row is absent once free delivery is unlocked.
                        if (!percentage.isNullOrEmpty() && !percentageText.isNullOrEmpty()) {
                            Text(
                                text = buildAnnotatedString {
                                    appendStyledText(percentage, SkapaTheme.typesets.body.bodyXs.toSpanStyle(), SpanTextStyle.BOLD)
                                    appendStyledText(percentageText, SkapaTheme.typesets.body.bodyXs.toSpanStyle(), SpanTextStyle.NORMAL)
                                },
                                modifier = Modifier.padding(top = Spacing.space50),
                                color = SkapaTheme.colors.textAndIcon2
                            )
                        }
                        // clearAndSetSemantics with an empty block hides the bar from
                        // accessibility services. Progress is cut to a whole percent before
                        // scaling: 66.67 becomes 66 and is drawn as 0.66.
                        LinearProgressIndicator(
                            modifier = Modifier
                                .clearAndSetSemantics { }
                                .padding(vertical = Spacing.space100)
                                .fillMaxWidth()
                                .height(8.dp)
                                .clip(RoundedCornerShape(3.dp)),
                            backgroundColor = SkapaTheme.colors.neutral2,
                            color = SkapaTheme.colors.accent1,
                            progress = progress.toInt() / 100f
                        )

                        // The details line shows either the unlocked text or the remaining amount,
                        // in bodyXs and textAndIcon2.
                        Text(
                            text = details,
                            style = SkapaTheme.typesets.body.bodyXs,
                            color = SkapaTheme.colors.textAndIcon2,
                        )
                    }
                })
        }
    }
}
