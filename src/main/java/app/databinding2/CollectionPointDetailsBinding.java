/*
 * Binds a PickUpViewModel to a collection-point details layout. setViewModel and the change
 * callbacks only set bits in mDirtyFlags and request a rebind. executeBindings later snapshots and
 * clears those bits, reads the selected collection point and three boolean LiveData values, and
 * updates the visibility and text of inherited views, touching only views whose inputs changed.
 * Each observed source has a fixed slot 0–4, and onFieldChange maps a slot back to its dirty bit,
 * so registration ids and switch cases must stay aligned.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.garvatro.ui.fragments.pickup.PickUpViewModel;
import com.selravik.checkout.CollectionAddress;
import com.selravik.checkout.CollectionPoints;

import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class CollectionPointDetailsBinding extends CustomerInformationFormBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Places the two id-bearing views at slots 9 and 10 of the 11-slot array that mapBindings
     * builds.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.collectionPointIcon, 9);
        sViewsWithIds.put(R.id.collectionPointLabel, 10);
    }

    // Dirty bits: 0x1 collection point, 0x2 selected point, 0x4 selection state,
    // 0x8 error view state, 0x10 working hours state, 0x20 view model, 0x40 display name.
    private long mDirtyFlags;

    @Override
    public boolean setVariable(final int viewModelIndex, @Nullable final Object variable) {
        // Only the viewModel variable is accepted; any other id returns false so the caller knows
        // it was not handled. A value of the wrong type fails the cast with ClassCastException.
        if (BR.viewModel == viewModelIndex) {
            setViewModel((PickUpViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable final PickUpViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x20 is part of every mask tested in executeBindings, so a new model recomputes
            // every derived value.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        final long dirtyFlags;
        // Flags are copied and cleared under the lock so a change arriving during binding sets
        // fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        long flags = dirtyFlags;
        PickUpViewModel pickupViewModelValue = viewModel;
        String collectionPointValueAsAddressDetails = null;
        String collectionPointValueAsWorkingHours = null;
        String collectionPointValueAsDisplayName = null;
        boolean collectionPointSelected = false;
        boolean contentLayoutVisibilityInverse = false;
        // Locals keep these defaults when their branch is skipped; an int visibility of 0 is
        // View.VISIBLE.
        int contentLayoutVisibility = 0;
        int isCollectionPointSelectedVisible = 0;

        // 0xff covers the seven change bits and the 0x80 bit set by invalidateAll; the higher bits
        // below are set only within this pass to steer later branches.
        if ((flags & 0xffL) != 0) {

            // 0xe3 combines every trigger that can change the point or its name: the point, the
            // LiveData holding it, the model, the display name and a full invalidate.
            if ((flags & 0xe3L) != 0) {
                LiveData<CollectionPoints> selectedCollectionPointValue = null;
                if (pickupViewModelValue != null) {
                    selectedCollectionPointValue = pickupViewModelValue.getMSelectedCollectionPoint();
                }
                // Slot 1 observes this LiveData so a new selected point arrives through
                // onFieldChange; a null argument, when there is no model, clears the slot.
                updateLiveDataRegistration(1, selectedCollectionPointValue);

                CollectionPoints collectionPointValue = null;
                if (selectedCollectionPointValue != null) {
                    collectionPointValue = selectedCollectionPointValue.getValue();
                }
                // Slot 0 observes the CollectionPoints object itself, so BR._all or displayName
                // changes on it reach onCollectionPointChanged.
                updateRegistration(0, collectionPointValue);

                // 0xa3 leaves out 0x40, so a change to the display name alone skips re-reading
                // address and working hours and leaves priceText and totalText as they are.
                if ((flags & 0xa3L) != 0) {
                    CollectionAddress address = null;
                    if (collectionPointValue != null) {
                        address = collectionPointValue.getAddress();
                        collectionPointValueAsWorkingHours = collectionPointValue.getWorkingHours();
                    }

                    if (address != null) {
                        collectionPointValueAsAddressDetails = address.getDisplayAddressDetails();
                    }
                }

                // With no model or no selected point, all three strings stay null and are written
                // to their views as null.
                if (collectionPointValue != null) {
                    collectionPointValueAsDisplayName = collectionPointValue.getDisplayName();
                }
            }

            // 0xbc gathers every input of the visibility logic: selection, error view, working
            // hours, the model and invalidate. A missing LiveData or a null value unboxes to
            // false.
            if ((flags & 0xbcL) != 0) {
                LiveData<Boolean> collectionPointSelectedValue = null;
                if (pickupViewModelValue != null) {
                    collectionPointSelectedValue = pickupViewModelValue.isCollectionPointSelected();
                }
                updateLiveDataRegistration(2, collectionPointSelectedValue);

                collectionPointSelected = ViewDataBinding.safeUnbox(collectionPointSelectedValue != null
                        ? collectionPointSelectedValue.getValue() : null);

                // For the working-hours group (0xb4), 0x8000 marks a selected point, the only case
                // in which the working-hours LiveData is read below.
                if ((flags & 0xb4L) != 0) {
                    if (collectionPointSelected) {
                        flags |= 0x8000L;
                    } else {
                        flags |= 0x4000L;
                    }
                }
                if ((flags & 0xa4L) != 0) {
                    if (collectionPointSelected) {
                        flags |= 0x80000L;
                    } else {
                        flags |= 0x40000L;
                    }
                }
                // For the error group (0xac), 0x2000 marks that no point is selected, the only
                // case in which the error-view LiveData is read below.
                if ((flags & 0xacL) != 0) {
                    contentLayoutVisibilityInverse = !collectionPointSelected;

                    if ((flags & 0xacL) != 0) {
                        if (contentLayoutVisibilityInverse) {
                            flags |= 0x2000L;
                        } else {
                            flags |= 0x1000L;
                        }
                    }

                    if ((flags & 0xa4L) != 0) {
                        if (contentLayoutVisibilityInverse) {
                            flags |= 0x20000L;
                        } else {
                            flags |= 0x10000L;
                        }
                    }
                    // Example: with a point selected, inverse is false, so contentLayout and
                    // footerText get GONE; with nothing selected, the default 0 leaves them
                    // VISIBLE.
                    if ((flags & 0xa4L) != 0 && !contentLayoutVisibilityInverse) {
                        contentLayoutVisibility = View.GONE;
                    }
                }
                if ((flags & 0xa4L) != 0) {
                    // errorText, priceText and subtitleText follow the selection directly: VISIBLE
                    // when a point is selected, GONE otherwise.
                    isCollectionPointSelectedVisible = collectionPointSelected ? View.VISIBLE : View.GONE;
                }
            }
        }

        boolean errorViewVisible = false;
        // Slot 3 is read and registered only while nothing is selected; otherwise errorViewVisible
        // stays false and slot 3 is left unchanged.
        if ((flags & 0x2000L) != 0) {
            LiveData<Boolean> errorViewVisibleValue = null;
            if (pickupViewModelValue != null) {
                errorViewVisibleValue = pickupViewModelValue.isErrorViewOnCollectionPointVisible();
            }
            updateLiveDataRegistration(3, errorViewVisibleValue);

            errorViewVisible = ViewDataBinding.safeUnbox(errorViewVisibleValue != null
                    ? errorViewVisibleValue.getValue() : null);
        }
        boolean workingHoursVisible = false;
        // Slot 4 is handled the same way, but only while a point is selected.
        if ((flags & 0x8000L) != 0) {
            LiveData<Boolean> workingHoursVisibleValue = null;
            if (pickupViewModelValue != null) {
                workingHoursVisibleValue = pickupViewModelValue.isWorkingHoursVisible();
            }
            updateLiveDataRegistration(4, workingHoursVisibleValue);

            workingHoursVisible = ViewDataBinding.safeUnbox(workingHoursVisibleValue != null
                    ? workingHoursVisibleValue.getValue() : null);
        }

        int noteTextVisibility = 0;
        // Example: a 0x8 error-view change with nothing selected sets 0x2000 and reads true from
        // slot 3. Only noteText becomes VISIBLE, because masks 0xa4, 0xb4 and 0xa3 do not match
        // 0x8.
        if ((flags & 0xacL) != 0) {
            // The error view only counts while no collection point is selected
            if (!contentLayoutVisibilityInverse) {
                errorViewVisible = false;
            }
            if ((flags & 0xacL) != 0) {
                if (errorViewVisible) {
                    flags |= 0x200L;
                } else {
                    flags |= 0x100L;
                }
            }
            noteTextVisibility = errorViewVisible ? View.VISIBLE : View.GONE;
        }
        int footerTextVisibility = 0;
        // Example: selected with a true working-hours value shows titleText and totalText;
        // selected with a null LiveData value unboxes to false and hides them.
        if ((flags & 0xb4L) != 0) {
            // Working hours only count while a collection point is selected
            if (!collectionPointSelected) {
                workingHoursVisible = false;
            }
            if ((flags & 0xb4L) != 0) {
                if (workingHoursVisible) {
                    flags |= 0x800L;
                } else {
                    flags |= 0x400L;
                }
            }
            footerTextVisibility = workingHoursVisible ? View.VISIBLE : View.GONE;
        }

        // Applied only when the selection, the model or a full invalidate is dirty (0xa4), so
        // error or working-hours changes never reset these five views.
        if ((flags & 0xa4L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisibility);
            this.errorText.setVisibility(isCollectionPointSelectedVisible);
            this.footerText.setVisibility(contentLayoutVisibility);
            this.priceText.setVisibility(isCollectionPointSelectedVisible);
            this.subtitleText.setVisibility(isCollectionPointSelectedVisible);
        }

        if ((flags & 0xacL) != 0) {
            this.noteText.setVisibility(noteTextVisibility);
        }

        // Address details go into priceText and working hours into totalText.
        if ((flags & 0xa3L) != 0) {
            TextViewBindingAdapter.setText(this.priceText, collectionPointValueAsAddressDetails);
            TextViewBindingAdapter.setText(this.totalText, collectionPointValueAsWorkingHours);
        }
        if ((flags & 0xe3L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, collectionPointValueAsDisplayName);
        }

        if ((flags & 0xb4L) != 0) {
            this.titleText.setVisibility(footerTextVisibility);
            this.totalText.setVisibility(footerTextVisibility);
        }
    }

    public CollectionPointDetailsBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // mapBindings walks the inflated tree and returns 11 views indexed by slot, which the
        // private constructor casts to their view types.
        this(bindingComponent, root, (ViewDataBinding.mapBindings(bindingComponent, root, 11,
                sIncludes, sViewsWithIds)));
    }

    private CollectionPointDetailsBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View root, final Object[] objectArraysOfBinding) {
        // Five observable slots are declared, matching ids 0–4 used in executeBindings and
        // onFieldChange.
        super(bindingComponent, root, 5, (ConstraintLayout) objectArraysOfBinding[0],
                (ImageView) objectArraysOfBinding[9], (LinearLayout) objectArraysOfBinding[2],
                (TextView) objectArraysOfBinding[8], (TextView) objectArraysOfBinding[1],
                (TextView) objectArraysOfBinding[3], (TextView) objectArraysOfBinding[10],
                (TextView) objectArraysOfBinding[5], (TextView) objectArraysOfBinding[4],
                (TextView) objectArraysOfBinding[6], (TextView) objectArraysOfBinding[7]);
        // The -1 is replaced straight away by invalidateAll with 0x80, which also schedules the
        // first bind.
        mDirtyFlags = -1;
        rootLayout.setTag(null);
        contentLayout.setTag(null);
        errorText.setTag(null);
        footerText.setTag(null);
        noteText.setTag(null);
        priceText.setTag(null);
        subtitleText.setTag(null);
        titleText.setTag(null);
        totalText.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the 0x80 from invalidateAll, means executeBindings still has
            // work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: 0x80 alone matches every mask in executeBindings, so other
            // pending bits would add nothing.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    private boolean onCollectionPointChanged(
            @Nullable final CollectionPoints object, final int propertyId) {
        // BR._all marks the whole point as changed (0x1, so address, hours and name are re-read).
        // A displayName change sets only 0x40, so just the name is re-read. Other property ids
        // return false and trigger no rebind.
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (propertyId == BR.displayName) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onSelectedCollectionPointChanged(
            @Nullable final LiveData<CollectionPoints> object, final int propertyId) {
        // These LiveData handlers react to BR._all alone; each maps its slot to one dirty bit and
        // returns true to request a rebind.
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onCollectionPointSelectedChanged(
            @Nullable final LiveData<Boolean> object, final int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onErrorViewVisibleChanged(@Nullable final LiveData<Boolean> object,
            final int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onWorkingHoursVisibleChanged(@Nullable final LiveData<Boolean> object,
            final int propertyId) {
        if (propertyId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Slot numbers here must match the ids passed to updateRegistration and
        // updateLiveDataRegistration, because each cast assumes that slot's type. Unknown slots
        // return false.
        switch (localFieldId) {
            case 0:
                return onCollectionPointChanged((CollectionPoints) object, fieldId);
            case 1:
                return onSelectedCollectionPointChanged((LiveData<CollectionPoints>) object,
                        fieldId);
            case 2:
                return onCollectionPointSelectedChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onErrorViewVisibleChanged((LiveData<Boolean>) object, fieldId);
            case 4:
                return onWorkingHoursVisibleChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }


}
