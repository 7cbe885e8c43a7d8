/*
 * Shows one welcome notification as a line of styled text with an icon, on a front child view that
 * the user can swipe away or tap. updateWelcomeAlertView chooses the text, highlights and icon
 * from the notification type and stores the notification, which handleClick and removeView read
 * later. The touch listener moves and fades the front view through setFrontTranslation as the
 * finger drags. A release past a quarter of the width, or a drag past three quarters, calls
 * slideAway, which posts removeView; removeView shrinks the layout, hides it and records the
 * dismissal with WelcomeNotificationManager. onFinishInflate must bind the views before any update
 * or touch, and onSizeChanged must set swipeWidth before any swipe.
 */
package com.selravik.tortalio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selravik.base.AppConfigManager;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.campaign.WelcomeFragment;
import com.selravik.tortalio.ksa.loyalty.LoyaltySignUpActivity;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.notification.WelcomeNotification;
import com.selravik.shared.notification.WelcomeNotificationManager;

import app.store2.StoreCache;
import logging.Logger;
import store.payloads.ShoppingListRefreshEvent;

import java.util.UnknownFormatConversionException;

/**
 * Expects inflated children with the ids alert_text and front; without the front child, bindViews
 * throws when it sets the touch listener on null.
 */
public class WelcomeAlertLayout extends LinearLayout {

    /**
     * Created with the view, so it posts to the looper of the thread that builds the view; in this
     * class it is used only to defer removeView.
     */
    private final Handler handler = new Handler();
    /**
     * Full view width in pixels, taken from onSizeChanged. Every swipe threshold is a fraction of
     * it: a width of 800 gives 200 for a quarter and 600 for three quarters, and alpha reaches 0
     * at a translation of 800.
     */
    private float swipeWidth;
    private View frontView;
    /**
     * Target and start translations for translationAnimator; animateTo sets both before it starts
     * the animator.
     */
    private float targetTranslation;
    private float startTranslation;
    private TextView alertText;
    /**
     * Shared by the touch callbacks: set by the first move that qualifies as a swipe, cleared on
     * up or cancel.
     */
    private boolean swiping;
    /**
     * Last notification passed to updateWelcomeAlertView; null until then, which is why
     * handleClick checks it, while removeView reads it without a check.
     */
    private WelcomeNotification notification;
    /**
     * Read once at construction; when true every icon is placed on the right instead of the left.
     */
    private final boolean isRtl = UiUtil.isLanguageRTLSupported();
    /**
     * Set through selectTabListener; may stay null, and each use checks it.
     */
    private WelcomeFragment.NotificationClickListener clickListener;

    /**
     * Single instance reused by every postRemove call.
     */
    private final Runnable hideRunnable = new Runnable() {
        @Override
        public void run() {
            removeView();
        }
    };

    /**
     * Runs a fraction from 0 to 1 over 500 ms; its update listener maps that fraction onto
     * startTranslation..targetTranslation, so one animator serves every animateTo call.
     */
    private final ValueAnimator translationAnimator;

    /**
     * Defers removeView to a later pass of the handler's message loop, so the collapse starts
     * after the current touch callback has returned.
     */
    private void postRemove() {
        handler.post(hideRunnable);
    }

    /**
     * Marks the layout as having transient state while it slides and collapses; slideAway sets it
     * to true and removeView's end listener sets it back to false.
     */
    private void setViewTransientState(boolean hasTransientState) {
        ViewCompat.setHasTransientState(this, hasTransientState);
    }

    // Horizontal swipe dismisses the alert; a plain tap triggers the notification action.
    private final OnTouchListener touchListener = new OnTouchListener() {


        // Raw screen coordinates of the down event, and the front view's translation at that
        // moment, so a drag continues from wherever the view already sits.
        float downX;
        float downY;
        float downTranslationX;

        @Override
        public boolean onTouch(View view, MotionEvent event) {

            // The masked action ignores pointer index bits, so the cases match on the action
            // alone.
            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN:

                    // Raw coordinates are screen-relative, so they stay stable while the front
                    // view itself moves under the finger; view-local coordinates would shift with
                    // the translation.
                    downX = event.getRawX();
                    downY = event.getRawY();
                    downTranslationX = frontView.getTranslationX();
                    // Consuming the down event is what makes the view receive the following move
                    // and up events.
                    return true;

                case MotionEvent.ACTION_UP:

                    if (swiping) {
                        swiping = false;
                        // Translation where the finger let go, compared against quarter and
                        // three-quarter thresholds of swipeWidth.
                        float tX = frontView.getTranslationX();
                        // A drag past three quarters was already slid away while moving.
                        if (tX > 3 * swipeWidth / 4 || tX < -(3 * swipeWidth / 4)) {
                            return true;
                        }
                        // A release between a quarter and three quarters finishes the slide. With
                        // a width of 800, a release at 300 slides right, a release at -250 slides
                        // left, and a release at 150 springs back to 0.
                        if (tX > swipeWidth / 4) {
                            slideAway(true);
                            Logger.i(" Right ");

                        } else if (tX < -(swipeWidth / 4)) {
                            slideAway(false);
                            Logger.i(" Left ");
                        } else {
                            moveToDefault();
                        }
                        // Consuming the up event here keeps a finished swipe from also being
                        // treated as a tap.
                        return true;
                    }

                    // An up event with no swipe in progress counts as a tap and runs the
                    // notification action.
                    handleClick();

                    break;

                case MotionEvent.ACTION_MOVE:

                    // Both deltas are measured from the down point, not from the previous move, so
                    // the view's translation always equals downTranslationX plus the total drag.
                    float deltaX = event.getRawX() - downX;
                    float deltaY = event.getRawY() - downY;

                    // A swipe starts only when horizontal travel exceeds twice the touch slop and
                    // vertical travel is under half the horizontal. With a slop of 8 px, 20 px
                    // across and 9 px down qualifies, but 20 across and 11 down does not. Once
                    // swiping is set it stays set until ACTION_UP or ACTION_CANCEL, so later moves
                    // skip this test.
                    if (Math.abs(deltaX) > ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2 && Math.abs
                            (deltaY) < Math.abs(deltaX) / 2 || swiping) {

                        swiping = true;

                        // Once a horizontal drag begins, this stops a scrolling parent from taking
                        // over the rest of the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        Logger.d("tX" + frontView.getTranslationX() + "   dX " + deltaX);

                        // The view follows the finger only while it is within three quarters of
                        // the width either way; once slideAway has started, later moves are
                        // ignored.
                        if (frontView.getTranslationX() <= 3 * swipeWidth / 4 && frontView.getTranslationX() >= -(3 * swipeWidth / 4)) {
                            // Example with a width of 800: starting at translation 0 and dragging
                            // 650 gives 650, which is past 600, so the view is set to 650 and then
                            // slides right by another 800.
                            float finalTX = deltaX + downTranslationX;

                            if (finalTX > 3 * swipeWidth / 4) {
                                setFrontTranslation(finalTX);
                                slideAway(true);
                            } else if (finalTX < -(3 * swipeWidth / 4)) {
                                setFrontTranslation(finalTX);
                                slideAway(false);
                            } else if (finalTX >= -(3 * swipeWidth / 4) && finalTX <= 3 * swipeWidth / 4) {
                                // Inside the range, the view tracks the finger and its alpha is
                                // updated to match.
                                setFrontTranslation(downTranslationX + deltaX);
                            }
                        }
                    }
                    // Every move is consumed, even one that has not yet qualified as a swipe.
                    return true;

                case MotionEvent.ACTION_CANCEL:
                    // Cancel only clears the latch; the translation is left where the drag
                    // stopped.
                    swiping = false;
                    break;
                default:
                    break;
            }

            // A tap (after handleClick) and a cancel both fall through to return false.
            return false;
        }
    };

    public WelcomeAlertLayout(Context context, AttributeSet attrs) {
        // Delegates with no default style attribute.
        this(context, attrs, 0);
    }

    public WelcomeAlertLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // FloatEvaluator interpolates linearly between the two endpoints, using the fraction after
        // the interpolator has shaped it.
        final FloatEvaluator evaluator = new FloatEvaluator();
        translationAnimator = ValueAnimator.ofFloat(0f, 1f);
        translationAnimator.setDuration(500);
        translationAnimator.setInterpolator(AnimationUtil.Interpolators.STANDARD);
        translationAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Example: with a start of 150, a target of 0 and an animated fraction of 0.5, the
                // translation is 75.
                final float tX = evaluator.evaluate(valueAnimator.getAnimatedFraction(), startTranslation,
                        targetTranslation);
                setFrontTranslation(tX);
            }
        });
    }

    /**
     * Alpha falls linearly with distance from the rest position: with a width of 800, a
     * translation of 200 gives 0.75, and a translation of -600 gives 0.25.
     */
    private void setFrontTranslation(float translationX) {
        frontView.setTranslationX(translationX);
        frontView.setAlpha(1.0f - Math.abs(translationX) / swipeWidth);
    }

    private void setFrontVisible(boolean visible) {
        // GONE removes the front view from layout as well as hiding it.
        frontView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding has to wait until inflation is finished, because the children do not exist
        // before then.
        bindViews();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Updated on every size change, so the thresholds follow the width the layout currently
        // has.
        swipeWidth = w;
    }

    private void bindViews() {
        alertText = (TextView) findViewById(R.id.alert_text);



        frontView = findViewById(R.id.front);
        // The listener is attached here and again in updateWelcomeAlertView, because two
        // notification types replace it with null.
        frontView.setOnTouchListener(touchListener);

    }

    private void moveToDefault() {
        Logger.i("moveToDefault");
        // Springs back to 0 through translationAnimator, so alpha returns to 1 along the way.
        animateTo(0f);
    }

    private void animateTo(float targetTranslation) {
        // Starting from the current translation keeps the view from jumping when the animation
        // begins.
        this.startTranslation = frontView.getTranslationX();
        this.targetTranslation = targetTranslation;
        translationAnimator.start();
    }

    /**
     * Slides the front view one full width further in the given direction, then starts the
     * removal.
     */
    private void slideAway(boolean right) {
        if (right) {
            // Uses the view's own property animator, which adds to the translation it finds when
            // it starts; unlike animateTo it does not go through setFrontTranslation, so alpha is
            // not updated during the slide.
            frontView.animate().translationXBy(swipeWidth);
        } else {
            frontView.animate().translationXBy(-swipeWidth);
        }
        Logger.d("Remove operation start");
        // Set before the removal is posted; removeView's end listener clears it.
        setViewTransientState(true);
        postRemove();
    }



    /**
     * Restores the swipe listener, stores the notification, then builds the text, highlights and
     * icon for its type. A type with none of the branches below only gets the listener and the
     * stored notification, and the front view is shown with whatever text it already had.
     */
    public void updateWelcomeAlertView(WelcomeNotification notification) {

        Context context = getContext();

        frontView.setOnTouchListener(touchListener);
        this.notification = notification;

        if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.OUT_OF_STOCK)) {
            // Lower-cased tag words; the formatted message is searched for these exact forms to
            // place the highlights.
            String lowInStock = context.getResources().getString(R.string.low_in_stock_tag).toLowerCase();
            String outOfStock = context.getResources().getString(R.string.out_of_stock_tag).toLowerCase();
            // getOutOfStockItems must hold a decimal integer; anything else throws
            // NumberFormatException, which is not caught here.
            int quantity = Integer.parseInt(notification.getOutOfStockItems());
            String message = "";
            // A count of 1 selects the singular string. If formatting fails, message stays empty,
            // and the text is set to an empty span.
            try {
                if (quantity == 1) {
                    message = context.getResources().getString(R.string.low_or_out_of_stock_one_item_in_shopping_bag,
                            quantity, lowInStock, outOfStock);
                } else {
                    message = context.getResources().getString(R.string.low_or_out_of_stock_in_shopping_bag, quantity, lowInStock, outOfStock);
                }
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }
            SpannableString span = new SpannableString(message);
            // The test is > 0, so a tag at index 0 is not highlighted, and -1 means the tag is
            // absent. Only the first occurrence is styled bold and orange, e.g. a tag at index 12
            // gets bold orange.
            if (message.indexOf(lowInStock) > 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(lowInStock), message.indexOf(lowInStock)
                        + lowInStock.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)), message.indexOf
                        (lowInStock), message.indexOf(lowInStock) + lowInStock.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            if (message.indexOf(outOfStock) > 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(outOfStock), message.indexOf(outOfStock)
                        + outOfStock.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)), message.indexOf
                        (outOfStock), message.indexOf(outOfStock) + outOfStock.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            alertText.setText(span);
            // In RTL the icon is placed on the right, the start side; otherwise it is placed on
            // the left.
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_warning, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.AUTO_STORE_SELECT)) {

            // The raw favourite store name is what gets formatted into the message, while the bold
            // search looks for storeName as rewritten by UiUtil, so the bold is applied only if
            // that rewritten form occurs after index 0.
            String firstName = AppConfigManager.getInstance().getFavStoreName();
            String storeName = firstName;

            storeName = UiUtil.getStoreNameWithIkeaAppended(context, storeName);
            String message = "";
            try {
                message = context.getResources().getString(R.string.we_automatically_selected_ikea_store, firstName);
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }
            SpannableString span = new SpannableString(message);
            if (message.indexOf(storeName) > 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(storeName), message.indexOf(storeName) + storeName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            alertText.setText(span);
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_map_marker, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_map_marker, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.CLOSER_STORE_NOTIFICATION)) {
            // The formatted near-store name goes into the message, but the first bold search looks
            // for the name as returned by the other UiUtil helper; the second looks for the
            // fav_store_name label, a space and the formatted favourite name.
            String formattedNearStoreName = UiUtil.getFormattedStoreName(context, notification.getNearStoreName());

            String nearByIkeaStoreName = UiUtil.getStoreNameWithIkeaAppended(context, notification.getNearStoreName());
            String favStoreName = UiUtil.getFormattedStoreName(context, AppConfigManager.getInstance().getFavStoreName());
            String yourFavIKEAName = context.getResources().getString(R.string.fav_store_name) + " " + favStoreName;

            String message = "";


            try {
                message = context.getResources().getString(R.string.ikea_store_seems_to_be_closer_to_you, formattedNearStoreName, favStoreName);
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }

            SpannableString span = new SpannableString(message);
            // This check uses >= 0, so here a match at the very start is bolded, unlike the other
            // checks in this method.
            if (message.indexOf(nearByIkeaStoreName) >= 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(nearByIkeaStoreName), message
                        .indexOf(nearByIkeaStoreName) + nearByIkeaStoreName.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);

            }

            if (message.indexOf(yourFavIKEAName) > 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(yourFavIKEAName), message
                        .indexOf(yourFavIKEAName)
                        + yourFavIKEAName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            alertText.setText(span);
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_map_marker, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_map_marker, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.IN_STORE_WIFI)) {
            // The free-wifi title is bolded wherever it first appears after index 0 of the
            // message.
            String message = context.getResources().getString(R.string.for_better_coverage_log_into_our_free_wifi);
            String title = context.getResources().getString(R.string.free_wifi);
            SpannableString span = new SpannableString(message);
            if (message.indexOf(title) > 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(title), message.indexOf(title) + title.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            alertText.setText(span);
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_wifi, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_wifi, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.OFFLINE_STATUS)) {
            String message = context.getResources().getString(R.string.you_are_offline_content_may_be_outdated);
            String errorMessage;
            // The in-store error text is chosen only when StoreCache reports the user in a store
            // and wifi is enabled in AppConfigManager; otherwise the out-of-store text is used.
            if (StoreCache.getInstance().isInStore() && AppConfigManager.getInstance().isWifiEnabled()) {
                errorMessage = context.getResources().getString(R.string.offline_instore_full_page_error_msg);
            } else {
                errorMessage = context.getResources().getString(R.string.offline_outstore_full_page_error_msg);
            }
            // The error text follows the first line and a newline, so its index is at least 1 and
            // it is bolded unless it also occurs earlier in the first line.
            message = message + "\n" + errorMessage;
            SpannableString span = new SpannableString(message);
            if (message.indexOf(errorMessage) > 0) {
                span.setSpan(new StyleSpan(Typeface.BOLD), message.indexOf(errorMessage), message.indexOf
                        (errorMessage) + errorMessage.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            alertText.setText(span);
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_no_wifi, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_no_wifi, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.SHOPPING_CART_STATUS)) {
            String message = context.getResources().getString(R.string.cart_notification_alert_message_single);
            // An empty count, or a count of 1 or less, keeps the singular message, while "3"
            // selects the multi-item one. A non-empty value that is not numeric throws
            // NumberFormatException. Either string is rendered as HTML.
            if (!TextUtils.isEmpty(notification.getShoppingCartMessage()) && Integer.parseInt(notification.getShoppingCartMessage()) > 1) {
                message = context.getResources().getString(R.string.cart_notification_alert_message_multi, notification.getShoppingCartMessage());
            }
            alertText.setText(UiUtil.fromHtml(message));
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_warning, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.LOYALTY_EMAIL_VERIFICATION)) {
            // The title is upper-cased before it is formatted into the message, so the search
            // matches the same upper-case form; it is coloured peacock blue, not bolded.
            String title = context.getResources().getString(R.string.ikea_friends).toUpperCase();

            String message = "";

            try {
                message = context.getResources().getString(R.string.email_activation_warning_screen,
                        title);
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }

            SpannableString span = new SpannableString(message);
            if (message.indexOf(title) > 0) {

                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.peacock_blue)), message
                        .indexOf(title), message.indexOf(title) + title.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }

            alertText.setText(span);

            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                       R.drawable.ic_information, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.LOYALTY_MOBILE_VERIFICATION)) {
            // Same colouring rule as the email verification branch, with the mobile activation
            // string.
            String title = context.getResources().getString(R.string.ikea_friends).toUpperCase();
            String message = "";
            try {
                message = context.getResources().getString(R.string.mobile_activation_warning_screen, title);
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }

            SpannableString span = new SpannableString(message);
            if (message.indexOf(title) > 0) {
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.peacock_blue)), message
                        .indexOf(title), message.indexOf(title) + title.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            alertText.setText(span);
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                       R.drawable.ic_information, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_information, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.PROFILE_OUTOFF_SYNC_NOTIFICATION)) {
            // This type cannot be swiped: the touch listener is removed, and a click listener
            // sends taps to handleClick. The text is plain, with no spans.
            frontView.setOnTouchListener(null);
            frontView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
            String message = context.getResources().getString(R.string.profile_out_sync_message);
            alertText.setText(message);
            if (isRtl) {
                alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.ic_warning, 0);
            } else {
                alertText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning, 0, 0, 0);
            }
        } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.GUEST_USER_NOTIFICATION)) {
            // Also not swipeable, and passing zeros clears every compound drawable, so this type
            // shows no icon.
            frontView.setOnTouchListener(null);
            frontView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    handleClick();
                }
            });
            String title = context.getResources().getString(R.string.ikea_friends).toUpperCase();
            String message = "";
            try {
                message = context.getResources().getString(R.string.join_ikea_friends_message_new, title);
            } catch (UnknownFormatConversionException e) {
                Logger.e(e);
            }

            SpannableString span = new SpannableString(message);
            if (message.indexOf(title) > 0) {
                span.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.peacock_blue)), message
                        .indexOf(title), message.indexOf(title) + title.length(), Spannable
                        .SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            alertText.setText(span);
            alertText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        // The front view is shown for every type, including one that matched no branch.
        setFrontVisible(true);
    }


    /**
     * Stores the listener that handleClick calls for the cart, out-of-stock, loyalty and guest
     * types; each call replaces the previous one, and passing null turns those calls off.
     */
    public void selectTabListener(WelcomeFragment.NotificationClickListener clickListener) {
        this.clickListener = clickListener;
    }

    // Collapses the layout, then records that this notification was dismissed.
    private void removeView() {

        // The same LayoutParams object is changed in place and re-applied on each frame.
        final ViewGroup.LayoutParams lp = getLayoutParams();
        final int originalHeight = getHeight();

        // Animates the height from its current value down to 1 pixel over 500 ms; for example, 200
        // becomes about 100 halfway through, before the interpolator is applied.
        final ValueAnimator animator = ValueAnimator.ofInt(originalHeight, 1).setDuration(500);

        animator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationEnd(Animator animation) {

                // The view is hidden only after the collapse has finished, and the transient state
                // set by slideAway is cleared at the same moment.
                setVisibility(View.GONE);
                setViewTransientState(false);

                // Records the dismissal for the type being shown. The guest and
                // profile-out-of-sync types have no flag here; they are only hidden.
                if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.OUT_OF_STOCK)) {
                    WelcomeNotificationManager.getInstance().setOONotificationDismissed(true);
                } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.CLOSER_STORE_NOTIFICATION)) {
                    WelcomeNotificationManager.getInstance().setCSNotificationDismissed(true);
                } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.AUTO_STORE_SELECT)) {
                    WelcomeNotificationManager.getInstance().setASNotificationDismissed(true);
                } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.IN_STORE_WIFI)) {
                    WelcomeNotificationManager.getInstance().setISNotificationDismissed(true);
                } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.OFFLINE_STATUS)) {
                    WelcomeNotificationManager.getInstance().setOfflineNotificationDismissed(true);
                } else if (notification.getType().equals(WelcomeNotification.WELCOME_NOTIFICATION_TYPE.SHOPPING_CART_STATUS)) {
                    WelcomeNotificationManager.getInstance().setCartNotificationDismissed(true);
                } else if (WelcomeNotification.WELCOME_NOTIFICATION_TYPE.LOYALTY_MOBILE_VERIFICATION.equals(notification.getType())) {
                    WelcomeNotificationManager.getInstance().setLoyaltyMobileNotifDismissed(true);
                } else if (WelcomeNotification.WELCOME_NOTIFICATION_TYPE.LOYALTY_EMAIL_VERIFICATION.equals(notification.getType())) {
                    WelcomeNotificationManager.getInstance().setLoyaltyEmailNotifDismissed(true);
                }
            }
        });

        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                lp.height = (Integer) animation.getAnimatedValue();
                // Re-applying the params asks for a new layout on each frame, which is what makes
                // the height change visible.
                setLayoutParams(lp);
            }
        });

        animator.start();
    }

    /**
     * Does nothing until a notification has been stored; otherwise it runs the action for the
     * stored type.
     */
    private void handleClick() {

        if (notification != null) {


            if (notification.getType().equals(
                    WelcomeNotification.WELCOME_NOTIFICATION_TYPE.OUT_OF_STOCK)
                    || notification.getType().equals(
                    WelcomeNotification.WELCOME_NOTIFICATION_TYPE.SHOPPING_CART_STATUS)) {
                if (clickListener != null) {
                    // Out-of-stock and cart notifications pass 3 to the listener; what that value
                    // selects is up to the listener.
                    clickListener.onNotificationClick(3);
                }
            } else if (notification.getType().equals(
                    WelcomeNotification.WELCOME_NOTIFICATION_TYPE.CLOSER_STORE_NOTIFICATION)
                    || notification.getType().equals(
                    WelcomeNotification.WELCOME_NOTIFICATION_TYPE.AUTO_STORE_SELECT)) {

                // Both store notifications post a ShoppingListRefreshEvent on the bus, with its
                // flags set to true, false and false.
                BusHelper.post(new ShoppingListRefreshEvent(true,false,false));

            } else if (notification.getType().equals(
                    WelcomeNotification.WELCOME_NOTIFICATION_TYPE.IN_STORE_WIFI)) {
                PackageManager packageManager = getContext().getPackageManager();
                Intent testIntent = new Intent("android.net.wifi.PICK_WIFI_NETWORK");
                // resolveActivity checks that some activity handles the wifi picker action before
                // starting it, so a device without one logs a message instead of throwing
                // ActivityNotFoundException.
                if (packageManager != null && testIntent.resolveActivity(packageManager) != null) {
                    getContext().startActivity(testIntent);
                } else {
                    Logger.i("No Intent available to handle action");
                }

            } else if (WelcomeNotification.WELCOME_NOTIFICATION_TYPE.LOYALTY_MOBILE_VERIFICATION.equals(notification.getType()) || WelcomeNotification.WELCOME_NOTIFICATION_TYPE.LOYALTY_EMAIL_VERIFICATION.equals(notification.getType())) {
                if (clickListener != null) {
                    // Both loyalty verification types, and the guest type below, pass 4 to the
                    // listener.
                    clickListener.onNotificationClick(4);
                }
            } else if (WelcomeNotification.WELCOME_NOTIFICATION_TYPE.GUEST_USER_NOTIFICATION.equals(notification.getType())) {
                if (clickListener != null) {
                    clickListener.onNotificationClick(4);
                }
            } else if (WelcomeNotification.WELCOME_NOTIFICATION_TYPE.PROFILE_OUTOFF_SYNC_NOTIFICATION.equals(notification.getType())) {
                Intent mLoyaltySignInIntent = new Intent(getContext(), LoyaltySignUpActivity.class);
                // Opens LoyaltySignUpActivity with IS_EDIT_PROFILE set to true.
                mLoyaltySignInIntent.putExtra("IS_EDIT_PROFILE",true);
                getContext().startActivity(mLoyaltySignInIntent);
            }
        }
    }

}
