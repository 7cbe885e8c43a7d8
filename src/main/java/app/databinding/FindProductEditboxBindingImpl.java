/*
 * Binds a search bar layout of six views and sends clicks on its back icon, search container and
 * root container to a SearchViewListener. Setting the listener only marks a dirty bit. The click
 * code reads the listener when the click happens, so click handlers need attaching only once, on
 * the full rebind that invalidateAll schedules from the constructor. executeBindings takes the
 * dirty bits under a lock, and _internalCallbackOnClick maps each handler's id to a listener
 * method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import callback.ClickHandler;

import com.selravik.ksa.tortalio.R;

import app.search2.SearchViewListener;

public class FindProductEditboxBindingImpl extends SearchBarBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two views found by resource id to slots 4 and 5 of the bindings array; slots 0 to 3
     * are located by binding tag instead.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.find_product_view, 4);
        sViewsWithIds.put(R.id.close_search, 5);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    private final android.view.View.OnClickListener mCallback3;
    private final android.view.View.OnClickListener mCallback2;

    public FindProductEditboxBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Six is the size of the bindings array, slots 0 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FindProductEditboxBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (com.selravik.tortalio.view.CustomEditText) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            );
        this.backIcon.setTag(null);
        this.searchContainer.setTag(null);
        this.mboundView0 =  (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.rootContainer.setTag(null);
        setRootTag(root);
        // Each handler carries an id that _internalCallbackOnClick branches on: 1 calls
        // onBackPress, 2 calls onSearchClose and 3 calls onCameraClick. The numbers in the field
        // names do not match those ids.
        mCallback1 = new ClickHandler(this, 2);
        mCallback3 = new ClickHandler(this, 3);
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; the assignment replaces any pending bits,
                // including the all-ones starting value.
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 147 is handled. The cast throws ClassCastException if the value is not a
        // SearchViewListener, null passes through, and any other id returns false.
        if (147 == variableId) {
            setSearClickListner((SearchViewListener) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSearClickListner(@Nullable SearchViewListener SearClickListner) {
        this.mSearClickListner = SearClickListner;
        synchronized(this) {
            // Bit 0x1 marks the listener as changed, but executeBindings acts only on 0x2, so a
            // new listener takes effect at the next click without rebinding views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setter that runs
            // during binding sets bits for the next pass instead of having them lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The back icon and the search container share the handler with id 1, so both end in
            // onBackPress; the root container's handler has id 2 and ends in onSearchClose.
            this.backIcon.setOnClickListener(mCallback2);
            this.searchContainer.setOnClickListener(mCallback2);
            this.rootContainer.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        if (sourceId == 3) {
            // localize variables for thread safety
            SearchViewListener searClickListner = mSearClickListner;
            boolean searClickListnerJavaLangObjectNull = false;

            searClickListnerJavaLangObjectNull = (searClickListner) != (null);
            if (searClickListnerJavaLangObjectNull) {
                searClickListner.onCameraClick();
            }
        }
        else if (sourceId == 1) {
            // localize variables for thread safety
            SearchViewListener searClickListner = mSearClickListner;
            boolean searClickListnerJavaLangObjectNull = false;

            searClickListnerJavaLangObjectNull = (searClickListner) != (null);
            if (searClickListnerJavaLangObjectNull) {
                searClickListner.onBackPress();
            }
        }
        else if (sourceId == 2) {
            // localize variables for thread safety
            SearchViewListener searClickListner = mSearClickListner;
            boolean searClickListnerJavaLangObjectNull = false;

            searClickListnerJavaLangObjectNull = (searClickListner) != (null);
            if (searClickListnerJavaLangObjectNull) {
                searClickListner.onSearchClose();
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
