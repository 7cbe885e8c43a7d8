/*
 * Shows one TimeSlot in a row. setTimeSlot stores the slot and schedules a rebind, and
 * executeBindings passes it to CheckoutViewBindings.showTimeSlot for the time text view. Bit 0x1
 * means a new slot was set and 0x2 means a full invalidation; either one triggers the write.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.selravik.ksa.tortalio.BR;
import app.binding.errors.CheckoutViewBindings;

import com.selravik.checkout.TimeSlot;

public class TimeSlotBinding extends TimeSlotItemBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * With no id map, both views are located by binding tags: the container at index 0 and the
     * time text at index 1.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1L;

    public TimeSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private TimeSlotBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // A localFieldCount of 0 means nothing is observed, which is why onFieldChange returns
        // false.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[0]
            , (TextView) bindings[1]
        );
        this.container.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = false;
        if (BR.timeSlot == variableId) {
            setTimeSlot((TimeSlot) variable);
            return true;
        }
        return variableSet;
    }

    @Override
    public void setTimeSlot(@Nullable TimeSlot timeSlot) {
        this.timeSlot = timeSlot;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.timeSlot);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the same lock keeps a setTimeSlot that arrives mid-pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TimeSlot timeSlot = this.timeSlot;

        // A null timeSlot is still passed on, leaving showTimeSlot to handle the empty case. For
        // example, after invalidateAll alone (0x2), the current field value is shown even if it is
        // null.
        if ((dirtyFlags & 0x3L) != 0) {
            CheckoutViewBindings.showTimeSlot(this.timeText, timeSlot);
        }
    }

}
