package com.selravik.tortalio.ksa.view.profile.view.card

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import net.selravik.skapa.foundation.Spacing

// Spacer item used in the saved payment cards list
val cardListSpacer: @Composable LazyItemScope.() -> Unit = {
    Spacer(modifier = Modifier.height(Spacing.space200))
}
