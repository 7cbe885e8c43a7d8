/*
 * Binds one bag entry to a row layout: the bag detail fills the remove text and product image
 * through WishlistViews, and a click on the row hands that detail to the wishlist listener. Each
 * setter stores its variable, sets a dirty bit and requests a rebind. executeBindings later takes
 * a snapshot of the bits, clears them and refreshes only the views whose bits are set. The row's
 * click listener is attached on the full rebind done at construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import callback.ClickHandler;
import app.listeners.MultiItemWishListListener;
import app.wishlist.ui.WishlistViews;
import com.selravik.ksa.tortalio.R;
import com.selravik.shared.cart.model.BagDetail;

public class BagItemBindingImpl extends BagItemBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Maps the round_edge_lay id to binding slot 3, so mapBindings finds that view although it
        // carries no binding expression; the constructor hands the slot to the base class.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.round_edge_lay, 3);
    }

    private long mDirtyFlags;
    private final LinearLayout rootLayout;
    private final TextView removeTextView;
    private final View.OnClickListener mCallback;
    private Boolean isLoginSheetOpen;

    public BagItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Four slots: 0 is the root layout, 1 the image, 2 the remove text and 3 the container
        // found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private BagItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout) bindings[3], (ImageView) bindings[1]);
        // All bits are set here, but invalidateAll below replaces them with bit 8 alone.
        this.mDirtyFlags = -1;
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.removeTextView = (TextView) bindings[2];
        this.removeTextView.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // ClickHandler sends clicks to _internalCallbackOnClick with source id 1.
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 marks a full rebind, and it is the only bit that attaches the row's click
            // listener.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    /**
     * Any id not matched here returns false, telling the caller this layout has no such variable.
     */
    public boolean setVariable(int variableId, Object variable) {
        if (72 == variableId) {
            setIsLoginSheetOpen((Boolean) variable);
        } else if (93 == variableId) {
            setListener((MultiItemWishListListener) variable);
        } else if (14 == variableId) {
            setBagDetail((BagDetail) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setListener(MultiItemWishListListener listener) {
        this.mBagItemListener = listener;
        synchronized (this) {
            // Bit 2 marks the listener; executeBindings does not test it because the click
            // callback reads mBagItemListener at click time.
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(93);
        super.requestRebind();
    }

    public void setBagDetail(BagDetail bagDetail) {
        this.mBagDetail = bagDetail;
        synchronized (this) {
            // Bit 4 marks the detail; executeBindings tests mask 12 (4 | 8), so a new detail or a
            // full rebind redraws both the text and the image.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Both fields are read when the click happens, so the latest listener and detail are used,
        // and the detail is passed on even when null.
        MultiItemWishListListener listener = this.mBagItemListener;
        BagDetail bagDetail = this.mBagDetail;
        if ((listener != null ? true : false)) {
            listener.removeMultiItemFromWishList(bagDetail);
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The snapshot and reset happen under the lock, so a setter running meanwhile sets its
            // bit afterwards and leads to another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BagDetail bagDetail = this.mBagDetail;
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
        if ((dirtyFlags & 12) != 0) {
            // bagDetail may be null here, for example before setBagDetail runs, and both adapters
            // receive it as it is.
            WishlistViews.setRemoveTextWithWishlist(this.removeTextView, bagDetail);
            WishlistViews.setProductImage(this.imageView, bagDetail);
        }
    }

    // Only stored; not used by any binding expression.
    public void setIsLoginSheetOpen(Boolean isLoginSheetOpen) {
        this.isLoginSheetOpen = isLoginSheetOpen;
    }
}
