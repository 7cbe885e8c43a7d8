/*
 * Draws a horizontally scrolling row of caller-supplied items in one of three layouts, with a
 * position indicator and, in one layout, a close button. Both public Carousel overloads forward to
 * CoreCarousel. CoreCarousel turns the spacing flag into a Dp, picks a default fling behavior and
 * dispatches on the variant to SlideShowCarousel, TheatreCarousel or OverflowCarousel. Each of
 * these places the shared CarouselContainer, a LazyRow built from count and the content lambda,
 * next to a CarouselScrollBarIndicator that reads the same LazyListState. Because the row and the
 * indicator share that state, scrolling the row is what moves the indicator.
 */
package net.selravik.skapa.ui.components

import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.animation.rememberSplineBasedDecay
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapFlingBehavior
import androidx.compose.foundation.gestures.snapping.SnapLayoutInfoProvider
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.material.Card
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import net.selravik.skapa.foundation.EasingCurves
import net.selravik.skapa.foundation.SkapaTheme
import net.selravik.skapa.foundation.Spacing
import net.selravik.skapa.ui.util.A11ySkipListing
import com.selravik.ksa.tortalio.R

/**
 * Entry point without a counter badge: counterBadgeFormatter is left out, so CoreCarousel receives
 * its null default and no badge text is formatted. The caller owns state, so it can read or drive
 * the scroll position. The count must match the indices content can render, since content is
 * called with indices from 0 until count.
 */
@Composable
public fun Carousel(
    state: LazyListState,
    count: Int,
    dismissParams: DismissParams?,
    modifier: Modifier = Modifier,
    itemSpacing: Boolean = false,
    reverseScrollDirection: Boolean = false,
    isScrollEnabled: Boolean = true,
    variant: CarouselVariant = CarouselVariant.SlideShow,
    key: ((index: Int) -> Any)? = null,
    flingBehavior: FlingBehavior? = null,
    a11ySkipListing: A11ySkipListing? = null,
    content: @Composable (index: Int) -> Unit,
) {
    CoreCarousel(
        state = state,
        count = count,
        dismissParams = dismissParams,
        modifier = modifier,
        itemSpacing = itemSpacing,
        reverseScrollDirection = reverseScrollDirection,
        isScrollEnabled = isScrollEnabled,
        variant = variant,
        key = key,
        flingBehavior = flingBehavior,
        a11ySkipListing = a11ySkipListing,
        content = content,
    )
}

/**
 * Works like the other overload but forwards counterBadgeFormatter, which reaches the indicator in
 * the SlideShow and Theatre layouts; the Overflow layout drops it.
 */
@Composable
public fun Carousel(
    state: LazyListState,
    count: Int,
    counterBadgeFormatter: (curPos: Int) -> String,
    dismissParams: DismissParams?,
    modifier: Modifier = Modifier,
    itemSpacing: Boolean = false,
    reverseScrollDirection: Boolean = false,
    isScrollEnabled: Boolean = true,
    variant: CarouselVariant = CarouselVariant.SlideShow,
    key: ((index: Int) -> Any)? = null,
    flingBehavior: FlingBehavior? = null,
    a11ySkipListing: A11ySkipListing? = null,
    content: @Composable (index: Int) -> Unit,
) {
    CoreCarousel(
        state = state,
        count = count,
        dismissParams = dismissParams,
        modifier = modifier,
        itemSpacing = itemSpacing,
        reverseScrollDirection = reverseScrollDirection,
        isScrollEnabled = isScrollEnabled,
        variant = variant,
        key = key,
        flingBehavior = flingBehavior,
        counterBadgeFormatter = counterBadgeFormatter,
        a11ySkipListing = a11ySkipListing,
        content = content,
    )
}

/**
 * Preview of the default SlideShow variant with three items and no dismiss handling.
 */
@Composable
@SkapaPreview
fun SlideshowPreview() {
    // Remembered so the scroll position survives recomposition of the preview.
    val lazyListState = rememberLazyListState()
    // All three entries use the same drawable and differ only in their content description;
    // passing items.size as count keeps every index the carousel asks for inside the list.
    val items = listOf(
        painterResource(id = R.drawable.background_kitchen) to "image 1",
        painterResource(id = R.drawable.background_kitchen) to "image 2",
        painterResource(id = R.drawable.background_kitchen) to "image 3",
    )
    SkapaTheme {
        Carousel(
            state = lazyListState,
            count = items.size,
            dismissParams = null,
        ) { index ->
            Card {
                Image(
                    painter = items[index].first,
                    contentDescription = items[index].second,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/**
 * Shows the same three items as SlideshowPreview in the Theatre layout, which fills the available
 * space and overlays the indicator and close button.
 */
@Composable
@SkapaPreview
fun TheatrePreview() {
    val lazyListState = rememberLazyListState()
    val items = listOf(
        painterResource(id = R.drawable.background_kitchen) to "image 1",
        painterResource(id = R.drawable.background_kitchen) to "image 2",
        painterResource(id = R.drawable.background_kitchen) to "image 3",
    )
    SkapaTheme {
        // With dismissParams null the close button still draws, with an empty content description
        // and a click that does nothing.
        Carousel(
            state = lazyListState,
            count = items.size,
            dismissParams = null,
            variant = CarouselVariant.Theatre,
        ) { index ->
            Card {
                Image(
                    painter = items[index].first,
                    contentDescription = items[index].second,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier.fillMaxSize(),
                )
            }
        }
    }
}

/*
 * Core carousel implementation, clients should use the Carousel function directly.
 */
@Composable
private fun CoreCarousel(
    state: LazyListState,
    count: Int,
    dismissParams: DismissParams?,
    modifier: Modifier = Modifier,
    itemSpacing: Boolean = false,
    reverseScrollDirection: Boolean = false,
    isScrollEnabled: Boolean = true,
    variant: CarouselVariant = CarouselVariant.SlideShow,
    key: ((index: Int) -> Any)? = null,
    flingBehavior: FlingBehavior?,
    counterBadgeFormatter: ((curPos: Int) -> String)? = null,
    a11ySkipListing: A11ySkipListing? = null,
    content: @Composable (index: Int) -> Unit,
) {
    val carouselVariant = variant

    // The spacing flag picks between the theme's space150 token and no gap; the resulting Dp goes
    // to both the row's arrangement and the indicator, so both use the same value.
    val spaceBetweenCards = if (itemSpacing) {
        (Spacing.space150)
    } else {
        0.dp
    }

    // Dispatch on the variant; any value not matched by the three named branches falls into the
    // empty else branch and draws nothing at all.
    when (carouselVariant) {
        CarouselVariant.SlideShow -> {
            // A caller-supplied fling behavior wins; otherwise the paged layouts get a snapping
            // fling, so a flick settles on an item boundary instead of stopping partway.
            val defaultFlingBehavior = flingBehavior
                ?: rememberCarouselSnapFlingBehavior(state = state)
            SlideShowCarousel(
                state = state,
                count = count,
                modifier = modifier,
                itemSpacing = spaceBetweenCards,
                reverseScrollDirection = reverseScrollDirection,
                isScrollEnabled = isScrollEnabled,
                key = key,
                counterBadgeFormatter = counterBadgeFormatter,
                flingBehavior = defaultFlingBehavior,
                a11ySkipListing = a11ySkipListing,
                content = content,
            )
        }

        CarouselVariant.Theatre -> {
            // Uses the same default as SlideShow; this is the only branch that forwards
            // dismissParams.
            val defaultFlingBehavior = flingBehavior
                ?: rememberCarouselSnapFlingBehavior(state = state)
            TheatreCarousel(
                state = state,
                count = count,
                modifier = modifier,
                itemSpacing = spaceBetweenCards,
                reverseScrollDirection = reverseScrollDirection,
                isScrollEnabled = isScrollEnabled,
                key = key,
                dismissParams = dismissParams,
                counterBadgeFormatter = counterBadgeFormatter,
                flingBehavior = defaultFlingBehavior,
                a11ySkipListing = a11ySkipListing,
                content = content,
            )
        }

        CarouselVariant.Overflow -> {
            // Overflow uses the plain default decay fling, so the row can come to rest at any
            // offset rather than snapping to an item.
            val defaultFlingBehavior = flingBehavior
                ?: androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior()
            OverflowCarousel(
                state = state,
                count = count,
                modifier = modifier,
                itemSpacing = spaceBetweenCards,
                reverseScrollDirection = reverseScrollDirection,
                isScrollEnabled = isScrollEnabled,
                key = key,
                flingBehavior = defaultFlingBehavior,
                a11ySkipListing = a11ySkipListing,
                content = content,
            )
        }

        else -> {}
    }
}

/**
 * Stacks a square carousel above its indicator, centred horizontally in a Column. aspectRatio(1f)
 * makes the row's height equal its width, and since each item fills the viewport, every slide
 * appears as a square page.
 */
@Composable
private fun SlideShowCarousel(
    state: LazyListState,
    count: Int,
    modifier: Modifier,
    itemSpacing: Dp,
    reverseScrollDirection: Boolean,
    isScrollEnabled: Boolean,
    key: ((index: Int) -> Any)?,
    counterBadgeFormatter: ((curPos: Int) -> String)?,
    flingBehavior: FlingBehavior,
    a11ySkipListing: A11ySkipListing? = null,
    content: @Composable ((index: Int) -> Unit),
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CarouselContainer(
            modifier = Modifier.aspectRatio(1f),
            state = state,
            itemSpacing = itemSpacing,
            reverseScrollDirection = reverseScrollDirection,
            isScrollEnabled = isScrollEnabled,
            count = count,
            key = key,
            flingBehavior = flingBehavior,
            a11ySkipListing = a11ySkipListing,
            content = content,
        )

        // Reads the same state as the row above, so it follows the visible page; pageCount is the
        // item count.
        CarouselScrollBarIndicator(
            state = state,
            variant = CarouselVariant.SlideShow,
            itemSpacing = itemSpacing,
            pageCount = count,
            counterBadgeFormatter = counterBadgeFormatter,
        )
    }
}

/**
 * Works like the slide show but without the square constraint and with fillParent false, so items
 * keep their own width and several can be visible at once. Its indicator never gets a badge
 * formatter.
 */
@Composable
private fun OverflowCarousel(
    state: LazyListState,
    count: Int,
    modifier: Modifier,
    itemSpacing: Dp,
    reverseScrollDirection: Boolean,
    isScrollEnabled: Boolean,
    key: ((index: Int) -> Any)?,
    flingBehavior: FlingBehavior,
    a11ySkipListing: A11ySkipListing? = null,
    content: @Composable ((index: Int) -> Unit),
) {
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CarouselContainer(
            modifier = Modifier,
            state = state,
            itemSpacing = itemSpacing,
            reverseScrollDirection = reverseScrollDirection,
            isScrollEnabled = isScrollEnabled,
            count = count,
            key = key,
            flingBehavior = flingBehavior,
            a11ySkipListing = a11ySkipListing,
            fillParent = false,
            content = content,
        )

        CarouselScrollBarIndicator(
            state = state,
            variant = CarouselVariant.Overflow,
            itemSpacing = itemSpacing,
            pageCount = count,
            counterBadgeFormatter = null,
        )
    }
}

/**
 * Fills all available space with a Box, centres the row in it, then draws TheatreItems. A Box
 * draws its children in call order, so the indicator and close button sit above the slides.
 */
@Composable
private fun TheatreCarousel(
    state: LazyListState,
    count: Int,
    modifier: Modifier = Modifier,
    itemSpacing: Dp,
    reverseScrollDirection: Boolean,
    isScrollEnabled: Boolean,
    key: ((index: Int) -> Any)?,
    dismissParams: DismissParams?,
    counterBadgeFormatter: ((curPos: Int) -> String)?,
    flingBehavior: FlingBehavior,
    a11ySkipListing: A11ySkipListing? = null,
    content: @Composable ((index: Int) -> Unit),
) {
    Box(
        modifier = modifier.fillMaxSize(),
    ) {
        CarouselContainer(
            modifier = Modifier.align(Alignment.Center),
            state = state,
            itemSpacing = itemSpacing,
            reverseScrollDirection = reverseScrollDirection,
            isScrollEnabled = isScrollEnabled,
            count = count,
            key = key,
            flingBehavior = flingBehavior,
            a11ySkipListing = a11ySkipListing,
            content = content,
        )

        TheatreItems(
            dismissParams = dismissParams,
            counterBadgeFormatter = counterBadgeFormatter,
            state = state,
            count = count,
            itemSpacing = itemSpacing,
        )
    }
}

/**
 * Overlays for the Theatre layout, placed with BoxScope alignment: the indicator at the bottom
 * centre with horizontal padding, and the close button at the top end. The close button is always
 * drawn. dismissParams only supplies its description and click action, so with null the
 * description is empty and a click has no effect.
 */
@Composable
private fun BoxScope.TheatreItems(
    dismissParams: DismissParams?,
    counterBadgeFormatter: ((curPos: Int) -> String)?,
    state: LazyListState,
    count: Int,
    itemSpacing: Dp,
) {
    // Count Indicator
    CarouselScrollBarIndicator(
        modifier = Modifier
            .align(Alignment.BottomCenter)
            .padding(horizontal = Spacing.space100),
        state = state,
        variant = CarouselVariant.Theatre,
        itemSpacing = itemSpacing,
        pageCount = count,
        counterBadgeFormatter = counterBadgeFormatter,
    )

    // Dismiss Button
    IconButton(
        iconResource = R.drawable.close,
        contentDescription = dismissParams?.dismissButtonContentDescription.orEmpty(),
        modifier = Modifier
            .align(Alignment.TopEnd)
            .padding(
                top = Spacing.space75,
                end = Spacing.space75,
            ),
        variant = IconButtonVariant.PrimaryInverse,
        size = IconButtonSize.Small,
        onClick = { dismissParams?.onDismissClicked?.invoke() },
    )
}

/*
 * Container for the LazyRow which displays the carousel items
 */
@Composable
private fun CarouselContainer(
    modifier: Modifier,
    state: LazyListState,
    itemSpacing: Dp,
    reverseScrollDirection: Boolean,
    isScrollEnabled: Boolean,
    count: Int,
    key: ((index: Int) -> Any)?,
    flingBehavior: FlingBehavior,
    a11ySkipListing: A11ySkipListing? = null,
    fillParent: Boolean = true,
    content: @Composable ((index: Int) -> Unit),
) {
    // The semantics expose the carousel to accessibility services as a one-row collection with
    // count columns. Zero content padding and spacedBy with CenterHorizontally mean items reach
    // the row edges when they fill it and are grouped in the middle when they do not.
    // reverseLayout flips both the item order and the scroll direction.
    LazyRow(
        modifier = modifier
            .fillMaxSize()
            .semantics {
                collectionInfo = CollectionInfo(
                    rowCount = 1,
                    columnCount = count,
                )
            },
        state = state,
        contentPadding = PaddingValues(0.dp),
        reverseLayout = reverseScrollDirection,
        horizontalArrangement = Arrangement.spacedBy(itemSpacing, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
        flingBehavior = flingBehavior,
        userScrollEnabled = isScrollEnabled,
    ) {
        // The key ties each item's remembered state to its identity when items move, and keys must
        // be unique across the row; with null, the position serves as the key.
        items(
            count = count,
            key = key,
        ) { index ->
            // Each item fills the viewport when fillParent is set
            Box(
                modifier = if (fillParent) {
                    // fillParentMaxSize sizes the item to the LazyRow's viewport, so one item
                    // fills the view per page, which is what the snapping fling lines up against.
                    modifier.fillParentMaxSize()
                } else {
                    // Without it the item takes the size of its content.
                    modifier
                },
            ) {
                // content receives the absolute index from 0 until count; reverseLayout changes
                // where an item is placed, not which index it gets.
                content(index)
            }
        }
    }
}

/**
 * Builds the snapping fling used by the SlideShow and Theatre layouts. SnapLayoutInfoProvider
 * computes snap offsets from the list's visible item layout, and the spline decay estimates how
 * far a flick would travel. A spring with stiffness 200 (the value of Spring.StiffnessLow)
 * animates the final settle onto an item, giving a slow, soft landing.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun rememberCarouselSnapFlingBehavior(
    state: LazyListState,
): FlingBehavior {
    val density = LocalDensity.current
    // The decay spec is derived from the current density, which is also why density is a key of
    // the remember below.
    val decay = rememberSplineBasedDecay<Float>()
    // The behavior is reused across recompositions and rebuilt whenever the state, density or
    // decay changes.
    return remember(state, density, decay) {
        // The state holder is read once through value on return, so callers receive the behavior
        // itself, and nothing observes the holder afterwards.
        mutableStateOf(
            SnapFlingBehavior(
                snapLayoutInfoProvider = SnapLayoutInfoProvider(state),
                decayAnimationSpec = decay,
                snapAnimationSpec = spring(
                    stiffness = 200.0f,
                ),
            ),
        )
    }.value
}
