/*
 * Concrete binding for a city or district picker sheet: a search field and a RecyclerView list,
 * both driven by a CityDistrictViewModel. Setting the view model, or a change in its observed city
 * flag or location list, sets one dirty bit and requests a rebind. executeBindings then re-reads
 * only what those bits cover. It re-registers the flag and list in local slots 0 and 1, so later
 * changes call back into onFieldChange. Finally it pushes the hint, text watcher and list to the
 * views through the shared binding adapters.
 */
package app.databinding;

import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.selravik.checkout.BaseLocation;
import com.selravik.tortalio.ksa.useraddress.citydistrictbottomsheet.CityDistrictViewModel;
import com.selravik.ksa.tortalio.R;

import app.binding.errors.CheckoutViewBindings;
import app.search.ui.SearchItemBinder;

public class CityDistrictBottomSheetBinding extends CityDistrictSheetBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray viewIdMap = null;

    /**
     * Bits: 0x1 city flag changed, 0x2 list changed, 0x4 view model set, 0x8 full rebind. The
     * value -1 marks everything until the constructor's invalidateAll sets 0x8.
     */
    private long mDirtyFlags = -1L;

    private final CoordinatorLayout coordinatorLayout;

    public CityDistrictBottomSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, viewIdMap));
    }

    private CityDistrictBottomSheetBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Local field count 2 gives the two slots that the city flag and the list are registered
        // in during executeBindings.
        super(bindingComponent, root, 2, (TextInputEditText) bindings[1],
                (RecyclerView) bindings[2]);
        this.searchInput.setTag(null);
        this.coordinatorLayout = (CoordinatorLayout) bindings[0];
        this.coordinatorLayout.setTag(null);
        this.citiesList.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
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
        // Only id 184 maps to a variable; any other id returns false and changes nothing.
        if (184 == variableId) {
            setViewModel((CityDistrictViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(CityDistrictViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The slot number is the one given to updateRegistration, so slot 0 carries the
            // ObservableBoolean and slot 1 the list. The casts depend on that pairing.
            case 0:
                return onCityFlagChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onCityDistrictListChanged(
                        (ObservableArrayList<BaseLocation>) object, fieldId);
        }
        return false;
    }

    private boolean onCityFlagChanged(ObservableBoolean CityFlagVar, int fieldId) {
        switch (fieldId) {
            // Field id 0 is what a whole-value change of the observable reports. Returning true
            // lets ViewDataBinding schedule a rebind; any other id returns false and schedules
            // nothing.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }

        }
        return false;
    }

    private boolean onCityDistrictListChanged(
            ObservableArrayList<BaseLocation> CityDistrictListVar, int fieldId) {
        switch (fieldId) {
            // A list change reports field id 0 as well, which marks only the list bit, so the hint
            // and watcher are not re-read.
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }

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
        String searchHint = null;
        TextWatcher etSearchTextWatcher = null;
        ObservableArrayList<BaseLocation> cityDistrictList = null;
        boolean city = false;
        CityDistrictViewModel viewModel = this.viewModel;
        ObservableBoolean cityFlag = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd covers the flag bit, the view-model bit and the full-rebind bit. Toggling only
            // the flag gives 0x1, which re-reads the flag and the hint but skips the list and the
            // watcher.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    cityFlag = viewModel.isCity();
                } else {
                    cityFlag = null;
                }
                // Registering even a null value keeps slot 0 tied to the current view model's flag
                // and drops the listener on any previous one.
                updateRegistration(0, cityFlag);
                // A missing view model or flag leaves city false, so the district hint is chosen.
                if (cityFlag != null) {
                    city = cityFlag.get();
                }
                if ((dirtyFlags & 0xdL) != 0) {
                    if (city) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                // the search hint depends on whether a city or a district is being picked
                searchHint = this.searchInput.getResources().getString(city ? R.string.search_city : R.string.search_distrcit);
            }
            // 0xe covers the list bit, the view-model bit or a full rebind; a null view model
            // registers null and so unregisters slot 1.
            if ((dirtyFlags & 0xeL) != 0) {
                if (viewModel != null) {
                    cityDistrictList = viewModel.getCityDistrictList();
                } else {
                    cityDistrictList = null;
                }
                updateRegistration(1, cityDistrictList);
            }
            // The watcher depends only on the view model, so it is re-read just for 0x4 or 0x8 and
            // stays null when there is no view model.
            if ((dirtyFlags & 0xcL) != 0) {
                if (viewModel != null) {
                    etSearchTextWatcher = viewModel.getEtSearchTextWatcher();
                }
            }
        }

        // The view updates use the same masks as the reads above, so each adapter runs only with a
        // value that was just computed in this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            CheckoutViewBindings.setHintText(this.searchInput, searchHint);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            CheckoutViewBindings.bindTextWatcher(this.searchInput, etSearchTextWatcher);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // A null list is still passed on, e.g. after the view model has been replaced by null.
            SearchItemBinder.bindView(this.citiesList, cityDistrictList);
        }
    }
}
