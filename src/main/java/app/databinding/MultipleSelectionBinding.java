/*
 * Connects a list section layout (top bar, icon holder, add image, title and recycler view) to
 * ListSectionBinding. The static table gives those five ids slots 1 to 5, and the public
 * constructor has mapBindings fill a six-slot array. The private constructor casts each slot to
 * its widget type, hands them to the superclass and keeps slot 0 as the root. There are no
 * variables, so a rebind only clears the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;

public class MultipleSelectionBinding extends ListSectionBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 until the constructor's invalidateAll sets it to 1; non-zero means a rebind is
     * pending.
     */
    private long mDirtyFlags = -1;
    private final RelativeLayout rootLayout;

    static {
        SparseIntArray sv = new SparseIntArray();
        // Each slot number is the index the private constructor casts; for example R.id.img_add
        // goes to slot 3, which is read as an AppCompatImageView.
        sv.put(R.id.rl_top, 1);
        sv.put(R.id.rl_icon, 2);
        sv.put(R.id.img_add, 3);
        sv.put(R.id.txt_title, 4);
        sv.put(R.id.rv_multiple_selection, 5);
        sViewsWithIds = sv;
    }

    @Override
    protected boolean onFieldChange(int i, Object object, int i1) {
        return false;
    }

    @Override
    public boolean setVariable(int i, Object object) {
        return true;
    }

    public MultipleSelectionBinding(DataBindingComponent bindingComponent, View view) {
        // The array size of 6 is root slot 0 plus the five id slots.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private MultipleSelectionBinding(DataBindingComponent bindingComponent, View view, Object[] objArr) {
        // The superclass takes the views in a different order from their slots (3, 2, 1, 5, 4);
        // slots 1 and 2 are both RelativeLayout, so swapping them would bind the wrong view
        // without any cast error.
        super(bindingComponent, view, 0, (AppCompatImageView)objArr[3], (RelativeLayout)objArr[2], (RelativeLayout)objArr[1], (RecyclerView)objArr[5], (TextView)objArr[4]);
        this.rootLayout = (RelativeLayout)objArr[0];
        this.rootLayout.setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // No variables exist, so clearing the flag is the whole pass.
            this.mDirtyFlags = 0L;
        }
    }
}
