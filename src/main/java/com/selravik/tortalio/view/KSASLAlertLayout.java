/*
 * Shows one shopping-list alert message and lets the user swipe its inner front view sideways to
 * dismiss it. updateSLAlertView sets the text, icon and visibility from the item statuses, the
 * alert type, AppConfigManager switches and the removal flags in InAppNotificationService. The
 * touch listener moves the front view while a drag lasts. A swipe far enough calls swipeOff, which
 * slides the front view out and posts a collapse; the collapse shrinks the height to 1 px, hides
 * the layout, records the removal and tells the callback. A release with no swipe goes to
 * handleTap and is reported as a click. onFinishInflate must bind the children and onSizeChanged
 * must set viewWidth before touches or updates arrive.
 */
package com.selravik.tortalio.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.util.AnimationUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.InAppNotificationService;
import com.selravik.shared.cart.ShoppingCartManager;
import com.selravik.shared.cart.model.ItemStatus;
import logging.Logger;

import java.util.List;

/**
 * Swipe-to-dismiss alert for shopping list item status changes.
 * Alert types:
 * 100-Low In Stock
 * 200-Back In Stock
 * 300-Out of Stock
 * 400-Increased in Price
 * 500-Decreased in Price
 * 600-Discontinued
 * 700-Cart Sync Failed
 * 800-Signin Required
 */
public class KSASLAlertLayout extends FrameLayout implements View.OnClickListener {

    /**
     * Delegates with defStyleAttr 0, so inflating from XML also runs the animator setup in the
     * three-argument constructor.
     */
    public KSASLAlertLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private TextView alertText;
    private ImageView priceIcon;

    /**
     * Start and end positions for slideAnimator; animateTo sets both before each start, and the
     * update listener reads them on every frame.
     */
    private float swipeStartX;

    private float swipeTargetX;
    /**
     * isSwiping holds from the first move that passes the swipe threshold until up or cancel.
     * isSwipedOff is set once by swipeOff and never cleared here, so each layout is swiped off at
     * most once.
     */
    private boolean isSwiping;
    private boolean isSwipedOff;

    /**
     * Width in px from onSizeChanged; it sets the swipe thresholds and the fade. It is 0 until the
     * first size change.
     */
    private float viewWidth;
    private NotificationCallback dismissListener;

    private View frontView;
    /**
     * Code passed to updateSLAlertView; it chooses the removal flag in markNotificationRemoved and
     * is passed back to the callback.
     */
    private int alertType;

    /**
     * The list reference given to updateSLAlertView. It is passed back in click callbacks, and
     * whether it is empty decides if dismissal is reported.
     */
    private List<ItemStatus> itemStatuses;

    /**
     * Posted by scheduleCollapse, so the height collapse starts on a later main-loop pass, after
     * swipeOff has begun the slide-out.
     */
    private final Runnable collapseRunnable = new Runnable() {
        @Override
        public void run() {
            animateCollapse();
        }
    };

    /**
     * A Handler built without a Looper binds to the creating thread's looper, which for a view is
     * the UI thread.
     */
    private final Handler handler = new Handler();


    /**
     * Records that the user removed this kind of alert, so later calls to updateSLAlertView hide
     * it. An alertType outside the eight listed cases sets no flag.
     */
    private void markNotificationRemoved() {
        switch (this.alertType) {
            case 100:
                InAppNotificationService.getInstance().setLowInStockNotificationRemoved(true);
                break;
            case 200:
                InAppNotificationService.getInstance().setBackInStockNotificationRemoved(true);
                break;
            case 300:
                InAppNotificationService.getInstance().setOutOfStockNotificationRemoved(true);
                break;
            case 400:
                InAppNotificationService.getInstance().setIncreasedPriceNotificationRemoved(true);
                break;
            case 500:
                InAppNotificationService.getInstance().setDecreasedPriceNotificationRemoved(true);
                break;
            case 600:
                InAppNotificationService.getInstance().setDiscontinuedNotificationRemoved(true);
                break;
            case 700:
                InAppNotificationService.getInstance().setSycnFailedNotificationRemoved(true);
                break;
            case 800:
                InAppNotificationService.getInstance().setSignInNotificationRemoved(true);
                break;
        }
    }

    /**
     * One reusable 0-to-1 animator for sliding the front view. Each start takes its endpoints from
     * swipeStartX and swipeTargetX.
     */
    private final ValueAnimator slideAnimator;

    public KSASLAlertLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The evaluator maps the animated fraction to a position between the two endpoints; from
        // 120 to 0 at fraction 0.25 it gives 90. setSwipeOffset then moves the view and updates
        // the fade.
        final FloatEvaluator evaluator = new FloatEvaluator();
        slideAnimator = ValueAnimator.ofFloat(0f, 1f);
        slideAnimator.setDuration(500);
        slideAnimator.setInterpolator(AnimationUtil.Interpolators.DEFAULT);
        slideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = evaluator.evaluate(animation.getAnimatedFraction(), swipeStartX,
                        swipeTargetX);
                setSwipeOffset(value);
            }
        });
    }

    /**
     * Implemented by the host. onNotificationDismissed runs after the collapse ends;
     * onNotificationClicked runs on a tap or a click and receives the alert type and the statuses.
     */
    public interface NotificationCallback {
        public void onNotificationDismissed(int alertType);

        public void onNotificationClicked(int alertType, List<ItemStatus> item);
    }



    /**
     * Starts from the current translation, so a partly dragged view animates back from wherever
     * the finger left it.
     */
    private void animateTo(float targetX) {
        this.swipeStartX = frontView.getTranslationX();
        this.swipeTargetX = targetX;
        slideAnimator.start();
    }

    /**
     * Runs on a release that was not a swipe. For type 700 a tap also dismisses, by sliding right,
     * and is still reported as a click. Any offset left on the front view is then animated back to
     * 0.
     */
    private void handleTap() {
        Logger.d("closeQuickMenu");
        if (alertType == 700) {
            swipeOff(true);
        }
        if (null != dismissListener) {
            dismissListener.onNotificationClicked(alertType, itemStatuses);
        }
        if (0 != frontView.getTranslationX()) {
            moveToDefault();
        }
    }

    /**
     * The layout must contain front, alert_text and alert_updated_price. Only the front view gets
     * the swipe touch listener.
     */
    private void bindViews() {
        ImageView alert_discontinued = (ImageView) findViewById(R.id.alert_discontinued);
        priceIcon = (ImageView) findViewById(R.id.alert_updated_price);
        alertText = (TextView) findViewById(R.id.alert_text);

        frontView = findViewById(R.id.front);
        frontView.setOnTouchListener(touchListener);

    }

    private void moveToDefault() {
        Logger.i("moveToDefault");
        animateTo(0);
    }

    /**
     * Animates the height from its current value down to 1 px over 500 ms by writing it into the
     * LayoutParams on each frame. At the end it hides the layout, sets the cache flag, clears the
     * transient state that swipeOff set and records the removal. The listener hears of the
     * dismissal only when statuses are present, or for types 800 and 700, which carry none.
     */
    private void animateCollapse() {
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ValueAnimator valueAnimator = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);

        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);
                RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(true);
                setViewTransientState(false);
                markNotificationRemoved();
                if (null != dismissListener) {
                    if (null != itemStatuses && !itemStatuses.isEmpty()) {
                        dismissListener.onNotificationDismissed(alertType);
                    } else if ((alertType == 800 || alertType == 700)) {
                        dismissListener.onNotificationDismissed(alertType);
                    }
                }
            }
        });

        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // Each frame writes the animated int back and reapplies the params, so the parent
                // lays the view out again at the new height.
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });
        valueAnimator.start();
    }

    /**
     * The guard makes the slide-out happen once, although the drag, the release and handleTap can
     * all call it. translationXBy moves the view a full width from where it is now. Transient
     * state keeps adapter-backed parents from recycling the view until the collapse clears it.
     */
    private void swipeOff(boolean toRight) {
        if (isSwipedOff) {
            return;
        }
        isSwipedOff = true;
        if (toRight) {
            frontView.animate().translationXBy(viewWidth);
        } else {
            frontView.animate().translationXBy(-viewWidth);
        }
        Logger.d("Remove operation strat");
        setViewTransientState(true);
        scheduleCollapse();
    }

    /**
     * Holds raw screen coordinates and the front view's translation at ACTION_DOWN. Raw
     * coordinates keep the deltas from shifting as the front view itself moves.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {
        float startX;
        float startY;
        float startTranslationX;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            switch (event.getActionMasked()) {
                // Returning true on down is what makes the later move and up events arrive at this
                // listener.
                case MotionEvent.ACTION_DOWN: {
                    startX = event.getRawX();
                    startY = event.getRawY();
                    startTranslationX = frontView.getTranslationX();
                    setInterceptBlocked(true);
                    return true;
                }
                case MotionEvent.ACTION_MOVE: {
                    float dX = event.getRawX() - startX;
                    float dY = event.getRawY() - startY;
                    // A swipe starts only when horizontal travel exceeds twice the touch slop and
                    // vertical travel stays under half of it; with a slop of 8 px, dX must pass
                    // 16, and at dX = 40 dY must stay below 20. Once isSwiping is set, later moves
                    // skip this test until ACTION_UP or ACTION_CANCEL clears it.
                    if ((Math.abs(dX) > (ViewConfiguration.get(getContext()).getScaledTouchSlop() * 2)
                            && Math.abs(dY) < (Math.abs(dX) / 2)) || isSwiping) {
                        isSwiping = true;
                        // Once a swipe starts, the parent is asked not to intercept, so a
                        // scrolling list cannot take over the gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                        Logger.d("tX" + frontView.getTranslationX() + "   dX " + dX);
                        setInterceptBlocked(false);
                        // Ignores moves once the view is swiped off or already past three quarters
                        // of the width; with a width of 400 that limit is 300.
                        if (isSwipedOff || frontView.getTranslationX() > (3 * viewWidth / 4) || frontView.getTranslationX() < (-(3 * viewWidth / 4))) {
                            return false;
                        }
                        // Example with width 400 and a start at 0: a dX of 320 gives 320, which is
                        // beyond 300, so the view swipes off to the right. A dX of -100 stays in
                        // range and sets the offset to -100, which gives alpha 0.75.
                        float newOffset = startTranslationX + dX;
                        if (newOffset > 3 * viewWidth / 4) {
                            swipeOff(true);
                            Logger.tag("testing").i("testing one ");
                        } else if (newOffset < -(3 * viewWidth / 4)) {
                            swipeOff(false);
                            Logger.tag("testing").i("testing two ");
                        } else if (newOffset >= -(3 * viewWidth / 4) && newOffset <= (3 * viewWidth / 4)) {
                            setSwipeOffset(startTranslationX + dX);
                            Logger.tag("testing").i("testing final ");
                        }
                        return true;
                    }
                    break;
                }
                // Cancel only clears the swipe state. The front view stays at its current offset
                // with no return animation.
                case MotionEvent.ACTION_CANCEL:
                    setInterceptBlocked(false);
                    isSwiping = false;
                    break;
                case MotionEvent.ACTION_UP: {
                    setInterceptBlocked(false);
                    if (isSwiping) {
                        isSwiping = false;
                        // Holds the translation in px. The release thresholds are a quarter of the
                        // width: with a width of 400, beyond ±100 dismisses the view, otherwise it
                        // returns to 0.
                        float swipePercentage = frontView.getTranslationX();
                        if (swipePercentage > viewWidth / 4) {
                            swipeOff(true);
                            Logger.i(" Right ");
                        } else if (swipePercentage < -(viewWidth / 4)) {
                            swipeOff(false);
                            Logger.i(" Left ");
                        } else if (!isSwipedOff) {
                            // Runs only on a release that ended a swipe without dismissing the view.
                            moveToDefault();
                        }
                        return true;
                    } else {
                        // A release with no swipe counts as a tap; the event then falls through to
                        // return false.
                        handleTap();
                    }
                    break;
                }
            }
            return false;
        }
    };

    private void setInterceptBlocked(boolean isInterceptBlocked) {
    }

    /**
     * Despite the parameter name, this sets the transient-state flag on this layout.
     */
    private void setViewTransientState(boolean isVisible) {
        ViewCompat.setHasTransientState(this, isVisible);
    }

    private void scheduleCollapse() {
        handler.post(collapseRunnable);
    }

    /**
     * Alpha falls in a straight line with distance: at half the width it is 0.5, at the full width
     * 0.
     */
    private void setSwipeOffset(float x) {
        frontView.setTranslationX(x);
        frontView.setAlpha(1 - Math.abs(x) / viewWidth);
    }

    /**
     * Private, so the listener is set only through updateSLAlertView.
     */
    private void setOnNotificationDismissListener(NotificationCallback listener) {
        dismissListener = listener;
    }

    public NotificationCallback getOnNotificationDismissListener() {
        return dismissListener;
    }

    /**
     * Clicks on the whole layout, registered in updateSLAlertView, report the same callback as a
     * tap on the front view.
     */
    @Override
    public void onClick(View view) {
        if (null != dismissListener) {
            dismissListener.onNotificationClicked(alertType, itemStatuses);
        }

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindViews();

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Updated on every size change, so the swipe thresholds follow the current layout width.
        viewWidth = w;
    }

    /**
     * Stores the type, the callback and the list, then rebuilds the text. With a non-empty list
     * the branch is chosen by the first item's status code, not by alertType. A branch shows only
     * if its config switch is on and its removal flag is not set; otherwise the layout goes GONE.
     * One item puts its name into the message; several put in their count. With a null or empty
     * list, only types 800 and 700 build text.
     */
    public void updateSLAlertView(Context context, List<ItemStatus> itemStatus,
                                  NotificationCallback callback, int alertType) {
        setOnClickListener(this);
        this.alertType = alertType;
        setOnNotificationDismissListener(callback);
        itemStatuses = itemStatus;
        // Starts empty; any path that builds no span leaves alertText blank.
        Spannable spannable = new SpannableString("");
        if (null != itemStatus && !itemStatus.isEmpty()) {
            switch (itemStatus.get(0).getStatus()) {
                case 100:
                    if (AppConfigManager.getInstance().needLowInStockNotification() && !InAppNotificationService.getInstance().isLowInStockNotificationRemoved()) {
                        setVisibility(View.VISIBLE);
                        String lowInStockAlert = getResources().getString(R.string.low_in_stock_alert);
                        String alertMessage;
                        if (itemStatus.size() == 1) {
                            alertMessage = getResources().getString(R.string.stock_alert_single_item, itemStatus.get(0).getItemName(), lowInStockAlert);

                        } else {
                            alertMessage = getResources().getString(R.string.stock_alert_multi_item, itemStatus.size() + "", lowInStockAlert);
                        }

                        // indexOf > 0 means a keyword missing (-1) or found at position 0 leaves
                        // the spannable empty, so the text is blank. If the keyword starts at
                        // index 5, the bold and color spans cover 5 to 5 + its length.
                        if (alertMessage.indexOf(lowInStockAlert) > 0) {
                            spannable = new SpannableString(alertMessage);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    alertMessage.indexOf(lowInStockAlert), alertMessage.indexOf(lowInStockAlert) + lowInStockAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.orange)),
                                    alertMessage.indexOf(lowInStockAlert), alertMessage.indexOf(lowInStockAlert) + lowInStockAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
                case 200:
                    if (AppConfigManager.getInstance().needBackInStockNotification() && !InAppNotificationService.getInstance().isBackInStockNotificationRemoved()) {
                        setVisibility(View.VISIBLE);
                        String backInStockAlert = getResources().getString(R.string.back_in_stock_alert);
                        String alertMessage;
                        if (itemStatus.size() == 1) {
                            alertMessage = getResources().getString(R.string.stock_alert_single_item, itemStatus.get(0).getItemName(), backInStockAlert);

                        } else {
                            alertMessage = getResources().getString(R.string.stock_alert_multi_item, itemStatus.size() + "", backInStockAlert);
                        }
                        if (alertMessage.indexOf(backInStockAlert) > 0) {
                            spannable = new SpannableString(alertMessage);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    alertMessage.indexOf(backInStockAlert), alertMessage.indexOf(backInStockAlert) + backInStockAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.green)),
                                    alertMessage.indexOf(backInStockAlert), alertMessage.indexOf(backInStockAlert) + backInStockAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
                case 300:
                    if (AppConfigManager.getInstance().needOutOfStockNotification() && !InAppNotificationService.getInstance().isOutOfStockNotificationRemoved()) {
                        setVisibility(View.VISIBLE);
                        String outOfStockAlert = getResources().getString(R.string.out_of_stock_alert);
                        String alertMessage;
                        if (itemStatus.size() == 1) {
                            alertMessage = getResources().getString(R.string.stock_alert_single_item, itemStatus.get(0).getItemName(), outOfStockAlert);

                        } else {
                            alertMessage = getResources().getString(R.string.stock_alert_multi_item, itemStatus.size() + "", outOfStockAlert);
                        }
                        // Counts items whose product exists in ShoppingCartManager and is sellable
                        // online. itemName keeps the last such item's name, which the
                        // single-product line uses.
                        int NoOfProduct = 0;
                        String itemName = "";
                        for (ItemStatus item : itemStatus) {
                            RetailItemCommunication product = ShoppingCartManager.getInstance().getProduct(item.getItemNo(), 444);
                            if (null != product && product.isOnlineSellable()) {
                                NoOfProduct = NoOfProduct + 1;
                                itemName = item.getItemName();
                            }
                        }

                        String availableProduct = "";
                        if (NoOfProduct > 0) {
                            if (NoOfProduct == 1) {
                                availableProduct = getResources().getString(R.string.single_product_available_to_buy_online, itemName);
                            } else {
                                availableProduct = getResources().getString(R.string.multiple_products_available_to_buy_online, NoOfProduct + "");
                            }
                            if (!TextUtils.isEmpty(availableProduct)) {
                                alertMessage = alertMessage.concat("\n" + availableProduct);
                            }
                        }

                        if (alertMessage.indexOf(outOfStockAlert) > 0) {
                            spannable = new SpannableString(alertMessage);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    alertMessage.indexOf(outOfStockAlert), alertMessage.indexOf(outOfStockAlert) + outOfStockAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                                    alertMessage.indexOf(outOfStockAlert), alertMessage.indexOf(outOfStockAlert) + outOfStockAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }

                        // The blue span goes on only if the red span's spannable was built and the
                        // availability line was found after position 0.
                        if (!TextUtils.isEmpty(spannable) && !TextUtils.isEmpty(availableProduct)) {
                            if (alertMessage.indexOf(availableProduct) > 0) {
                                int startOfStock = alertMessage.indexOf(availableProduct);
                                spannable.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.peacock_blue)),
                                        startOfStock, startOfStock + availableProduct.length(),
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            }
                        }

                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
                case 400:
                    if (AppConfigManager.getInstance().needPriceIncreaseNotification() && !InAppNotificationService.getInstance().isIncreasedPriceNotificationRemoved()) {
                        setVisibility(View.VISIBLE);
                        String increasedInPrice = getResources().getString(R.string.increased_in_price_alert);
                        String alertMessage;
                        if (itemStatus.size() == 1) {
                            alertMessage = getResources().getString(R.string.price_alert_single_item, itemStatus.get(0).getItemName(), increasedInPrice);

                        } else {
                            alertMessage = getResources().getString(R.string.price_alert_multi_item, itemStatus.size() + "", increasedInPrice);
                        }
                        if (alertMessage.indexOf(increasedInPrice) > 0) {
                            spannable = new SpannableString(alertMessage);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    alertMessage.indexOf(increasedInPrice), alertMessage.indexOf(increasedInPrice) + increasedInPrice.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
                case 500:
                    if (AppConfigManager.getInstance().needPriceDecreaseNotification() && !InAppNotificationService.getInstance().isDecreasedPriceNotificationRemoved()) {
                        setVisibility(View.VISIBLE);
                        String decreasedInPrice = getResources().getString(R.string.decreased_in_price_alert);
                        String alertMessage;
                        if (itemStatus.size() == 1) {
                            alertMessage = getResources().getString(R.string.price_alert_single_item, itemStatus.get(0).getItemName(), decreasedInPrice);

                        } else {
                            alertMessage = getResources().getString(R.string.price_alert_multi_item, itemStatus.size() + "", decreasedInPrice);
                        }
                        if (alertMessage.indexOf(decreasedInPrice) > 0) {
                            spannable = new SpannableString(alertMessage);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    alertMessage.indexOf(decreasedInPrice), alertMessage.indexOf(decreasedInPrice) + decreasedInPrice.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
                case 600:
                    if (AppConfigManager.getInstance().needDiscontinuedProductNotification() && !InAppNotificationService.getInstance().isDiscontinuedNotificationRemoved()) {
                        setVisibility(View.VISIBLE);
                        String decontinuedAlert = getResources().getString(R.string.discontinued_alert);
                        String alertMessage;
                        if (itemStatus.size() == 1) {
                            alertMessage = getResources().getString(R.string.discontinued_alert_single_item, itemStatus.get(0).getItemName());

                        } else {
                            alertMessage = getResources().getString(R.string.discontinued_alert_multi_item, itemStatus.size() + "");
                        }

                        if (alertMessage.indexOf(decontinuedAlert) > 0) {
                            spannable = new SpannableString(alertMessage);
                            spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                    alertMessage.indexOf(decontinuedAlert), alertMessage.indexOf(decontinuedAlert) + decontinuedAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.red)),
                                    alertMessage.indexOf(decontinuedAlert), alertMessage.indexOf(decontinuedAlert) + decontinuedAlert.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    } else {
                        setVisibility(View.GONE);
                    }
                    break;
            }
            // The icon is shown for any non-empty list, even when the branch set the layout GONE
            // or no status case matched.
            priceIcon.setVisibility(View.VISIBLE);
        } else {
            if (alertType == 800) {
                if (InAppNotificationService.getInstance().isSignInNotificationRemoved()) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                    String signIn = getResources().getString(R.string.signin);
                    String alertMessage = getResources().getString(R.string.sign_in_alert, signIn);
                    if (alertMessage.contains(signIn)) {
                        spannable = new SpannableString(alertMessage);
                        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                alertMessage.indexOf(signIn), alertMessage.indexOf(signIn) + signIn.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // For sign-in alerts the icon changes to the information drawable, but
                        // only when the keyword was found.
                        priceIcon.setImageResource(R.drawable.ic_information);
                    }
                }
            } else if (alertType == 700) {
                if (InAppNotificationService.getInstance().isSycnFailedNotificationRemoved()) {
                    setVisibility(View.GONE);
                } else {
                    setVisibility(View.VISIBLE);
                    String sync = getResources().getString(R.string.sync_failed);
                    String alertMessage = getResources().getString(R.string.cart_sync_alert, sync);
                    if (alertMessage.contains(sync)) {
                        spannable = new SpannableString(alertMessage);
                        spannable.setSpan(new StyleSpan(Typeface.BOLD),
                                alertMessage.indexOf(sync), alertMessage.indexOf(sync) + sync.length(),
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    }
                }
            }
        }
        // Always called, so an unmatched case clears any earlier text.
        alertText.setText(spannable);
    }
}
