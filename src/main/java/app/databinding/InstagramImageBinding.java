/*
 * Loads an image string into the icon view. setImage, or setVariable with id 63, stores the string
 * in mLabel, sets bit 1 and requests a rebind; executeBindings passes it to
 * UgcImageBinder.setUGCImage when a new image or a full invalidation (bit 2) is pending.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ugc.UgcImageBinder;

import com.selravik.ksa.tortalio.R;

public class InstagramImageBinding extends ImageOverlayBinding {
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // Slots 2 and 3 are located by id; slot 1, the icon, is found by its layout tag, which the
        // constructor clears.
        viewIdMap.put(R.id.iv_instagram, 2);
        viewIdMap.put(R.id.view, 3);
    }

    private long pendingFlags;
    private final ConstraintLayout rootLayout;

    public InstagramImageBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private InstagramImageBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        // No local fields: the image is a plain String, so nothing is observed and onFieldChange
        // always returns false.
        super(bindingComponent, view, 0, (ImageView) objects[1], (ImageView) objects[2], (View) objects[3]);
        pendingFlags = -1;
        icon.setTag(null);
        rootLayout = (ConstraintLayout) objects[0];
        rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlags;
        String str;
        synchronized (this) {
            // Copy and clear under the lock, so an image set during the pass schedules another
            // pass.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        str = this.mLabel;
        // Mask 3 is bit 1 or bit 2; for example, after setImage the flags are 1, and 1 & 3 = 1, so
        // the icon is loaded with the new string.
        if ((3 & dirtyFlags) != 0) {
            UgcImageBinder.setUGCImage(this.icon, str);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone also matches mask 3, so the first pass binds whatever mLabel holds at
            // that time.
            this.pendingFlags = 2;
        }
        requestRebind();
    }

    public void setImage(String image) {
        this.mLabel = image;
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object obj) {
        if (63 != variableId) {
            return false;
        }
        setImage((String) obj);
        return true;
    }
}
