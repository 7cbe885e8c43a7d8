/*
 * Binds a footer row whose ConstraintLayout root acts as a view-all button: a click on the root
 * calls the rooms catalog banner listener's onViewAllRoomsCatalogClick. The setter stores the
 * listener, and it is read only when a click arrives, through a ClickHandler that routes back to
 * _internalCallbackOnClick. executeBindings attaches that handler to the root only when the
 * full-invalidate bit 0x2 is set, which the constructor's invalidateAll ensures for the first
 * bind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;
import catalog.callbacks.HomeScreenListener;
import com.selravik.ksa.tortalio.R;

public class ListItemRoomsCatalogBannerFooterBindingImpl extends RoomsCatalogBannerBinding implements ClickHandler.ClickCallback {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The view-all TextView is found by id and stored in slot 1; the click handler sits on the
        // root, not on this text.
        sViewsWithIds.put(R.id.tv_view_all, 1);
    }

    /**
     * OnClick callback
     */
    private final View.OnClickListener mClickCallback;
    @NonNull
    private final ConstraintLayout mBoundRoot;
    /**
     * Stays -1 until the constructor's invalidateAll sets it to 2, the bit that attaches the click
     * handler.
     */
    private long mDirtyFlags = -1;

    public ListItemRoomsCatalogBannerFooterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemRoomsCatalogBannerFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.mBoundRoot = (ConstraintLayout) bindings[0];
        this.mBoundRoot.setTag(null);
        setRootTag(root);
        // Created before invalidateAll so the first executeBindings has a handler to attach; id 1
        // is the only click source.
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    /*  Used to handle click events on the binding instances. View attached to this listener
     *  is set on the click binder. */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // localize variables for thread safety
        // roomsCatalogBannerClickListener
        final HomeScreenListener.RoomsCatalogBannerListener roomsCatalogBannerClickListener = this.mRoomsCatalogBannerClickListener;
        // roomsCatalogBannerClickListener != null
        final boolean roomsCatalogBannerClickListenerJavaLangObjectNull = (roomsCatalogBannerClickListener) != (null);
        // If no listener has been set, the click does nothing.
        if ((roomsCatalogBannerClickListenerJavaLangObjectNull)) {
            roomsCatalogBannerClickListener.onViewAllRoomsCatalogClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 attaches the handler. A listener change (0x1) needs no view work because the
        // click reads the field when it happens.
        if ((dirtyFlags & 0x2L) != 0) {
            this.mBoundRoot.setOnClickListener(mClickCallback);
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
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setRoomsCatalogBannerClickListener(@Nullable HomeScreenListener.RoomsCatalogBannerListener RoomsCatalogBannerClickListener) {
        this.mRoomsCatalogBannerClickListener = RoomsCatalogBannerClickListener;
        synchronized (this) {
            // Marks bit 0x1 and notifies property 146; executeBindings does no work for this bit,
            // and the new listener is used from the next click on.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 146 is accepted; an object of another type under that id fails on the cast.
        if (146 == variableId) {
            setRoomsCatalogBannerClickListener((HomeScreenListener.RoomsCatalogBannerListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
