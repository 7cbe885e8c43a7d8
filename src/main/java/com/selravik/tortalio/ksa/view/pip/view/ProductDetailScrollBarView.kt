package com.selravik.tortalio.ksa.view.pip.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.selravik.ksa.tortalio.R

/**
 * [ProductDetailScrollBarView] draws one bar per page of a [ViewPager2] and highlights the bar
 * of the current page while the pager scrolls.
 */
class ProductDetailScrollBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    View(context, attrs, defStyleAttr) {

    /**
     * Stays 0 until a setup method reads the adapter. While it is 1 or less, nothing is drawn.
     */
    private var itemCount = 0
    private var currentPage = 0
    private var pageOffset = 0f
    private var indicatorRect = RectF()
    private var paint = Paint()

    /**
     * The desired width of each item in the scroll bar.
     */
    private var itemWidth: Float = 0f

    /**
     * The desired height of the scroll bar.
     */
    private var barHeight: Float = 0f

    /**
     * The desired spacing between items in the scroll bar.
     */
    private var itemSpacing: Float = 0f

    /**
     * The color for the inactive indicator bars.
     */
    private var inactiveColor: Int = -1

    /**
     * The color for the active indicator bars.
     */
    private var activeColor: Int = -1

    /**
     * Default true. Read only by setupWithViewPager and setupWithViewPagerRelative.
     */
    private var fillWidth: Boolean = false

    // OnPageChangeCallback to keep track of scroll state
    private val pageChangeListener = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {
            // With one page or none no bar is drawn, so updates are skipped.
            if (itemCount > 1) {
                // On the last page the active bar does not slide past the end. It stays until
                // halfway, then jumps to the first bar. For example, with 4 pages, position 3 at
                // offset 0.6 draws bar 0.
                if (position % itemCount == itemCount - 1) {
                    if (positionOffset < 0.5f) {
                        currentPage = position
                        pageOffset = 0f
                    } else {
                        currentPage = 0
                        pageOffset = 0f
                    }
                } else {
                    currentPage = position
                    pageOffset = positionOffset
                }

                invalidate() // Redraw the widget to reflect new indicator state
            }
        }
    }

    init {
        paint.isAntiAlias = true
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.ProductDetailScrollBarView)
        try {
            itemWidth =
                typedArray.getDimension(5, resources.getDimension(R.dimen.size_30dp))
            barHeight =
                typedArray.getDimension(2, resources.getDimension(R.dimen.size_2dp))
            itemSpacing = typedArray.getDimension(
                1, resources.getDimension(R.dimen.size_0dp)
            )
            inactiveColor = typedArray.getColor(
                4, resources.getColor(R.color.color_dfdfdf)
            )
            activeColor = typedArray.getColor(
                0, resources.getColor(R.color.color_111111)
            )
            fillWidth = typedArray.getBoolean(3, true)
        } finally {
            typedArray.recycle()
        }
    }

    /**
     * Draws the active indicator.
     */
    private fun drawActiveIndicator(canvas: Canvas) {
        paint.color = activeColor
        // Slides between bars by pageOffset. For example, width 30, spacing 4, page 1, offset 0.5
        // gives 30 + 4 + 17 = 51.
        val startX = currentPage * itemWidth + (currentPage * itemSpacing) + pageOffset * (itemWidth + itemSpacing)
        val endX = startX + itemWidth
        indicatorRect[startX, 0f, endX] = barHeight
        canvas.drawRect(indicatorRect, paint)
    }

    /**
     * Draws the inactive indicators.
     *
     * @param canvas The canvas to draw the indicators on.
     * @param itemCount The number of items in the ViewPager.
     */
    private fun drawInactiveIndicators(canvas: Canvas, itemCount: Int) {
        for (i in 0 until itemCount) {
            paint.color = inactiveColor
            val startX = i * itemWidth + (i * itemSpacing)
            val endX = startX + itemWidth
            indicatorRect[startX, 0f, endX] = barHeight
            canvas.drawRect(indicatorRect, paint)
        }
    }

    /**
     * Setup the custom view with a ViewPager2.
     * @param pager The ViewPager to sync with this scrollbar.
     */
    private fun setupViewPager(pager: ViewPager2?) {
        // itemCount is taken once here. Later adapter changes are not seen until a setup method
        // runs again.
        pager?.apply {
            // unregister before registering again, to avoid multiple registrations
            unregisterOnPageChangeCallback(pageChangeListener)
            // register page listener to observe for page scrolls
            registerOnPageChangeCallback(pageChangeListener)
            // initialize the page counter
            adapter?.let { itemCount = it.itemCount }
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (itemCount > 1) {
            drawInactiveIndicators(canvas, itemCount)
            drawActiveIndicator(canvas)
        }
    }

    /**
     * The parent's measure specs are ignored.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        // Exactly itemCount bars plus the gaps between them. For example, 3 bars of 30 with
        // spacing 4 gives 98.
        val desiredWidth = ((itemCount * itemWidth) + (itemCount - 1) * itemSpacing).toInt()

        // The extra pixel covers the fraction lost by toInt().
        val adjustedHeight = barHeight.toInt() + 1
        setMeasuredDimension(desiredWidth, adjustedHeight)
    }

    /**
     * Syncs the scroll bar with the provided [ViewPager2] and takes its item count.
     * If [fillWidth] is set, [itemWidth] is sized so the bars fill the screen width
     * minus the view's ConstraintLayout margins.
     *
     * @param [pager] The [ViewPager2] instance this scroll bar is synced with.
     */
    @Suppress("unused")
    fun setupWithViewPager(pager: ViewPager2?) {
        // setupViewPager must run first, because it sets the itemCount used in the division below.
        if (pager != null) {
            setupViewPager(pager)
            requestLayout()
            invalidate()

            // checks for item count to avoid zero division
            if (itemCount > 0) {

                if (fillWidth) {
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val availableWidth =
                        screenWidth - (layoutParams as ConstraintLayout.LayoutParams).marginStart - (layoutParams as ConstraintLayout.LayoutParams).marginEnd

                    // Bars share the width left after the gaps. For example, 1000 px, 4 items and
                    // spacing 8 give (1000 - 24) / 4 = 244.
                    itemWidth =
                        (availableWidth.toFloat() - (itemCount - 1) * itemSpacing) / itemCount
                }
            }
        }
    }

    /**
     * Syncs the scroll bar with the provided [ViewPager2] and takes its item count.
     * [itemWidth] is sized so the bars fill the pager's width minus the view's
     * ConstraintLayout margins.
     *
     * @param [pager] The [ViewPager2] instance this scroll bar is synced with.
     */
    @Suppress("unused")
    fun setupWithViewPagerForPLP(pager: ViewPager2?) {
        if (pager != null) {
            setupViewPager(pager)
            requestLayout()
            invalidate()

            // checks for item count to avoid zero division
            if (itemCount > 0) {

                // Uses the pager's own width, so the pager must already be laid out, otherwise it
                // is 0. fillWidth is not checked here.
                val screenWidth = pager.width
                val availableWidth =
                    screenWidth - (layoutParams as ConstraintLayout.LayoutParams).marginStart - (layoutParams as ConstraintLayout.LayoutParams).marginEnd

                itemWidth =
                    (availableWidth.toFloat() - (itemCount - 1) * itemSpacing) / itemCount

            }
        }
    }

    /**
     * Syncs the scroll bar with the provided [ViewPager2] and takes its item count.
     * If [fillWidth] is set, [itemWidth] is sized so the bars fill the screen width
     * minus the view's LinearLayout margins.
     *
     * @param [pager] The [ViewPager2] instance this scroll bar is synced with.
     */
    @Suppress("unused")
    fun setupWithViewPagerRelative(pager: ViewPager2?) {
        if (pager != null) {
            setupViewPager(pager)
            requestLayout()
            invalidate()

            // checks for item count to avoid zero division
            if (itemCount > 0) {

                if (fillWidth) {
                    val screenWidth = context.resources.displayMetrics.widthPixels
                    val availableWidth =
                        screenWidth - (layoutParams as LinearLayout.LayoutParams).marginStart - (layoutParams as LinearLayout.LayoutParams).marginEnd

                    itemWidth =
                        (availableWidth.toFloat() - (itemCount - 1) * itemSpacing) / itemCount
                }
            }
        }
    }

    /**
     * Returns the page change callback that updates this scroll bar on page scrolls.
     *
     * @return [ViewPager2.OnPageChangeCallback] the callback to monitor page scrolls.
     */
    @Suppress("unused")
    val obj: ViewPager2.OnPageChangeCallback
        get() = pageChangeListener
}
