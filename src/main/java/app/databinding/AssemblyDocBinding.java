/*
 * Binds a layout made of two linear layouts and a text view, and routes clicks on the text view
 * and the bottom layout to an `AssemblyDocListener`. The constructor maps the three views and
 * creates two `ClickHandler` callbacks with source ids 1 and 2. It then calls `invalidateAll`, so
 * the first `executeBindings` pass attaches those callbacks. Later clicks arrive in
 * `_internalCallbackOnClick`, which reads whatever listener is stored at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.category.AssemblyDocListener;
import callback.ClickHandler;
import com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM;

public class AssemblyDocBinding extends AssemblyBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
@Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.LinearLayout layoutTop;
    @NonNull
    private final android.widget.LinearLayout layoutBottom;
    private final View.OnClickListener mCallbackFirst;
    private final View.OnClickListener mCallbackSecond;

    /**
     * Starts with every bit set so `hasPendingBindings` reports true before the first pass; bit
     * 0x1 marks a listener change and 0x4 marks a full invalidation.
     */
    private long mDirtyFlags = -1L;

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces rather than ORs the flags, leaving only 0x4, the one bit
                // `executeBindings` tests.
                mDirtyFlags = 0x4L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 32 and 12 select a setter; any other id changes nothing and returns false so the
        // caller knows the variable does not belong here.
        if (32 == variableId) {
            setClickListener((AssemblyDocListener) variable);
        }
        else if (12 == variableId) {
            setAssemblyVM((com.selravik.tortalio.ksa.view.pip.ProductDetailHomeVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable AssemblyDocListener ClickListener) {
        // The click path reads this field when a click happens, so a new listener takes effect
        // even before any rebind runs.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public void setAssemblyVM(@Nullable ProductDetailHomeVM AssemblyVM) {
        // Only stores the view model; no dirty bit is set and no rebind is requested.
        this.assemblyVM = AssemblyVM;
    }

    public AssemblyDocBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Three binding slots are mapped: 0 is the top layout, 1 the text view, 2 the bottom
        // layout; there are no included layouts or id-only views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private AssemblyDocBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local observable fields are registered, which is why `onFieldChange` always returns
        // false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            );
        // Each mapped view's binding tag is cleared once the view has been captured.
        this.assemblyText.setTag(null);
        this.layoutTop = (android.widget.LinearLayout) bindings[0];
        this.layoutTop.setTag(null);
        this.layoutBottom = (android.widget.LinearLayout) bindings[2];
        this.layoutBottom.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 tell `_internalCallbackOnClick` which view was clicked; both
        // currently lead to the same listener call.
        mCallbackFirst = new ClickHandler(this, 1);
        mCallbackSecond = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock so a setter running during the pass sets
            // fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // True after `invalidateAll` (flags 0x4); a listener change alone (0x1) does not re-attach
        // the handlers, which need not change because they read the listener field at click time.
        if ((dirtyFlags & 0x4L) != 0) {

            this.assemblyText.setOnClickListener(mCallbackFirst);
            this.layoutBottom.setOnClickListener(mCallbackSecond);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Both click sources open the assembly document.
        if (sourceId == 1 || sourceId == 2) {
            AssemblyDocListener clickListener = this.clickListener;
            if (clickListener != null) {
                // Passes the text view rather than the clicked view, so the listener gets the same
                // argument whichever source fired.
                clickListener.onAssemblyDocClickListener(assemblyText);
            }
        }
    }
}
