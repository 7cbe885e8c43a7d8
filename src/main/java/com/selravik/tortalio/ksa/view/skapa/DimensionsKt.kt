/*
 * Shared Compose size constants: a default line height and small dp spacing values.
 */
package com.selravik.tortalio.ksa.view.skapa

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

val lineHeightDefault: TextUnit = 22.sp

val space12: Dp = 2.dp

val space0: Dp = 0.dp

val space1: Dp = 1.dp

private val space1Alt: Dp = 1.dp
