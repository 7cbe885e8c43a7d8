package com.selravik.tortalio.ksa.view.pip.fragments.preferredstore

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.selravik.tortalio.ksa.view.skapa.GetTextComponentWithStyle
import com.selravik.tortalio.ksa.view.skapa.space0
import com.selravik.ksa.tortalio.R
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing

/** A class to host static singleton instances of composables to prevent recompositions. */
internal object ComposableSingletons {
  /** A class to host static singleton instances of composables to prevent recompositions. */
  internal object ChangePreferredStoreActivityKt {
    /** Empty content of the coloured background card. */
    internal val lambda1: @Composable () -> Unit = {}

    /** Stock information row: info icon next to the title and the description. */
    internal val lambda2: @Composable () -> Unit = {
      Row(
        modifier = Modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
        content = {
          Image(
            painter = painterResource(id = R.drawable.ic_stock_info),
            contentDescription = "Information",
            modifier = Modifier.padding(Spacing.space100),
          )
          Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
              GetTextComponentWithStyle(
                textLabel = stringResource(id = R.string.store_stock_info_title),
                textModifier = Modifier.padding(top = Spacing.space100, end = Spacing.space200),
                textStyle = SkapaTheme.typesets.heading.headingXS,
              )
              GetTextComponentWithStyle(
                textLabel = stringResource(id = R.string.store_stock_info),
                textModifier =
                  Modifier.padding(top = Spacing.space25, end = Spacing.space200, bottom = Spacing.space100),
                textStyle = SkapaTheme.typesets.body.bodyM,
              )
            },
          )
        },
      )
    }

    /** List item with the stock information card laid over a coloured card that shows as a left edge. */
    internal val lambda3: @Composable LazyItemScope.() -> Unit = {
      Box(
        modifier =
          Modifier.height(IntrinsicSize.Min)
            .padding(start = Spacing.space150, top = Spacing.space200, end = Spacing.space150),
        contentAlignment = Alignment.TopStart,
        propagateMinConstraints = false,
        content = {
          Card(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            shape =
              RoundedCornerShape(
                topStart = Spacing.space25,
                topEnd = Spacing.space25,
                bottomEnd = Spacing.space25,
                bottomStart = Spacing.space25,
              ),
            backgroundColor = colorResource(id = R.color.blue),
            border = null,
            content = lambda1,
          )
          Card(
            modifier = Modifier.padding(start = Spacing.space25),
            shape =
              RoundedCornerShape(
                topStart = space0,
                topEnd = Spacing.space25,
                bottomEnd = Spacing.space25,
                bottomStart = space0,
              ),
            backgroundColor = colorResource(id = R.color.card_background),
            elevation = Spacing.space25,
            border = null,
            content = lambda2,
          )
        },
      )
    }

    /** Spacer item at the end of the list. */
    internal val lambda4: @Composable LazyItemScope.() -> Unit = {
      Spacer(modifier = Modifier.height(Spacing.space400))
    }
  }
}
