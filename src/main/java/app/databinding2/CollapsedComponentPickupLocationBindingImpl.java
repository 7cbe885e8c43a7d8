/*
 * Shows a collection point's display name and address details and a changeButton, all driven by a
 * DeliveryViewModel. executeBindings reads the model's isChangeIconVisible ObservableBoolean and
 * its getCollectionPoint LiveData, re-registers each observed object on local fields 0 to 2, and
 * writes only the views whose inputs are marked dirty. Observed changes come back through
 * onFieldChange, which sets bits and requests a rebind. Tapping changeButton calls
 * navigateChangeCollectionPoint with the result of setNavigationTriggerPoint.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.base.DeliveryViewModel;
import com.selravik.checkout.CollectionAddress;
import com.selravik.checkout.CollectionPoints;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.selravik.ksa.tortalio.BR;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.R;

/**
 * Bits: 0x1 means changeIconVisible changed, 0x2 the collection LiveData, 0x4 the CollectionPoints
 * value as a whole, 0x8 view model set, 0x10 only its displayName, and 0x20 full refresh. 0x40 and
 * 0x80 are set only in the local copy, for the GONE and VISIBLE branches.
 */
public class CollapsedComponentPickupLocationBindingImpl extends IconTextBaseBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; icon at 4 and titleText at 5 are found by id, and the
        // other views by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.icon, 4);
        sViewsWithIds.put(R.id.titleText, 5);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public CollapsedComponentPickupLocationBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CollapsedComponentPickupLocationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three local fields: 0 holds the ObservableBoolean, 1 the LiveData and 2 the
        // CollectionPoints value, matching the cases of onFieldChange.
        super(bindingComponent, root, 3
                , (android.widget.ImageView) bindings[4]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.changeButton.setTag(null);
        this.addressText.setTag(null);
        this.displayNameText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new ClickHandler(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 falls inside every mask in executeBindings (0x3f, 0x29, 0x3e, 0x2e, 0x20),
                // so this one bit forces every read and every view write.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits count, because it contains no included bindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for every id except viewModel.
        if (BR.viewModel == variableId) {
            setViewModel((DeliveryViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChangeIconVisible((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCollectionLiveData((LiveData<CollectionPoints>) object, fieldId);
            case 2 :
                return onChangeCollectionPoints((CollectionPoints) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChangeIconVisible(ObservableBoolean ChangeIconVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollectionLiveData(LiveData<CollectionPoints> CollectionLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCollectionPoints(CollectionPoints CollectionPoints, int fieldId) {
        // A change to all properties sets 0x4, while a displayName-only change sets the narrower
        // 0x10. 0x10 refreshes displayNameText but skips the address lookup.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == BR.displayName) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DeliveryViewModel viewModel) {
        // 0x8 lies in masks 0x29, 0x3e and 0x2e. A new model therefore refreshes the button
        // visibility and both texts and moves every registration to the new model's objects, but
        // it does not reattach the listener.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        DeliveryViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        viewModelJavaLangObjectNull = (viewModel) != (null);
        // setNavigationTriggerPoint runs first and its result becomes the argument. With no view
        // model, the click is ignored.
        if (viewModelJavaLangObjectNull) {
            viewModel.navigateChangeCollectionPoint(viewModel.setNavigationTriggerPoint());
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot of the bits and clears them under the lock; setters or observed changes
        // that arrive during this pass set bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int changeIconVisibility = 0;
        CollectionAddress collectionPointGetAddress = null;
        LiveData<CollectionPoints> collectionLiveData = null;
        String collectionPointsGetAddressJavaLangObjectNullCollectionPointsGetAddressGetDisplayAddressDetails = null;
        DeliveryViewModel viewModel = mViewModel;
        ObservableBoolean changeIconVisible = null;
        String collectionPointsGetDisplayNameJavaLangObjectNull = null;
        boolean changeIconVisibleGet = false;
        CollectionPoints collectionPoints = null;

        // Nothing is read from the model unless one of the bits 0x1 to 0x20 is set.
        if ((dirtyFlags & 0x3fL) != 0) {

                // 0x29 combines full refresh, a new view model, and a change of the
                // ObservableBoolean itself.
                if ((dirtyFlags & 0x29L) != 0) {
                    if (viewModel != null) {
                        // read changeIconVisible
                        changeIconVisible = viewModel.isChangeIconVisible();
                    }
                    // Re-registered on every such pass so that field 0 follows the current model's
                    // ObservableBoolean; a null value drops the old observation.
                    updateRegistration(0, changeIconVisible);

                    if(changeIconVisible != null) {
                        // read changeIconVisible.get()
                        changeIconVisibleGet = changeIconVisible.get();
                    }
                    if((dirtyFlags & 0x29L) != 0) {
                        if(changeIconVisibleGet) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // read changeIconVisible.get() ? VISIBLE : GONE
                    changeIconVisibility = ((changeIconVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                // 0x3e covers every input bit except 0x1, so a visibility change alone never
                // triggers these reads.
                if ((dirtyFlags & 0x3eL) != 0) {
                        if (viewModel != null) {
                            // read collection live data
                            collectionLiveData = viewModel.getCollectionPoint();
                        }
                        // Watches the LiveData on field 1; a new value set on it later arrives as
                        // a field-1 change and sets bit 0x2.
                        updateLiveDataRegistration(1, collectionLiveData);

                        if (collectionLiveData != null) {
                            // read collection points
                            collectionPoints = collectionLiveData.getValue();
                        }
                        // Observes the current value on field 2 so that its property changes,
                        // including displayName, reach onFieldChange.
                        updateRegistration(2, collectionPoints);

                        if (collectionPoints != null) {
                            // read collection points.getDisplayName()
                            collectionPointsGetDisplayNameJavaLangObjectNull = collectionPoints.getDisplayName();
                        }

                        // 0x2e leaves out 0x10. Example: a displayName-only change gives
                        // dirtyFlags 0x10. 0x10 & 0x3e is non-zero, so the name is read. 0x10 &
                        // 0x2e is zero, so getAddress is skipped, and at the end only
                        // displayNameText is rewritten.
                        if ((dirtyFlags & 0x2eL) != 0) {
                                if (collectionPoints != null) {
                                    // read collection points.getAddress()
                                    collectionPointGetAddress = collectionPoints.getAddress();
                                }
                                // A null at any step from CollectionPoints to getAddress to
                                // getDisplayAddressDetails leaves the address string null.
                                if (collectionPointGetAddress != null) {
                                    // read collection points.getAddress().getDisplayAddressDetails()
                                    collectionPointsGetAddressJavaLangObjectNullCollectionPointsGetAddressGetDisplayAddressDetails = collectionPointGetAddress.getDisplayAddressDetails();
                                }
                        }
                }
        }
        if ((dirtyFlags & 0x20L) != 0) {
            this.changeButton.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.changeButton.setVisibility(changeIconVisibility);
        }
        // Each write uses the same mask that guarded the computation of its value, so a view never
        // receives a default that was not computed in this pass.
        if ((dirtyFlags & 0x2eL) != 0) {
            TextViewBindingAdapter.setText(this.addressText, collectionPointsGetAddressJavaLangObjectNullCollectionPointsGetAddressGetDisplayAddressDetails);
        }
        if ((dirtyFlags & 0x3eL) != 0) {
            TextViewBindingAdapter.setText(this.displayNameText, collectionPointsGetDisplayNameJavaLangObjectNull);
        }
    }
}
