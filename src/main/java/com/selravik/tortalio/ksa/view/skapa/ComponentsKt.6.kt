package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.AlertDialog
import androidx.compose.material.Button
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.foundation.SkapaTheme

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
    // A supplied textModifier replaces everything, so isFullWidth and all padding arguments are
    // then ignored.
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

    // A non-null annotated string wins over textLabel, and textColor is not applied to it, so its
    // color comes from textStyle or its own spans.
    if (textAsAnnotatedString != null) {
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
    // Starts at zero, so the bar has no size on the first frame until onSizeChanged reports the
    // real measurement and triggers recomposition.
    val size = remember { mutableStateOf(IntSize.Zero) }
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(backgroundColor)
            .onSizeChanged {
                size.value = it
            }
    ) {
        // The bar covers the given percentage of the measured container width
        Box(
            modifier = Modifier
                .then(
                    with(LocalDensity.current) {
                        // Width scales the measured width by percentage out of 100, so a 300dp
                        // container at 25f gives a 75dp bar. Values above 100 would exceed the
                        // container.
                        Modifier
                            .width((size.value.width.toDp() * percentage) / 100)
                            .height(size.value.height.toDp())
                    }
                )
                .background(percentageBarColor)
        )
        // Content is drawn after the bar, so it sits on top of it.
        content()
    }
}

@Composable
fun ShowErrorDialog(errorText:String, actionButtonText:String,onActionClick:()->Unit){
  // The dismiss callback is empty, so tapping outside or pressing back never closes the dialog;
  // only the button action can.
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
