/*
 * Binds a RelativeLayout holding a title TextView, with no variables and no observed fields. The
 * title is found by its resource id rather than by a binding tag. A binding pass only clears the
 * dirty flags that invalidateAll sets.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.R;

public class TitleBinding2 extends RelativeLayoutBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 1 of the bindings array is filled by looking up R.id.tv_title.
        sViewsWithIds.put(R.id.tv_title, 1);
    }
    public TitleBinding2(DataBindingComponent bindingComponent, @NonNull View root) {
        // 2 views: the root container at index 0 and the title at index 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Every id is accepted and nothing is stored.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    private TitleBinding2(DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Only the container's tag is cleared, because the title was found by id rather than by
        // tag.
        this.container.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x1 and requests the first pass.
        invalidateAll();
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
