/*
 * Keeps three fixed composable lambdas, each drawing a single 50 dp coloured square Box; they take
 * no parameters and keep no state.
 */
package net.selravik.skapa.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/** Shared composable lambda instances for the Accordion component. */
@Suppress("ktlint:standard:function-naming", "ktlint:standard:function-signature")
object `ComposableSingletons$AccordionKt` {
  /**
   * A red 50 dp square, with the background filling the area that the size modifier sets.
   */
  internal val `lambda-1`: @Composable () -> Unit = {
    Box(
        Modifier.background(Color.Red).size(50.dp),
    )
  }

  /**
   * Draws the same red square as lambda-1, but as its own instance.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    Box(
        Modifier.background(Color.Red).size(50.dp),
    )
  }

  /**
   * The same square, but blue.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
    Box(
        Modifier.background(Color.Blue).size(50.dp),
    )
  }
}
