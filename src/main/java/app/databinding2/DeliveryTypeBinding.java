/*
 * Shows a delivery-type label for a DeliveryViewModel. setViewModel marks bit 0x1 and requests a
 * rebind, and executeBindings turns the model's delivery type into one of two string resources for
 * deliveryText. Bit 0x2 is the full-invalidate bit, so mask 0x3 covers both triggers. No
 * observable fields are registered, so the label changes only when a model is set or the binding
 * is invalidated.
 */
package app.databinding2;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garvatro.ui.base.DeliveryViewModel;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class DeliveryTypeBinding extends BaseDeliveryBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // deliveryTypeIcon takes slot 2 of the three-slot array; slots 0 and 1 hold the root
        // layout and the label.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.deliveryTypeIcon, 2);
    }

    @NonNull
    private final TextView deliveryText;
    private long mDirtyFlags;

    @Override
    public boolean setVariable(final int viewModelIndex, @Nullable final Object variable) {
        // Only BR.viewModel is handled; other ids return false.
        if (BR.viewModel == viewModelIndex) {
            setViewModel((DeliveryViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final DeliveryViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Flags are taken and cleared under the lock so a model set during binding triggers
        // another pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long flags = dirtyFlags;
        DeliveryViewModel pViewModel = viewModel;

        String pViewModelDeliveryType = null;

        if ((flags & 0x3L) != 0) {
            if (pViewModel != null) {
                pViewModelDeliveryType = pViewModel.getDeliveryType();
            }
            // Compared with equals(), not by reference
            boolean pViewModelDeliveryTypeCollectionPoint = "COLLECTION POINT".equals(pViewModelDeliveryType);

            //flag for toggling between Collection Point and other delivery types
            if((flags & 0x3L) != 0){
                if(pViewModelDeliveryTypeCollectionPoint){
                    flags |=0x8L;
                }else{
                    flags |=0x4L;
                }
            }
            Resources resources;
            int deliveryTextId;
            // Example: a null model or any type other than "COLLECTION POINT" makes equals false
            // and picks deliveryTypeOther; exactly "COLLECTION POINT" picks
            // deliveryTypeCollectionPoint.
            if(pViewModelDeliveryTypeCollectionPoint){
                resources = deliveryText.getResources();
                deliveryTextId = R.string.deliveryTypeCollectionPoint;
            }else{
                resources = deliveryText.getResources();
                deliveryTextId = R.string.deliveryTypeOther;
            }
            // The raw type string is replaced by the resource text, so the model's own value never
            // reaches the view.
            pViewModelDeliveryType = resources.getString(deliveryTextId);
        }

        if ((flags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.deliveryText, pViewModelDeliveryType);
        }
    }

    public DeliveryTypeBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        this(bindingComponent, root, (ViewDataBinding.mapBindings(bindingComponent, root, 3,
                sIncludes, sViewsWithIds)));
    }

    private DeliveryTypeBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root, final Object[] objectArraysOfBinding) {
        // No local fields (0) are observed; the root layout and icon go to BaseDeliveryBinding,
        // while deliveryText is kept privately here.
        super(bindingComponent, root, 0, (ConstraintLayout) objectArraysOfBinding[0],
                (ImageView) objectArraysOfBinding[2]);
        mDirtyFlags = -1;
        rootLayout.setTag(null);
        deliveryText = (TextView) objectArraysOfBinding[1];
        deliveryText.setTag(null);
        setRootTag(root);
        // Replaces the -1 with 0x2 and schedules the first bind.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 matches the 0x3 mask, so a full invalidate redoes the label.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // With no observed fields there are no slots to dispatch, so every change callback is
        // ignored.
        return false;
    }


}
