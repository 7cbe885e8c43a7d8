/*
 * Binds a product option dialog layout that has no bindable variables. Five views found by id are
 * handed to the FragmentProductOptionBinding superclass, and the root LinearLayout is kept here.
 * Construction schedules one binding pass that only clears the dirty flag, so hasPendingBindings
 * then returns false until invalidateAll is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.ksa.tortalio.R;

public class OptionsDialogBinding extends databinding.FragmentProductOptionBinding {

    @Nullable
    private static final IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // Each id maps to its slot in the six-entry array from mapBindings; slot 0 is the root.
        viewIds.put(R.id.ivCancel, 1);
        viewIds.put(R.id.tvTitle, 2);
        viewIds.put(R.id.rvOptions, 3);
        viewIds.put(R.id.tvErrorMessage, 4);
        viewIds.put(R.id.progressBar, 5);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long dirtyFlags = -1L;

    public OptionsDialogBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));

    }

    private OptionsDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the superclass's parameter order, not numeric order; each cast must
        // match the view type held at that slot.
        super(bindingComponent, root, 0,
                (ImageView) bindings[1],
                (ProgressBar) bindings[5],
                (RecyclerView) bindings[3],
                (TextView) bindings[4],
                (TextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag the root carried from inflation before setRootTag stores this binding on
        // root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports true for any id.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The only bit this class uses; it marks the one pending pass.
            dirtyFlags = 0x1L;
        }
        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound, so the pass only resets the flag under the lock.
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

}
