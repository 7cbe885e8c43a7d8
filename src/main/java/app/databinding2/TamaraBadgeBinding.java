/*
 * Binds a small header layout that has no variables and observes nothing; its only work is to set
 * the logo icon once, passing the current right-to-left language setting. The constructor
 * invalidates, which sets the single "all" bit, and the next executeBindings applies the icon and
 * clears the bit. The icon is re-applied only when invalidateAll is called again, not when the
 * language setting later changes.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.binding.errors.CheckoutViewBindings;
import app.binding.errors.MiscUtils;

public class TamaraBadgeBinding extends HeaderBinding {

    @Nullable
    private static final IncludedLayouts INCLUDES;
    private static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = null;
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.logoImage, 2);
        VIEWS_WITH_IDS.put(com.selravik.ksa.tortalio.R.id.arrowImage, 3);
    }

    public TamaraBadgeBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and one other view are found by tag, and the two id-only views take
        // slots 2 and 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, VIEWS_WITH_IDS));
    }
    private TamaraBadgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which is why onFieldChange has nothing to map and always
        // returns false.
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.logoImage.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The only flag bit, so any invalidation leads to exactly one icon update on the
                // next pass.
                mDirtyFlags = 0x1L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
                // Reads the right-to-left setting at bind time and passes it to the icon helper
                // along with logoImage.
                CheckoutViewBindings.setTamaraIcon(this.logoImage, MiscUtils.isLanguageRTLSupported());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): all (invalidateAll)
    flag mapping end*/
}
