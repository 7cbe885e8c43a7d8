package com.selravik.tortalio.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewParent;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.view.ViewCompat;

import com.selravik.tortalio.bus.BusHelper;
import app.model.Measure;
import logging.Logger;

// ImageView supporting pinch zoom, double-tap zoom, panning and flinging
public class ZoomableImageView extends AppCompatImageView {
    /**
     * Scratch buffer shared by all matrix reads; init must allocate it before any measure, touch
     * or animation uses it.
     */
    private float[] matrixValues; // save values for each touch, fling and zoom
    private ScaleGestureDetector scaleDetector; // detects pinch-zooms
    private GestureDetector gestureDetector; // detects double-clicks and flings
    private int touchMode = 0; // 0 none, 1 drag, 2 pinch zoom, 3 fling, 4 animated zoom
    private final Context context;
    private final PointF touchDownPoint = new PointF(); // position of the last touch down
    private Matrix drawMatrix; // what is drawn when requested to refresh
    private Matrix baseMatrix; // used to restore default matrix after zoom
    /**
     * Scale relative to the fitted image, so 1 means fitted. Pinch and double tap keep it within 1
     * to 3.
     */
    private float currentScale = 1;
    private int prevViewWidth;
    private int prevViewHeight;
    private float baseImageWidth; // dimensions of image at zoom scale 1x
    private float baseImageHeight; // use with currentScale to get image dims
    private int imageIndex;
    private FlingRunnable currentFling;
    /**
     * Picks the pivot used when onMeasure restores a saved zoom: 0 is the middle, 1 the left edge,
     * 2 x at the base width.
     */
    private int zoomMode;

    public ZoomableImageView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
    }

    /**
     * Keeps image in bounds and centers it when it is smaller than the view
     */
    private void centerImage() {
        // Clamp first, so the centering below overrides the clamp on any axis where the image is
        // smaller than the view.
        keepInBounds();
        // get matrix values and array to be modified
        drawMatrix.getValues(matrixValues);
        float scaledImageWidth = baseImageWidth * currentScale;
        float scaledImageHeight = baseImageHeight * currentScale;

        // center image if smaller than view
        if (scaledImageWidth < viewWidth) {
            // Example: view 1080 wide, image 960 wide gives a translation of 60 on each side.
            matrixValues[Matrix.MTRANS_X] = (viewWidth - scaledImageWidth) / 2.0f;
        }
        if (scaledImageHeight < viewHeight) {
            matrixValues[Matrix.MTRANS_Y] = (viewHeight - scaledImageHeight) / 2.0f;
        }

        // re-set matrix values
        drawMatrix.setValues(matrixValues);
    }

    /**
     * Translates the image back into its allowed range so no empty space is left at its edges
     */
    private void keepInBounds() {
        // get matrix values and array to be modified
        drawMatrix.getValues(matrixValues);
        float scaledImgWidth = baseImageWidth * currentScale;
        float scaledImgHeight = baseImageHeight * currentScale;

        // get translation dimensions
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // get x & y translations needed to bring the image back in bounds
        float aX = computeOffset(transX, viewWidth, scaledImgWidth);
        float aY = computeOffset(transY, viewHeight, scaledImgHeight);

        // translate image back into bounds
        if (aX != 0 || aY != 0) {
            drawMatrix.postTranslate(aX, aY);
        }
    }

    /**
     * Converts a point in image drawable coordinates to view coordinates
     *
     * @param x x-coordinate in image drawable system
     * @param y y-coordinate in image drawable system
     *
     * @return PointF with x and y values in the view's coordinate system
     */
    private PointF imageToView(float x, float y) {
        // get matrix values and array to be modified
        drawMatrix.getValues(matrixValues);

        // get image's intrinsic width & height
        float imageW = 1.0f;
        // Defaults of 1 keep the divisions below finite when no drawable is set.
        float imageH = 1.0f;
        if (getDrawable() != null) {
            imageW = getDrawable().getIntrinsicWidth();
            imageH = getDrawable().getIntrinsicHeight();
        }

        // get relative position of the point in the image drawable system
        float x_percent = x / imageW;
        float y_percent = y / imageH;

        // get translation dimensions
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // The drawable fraction is applied to the displayed size, so x = imageW maps to the
        // image's right edge on screen.
        return new PointF(transX + baseImageWidth * currentScale * x_percent,
                transY + baseImageHeight * currentScale * y_percent);
    }

    /**
     * Converts a point in view coordinates to image drawable coordinates
     *
     * @param x          x-coordinate in view drawable system
     * @param y          y-coordinate in view drawable system
     * @param constraint determines whether points are clamped to the range
     *                   of the image drawable's width and height
     *
     * @return PointF with x and y values on a scale where image spreads from 0 to dimensions of image drawable
     */
    private PointF viewToImage(float x, float y, boolean constraint) {
        // get matrix values and array to be modified
        drawMatrix.getValues(matrixValues);

        // get image's actual (intrinsic) width and height
        float imageW = 0;
        float imageH = 0;
        if (getDrawable() != null) {
            imageW = getDrawable().getIntrinsicWidth();
            imageH = getDrawable().getIntrinsicHeight();
        }

        // get translation dimensions
        float transX = matrixValues[Matrix.MTRANS_X];
        float transY = matrixValues[Matrix.MTRANS_Y];

        // map the view point into the image drawable system
        float x_image = ((x - transX) * imageW) / (baseImageWidth * currentScale);
        float y_image = ((y - transY) * imageH) / (baseImageHeight * currentScale);

        // optionally clamp the point to the image's range
        if (constraint) {
            x_image = Math.min(Math.max(x_image, 0), imageW);
            y_image = Math.min(Math.max(y_image, 0), imageH);
        }

        return new PointF(x_image, y_image);
    }

    /**
     * Adjusts image scale based on user pinch or double tap.
     * It is needed for both so they have same zoom ranges.
     *
     * @param scale   amount to be scaled by
     * @param focusX  x-coordinate for scaling
     * @param focusY  y-coordinate for scaling
     */
    private void applyZoom(double scale, float focusX, float focusY) {
        float scaleFactor = (float) scale;
        final float originalScale = currentScale;

        // fix scale at min and max for image to be zoomed with boundaries
        currentScale *= scaleFactor;

        // max zoom scale relative to the fitted image
        final float maxScale = 3.0f;
        // min zoom scale (fitted image)
        final float minScale = 1.0f;
        // Example: scale 2.5 with factor 1.5 would reach 3.75, so the scale becomes 3 and the
        // factor 3 / 2.5 = 1.2.
        if (currentScale > maxScale) {
            currentScale = maxScale;
            scaleFactor = maxScale / originalScale;
        } else if (currentScale < minScale) {
            currentScale = minScale;
            scaleFactor = minScale / originalScale;
        }

        // scale image around focus point if it is larger than view in both dimensions
        boolean isLargerThanView = baseImageWidth * currentScale > viewWidth
                && baseImageHeight * currentScale > viewHeight;
        // While the image does not cover the view, scaling about the view center stops it drifting
        // off-center. The finger focus is used only once it covers both axes.
        if (isLargerThanView) {
            drawMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
        } else {
            drawMatrix.postScale(scaleFactor, scaleFactor, viewWidth / 2f, viewHeight / 2f);
        }
        centerImage();
    }

    /**
     * Must run before the first measure or touch, because drawMatrix and matrixValues are created
     * only here.
     */
    public void init(OnClickListener clickListener, int imageIndex) {
        this.imageIndex = imageIndex;
        drawMatrix = new Matrix();
        matrixValues = new float[9];
        zoomMode = 0;

        setImageMatrix(drawMatrix);
        setScaleType(ScaleType.MATRIX);
        // set touch listener for pans and pinch-zooms
        setOnTouchListener(new TouchListener());
        setOnClickListener(clickListener);
    }

    @Override
    protected void onAttachedToWindow() {
        // create scale and gesture detectors
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener());
        gestureDetector = new GestureDetector(context, new GestureListener());
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // release resources
        gestureDetector = null;
        scaleDetector = null;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        viewWidth = MeasureSpec.getSize(widthMeasureSpec);
        viewHeight = MeasureSpec.getSize(heightMeasureSpec);
        Logger.i("onMeasure :: mCurrViewWidth :: " + viewWidth + ", mCurrViewHeight" + viewHeight);

        if ((prevViewHeight != viewHeight
                || prevViewWidth != viewWidth)
                && viewWidth != 0
                && viewHeight != 0) {
            prevViewHeight = viewHeight;
            prevViewWidth = viewWidth;

            // Only the unzoomed state is refitted. A zoomed image keeps its matrix unless a saved
            // zoom is pending.
            if (currentScale == 1) {

                // get changed view and sizes
                Drawable drawable = getDrawable();
                if (drawable == null || drawable.getIntrinsicWidth() == 0
                        || drawable.getIntrinsicHeight() == 0) {
                    prevViewHeight = 0;
                    prevViewWidth = 0;
                    return;
                }
                final int drawableHeight = drawable.getIntrinsicHeight();
                final int drawableWidth = drawable.getIntrinsicWidth();
                // Fit the whole drawable. Example: view 1080x1920, drawable 500x1000 gives
                // min(2.16, 1.92) = 1.92, so the image is 960x1920.
                final float scale = Math.min((float) viewWidth / drawableWidth,
                        (float) viewHeight / drawableHeight);

                // fit the image into the view
                drawMatrix.setScale(scale, scale);

                // calculate empty space around image for centering
                final float emptySpaceY = viewHeight - scale * drawableHeight;
                final float emptySpaceX = viewWidth - scale * drawableWidth;
                final float translateY = emptySpaceY / 2;
                final float translateX = emptySpaceX / 2;
                drawMatrix.postTranslate(translateX, translateY);

                // set matrix for reset zoom and get active image matrix width and height
                baseMatrix = new Matrix(drawMatrix);
                // Equals scale * drawableWidth, e.g. 1080 - 60 * 2 = 960 for the example above.
                baseImageWidth = viewWidth - translateX * 2;
                baseImageHeight = viewHeight - translateY * 2;
                setImageMatrix(drawMatrix);
            } else {
                if (pendingZoomRestore) {
                    pendingZoomRestore = false;
                    // The base size becomes a square of the shorter view side. Example: view
                    // 1080x1920 gives a 1080x1080 base.
                    final float emptySpaceY = viewHeight - Math.min(viewHeight, viewWidth);
                    final float emptySpaceX = viewWidth - Math.min(viewHeight, viewWidth);
                    final float translationY = viewHeight - emptySpaceY;
                    baseImageHeight = translationY;
                    final float translationX = viewWidth - emptySpaceX;
                    baseImageWidth = translationX;
                    // Rebuilds the matrix from scratch with the saved scale. Only the pivot x
                    // varies, and y is always half the base height.
                    switch (zoomMode) {
                        case 0:
                            drawMatrix.setScale(currentScale, currentScale, baseImageWidth / 2, translationY / 2);
                            break;
                        case 1:
                            drawMatrix.setScale(currentScale, currentScale, 0, translationY / 2);
                            break;
                        case 2:
                            drawMatrix.setScale(currentScale, currentScale, baseImageWidth, translationY / 2);
                            break;
                    }
                    centerImage();
                    setImageMatrix(drawMatrix);
                }
            }
            keepInBounds();
        }
    }

    // set when a saved zoom should be applied on the next measure
    private boolean pendingZoomRestore = false;

    /**
     * Stores a zoom to apply on the next measure. Only the non-1 branch of onMeasure consumes the
     * flag, and keepZoom stops new images from resetting it.
     */
    public void redrawZoom(float savedScale, int savedZoomMode, boolean saveCurrZoomType) {
        currentScale = savedScale;
        zoomMode = savedZoomMode;
        pendingZoomRestore = true;
        keepZoom = saveCurrZoomType;
    }

    /**
     * No-op at scale 1. Otherwise it shows a copy of the fit matrix recorded in onMeasure.
     */
    public void resetZoom() {
        if (currentScale != 1) {
            currentScale = 1;
            drawMatrix = new Matrix(baseMatrix);
            setImageMatrix(drawMatrix);
            invalidate();
        }
    }

    private boolean keepZoom;

    @Override
    public void setImageBitmap(Bitmap bit) {
        // reset zoom and super
        super.setImageBitmap(bit);
        // While keepZoom is set, a new image keeps the current zoom instead of snapping back to
        // the fit.
        if (!keepZoom) {
            resetZoom();
        }
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        // reset zoom and super; a new image is fitted on the next measure, even at the same view size
        prevViewWidth = 0;
        prevViewHeight = 0;
        super.setImageDrawable(drawable);
        if (!keepZoom) {
            resetZoom();
        }
    }

    private class TouchListener implements OnTouchListener {

        // capture touches
        final PointF lastPoint = new PointF();

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // operate scale and gesture detectors 1st
            scaleDetector.onTouchEvent(event);
            gestureDetector.onTouchEvent(event);

            // current touch point
            final PointF currPoint = new PointF(event.getX(), event.getY());

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: // 0
                    lastPoint.set(currPoint);
                    touchDownPoint.set(lastPoint);
                    // cancel currentFling if applicable
                    if (currentFling != null) {
                        currentFling.cancel();
                    }
                    touchMode = 1;
                    // Keep the parent from intercepting while this view may pan. Horizontal moves
                    // can hand the gesture back below.
                    requestParentDisallow(true);
                    break;
                case MotionEvent.ACTION_UP: // 1
                    touchMode = 0;
                    requestParentDisallow(false);
                    break;
                case MotionEvent.ACTION_POINTER_UP: // 6
                    touchMode = 0;
                    break;
                case MotionEvent.ACTION_MOVE: // 2
                    // Only drag mode pans. Pinch, fling and animated zoom leave moves to their own
                    // handlers.
                    if (touchMode == 1) {
                        // translate image's draw view
                        float deltaX = currPoint.x - lastPoint.x;
                        float deltaY = currPoint.y - lastPoint.y;
                        // An axis where the image fits inside the view never pans.
                        if (viewWidth >= baseImageWidth * currentScale) {
                            deltaX = 0;
                        }
                        if (viewHeight >= baseImageHeight * currentScale) {
                            deltaY = 0;
                        }
                        drawMatrix.postTranslate(deltaX, deltaY);
                        keepInBounds();
                        lastPoint.set(currPoint.x, currPoint.y);

                        // if the image reached its horizontal edge, let the parent handle the gesture
                        int curFullX = (int) (computeOffset(matrixValues[Matrix.MTRANS_X], viewWidth,
                                baseImageWidth * currentScale) + deltaX);
                        if (curFullX == 0) {
                            BusHelper.post(new Measure(imageIndex, currentScale));
                            requestParentDisallow(false);
                        } else {
                            requestParentDisallow(true);
                        }
                    }
                    break;
            }

            // set image matrix.. mostly for zoom and fling
            setImageMatrix(drawMatrix);
            invalidate();
            // The current scale is posted after every touch event, not only when it changes.
            BusHelper.post(new Measure(imageIndex, currentScale));
            return true;
        }
    }

    /**
     * Moves the image one step per animation frame, following a Scroller over translation values.
     */
    private class FlingRunnable implements Runnable {

        Scroller scroller;
        int lastX;
        int lastY;

        FlingRunnable(int velocityX, int velocityY) {
            touchMode = 3;
            scroller = new Scroller(context);
            drawMatrix.getValues(matrixValues);
            // Indices 2 and 5 are Matrix.MTRANS_X and Matrix.MTRANS_Y.
            int startX = (int) matrixValues[2];
            int startY = (int) matrixValues[5];
            int minX, maxX, minY, maxY;

            // Translation may range from the view size minus the image size up to 0. An axis where
            // the image fits gets min == max, so it does not move.
            if ((baseImageWidth * currentScale) > viewWidth) {
                minX = viewWidth - (int) (baseImageWidth * currentScale);
                maxX = 0;
            } else {
                minX = maxX = startX;
            }

            if ((baseImageHeight * currentScale) > viewHeight) {
                minY = viewHeight - (int) (baseImageHeight * currentScale);
                maxY = 0;
            } else {
                minY = maxY = startY;
            }
            scroller.fling(startX, startY, velocityX, velocityY, minX, maxX, minY, maxY);
            lastX = startX;
            lastY = startY;
        }

        void cancel() {
            if (scroller != null) {
                touchMode = 0;
                scroller.forceFinished(true);
            }
        }

        @Override
        public void run() {
            if (scroller.isFinished()) {
                // Cleared so cancel() does nothing once the fling has ended.
                scroller = null;
                return;
            }
            if (scroller.computeScrollOffset()) {
                int newX = scroller.getCurrX();
                int newY = scroller.getCurrY();
                // The scroller reports absolute positions, so only the change since the last frame
                // is posted to the matrix.
                int transX = newX - lastX;
                int transY = newY - lastY;
                lastX = newX;
                lastY = newY;

                drawMatrix.postTranslate(transX, transY);
                keepInBounds();
                setImageMatrix(drawMatrix);
                postRunnable(this);
            }
        }
    }

    private class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {

        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            final float originalScale = currentScale;

            final float scaleFactor = detector.getScaleFactor();

            // apply pinch factor to currentScale
            currentScale *= scaleFactor;

            // max zoom scale relative to the fitted image
            final float maxScale = 3.0f;
            // min zoom scale (fitted image)
            final float minScale = 1.0f;
            float factor = scaleFactor;
            // Same 1 to 3 clamp as applyZoom, so pinch and double tap share one range.
            if (currentScale > maxScale) {
                currentScale = maxScale;
                factor = maxScale / originalScale;
            } else if (currentScale < minScale) {
                currentScale = minScale;
                factor = minScale / originalScale;
            }

            // scale image around focus point if it is larger than view in both dimensions
            boolean isLargerThanView = baseImageWidth * currentScale > viewWidth
                    && baseImageHeight * currentScale > viewHeight;
            if (isLargerThanView) {
                drawMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
            } else {
                drawMatrix.postScale(factor, factor, viewWidth / 2f, viewHeight / 2f);
            }
            // Only bounds are enforced during a pinch. Centering is not applied here, unlike
            // applyZoom.
            keepInBounds();
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
            super.onScaleEnd(detector);
            BusHelper.post(new Measure(imageIndex, currentScale));
            touchMode = 0;
        }

        @Override
        public boolean onScaleBegin(ScaleGestureDetector detector) {
            touchMode = 2;
            return true;
        }
    }

    // handles double taps, flings and single taps
    private class GestureListener extends GestureDetector.SimpleOnGestureListener {

        @Override
        public boolean onDoubleTap(MotionEvent event) {
            boolean consumed = false;
            // Ignored while dragging, pinching or animating, so overlapping gestures cannot start
            // a zoom.
            if (touchMode == 0) {
                // Toggles between fitted and 3x. Any scale other than 1 zooms back out.
                float targetZoom = (currentScale == 1 ? 3 : 1);
                AnimateZoomRunnable animate = new AnimateZoomRunnable(targetZoom, event.getX(), event.getY());
                postRunnable(animate);
                consumed = true;
            }
            return consumed;
        }

        @Override
        public boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
            // Only one fling runs at a time, and currentFling lets the next touch down stop it.
            if (currentFling != null) {
                currentFling.cancel();
            }
            currentFling = new FlingRunnable((int) velocityX, (int) velocityY);
            postRunnable(currentFling);
            return super.onFling(event1, event2, velocityX, velocityY);
        }

        @Override
        public boolean onDoubleTapEvent(MotionEvent event) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent event) {
            // Fires only after the double-tap timeout, so a double tap does not also trigger the
            // click listener.
            return performClick();
        }
    }

    /**
     * Animates the scale to targetScale over 500 ms. It keeps the tapped image point under a focus
     * that slides toward the view center.
     */
    private class AnimateZoomRunnable implements Runnable {

        private final float targetScale;
        private final long startTime;
        private final PointF centerPoint;
        private final PointF startFocusPoint;
        private final float startScale;
        private final float focusX;
        private final float focusY;
        private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

        AnimateZoomRunnable(float targetZoom, float focusX, float focusY) {
            touchMode = 4;
            this.startTime = System.currentTimeMillis();
            this.startScale = currentScale;
            this.targetScale = targetZoom;
            // The focus is kept in drawable coordinates so it can be reprojected after each scale
            // step.
            PointF bmFocusPoint = viewToImage(focusX, focusY, false);
            this.focusX = bmFocusPoint.x;
            this.focusY = bmFocusPoint.y;
            startFocusPoint = imageToView(bmFocusPoint.x, bmFocusPoint.y);
            centerPoint = new PointF(viewWidth / 2f, viewHeight / 2f);
        }

        private double computeScaleStep(float t) {
            // applyZoom multiplies, so this is the ratio of the desired absolute scale to the
            // current one. Example: start 1, target 3, t 0.5 wants 2, so at current 1.6 the step
            // is 1.25.
            final double newScale = (double) (startScale + t * (targetScale - startScale)) / currentScale;
            return newScale;
        }

        private float getElapsedFraction() {
            // interpolate how far along Animation should be
            float t = Math.min(1f, (float) (System.currentTimeMillis() - startTime) / 500f);
            t = interpolator.getInterpolation(t);
            return t;
        }

        private void moveFocusTowardCenter(float t) {
            // Linear path from the focus's start position to the view center. The matrix is
            // shifted so the focus point sits on it.
            final float newX = startFocusPoint.x + t * (centerPoint.x - startFocusPoint.x);
            final float newY = startFocusPoint.y + t * (centerPoint.y - startFocusPoint.y);
            final PointF currentFocusPoint = imageToView(focusX, focusY);
            drawMatrix.postTranslate(newX - currentFocusPoint.x, newY - currentFocusPoint.y);
        }

        @Override
        public void run() {
            // apply scale and translation based on time
            float t = getElapsedFraction();
            double scale = computeScaleStep(t);
            applyZoom(scale, focusX, focusY);
            moveFocusTowardCenter(t);
            centerImage();
            setImageMatrix(drawMatrix);
            BusHelper.post(new Measure(imageIndex, currentScale));

            // if Animation not done, repeat
            if (t < 1f) {
                postRunnable(this);
            } else {
                // Back to idle so a new double tap is accepted.
                touchMode = 0;
            }
        }
    }

    private void requestParentDisallow(boolean disallow) {
        final ViewParent parent = getParent();
        // Assumes the view has a parent, since it is called from touch handling.
        parent.requestDisallowInterceptTouchEvent(disallow);
    }

    private void postRunnable(Runnable runnable) {
        // Runs on the next animation frame, so fling and zoom steps advance once per frame.
        ViewCompat.postOnAnimation(this, runnable);
    }

    /**
     * Returns the shift that brings a translation into its allowed range. Example: view 1000,
     * image 1500 allows -500..0, so -600 gives 100. Image 800 allows 0..200, so 250 gives -50.
     */
    private static float computeOffset(float currentTransition, float viewDim, float imageDim) {
        float toX = 0f;
        float fromX = 0f;
        if (imageDim <= viewDim) {
            toX = viewDim - imageDim;
        } else {
            fromX = viewDim - imageDim;
        }
        float off = 0;
        if (currentTransition < fromX) {
            off = -currentTransition + fromX;
        } else if (currentTransition > toX) {
            off = -currentTransition + toX;
        }
        return off;
    }

    private int viewWidth, viewHeight;

    public float getSavedScale() {
        return currentScale;
    }
}
