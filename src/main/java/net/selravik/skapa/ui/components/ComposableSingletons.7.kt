package net.selravik.skapa.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambda instances for the Switch and Toggle components.
@Suppress("NAME_SHADOWING", "UNCHECKED_CAST")
internal object ComposableSingletons {
  @Suppress("ClassName")
  object SwitchKt {
    @kotlin.jvm.JvmField
    val lambda1 = composableLambdaInstance(
      1180551879, false,
        SwitchLambda1()
    ) as @Composable () -> Unit

    @kotlin.jvm.JvmField
    val lambda2 = composableLambdaInstance(
      -1247878013, false,
        SwitchLambda2()
    ) as @Composable () -> Unit
  }

  @Suppress("ClassName")
  object ToggleKt {
    /**
     * Holds ToggleLambda1, which ToggleLambda2 passes to Surface as content.
     */
    @kotlin.jvm.JvmField
    val lambda1 = composableLambdaInstance(
      -1193277547, false,
      ToggleLambda1
    ) as @Composable () -> Unit

    /**
     * Draws lambda1's toggles on a neutral2 surface.
     */
    @kotlin.jvm.JvmField
    val lambda2 = composableLambdaInstance(
      -2125766831, false,
      ToggleLambda2
    ) as @Composable () -> Unit
  }
}
