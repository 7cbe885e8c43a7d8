/*
 * Maps a layout of a `LinearLayout` root and one text view found by the resource id `title_grey`.
 * It has no variables or observables. `setVariable` accepts any id without storing it, and
 * `executeBindings` only clears the dirty flag set during construction.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.R;

public class TitleGreyBinding extends TextLabelBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The text view is found by id and placed in slot 1; slot 0 is the root linear layout.
        sViewsWithIds.put(R.id.title_grey, 1);
    }
    @NonNull
    private final android.widget.LinearLayout linearLayout0;

    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit marks the one pending pass, which does nothing but reset the flags.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Reports success for any id, although nothing is stored.
        return variableSet;
    }

    public TitleGreyBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots are mapped: 0 the root linear layout, 1 the text view passed to the base
        // class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private TitleGreyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        this.linearLayout0 = (android.widget.LinearLayout) bindings[0];
        // The root's binding tag is cleared after capture; the text view was located by id
        // instead.
        this.linearLayout0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout; only the dirty state is cleared.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
