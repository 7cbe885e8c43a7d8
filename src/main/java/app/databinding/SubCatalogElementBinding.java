/*
 * Binds one sub-catalog chip: its TextView shows the element's name, and clicks on the container
 * LinearLayout report the header view, position and element to a SubCatalogElementClickListener.
 * Four setters store their values and set their own dirty bits. executeBindings only turns the
 * model and invalidate bits into view updates, while the listener, position and header view are
 * read by _internalCallbackOnClick when a click arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import catalog.callbacks.HomeScreenListener;
import com.selravik.base.browse.model.CatalogElementTree;

public class SubCatalogElementBinding extends CustomChipItemForSubCatalogBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    private final View.OnClickListener callback;
    /**
     * Bits: 1 model, 2 click listener, 4 position, 8 header view, 16 full invalidate.
     */
    private long dirtyFlags = -1;

    public SubCatalogElementBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: 0 is the container, which is also the root, and 1 is the title view; no views
        // are looked up by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private SubCatalogElementBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (LinearLayout) bindings[0]
                , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // Routes container clicks to _internalCallbackOnClick with id 1.
        this.callback = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the invalidate bit and appears in both masks executeBindings tests, so the
            // text and click listener are both set.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setClickListener(@Nullable HomeScreenListener.SubCatalogElementClickListener catalogElementListener) {
        // Bit 2 is in neither mask, so a new listener changes no view and is only read when a
        // click happens.
        this.catalogElementListener = catalogElementListener;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }
    public void setModel(@Nullable CatalogElementTree catalogElement) {
        this.catalogElement = catalogElement;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }
    public void setPos(@Nullable Integer position) {
        // Example: setPos(3) leaves bits 4; 4 & 17 and 4 & 16 are both 0, so the next pass changes
        // no view, yet the new position reaches the next click.
        this.position = position;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        notifyPropertyChanged(128);
        super.requestRebind();
    }
    public void setView(@Nullable View headerView) {
        this.headerView = headerView;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        notifyPropertyChanged(183);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (108 == variableId) {
            setModel((CatalogElementTree) variable);
        } else if (32 == variableId) {
            setClickListener((HomeScreenListener.SubCatalogElementClickListener) variable);
        } else if (128 == variableId) {
            setPos((Integer) variable);
        } else if (183 == variableId) {
            setView((View) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        CatalogElementTree catalogElement;
        String catalogElementCatalogElementName = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and reset under the lock, so a setter racing this pass marks its bit for
            // the next one.
            this.dirtyFlags = 0;
        }
        catalogElement = this.catalogElement;
        // Mask 17 is the model bit plus the invalidate bit; a null model leaves the name null,
        // which clears the text.
        if ((dirtyFlags & 17) != 0) {


                if (catalogElement != null) {
                    // read catalogElement.getCatalogElementName()
                    catalogElementCatalogElementName = catalogElement.getCatalogElementName();
                }
        }

        if ((dirtyFlags & 16) != 0) {

            // Attached once per full invalidate; the callback reads all four fields at click time.
            this.container.setOnClickListener(callback);
        }
        if ((dirtyFlags & 17) != 0) {

            TextViewBindingAdapter.setText(this.titleView, catalogElementCatalogElementName);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int id, View arg_0) {
        CatalogElementTree catalogElement = this.catalogElement;
        HomeScreenListener.SubCatalogElementClickListener catalogElementListener = this.catalogElementListener;
        Integer position = this.position;
        View headerView = this.headerView;
        boolean javaLangObjectNull;

        javaLangObjectNull = (catalogElementListener) != (null);
        // Without a listener the click is dropped; a null position, header view or element is
        // passed on as it is.
        if (javaLangObjectNull) {




            catalogElementListener.onSubCatalogElementClick(headerView, position, catalogElement);
        }
    }
}
