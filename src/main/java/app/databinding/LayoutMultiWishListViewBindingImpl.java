/*
 * Binds a bag detail, an item count and an in-bag flag to a wishlist row with a count label, two
 * texts and a product image, and forwards row clicks to a listener. Each setter stores its input,
 * sets one dirty bit and requests a rebind. executeBindings takes and clears the bits under the
 * lock and reruns only the view updates whose mask matches. The in-bag flag switches between
 * showing the count views and showing the add text. Clicks go through a ClickHandler to
 * _internalCallbackOnClick, which reads the listener and bag detail at that moment.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.BagDetail;
import app.listeners.MultiItemWishListListener;
import app.wishlist.ui.WishlistViews;

public class LayoutMultiWishListViewBindingImpl extends LayoutMultiWishListViewBinding implements ClickHandler.ClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // round_edge_lay is found by its id rather than a binding tag, and it lands in slot 5.
        sViewsWithIds.put(R.id.round_edge_lay, 5);
    }

    private final android.widget.LinearLayout wishlistContainer;

    private final android.widget.TextView ivAddText;

    private final android.widget.TextView tvCount;

    private final android.view.View.OnClickListener clickListener;

    // dirty flags of the pending bindings
    private long mDirtyFlags = -1;

    public LayoutMultiWishListViewBindingImpl(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root) {
        // Six slots: views found by tag fill slots 0 to 4, and the id-mapped layout fills slot 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private LayoutMultiWishListViewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent,
                            View root,
                            Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.ImageView) bindings[1]
        );
        this.wishlistContainer = (android.widget.LinearLayout) bindings[0];
        this.wishlistContainer.setTag(null);
        this.tvCount = (android.widget.TextView) bindings[3];
        this.tvCount.setTag(null);
        this.ivAddText = (android.widget.TextView) bindings[4];
        this.ivAddText.setTag(null);
        this.tvAdd.setTag(null);
        this.ivProductImage.setTag(null);
        setRootTag(root);
        // listeners
        clickListener = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit and is part of every mask tested in executeBindings.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Each known id goes to its setter; any other id returns false.
        if (72 == variableId) {
            setIsLoginSheetOpen((java.lang.Boolean) variable);
        } else if (71 == variableId) {
            setIsItemInBag((java.lang.Boolean) variable);
        } else if (84 == variableId) {
            setItemCount((java.lang.String) variable);
        } else if (14 == variableId) {
            setBagDetail((BagDetail) variable);
        } else if (93 == variableId) {
            setListener((MultiItemWishListListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the flag only. Unlike the other setters, it sets no dirty bit and requests no rebind,
     * and executeBindings never reads it.
     */
    public void setIsLoginSheetOpen(Boolean IsLoginSheetOpen) {
        LayoutMultiWishListViewBindingImpl.this.mIsLoginSheetOpen = IsLoginSheetOpen;
    }

    @Override
    public void setIsItemInBag(Boolean IsItemInBag) {
        LayoutMultiWishListViewBindingImpl.this.mIsItemInBag = IsItemInBag;
        synchronized (this) {
            // Bit 0x8 feeds mask 0x28, which drives the visibility of the count and add-text
            // views.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    public void setItemCount(String ItemCount) {
        LayoutMultiWishListViewBindingImpl.this.mItemCount = ItemCount;
        synchronized (this) {
            // Bit 0x4 feeds mask 0x24, which refreshes only the count text.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    public void setBagDetail(BagDetail BagDetail) {
        LayoutMultiWishListViewBindingImpl.this.mBagDetail = BagDetail;
        synchronized (this) {
            // Bit 0x2 feeds mask 0x22, which refreshes the add text and both image bindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setListener(MultiItemWishListListener Listener) {
        LayoutMultiWishListViewBindingImpl.this.mListener = Listener;
        synchronized (this) {
            // No mask tests bit 0x10; the listener is read only when the row is clicked.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and resetting the bits under the setters' lock keeps any change made during
        // binding for the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BagDetail bagDetail = mBagDetail;
        java.lang.String itemCount = mItemCount;
        java.lang.Boolean isItemInBag = mIsItemInBag;
        int countVisibility = 0;
        int addTextVisibility = 0;

        // 0x28 means in-bag changed (0x8) or full refresh (0x20). safeUnbox turns a null flag into
        // false.
        if ((dirtyFlags & 0x28L) != 0) {
            boolean itemInBag = ViewDataBinding.safeUnbox(isItemInBag);
            if ((dirtyFlags & 0x28L) != 0) {
                if (itemInBag) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            boolean notInBag = !itemInBag;
            // Example: in-bag true makes the add text VISIBLE and the count views GONE. False or
            // null makes the add text GONE and leaves the count views at the 0 default, VISIBLE.
            addTextVisibility = (itemInBag) ? View.VISIBLE : View.GONE;
            if ((dirtyFlags & 0x28L) != 0) {
                if (notInBag) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            if (!notInBag) {
                countVisibility = View.GONE;
            }
        }
        // The same listener object is reused, so it is attached only on a full refresh.
        if ((dirtyFlags & 0x20L) != 0) {
            this.wishlistContainer.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            WishlistViews.setImageCount(this.tvCount, itemCount);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.tvCount.setVisibility(countVisibility);
            this.ivAddText.setVisibility(addTextVisibility);
            this.tvAdd.setVisibility(countVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            WishlistViews.setAddToWishlistText(this.ivAddText, bagDetail);
            WishlistViews.setProductImage(this.tvAdd, bagDetail);
            WishlistViews.setProductImage(this.ivProductImage, bagDetail);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackView) {
        final MultiItemWishListListener listener = mListener;
        final BagDetail bagDetail = mBagDetail;
        final boolean isNullListener = listener != null;

        if (isNullListener) {
            // Called even when bagDetail is null; only a missing listener suppresses the call.
            listener.addMultiItemToWishList(bagDetail);
        }

    }
}
