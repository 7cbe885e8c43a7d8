/*
 * Shows a swipe-to-dismiss banner in a list of cart items, telling the user how many items have an
 * updated price or have been discontinued. A touch listener on the front child moves it sideways
 * and fades it with the finger. Past a threshold the front view is flung off and the whole layout
 * shrinks to one pixel, goes GONE, and resets the matching counters in ShoppingCartManager;
 * otherwise slideAnimator eases it back to zero. The thresholds are fractions of swipeWidth, which
 * comes from onSizeChanged. Child views are bound in onFinishInflate, so the layout must be
 * inflated from XML with the front, pressed and alert children.
 */
package com.selravik.tortalio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.ShoppingCartManager;
import logging.Logger;

import java.util.UnknownFormatConversionException;

/*
  Widget that displays different alert textView messages when user add discountinued or updated price items

 */

public class SLAlertLayout extends FrameLayout {
    /**
     * These are the endpoints read by the slideAnimator update listener; slideTo sets both before
     * starting it.
     */
    private float startTranslation;
    private float endTranslation;

    private View frontView;
    private ImageView discontinuedIcon;
    private ImageView updatedPriceIcon;
    private TextView alertText;
    private View pressedView;

    /**
     * A single animator that runs from 0 to 1 over 500 ms and is reused for every slide. The
     * fraction is mapped between the two endpoints and applied through setSwipeOffset.
     */
    private final ValueAnimator slideAnimator;

    /**
     * Set to the layout's width in onSizeChanged; every swipe threshold is a fraction of this
     * value.
     */
    private float swipeWidth;

    private Context context;
    /**
     * The last data passed to updateSLAlertView; collapseAlert reads it to decide which cart
     * counters to reset.
     */
    private RetailItemCommunication communication;

    private final Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            collapseAlert();
        }
    };
    /**
     * A Handler built without a looper posts to the thread that constructed the view. The collapse
     * therefore starts on a later pass of that message loop, after swipeAway has begun moving the
     * front view.
     */
    private final Handler handler = new Handler();

    private void postCollapse() {
        handler.post(collapseRunnable);
    }

    /**
     * Once set, later MOVE events skip the slop test and keep dragging until UP or CANCEL.
     */
    private boolean dragging;

    /**
     * Marking the view as transient asks containers that recycle child views to keep this one
     * while it animates; collapseAlert clears the mark at its end.
     */
    private void setViewTransientState(boolean isTransient) {
        ViewCompat.setHasTransientState(this, isTransient);
    }

    private void setPressedVisible(boolean visible) {
        pressedView.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Tracks one gesture on the front view. Raw screen coordinates are used so that moving the
     * front view does not change the measured finger distance.
     */
    private final OnTouchListener touchListener = new OnTouchListener() {

        private float startX;
        private float downX;
        private float downY;

        @Override
        public boolean onTouch(View v, MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getRawX();
                    downY = ev.getRawY();
                    // The starting translation is kept so a drag continues from wherever the front
                    // view already sits.
                    startX = frontView.getTranslationX();
                    setPressedVisible(true);
                    // Returning true on DOWN claims the gesture, so MOVE and UP reach this
                    // listener.
                    return true;

                case MotionEvent.ACTION_MOVE: {
                    float deltaX = ev.getRawX() - downX;
                    float deltaY = ev.getRawY() - downY;

                    // A drag begins only when the horizontal move is more than twice the touch
                    // slop and the vertical move is under half of it. With a slop of 8 px, that
                    // means more than 16 px sideways with |dy| < |dx| / 2.
                    if ((Math.abs(deltaX) > 2 * ViewConfiguration.get(getContext()).getScaledTouchSlop()
                        && Math.abs(deltaY) < Math.abs(deltaX) / 2) || dragging) {
                        dragging = true;
                        // Once dragging, the parent is asked not to intercept, so a scrolling
                        // container cannot take the gesture mid-swipe.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        Logger.d("tX"+ frontView.getTranslationX() +"   dX " + deltaX);
                        setPressedVisible(false);
                        // If the front view is already past three quarters of the width, it is
                        // being swiped away, so further moves are ignored.
                        if (frontView.getTranslationX() > (swipeWidth * 3 / 4) || (frontView.getTranslationX() < -(swipeWidth * 3 / 4)))
                            break;
                        else {
                            // Example with width 400: the threshold is 300, so a drag to 320
                            // flings right at once, -320 flings left, and anything between simply
                            // follows the finger.
                            if (startX + deltaX > (swipeWidth * 3 / 4)) {
                                setSwipeOffset(startX + deltaX);
                                swipeAway(true);
                                Logger.i("testing","testing one ");
                            } else if (startX + deltaX < -(swipeWidth * 3 / 4)) {
                                setSwipeOffset(startX + deltaX);
                                swipeAway(false);
                                Logger.i("testing","testing two ");
                            } else if (!(startX + deltaX < -(swipeWidth * 3 / 4)
                                || startX + deltaX > (swipeWidth * 3 / 4))) {
                                setSwipeOffset(startX + deltaX);
                                Logger.i("testing","testing final ");
                            }
                        }
                        return true;
                    }

                    break;
                }

                case MotionEvent.ACTION_UP: {
                    setPressedVisible(false);
                    if (dragging) {
                        dragging = false;
                        float deltaX = frontView.getTranslationX();
                        // An offset past three quarters was already swiped off while moving. On
                        // release, any other offset beyond a quarter of the width swipes off in
                        // that direction. moveToDefault runs only when no swipe happened.
                        if (deltaX > (swipeWidth * 3 / 4) || deltaX < -(swipeWidth * 3 / 4)) {
                            return true;
                        }
                        if (deltaX > (swipeWidth / 4)) {
                            swipeAway(true);
                            Logger.i(" Right ");
                        } else if (deltaX < -(swipeWidth / 4)) {
                            swipeAway(false);
                            Logger.i(" Left ");
                        } else {
                            moveToDefault();
                        }
                        return true;
                    }
                    // A tap or short move without a drag slides the front view back if it is
                    // offset at all. The event is then left unconsumed.
                    closeQuickMenu();

                    break;
                }

                case MotionEvent.ACTION_CANCEL:
                    setPressedVisible(false);
                    // Cancel clears the drag flag but leaves the front view where it is.
                    dragging = false;
                    break;
            }
            return false;
        }
    };


    public SLAlertLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The context is stored after the three-argument constructor has built the animator.
        this.context = context;

    }

    public SLAlertLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final FloatEvaluator evaluator = new FloatEvaluator();

        slideAnimator = ValueAnimator.ofFloat(0, 1);
        slideAnimator.setDuration(500);
        slideAnimator.setInterpolator(AnimationUtil.Interpolators.interpolator);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                // Interpolates between the endpoints captured in slideTo. For example, start 120,
                // end 0 and fraction 0.5 give 60 before interpolation easing.
                float next = evaluator.evaluate(animation.getAnimatedFraction(), startTranslation, endTranslation);
                setSwipeOffset(next);
            }
        });
    }

    private void slideTo(float endTranslation) {
        // Starting from the current translation lets the slide continue smoothly from where the
        // finger released.
        startTranslation = frontView.getTranslationX();
        this.endTranslation = endTranslation;
        slideAnimator.start();
    }

    private void closeQuickMenu() {
        Logger.d("closeQuickMenu");
        if (0.0f != frontView.getTranslationX())
            moveToDefault();
    }

    private void bindViews() {

        discontinuedIcon = (ImageView) findViewById(R.id.alert_discontinued);
        updatedPriceIcon = (ImageView) findViewById(R.id.alert_updated_price);
        alertText = (TextView) findViewById(R.id.alert_text);

        frontView = findViewById(R.id.front);
        frontView.setOnTouchListener(touchListener);
        pressedView = findViewById(R.id.pressed_view);
    }

    private void moveToDefault() {
        Logger.i("moveToDefault");
        slideTo(0);
    }

    private void collapseAlert() {
        final ViewGroup.LayoutParams lp = getLayoutParams();
        // Shrinks the height from its current value to 1 px over 500 ms by rewriting the same
        // layout params on every frame.
        final ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(GONE);
                RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(true);
                if (communication != null) {
                    if (communication.getUpdatedPriceProducts() > 0) {
                        ShoppingCartManager.getInstance().resetUpdatedPriceProducts();
                    }
                    if (communication.getDiscontinuedProducts() > 0) {
                        ShoppingCartManager.getInstance().resetDiscontinuedProducts();
                    }
                }
                setViewTransientState(false);
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(lp);
            }
        });
        valueAnimator.start();
    }

    /**
     * Moves the front view by one full width from its current offset in the chosen direction. The
     * height collapse is posted at the same time, so both animations run together.
     */
    private void swipeAway(boolean swipeRight) {
        if (swipeRight)
            frontView.animate().translationXBy(swipeWidth);
        else
            frontView.animate().translationXBy(-swipeWidth);
        Logger.d("Remove operation strat");
        setViewTransientState(true);
        postCollapse();
    }

    private void setSwipeOffset(float offset) {
        frontView.setTranslationX(offset);
        // Alpha falls linearly with distance: an offset of 200 on a width of 400 gives 0.5, and a
        // full width gives 0.
        frontView.setAlpha(1 - Math.abs(offset) / swipeWidth);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldH) {
        super.onSizeChanged(w, h, oldW, oldH);
        swipeWidth = w;
    }


    /**
     * Updated prices take priority: the discontinued message is used only when no updated-price
     * count is positive. The singular or plural string is chosen by count, and the appended label
     * is made bold through to the end of the text.
     */
    public void updateSLAlertView(final Context context, RetailItemCommunication communication) {
        this.communication= communication;
        this.context = context;
        final int updatedPriceProducts = communication.getUpdatedPriceProducts();
        final int discontinuedProducts = communication.getDiscontinuedProducts();

        SpannableString spannable = null;
        String alertString = "";

        int discontinuedIconVisibility = VISIBLE;
        int priceIconVisibility = VISIBLE;

        if (updatedPriceProducts > 0) {

            String textToShow = context.getResources()
                .getString(R.string.updated_price);
            try {
                if (updatedPriceProducts == 1) {
                    alertString = context.getResources().getString(R.string.items_in_your_shopping_bag_has_updated_price_one, updatedPriceProducts)
                        + " " + textToShow;
                } else {
                    alertString = context.getResources().getString(R.string.items_in_your_shopping_bag_has_updated_price, updatedPriceProducts)
                        + " " + textToShow;
                }
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }

            spannable = new SpannableString(alertString);
            spannable.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                alertString.indexOf(textToShow),
                alertString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceIconVisibility = VISIBLE;
            discontinuedIconVisibility = GONE;
        } else if (discontinuedProducts > 0) {
            String textToShow = context.getResources().getString(R.string.discontinued);
            try {
                if (discontinuedProducts == 1) {
                    alertString = context.getResources().getString(R.string.items_in_your_shopping_bag_have_been_discontinued_one,
                        discontinuedProducts) + " " + textToShow;
                } else {
                    alertString = context.getResources().getString(R.string.items_in_your_shopping_bag_have_been_discontinued,
                        discontinuedProducts) + " " + textToShow;
                }
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }
            spannable = new SpannableString(alertString);
            spannable.setSpan(
                new StyleSpan(android.graphics.Typeface.BOLD),
                alertString.indexOf(textToShow),
                alertString.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

            priceIconVisibility = GONE;
            discontinuedIconVisibility = VISIBLE;
        }
        // When neither count is positive, the existing text is kept and both icons stay visible,
        // because both visibility values start as VISIBLE.
        if (spannable != null) {
            alertText.setText(spannable);
        }
        updatedPriceIcon.setVisibility(priceIconVisibility);
        discontinuedIcon.setVisibility(discontinuedIconVisibility);

    }
}
