/*
 * Binds a title string to a recommendation section layout made up of a title TextView, an image
 * RecyclerView and a scroll bar view. It observes no fields, so only setTitle and invalidateAll
 * set dirty bits. Bit 2 marks a new title, bit 4 a full refresh, and executeBindings writes the
 * title whenever either is set.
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
import androidx.recyclerview.widget.RecyclerView;

import com.selravik.base.browse.model.CatalogElement;
import com.selravik.tortalio.ksa.view.recommendation.view.RecommendationScrollBarView;
import com.selravik.ksa.tortalio.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class RecommendationTitleBinding extends CatalogSectionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts nullBindings = null;
    /**
     * Maps the image list and scroll bar ids to slots 2 and 3. The root and title, in slots 0 and
     * 1, are found by tag instead.
     */
    private static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.rv_images, 2);
        viewIdMap.put(R.id.scrollBar, 3);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * All bits start set, so a binding is pending until the constructor's invalidateAll narrows
     * this to bit 4.
     */
    private long dirtyFlags = -1L;

    public RecommendationTitleBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots in total: 0 the root LinearLayout, 1 the title, 2 the RecyclerView and 3 the
        // scroll bar.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, nullBindings, viewIdMap));
    }

    private RecommendationTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which never handles any field.
        super(bindingComponent, root, 0, (RecyclerView)bindings[2], (RecommendationScrollBarView)bindings[3]);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 4 replaces any accumulated bits. Since 4 is part of the mask 6 in
            // executeBindings, the title is rewritten.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false so the caller knows this layout does not use them.
        if (171 == variableId) {
            this.setTitle((String)variable);
        } else if (22 == variableId) {
            this.setCatalogElement((CatalogElement)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setCatalogElement(@Nullable CatalogElement CatalogElement) {
        // Stored without a dirty bit or rebind, because executeBindings never reads the catalog
        // element.
        this.catalogElement = CatalogElement;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            // Bit 2, together with the full-refresh bit 4, forms the mask 6 checked in
            // executeBindings.
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(171);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed here, so no field change can ever require a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Taking and clearing the flags under the lock keeps a title set during this pass for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String titleString = this.title;
        // 6 is 4|2, so either a full refresh or a new title reaches setText; a null title is
        // passed through as is.
        long titleDirty = dirtyFlags & 6L;
        if (titleDirty != 0L) {
            TextViewBindingAdapter.setText(this.titleText, titleString);
        }

    }
}
