/*
 * Binds a header layout that embeds the common_adjust_product layout as a child binding held in
 * toolbar. Setting isServiceFeesEnabled chooses between two subtitle strings. Setting the
 * DeliveryStockViewModel forwards it to the child's setViewModel. Bits 0x2 (enabled flag), 0x4
 * (view model) and 0x8 (full invalidation) decide which of these steps a pass reruns, and every
 * pass ends by running the child's pending bindings. Invalidation, pending-binding checks and the
 * lifecycle owner are all passed on to the child so the two stay in step.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;
import app.checkout.stock.DeliveryStockViewModel;

public class ServiceFeesBinding extends HeaderBaseBinding {

    /**
     * Five slots: the include of common_adjust_product sits inside root index 0, and its binding
     * is stored at index 2.
     */
    @Nullable
    private static final IncludedLayouts sIncludes = new IncludedLayouts(5);
    static {
        sIncludes.setIncludes(0,
                new String[] {"common_adjust_product"},
                new int[] {2},
                new int[] {R.layout.common_adjust_product});
    }
    /**
     * Views located by id rather than by tag go to indices 3 and 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.header_image, 3);
        sViewsWithIds.put(R.id.header_text, 4);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout rootLayout;

    public ServiceFeesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ServiceFeesBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The one observed slot is routed by onFieldChange to onAdjustChanged, which sets 0x1.
        super(bindingComponent, root, 1
            , (ImageView) bindings[3]
            , (AdjustProductBindingBase) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[1]
        );
        // Marks the child as contained in this binding, so a rebind the child requests goes
        // through this parent.
        setContainedBinding(this.toolbar);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is in both masks that executeBindings tests (0xA and 0xC), so a full pass sets
            // the subtitle and the child's view model. The child is invalidated as well, so it
            // rebinds its own views.
            mDirtyFlags = 0x8L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work in either this binding or the child counts.
            if (mDirtyFlags != 0)
                return true;
        }
        if (this.toolbar.hasPendingBindings())
            return true;
        return false;
    }

    private boolean onAdjustChanged(AdjustProductBindingBase adjustProductBindingBase, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.isServiceFeesEnabled == variableId) {
            setIsServiceFeesEnabled((Boolean) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((DeliveryStockViewModel) variable);
        } else {
            return false;
        }
        return variableSet;
    }

    public void setIsServiceFeesEnabled(@Nullable Boolean isServiceFeesEnabled) {
        // Stored in the inherited enabled field; 0x2 makes the next pass recompute only the
        // subtitle.
        this.enabled = isServiceFeesEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.isServiceFeesEnabled);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DeliveryStockViewModel viewModel) {
        // Stored in the inherited toolbarState field and handed to the child on the next pass
        // through bit 0x4.
        this.toolbarState = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same owner, so both bindings observe under one lifecycle.
        this.toolbar.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onAdjustChanged((AdjustProductBindingBase) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean isServiceFeesEnabled = this.enabled;
        DeliveryStockViewModel viewModel = this.toolbarState;
        String boolAndroid2RStringE0Android2RStringQ = null;
        // 0xA is 0x2 | 0x8. safeUnbox turns a null Boolean into false, so an unset flag shows the
        // disabled subtitle. For example, setIsServiceFeesEnabled(true) sets 0x2, and this pass
        // picks subtitle_service_fees_enabled.
        if ((dirtyFlags & 0xAL) != 0) {
            boolean isServiceFeesEnabledUnboxed = ViewDataBinding.safeUnbox(isServiceFeesEnabled);
            if ((dirtyFlags & 0xAL) != 0) {
                dirtyFlags |= isServiceFeesEnabledUnboxed ? 0x20L : 0x10L;
            }
            // isServiceFeesEnabled picks the subtitle text
            boolAndroid2RStringE0Android2RStringQ = isServiceFeesEnabledUnboxed ? this.subtitle.getResources().getString(R.string.subtitle_service_fees_enabled) : this.subtitle.getResources().getString(R.string.subtitle_service_fees_disabled);
        }
        // 0xC is 0x4 | 0x8, so the child receives the model only after a new model or a full
        // invalidation.
        if ((dirtyFlags & 0xCL) != 0) {

            this.toolbar.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xAL) != 0) {

            TextViewBindingAdapter.setText(this.subtitle, boolAndroid2RStringE0Android2RStringQ);
        }

        // Runs on every pass, so the child's own pending changes, including the model just handed
        // to it, are applied in the same pass.
        executeBindingsOn(this.toolbar);
    }

}
