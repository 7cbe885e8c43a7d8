/*
 * Binds ClickNCollectVM's observables to the click-and-collect form: the city and point inputs
 * with their error layouts, the fee text, the map, the details card and the not-supported empty
 * state. Setters and observer callbacks OR bits into mDirtyFlags under the lock and request a
 * rebind. executeBindings then takes and clears the flags, re-reads and re-registers each group
 * whose mask is hit, in the slot numbers onFieldChange decodes, and pushes the results to the
 * views. The selected point and city values are registered themselves, so a field 47 change on
 * them refreshes their texts. One ClickHandler sends the right icon's click to the view model's
 * cancelSelectedCollectionPoint.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.checkout.util.Event;
import app.binding.errors.CheckoutViewBindings;
import app.search.ui.SearchItemBinder;

import com.garvatro.utils.FormErrors;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.CollectionAddress;
import com.selravik.checkout.CollectionBaseAddress;
import com.selravik.checkout.CollectionPoints;
import com.selravik.tortalio.shopping.productavaibility.clickncollect.ClickNCollectVM;
import com.selravik.ksa.tortalio.R;

import callback.ClickHandler;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the click-and-collect form to ClickNCollectVM. Dirty bits: 1 map visible, 2 fee text, 4
 * form errors, 8 selected-point LiveData, 16 selected-city LiveData, 32 selected address, 64
 * details visible, 128 selected point, 256 not-supported event, 512 view model, 1024 and 2048
 * field 47 on the point and the address, 4096 full rebind.
 */
public class FragmentClickAndCollectBindingImpl extends ClickNCollectBinding implements ClickHandler.ClickCallback {
    /**
     * No included layouts, so mapBindings gets null for them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Filled in the static block below and passed to mapBindings so that views with ids but no
     * expressions still get array slots.
     */
    private static final SparseIntArray sViewsWithIds;
    /**
     * The card from slot 7, kept here rather than in the superclass. Its visibility follows
     * isCollectionPointDetailsVisible through mask 4672.
     */
    private final CardView collectionPointCard;
    /**
     * Created once in the constructor and attached to mRightIcon only on a full rebind.
     */
    private final View.OnClickListener collectionPointClickListener;
    /**
     * -1 marks everything dirty until the constructor's invalidateAll replaces it with 4096.
     */
    private long mDirtyFlags = -1;

    /**
     * Receives the slot, the observed object and a field id, and returns true when the change
     * should schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int code, Object object, int fieldId) {
        // Each case must match the slot number given to updateRegistration or
        // updateLiveDataRegistration in executeBindings. The 9 passed to super is the count of
        // slots 0–8.
        switch (code) {
            case 0:
                return this.onChangeMapVisible((LiveData)object, fieldId);
            case 1:
                return this.onChangeCollectionFeeText((ObservableField)object, fieldId);
            case 2:
                return this.onChangeFormErrors((ObservableArrayList)object, fieldId);
            case 3:
                return this.onChangeSelectedCollectionPoint((LiveData)object, fieldId);
            case 4:
                return this.onChangeSelectedCity((LiveData)object, fieldId);
            case 5:
                // Slot 5 holds the city value itself, not a LiveData, so its handler also reacts
                // to field id 47.
                return this.onChangeSelectedAddress((CollectionBaseAddress)object, fieldId);
            case 6:
                return this.onChangeCollectionPointDetailsVisible((LiveData)object, fieldId);
            case 7:
                // Slot 7 holds the point value itself, registered the same way as slot 5.
                return this.onChangeSelectedPoint((CollectionPoints)object, fieldId);
            case 8:
                return this.onChangeCpNotSupported((LiveData)object, fieldId);
            default:
                return false;
        }
    }

    static {
        SparseIntArray sv = new SparseIntArray();
        // These views have ids but no expressions. With the root at 0 and the bound views at 1–12,
        // the array length is 15.
        sv.put(R.id.cv_collection_point, 13);
        sv.put(R.id.ll_c1, 14);
        sViewsWithIds = sv;
    }

    /**
     * mapBindings returns 15 entries: index 0 is the root NestedScrollView, 1 to 12 the bound
     * views, and 13 and 14 the two views from sViewsWithIds.
     */
    public FragmentClickAndCollectBindingImpl(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 15, sIncludes, sViewsWithIds));
    }

    private FragmentClickAndCollectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Argument order alone decides which superclass field gets which view. Index 7 is skipped
        // here because it goes to the private card field below.
        super(bindingComponent, root, 9, (CardView)objects[13], (TextInputEditText)objects[3], (TextInputEditText)objects[5], (ImageView)objects[12], (ImageView)objects[8], (LinearLayout)objects[14], (LinearLayout)objects[1], (MapView)objects[6], (NestedScrollView)objects[0], (TextInputLayout)objects[2], (TextInputLayout)objects[4], (TextView)objects[11], (TextView)objects[10], (TextView)objects[9]);
        // Views found through their binding tags have those tags cleared once they are mapped.
        this.mStreetInput.setTag((Object)null);
        this.mCityInput.setTag((Object)null);
        this.mLeftIcon.setTag((Object)null);
        this.mRightIcon.setTag((Object)null);
        this.mEmptyState.setTag((Object)null);
        this.collectionPointCard = (CardView)objects[7];
        this.collectionPointCard.setTag((Object)null);
        this.mMapView.setTag((Object)null);
        this.mScrollView.setTag((Object)null);
        this.mStreetLayout.setTag((Object)null);
        this.mCityLayout.setTag((Object)null);
        this.mTitle.setTag((Object)null);
        this.mSubtitle.setTag((Object)null);
        this.mFooter.setTag((Object)null);
        // Stores this binding on the root view so it can be looked up from that view.
        this.setRootTag(root);
        this.collectionPointClickListener = new ClickHandler(this, 1);
        // Must come after the ClickHandler is created, because the first pass attaches
        // collectionPointClickListener to mRightIcon.
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only the view model id is accepted; any other id returns false.
        if (184 == variableId) {
            this.setViewModel((ClickNCollectVM)value);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Field id 0 means the observed value itself changed: set the bit and return true so a rebind
     * is scheduled. Any other id returns false. The handlers below follow the same pattern with
     * their own bits.
     */
    private boolean onChangeCollectionFeeText(ObservableField<String> observableField, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFormErrors(ObservableArrayList<FormErrors> observableArrayList, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCollectionPointDetailsVisible(LiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeCpNotSupported(LiveData<Event<Boolean>> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeMapVisible(LiveData<Boolean> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeSelectedCity(LiveData<CollectionBaseAddress> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Both outcomes land in mask 6704. A replaced address (bit 32) or a field 47 change on it (bit
     * 2048) makes the next pass reload the city name into mStreetInput.
     */
    private boolean onChangeSelectedAddress(CollectionBaseAddress collectionBaseAddress, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        } else if (i == 47) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bits 8 and 1024 are both in mask 5768, so a new point or a field 47 change refreshes
     * mCityInput, mFooter and mSubtitle.
     */
    private boolean onChangeSelectedCollectionPoint(LiveData<CollectionPoints> liveData, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        } else if (i == 47) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Bit 128 is for a change reported on the registered point value as a whole.
     */
    private boolean onChangeSelectedPoint(CollectionPoints collectionPoints, int i) {
        if (i == 0) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        } else if (i == 47) {
            // Shares bit 1024 with the selected-point LiveData, so either source refreshes the
            // point name and address.
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Stores the model, then announces property 184 and requests a rebind instead of binding at
     * once.
     */
    public void setViewModel(ClickNCollectVM viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 512 is part of every recompute mask, so a new view model makes every observable
            // be read and registered again.
            mDirtyFlags |= 512L;
        }
        notifyPropertyChanged(184);
        super.requestRebind();
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        // Only handler id 1 exists, so the id is not checked. A null view model makes the click a
        // no-op.
        ClickNCollectVM viewModel = this.mViewModel;
        if (viewModel != null) {
            // The one action this binding triggers on the view model.
            viewModel.cancelSelectedCollectionPoint();
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4096 alone triggers the one-time setup. Because every mask includes it, it also
            // triggers every value.
            mDirtyFlags = 4096;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    protected void executeBindings() {
        // j is a local copy of the flags, so bits set while this pass runs stay in mDirtyFlags for
        // the next pass.
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once per pass. If it is null, every observable is null and every registration is
        // cleared. The map, card and empty state then become GONE, the error strings empty and the
        // texts null.
        ClickNCollectVM clickNCollectVM = this.mViewModel;
        Boolean bool2 = null;
        String collectionFeeText;
        String cityError;
        String addressDetails;
        String pointName;
        String cityName;
        // i is the card's visibility, i2 the empty state's and i3 the one shared by the map and
        // the left icon.
        int i;
        int i2;
        String pointError;
        int i3;
        // 8191 is 2^13 - 1, every bit from 1 to 4096, so any dirty bit enters this block.
        if ((j & 8191) != 0) {
            // 4609 is 4096 + 512 + 1: full rebind, new view model, or a map visibility change.
            long mapFlags = j & 4609;
            if (mapFlags != 0) {
                LiveData<Boolean> liveData2 = clickNCollectVM != null ? clickNCollectVM.isMapVisible() : null;
                // Registering a null LiveData removes the previous observer in slot 0.
                updateLiveDataRegistration(0, liveData2);
                // safeUnbox turns a null value into false, so an unset LiveData hides the map.
                boolean mapVisible = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
                if (mapFlags != 0) {
                    j |= mapVisible ? 16384L : 8192L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE: true gives 0, false gives 8.
                i3 = mapVisible ? 0 : 8;
            } else {
                i3 = 0;
            }
            // 4610 is 4096 + 512 + 2: a full rebind, a new view model or a fee text change.
            if ((j & 4610) != 0) {
                ObservableField<String> observableField = clickNCollectVM != null ? clickNCollectVM.getCollectionFeeText() : null;
                updateRegistration(1, observableField);
                collectionFeeText = observableField != null ? observableField.get() : null;
            } else {
                collectionFeeText = null;
            }
            // 4612 is 4096 + 512 + 4: a full rebind, a new view model or a change to the error
            // list.
            long errorFlags = j & 4612;
            if (errorFlags != 0) {
                ObservableArrayList<FormErrors> formErrors = clickNCollectVM != null ? clickNCollectVM.getFormErrors() : null;
                updateRegistration(2, formErrors);
                boolean contains;
                boolean missingDistrict;
                if (formErrors != null) {
                    // A null list counts as no errors. Each error picks its message, otherwise an
                    // empty string.
                    contains = formErrors.contains(FormErrors.MISSING_CITY);
                    missingDistrict = formErrors.contains(FormErrors.MISSING_DISTRICT);
                } else {
                    missingDistrict = false;
                    contains = false;
                }
                if (errorFlags != 0) {
                    j |= contains ? 65536L : 32768L;
                }
                if ((j & 4612) != 0) {
                    j |= missingDistrict ? 1048576L : 524288L;
                }
                // Each message is loaded from its own layout's resources. Example: a list holding
                // only MISSING_DISTRICT gives cityError "" and pointError the
                // select_collection_point string.
                cityError = contains ? this.mStreetLayout.getResources().getString(R.string.select_delivery_city) : "";
                pointError = missingDistrict ? this.mCityLayout.getResources().getString(R.string.select_collection_point) : "";
            } else {
                // When this group is not dirty, its setters below are skipped as well, so these
                // nulls are never applied.
                pointError = null;
                cityError = null;
            }
            // 5768 is 4096 + 1024 + 512 + 128 + 8.
            if ((j & 5768) != 0) {
                LiveData<CollectionPoints> mSelectedCollectionPoint = clickNCollectVM != null ? clickNCollectVM.getMSelectedCollectionPoint() : null;
                updateLiveDataRegistration(3, mSelectedCollectionPoint);
                CollectionPoints collectionPoints = mSelectedCollectionPoint != null ? mSelectedCollectionPoint.getValue() : null;
                // Registers the current point value itself in slot 7, so property changes on it
                // (bit 128 or 1024) refresh the texts. A newly selected point replaces the
                // previous registration.
                updateRegistration(7, collectionPoints);
                if ((j & 5768) != 0) {
                    // A null point or a null address gives null details, which clears mSubtitle.
                    CollectionAddress address = collectionPoints != null ? collectionPoints.getAddress() : null;
                    addressDetails = address != null ? address.getDisplayAddressDetails() : null;
                } else {
                    addressDetails = null;
                }
                // The same display name feeds both mCityInput and mFooter.
                pointName = collectionPoints != null ? collectionPoints.getDisplayName() : null;
            } else {
                pointName = null;
                addressDetails = null;
            }
            // 6704 is 4096 + 2048 + 512 + 32 + 16. The city value is registered in slot 5 the same
            // way as the point.
            if ((j & 6704) != 0) {
                LiveData<CollectionBaseAddress> mSelectedCity = clickNCollectVM != null ? clickNCollectVM.getMSelectedCity() : null;
                updateLiveDataRegistration(4, mSelectedCity);
                CollectionBaseAddress collectionBaseAddress = mSelectedCity != null ? mSelectedCity.getValue() : null;
                updateRegistration(5, collectionBaseAddress);
                cityName = collectionBaseAddress != null ? collectionBaseAddress.getDisplayName() : null;
            } else {
                cityName = null;
            }
            // 4672 is 4096 + 512 + 64: a full rebind, a new view model or a details visibility
            // change.
            long detailsFlags = j & 4672;
            if (detailsFlags != 0) {
                LiveData<Boolean> liveData2 = clickNCollectVM != null ? clickNCollectVM.isCollectionPointDetailsVisible() : null;
                updateLiveDataRegistration(6, liveData2);
                boolean detailsVisible = ViewDataBinding.safeUnbox(liveData2 != null ? liveData2.getValue() : null);
                if (detailsFlags != 0) {
                    j |= detailsVisible ? 262144L : 131072L;
                }
                i = detailsVisible ? 0 : 8;
            } else {
                i = 0;
            }
            // 4864 is 4096 + 512 + 256: a full rebind, a new view model or a new not-supported
            // event.
            long notSupportedFlags = j & 4864;
            if (notSupportedFlags != 0) {
                LiveData<Event<Boolean>> cpNotSupported = clickNCollectVM != null ? clickNCollectVM.isCpNotSupported() : null;
                updateLiveDataRegistration(8, cpNotSupported);
                // No event, or an event with null content, gives false, so the empty state stays
                // hidden.
                Event<Boolean> event = cpNotSupported != null ? cpNotSupported.getValue() : null;
                if (event != null) {
                    // The content is read with peekContent on every pass that reaches this group.
                    bool2 = event.peekContent();
                }
                boolean notSupported = ViewDataBinding.safeUnbox(bool2);
                if (notSupportedFlags != 0) {
                    j |= notSupported ? 4194304L : 2097152L;
                }
                i2 = notSupported ? 0 : 8;
            } else {
                i2 = 0;
            }
        } else {
            // No mask bit is set on this path, so none of the view updates below run either.
            pointError = null;
            cityName = null;
            collectionFeeText = null;
            pointName = null;
            cityError = null;
            addressDetails = null;
            i = 0;
            i3 = 0;
            i2 = 0;
        }
        // mStreetInput shows the selected city's display name.
        if ((j & 6704) != 0) {
            TextViewBindingAdapter.setText(this.mStreetInput, cityName);
        }
        if ((j & 5768) != 0) {
            TextViewBindingAdapter.setText(this.mCityInput, pointName);
            TextViewBindingAdapter.setText(this.mFooter, pointName);
        }
        // The left icon and the map always share one visibility value.
        if ((j & 4609) != 0) {
            this.mLeftIcon.setVisibility(i3);
            this.mMapView.setVisibility(i3);
        }
        if ((j & 4096) != 0) {
            // These calls take no changing values, so they run only on a full rebind.
            this.mRightIcon.setOnClickListener(this.collectionPointClickListener);
            SearchItemBinder.handleSmoothMapScroll(this.mScrollView, this.mLeftIcon);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.mStreetLayout, true);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.mCityLayout, true);
        }
        if ((j & 4864) != 0) {
            this.mEmptyState.setVisibility(i2);
        }
        if ((j & 4672) != 0) {
            this.collectionPointCard.setVisibility(i);
        }
        // A missing error is passed as an empty string, not null.
        if ((j & 4612) != 0) {
            CheckoutViewBindings.setErrorMessage(this.mStreetLayout, cityError);
            CheckoutViewBindings.setErrorMessage(this.mCityLayout, pointError);
        }
        if ((j & 4610) != 0) {
            // The fee text reaches mTitle through CheckoutViewBindings rather than a plain
            // setText.
            CheckoutViewBindings.setCollectionFee(this.mTitle, collectionFeeText);
        }
        // Uses the same mask as the point name, so a field 47 change on the point also refreshes
        // the address line.
        if ((j & 5768) != 0) {
            TextViewBindingAdapter.setText(this.mSubtitle, addressDetails);
        }
    }
}
