/*
 * Renders a preview screen that stacks three card examples so their layouts and colours can be
 * compared. Everything sits inside the theme, which follows the system dark-mode flag, on a
 * background surface, in a centred column that scrolls vertically. Tapping a card shows a short
 * toast naming that card, which shows which click handler ran.
 */
package net.selravik.skapa.ui.samples

import android.widget.Toast
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.components.CardButtonVariant
import net.selravik.skapa.ui.components.CardEmphasised
import net.selravik.skapa.ui.components.CardRegular

/**
 * The function takes no parameters, so the preview tool can render it with a background and it can
 * also be called directly.
 */
@Composable
@Preview(showBackground = true)
fun CardSample(){
    // The context is read once during composition because the toast lambdas run later, outside
    // composition, where LocalContext cannot be read.
    val context = LocalContext.current
    // These texts are reused across the cards, so the examples differ only in variant and styling
    // arguments.
    val title = "The importance of ergonomic furniture"
    val body = "Having an office in your home can be great for boosting productivity, giving you a place to concentrate away from workplace distractions."
    val caption = "Office"
    val ctaLabel = "Read more"

    // The theme's colours used below, such as palette.background and elevation2, can only be read
    // inside this block.
    SkapaTheme(isSystemInDarkTheme()) {
        Surface(
            color = SkapaTheme.colors.palette.background,
        ) {
            // spacedBy puts a space150 gap between every pair of children. verticalScroll lets the
            // stack grow taller than the screen, since the second card has a 350 dp minimum
            // height.
            Column(
                verticalArrangement = Arrangement.spacedBy(Spacing.space150),
                horizontalAlignment = Alignment.CenterHorizontally,
                modifier = Modifier
                    .padding(horizontal = Spacing.space100)
                    .verticalScroll(rememberScrollState()),
            ) {
                // Example 1: a basic "Regular" card with a title and tap action.
                CardRegular(
                    title = title,
                    onClick = { Toast.makeText(context, "Card 1", Toast.LENGTH_SHORT).show()}
                )

                // The spacer is a child of the column too, so the gap here is space150 twice plus
                // 10 dp.
                Spacer(modifier = Modifier
                    .height(10.dp))

                // Example 2: an "Emphasised" card on an elevated background.
                CardEmphasised(
                    heading = title,
                    description = body,
                    eyebrow = caption,
                    buttonText = ctaLabel,
                    showButton = true,
                    modifier = Modifier
                        .width(350.dp)
                        .heightIn(350.dp),
                    backgroundColor = SkapaTheme.colors.elevation2,
                    elevated = true,
                    onClick = {
                        Toast.makeText(context, "Card 2", Toast.LENGTH_SHORT).show()
                    }
                )

                // Example 3: an "Emphasised" card with primary inverse CTA.
                CardEmphasised(
                    heading = title,
                    description = body,
                    eyebrow = caption,
                    buttonText = ctaLabel,
                    showButton = true,
                    buttonVariant = CardButtonVariant.PrimaryInverse,
                    modifier = Modifier
                        .width(350.dp),
                        backgroundColor = SkapaTheme.colors.staticIKEABrandBlue,
                        descriptionColor = SkapaTheme.colors.staticWhite,
                    onClick = {
                        Toast.makeText(context, "Card 3", Toast.LENGTH_SHORT).show()
                    }
                )

            }

        }
    }

}
