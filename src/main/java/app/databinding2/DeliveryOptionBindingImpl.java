/*
 * Binds one delivery-option row: an icon, a title and a subtitle drawn from a time slot, an order
 * type and a view model, plus a click on the whole row. Each setter stores its value, sets its bit
 * in mDirtyFlags and requests a rebind. A change in the view model's isEmptyTimeSlot LiveData
 * arrives through onFieldChange and sets a bit of its own. executeBindings later takes and clears
 * the flags under the lock and reruns only the view updates whose masks meet them. A click comes
 * back through _internalCallbackOnClick, which hands the current time slot to the view model.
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
import androidx.lifecycle.LiveData;

import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.garvatro.ui.base.DeliveryViewModel;
import com.garvatro.ui.fragments.datetime.DateTimeViewModel;
import com.selravik.checkout.TimeSlotInfo;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

public class DeliveryOptionBindingImpl extends ItemDeliveryOptionsBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 3 of the bindings array is found by this id, and slots 0 to 2 are the views the
        // private constructor casts, so the four-slot count passed to mapBindings must reach index
        // 3.
        sViewsWithIds.put(R.id.tvSubTitle, 3);
    }
    // 0x1 isEmptyTimeSlot, 0x2 orderType, 0x4 viewModel, 0x8 timeSlotinfo, 0x10 full rebind
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private final View.OnClickListener mCallback22;

    public DeliveryOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DeliveryOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of local observable fields; id 0 is the isEmptyTimeSlot LiveData
        // that onFieldChange handles.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.ivSrcDeliveryOption.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDeliveryTitle.setTag(null);
        setRootTag(root);
        // listeners
        mCallback22 = new ClickHandler(this, 1);
        // Starts from the full-rebind bit alone, so the first executeBindings pass updates every
        // view and attaches the click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR is enough, because 0x10 falls in every mask
                // executeBindings tests.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.orderType == variableId) {
            setOrderType((String) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((DateTimeViewModel) variable);
        }
        else if (BR.timeSlotinfo == variableId) {
            setTimeSlotinfo((TimeSlotInfo) variable);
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
                return onChangeViewModelIsEmptyTimeSlot((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsEmptyTimeSlot(LiveData<Boolean> ViewModelIsEmptyTimeSlot, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty, and returning true lets the
        // base class schedule a rebind; any other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and zeroed in one locked step, so a setter running during binding
        // sets fresh bits for the next pass and its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEmptyTimeSlotValueUnbox = false;
        LiveData<Boolean> viewModelIsEmptyTimeSlot = null;
        Boolean viewModelIsEmptyTimeSlotValue = null;
        // The fields are copied into locals once, so every view update in this pass sees the same
        // values even if a setter runs meanwhile.
        TimeSlotInfo timeSlotinfo = mTimeSlotinfo;
        String orderType = mOrderType;
        DeliveryViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x1d covers full rebind, time slot, view model and isEmptyTimeSlot, all of which
            // feed the icon; the order-type bit 0x2 is left out because setSrcDelOption does not
            // take it.
            if ((dirtyFlags & 0x1dL) != 0) {
                    if (viewModel != null) {
                        // read viewModel.isEmptyTimeSlot
                        viewModelIsEmptyTimeSlot = viewModel.isEmptyTimeSlot();
                    }
                    // This call runs even when viewModel is null, so the observer on local field 0
                    // follows whichever LiveData the current view model returns.
                    updateLiveDataRegistration(0, viewModelIsEmptyTimeSlot);


                    if (viewModelIsEmptyTimeSlot != null) {
                        // read viewModel.isEmptyTimeSlot.getValue()
                        viewModelIsEmptyTimeSlotValue = viewModelIsEmptyTimeSlot.getValue();
                    }


                    // safeUnbox turns a null Boolean, as from a null view model or an unset
                    // LiveData, into false.
                    viewModelIsEmptyTimeSlotValueUnbox = ViewDataBinding.safeUnbox(viewModelIsEmptyTimeSlotValue);
            }
        }
        if ((dirtyFlags & 0x1dL) != 0) {

            CheckoutViewBindings.setSrcDelOption(this.ivSrcDeliveryOption, timeSlotinfo, viewModelIsEmptyTimeSlotValueUnbox);
        }
        if ((dirtyFlags & 0x10L) != 0) {

            // The listener is attached only on a full rebind, since mCallback22 does not change
            // after construction.
            this.mboundView0.setOnClickListener(mCallback22);
        }
        // 0x1e covers order type, view model, time slot and full rebind. For example, flags of 0x1
        // alone, an isEmptyTimeSlot change, update the icon and leave both texts as they are.
        if ((dirtyFlags & 0x1eL) != 0) {

            CheckoutViewBindings.setDeliveryOptionsInfo(this.tvDeliveryTitle, this.tvSubTitle, timeSlotinfo, orderType, viewModel);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        DateTimeViewModel viewModel = mViewModel;
        TimeSlotInfo timeSlotinfo = mTimeSlotinfo;
        // sourceId is not read because the row has a single listener; with no view model set, the
        // click does nothing.
        boolean viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {



            viewModel.onExpDeliveryOptionSelected(timeSlotinfo);
        }
    }

    public void setOrderType(@Nullable String OrderType) {
        this.mOrderType = OrderType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged reports the new orderType to observers of this binding, and
        // requestRebind then schedules executeBindings.
        notifyPropertyChanged(BR.orderType);
        super.requestRebind();
    }

    public void setViewModel(@Nullable DateTimeViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public void setTimeSlotinfo(@Nullable TimeSlotInfo Timeslotinfo) {
        this.mTimeSlotinfo = Timeslotinfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.timeSlotinfo);
        super.requestRebind();
    }
}
