/*
 * Binds one wishlist row, which has a title line, a set of up to five preview images split across
 * two containers, and a menu icon. Each setter stores its value, sets a bit in mDirtyFlags,
 * notifies the change and requests a rebind. executeBindings then takes and clears those bits and
 * updates only the views whose inputs changed. The item count decides the backgrounds and which
 * image container is shown, the total count decides the title text, and the wish list supplies the
 * images. Clicks on the row and on the icon both arrive in _internalCallbackOnClick, which passes
 * the current wish list to the stored listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import callback.ClickHandler;
import app.listeners.WishlistActionListener;
import app.wishlist.ui.WishlistViews;

import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.BagDetail;
import com.selravik.shared.cart.model.ShoppingBagRef;
import com.selravik.shared.cart.model.ShoppingBagRefWishlist;
import com.selravik.shared.cart.model.ShoppingLists;

/**
 * The class implements ClickCallback so that the two ClickHandler listeners built in the
 * constructor can send both row and icon clicks into one method, where their source ids tell them
 * apart.
 */
public class ListItemWishlistBindingImpl extends ListItemWishlistBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Both listeners are created once in the constructor, with source id 1 for the row and 2 for
     * the menu icon. The listener and the list are read when the click happens, so later setter
     * calls take effect without resetting the listeners.
     */
    @Nullable
    private final android.view.View.OnClickListener wishlistItemClickHandler;
    @Nullable
    private final android.view.View.OnClickListener wishlistMenuClickHandler;
        /**
         * These views are held privately here and pulled from the bindings array by index: 0 is
         * the root, 5 to 11 are the preview images and the second container. Indices 1 to 4 go to
         * the base class as the name text, icon, count text and first container.
         */
        @Nullable
        private final ConstraintLayout rootLayout;
        @NonNull
        private final ImageView wishlistImage4;
        @NonNull
        private final ImageView wishlistImage5;
        @NonNull
        private final ImageView wishlistImage1;
        @NonNull
        private final ImageView wishlistImage2;
        @NonNull
        private final LinearLayout itemsContainer2;
        @NonNull
        private final ImageView wishlistImage2Secondary;
        @NonNull
        private final ImageView wishlistImage3;
    /**
     * Bits: 0x1 listener, 0x2 total count, 0x8 wish list, 0x10 item count, 0x20 full rebind. Bit
     * 0x4 is never set in this class. The field starts as all ones, and the constructor's
     * invalidateAll replaces that with 0x20. Every read and write of the field happens under
     * synchronized(this).
     */
    private long mDirtyFlags = -1L;
    public ListItemWishlistBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 12 is the number of bound views. mapBindings fills a 12-slot array indexed 0 to 11,
        // which the private constructor casts back to concrete view types.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ListItemWishlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base class that no observable fields are tracked, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        // The tags only marked these views so mapBindings could find them, and each is reset to
        // null once the view has been captured.
        this.icon.setTag(null);
        this.itemsContainer.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.wishlistImage4 = (android.widget.ImageView) bindings[10];
        this.wishlistImage4.setTag(null);
        this.wishlistImage5 = (android.widget.ImageView) bindings[11];
        this.wishlistImage5.setTag(null);
        this.wishlistImage1 = (android.widget.ImageView) bindings[5];
        this.wishlistImage1.setTag(null);
        this.wishlistImage2 = (android.widget.ImageView) bindings[6];
        this.wishlistImage2.setTag(null);
        this.itemsContainer2 = (android.widget.LinearLayout) bindings[7];
        this.itemsContainer2.setTag(null);
        this.wishlistImage2Secondary = (android.widget.ImageView) bindings[8];
        this.wishlistImage2Secondary.setTag(null);
        this.wishlistImage3 = (android.widget.ImageView) bindings[9];
        this.wishlistImage3.setTag(null);
        this.nameText.setTag(null);
        this.countText.setTag(null);
        // setRootTag links this binding to the root view so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // listeners
        wishlistItemClickHandler = new ClickHandler(this, 1);
        wishlistMenuClickHandler = new ClickHandler(this, 2);
        // Marking everything dirty makes the first executeBindings set the listeners, backgrounds,
        // images and text, even if no variable is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment rather than an OR. 0x20 alone is enough because every mask
                // tested in executeBindings (0x20, 0x22, 0x28, 0x30) contains it.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any setter bit or the full-rebind bit is still waiting for
            // executeBindings to clear it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the setter passes to notifyPropertyChanged. An unknown id
        // returns false, and a value of the wrong type fails the cast with ClassCastException.
        if (196 == variableId) {
            setWishlistItemClickListener((WishlistActionListener.WishlistItemListener) variable);
        }
        else if (174 == variableId) {
            setTotalNoOfItems((java.lang.Integer) variable);
        }
        else if (129 == variableId) {
            setPosition((java.lang.Integer) variable);
        }
        else if (192 == variableId) {
            setWishList((ShoppingLists) variable);
        }
        else if (114 == variableId) {
            setNoOfItems((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setWishlistItemClickListener(@Nullable WishlistActionListener.WishlistItemListener wishlistItemClickListener) {
        // This sets bit 0x1, but no mask in executeBindings tests that bit, so the rebind changes
        // no view for it. The new listener is read only when a click arrives.
        this.mWishlistItemClickListener = wishlistItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(196);
        super.requestRebind();
    }
    @Override
    public void setTotalNoOfItems(@Nullable java.lang.Integer totalNoOfItems) {
        // Bit 0x2 falls inside the 0x22 mask, so only the title text is recomputed and reapplied.
        this.mTotalNoOfItems = totalNoOfItems;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(174);
        super.requestRebind();
    }
    @Override
    public void setWishList(@Nullable ShoppingLists wishList) {
        // Bit 0x8 falls inside the 0x28 mask, so the five image slots and the count text are
        // refreshed from the new list. Clicks also read this field.
        this.mWishList = wishList;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the base constructor got 0), so nothing can mark
        // this binding dirty through a field change.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared in one locked step. A setter that runs after this point
        // sets fresh bits and schedules another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying the fields into locals once lets the whole pass work on one snapshot, even if a
        // setter replaces a field meanwhile.
        java.lang.Integer totalNoOfItems = this.mTotalNoOfItems;
        ShoppingLists wishList = this.mWishList;
        java.lang.Integer noOfItems = this.mNoOfItems;
        int safeUnboxTotalNoOfItems = 0;
        boolean totalNoOfItemsGreaterThan0 = false;
        BagDetail bagDetail = null;
        int safeUnboxNoOfItems = 0;
        boolean noOfItemsGreaterThan0 = false;
        boolean noOfItemsLessThan5 = false;
        boolean noOfItemsAtLeast5 = false;
        int wishlistImage2SecondaryBackground = 0;
        int wishlistImage2Background = 0;
        int wishlistImage5Background = 0;
        int wishlistImage1Background = 0;
        int itemsContainerBackground = 0;
        int wishlistImage3Background = 0;
        int wishlistImage4Background = 0;
        boolean totalNoOfItemsEquals1 = false;
        int wishlistImage2Visibility = 0;
        int itemsContainer2Visibility = 0;
        java.lang.String itemsText = null;
        java.lang.String nameTextText = null;

        // Mask 0x22 means the total count changed or a full rebind is due. A null total unboxes to
        // 0 and counts as empty. Bits 0x20000 (total above 0) and 0x10000 (otherwise) are local
        // markers that select later branches. They live only in this pass's copy of the flags.
        if ((dirtyFlags & 0x22L) != 0) {

                // read totalNoOfItems > 0
                safeUnboxTotalNoOfItems = ViewDataBinding.safeUnbox(totalNoOfItems);
                totalNoOfItemsGreaterThan0 = safeUnboxTotalNoOfItems > 0;
            if((dirtyFlags & 0x22L) != 0) {
                if(totalNoOfItemsGreaterThan0) {
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x10000L;
                }
            }
        }
        if ((dirtyFlags & 0x28L) != 0) {

                // read wishList.shoppingBagRefList.shoppingBagRef.bagDetail
                ShoppingBagRefWishlist shoppingBagRefList = (wishList != null) ? wishList.getmShoppingBagRefList() : null;
                ShoppingBagRef shoppingBagRef = (shoppingBagRefList != null) ? shoppingBagRefList.getShoppingBagRef() : null;
                bagDetail = (shoppingBagRef != null) ? shoppingBagRef.getBagDetail() : null;
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // A null count unboxes to 0. For example, 3 gives >0 true, <5 true, >=5 false. 0
                // gives only <5 true, and 7 gives >0 and >=5 true. The high bits set below just
                // record which branch each test took.
                safeUnboxNoOfItems = ViewDataBinding.safeUnbox(noOfItems);
                noOfItemsGreaterThan0 = safeUnboxNoOfItems > 0;
                noOfItemsLessThan5 = safeUnboxNoOfItems < 5;
                noOfItemsAtLeast5 = safeUnboxNoOfItems >= 5;
            if((dirtyFlags & 0x30L) != 0) {
                if(noOfItemsGreaterThan0) {
                        dirtyFlags |= 0x800L | 0x2000L | 0x8000L | 0x80000L | 0x800000L | 0x8000000L | 0x20000000L;
                }
                else {
                        dirtyFlags |= 0x400L | 0x1000L | 0x4000L | 0x40000L | 0x400000L | 0x4000000L | 0x10000000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(noOfItemsLessThan5) {
                        dirtyFlags |= 0x80000000L;
                }
                else {
                        dirtyFlags |= 0x40000000L;
                }
            }
            if((dirtyFlags & 0x30L) != 0) {
                if(noOfItemsAtLeast5) {
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x100000L;
                }
            }

                // image backgrounds turn white once the list has items, the container does the opposite
                wishlistImage2SecondaryBackground = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(wishlistImage2Secondary, R.color.color_ffffff) : ViewDataBinding.getColorFromResource(wishlistImage2Secondary, R.color.color_f5f5f5);
                wishlistImage2Background = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(wishlistImage2, R.color.color_ffffff) : ViewDataBinding.getColorFromResource(wishlistImage2, R.color.color_f5f5f5);
                wishlistImage5Background = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(wishlistImage5, R.color.color_ffffff) : ViewDataBinding.getColorFromResource(wishlistImage5, R.color.color_f5f5f5);
                wishlistImage1Background = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(wishlistImage1, R.color.color_ffffff) : ViewDataBinding.getColorFromResource(wishlistImage1, R.color.color_f5f5f5);
                itemsContainerBackground = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(itemsContainer, R.color.color_f5f5f5) : ViewDataBinding.getColorFromResource(itemsContainer, R.color.color_ffffff);
                wishlistImage3Background = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(wishlistImage3, R.color.color_ffffff) : ViewDataBinding.getColorFromResource(wishlistImage3, R.color.color_f5f5f5);
                wishlistImage4Background = noOfItemsGreaterThan0 ? ViewDataBinding.getColorFromResource(wishlistImage4, R.color.color_ffffff) : ViewDataBinding.getColorFromResource(wishlistImage4, R.color.color_f5f5f5);
        }
        // This block runs only when the total is above 0. Bit 0x2000000 means exactly one item and
        // 0x1000000 means more than one; the formatting step below checks the second.
        if ((dirtyFlags & 0x20000L) != 0) {

                // read totalNoOfItems == 1
                totalNoOfItemsEquals1 = safeUnboxTotalNoOfItems == 1;
            if((dirtyFlags & 0x20000L) != 0) {
                if(totalNoOfItemsEquals1) {
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x1000000L;
                }
            }
        }

        // read noOfItems == 0, only evaluated when noOfItems < 5
        boolean showItemsContainer2 = ((dirtyFlags & 0x100000L) != 0) && (safeUnboxNoOfItems == 0);
        if ((dirtyFlags & 0x30L) != 0) {

                // read noOfItems > 0 && noOfItems < 5 ? View.VISIBLE : View.GONE
                boolean showWishlistImage2 = noOfItemsLessThan5 && noOfItemsGreaterThan0;
            if((dirtyFlags & 0x30L) != 0) {
                if(showWishlistImage2) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                wishlistImage2Visibility = (showWishlistImage2) ? (android.view.View.VISIBLE) : ((int)(android.view.View.GONE));
        }
        if ((dirtyFlags & 0x30L) != 0) {

                // read noOfItems >= 5 || noOfItems == 0 ? View.VISIBLE : View.GONE
                showItemsContainer2 = noOfItemsAtLeast5 || showItemsContainer2;
            if((dirtyFlags & 0x30L) != 0) {
                if(showItemsContainer2) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                itemsContainer2Visibility = (showItemsContainer2) ? (android.view.View.VISIBLE) : ((int)(android.view.View.GONE));
        }
        if ((dirtyFlags & 0x1000000L) != 0) {

                // read String.format(nameText.getResources().getString(R.string.items), totalNoOfItems)
                itemsText = String.format(nameText.getResources().getString(R.string.items), totalNoOfItems);
        }
        if ((dirtyFlags & 0x20000L) != 0) {

                // read totalNoOfItems == 1 ? nameText.getResources().getString(R.string.item1) : items text
                if (totalNoOfItemsEquals1) {
                        itemsText = nameText.getResources().getString(R.string.item1);
                }
        }
        else {
                itemsText = null;
        }
        if ((dirtyFlags & 0x22L) != 0) {

                // read totalNoOfItems > 0 ? items text : nameText.getResources().getString(R.string.start_adding_items)
                nameTextText = (totalNoOfItemsGreaterThan0) ? (itemsText) : (nameText.getResources().getString(R.string.start_adding_items));
        }
        // batch finished
        if ((0x20L & dirtyFlags) != 0) {

            this.icon.setOnClickListener(wishlistMenuClickHandler);
            WishlistViews.setHeightToImageContainer(this.itemsContainer, true);
            this.rootLayout.setOnClickListener(wishlistItemClickHandler);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // The colors are wrapped as drawables for the backgrounds. All backgrounds and both
            // visibilities are applied together whenever the item count changes.
            ViewBindingAdapter.setBackground(this.itemsContainer, Converters.convertColorToDrawable(itemsContainerBackground));
            ViewBindingAdapter.setBackground(this.wishlistImage4, Converters.convertColorToDrawable(wishlistImage4Background));
            ViewBindingAdapter.setBackground(this.wishlistImage5, Converters.convertColorToDrawable(wishlistImage5Background));
            ViewBindingAdapter.setBackground(this.wishlistImage1, Converters.convertColorToDrawable(wishlistImage1Background));
            ViewBindingAdapter.setBackground(this.wishlistImage2, Converters.convertColorToDrawable(wishlistImage2Background));
            this.wishlistImage2.setVisibility(wishlistImage2Visibility);
            this.itemsContainer2.setVisibility(itemsContainer2Visibility);
            ViewBindingAdapter.setBackground(this.wishlistImage2Secondary, Converters.convertColorToDrawable(wishlistImage2SecondaryBackground));
            ViewBindingAdapter.setBackground(this.wishlistImage3, Converters.convertColorToDrawable(wishlistImage3Background));
        }
        if ((dirtyFlags & 0x28L) != 0) {

            // Each slot gets the list and its index from 1 to 5. Index 2 is bound twice: to
            // wishlistImage2 with true and to wishlistImage2Secondary with false.
            WishlistViews.setImageInWishlist(this.wishlistImage4, wishList, 4, false);
            WishlistViews.setImageInWishlist(this.wishlistImage5, wishList, 5, false);
            WishlistViews.setImageInWishlist(this.wishlistImage1, wishList, 1, false);
            WishlistViews.setImageInWishlist(this.wishlistImage2, wishList, 2, true);
            WishlistViews.setImageInWishlist(this.wishlistImage2Secondary, wishList, 2, false);
            WishlistViews.setImageInWishlist(this.wishlistImage3, wishList, 3, false);
            // The count text view receives the bag detail read above, which may be null.
            WishlistViews.setProductImage(this.countText, bagDetail);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameTextText);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View view) {
        // Source ids come from the ClickHandler instances built in the constructor: 1 for the row,
        // 2 for the menu icon. If no listener is set, either click is ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                ShoppingLists wishList = this.mWishList;
                WishlistActionListener.WishlistItemListener wishlistItemClickListener = this.mWishlistItemClickListener;
                // wishlistItemClickListener != null
                boolean wishlistItemClickListenerJavaLangObjectNull = (wishlistItemClickListener) != (null);
                if (wishlistItemClickListenerJavaLangObjectNull) {
                    // The current wish list is passed as is, even when it is null.
                    wishlistItemClickListener.onWishlistItemClick(wishList);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                ShoppingLists wishList = this.mWishList;
                WishlistActionListener.WishlistItemListener wishlistItemClickListener = this.mWishlistItemClickListener;
                // wishlistItemClickListener != null
                boolean wishlistItemClickListenerJavaLangObjectNull = (wishlistItemClickListener) != (null);
                if (wishlistItemClickListenerJavaLangObjectNull) {
                    wishlistItemClickListener.onWishlistMenuClick(wishList);
                }
                break;
            }
        }
    }

    @Override
    public void setPosition(@Nullable java.lang.Integer position) {
        // This only stores the value. No dirty bit, notification or rebind follows, and no binding
        // step reads the position, so changing it has no visible effect here.
        this.mPosition = position;
    }
    @Override
    public void setNoOfItems(@Nullable java.lang.Integer noOfItems) {
        this.mNoOfItems = noOfItems;
        synchronized(this) {
            // Bit 0x10 falls inside the 0x30 mask, so the backgrounds and the choice of visible
            // image container are recomputed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(114);
        super.requestRebind();
    }
}
