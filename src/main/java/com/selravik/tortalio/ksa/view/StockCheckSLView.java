/*
 * Renders a shopping-list row in stock check mode on top of KsaSLItemLayout and handles its
 * remove, save-for-later and get-it-back flows. updateUiInStockCheckMode binds the item and
 * Product, then setStockStatus compares the capped stock count with the line quantity to pick a
 * stock label and the plus-button state. A move shows a message, posts a cart event and schedules
 * the base class's moveItemRunnable after three seconds. performMoveItem then collapses the row
 * and drops the item from CheckoutCartManager, but only while isMovedToSaved is set. product stays
 * null until updateUiInStockCheckMode runs, so the stock methods need that call first.
 */
package com.selravik.tortalio.ksa.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.selravik.base.AppConfigManager;
import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.checkout.Product;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.PriceViewUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.CheckoutCartManager;
import com.selravik.shared.products.service.ProductService;

import cartevents.CartItemEvent;

import shoppinglist.ItemStateUpdate;

public class StockCheckSLView extends KsaSLItemLayout {
    /**
     * Used on phone layouts; on tablets updateUiInStockCheckMode shows saveForLaterButton instead,
     * and initSLItem sets no click listener on this button.
     */
    private ImageView moveToSavedForLaterButton;
    /**
     * Null until updateUiInStockCheckMode assigns it; setStockStatus and updateProductQuantity
     * dereference it without a check.
     */
    private Product product = null;
    /**
     * Set by showMovedItemView and cleared by the moved-item get-it-back button; performMoveItem
     * does nothing while it is false, so an undone move never collapses the row.
     */
    private boolean isMovedToSaved = false;

    public StockCheckSLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initSLItem() {
        super.initSLItem();

        findViewById(R.id.btn_getitback_moved_item).setVisibility(View.VISIBLE);
        moveToSavedForLaterButton = findViewById(R.id.btn_stock_check_moveto_savedforlater);


        removedProductName.setOnClickListener(this);

        // On tablets the stock check remove and move buttons get no listener here, so their clicks
        // do not reach onClick through this method.
        if (!UiUtil.isTablet(context)) {
            View removeButton = findViewById(R.id.button_stock_check_remove);
            removeButton.setOnClickListener(this);
            moveToSavedForLaterButton.setOnClickListener(this);
        }

        findViewById(R.id.btn_getitback_moved_item).setOnClickListener(this);

        quantityController.setShowPicker(false);
    }

    /**
     * Shrinks the row's layout height from its current pixel height to 1 over 500 ms, then hides
     * the row, removes the item from the cart and posts the update events.
     */
    @Override protected void performMoveItem() {
        if(!isMovedToSaved)
            return;
        // The same LayoutParams object is changed on every frame and set again with
        // setLayoutParams, which requests a new layout so the height change shows.
        final ViewGroup.LayoutParams lp = getLayoutParams();
        final ValueAnimator animator = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);

        animator.addListener(new AnimatorListenerAdapter() {
            @Override public void onAnimationEnd(Animator animation) {
                setVisibility(View.GONE);

                // This is the override below, so the item also leaves CheckoutCartManager after
                // the base removal.
                moveItemFromCart();
                BusHelper.post(new ItemStateUpdate(item.getItemNo(), 0));
                // Pairs with setViewTransientState(true) in moveItem, which was set when the move
                // started.
                setViewTransientState(false);

                BusHelper.post(new CartItemEvent(item.getItemNo(), 6));
            }

            @Override public void onAnimationStart(Animator animation) {
            }
        });


        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override public void onAnimationUpdate(ValueAnimator valueAnimator) {
                lp.height = (Integer) valueAnimator.getAnimatedValue();
                setLayoutParams(lp);
            }
        });

        animator.start();
    }

    /**
     * Starts a move: shows the moved-item message, picks its text by whether the item is a cart
     * item, posts event code 3 and posts moveItemRunnable with a 3000 ms delay. The get-it-back
     * button can call cancelPendingDismisses during that window.
     */
    @Override protected void moveItem() {
        showMovedItemView();
        if(item.isCartItem()) {
            moveItemMessage.setText(String.format(getContext().getString(R.string.message_has_been_moved_to_wihslist), item.getProductName()));
        } else {
            moveItemMessage.setText(item.getProductName() + " " + getContext().getString(R.string.message_saved_for_later_pip));
        }

        BusHelper.post(new CartItemEvent(item.getItemNo(), 3));
        setViewTransientState(true);
        handler.postDelayed(moveItemRunnable, 3000L);
    }
    /**
     * Needs product to be set first; updateUiInStockCheckMode assigns it before calling this. A
     * decimal quantity string is truncated, and an empty one counts as 0.
     */
    private void setStockStatus(boolean isInStockInternational) {
        // The shown count is capped at 99
        int availableItemCount = product.getItemAvailableCount() > 99 ? 99 : product.getItemAvailableCount();
        // Example: "2.7" becomes 2; a string that is not a number makes parseFloat throw
        // NumberFormatException.
        String quantityString = item.getQuantity().getQuantity();
        int quantity = TextUtils.isEmpty(quantityString) ? 0 : (int) Float.parseFloat(quantityString);
        String inStockText = null;
        // Zero or negative stock lands here and hides the quantity controller. With
        // isIrwStockCheckStatusVisible on and stock available internationally, the label joins the
        // out-of-stock tag with the favourite-store availability text.
        if (product.getItemAvailableCount() == 0 || availableItemCount <= 0) {
            inStockView.setSelected(true);
            inStockView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_empty_stock, 0, 0, 0);
            inStockText = context.getString(R.string.out_of_stock_tag);
            inStockView.setText(inStockText);
            if (AppConfigManager.getInstance().isIrwStockCheckStatusVisible() && isInStockInternational) {
                inStockView.setText(KSAUtils.getStockString(getContext(), inStockText,
                        context.getString(R.string.available_in_stock, AppConfigManager.getInstance().getFavStoreName())));
            }
            inStockView.setVisibility(View.VISIBLE);
            availabilityInfo.setVisibility(View.VISIBLE);
            quantityController.setVisibility(View.GONE);
        } else if (availableItemCount < quantity) {
            inStockView.setEnabled(false);
            inStockView.setText(context.getString(R.string.only_available, availableItemCount));
            availabilityInfo.setVisibility(View.VISIBLE);
            inStockView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_low_stock, 0, 0, 0);
            inStockView.setVisibility(View.VISIBLE);
            quantityController.setPlusIconState(false);

        } else {
            // Example: 5 in stock with quantity 5 disables plus; quantity 3 enables it. Neither
            // case shows a stock label.
            if (availableItemCount == quantity) {
                quantityController.setPlusIconState(false);
            } else {
                {
                    quantityController.setPlusIconState(true);
                }
            }
            inStockView.setVisibility(GONE);
            availabilityInfo.setVisibility(View.GONE);
        }

    }

    /**
     * The base removal runs first, then the same item is dropped from the checkout cart.
     */
    @Override protected void moveItemFromCart() {
        super.moveItemFromCart();
        CheckoutCartManager.getInstance().removeItem(item);
    }

    @Override public void onClick(View v) {
        switch (v.getId()) {
            // Clears getItBackPending before cancelling dismisses, then posts event code 0, the
            // same code the moved-item button sends.
            case R.id.btn_getitback:
                getItBackPending = false;
                cancelPendingDismisses();

                BusHelper.post(new CartItemEvent(item.getItemNo(), 0));
                break;

            case R.id.btn_getitback_moved_item:
                // Clearing the flag makes any later performMoveItem return early, so the row
                // stays.
                isMovedToSaved = false;
                cancelPendingDismisses();


                BusHelper.post(new CartItemEvent(item.getItemNo(), 0));
                break;

            case R.id.btn_moveto_saveforlater_cart:
            case R.id.btn_stock_check_moveto_savedforlater:
                moveItem();
                break;

            case R.id.button_remove_right:
            case R.id.button_stock_check_remove:
                removeItem();
                break;

            // Any other id goes to the base handler.
            default:
                super.onClick(v);
        }
    }

    /**
     * After the base get-it-back animation ends, the item is also removed from the checkout cart
     * and event code 6 is posted, as at the end of performMoveItem.
     */
    @Override protected void onGetItBackAnimEnd() {
        super.onGetItBackAnimEnd();
        CheckoutCartManager.getInstance().removeItem(item);
        BusHelper.post(new CartItemEvent(item.getItemNo(), 6));
    }

    /**
     * Posts event code 5 only when the quantity changed, and does so before the base close
     * handling runs.
     */
    @Override protected void onQuanityControlViewClose(boolean isQuantityChange) {
        if (isQuantityChange) {
            BusHelper.post(new CartItemEvent(item.getItemNo(), 5));
        }
        super.onQuanityControlViewClose(isQuantityChange);
    }

    /**
     * Posts event code 1 and hides the moved-item container before the base removal runs.
     */
    @Override protected void removeItem() {
        BusHelper.post(new CartItemEvent(item.getItemNo(), 1));

        moveItemContainer.setVisibility(View.GONE);
        super.removeItem();
    }

    /**
     * Writes the item to CheckoutCartManager before the base update runs.
     */
    @Override protected void updateCartProduct() {
        CheckoutCartManager.getInstance().updateItem(item);
        super.updateCartProduct();
    }

    /**
     * Compares against the raw stock count, not the 99 cap: with 150 in stock, switching to 99
     * leaves plus enabled; with 4 in stock, switching to 4 disables it.
     */
    @Override protected void updateProductQuantity(int switchedQuantity) {
        if (switchedQuantity >= product.getItemAvailableCount()) {
            quantityController.setPlusIconState(false);
        } else {
            quantityController.setPlusIconState(true);
        }

        super.updateProductQuantity(switchedQuantity);
    }

    // 0: default view, 1: get-it-back view, 2: feedback view
    protected void updateState(int state) {
        // Any other state value leaves all three views as they are.
        if (state == 0) {
            frontView.setVisibility(View.VISIBLE);
            getItBackView.setVisibility(View.GONE);
            sprFeedbackView.setVisibility(View.GONE);
        } else if (state == 1) {
            frontView.setVisibility(View.GONE);
            getItBackView.setVisibility(View.VISIBLE);
            sprFeedbackView.setVisibility(View.GONE);
        } else if (state == 2) {
            frontView.setVisibility(View.GONE);
            getItBackView.setVisibility(View.GONE);
            sprFeedbackView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets isMovedToSaved, which performMoveItem needs, then fades the moved-item container from
     * alpha 0 to 1 over 500 ms. setListener(null) clears any listener left on the view's shared
     * ViewPropertyAnimator by an earlier animation.
     */
    private void showMovedItemView() {
        isMovedToSaved = true;
        frontView.setVisibility(GONE);
        getItBackView.setVisibility(GONE);
        moveItemContainer.setOnClickListener(this);
        moveItemContainer.setAlpha(0f);
        moveItemContainer.setVisibility(View.VISIBLE);
        moveItemMessage.setVisibility(View.VISIBLE);
        moveItemContainer.animate().alpha(1f).setDuration(500).setListener(null);
    }

    /**
     * Binds the item and its stock data for stock check mode.
     */
    public void updateUiInStockCheckMode(Context context, RetailItemCommunication item, int viewState, Product product) {
        // Resets the row for reuse: sets the item and swipe state, marks the row active and shows
        // the save-for-later button chosen for phone or tablet.
        this.item = item;
        swipeState = viewState;
        isActive = true;
        ImageView inStockCheckButton = moveToSavedForLaterButton;
        if(UiUtil.isTablet(this.context))
            inStockCheckButton = saveForLaterButton;
        if (inStockCheckButton != null) {
            inStockCheckButton.setVisibility(View.VISIBLE);
        }
        // Restores visibility, translation and height that a swipe or performMoveItem may have
        // changed; this runs before product is assigned.
        updateViewState();
        this.product = product;
        // Same 99 cap as setStockStatus; for example, 250 in stock gives the controller 99.
        int availableItemCount = product.getItemAvailableCount() > 99 ? 99 : product.getItemAvailableCount();
        quantityController.setStockViewMode(availableItemCount);
        removedProductName.setText(String.format(getContext().getString(R.string.item_has_been_removed), this.item.getProductName()));
        removedProductName.setTextDirection(TEXT_DIRECTION_LTR);

        wishlistIndicator.setVisibility(View.GONE);
        sprFeedbackView.setVisibility(View.GONE);
        productQtyView.setVisibility(View.GONE);//This view should stay gone here

        productViewHolder.productName.setText(item.getProductName());
        productViewHolder.productName.setTextDirection(TEXT_DIRECTION_LTR);
        productViewHolder.productType.setText(UiUtil.capitalizeFirstLetter(item
                .getProductTypeName()));

        // Stays empty when the image list or its images are missing or empty, and is still passed
        // to the loader.
        String displayImage = "";
        if (null != item.getRetailItemImageList()) {
            if (null != item.getRetailItemImageList().getRetailItemImage()
                    && !item.getRetailItemImageList().getRetailItemImage()
                    .isEmpty()) {
                displayImage = UiUtil.getHighResolutionUrl(item.getRetailItemImageList()
                        .getRetailItemImage());

            }
        }
        ImageLoader.loadImageAsyncWithPause(productViewHolder.productIcon, displayImage);
        articleNumberView.setText(UiUtil.getFormattedArticle(item.getItemNo()));

        // An empty quantity string leaves the controller's visibility as it was, and a value below
        // 1 hides it. Example: "3" at a unit price of 12.5 shows quantity 3 and a total of 37.5.
        final String quantityString = item.getQuantity().getQuantity();
        if (!TextUtils.isEmpty(quantityString)) {
            final int quantity = (int)Float.parseFloat(quantityString);
            if (quantity >= 1) {
                final float price = quantity * item.getPrice();
                quantityController.setQuantity("" + quantity, UiUtil.getFormattedPrice(price), item);
                quantityController.setVisibility(View.VISIBLE);
            } else {
                quantityController.setVisibility(View.GONE);
            }
        }
        updateAddsOns();
        PriceViewUtil.refreshPrice(this.item, productViewHolder, context, true);
        if (dimensionsText != null) {
            String itemDimensions = KSAUtils.getItemDimensions(context, item);
            if (!TextUtils.isEmpty(itemDimensions)) {
                dimensionsText.setVisibility(View.VISIBLE);
                dimensionsText.setText(itemDimensions);
            } else {
                dimensionsText.setVisibility(View.GONE);
            }
        }
        // Every status other than NOT_STOCK counts as in stock for the international label; this
        // last call needs product, which is assigned above.
        setStockStatus(ProductService.getInstance().getStockStatus(this.item) == ProductService.STOCK_STATUS.NOT_STOCK ? false : true);
    }
    /**
     * Shows the default front view and undoes any swipe offset. Unless the height is MATCH_PARENT,
     * it resets the height to WRAP_CONTENT, which undoes the 1-pixel height and GONE state left by
     * performMoveItem.
     */
    protected void updateViewState() {
        updateState(0);
        frontView.setTranslationX(0);

        final ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp.height != ViewGroup.LayoutParams.MATCH_PARENT) {

            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(lp);
        }
        setVisibility(View.VISIBLE);
    }
}
