/*
 * Draws a payment-method logo at a fixed size with a border and a background clipped to a shape,
 * all taken from the chosen PaymentLogoSize. The overloads for painter, bitmap and vector each
 * look up a style from PaymentLogoProps.style and apply the same modifier chain. The resource-id
 * overload turns the id into a painter and delegates to the painter overload.
 */
package net.selravik.skapa.ui.components

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.selravik.skapa.ui.components.PaymentLogoProps
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource

/**
 * Payment method logo. Provide a [Painter], an [ImageBitmap], an [ImageVector]
 * or a drawable resource id.
 */
@Composable
fun PaymentLogo(
  painter: Painter,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  size: PaymentLogoSize = PaymentLogoSize.Medium,
) {
  // The style is looked up on each call, so the width, height, border, clip shape and background
  // all follow the one size value.
  val style = PaymentLogoProps.style(size)
  // The caller's modifier runs first, then size, border, clip and background; since clip comes
  // after border, it shapes only the background and the image.
  Image(
    painter = painter,
    contentDescription = contentDescription,
    modifier = modifier
      .size(style.width, style.height)
      .border(style.border, style.borderShape)
      .clip(style.borderShapeClip)
      .background(color = style.background)
  )
}

@Composable
fun PaymentLogo(
  bitmap: ImageBitmap,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  size: PaymentLogoSize = PaymentLogoSize.Medium,
) {
  val style = PaymentLogoProps.style(size)
  Image(
    bitmap = bitmap,
    contentDescription = contentDescription,
    modifier = modifier
      .size(style.width, style.height)
      .border(style.border, style.borderShape)
      .clip(style.borderShapeClip)
      .background(color = style.background)
  )
}

@Composable
fun PaymentLogo(
  imageVector: ImageVector,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  size: PaymentLogoSize = PaymentLogoSize.Medium,
) {
  val style = PaymentLogoProps.style(size)
  Image(
    imageVector = imageVector,
    contentDescription = contentDescription,
    modifier = modifier
      .size(style.width, style.height)
      .border(style.border, style.borderShape)
      .clip(style.borderShapeClip)
      .background(color = style.background)
  )
}

@Composable
fun PaymentLogo(
  @DrawableRes iconId: Int,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  size: PaymentLogoSize = PaymentLogoSize.Medium
) {
  // Reuses the painter overload, so the styling chain is written once for resource ids.
  PaymentLogo(
    painter = painterResource(iconId),
    contentDescription = contentDescription,
    modifier = modifier,
    size = size
  )
}
