/*
 * Binds a UGC image row. A click listener, a Media item and a position come in through setVariable
 * or the setters, and each setter marks a dirty bit and requests a rebind. executeBindings passes
 * the media URL and the unboxed position to the image adapter whenever the media, the position or
 * a full invalidate is dirty. It attaches the click handler only on a full invalidate. A click
 * reaches _internalCallbackOnClick through a ClickHandler, which passes the current Media to the
 * listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.pagination.ProductActionListener;
import app.ugc.UgcImageBinder;
import com.selravik.shared.cart.model.ugc.Media;
import callback.ClickHandler;

public class ListItemUgcImageBindingImpl extends UgcImageBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds = null;

    private final ConstraintLayout mRootLayout;

    /**
     * Created once with source id 1 and set on the root. It forwards clicks to
     * _internalCallbackOnClick.
     */
    private final View.OnClickListener mClickCallback;

    /**
     * Bits: 0x1 listener, 0x2 media, 0x4 position, 0x8 full invalidate. The field holds -1 until
     * the constructor's invalidateAll sets it to 0x8.
     */
    private long mDirtyFlags = -1;

    public ListItemUgcImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root and 1 is the image view handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemUgcImageBindingImpl(DataBindingComponent bindingComponent, View root,
                             Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );
        this.mImage.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        mClickCallback = new ClickHandler(this, 1);
        invalidateAll();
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
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An id outside these three returns false and leaves the binding untouched.
        if (179 == variableId) {
            setUgcComponentImageClickListener((ProductActionListener.ImageClickListener) variable);
        } else if (101 == variableId) {
            setMedia((Media) variable);
        } else if (129 == variableId) {
            setPosition((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setUgcComponentImageClickListener(ProductActionListener.ImageClickListener UgcComponentImageClickListener) {
        this.mUgcComponentImageClickListener = UgcComponentImageClickListener;
        synchronized (this) {
            // The listener is read only when a click arrives, so bit 0x1 falls outside every mask
            // in executeBindings and changes no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(179);
        super.requestRebind();
    }

    @Override
    public void setMedia(Media Media) {
        this.mMedia = Media;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(101);
        super.requestRebind();
    }

    @Override
    public void setPosition(Integer Position) {
        this.mPosition = Position;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // schedules another pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Media media = mMedia;
        java.lang.Integer position = mPosition;

        java.lang.String mediaMediaUrl = null;
        int androidxDatabindingViewDataBindingSafeUnboxPosition = 0;
        int androidxDatabindingViewDataBindingSafeUnboxPosition2 = 0;

        // 0xE covers media, position or a full invalidate. A null media leaves the URL null, and
        // safeUnbox turns a null position into 0, so the adapter always gets an int.
        if ((dirtyFlags & 0xEL) != 0) {

            if (media != null) {
                // read media.mediaUrl
                mediaMediaUrl = media.getMediaUrl();
            }
            // read androidx.databinding.ViewDataBinding.safeUnbox(position)
            androidxDatabindingViewDataBindingSafeUnboxPosition = androidx.databinding.ViewDataBinding.safeUnbox(position);
            androidxDatabindingViewDataBindingSafeUnboxPosition2 = (androidxDatabindingViewDataBindingSafeUnboxPosition);
        }
        if ((dirtyFlags & 0xEL) != 0) {

            UgcImageBinder.setUGCImageOnComponent(this.mImage, androidxDatabindingViewDataBindingSafeUnboxPosition2, mediaMediaUrl);
        }
        // Only a full invalidate attaches the callback, because the callback object is fixed for
        // the binding's lifetime.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mRootLayout.setOnClickListener(mClickCallback);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Read at click time, so a Media set after the last bind is the one that reaches the
        // listener.
        ProductActionListener.ImageClickListener myUgcListener = this.mUgcComponentImageClickListener;
        Media myMedia = mMedia;

        // the listener is null checked before the click is forwarded
        if (myUgcListener != null) {

            myUgcListener.onImageClick(myMedia);
        }
    }

}
