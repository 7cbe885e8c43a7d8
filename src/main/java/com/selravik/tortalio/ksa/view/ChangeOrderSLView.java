/*
 * Shopping-list item row for a stock-check flow, built on KsaSLItemLayout.
 * updateUiInStockCheckMode binds a Product, which sets the fields the other methods read. It shows
 * the name, type, image, article number, quantity with price, and dimensions. Taps are routed
 * through onClick and reported as BusHelper CartItemEvent posts with integer codes. Moving an item
 * fades in a "moved" panel and posts a delayed runnable. performMoveItem then collapses the row's
 * height and posts the follow-up events, but only while itemMoved is still set. Quantity changes
 * set the plus button against the available stock and post an increase or decrease event.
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

import com.selravik.base.products.model.Quantity;
import com.selravik.checkout.Product;
import com.selravik.tortalio.bus.BusHelper;
import com.selravik.tortalio.ksa.utils.KSAUtils;
import com.selravik.tortalio.util.ImageLoader;
import com.selravik.tortalio.util.PriceViewUtil;
import com.selravik.tortalio.util.UiUtil;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.CheckoutCartManager;

import cartevents.CartItemEvent;

import shoppinglist.ItemStateUpdate;

public class ChangeOrderSLView extends KsaSLItemLayout {


    /**
     * Set by showMovedState and cleared by the moved-item get-it-back button. performMoveItem does
     * nothing unless it is still true, so undoing within the delay stops the collapse.
     */
    private boolean itemMoved = false;
    private ImageView savedForLaterButton;
    /**
     * Set only in updateUiInStockCheckMode. updateProductQuantity dereferences it, so that binding
     * must come first.
     */
    private Product product=null;


    public ChangeOrderSLView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initSLItem() {
        super.initSLItem();
        // This view makes the moved-item get-it-back button visible, along with the stock-check
        // buttons it wires below.
        findViewById(R.id.btn_getitback_moved_item).setVisibility(View.VISIBLE);
        savedForLaterButton = (ImageView) findViewById(R.id.btn_stock_check_moveto_savedforlater);
        removedProductName.setOnClickListener(this);
        findViewById(R.id.button_stock_check_remove).setOnClickListener(this);
        savedForLaterButton.setOnClickListener(this);
        findViewById(R.id.btn_getitback_moved_item).setOnClickListener(this);
    }


    @Override
    protected void moveItem() {
        showMovedState();
        moveItemMessage.setText(String.format(getContext().getString(R.string.message_has_been_moved_to_wihslist), item.getProductName()));
        // Marks the row transient so a list holding it keeps this view while the delayed move is
        // pending. performMoveItem clears the mark when its collapse ends.
        setViewTransientState(true);
        // Delay of 3000 ms before the parent's moveItemRunnable runs, giving the user time to tap
        // get-it-back.
        handler.postDelayed(moveItemRunnable, 3000L);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_getitback:
                // The flag is cleared before pending dismisses are cancelled, then event code 0 is
                // posted for the item.
                getItBackPending = false;
                cancelPendingDismisses();
                BusHelper.post(new CartItemEvent(item.getItemNo(), 0));
                break;
            case R.id.btn_getitback_moved_item:
                // Clearing itemMoved first means that a performMoveItem which still runs returns
                // at once.
                itemMoved = false;
                cancelPendingDismisses();
                BusHelper.post(new CartItemEvent(item.getItemNo(), 0));
                break;
            case R.id.button_stock_check_remove:
                // Both remove buttons share one path, and both move buttons share the next one.
                case R.id.button_remove_right:
                removeItem();
                break;
            case R.id.btn_stock_check_moveto_savedforlater:
            case R.id.btn_moveto_saveforlater_cart:
                moveItem();
                break;
            // Any other id, including the row's own ids, falls through to the parent's handling.
            default:
                super.onClick(v);
                break;
        }
    }

    @Override
    protected void onGetItBackAnimEnd() {
        super.onGetItBackAnimEnd();
        // The item is removed from the shared cart manager before event code 6 is posted.
        CheckoutCartManager.getInstance().removeItem(item);
        BusHelper.post(new CartItemEvent(item.getItemNo(), 6));
    }

    /**
     * Empty override. performMoveItem calls this, so the collapse itself changes nothing in the
     * cart here.
     */
    @Override
    protected void moveItemFromCart() {
        // No need to do anything
    }

    @Override
    protected void performMoveItem() {
        if (!itemMoved) {
            return;
        }
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        // Animates the layout height from the current pixel height down to 1 over 500 ms. The row
        // is hidden with GONE when the animation ends.
        ValueAnimator animation = ValueAnimator.ofInt(getHeight(), 1).setDuration(500);
        animation.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // End order: hide the row, run moveItemFromCart, post ItemStateUpdate code 0,
                // clear the transient state, then post CartItemEvent code 3.
                setVisibility(GONE);
                moveItemFromCart();
                BusHelper.post(new ItemStateUpdate(item.getItemNo(), 0));
                setViewTransientState(false);
                BusHelper.post(new CartItemEvent(item.getItemNo(), 3));
            }
        });
        animation.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // The same LayoutParams object is changed and set again on each frame so that a
                // new layout pass picks up the height.
                layoutParams.height = (Integer) valueAnimator.getAnimatedValue();
                setLayoutParams(layoutParams);
            }
        });
        animation.start();
    }

    @Override
    protected void removeItem() {
        // The event is posted before the moved panel is hidden and the parent's removal runs.
        BusHelper.post(new CartItemEvent(item.getItemNo(), 1));
        moveItemContainer.setVisibility(GONE);
        super.removeItem();
    }

    @Override
    protected void updateCartProduct() {
        // The shared cart manager is updated before the parent's update step.
        CheckoutCartManager.getInstance().updateItem(item);
        super.updateCartProduct();

    }

    @Override
    protected void updateProductQuantity(int newQuantity) {
        // With 5 in stock, a new quantity of 5 disables the plus button, and 4 enables it.
        if (newQuantity >=product.getItemAvailableCount()){
            quantityController.setPlusIconState(false);
        }else{
            quantityController.setPlusIconState(true);
        }

        // Read before the overwrite below. A decimal such as "2.0" is truncated to an integer.
        final int previousQuantity = (int) Float.parseFloat(product.getRetailCommItem().getQuantity().getQuantity());
        Quantity quantityObj = new Quantity(item.getItemUnitCode(), String.valueOf(newQuantity));
        product.getRetailCommItem().setQuantity(quantityObj);

        // item is the retail item bound in updateUiInStockCheckMode. If getRetailCommItem returns
        // that same object, this reads the quantity just written above.
        final String oldQuantity = item.getQuantity().getQuantity();
        if (!TextUtils.isEmpty(oldQuantity)) {
            // Decimal quantities are truncated: "2.7" shows as 2. The price keeps its fraction, so
            // 3 × 9.99 gives 29.97.
            final int quantityInt = (int) Float.parseFloat(oldQuantity);

            final float price = quantityInt * item.getPrice();
            quantityController.setQuantity(Integer.toString(quantityInt),
                    UiUtil.getFormattedPrice(price), item);
        }

        // Going from 3 to 2 posts code 4, and from 2 to 3 posts code 5. An equal quantity posts
        // nothing.
        if (newQuantity < previousQuantity) {
            BusHelper.post(new CartItemEvent(item.getItemNo(), 4));
        } else if (newQuantity > previousQuantity) {
            BusHelper.post(new CartItemEvent(item.getItemNo(), 5));
        }
    }


    /**
     * States 0, 1 and 2 each show exactly one of the front, get-it-back and feedback views. Any
     * other value leaves all three unchanged.
     */
    protected void updateState(int state) {
        if (state == 0) {
            frontView.setVisibility(VISIBLE);
            getItBackView.setVisibility(GONE);
            sprFeedbackView.setVisibility(GONE);
        } else if (state == 1) {
            frontView.setVisibility(GONE);
            getItBackView.setVisibility(VISIBLE);
            sprFeedbackView.setVisibility(GONE);
        } else if (state == 2) {
            frontView.setVisibility(GONE);
            getItBackView.setVisibility(GONE);
            sprFeedbackView.setVisibility(VISIBLE);
        }
    }

    @Override
    protected void onQuanityControlViewClose(boolean updateQuantity) {
        super.onQuanityControlViewClose(updateQuantity);
    }

    public void updateUiInStockCheckMode(Context context,int state,Product productObj){
        // swipeState and isActive are set before updateViewState runs.
        this.swipeState = state;
        isActive = true;
        // item is the product's retail item, so later reads through either one see the same data.
        item = productObj.getRetailCommItem();
        product = productObj;
        // Tablets hide the parent's saveForLaterButton and phones hide this class's button. A null
        // button is skipped.
        ImageView saveForLaterTab = UiUtil.isTablet(this.context) ? saveForLaterButton : savedForLaterButton;
        if(saveForLaterTab!=null) saveForLaterTab.setVisibility(View.GONE);
        updateViewState();
        quantityController.setStockViewMode(productObj.getItemAvailableCount());
        // A null product name becomes an empty string in the removed-item message.
        removedProductName.setText(String.format(getContext().getString(R.string.item_has_been_removed), (item.getProductName() == null ? "" :item.getProductName())));
        removedProductName.setTextDirection(View.TEXT_DIRECTION_LTR);
        wishlistIndicator.setVisibility(GONE);
        sprFeedbackView.setVisibility(View.GONE);
        productQtyView.setVisibility(View.GONE);
        productViewHolder.productName.setText(item.getProductName());
        productViewHolder.productName.setTextDirection(View.TEXT_DIRECTION_LTR);
        productViewHolder.productType.setText(UiUtil.capitalizeFirstLetter(item.getProductTypeName()));

        // Falls back to an empty URL when the image list is null, its inner list is null, or it is
        // empty.
        final String imageUrl = item.getRetailItemImageList() != null
                && item.getRetailItemImageList().getRetailItemImage()!=null && !item.getRetailItemImageList().getRetailItemImage().isEmpty()
                ? UiUtil.getHighResolutionUrl(item.getRetailItemImageList().getRetailItemImage())
                : "";
        ImageLoader.loadImageAsyncWithPause(productViewHolder.productIcon, imageUrl);

        articleNumberView.setText(UiUtil.getFormattedArticle(item.getItemNo()));
        String qty = productObj.getRetailCommItem().getQuantity().getQuantity();
        if (!TextUtils.isEmpty(qty)) {
            // A quantity of "2" at a price of 9.99 shows 2 and 19.98. A quantity below 1 only
            // makes the controller visible, without setting its values.
            final int quantity = (int) Float.parseFloat(qty);
            if (quantity >= 1) {
                float price = quantity * productObj.getRetailCommItem().getPrice();
                quantityController.setQuantity(Integer.toString(quantity), UiUtil.getFormattedPrice(price), productObj.getRetailCommItem());
                quantityController.setVisibility(View.VISIBLE);
            }else {
                quantityController.setVisibility(View.VISIBLE);
            }
        }
        updateAddsOns();
        PriceViewUtil.refreshPrice(item, productViewHolder, context, true);

        // dimensionsText may be absent from the layout. It is shown only when the dimensions text
        // is non-empty.
        if (dimensionsText != null) {
            final String itemDimensions = KSAUtils.getItemDimensions(context, productObj.getRetailCommItem());
            if (!TextUtils.isEmpty(itemDimensions)) {
                dimensionsText.setVisibility(View.VISIBLE);
                dimensionsText.setText(itemDimensions);
            } else {
                dimensionsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resets a reused row to state 0 and clears any swipe offset. It also restores WRAP_CONTENT
     * after a collapse, unless the height is MATCH_PARENT, and makes the row visible again.
     */
    protected void updateViewState() {
        updateState(0);

        frontView.setTranslationX(0);
        final ViewGroup.LayoutParams layoutParams = getLayoutParams();
        if (layoutParams.height != ViewGroup.LayoutParams.MATCH_PARENT) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            setLayoutParams(layoutParams);
        }
        setVisibility(VISIBLE);

    }

    /**
     * setListener(null) drops any listener left from an earlier animation on the panel's shared
     * view animator before the fade from 0 to 1 over 500 ms.
     */
    private void showMovedState() {
        itemMoved = true;
        frontView.setVisibility(GONE);
        getItBackView.setVisibility(GONE);
        moveItemContainer.setOnClickListener(this);
        moveItemContainer.setAlpha(0);
        moveItemContainer.setVisibility(VISIBLE);
        moveItemMessage.setVisibility(VISIBLE);
        moveItemContainer
                .animate()
                .alpha(1.0f)
                .setDuration(500)
                .setListener(null);
    }
}
