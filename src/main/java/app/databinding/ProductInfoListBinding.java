/*
 * Binds a TechnicalInfoVM to a layout with a primary container, a secondary container and a
 * divider. The view model supplies two observed sources: a retail item communication object (local
 * field 0) and a LiveData list of technical information (local field 1). Setters and change
 * callbacks OR bits into dirtyFlags. executeBindings then takes and clears those bits and updates
 * only what changed: the list drives the primary container and divider, and the communication
 * drives the secondary container. Bit 16 marks a full refresh, and every mask used in
 * executeBindings includes it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.category.ProductDetailListener;

import com.selravik.base.products.model.RetailItemCommunication;
import com.selravik.base.products.model.RetailItemTechnicalInformation;
import com.selravik.tortalio.ksa.view.pip.TechnicalInfoVM;
import com.selravik.tortalio.ksa.view.pip.binding.ProductDetailBindingAdapterKt;

import java.util.ArrayList;

public class ProductInfoListBinding extends TransitionContainerBinding {
    /**
     * There are no included layouts and no id-based view lookups, so mapBindings finds every view
     * by its tag.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts nullBindings = null;
    @Nullable
    private static final SparseIntArray nullViewIdMap = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with all bits set, so a binding is already pending until the constructor's
     * invalidateAll narrows it to the full-refresh bit.
     */
    private long dirtyFlags = -1L;

    public ProductInfoListBinding(DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves four binding slots. From the casts below, slot 0 is the root ConstraintLayout,
        // 1 the secondary container, 2 the divider and 3 the primary container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, nullBindings, nullViewIdMap));
    }

    private ProductInfoListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 2 matches the two observed sources used in onFieldChange,
        // updateRegistration(0, ...) and updateLiveDataRegistration(1, ...).
        super(bindingComponent, root, 2, (LinearLayout) bindings[3], (LinearLayout) bindings[1], (View) bindings[2]);
        // The tags used to locate these views are cleared once the views have been mapped into
        // fields.
        this.primaryContainer.setTag((Object) null);
        this.secondaryContainer.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.divider.setTag((Object) null);
        // Associates this binding with the root view so it can be retrieved from that view later.
        this.setRootTag(root);
        // Sets the full-refresh bit so the first pass binds both the list and the communication.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 replaces any accumulated bits rather than adding to them. It is enough on its own
            // because each mask in executeBindings (27, 26, 25) contains 16.
            this.dirtyFlags = 16L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true until executeBindings clears the flags, including while only the
            // full-refresh bit is set.
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids return false rather than throwing, which lets the caller see that this
        // layout does not use that variable.
        if (184 == variableId) {
            this.setViewModel((com.selravik.tortalio.ksa.view.pip.TechnicalInfoVM) variable);
        } else if (58 == variableId) {
            this.setFragmentTransitionListener((ProductDetailListener.ProductInfoListener) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setFragmentTransitionListener(@Nullable ProductDetailListener.ProductInfoListener FragmentTransitionListener) {
        // The listener is only stored, with no dirty bit and no rebind request, because
        // executeBindings never reads it.
        this.mFragmentTransitionListener = FragmentTransitionListener;
    }

    /**
     * Assigns mPipViewModel, declared in the superclass, then marks bit 8 and notifies observers
     * of property 184.
     */
    public void setViewModel(@Nullable TechnicalInfoVM ViewModel) {
        this.mPipViewModel = ViewModel;
        synchronized (this) {
            // Bit 8 is part of both the 25 and 26 masks, so a new view model rebinds the list and
            // the communication together.
            this.dirtyFlags |= 8L;
        }
        this.notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field ids correspond to the registration slots used in executeBindings; any
        // other id is reported as not handled.
        switch (localFieldId) {
            case 0:
                return this.onCommunicationChanged((RetailItemCommunication) object, fieldId);
            case 1:
                return this.onTechnicalInfoChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onCommunicationChanged(RetailItemCommunication Communication, int fieldId) {
        // Only a change reported with field id 0 marks this source dirty. Any other property id
        // returns false, so ViewDataBinding schedules no rebind for it.
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 1 is shared with the 25 mask, so only the secondary container is refreshed.
                this.dirtyFlags |= 1L;
            }

            return true;
        }
    }

    private boolean onTechnicalInfoChanged(LiveData<ArrayList<RetailItemTechnicalInformation>> TechnicalInfo, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized (this) {
                // Bit 2 is shared with the 26 mask, so only the primary container and divider are
                // refreshed.
                this.dirtyFlags |= 2L;
            }

            return true;
        }
    }

    @Override
    protected void executeBindings() {
        ArrayList technicalInfoPipViewModelProductInfoListGetValue = null;
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means any change that arrives during
            // this pass sets new bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TechnicalInfoVM pipViewModel = this.mPipViewModel;
        int technicalInfoPipViewModelProductInfoListGetValueSizeInt0ViewInt0VISIBLEViewInt0GONE = 0;
        RetailItemCommunication technicalInfoPipViewModelMRetailItemCommunication = null;
        int technicalInfoPipViewModelProductInfoListGetValueSize = 0;
        LiveData technicalInfoPipViewModelProductInfoList = null;
        // 27 is 16|8|2|1, so this block runs on a full refresh, a new view model, or a change in
        // either observed source.
        long viewModelFieldsDirty = dirtyFlags & 27L;
        if (viewModelFieldsDirty != 0L) {
            // 25 is 16|8|1: a full refresh, a new view model or a communication change.
            long communicationDirty = dirtyFlags & 25L;
            if (communicationDirty != 0L) {
                if (pipViewModel != null) {
                    technicalInfoPipViewModelMRetailItemCommunication = pipViewModel.getMRetailItemCommunication();
                }

                // Re-points observation slot 0 at the current communication object. When the view
                // model is null this passes null and stops observing the old object.
                this.updateRegistration(0, technicalInfoPipViewModelMRetailItemCommunication);
            }

            // 26 is 16|8|2: a full refresh, a new view model or a list change.
            if ((dirtyFlags & 26L) != 0L) {
                if (pipViewModel != null) {
                    technicalInfoPipViewModelProductInfoList = pipViewModel.getProductInfoList();
                }

                // Registers the LiveData as slot 1 so later value changes reach
                // onTechnicalInfoChanged; a null LiveData clears the registration.
                this.updateLiveDataRegistration(1, technicalInfoPipViewModelProductInfoList);
                if (technicalInfoPipViewModelProductInfoList != null) {
                    technicalInfoPipViewModelProductInfoListGetValue = (ArrayList) technicalInfoPipViewModelProductInfoList.getValue();
                }

                // A null LiveData or a null value leaves the size at 0, which is then treated the
                // same as an empty list.
                if (technicalInfoPipViewModelProductInfoListGetValue != null) {
                    technicalInfoPipViewModelProductInfoListGetValueSize = technicalInfoPipViewModelProductInfoListGetValue.size();
                }

                // For example, 3 items give true and a visibility of 0 (View.VISIBLE), while an
                // empty or missing list gives 8 (View.GONE).
                boolean technicalInfoPipViewModelProductInfoListGetValueSizeInt0 = technicalInfoPipViewModelProductInfoListGetValueSize > 0;
                if (viewModelFieldsDirty != 0L) {
                    if (technicalInfoPipViewModelProductInfoListGetValueSizeInt0) {
                        dirtyFlags |= 64L;
                    } else {
                        dirtyFlags |= 32L;
                    }
                }

                technicalInfoPipViewModelProductInfoListGetValueSizeInt0ViewInt0VISIBLEViewInt0GONE = technicalInfoPipViewModelProductInfoListGetValueSizeInt0 ? 0 : 8;
            }
        }

        // The container and divider always share one visibility. The list is still handed to the
        // adapter when it is null or empty.
        if ((dirtyFlags & 26L) != 0L) {
            this.primaryContainer.setVisibility(technicalInfoPipViewModelProductInfoListGetValueSizeInt0ViewInt0VISIBLEViewInt0GONE);
            ProductDetailBindingAdapterKt.setProductInfoList(this.primaryContainer, technicalInfoPipViewModelProductInfoListGetValue);
            this.divider.setVisibility(technicalInfoPipViewModelProductInfoListGetValueSizeInt0ViewInt0VISIBLEViewInt0GONE);
        }

        // The communication object is passed through even when it is null, for example when no
        // view model is set.
        if ((dirtyFlags & 25L) != 0L) {
            ProductDetailBindingAdapterKt.setBenifitListTitleDesp(this.secondaryContainer, technicalInfoPipViewModelMRetailItemCommunication);
        }

    }
}
