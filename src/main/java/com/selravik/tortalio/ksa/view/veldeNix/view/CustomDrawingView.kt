/*
 * Shows an image darkened across the whole view, marks each detected object with a circle, and
 * draws one active box that shows the undarkened crop of the source bitmap with rounded corners
 * and corner marks. The user can move, resize or recenter that box by touch. setImageBitmap and
 * setDetectedObjects both clear the selection, so the detections must be set after the bitmap. The
 * next onDraw then takes the active box from the focused Detect or from a default box. ACTION_DOWN
 * picks a box copy for the first pointer via computeTouchBox, ACTION_MOVE and ACTION_UP reshape it
 * in actionMoveDetected and write it back to activeBox, and ACTION_UP reports activeBox to the
 * listener, which must be assigned before any touch.
 */
package com.selravik.tortalio.ksa.view.veldeNix.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.CornerPathEffect
import android.graphics.LightingColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.util.SparseArray
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView
import com.selravik.shared.veldeNix.model.Box
import com.selravik.shared.veldeNix.model.Corner
import com.selravik.shared.veldeNix.model.Detect

/**
 * Image view that draws the detected objects of an image and lets the user pick,
 * move and resize a single rectangular box on it.
 */
class CustomDrawingView(ct: Context, attrs: AttributeSet?) : AppCompatImageView(ct, attrs) {

    private lateinit var paintCorners: Paint
    private lateinit var mCirclePaint: Paint
    private lateinit var rectPaint: Paint
    /**
     * Box currently drawn and edited. It is null after resetSelection until the next onDraw sets
     * it, and computeTouchBox dereferences it on every ACTION_DOWN.
     */
    internal var activeBox: Box? = null
    /**
     * Size of activeBox as last written; centeredResize keeps this size while the box follows the
     * finger.
     */
    internal var activeWidth = 0f
    internal var activeHeight = 0f
    /**
     * While null, onTouchEvent returns false and onDraw draws only the darkened image.
     */
    private var detectedObjects: List<Detect>? = null
    /**
     * Set on ACTION_DOWN when the touch lies inside activeBox, so moves drag the box; cleared on
     * ACTION_UP.
     */
    internal var touchInsideRect = false
    /**
     * Detection under the ACTION_DOWN touch, with the last match winning. While set, moves only
     * change the box when centeredResize is true.
     */
    internal var touchedDetect: Detect? = null
    /**
     * True when the touched detection's center equals the active box's center exactly; moves then
     * recenter the box on the finger.
     */
    internal var centeredResize = false
    /**
     * Full image; drawActiveBox crops it with mAspectRatio to fill the active box.
     */
    private var sourceBitmap: Bitmap? = null
    /**
     * View bounds set in onMeasure; onDraw stretches the whole bitmap into it, which is what makes
     * mAspectRatio a plain scale from view to bitmap pixels.
     */
    private var imageRect: Rect? = null

    private lateinit var onCustomDrawingViewListener: OnCustomDrawingViewListener

    /**
     * Scale from view coordinates to bitmap pixels, first for x and second for y; set only by
     * setDetectedObjects, which must run before a box is drawn.
     */
    private lateinit var mAspectRatio: Pair<Float, Float>

    // Holder for last touch position on screen
    internal lateinit var position: TouchPosition
    // Input pointer map, indexed by pointer ID
    internal val pointerBoxes = SparseArray<Box>(1)

    /**
     * Corner of activeBox hit on ACTION_DOWN; it selects the resize branch in actionMoveDetected
     * and is reset to NONE on ACTION_UP.
     */
    internal var activeCorner = Corner.NONE

    /**
     * Fallback when no detection has focus; onDraw activates a copy, so edits never change this
     * instance.
     */
    private val defaultBox = Box(100f, 200f, 300f, 400f)

    init {
        // Paints are lateinit and must exist before the first onDraw, so they are built during
        // construction.
        initPaints(ct)
    }

    /**
     * Keeps [touchedRect] inside the view when the calculated new bounds reach or cross
     * one of its borders: the sides facing those borders are pinned to zero or to the
     * view's width and height, the other sides take the calculated values.
     * @param touchedRect rect to check and update
     * @param calculatedLeft calculated left-side
     * @param calculatedTop calculated top-side
     * @param calculatedRight calculated right-side
     * @param calculatedBottom calculated bottom-side
     * @return true if the rect was clamped, else false
     */
    internal fun clampToBounds(
        touchedRect: Box,
        calculatedLeft: Float,
        calculatedTop: Float,
        calculatedRight: Float,
        calculatedBottom: Float
    ): Boolean {
        var clamped = true

        // Corner cases come first so a box crossing two borders is pinned on both axes. If left
        // and right both cross, the left branches win because they are checked first.
        when {
            calculatedLeft <= 0 && calculatedTop <= 0 -> {
                // Shifting by the rect's current left keeps its current width. For example, left
                // 20 and right 220 with a calculated left of -5 become left 0 and right 200.
                touchedRect.right -= touchedRect.left
                touchedRect.left = 0f
                touchedRect.bottom -= touchedRect.top
                touchedRect.top = 0f
            }
            calculatedLeft <= 0 && calculatedBottom >= height -> {
                touchedRect.right -= touchedRect.left
                touchedRect.left = 0f
                // Pins the bottom and shifts the top by the same amount. With height 800 and
                // bottom 780, top 580 becomes 600 and bottom becomes 800.
                touchedRect.top += height - touchedRect.bottom
                touchedRect.bottom = height.toFloat()
            }
            calculatedRight >= width && calculatedTop <= 0 -> {
                touchedRect.left += width - touchedRect.right
                touchedRect.right = width.toFloat()
                touchedRect.bottom -= touchedRect.top
                touchedRect.top = 0f
            }
            calculatedRight >= width && calculatedBottom >= height -> {
                touchedRect.left += width - touchedRect.right
                touchedRect.right = width.toFloat()
                touchedRect.top += height - touchedRect.bottom
                touchedRect.bottom = height.toFloat()
            }
            calculatedLeft <= 0 -> {
                touchedRect.right -= touchedRect.left
                touchedRect.left = 0f
                // Only the clamped axis is pinned; the free axis takes the calculated values, so
                // the box can still slide along the border.
                touchedRect.top = calculatedTop
                touchedRect.bottom = calculatedBottom
            }
            calculatedTop <= 0 -> {
                touchedRect.bottom -= touchedRect.top
                touchedRect.top = 0f
                touchedRect.left = calculatedLeft
                touchedRect.right = calculatedRight
            }
            calculatedRight >= width -> {
                touchedRect.left += width - touchedRect.right
                touchedRect.right = width.toFloat()
                touchedRect.top = calculatedTop
                touchedRect.bottom = calculatedBottom
            }
            calculatedBottom >= height -> {
                touchedRect.top += height - touchedRect.bottom
                touchedRect.bottom = height.toFloat()
                touchedRect.left = calculatedLeft
                touchedRect.right = calculatedRight
            }
            else -> clamped = false
        }
        return clamped
    }

    /**
     * Find out if the user wants to interact with an existing detection box on the screen
     * @return the clicked [Detect] or null if clicked outside any [Detect]
     */
    private fun findDetectAt(xTouch: Float, yTouch: Float): Detect? {
        var detect: Detect? = null
        // Scans every detection without stopping, so when boxes overlap the last one in the list
        // that contains the point is returned.
        detectedObjects?.forEach { detectedObj ->
            if (detectedObj.box?.containsDot(xTouch, yTouch) == true)
                detect = detectedObj
        }
        return detect
    }

    /**
     * clear the assigned objects and reset the sizes of the rectangular box
     */
    private fun resetSelection() {
        // A null activeBox makes the next onDraw choose a fresh box from the focused detection or
        // from defaultBox.
        activeBox = null
        activeWidth = 0f
        activeHeight = 0f
        detectedObjects = null
    }

    /**
     * Init and compute the drawing path of the corners for the Rectangle, this is the effective
     * drawn corners.
     * @return corner [android.graphics.Path] for the drawable
     */
    private fun buildCornerPath(box: Box): Path {
        // Arm length is a third of the shorter side; a 300 by 150 box gets 50 pixel arms.
        val minPerimeter = if (box.width > box.height) box.height else box.width
        val cornerLength = minPerimeter / 3
        val path = Path()
        // Each moveTo starts a separate subpath, giving four unjoined L shapes along the two sides
        // of each corner. The CornerPathEffect on paintCorners rounds the bend of each L.
        path.moveTo(box.left, box.top + cornerLength)
        path.lineTo(box.left, box.top)
        path.lineTo(box.left + cornerLength, box.top)

        path.moveTo(box.right, box.top + cornerLength)
        path.lineTo(box.right, box.top)
        path.lineTo(box.right - cornerLength, box.top)

        path.moveTo(box.left, box.bottom - cornerLength)
        path.lineTo(box.left, box.bottom)
        path.lineTo(box.left + cornerLength, box.bottom)

        path.moveTo(box.right - cornerLength, box.bottom)
        path.lineTo(box.right, box.bottom)
        path.lineTo(box.right, box.bottom - cornerLength)
        return path
    }

    /**
     * Draws the part of the source bitmap under the active box, scaled by the aspect ratio,
     * with rounded corners, and then the corner marks of the box.
     * @param canvas instance of the canvas instance to draw on it
     */
    private fun drawActiveBox(canvas: Canvas) {
        // Needs sourceBitmap, activeBox and mAspectRatio set. Bitmap.createBitmap throws if the
        // scaled crop reaches past the bitmap, so the box must stay inside imageRect.
        val b = sourceBitmap!!
        // Each value is truncated to whole view pixels, scaled, then truncated again. A left of
        // 100.7 with a factor of 2.5 gives 100 × 2.5 = 250.
        val xCoordinate = (activeBox?.left?.toInt()?.toFloat()?.times(mAspectRatio.first))?.toInt()!!
        val yCoordinate = (activeBox?.top?.toInt()?.toFloat()?.times(mAspectRatio.second))?.toInt()!!
        val width = (activeBox?.width?.toInt()?.toFloat()?.times(mAspectRatio.first))?.toInt()!!
        val height = (activeBox?.height?.toInt()?.toFloat()?.times(mAspectRatio.second))?.toInt()!!
        val croppedBitmap = Bitmap.createBitmap(b, xCoordinate, yCoordinate, width, height)
        val roundedBitmap = roundCornerBitmap(croppedBitmap)
        // The crop is drawn without the darkening filter into the box's view rect, so the selected
        // area looks brighter than the background drawn in onDraw.
        canvas.drawBitmap(
            roundedBitmap, null,
            RectF(activeBox?.left!!, activeBox?.top!!, activeBox?.right!!, activeBox?.bottom!!),
            null
        )
        val path = buildCornerPath(activeBox!!)
        canvas.drawPath(path, paintCorners)
    }

    /**
     * Returns a copy of [bitmap] with rounded corners
     */
    private fun roundCornerBitmap(bitmap: Bitmap): Bitmap {
        // Works on a mutable ARGB_8888 copy so the source crop has an alpha channel to combine
        // with the mask.
        val croppedBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        val output =
            Bitmap.createBitmap(croppedBitmap.width, croppedBitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint()

        val rect = Rect(0, 0, croppedBitmap.width, croppedBitmap.height)
        val rectF = RectF(rect)

        val roundPx = 20f
        val color = 0xff424242.toInt()
        paint.isAntiAlias = true

        // Starts from a fully transparent canvas, so pixels outside the mask stay transparent.
        canvas.drawARGB(0, 0, 0, 0)
        paint.color = color
        // The rounded rectangle with a radius of 20 is a mask; only its coverage matters for the
        // SRC_IN step, not its color.
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)

        // SRC_IN keeps bitmap pixels only where the mask was drawn, cutting the four corners away.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(croppedBitmap, rect, rect, paint)

        return output
    }

    /**
     * Init paints and assign the path pathEffect to make it rounded
     * @param ct [Context] of the view
     */
    private fun initPaints(ct: Context) {
        // White stroke with a drop shadow, used for the circles at the centers of detections that
        // are not being edited.
        mCirclePaint = Paint()
        mCirclePaint.color = Color.WHITE
        mCirclePaint.style = Paint.Style.STROKE
        mCirclePaint.strokeWidth = 8f
        mCirclePaint.setShadowLayer(10f, 0f, 2f, Color.BLACK)
        rectPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        rectPaint.setARGB(75, 255, 255, 255)
        rectPaint.style = Paint.Style.FILL
        rectPaint.strokeWidth = 20f

        // Stroke paint for the corner marks built by buildCornerPath.
        paintCorners = Paint(Paint.DITHER_FLAG)
        paintCorners.style = Paint.Style.STROKE
        paintCorners.strokeWidth = 8f
        paintCorners.color = Color.WHITE

        // Rounds the bend of each corner L; a radius larger than a short arm makes the bend fully
        // curved.
        val radius = 60f
        val corEffect = CornerPathEffect(radius)
        paintCorners.pathEffect = corEffect
    }

    /**
     * set the active box and remember its dimensions
     */
    private fun setActiveBox(box: Box) {
        // Stores the given instance, not a copy, so callers pass copies to keep detections and
        // defaultBox unchanged.
        activeBox = box
        activeWidth = box.width
        activeHeight = box.height
    }

    /**
     * Picks the box to work on for a touch at the given position and updates the focus
     * of the detected objects
     */
    private fun computeTouchBox(xTouch: Float, yTouch: Float): Box {
        // All three lookups run on each ACTION_DOWN; findCornerAt and isTouchInside require a
        // non-null activeBox.
        touchedDetect = findDetectAt(xTouch, yTouch)
        activeCorner = findCornerAt(xTouch, yTouch)
        touchInsideRect = isTouchInside(xTouch, yTouch)

        if (null != touchedDetect) {
            // Exact float equality holds when the active box still shares the touched detection's
            // center, for example right after onDraw copied the focused box.
            if (touchedDetect?.box?.centerX() == activeBox?.centerX() &&
                touchedDetect?.box?.centerY() == activeBox?.centerY()
            ) {
                centeredResize = true
                // Clearing focus makes onDraw take the no-focus branch, keeping the current
                // activeBox and drawing circles for every detection.
                detectedObjects!!.firstOrNull { it.isFocus }?.isFocus = false
            } else {
                // Focus moves from the previously focused detection to the touched one, which
                // onDraw then excludes from the circles.
                detectedObjects!!.firstOrNull { it.isFocus }?.isFocus = false
                detectedObjects?.let {
                    val index = it.indexOf(touchedDetect)
                    it[index].isFocus = true
                }
            }
            // The returned box is a copy, so dragging never changes the detection itself. The
            // checks below widen any side of 70 or less to 140 around the center.
            var retTouchedBox = touchedDetect?.box?.copy()

            // A 40 by 60 detection centered at (300, 400) becomes (230, 330, 370, 470).
            if ((touchedDetect?.box?.width!! <= 70) && (touchedDetect?.box?.height!! <= 70)) {
                val left = touchedDetect?.box?.centerX()!! - 70f
                val top = touchedDetect?.box?.centerY()!! - 70f
                val right = touchedDetect?.box?.centerX()!! + 70f
                val bottom = touchedDetect?.box?.centerY()!! + 70f
                retTouchedBox = Box(left, top, right, bottom)
            } else if (touchedDetect?.box?.width!! <= 70) {
                val left = touchedDetect?.box?.centerX()!! - 70f
                val top = touchedDetect?.box?.top
                val right = touchedDetect?.box?.centerX()!! + 70f
                val bottom = touchedDetect?.box?.bottom
                retTouchedBox = Box(left, top!!, right, bottom!!)
            } else if (touchedDetect?.box?.height!! <= 70) {
                val left = touchedDetect?.box?.left
                val top = touchedDetect?.box?.centerY()!! - 70
                val right = touchedDetect?.box?.right
                val bottom = touchedDetect?.box?.centerY()!! + 70f
                retTouchedBox = Box(left!!, top, right!!, bottom)
            }
            val touchedBox = retTouchedBox!!
            // Current values are passed as the calculated ones, so any side past a view border
            // makes the box shift back inside while keeping its size.
            clampToBounds(
                touchedBox, touchedBox.left, touchedBox.top,
                touchedBox.right, touchedBox.bottom
            )
            // This box goes into pointerBoxes. Even without centeredResize, actionMoveDetected
            // later makes it activeBox, so tapping a detection selects its box on ACTION_UP.
            return touchedBox
        } else {
            // A corner hit resizes a copy of the active box.
            if (activeCorner !== Corner.NONE) {
                val currBox = activeBox?.copy()!!
                detectedObjects!!.firstOrNull { it.isFocus }?.isFocus = false
                return currBox
            } else if (touchInsideRect) {
                detectedObjects!!.firstOrNull { it.isFocus }?.isFocus = false

                return activeBox?.copy()!!
            } else {
                // A touch elsewhere starts a 200 by 200 box around the touch point. It replaces
                // the active box only once a move or up event arrives.
                val currBox = newBoxAround(xTouch, yTouch).copy()
                detectedObjects!!.firstOrNull { it.isFocus }?.isFocus = false
                return currBox
            }
        }
    }

    /**
     * Moves the box by the offset between the old and the new touch position, keeping it
     * inside the view. Nothing happens while the old position is still the -100 start value.
     */
    internal fun moveBox(
        box: Box,
        oldX: Float,
        oldY: Float,
        xTouch: Float,
        yTouch: Float
    ) {
        // The calculated bounds start unchanged, so a pointer that did not move leaves the box
        // where it is.
        var calculatedLeft = box.left
        var calculatedTop = box.top
        var calculatedRight = box.right
        var calculatedBottom = box.bottom
        // -100 is the value ACTION_DOWN stores in position, so the first event after a down only
        // records the position and does not jump the box.
        if (oldX != -100f && oldY != -100f) {
            val offsetX = oldX - xTouch
            val offsetY = oldY - yTouch

            // The branches add or subtract the absolute offset by direction, which amounts to
            // shifting the box by the finger's movement. For example, old (50, 50) to new (60, 40)
            // shifts it by +10 in x and -10 in y.
            if (xTouch > oldX && yTouch > oldY) {
                calculatedLeft = box.left + kotlin.math.abs(offsetX)
                calculatedRight = box.right + kotlin.math.abs(offsetX)
                calculatedTop = box.top + kotlin.math.abs(offsetY)
                calculatedBottom = box.bottom + kotlin.math.abs(offsetY)
            } else if (xTouch > oldX && yTouch < oldY) {
                calculatedLeft = box.left + kotlin.math.abs(offsetX)
                calculatedRight = box.right + kotlin.math.abs(offsetX)
                calculatedTop = box.top - kotlin.math.abs(offsetY)
                calculatedBottom = box.bottom - kotlin.math.abs(offsetY)
            } else if (xTouch < oldX && yTouch > oldY) {
                calculatedLeft = box.left - kotlin.math.abs(offsetX)
                calculatedRight = box.right - kotlin.math.abs(offsetX)
                calculatedTop = box.top + kotlin.math.abs(offsetY)
                calculatedBottom = box.bottom + kotlin.math.abs(offsetY)
            } else if (xTouch < oldX && yTouch < oldY) {
                calculatedLeft = box.left - kotlin.math.abs(offsetX)
                calculatedRight = box.right - kotlin.math.abs(offsetX)
                calculatedTop = box.top - kotlin.math.abs(offsetY)
                calculatedBottom = box.bottom - kotlin.math.abs(offsetY)
            } else if (xTouch > oldX) {
                calculatedLeft = box.left + kotlin.math.abs(offsetX)
                calculatedRight = box.right + kotlin.math.abs(offsetX)
            } else if (xTouch < oldX) {
                calculatedLeft = box.left - kotlin.math.abs(offsetX)
                calculatedRight = box.right - kotlin.math.abs(offsetX)
            } else if (yTouch > oldY) {
                calculatedTop = box.top + kotlin.math.abs(offsetY)
                calculatedBottom = box.bottom + kotlin.math.abs(offsetY)
            } else if (yTouch < oldY) {
                calculatedTop = box.top - kotlin.math.abs(offsetY)
                calculatedBottom = box.bottom - kotlin.math.abs(offsetY)
            }
            // When clamped, clampToBounds has already written the box; otherwise the shifted
            // bounds are applied as they are.
            if (!clampToBounds(
                    box, calculatedLeft, calculatedTop,
                    calculatedRight, calculatedBottom
                )
            ) {
                box.left = calculatedLeft
                box.top = calculatedTop
                box.right = calculatedRight
                box.bottom = calculatedBottom
            }
        }
    }

    /**
     * assign the listener of [OnCustomDrawingViewListener] so that it can receive the events of the drawing
     */
    fun assignOnCustomDrawingListener(onCustomDrawingViewListener: OnCustomDrawingViewListener) {
        // The listener is lateinit, so this must be called before the first ACTION_DOWN reaches
        // onTouchEvent.
        this.onCustomDrawingViewListener = onCustomDrawingViewListener
    }

    override fun onDraw(canv: Canvas) {
        // Without a source bitmap nothing is drawn, because super.onDraw is not called.
        sourceBitmap?.let {
            val p = Paint()
            // Darkens the full image so that the undarkened crop drawn by drawActiveBox stands
            // out.
            p.colorFilter = LightingColorFilter(0xff7f7f7f.toInt(), 0x00000000.toInt())
            canv.drawBitmap(sourceBitmap!!, null, imageRect!!, p)
            detectedObjects?.let { detectedOnFocus ->
                val focused = detectedOnFocus.firstOrNull { it.isFocus }
                var borderRec: Box? = activeBox
                // With no focused detection, the existing activeBox is kept or a copy of
                // defaultBox is activated, and every detection gets a center circle.
                if (null == focused) {
                    // draw the default box instead
                    if (borderRec == null) {
                        setActiveBox(defaultBox.copy())
                    }
                    drawActiveBox(canv)

                    detectedObjects?.forEach { detectedObj ->
                        canv.drawCircle(
                            detectedObj.box?.centerX()!!,
                            detectedObj.box?.centerY()!!, 18F, mCirclePaint
                        )
                    }
                } else {
                    // With a focused detection, the box is taken from it only when no box is
                    // active yet. Every other detection gets a circle.
                    if (borderRec == null) {
                        borderRec = focused.box?.copy()
                        setActiveBox(borderRec!!)
                    }

                    drawActiveBox(canv)
                    detectedObjects?.minus(focused)?.forEach { detectedObj ->
                        canv.drawCircle(
                            detectedObj.box?.centerX()!!,
                            detectedObj.box?.centerY()!!, 18F, mCirclePaint
                        )
                    }
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val w = measuredWidth
        val h = measuredHeight
        // Stores the measured size as the destination rect for the full bitmap.
        imageRect = Rect(0, 0, w, h)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false refuses the gesture until detections are set.
        if (null == detectedObjects) {
            return false
        }
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Sets the -100 start value that moveBox and actionMoveDetected treat as having no
                // previous position.
                position = TouchPosition(-100f, -100f)
                onCustomDrawingViewListener.onActionDown()
                clearPointerBoxes()

                // Only the first pointer gets a box; other pointers have no entry in pointerBoxes
                // and are skipped on move.
                val idx = 0
                val xTouch = event.getX(idx)
                val yTouch = event.getY(idx)
                val id = event.getPointerId(idx)

                val newRect = computeTouchBox(xTouch, yTouch)
                pointerBoxes.put(id, newRect)
            }
            MotionEvent.ACTION_MOVE -> {
                // Redraws after each move so the crop and corner marks follow the edited box.
                actionMoveDetected(event)
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                // Applies the final position before reporting, so the listener receives the box as
                // it is after this last event.
                actionMoveDetected(event)
                onCustomDrawingViewListener.onActionUp(activeBox!!)
                // Clears the per-gesture state so the next ACTION_DOWN decides the mode afresh.
                activeCorner = Corner.NONE
                touchInsideRect = false
                touchedDetect = null
                centeredResize = false

                clearPointerBoxes()
                invalidate()
            }

            MotionEvent.ACTION_CANCEL -> {
            }
            else -> return super.onTouchEvent(event)
        }

        // Handled actions always report the event as consumed, whatever the superclass returns.
        return super.onTouchEvent(event) || true
    }

    /**
     * Moves or resizes the touched box for every pointer of [event] and keeps it inside the view
     */
    private fun actionMoveDetected(event: MotionEvent) {
        val pointerCount = event.pointerCount

        for (idx in 0 until pointerCount) {
            val id = event.getPointerId(idx)
            val xTouch = event.getX(idx)
            val yTouch = event.getY(idx)
            // Null for pointers that did not register on ACTION_DOWN; position is still updated
            // for them below.
            val rect = pointerBoxes[id]
            val lastX = position.xTouch
            val lastY = position.yTouch
            // Only move if the pointerBoxes is already down
            if (rect != null) {
                if (null != touchedDetect) {
                    // The box is centered on the finger and keeps activeWidth and activeHeight. A
                    // 200 by 100 box with a touch at (300, 400) becomes (200, 350, 400, 450),
                    // unless it crosses a border and is clamped instead.
                    if (centeredResize) {
                        val halfWidth = activeWidth / 2
                        val halfHeight = activeHeight / 2
                        if (!clampToBounds(
                                rect, xTouch - halfWidth, yTouch - halfHeight,
                                xTouch + halfWidth, yTouch + halfHeight
                            )
                        ) {
                            rect.left = xTouch - halfWidth
                            rect.top = yTouch - halfHeight
                            rect.right = xTouch + halfWidth
                            rect.bottom = yTouch + halfHeight
                        }
                    }
                } else if (activeCorner === Corner.TOP_LEFT) {
                    if (xTouch <= 0) {
                        rect.left = rect.left
                    }
                    // While the touch is at or above the top border, neither side moves; otherwise
                    // left and top follow the finger within their limits.
                    if (yTouch <= 0) {
                        rect.top = rect.top
                    } else {
                        if (xTouch > 0 && xTouch <= rect.right - 150) {
                            rect.left = xTouch
                        }
                        if (yTouch <= rect.bottom - 150) {
                            rect.top = yTouch
                        }
                    }
                } else if (activeCorner === Corner.BOTTOM_RIGHT) {
                    if (xTouch >= width) {
                        rect.right = rect.right
                    }
                    // While the touch is at or below the bottom border, neither side moves;
                    // otherwise right follows x below width and bottom follows y.
                    if (yTouch >= height) {
                        rect.bottom = rect.bottom
                    } else {
                        if (xTouch < width && xTouch >= rect.left + 150) {
                            rect.right = xTouch
                        }
                        if (yTouch >= rect.top + 150) {
                            rect.bottom = yTouch
                        }
                    }
                } else if (activeCorner === Corner.TOP_RIGHT) {
                    if (xTouch >= width) {
                        rect.right = rect.right
                    }
                    // While the touch is at or above the top border, neither side moves; otherwise
                    // right follows x and top follows y within the 150 pixel limit.
                    if (yTouch <= 0) {
                        rect.bottom = rect.bottom
                    } else {
                        if (xTouch < width && xTouch >= rect.left + 150) {
                            rect.right = xTouch
                        }
                        if (yTouch <= rect.bottom - 150) {
                            rect.top = yTouch
                        }
                    }
                } else if (activeCorner === Corner.BOTTOM_LEFT) {
                    if (xTouch <= 0) {
                        rect.left = rect.left
                    }
                    // While the touch is at or below the bottom border, neither side moves;
                    // otherwise left follows x and bottom follows y within the 150 pixel limit.
                    if (yTouch >= height) {
                        rect.bottom = rect.bottom
                    } else {
                        if (xTouch > 0 && xTouch <= rect.right - 150) {
                            rect.left = xTouch
                        }
                        if (yTouch >= rect.top + 150) {
                            rect.bottom = yTouch
                        }
                    }
                } else if (touchInsideRect) {
                    // lastX and lastY are the previous event's position, or -100 right after a
                    // down.
                    moveBox(rect, lastX, lastY, xTouch, yTouch)
                } else {
                    // A fresh box from newBoxAround is trimmed at the view borders rather than
                    // shifted, so it can end up smaller than 200 by 200.
                    if (rect.left <= 0) {
                        rect.left = 0f
                    }
                    if (rect.top <= 0) {
                        rect.top = 0f
                    }
                    if (rect.right >= width) {
                        rect.right = width.toFloat()
                    }
                    if (rect.bottom >= height) {
                        rect.bottom = height.toFloat()
                    }
                }
                // activeBox becomes the pointer's box object itself, so later edits to it are what
                // onDraw shows and what ACTION_UP reports.
                activeBox = rect
                activeWidth = rect.width
                activeHeight = rect.height
            }

            // position is updated for every pointer, so with several pointers the last one
            // processed sets the reference point for the next event.
            position.xTouch = xTouch
            position.yTouch = yTouch
        }
    }

    fun setDetectedObjects(list: List<Detect>?, aspectRatio: Pair<Float, Float>) {
        // Clears the active box so the next onDraw picks one for the new list.
        resetSelection()
        detectedObjects = list
        // Sets the scale drawActiveBox needs; detectedObjects and this value are set together
        // here.
        this.mAspectRatio = aspectRatio
        invalidate()
    }

    override fun setImageBitmap(b: Bitmap?) {
        super.setImageBitmap(b)
        // Also clears detectedObjects, so setDetectedObjects must be called after this for boxes
        // and touches to work.
        resetSelection()
        sourceBitmap = b
    }

    /**
     * get the corner of the active box at the touch position
     */
    private fun findCornerAt(xTouch: Float, yTouch: Float): Corner {
        // Requires activeBox, which onDraw sets before any touch can arrive with detections
        // present.
        return activeBox!!.cornerClicked(xTouch, yTouch)
    }

    /**
     * find if user touch inside the active box
     */
    private fun isTouchInside(xTouch: Float, yTouch: Float): Boolean {
        return activeBox!!.containsRect(xTouch, yTouch)
    }

    /**
     * remove all boxes assigned to pointers
     */
    private fun clearPointerBoxes() {
        pointerBoxes.clear()
    }

    /**
     * Creates a new box reaching 100 pixels from the touch location on each side
     * @param xTouch touch location
     * @param yTouch touch location
     * @return The new box instance
     */
    private fun newBoxAround(xTouch: Float, yTouch: Float): Box {
        // A touch at (50, 300) gives (-50, 200, 150, 400); actionMoveDetected then trims the left
        // side to 0.
        return Box(xTouch - 100f, yTouch - 100f, xTouch + 100f, yTouch + 100f)
    }

    /**
     * This listener notifies the user of the drawing events occurring
     * on this [CustomDrawingView]
     */
    interface OnCustomDrawingViewListener {

        /**
         * Touch down event callback
         */
        fun onActionDown()

        /**
         * Touch up event callback and the resulting rectangle made from the actions
         * @param box rectangle made from the actions
         */

        fun onActionUp(box: Box)
    }
}
