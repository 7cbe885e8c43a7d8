/*
 * Binds a SelectCityDistrictViewModel to a search screen with one text input and one list, whose
 * views are declared in AddressListBinding. setViewModel and the two onChange handlers set bits in
 * mDirtyFlags under a lock. executeBindings takes and clears those bits, re-reads the city flag,
 * the location list or the text watcher as the bits require, and passes them to the
 * CheckoutViewBindings helpers. The flag and the list are observed in slots 0 and 1 and report
 * back through onFieldChange.
 */
package app.databinding2;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictViewModel;
import com.selravik.checkout.BaseLocation;

import app.binding.errors.CheckoutViewBindings;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class CityDistrictSearchBinding extends AddressListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * The bits are: 0x1 the isCity flag, 0x2 the location list, 0x4 the view model and 0x8 full
     * invalidation. The -1 start value is replaced with 0x8 by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;

    public CityDistrictSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Any list change reported as BR._all sets 0x2. That bit lies only in mask 0xe, so just the
     * list is rebound.
     */
    private boolean onChangeCityDistrictList(ObservableArrayList<BaseLocation> observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * A change of the flag sets 0x1, which lies only in mask 0xd, so just the hint is recomputed.
     */
    private boolean onChangeIsCity(ObservableBoolean observable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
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
        ObservableArrayList<BaseLocation> cityDistrictList = null;
        boolean isCityGet = false;
        ObservableBoolean isCity = null;
        java.lang.String addressInputHintText = null;
        SelectCityDistrictViewModel viewModel = this.mViewModel;
        TextWatcher viewModelEtSearchTextWatcher = null;

        // 0xf is the union of the four input bits. The 0x10 and 0x20 branch bits are added only
        // inside this block.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is 0x8, 0x4 and 0x1, so the hint follows a full invalidation, a new view model
            // or a flag change. A true flag selects R.string.cityHint, and false selects
            // R.string.districtHint, both read from the input's resources.
            if ((dirtyFlags & 0xdL) != 0) {

                // read viewModel.isCity
                isCity = ((viewModel != null) ? viewModel.isCity() : null);
                // Slot 0 moves to the view model's current flag, or is dropped when the view model
                // or flag is null. A null flag reads as false, which selects the district hint.
                updateRegistration(0, isCity);

                // read viewModel.isCity.get()
                isCityGet = ((isCity != null) ? isCity.get() : false);
                if ((dirtyFlags & 0xdL) != 0) {

                    if (isCityGet) {

                            dirtyFlags |= 0x20L;
                    }
                    else {

                            dirtyFlags |= 0x10L;
                    }
                }

                // read the city or district hint, depending on viewModel.isCity.get()
                addressInputHintText = this.addressInput.getResources().getString(isCityGet ? R.string.cityHint : R.string.districtHint);
            }
            // 0xe is 0x8, 0x4 and 0x2, so the list is re-read after a full invalidation, a new
            // view model or a list change, and slot 1 is re-registered on it.
            if ((dirtyFlags & 0xeL) != 0) {

                // read viewModel.cityDistrictList
                cityDistrictList = ((viewModel != null) ? viewModel.getCityDistrictList() : null);
                updateRegistration(1, cityDistrictList);
            }
            // 0xc carries no field bit, so the text watcher is fetched again only for a new view
            // model or a full invalidation.
            if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.EtSearchTextWatcher
                    viewModelEtSearchTextWatcher = viewModel.getEtSearchTextWatcher();
                }
            }
        }
        // Each view update uses the same mask that computed its value, so a pass triggered only by
        // the list leaves the hint and the watcher untouched.
        if ((dirtyFlags & 0xdL) != 0) {

            CheckoutViewBindings.setHintText(this.addressInput, addressInputHintText);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            CheckoutViewBindings.bindTextWatcher(this.addressInput, viewModelEtSearchTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // A null view model or null list still reaches the helper, as null.
            CheckoutViewBindings.bind(this.addressList, cityDistrictList);
        }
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


    /**
     * Setting exactly 0x8 is enough, because every mask in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }

        requestRebind();
    }


    /**
     * Slot 0 is the isCity flag and slot 1 is the list, matching the updateRegistration calls. Any
     * other slot returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsCity((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeCityDistrictList((androidx.databinding.ObservableArrayList<com.selravik.checkout.BaseLocation>) object, fieldId);
        }
        return false;
    }


    /**
     * Only BR.viewModel is accepted, and any other id returns false. The cast throws
     * ClassCastException for an object of another type.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x4, which lies in masks 0xd, 0xe and 0xc, so all three views are refreshed on the next
     * pass.
     */
    public void setViewModel(com.garvatro.ui.fragments.deliveryaddress.SelectCityDistrictViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Two observable slots are reserved, for the flag and the list. bindings[1] is the search
     * input, bindings[2] the list and bindings[0] the root CoordinatorLayout.
     */
    private CityDistrictSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.google.android.material.textfield.TextInputEditText) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            );
        this.addressInput.setTag(null);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.addressList.setTag(null);
        setRootTag(root);
        // This runs last so that the first rebind finds all view fields assigned.
        invalidateAll();
    }

}
