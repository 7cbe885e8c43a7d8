/*
 * Binds the pickup screen to a PickupViewModel, where ten observed sources drive the text,
 * visibility and enabled state of about two dozen views. The sources are LiveData flags, a fee
 * ObservableField, and the selected city and collection point. Each source owns one bit of
 * mDirtyFlags, which its change handler sets via onFieldChange. Bit 0x400 marks a new view model
 * and 0x2000 a full invalidation. executeBindings snapshots and clears the bits, recomputes only
 * the values whose mask overlaps them, re-registers the observers it touched, then writes just the
 * views those masks cover. Two click listeners send icon taps back to the view model.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;

import app.binding.errors.CheckoutViewBindings;

import callback.ClickHandler;

import com.garvatro.ui.fragments.pickup.PickupViewModel;
import com.google.android.gms.maps.MapView;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.CollectionAddress;
import com.selravik.checkout.CollectionBaseAddress;
import com.selravik.checkout.CollectionPoints;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class PickupDetailsBinding extends PickupBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // These two views are found by resource id rather than by binding tag. 23 and 24 are their
        // slots in the bindings array.
        sViewsWithIds.put(R.id.input_layout, 23);
        sViewsWithIds.put(R.id.content_layout, 24);
    }

    @NonNull
    private final ConstraintLayout mRootLayout;
    /**
     * These are created once in the constructor and attached only on a full rebind, because they
     * never change.
     */
    private final View.OnClickListener mCallbackFirst;
    private final View.OnClickListener mCallbackSecond;
    /**
     * Bit layout: 0x1 map, 0x2 fee, 0x4 new details, 0x8 selected-point LiveData, 0x10 working
     * hours, 0x20 selected city, 0x40 details, 0x80 city object, 0x100 point object, 0x200
     * not-available, 0x400 view model, 0x800 a town change on the point, 0x1000 a town change on
     * the city, 0x2000 full invalidation. The starting -1 is replaced by the constructor's
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public PickupDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 25 slots: the root at 0, tagged views at 1 to 22, and the two id-mapped views
        // at 23 and 24.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    private PickupDetailsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 10 is the number of local observable ids, 0 to 9, that executeBindings registers and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 10, (Button) bindings[22], (Button) bindings[12], (ConstraintLayout) bindings[14], (ConstraintLayout) bindings[24], (CardView) bindings[4], (TextInputEditText) bindings[2], (TextInputEditText) bindings[3], (ImageView) bindings[15], (ImageView) bindings[5], (MapView) bindings[13], (TextInputLayout) bindings[1], (TextInputLayout) bindings[23], (TextView) bindings[10], (TextView) bindings[20], (TextView) bindings[21], (TextView) bindings[11], (TextView) bindings[17], (TextView) bindings[7], (TextView) bindings[16], (TextView) bindings[6], (TextView) bindings[18], (TextView) bindings[8], (TextView) bindings[19], (TextView) bindings[9]);
        // The binding tags served only for lookup in mapBindings, so they are cleared here.
        this.cancelButton.setTag(null);
        this.confirmButton.setTag(null);
        this.topLayout.setTag(null);
        this.cardView.setTag(null);
        this.nameInput.setTag(null);
        this.phoneInput.setTag(null);
        this.startIcon.setTag(null);
        this.endIcon.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mapView.setTag(null);
        this.emailLayout.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.priceText.setTag(null);
        this.dateText.setTag(null);
        this.timeText.setTag(null);
        this.hintText.setTag(null);
        this.statusText.setTag(null);
        this.footerText.setTag(null);
        this.noteText.setTag(null);
        this.labelText.setTag(null);
        this.actionText.setTag(null);
        this.summaryText.setTag(null);
        this.setRootTag(root);
        // Ids 1 and 2 match the branches of _internalCallbackOnClick. The first listener goes on
        // endIcon and the second on startIcon.
        this.mCallbackFirst = new ClickHandler(this, 1);
        this.mCallbackSecond = new ClickHandler(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2000 lies in every mask executeBindings tests. The next pass therefore recomputes
            // every value and also attaches the listeners and the error-reset binding.
            mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true from any change handler, invalidateAll or setViewModel until
        // executeBindings clears the flags.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((PickupViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable PickupViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // 0x400 appears in every data mask, so a new model refreshes all observed values and
            // re-registers each observer. The listener block (0x2000 only) is not rerun.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock. Changes arriving during the pass then
            // set fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PickupViewModel viewModel = this.mViewModel;
        int mapVisibility;
        String collectionFee;
        int newDetailsVisibility;
        String workingHours;
        String cityName;
        int detailsVisibility;
        String pointName;
        String displayAddressDetails;
        boolean actionsEnabled;
        int notAvailableVisibility;
        String pointActionText;
        String cardActionText;
        int workingHoursVisibility;

        // Only the parts whose dirty bits are set get recomputed
        if ((dirtyFlags & 0x3fffL) != 0L) {
            // Example: if only the map LiveData changes, onMapVisibleChanged sets 0x1. This mask
            // matches, every other mask misses, and the only view write is mapView's visibility.
            long mapFlags = dirtyFlags & 0x2401L;
            if (mapFlags != 0L) {
                LiveData<Boolean> isMapVisible = null;
                if (viewModel != null) {
                    isMapVisible = viewModel.isMapVisible();
                }
                // Registering under local id 0 makes changes of this LiveData come back through
                // onFieldChange case 0.
                updateLiveDataRegistration(0, isMapVisible);
                // safeUnbox turns a missing LiveData or a null value into false, so the map is
                // hidden in that case.
                boolean mapVisibleBool = ViewDataBinding.safeUnbox(isMapVisible != null ? isMapVisible.getValue() : null);
                if (mapFlags != 0L) {
                    dirtyFlags |= mapVisibleBool ? 0x20000L : 0x10000L;
                }
                // 0 and 8 are View.VISIBLE and View.GONE.
                mapVisibility = mapVisibleBool ? 0 : 8;
            } else {
                mapVisibility = 0;
            }

            // The fee is an ObservableField, so it is registered with updateRegistration rather
            // than the LiveData variant. A missing field leaves the fee text null.
            if ((dirtyFlags & 0x2402L) != 0L) {
                ObservableField<String> collectionFeeText = null;
                if (viewModel != null) {
                    collectionFeeText = viewModel.getCollectionFeeText();
                }
                updateRegistration(1, collectionFeeText);
                if (collectionFeeText != null) {
                    collectionFee = collectionFeeText.get();
                } else {
                    collectionFee = null;
                }
            } else {
                collectionFee = null;
            }

            long newDetailsFlags = dirtyFlags & 0x2404L;
            if (newDetailsFlags != 0L) {
                LiveData<Boolean> isCollectionPointNewDetailsVisible = null;
                if (viewModel != null) {
                    isCollectionPointNewDetailsVisible = viewModel.isCollectionPointNewDetailsVisible();
                }
                updateLiveDataRegistration(2, isCollectionPointNewDetailsVisible);
                boolean isCollectionPointNewDetailsVisibleBool = ViewDataBinding.safeUnbox(isCollectionPointNewDetailsVisible != null ? isCollectionPointNewDetailsVisible.getValue() : null);
                if (newDetailsFlags != 0L) {
                    dirtyFlags |= isCollectionPointNewDetailsVisibleBool ? 0x200000L : 0x100000L;
                }
                newDetailsVisibility = isCollectionPointNewDetailsVisibleBool ? 0 : 8;
            } else {
                newDetailsVisibility = 0;
            }

            // 0x2d08 joins the point LiveData, the point object itself, a town change, the view
            // model and full invalidation.
            if ((dirtyFlags & 0x2d08L) != 0L) {
                LiveData<CollectionPoints> selectedCollectionPoint = null;
                if (viewModel != null) {
                    selectedCollectionPoint = viewModel.getMSelectedCollectionPoint();
                }
                updateLiveDataRegistration(3, selectedCollectionPoint);
                CollectionPoints collectionPoint = null;
                if (selectedCollectionPoint != null) {
                    collectionPoint = selectedCollectionPoint.getValue();
                }
                // The point object is also observed, under id 8. Changes on it (whole object or
                // town) therefore set bit 0x100 or 0x800 even when the LiveData does not emit.
                updateRegistration(8, collectionPoint);
                // Address and hours leave out 0x800. A town change alone refreshes only the
                // point-name views and leaves the address and working-hours text as they were.
                if ((dirtyFlags & 0x2508L) != 0L) {
                    CollectionAddress address;
                    if (collectionPoint != null) {
                        workingHours = collectionPoint.getWorkingHours();
                        address = collectionPoint.getAddress();
                    } else {
                        workingHours = null;
                        address = null;
                    }
                    if (address != null) {
                        displayAddressDetails = address.getDisplayAddressDetails();
                    } else {
                        displayAddressDetails = null;
                    }
                } else {
                    workingHours = null;
                    displayAddressDetails = null;
                }
                // The display name is read for every bit in the outer mask, including a town
                // change.
                if (collectionPoint != null) {
                    pointName = collectionPoint.getDisplayName();
                } else {
                    pointName = null;
                }
            } else {
                pointName = null;
                workingHours = null;
                displayAddressDetails = null;
            }

            long workingHoursFlags = dirtyFlags & 0x2410L;
            if (workingHoursFlags != 0L) {
                LiveData<Boolean> isWorkingHoursVisible = null;
                if (viewModel != null) {
                    isWorkingHoursVisible = viewModel.isWorkingHoursVisible();
                }
                updateLiveDataRegistration(4, isWorkingHoursVisible);
                boolean workingHoursVisibleBool = ViewDataBinding.safeUnbox(isWorkingHoursVisible != null ? isWorkingHoursVisible.getValue() : null);
                if (workingHoursFlags != 0L) {
                    dirtyFlags |= workingHoursVisibleBool ? 0x8000L : 0x4000L;
                }
                workingHoursVisibility = workingHoursVisibleBool ? 0 : 8;
            } else {
                workingHoursVisibility = 0;
            }

            // 0x34a0 covers the city LiveData, the city object, a town change on the city, the
            // view model and full invalidation.
            if ((dirtyFlags & 0x34a0L) != 0L) {
                LiveData<CollectionBaseAddress> mSelectedCity = null;
                if (viewModel != null) {
                    mSelectedCity = viewModel.getMSelectedCity();
                }
                updateLiveDataRegistration(5, mSelectedCity);
                CollectionBaseAddress city = null;
                if (mSelectedCity != null) {
                    city = mSelectedCity.getValue();
                }
                // Observing the city object under id 7 routes its changes to onAddressChanged.
                updateRegistration(7, city);
                if (city != null) {
                    cityName = city.getDisplayName();
                } else {
                    cityName = null;
                }
            } else {
                cityName = null;
            }

            long detailsFlags = dirtyFlags & 0x2440L;
            if (detailsFlags != 0L) {
                LiveData<Boolean> isCollectionPointDetailsVisible = null;
                if (viewModel != null) {
                    isCollectionPointDetailsVisible = viewModel.isCollectionPointDetailsVisible();
                }
                updateLiveDataRegistration(6, isCollectionPointDetailsVisible);
                boolean isCollectionPointDetailsVisibleBool = ViewDataBinding.safeUnbox(isCollectionPointDetailsVisible != null ? isCollectionPointDetailsVisible.getValue() : null);
                if (detailsFlags != 0L) {
                    dirtyFlags |= isCollectionPointDetailsVisibleBool ? 0x8000000L : 0x4000000L;
                }
                detailsVisibility = isCollectionPointDetailsVisibleBool ? 0 : 8;
            } else {
                detailsVisibility = 0;
            }

            long notAvailableFlags = dirtyFlags & 0x2600L;
            if (notAvailableFlags != 0L) {
                LiveData<Boolean> isNotAvailableTextVisible = null;
                if (viewModel != null) {
                    isNotAvailableTextVisible = viewModel.isNotAvailableTextVisible();
                }
                updateLiveDataRegistration(9, isNotAvailableTextVisible);
                boolean notAvailableTextVisibleBool = ViewDataBinding.safeUnbox(isNotAvailableTextVisible != null ? isNotAvailableTextVisible.getValue() : null);
                if (notAvailableFlags != 0L) {
                    dirtyFlags |= notAvailableTextVisibleBool ? 0x80000L : 0x40000L;
                }
                notAvailableVisibility = notAvailableTextVisibleBool ? 0 : 8;
                // One flag drives four outputs. The price and date texts show only when
                // unavailable, while both buttons are enabled and take action_text only when
                // available.
                boolean available = !notAvailableTextVisibleBool;
                if ((dirtyFlags & 0x2600L) != 0L) {
                    if (available) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    }
                }
                // Example: isNotAvailableTextVisible holding true gives available false, so both
                // buttons get action_text_unavailable and are disabled. A null value unboxes to
                // false and gives the available case.
                cardActionText = confirmButton.getResources().getString(available ? R.string.action_text : R.string.action_text_unavailable);
                pointActionText = available
                        ? cancelButton.getResources().getString(R.string.action_text)
                        : cancelButton.getResources().getString(R.string.action_text_unavailable);
                actionsEnabled = ViewDataBinding.safeUnbox(Boolean.valueOf(available));
            } else {
                // These are placeholders only. The button block below runs under the same 0x2600
                // mask, so these values never reach a view.
                notAvailableVisibility = 0;
                cardActionText = null;
                actionsEnabled = false;
                pointActionText = null;
            }
        } else {
            // No relevant bit is set, so these are placeholders. Every view write below is gated
            // by a mask inside 0x3fff, so none of them runs.
            notAvailableVisibility = 0;
            cardActionText = null;
            pointName = null;
            mapVisibility = 0;
            workingHoursVisibility = 0;
            cityName = null;
            collectionFee = null;
            newDetailsVisibility = 0;
            detailsVisibility = 0;
            displayAddressDetails = null;
            actionsEnabled = false;
            pointActionText = null;
            workingHours = null;
        }

        // Each block below writes only views whose value was recomputed above under the same mask.
        if ((dirtyFlags & 0x2600L) != 0L) {
            cancelButton.setEnabled(actionsEnabled);
            TextViewBindingAdapter.setText(cancelButton, pointActionText);
            confirmButton.setEnabled(actionsEnabled);
            TextViewBindingAdapter.setText(confirmButton, cardActionText);
            priceText.setVisibility(notAvailableVisibility);
            dateText.setVisibility(notAvailableVisibility);
        }
        if ((dirtyFlags & 0x2404L) != 0L) {
            // confirmButton takes its enabled state and text from the availability block, and its
            // visibility from the new-details flag.
            confirmButton.setVisibility(newDetailsVisibility);
            cardView.setVisibility(newDetailsVisibility);
        }
        if ((dirtyFlags & 0x2440L) != 0L) {
            topLayout.setVisibility(detailsVisibility);
        }
        if ((dirtyFlags & 0x34a0L) != 0L) {
            // The city's display name is shown in nameInput.
            TextViewBindingAdapter.setText(nameInput, cityName);
        }
        if ((dirtyFlags & 0x2d08L) != 0L) {
            // The point name fills phoneInput and two text views.
            TextViewBindingAdapter.setText(phoneInput, pointName);
            TextViewBindingAdapter.setText(statusText, pointName);
            TextViewBindingAdapter.setText(footerText, pointName);
        }
        // Only a full invalidation attaches the listeners and the error-reset binding.
        // setViewModel never reaches this block.
        if ((dirtyFlags & 0x2000L) != 0L) {
            startIcon.setOnClickListener(mCallbackSecond);
            endIcon.setOnClickListener(mCallbackFirst);
            CheckoutViewBindings.bindResetErrorOnUpdate(emailLayout, true);
        }
        if ((dirtyFlags & 0x2401L) != 0L) {
            mapView.setVisibility(mapVisibility);
        }
        if ((dirtyFlags & 0x2402L) != 0L) {
            // Both the title and subtitle get the fee through a CheckoutViewBindings helper rather
            // than a plain setText.
            CheckoutViewBindings.setCollectionFee(titleText, collectionFee);
            CheckoutViewBindings.setCollectionFee(subtitleText, collectionFee);
        }
        if ((dirtyFlags & 0x2508L) != 0L) {
            TextViewBindingAdapter.setText(timeText, displayAddressDetails);
            TextViewBindingAdapter.setText(hintText, displayAddressDetails);
            TextViewBindingAdapter.setText(actionText, workingHours);
            TextViewBindingAdapter.setText(summaryText, workingHours);
        }
        // actionText and summaryText take their text from working hours above and their visibility
        // from this flag.
        if ((dirtyFlags & 0x2410L) != 0L) {
            noteText.setVisibility(workingHoursVisibility);
            labelText.setVisibility(workingHoursVisibility);
            actionText.setVisibility(workingHoursVisibility);
            summaryText.setVisibility(workingHoursVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int int1, View src) {
        // Both ids end in cancelSelectedCollectionPoint. Any other id, or a null view model, does
        // nothing.
        if (int1 != 1) {
            if (int1 != 2) return;
            PickupViewModel pv = mViewModel;
            if (pv == null) return;
            pv.cancelSelectedCollectionPoint();
        } else {
            PickupViewModel pv = mViewModel;
            if (pv != null) pv.cancelSelectedCollectionPoint();
        }
    }

    private boolean onMapVisibleChanged(LiveData<Boolean> liveData, int int1) {
        // Only whole-value notifications (BR._all) mark the map dirty. Returning true lets the
        // base class schedule a rebind, while false signals no change.
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    private boolean onWorkingHoursVisibleChanged(LiveData<Boolean> liveData, int int1) {
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    private boolean onNotAvailableTextVisibleChanged(LiveData<Boolean> field, int int1) {
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        return true;
    }

    private boolean onCollectionPointDetailsVisibleChanged(LiveData<Boolean> field, int int1) {
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    private boolean onCollectionPointNewDetailsVisibleChanged(LiveData<Boolean> field, int int1) {
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * The fee ObservableField follows the same BR._all rule as the LiveData sources.
     */
    private boolean onCollectionFeeTextChanged(ObservableField<String> field, int int1) {
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    private boolean onSelectedCityChanged(LiveData<CollectionBaseAddress> field, int int1) {
        if (int1 != BR._all) return false;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * For the city object, BR._all sets 0x80 and a town change sets 0x1000. Both bits lie in the
     * city mask 0x34a0.
     */
    private boolean onAddressChanged(CollectionBaseAddress city, int int1) {
        if (int1 == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }

        if (int1 != BR.town) return false;

        synchronized (this) {

            mDirtyFlags |= 0x1000L;

        }

        return true;
    }

    /**
     * A town change here sets 0x800, the same bit as on the point object. That refreshes the name
     * views but not the address or hours.
     */
    private boolean onSelectedCollectionPointChanged(LiveData<CollectionPoints> field, int int1) {
        if (int1 == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;

            }
            return true;
        }

        if (int1 != BR.town) return false;

        synchronized (this) {
            mDirtyFlags |= 0x800L;

        }
        return true;

    }

    /**
     * BR._all sets 0x100, which is part of both the name mask 0x2d08 and the address mask 0x2508.
     */
    private boolean onCollectionPointChanged(CollectionPoints point, int int1) {
        if (int1 == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;

            }
            return true;
        }
        if (int1 != BR.town) return false;

        synchronized (this) {

            mDirtyFlags |= 0x800L;

        }
        return true;

    }

    @Override
    protected boolean onFieldChange(int int1, Object field, int int2) {
        // Local ids match the registration calls in executeBindings: 0 map, 1 fee, 2 new details,
        // 3 selected point, 4 working hours, 5 selected city, 6 details, 7 city object, 8 point
        // object, 9 not-available.
        switch (int1) {
            case 0:
                return onMapVisibleChanged((LiveData) field, int2);
            case 1:
                return onCollectionFeeTextChanged((ObservableField) field, int2);
            case 2:
                return onCollectionPointNewDetailsVisibleChanged((LiveData) field, int2);
            case 3:
                return onSelectedCollectionPointChanged((LiveData) field, int2);
            case 4:
                return onWorkingHoursVisibleChanged((LiveData) field, int2);
            case 5:
                return onSelectedCityChanged((LiveData) field, int2);
            case 6:
                return onCollectionPointDetailsVisibleChanged((LiveData) field, int2);
            case 7:
                return onAddressChanged((CollectionBaseAddress) field, int2);
            case 8:
                return onCollectionPointChanged((CollectionPoints) field, int2);
            case 9:
                return onNotAvailableTextVisibleChanged((LiveData) field, int2);
            default:
                return false;
        }
    }

}
