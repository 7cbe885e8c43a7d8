/*
 * Binds a clickable summary row that shows the view model's total item count in parentheses and
 * sends clicks to the view model's product navigation. It passes the container, icon, title and
 * subtitle views to ContainerBinding and uses the container, title and mViewModel fields it
 * inherits. Dirty bit 0x1 is the view model and 0x2 a full invalidate; the title is rewritten for
 * either, the click listener only for the full invalidate. No observable fields are tracked, so
 * the text changes only when setViewModel or invalidateAll runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.base.DeliveryViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import callback.ClickHandler;

public class ProductsSummaryBinding extends ContainerBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * The subtitle and the icon have no binding tag, so they are located by id into slots 2 and 3;
     * slots 0 and 1 come from tags.
     */
    @Nullable
    private static final SparseIntArray indexMap;

    static {
        indexMap = new SparseIntArray();
        indexMap.put(R.id.subtitle_text, 2);
        indexMap.put(R.id.icon, 3);
    }
    @NonNull
    private final View.OnClickListener callback;
    /**
     * Starts with all bits set; the constructor's invalidateAll replaces this with 0x2.
     */
    private long dirtyFlags = -1L;

    public ProductsSummaryBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, indexMap));
    }

    private ProductsSummaryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields. The slot order is container 0, title 1, subtitle 2 and icon 3,
        // which differs from the order of the arguments.
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (ImageView) bindings[3], (TextView) bindings[1], (TextView) bindings[2]);
        this.container.setTag(null);
        this.titleText.setTag(null);
        this.setRootTag(root);
        // listeners
        callback = new ClickHandler(this, 1);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false because there are no observed fields to report.
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        DeliveryViewModel viewModel = this.mViewModel;
        boolean viewModelNotNull = viewModel != null;
        if (viewModelNotNull) {
            viewModel.navigateViewProducts(viewModel.setNavigationTriggerPoint());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String viewModelTotalItemsString = null;
        DeliveryViewModel viewModel = this.mViewModel;
        // Example: a total of "3" becomes "(3)". The count is read only when the view model is
        // replaced or on a full invalidate, so later changes inside the view model do not update
        // the text until one of those happens.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTotalItemsString = viewModel.getTotalItems();
            }
            viewModelTotalItemsString = String.format("(%s)", viewModelTotalItemsString);
        }

        // The listener never changes, so it is attached only on a full invalidate.
        if ((dirtyFlags & 0x2L) != 0) {
            this.container.setOnClickListener(this.callback);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelTotalItemsString);
        }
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
            // 0x2 overlaps both masks, so one pass attaches the listener and rewrites the title.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1 rewrites the title from the new view model and leaves the listener attached.
     */
    public void setViewModel(@Nullable DeliveryViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }


}
