/*
 * Wires a wishlist toolbar's two image views to a WishlistToolbarListener through two ClickHandler
 * callbacks, ids 1 and 2. The first binding pass, triggered by the 0x2 from invalidateAll,
 * attaches callback 2 to imageView1 and callback 1 to imageView3. A tap then routes by id to
 * onAddWishlistClick or onMenuClick. The listener is read when the tap happens, so replacing it
 * needs no reattachment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;
import app.listeners.WishlistActionListener;

public class ToolbarWishlistBindingImpl extends WishlistToolbarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * R.id.iv_back maps to slot 3 and R.id.tv_title to slot 4; slots 0 to 2 (the root
     * RelativeLayout and two ImageViews) are not listed here.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.iv_back, 3);
        sViewsWithIds.put(R.id.tv_title, 4);
    }

    /**
     * Callback 2 is the add-to-wishlist action and callback 1 the menu action, as routed by the
     * switch in _internalCallbackOnClick.
     */
    private final View.OnClickListener mCallback2;

    private final View.OnClickListener mCallback1;
    private long mDirtyFlags = -1L;

    public ToolbarWishlistBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ToolbarWishlistBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2, 3 and 1 are all ImageViews, so their order in this call alone decides which
        // superclass field gets which view.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (ImageView) bindings[3],
                (ImageView) bindings[1], (RelativeLayout) bindings[0], (TextView) bindings[4]);
        this.imageView1.setTag(null);
        this.imageView3.setTag(null);
        this.textView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 2);
        mCallback1 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Each case copies the listener to a local before the null check, so a listener cleared
        // during the tap is not called through a null reference. With none set, the tap does
        // nothing.
        switch (sourceId) {
        case 2: {
            // wishlistToolbarClickListener != null
            boolean wishlistToolbarClickListenerJavaLangObjectNull = false;
            // wishlistToolbarClickListener
            WishlistActionListener.WishlistToolbarListener wishlistToolbarClickListener = mWishlistToolbarClickListener;


            wishlistToolbarClickListenerJavaLangObjectNull = (wishlistToolbarClickListener) != (null);
            if (wishlistToolbarClickListenerJavaLangObjectNull) {


                wishlistToolbarClickListener.onAddWishlistClick();
            }
            break;
        }
        case 1: {
            // wishlistToolbarClickListener != null
            boolean wishlistToolbarClickListenerJavaLangObjectNull = false;
            // wishlistToolbarClickListener
            WishlistActionListener.WishlistToolbarListener wishlistToolbarClickListener = mWishlistToolbarClickListener;


            wishlistToolbarClickListenerJavaLangObjectNull = (wishlistToolbarClickListener) != (null);
            if (wishlistToolbarClickListenerJavaLangObjectNull) {


                wishlistToolbarClickListener.onMenuClick();
            }
            break;
        }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 triggers this; the 0x1 from setWishlistToolbarClickListener does not, because
        // the callbacks look up the listener themselves. Example: after construction the flags are
        // 0x2 and both callbacks are attached; a later setter call leaves 0x1, and that pass sets
        // nothing.
        if ((dirtyFlags & 0x2L) != 0) {
            this.imageView1.setOnClickListener(mCallback2);
            this.imageView3.setOnClickListener(mCallback1);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Unknown ids return false, and a value of another type fails the cast.
        if (197 == variableId) {
            setWishlistToolbarClickListener((WishlistActionListener.WishlistToolbarListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWishlistToolbarClickListener(WishlistActionListener.WishlistToolbarListener WishlistToolbarClickListener) {
        // Marks bit 0x1 and requests a rebind; the new listener takes effect on the next tap
        // either way.
        this.mWishlistToolbarClickListener = WishlistToolbarClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(197);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
