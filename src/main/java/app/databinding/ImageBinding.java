/*
 * Binds an image item: a URI string is loaded into the image view through
 * ProductDetailBindingAdapterKt.setProductImage, and a click on the root calls the image click
 * listener. Setters store a variable, set a dirty bit and request a rebind. executeBindings
 * reloads the image for a new URI (bit 4) or a full rebind (bit 8), and it attaches the click
 * listener only on the full rebind. The listener is read when the click happens, so replacing it
 * needs no redraw.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.browse.filter.ImageClickListener;
import callback.ClickHandler;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;

public class ImageBinding extends ImageItemBinding implements ClickHandler.ClickCallback {

    private static final IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    private long mDirtyFlags;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener mCallback;

    public ImageBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the image handed to the base class, and slot 0 is the root kept here.
        super(bindingComponent, root, 0, (ImageView) bindings[1]);
        this.mDirtyFlags = -1;
        this.image.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        this.mCallback = new ClickHandler(this, 1);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full rebind; the first pass loads whatever URI is stored at that time,
            // null if setImageUri has not run, and attaches the click listener.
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

    public boolean setVariable(int variableId, Object variable) {
        if (64 == variableId) {
            setImageClickListener((ImageClickListener) variable);
        } else if (129 == variableId) {
            setPosition((Integer) variable);
        } else if (65 == variableId) {
            setImageUri((String) variable);
        } else {
            // Ids other than these three are reported as not belonging to this layout.
            return false;
        }
        return true;
    }

    public void setImageUri(String imageUri) {
        this.mImageUri = imageUri;
        synchronized (this) {
            // Bit 4 marks the URI, which the mask 12 (4 | 8) check in executeBindings picks up.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(65);
        super.requestRebind();
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        ImageClickListener imageClickListener = this.mImageClickListener;
        // Does nothing until a listener is set; the source id is ignored because this binding
        // registers one callback.
        if ((imageClickListener != null ? true : false)) {
            imageClickListener.onImageClick();
        }
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String imageUri = this.mImageUri;
        if ((dirtyFlags & 12) != 0) {
            // The stored URI is passed even when null.
            ProductDetailBindingAdapterKt.setProductImage(this.image, imageUri);
        }
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback);
        }
    }

    // Only stored; not used by any binding expression.
    public void setPosition(Integer position) {
        this.mPosition = position;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
        synchronized (this) {
            // Bit 1 marks the listener; executeBindings tests no mask containing it, because only
            // the click callback reads the field.
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
}
