/*
 * Binds a card holding a shimmer layout and declares no variables, so each binding pass only
 * clears the dirty state. The constructor maps the root into a two-slot array and passes the
 * shimmer, found by id in slot 1, to the superclass. It keeps the card from slot 0 and
 * invalidates, so hasPendingBindings reports true until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.tortalio.ksa.view.ShimmerLayout;
import com.selravik.ksa.tortalio.R;

public class ListItemProductItemLoadingBindingImpl extends ShimmerLayoutBinding {
    
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.shimmer, 1);
    }

    private final CardView mCard;
    /**
     * Starts fully set; invalidateAll then stores 1, and executeBindings resets it to 0, after
     * which hasPendingBindings returns false until the next invalidate.
     */
    private long mDirtyFlags = -1L;

    public ListItemProductItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ListItemProductItemLoadingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ShimmerLayout) bindings[1]);
        this.mCard = (CardView) bindings[0];
        this.mCard.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

}
