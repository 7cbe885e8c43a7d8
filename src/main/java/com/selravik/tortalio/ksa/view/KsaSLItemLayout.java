/*
 * Binds a swipeable shopping-list or cart row and handles its buttons, quantity edits and
 * animations, reporting changes to ShoppingCartManager, the event bus and analytics. The move flow
 * runs in stages: moveItem shows a fading message and schedules moveItemRunnable after 3000 ms,
 * which calls performMoveItem to collapse the row's height and then move the product to the other
 * list. Quantity edits arrive through quantityListener, which passes open/close events to
 * onQuanityControlViewClose and new values to updateProductQuantity. Manager calls pass 555 while
 * the item is flagged as a cart item and 444 otherwise. updateUiInEditMode rebinds the row for
 * edit mode and resets swipe state.
 */
package com.selravik.tortalio.ksa.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;

import com.selravik.base.products.model.Quantity;
import com.selravik.base.products.model.RetailItemCommChild;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.PriceViewUtil;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.tortalio.view.SLItemLayout;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.SharedFlags;
import com.selravik.shared.cart.ShoppingCartManager;

import java.util.List;

import analytics.tracking.AnalyticsTracker;
import app.model.ChannelConfig;
import app.model.NamedValue;
import logging.Logger;
import events.CollectedStateEvent;
import shoppinglist.ItemStateUpdate;

/**
 * Row view that is also the click listener for its own front view and buttons; onClick dispatches
 * by view id.
 */
public class KsaSLItemLayout extends SLItemLayout implements View.OnClickListener {

    protected ImageView wishlistIndicator;

    protected View availabilityInfo;

    private ImageView radioButton;

    protected QuantityControllerView quantityController;

    protected View moveItemContainer;

    protected TextView moveItemMessage;

    protected TextView removedProductName;

    protected TextView dimensionsText;

    protected ImageView saveForLaterButton;

    /**
     * Cancelled, when non-null, before moving or removing the item; this class never assigns it.
     */
    private CountDownTimer countDownTimer = null;

    protected boolean isActive = false;

    private TextView totalPrice;

    public KsaSLItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void animateTo(float deltaX) {
        // Starts from the front view's current translation rather than zero, so a drag stopped
        // part-way animates on from where it is; both endpoints are set before start().
        animStartX = frontView.getTranslationX();
        animEndX = deltaX;
        translateAnimator.start();
    }

    @Override
    protected void initSLItem() {
        // super.initSLItem() runs before the wiring below, which uses frontView.
        super.initSLItem();
        frontView.setOnClickListener(this);
        quantityController = (QuantityControllerView) findViewById(R.id.quantity_view);
        // The quantity controller starts read-only with its change controls hidden; edits are
        // reported back through quantityListener.
        quantityController.enableEditMode(false);
        findViewById(R.id.quantity_view).setOnClickListener(this);

        wishlistIndicator = (ImageView) findViewById(R.id.wishlist_item_indicator);
        getItBackView = findViewById(R.id.getitback_container);

        removedProductName = (TextView) findViewById(R.id.removed_product_name);

        findViewById(R.id.btn_getitback).setOnClickListener(this);

        saveForLaterButton = (ImageView) findViewById(R.id.btn_moveto_saveforlater_cart);
        ImageView removeButton = (ImageView) findViewById(R.id.button_remove_right);

        moveItemContainer = findViewById(R.id.moveitem_container);
        moveItemMessage = (TextView) findViewById(R.id.moveitem_mesage);
        // The move container and its message stay hidden until moveItem shows them.
        moveItemContainer.setVisibility(View.GONE);
        moveItemMessage.setVisibility(View.GONE);

        removeButton.setOnClickListener(this);
        // Only this button is null-checked, since findViewById returns null when the inflated
        // layout lacks the id; the remove button is used unchecked.
        if (saveForLaterButton != null) {
            saveForLaterButton.setOnClickListener(this);
        }

        quantityController.setRemoveClickListener(quantityListener);
        quantityController.setHideQntyChangeControls(true);
        quantityController.setAnimTxtOnQtyChange(true);

        dimensionsText = (TextView) findViewById(R.id.sl_dimensions_txt);
        availabilityInfo = findViewById(R.id.product_vailability_info);
        radioButton = (ImageView) findViewById(R.id.radiobtn);
        totalPrice = (TextView) findViewById(R.id.total_price);
    }

    /**
     * Perform animation with the item and send broadcast for wishlist update.
     */
    protected void moveItem() {
        // Stops the timer first so it cannot act on the item once its front view is hidden.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // Swaps the front and get-it-back views for the move message, fading it in from alpha 0 to
        // 1 over 500 ms; setListener(null) drops any listener left on the view's reused
        // ViewPropertyAnimator by an earlier animation.
        frontView.setVisibility(View.GONE);
        getItBackView.setVisibility(View.GONE);
        moveItemContainer.setOnClickListener(this);
        moveItemContainer.setAlpha(0f);
        moveItemContainer.setVisibility(View.VISIBLE);
        moveItemMessage.setVisibility(View.VISIBLE);
        moveItemContainer.animate().alpha(1f).setDuration(500L).setListener(null);

        // Cart items get the wishlist text with the product name as its format argument; other
        // items get the name, a space, then the saved-for-later text.
        if (item.isCartItem()) {
            moveItemMessage.setText(String.format(getContext()
                    .getString(R.string.message_has_been_moved_to_wihslist), item.getProductName()));
        } else {
            moveItemMessage.setText(String.format("%s "
                    + getContext().getString(R.string.message_saved_for_later_pip), item.getProductName()));
        }

        // Reports state 3 for this item number and holds the row in transient state; after 3000 ms
        // moveItemRunnable collapses the row, and performMoveItem releases the transient state at
        // its end.
        BusHelper.post(new ItemStateUpdate(item.getItemNo(), 3));
        setViewTransientState(true);
        handler.postDelayed(moveItemRunnable, 3000);
    }

    /**
     * Method which performs move item operation.
     */
    protected void moveItemFromCart() {

        // Clears the cart flag before handing the item over, so the manager receives it with
        // isCartItem() already false, together with its current quantity string; called from
        // performMoveItem's animation end for cart items.
        item.setCartItem(false);
        ShoppingCartManager.getInstance().moveProduct(item, 444,
                item.getQuantity().getQuantity());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Tapping the front lets the parent intercept touches again and closes the quick menu.
            case R.id.front:
                getParent().requestDisallowInterceptTouchEvent(false);
                closeQuickMenu();
                break;
            case R.id.btn_getitback:
                Logger.d("Get It Back button is clicked");
                getItBackPending = false;
                cancelPendingDismisses();
                break;
            case R.id.button_remove_right:
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                removeItem();
                break;
            case R.id.btn_moveto_saveforlater_cart:
                moveItem();
                break;
            // Taps on the quantity view only log; editing goes through quantityListener.
            case R.id.quantity_view:
                Logger.tag("").v("");
                break;
            default:
                break;
        }
    }

    @Override
    protected void onGetItBackAnimEnd() {
        // Removes the item from the list chosen by its cart flag, resets swipe state to 0, reports
        // state 0 and tells the cache to refresh after the deletion, then releases transient
        // state.
        int listType = item.isCartItem() ? 555 : 444;
        ShoppingCartManager.getInstance().remove(item, listType);
        swipeState = 0;
        BusHelper.post(new ItemStateUpdate(item.getItemNo(), 0));
        RetailItemCache.getInstance().setUpdateSlAfterItemDeleted(true);
        setViewTransientState(false);
    }

    @Override
    protected void onItemAnimEnd() {
        // Acts only in in-store mode with a pending swipe: "SPR" items open through
        // onSLItemClickOrSwipe unless already collected, other types go to swipeArtItem.
        // swipePending is cleared in every case, so a later animation end does not repeat the
        // action.
        if (SharedFlags.isSlInStoreMode() && swipePending) {
            if ("SPR".equalsIgnoreCase(item.getItemType())) {
                if (!item.isCollected()) {
                    onSLItemClickOrSwipe();
                }
            } else {
                swipeArtItem();
            }
        }
        swipePending = false;
    }

    protected void onQuanityControlViewClose(boolean isToClose) {
        // Closing pushes the item to the server (cart items through updateCartProduct with 555,
        // others with 444) and releases transient state; opening holds the row in transient state
        // while the controller is in use.
        if (isToClose) {
            Logger.d("Closing= %s", item.getId());
            if (item.isCartItem()) {
                updateCartProduct();
            } else {
                ShoppingCartManager.getInstance().updateProductOnServer(item, 444);
            }

            setViewTransientState(false);
        } else {
            setViewTransientState(true);
        }

    }

    /**
     * Method to handle click of product image/name/quantity etc.
     */
    @Override
    protected void onSLItemClickOrSwipe() {
        BusHelper.post(new ChannelConfig(item.getItemType().trim(), item.getItemNo().trim(), itemPosition,
                false,
                true));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Tablets swipe a fixed width of four back-button widths (a 90 px dimension gives 360 px);
        // phones use the full row width w, so swipeWidth follows each resize.
        if (UiUtil.isTablet(context)) {
            swipeWidth = getResources().getDimension(R.dimen.sl_back_buttons_width) * 4;
        } else {
            swipeWidth = w;
        }
    }

    protected void performMoveItem() {

        // Collapses the row from its current height to 1 px over 500 ms by writing each animated
        // value into the same LayoutParams object, then moves the product; getLayoutParams() must
        // be non-null, so the row has to be attached. A 200 px row shrinks through values down to
        // 1.
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        ValueAnimator canCellAnimator = ValueAnimator.ofInt(getHeight(), 1).setDuration(500L);

        canCellAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animation) {
                // do nothing
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The row is hidden first; cart items go to moveItemFromCart (444), others are
                // flagged as cart items and moved with 555, both with their current quantity
                // string. State 0 is then posted and transient state released, ending what
                // moveItem started.
                setVisibility(View.GONE);
                if (item.isCartItem()) {
                    moveItemFromCart();
                } else {
                    item.setCartItem(true);
                    ShoppingCartManager.getInstance().moveProduct(item, 555,
                            item.getQuantity().getQuantity());
                }

                BusHelper.post(new ItemStateUpdate(item.getItemNo(), 0));
                setViewTransientState(false);
            }
        });

        canCellAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                layoutParams.height = (Integer) animation.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });
        canCellAnimator.start();
    }

    @Override
    protected void toggleCollected() {
        // Flips the collected flag, redraws it, persists it under the list chosen by the cart
        // flag, then posts the new value: an uncollected item becomes collected and
        // CollectedStateEvent(true) is sent.
        Logger.d("Collected operation strat");
        Logger.i(" current Item isCollected() : %s", item.isCollected());
        boolean collected = !item.isCollected();
        item.setCollected(collected);
        updateCollectedState(collected);
        int listType = item.isCartItem() ? 555 : 444;
        ShoppingCartManager.getInstance().updateProductCollectedStatus(item.getItemNo(), collected, listType);
        BusHelper.post(new CollectedStateEvent(collected));
    }

    @Override
    protected void updateCollectedState(boolean isCollected) {
        super.updateCollectedState(isCollected);
    }

    protected void updateProductQuantity(int productQuantity) {

        // A row with no bound item ignores quantity updates.
        if (item == null) {
            return;
        }

        RetailItemCommunication localProduct = item;
        // Changing an "SPR" quantity marks the product and each of its children uncollected; a
        // null or empty child list leaves only the product reset.
        if (localProduct.getItemType().equals("SPR")) {
            localProduct.setCollected(false);
            if (localProduct.getRetailItemCommChildList() != null
                    && localProduct.getRetailItemCommChildList()
                    .getRetailItemCommChild() != null
                    && !localProduct.getRetailItemCommChildList()
                    .getRetailItemCommChild().isEmpty()) {
                List<RetailItemCommChild> childs = localProduct
                        .getRetailItemCommChildList()
                        .getRetailItemCommChild();
                if (!childs.isEmpty()) {
                    for (RetailItemCommChild child : childs) {
                        child.setCollected(false);
                    }
                }
            }
        }
        // The old quantity is parsed as a float and truncated, so "2.0" gives 2; an unparsable
        // value is logged and leaves 0, making any positive new quantity count as an addition.
        int oldQuantity = 0;
        try {
            oldQuantity = (int) Float.parseFloat(localProduct.getQuantity().getQuantity());
        } catch (NumberFormatException e) {
            Logger.e(e, "Parse item quantity failed");
        }
        localProduct.setQuantity(new Quantity(localProduct.getItemUnitCode(),
                String.valueOf(productQuantity)));

        // Analytics get the difference: 2 to 5 tracks an add of "3"; 5 to 2 tracks a remove of "3"
        // only for cart items; an unchanged quantity tracks nothing.
        if (oldQuantity < productQuantity) {
            AnalyticsTracker
                    .trackAddProduct(localProduct, String.valueOf(productQuantity - oldQuantity));
        } else if (productQuantity < oldQuantity) {
            if (localProduct.isCartItem()) {
                AnalyticsTracker.trackRemoveProduct(localProduct,
                        String.valueOf(oldQuantity - productQuantity), false);
            }
        }

        // Saved locally only; the server push happens in onQuanityControlViewClose.
        if (localProduct.isCartItem()) {
            ShoppingCartManager.getInstance().updateProductLocally(localProduct, 555);
        } else {
            ShoppingCartManager.getInstance().updateProductLocally(localProduct, 444);
        }
        // Reads back the string just built from productQuantity, so it is non-empty here; the
        // controller shows the count and quantity × price, e.g. 4 × 2.5 = 10.0 before formatting.
        String quantityString = localProduct.getQuantity().getQuantity();
        if (!TextUtils.isEmpty(quantityString)) {
            int quantity = (int) Float.parseFloat(quantityString);
            float itemPrice = quantity * item.getPrice();
            quantityController.setQuantity(Integer.toString(quantity),
                    UiUtil.getFractionDigitsFormattedPrice(itemPrice), localProduct);
        }

        // For "SPR" items the new count is also posted along with the item number.
        if (localProduct.getItemType().equals("SPR")) {
            BusHelper.post(new NamedValue(productQuantity, localProduct.getItemNo()));
        }
        // Observers of getIsSomethingChagned() see a change after every update that passes the
        // null check.
        somethingChanged.set(true);
    }

    public void updateUiInEditMode(Context context, RetailItemCommunication item, boolean isSelected) {
        // Rebinds the row for edit mode: swipe state resets to 0 and the get-it-back, feedback,
        // move message and quantity controller views are hidden so only the front view shows.
        this.item = item;
        swipeState = 0;
        getItBackView.setVisibility(View.GONE);
        sprFeedbackView.setVisibility(View.GONE);
        moveItemContainer.setVisibility(View.GONE);
        quantityController.setVisibility(View.GONE);
        frontView.setVisibility(View.VISIBLE);

        if (dimensionsText != null) {

            // The dimensions line is shown only when the comma-separated text is non-empty.
            String dimensions = KSAUtils.getItemDimensionsCommaSeparated(context, item);

            if (!TextUtils.isEmpty(dimensions)) {
                dimensionsText.setVisibility(VISIBLE);
                dimensionsText.setText(dimensions);
            } else {
                dimensionsText.setVisibility(View.GONE);
            }
        }

        productViewHolder.productName.setText(this.item.getProductName());
        productViewHolder.productName.setTextDirection(3);
        productViewHolder.productType
                .setText(UiUtil.capitalizeFirstLetter(this.item
                        .getProductTypeName()));
        String imgUrl;
        // With no image list or an empty one, the loader gets an empty URL.
        if (this.item.getRetailItemImageList() != null
                && this.item.getRetailItemImageList().getRetailItemImage() != null
                && !this.item.getRetailItemImageList().getRetailItemImage()
                .isEmpty()) {
            imgUrl = UiUtil.getHighResolutionUrl(this.item.getRetailItemImageList().getRetailItemImage());

        } else {
            imgUrl = "";
        }

        ImageLoader.loadImageAsyncWithPause(productViewHolder.productIcon,
                imgUrl);
        productViewHolder.productIcon.setVisibility(View.VISIBLE);
        articleNumberView
                .setText(UiUtil.getFormattedArticle(this.item.getItemNo()));
        // This visibility is overridden below, where the indicator depends only on the cart flag.
        if (SharedFlags.isSlInStoreMode() && !item.isCartItem()) {
            wishlistIndicator.setVisibility(View.VISIBLE);
        } else {
            wishlistIndicator.setVisibility(View.GONE);
        }

        PriceViewUtil.refreshPrice(item, productViewHolder, context, true);

        sprView.setVisibility(View.VISIBLE);
        // The quantity is parsed as a float then truncated, so "2.7" is priced as 2 units.
        String quantityString = item.getQuantity().getQuantity();
        totalPrice.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(quantityString)) {
            int quantity = (int) Float.parseFloat(quantityString);
            // The total keeps fractions: 3 × 19.99 = 59.97. For an empty quantity or one below 1,
            // totalPrice stays hidden.
            if (quantity >= 1) {
                float offerPrice = quantity * item.getPrice();
                totalPrice.setText(UiUtil.getFractionDigitsFormattedPrice(offerPrice));
                totalPrice.setVisibility(View.VISIBLE);
            }
        }
        frontView.setOnClickListener(this);

        aisleView.setVisibility(View.GONE);
        locationView.setVisibility(View.GONE);
        // Final indicator state: shown for any non-cart item whatever the in-store mode.
        if (!item.isCartItem()) {
            wishlistIndicator.setVisibility(View.VISIBLE);
        } else {
            wishlistIndicator.setVisibility(View.GONE);
        }

        // Edit mode shows the edit-cart view and hides availability info and the bottom container;
        // the radio button mirrors isSelected.
        findViewById(R.id.edit_cart_view).setVisibility(View.VISIBLE);
        findViewById(R.id.product_vailability_info).setVisibility(View.GONE);

        if (isSelected) {
            radioButton.setSelected(true);
        } else {
            radioButton.setSelected(false);
        }
        productViewHolder.bottomContainer.setVisibility(View.GONE);
    }

    /**
     * Remove only logs; open/close events go to onQuanityControlViewClose and new values to
     * updateProductQuantity.
     */
    private final QuantityControllerView.QuantityChangeListener quantityListener =
            new QuantityControllerView.QuantityChangeListener() {

        @Override
        public void onRemoveCalled() {
            Logger.d("ItemClickListener onRemoveCalled  ");
        }

        @Override
        public void onQtyControlViewChanged(boolean isToClose) {
            onQuanityControlViewClose(isToClose);
        }

        @Override
        public void updateValue(int quantity) {
            updateProductQuantity(quantity);
        }
    };

    /**
     * consumed is reset on every event, so only ACTION_DOWN returns true, which keeps the rest of
     * the gesture coming to this listener. UP re-allows parent interception and closes the quick
     * menu; CANCEL only re-allows interception, and only while the view still has a parent.
     */
    private final View.OnTouchListener touchListener = new View.OnTouchListener() {

        private boolean consumed = false;
        boolean touchStarted = false;

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            consumed = false;

            switch (event.getActionMasked()) {

                case MotionEvent.ACTION_DOWN: {
                    consumed = true;
                    break;
                }
                case MotionEvent.ACTION_UP: {

                    getParent().requestDisallowInterceptTouchEvent(false);
                    closeQuickMenu();
                    break;
                }
                case MotionEvent.ACTION_CANCEL: {

                    if (getParent() != null) {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                    break;
                }
                default:
                    break;
            }
            return consumed;
        }
    };

    protected void updateCartProduct(){
        // Server push under 555; in this class it is reached only for cart items.
        ShoppingCartManager.getInstance().updateProductOnServer(item, 555);
    }

    /**
     * Posted by moveItem with a 3000 ms delay; runs the collapse and list move.
     */
    protected final Runnable moveItemRunnable = new Runnable() {
        @Override
        public void run() {
            performMoveItem();
        }
    };

    /**
     * Set true by updateProductQuantity; nothing in this class sets it back to false.
     */
    private ObservableBoolean somethingChanged  = new ObservableBoolean(false);

    public ObservableBoolean getIsSomethingChagned() {
        return somethingChanged;
    }

}
