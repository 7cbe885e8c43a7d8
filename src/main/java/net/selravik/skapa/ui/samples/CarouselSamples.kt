/*
 * Preview composables that show the Carousel component in its SlideShow, Theatre and Overflow
 * variants. Each sample remembers its own LazyListState, passes a count equal to its list size,
 * and supplies an item lambda that builds the cell for a given index, so that index always falls
 * inside the sample's list. Two samples also build an A11ySkipListing and attach its
 * nextItemFocusRequester to a focusable Text placed after the carousel, which gives that text a
 * focus target. Image entries pair a painter with a content description through ImageItem.
 */
package net.selravik.skapa.ui.samples

import android.widget.Toast
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.ui.components.Button
import net.selravik.skapa.ui.components.Carousel
import net.selravik.skapa.ui.components.CarouselVariant
import net.selravik.skapa.ui.util.A11ySkipListing
import com.selravik.ksa.tortalio.R

@Composable
@Preview(showBackground = true)
internal fun SlideshowSample() {

    // rememberLazyListState keeps the scroll position across recompositions and is handed to the
    // carousel as its state.
    val lazyListState = rememberLazyListState()

    // All three entries use the same drawable, so only the content descriptions tell them apart
    // for screen readers. painterResource is composable, so this list is rebuilt on every
    // recomposition.
    val imageList = listOf(
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 1"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 2"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 3"),
    )

    // The context is read here, in composable scope, because the clickable lambda below is not
    // composable and cannot read LocalContext itself.
    val context = LocalContext.current

    SkapaTheme {
        // remember keeps one FocusRequester instance across recompositions, so the skip listing
        // built on the next line is always given the same object.
        val requester = remember { FocusRequester() }
        val skipListing = A11ySkipListing("Carousel", "Skip listing", requester)

        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            // count is set to imageList.size, which keeps every index passed to the item lambda
            // valid for imageList[index].
            Carousel(
                dismissParams = null,
                state = lazyListState,
                count = imageList.size,
                a11ySkipListing = skipListing,
                variant = CarouselVariant.SlideShow
            ) { index ->
                Image(
                    painter = imageList[index].image,
                    contentDescription = imageList[index].contentDes,
                    modifier = Modifier.clickable {
                        // Each slide shows the same toast, so the samples show clickability rather
                        // than per-item behaviour.
                        Toast.makeText(context, "Do something", Toast.LENGTH_LONG).show()
                    },
                    contentScale = ContentScale.FillWidth
                )
            }

            // focusRequester comes before focusable so that it binds to the focus target focusable
            // creates. Without focusable(true), a plain Text would offer no focus target for the
            // skip listing's requester to move focus to.
            Text(
                text = "Next focusable element, lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua.",
                modifier = Modifier
                    .focusRequester(skipListing.nextItemFocusRequester)
                    .focusable(true)
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun CounterSample() {

    val lazyListState = rememberLazyListState()

    val imageList = listOf(
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 1"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 2"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 3"),
    )

    val context = LocalContext.current

    SkapaTheme {
        // The arguments here are positional. The third is a lambda that turns a position into a
        // label, so position 2 with three images gives "2 of 3". No skip listing is passed in this
        // sample.
        Carousel(
            lazyListState,
            imageList.size,
            { position -> "$position of ${imageList.size}" },
            null,
            variant = CarouselVariant.SlideShow
        ) { index ->
            Image(
                painter = imageList[index].image,
                contentDescription = imageList[index].contentDes,
                modifier = Modifier.clickable {
                    Toast.makeText(context, "Do something", Toast.LENGTH_LONG).show()
                },
                contentScale = ContentScale.FillWidth,
            )
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun TheatreSample() {

    val lazyListState = rememberLazyListState()

    val imageList = listOf(
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 1"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 2"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 3"),
    )

    SkapaTheme {
        // Theatre uses ContentScale.Fit, so each image stays whole inside its cell. Unlike the
        // SlideShow samples, it has no click handler.
        Carousel(
            dismissParams = null,
            state = lazyListState,
            count = imageList.size,
            variant = CarouselVariant.Theatre
        ) { index ->
            Image(
                painter = imageList[index].image,
                contentDescription = imageList[index].contentDes,
                contentScale = ContentScale.Fit
               )

        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun OverflowSample() {

    val lazyListState = rememberLazyListState()
    val sections = listOf(
        "section  1",
        "section  2",
        "section  3",
        "section  4",
        "section  5"
    )

    // A fixed card width gives every Overflow cell the same explicit size. The inner boxes use
    // fillMaxWidth, so they take this width.
    val cardSize = 250.dp

    SkapaTheme {
        Carousel(
            dismissParams = null,
            state = lazyListState,
            count = sections.size,
            variant = CarouselVariant.Overflow
        ) { index ->
            val context = LocalContext.current
            // mergeDescendants below merges the heading text and the button into one accessibility
            // node per card.
            Column(
                modifier = Modifier
                    .width(cardSize)
                    .semantics(mergeDescendants = true) {}, // Merges the children's semantics into one node
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // A plain coloured block that fills the upper part of the card. It has no content.
                Box(
                    modifier = Modifier
                        .height(150.dp)
                        .fillMaxWidth()
                        .background(Color(0x66CCCCCC))
                )
                // contentAlignment is TopStart, but the child column overrides it with its own
                // align(BottomCenter), which places the text and button at the bottom of this
                // 250.dp area.
                Box(
                    modifier = Modifier
                        .height(250.dp)
                        .fillMaxWidth()
                        .background(Color(0xFF56B8FF)),
                    contentAlignment = Alignment.TopStart,
                ) {
                    Column(
                        modifier = Modifier
                            .align(Alignment.BottomCenter)
                            .fillMaxWidth()
                            .padding(32.dp),
                        verticalArrangement = Arrangement.Center,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The style copies bodyM and replaces only its colour with textAndIcon1.
                        Text(
                            text = sections[index],
                            style = SkapaTheme.typesets.body.bodyM.copy(
                                color = SkapaTheme.colors.textAndIcon1
                            ),
                        )
                        // The onClick lambda captures index, so each card's toast names its own
                        // section. For example, index 1 shows "section  2 clicked".
                        Button(
                            "Click me!",
                            modifier = Modifier.fillMaxWidth(),
                            onClick = {
                                Toast.makeText(
                                    context,
                                    "${sections[index]} clicked",
                                    Toast.LENGTH_LONG
                                ).show()
                            })
                    }
                }
            }
        }
    }
}

@Composable
@Preview(showBackground = true)
internal fun CarouselFocusSample() {

    // This sample matches SlideshowSample, except that the FocusRequester and skip listing are
    // created outside SkapaTheme, and the column uses SpaceBetween spacing.
    val lazyListState = rememberLazyListState()

    val imageList = listOf(
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 1"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 2"),
        ImageItem(image = painterResource(id = R.drawable.sampleImage), contentDes = "image 3"),
    )

    val context = LocalContext.current

    // remember keeps the requester stable across recompositions even though it is created outside
    // the theme block.
    val requester = remember { FocusRequester() }
    val skipListing = A11ySkipListing("Carousel", "Skip listing", requester)

    SkapaTheme {
        Column(verticalArrangement = Arrangement.SpaceBetween, horizontalAlignment = Alignment.Start) {
            // The skip listing passed in here shares its nextItemFocusRequester with the Text
            // below, which links the carousel to the element after it.
            Carousel(
                dismissParams = null,
                state = lazyListState,
                count = imageList.size,
                a11ySkipListing = skipListing,
                variant = CarouselVariant.SlideShow
            ) { index ->
                Image(
                    painter = imageList[index].image,
                    contentDescription = imageList[index].contentDes,
                    modifier = Modifier.clickable {
                        Toast.makeText(context, "Do something", Toast.LENGTH_LONG).show()
                    },
                    contentScale = ContentScale.FillWidth
                )
            }

            // focusable(true) makes this short text a focus target, so the requester attached
            // before it has something to focus.
            Text(
                text = "Next focusable element",
                modifier = Modifier
                    .focusRequester(skipListing.nextItemFocusRequester)
                    .focusable(true)
            )
        }
    }
}
