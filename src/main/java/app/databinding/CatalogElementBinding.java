/*
 * Concrete binding that shows one CatalogElementList's name in a text view inside a linear
 * container. setModel stores the model, marks bit 0x1 dirty and requests a rebind. executeBindings
 * later copies and clears the mask under the lock. If either 0x1 or the full-rebind bit 0x2 is
 * set, it writes the model's catalog element name into the text view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selravik.base.browse.model.CatalogElementList;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CatalogElementBinding extends CatalogElementListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Null because no view is looked up by id; the two slots passed on below come from mapBindings
     * with a two-entry array.
     */
    private static final SparseIntArray sViewsWithIds = null;

    private long mDirtyFlags = -1L;


    public CatalogElementBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes,
                sViewsWithIds));
    }

    private CatalogElementBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Slot 0 is the container and slot 1 the text view; both tags are cleared once the views
        // are mapped.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0],
                (TextView) bindings[1]);
        this.listContainer.setTag(null);
        this.emptyText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 108 is accepted, the same id setModel reports through
        // notifyPropertyChanged. Any other id returns false, so the caller knows the variable was
        // not used here.
        if (108 == variableId) {
            setModel((CatalogElementList) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setModel(CatalogElementList model) {
        this.mCatalogElements = model;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        CatalogElementList modelEntityOffersText = null;
        String modelEntityOffers = null;
        CatalogElementList model = this.mCatalogElements;

        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        modelEntityOffersText = model;

        // After setModel alone the mask is 0x1, after invalidateAll it is 0x2, and either passes
        // the 0x3 test. A null model leaves the name null, so the text view shows empty text.
        if ((dirtyFlags & 0x3L) != 0) {
            if (modelEntityOffersText != null) {
                modelEntityOffers = modelEntityOffersText.getCatalogElementName();
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.emptyText, modelEntityOffers);
        }
    }
}
