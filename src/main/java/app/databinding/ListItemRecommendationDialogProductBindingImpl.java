/*
 * Binds one recommendation card made of a product image, several text views, a layout that can be
 * hidden, and an add-to-bag button. Setters for the item, position, outgoing-animation flag, click
 * listener and show-only-image flag set dirty bits and request a rebind, while the view type and
 * add-to-bag callback are only stored. The item is registered under local field 0, so a change it
 * reports marks the item bit dirty again. executeBindings then pushes item text and images, the
 * add-to-bag button setup and the layout visibility. Taps on the layout reach
 * _internalCallbackOnClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.click.WishlistDialogListener;
import callback.ClickHandler;
import app.search.ui.SearchItemBinder;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;
import com.selravik.tortalio.ksa.view.pip.view.AnimatedRoundedButtonView;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationComponentView;

public class ListItemRecommendationDialogProductBindingImpl extends ListItemRecommendationDialogProductBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    // views
    @NonNull
    private final CardView mboundView0;
    @NonNull
    private final View.OnClickListener mCallback2;
    private long mDirtyFlags = -1L;

    public ListItemRecommendationDialogProductBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine view slots: the card root at 0, and the button, layout, image and five text views
        // at 1 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includes,
                viewsWithIds));
    }
    private ListItemRecommendationDialogProductBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 here is the count of observed local fields, the slot used by updateRegistration(0,
        // ...) for the retail item.
        super(bindingComponent, root, 1
                , (AnimatedRoundedButtonView) bindings[8]
                , (ConstraintLayout) bindings[1]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[5]
                , (TextView) bindings[4]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
        );
        this.addToBagButton.setTag(null);
        this.bindingLayout.setTag(null);
        this.bindingRecommendationImage.setTag(null);
        this.mboundView0 = (CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.bindingRecommendationName.setTag(null);
        this.bindingRecommendationPrice.setTag(null);
        this.bindingRecommendationStock.setTag(null);
        this.bindingRecommendationVariant.setTag(null);
        this.bindingRecommendationVariantCount.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (186 == variableId) {
                setViewType((RecommendationComponentView.ViewType) variable);
            }
            else if (129 == variableId) {
                setPosition((java.lang.Integer) variable);
            }
            else if (162 == variableId) {
                setShowOutgoingAnimation((java.lang.Boolean) variable);
            }
            else if (10 == variableId) {
                setAddToBagCallback((WishlistDialogListener.Marker) variable);
            }
            else if (144 == variableId) {
                setRetailItemCommunication((RetailItemCommunication) variable);
            }
            else if (32 == variableId) {
                setClickListener((WishlistDialogListener) variable);
            }
            else if (161 == variableId) {
                setShowOnlyImage((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Stored only: no dirty bit is set, no rebind is requested, and the binding pass never reads
     * mViewType.
     */
    public void setViewType(@Nullable RecommendationComponentView.ViewType ViewType) {
        this.mViewType = ViewType;
    }
    @Override
    public void setPosition(@Nullable java.lang.Integer Position) {
        this.mItemPosition = Position;
        synchronized(this) {
            // Bit 0x4 marks the position; it feeds only the add-to-cart button adapter.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
    @Override
    public void setShowOutgoingAnimation(@Nullable java.lang.Boolean ShowOutgoingAnimation) {
        this.mShowOutgoingAnimation = ShowOutgoingAnimation;
        synchronized(this) {
            // Bit 0x8 marks the animation flag, which is also used only by the add-to-cart
            // adapter.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Override
    public void setAddToBagCallback(@Nullable WishlistDialogListener.Marker AddToBagCallback) {
        // Stored without a dirty bit or a rebind; no binding step reads mAddToBagCallback.
        this.mAddToBagCallback = AddToBagCallback;
    }
    @Override
    public void setRetailItemCommunication(@Nullable RetailItemCommunication RetailItemCommunication) {
        // Registering under local field 0 before storing means later change notices from this item
        // arrive at onFieldChange case 0.
        updateRegistration(0, RetailItemCommunication);
        this.mRetailItemCommunication = RetailItemCommunication;
        synchronized(this) {
            // Bit 0x1 drives every item-derived view and the add-to-cart adapter.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable WishlistDialogListener ClickListener) {
        this.mClickHandler = ClickListener;
        synchronized(this) {
            // Bit 0x20 appears only in the 0xad mask, so a new listener re-runs the add-to-cart
            // adapter; the layout click reads mClickHandler at tap time.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setShowOnlyImage(@Nullable java.lang.Boolean ShowOnlyImage) {
        // The value is kept in mInCart and marks bit 0x40, which controls bindingLayout
        // visibility.
        this.mInCart = ShowOnlyImage;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(161);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the retail item, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onRetailItemChanged((RetailItemCommunication) object, fieldId);
        }
        return false;
    }
    private boolean onRetailItemChanged(RetailItemCommunication retailItem, int fieldId) {
        switch (fieldId) {
            // Only fieldId 0 marks the item bit 0x1 and returns true; any other field id returns
            // false and triggers nothing.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x80 is in every mask of executeBindings, so the next pass rebinds all views
                // and attaches the click listener.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // retailItemCommunication
        RetailItemCommunication retailItemCommunication1 = this.mRetailItemCommunication;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        WishlistDialogListener clickHandler = this.mClickHandler;
        // position
        Integer position = this.mItemPosition;

        // A null handler makes the tap do nothing; the position is passed still boxed and may be
        // null, as may the item.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
                clickHandler.onItemClick(position, retailItemCommunication1);
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so setters arriving mid-pass mark work for
            // another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer currentPosition = mItemPosition;
        java.lang.Boolean currentShowOutgoingAnimation = mShowOutgoingAnimation;
        // currentPosition unboxed, 0 when null
        int currentPositionJavaLangObjectNullViewDataBindingSafeUnboxCurrentPosition = 0;
        // currentShowOutgoingAnimation unboxed, false when null
        boolean currentShowOutgoingAnimationJavaLangObjectNullViewDataBindingSafeUnboxCurrentShowOutgoingAnimation = false;
        RetailItemCommunication currentRetailItem = mRetailItemCommunication;
        WishlistDialogListener currentClickListener = mClickHandler;
        java.lang.Boolean currentShowOnlyImage = mInCart;
        boolean currentRetailItemBuyable = false;
        java.lang.String currentRetailItemName = null;
        boolean currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImage = false;
        // currentRetailItemBuyable ? View.VISIBLE : View.GONE
        int currentRetailItemBuyableViewVisibleViewGone = 0;
        // currentShowOnlyImage ? View.GONE : View.VISIBLE
        int currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImageViewGoneViewVisible = 0;

        // 0xad covers item, position, animation flag, listener or full refresh, which are the
        // inputs of the add-to-cart adapter; a null position unboxes to 0 and a null animation
        // flag to false.
        if ((dirtyFlags & 0xadL) != 0) {

                currentPositionJavaLangObjectNullViewDataBindingSafeUnboxCurrentPosition = ViewDataBinding.safeUnbox(currentPosition);
                currentShowOutgoingAnimationJavaLangObjectNullViewDataBindingSafeUnboxCurrentShowOutgoingAnimation = ViewDataBinding.safeUnbox(currentShowOutgoingAnimation);
            if ((dirtyFlags & 0x81L) != 0) {

                // A null item leaves the name null and buyable false, so the add-to-bag button
                // ends up GONE and the text view gets null.
                if (currentRetailItem != null) {
                    // read currentRetailItem.productName
                    currentRetailItemName = currentRetailItem.getProductName();
                    // read currentRetailItem.onlineSellable
                    currentRetailItemBuyable = currentRetailItem.isOnlineSellable();
                }
                if ((dirtyFlags & 0x81L) != 0) {
                    if (currentRetailItemBuyable) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // read currentRetailItemBuyable ? View.VISIBLE : View.GONE
                currentRetailItemBuyableViewVisibleViewGone = currentRetailItemBuyable ? View.VISIBLE : View.GONE;
            }
        }
        // Bits 0x40 or 0x80: for example, showOnlyImage true hides bindingLayout with GONE, while
        // false or null leaves it VISIBLE.
        if ((dirtyFlags & 0xc0L) != 0) {

                currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImage = ViewDataBinding.safeUnbox(currentShowOnlyImage);
            if ((dirtyFlags & 0xc0L) != 0) {
                if (currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImage) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // read currentShowOnlyImage ? View.GONE : View.VISIBLE
                currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImageViewGoneViewVisible = currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImage ? View.GONE : View.VISIBLE;
        }
        // Item or full refresh: each item adapter gets the item itself, even when it is null, and
        // the product name goes to bindingRecommendationStock.
        if ((dirtyFlags & 0x81L) != 0) {

            this.addToBagButton.setVisibility(currentRetailItemBuyableViewVisibleViewGone);
            SearchItemBinder.setItemImage(this.bindingRecommendationImage, currentRetailItem);
            SearchItemBinder.isItemNewOrNLP(this.bindingRecommendationName, currentRetailItem);
            SearchItemBinder.setItemDescription(this.bindingRecommendationPrice, currentRetailItem);
            TextViewBindingAdapter.setText(this.bindingRecommendationStock, currentRetailItemName);
            SearchItemBinder.setItemPreviousPrice(this.bindingRecommendationVariant, currentRetailItem);
            ProductDetailBindingAdapterKt.setItemRegularPriceWithLineSeparator(this.bindingRecommendationVariantCount, currentRetailItem);
        }
        // The add-to-cart adapter gets the listener, unboxed position, item and animation flag, so
        // a change in any of them re-runs it.
        if ((dirtyFlags & 0xadL) != 0) {

            ProductDetailBindingAdapterKt.setAddToCartInRecommendationButtonClick(this.addToBagButton, currentClickListener, currentPositionJavaLangObjectNullViewDataBindingSafeUnboxCurrentPosition, currentRetailItem, currentShowOutgoingAnimationJavaLangObjectNullViewDataBindingSafeUnboxCurrentShowOutgoingAnimation);
        }
        // Attached once per full refresh; the handler reads the current fields on each tap.
        if ((dirtyFlags & 0x80L) != 0) {

            this.bindingLayout.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0xc0L) != 0) {

            // Runs alongside the 0xc0 computation above and applies its visibility value.
            this.bindingLayout.setVisibility(currentShowOnlyImageViewDataBindingSafeUnboxCurrentShowOnlyImageViewGoneViewVisible);
        }
    }
}
