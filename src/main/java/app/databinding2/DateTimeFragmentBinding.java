/*
 * Binds a date and time selection screen to a DateTimeViewModel. Twelve LiveData values from the
 * view model drive the enabled calendar dates, the pick-date and pick-time text, the visibility of
 * several containers, the delivery-option icons and info, and a date error message. Four click
 * listeners route taps back to the view model. Each LiveData change sets one bit in mDirtyFlags
 * through onFieldChange; executeBindings later takes and clears those bits under the lock, rereads
 * only the values whose masks match, and pushes them into views. Setting the view model, or
 * calling invalidateAll, marks everything dirty so every block runs.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.binding.errors.CheckoutViewBindings;
import callback.ClickHandler;
import com.selravik.ksa.tortalio.BR;
import com.selravik.ksa.tortalio.R;

import com.garvatro.calendar.CalendarDay;
import com.garvatro.calendar.MaterialCalendarView;
import com.garvatro.ui.fragments.datetime.DateTimeViewModel;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.selravik.checkout.TimeSlotInfo;

import java.util.ArrayList;

/**
 * Needed because onFieldChange casts the untyped observed object back to the LiveData type
 * registered for each slot.
 */
@SuppressWarnings("unchecked")
public class DateTimeFragmentBinding extends DateTimeBinding implements ClickHandler.ClickCallback {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps ids of views that carry no binding expression to their index in the array mapBindings
     * fills; the private constructor reads indexes 18 to 24 to hand those views to the superclass.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dateIcon, 18);
        sViewsWithIds.put(R.id.timeIcon, 19);
        sViewsWithIds.put(R.id.timeInputLayout, 20);
        sViewsWithIds.put(R.id.alertIcon, 21);
        sViewsWithIds.put(R.id.titleText, 22);
        sViewsWithIds.put(R.id.expDeliveryTitle, 23);
        sViewsWithIds.put(R.id.truckParcelTitle, 24);
    }

    /**
     * Root layout taken from array slot 0; its tag is cleared in the constructor.
     */
    private final LinearLayout container;
    private final TextView pickTimeLabel;
    /**
     * Each listener is a ClickHandler whose id picks the branch in _internalCallbackOnClick:
     * calendar 1, pickTime 2, expDelivery 3, truckParcel 4.
     */
    private final View.OnClickListener pickTimeListener;
    private final View.OnClickListener calendarListener;
    /**
     * calendarContainer comes from slot 12 and deliveryOptionContainer from slot 15; they receive
     * the express and truck-parcel listeners.
     */
    private final ConstraintLayout calendarContainer;
    private final View.OnClickListener truckParcelListener;
    private final ConstraintLayout deliveryOptionContainer;
    private final View.OnClickListener expDeliveryListener;
    // Bits 0x1-0x800 track the observed LiveData fields, 0x1000 the view model and 0x2000 a full rebind.
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks viewRoot and collects 25 views into an array using their binding tags and
     * the sViewsWithIds table; the private constructor then unpacks that array.
     */
    public DateTimeFragmentBinding(DataBindingComponent bindingComponent, View viewRoot) {
        this(bindingComponent, viewRoot, ViewDataBinding.mapBindings(bindingComponent, viewRoot, 25, sIncludes, sViewsWithIds));
    }

    /**
     * Slot numbers 0 to 11 match the ids passed to updateLiveDataRegistration in executeBindings,
     * and slot n marks bit 1<<n (slot 11 gives 0x800). Returning true makes the base binding
     * schedule a rebind. An unknown slot returns false and changes nothing.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int bindingId) {
        switch (localFieldId) {
            case 0:
                return onStrAlertMessageChanged((LiveData<String>) object, bindingId);
            case 1:
                return onDateNotSelectedChanged((LiveData<Boolean>) object, bindingId);
            case 2:
                return onOrderTypeDeliveryChanged((LiveData<String>) object, bindingId);
            case 3:
                return onEmptyTimeSlotChanged((LiveData<Boolean>) object, bindingId);
            case 4:
                return onExpTimeSlotChanged((LiveData<TimeSlotInfo>) object, bindingId);
            case 5:
                return onTruckParcelTimeSlotChanged((LiveData<TimeSlotInfo>) object, bindingId);
            case 6:
                return onDeliveryTypeHomeChanged((LiveData<Boolean>) object, bindingId);
            case 7:
                return onStrPickDateChanged((LiveData<String>) object, bindingId);
            case 8:
                return onShowExpressCheckoutChanged((LiveData<Boolean>) object, bindingId);
            case 9:
                return onStrPickTimeChanged((LiveData<String>) object, bindingId);
            case 10:
                return onAlEnabledDatesChanged((LiveData<ArrayList<CalendarDay>>) object, bindingId);
            case 11:
                return onCalendarShowChanged((LiveData<Boolean>) object, bindingId);
        }
        return false;
    }

    /**
     * Only a whole-value change dirties bit 0x1; LiveData updates arrive with BR._all, and any
     * other binding id returns false. The eleven handlers below follow the same pattern, each with
     * its own bit.
     */
    private boolean onStrAlertMessageChanged(LiveData<String> strAlertMessage, int bindingId) {
        if (bindingId == BR._all) {
            // The lock guards mDirtyFlags, which executeBindings reads and clears under the same
            // monitor, so a change that arrives during a rebind is kept for the next pass.
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 reruns the date-error block, which decides the error message for startDateLayout.
     */
    private boolean onDateNotSelectedChanged(LiveData<Boolean> dateNotSelected, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 feeds only the truck-parcel lookup (mask 0x302c) and the second
     * setDeliveryOptionsInfo call (mask 0x3024).
     */
    private boolean onOrderTypeDeliveryChanged(LiveData<String> orderTypeDelivery, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 affects both delivery-option icons and the clickability of deliveryOptionContainer,
     * so it appears in masks 0x3018, 0x3028, 0x3008, 0x3038 and 0x302c.
     */
    private boolean onEmptyTimeSlotChanged(LiveData<Boolean> emptyTimeSlot, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 drives summaryIcon and the first setDeliveryOptionsInfo call, which also rereads
     * getDeliveryOrderType because mask 0x3010 includes it.
     */
    private boolean onExpTimeSlotChanged(LiveData<TimeSlotInfo> expTimeSlot, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 drives confirmIcon and the second setDeliveryOptionsInfo call, whose mask 0x3024
     * also rereads the order-type LiveData.
     */
    private boolean onTruckParcelTimeSlotChanged(LiveData<TimeSlotInfo> truckParcelTimeSlot, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 toggles endDateContainer.
     */
    private boolean onDeliveryTypeHomeChanged(LiveData<Boolean> deliveryTypeHome, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 refreshes the text of startDateInput.
     */
    private boolean onStrPickDateChanged(LiveData<String> strPickDate, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 flips startDateContainer and timeContainer in opposite directions.
     */
    private boolean onShowExpressCheckoutChanged(LiveData<Boolean> showExpressCheckout, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 refreshes the text of endDateInput.
     */
    private boolean onStrPickTimeChanged(LiveData<String> strPickTime, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 resends the enabled dates to calendarView.
     */
    private boolean onAlEnabledDatesChanged(LiveData<ArrayList<CalendarDay>> alEnabledDates, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 toggles summaryCard visibility.
     */
    private boolean onCalendarShowChanged(LiveData<Boolean> calendarShow, int bindingId) {
        if (bindingId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches taps from the four ClickHandler listeners by id, and each branch does nothing
     * when no view model is set. Ids 3 and 4 read the slot LiveData's value at tap time rather
     * than a bound snapshot, so the handler receives whatever is stored then, possibly null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        switch (sourceId) {
            case 1: {
                // Copied to a local so the null check and the call use the same reference.
                DateTimeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.showCalendar(true);
                }
                break;
            }
            case 2: {
                DateTimeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.onClickPickTime();
                }
                break;
            }
            case 3: {
                DateTimeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    LiveData<TimeSlotInfo> expTimeSlot = viewModel.getExpTimeSlot();
                    // A getter that returns null LiveData makes the tap do nothing.
                    if (expTimeSlot != null) {
                        viewModel.onExpDeliveryOptionSelected(expTimeSlot.getValue());
                    }
                }
                break;
            }
            case 4: {
                DateTimeViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    // Id 4 passes the truck-parcel slot's current value to the same
                    // onExpDeliveryOptionSelected handler that id 3 uses.
                    LiveData<TimeSlotInfo> truckParcelTimeSlot = viewModel.getTruckParcelTimeSlot();
                    if (truckParcelTimeSlot != null) {
                        viewModel.onExpDeliveryOptionSelected(truckParcelTimeSlot.getValue());
                    }
                }
                break;
            }
        }
    }

    /**
     * Takes a snapshot of the dirty bits and clears the field under the lock, so changes made
     * while views update set fresh bits for the next pass. Each value block runs only when its
     * mask meets a set bit. Every value mask includes 0x1000 and 0x2000, so a new view model or
     * invalidateAll recomputes everything. Example: after strPickTime changes only 0x200 is set,
     * so only the 0x3200 block rereads that text and re-registers slot 9, and only endDateInput is
     * written.
     */
    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Read once so every block sees the same view model.
        DateTimeViewModel viewModel = this.viewModel;
        boolean emptyTimeSlot;
        boolean emptyTimeSlotNegation;
        String strAlertMessageValue;
        String startDateErrorText;
        String orderTypeDeliveryValue;
        String strPickDateValue;
        int timeContainerVisibility;
        int deliveryTypeHomeVisibility;
        int calendarShowIsVisible;
        int startDateContainerVisibility;
        ArrayList<CalendarDay> alEnabledDatesValue;
        String deliveryOrderType;
        String pickTimeLabelText;
        TimeSlotInfo truckParcelTimeSlotValue;
        TimeSlotInfo expTimeSlotValue;
        String strPickTimeValue;
        String startDateLabelText;
        // 0x3fff covers all twelve slot bits plus the view-model and full-rebind bits.
        if ((mDirtyFlags & 0x3fffL) != 0L) {
            // getDeliveryOrderType is a plain getter, not observed, so its result reaches the
            // screen only when bit 0x10, 0x1000 or 0x2000 reruns this line.
            if ((mDirtyFlags & 0x3010L) != 0L && viewModel != null) {
                deliveryOrderType = viewModel.getDeliveryOrderType();
            } else {
                deliveryOrderType = null;
            }
            if ((mDirtyFlags & 0x3001L) != 0L) {
                LiveData<String> strAlertMessage = null;
                if (viewModel != null) {
                    strAlertMessage = viewModel.getStrAlertMessage();
                }
                // Re-registering on each pass through this block moves the observer to whatever
                // LiveData the view model now returns. When the view model is null it unregisters
                // the old one.
                updateLiveDataRegistration(0, strAlertMessage);
                strAlertMessageValue = strAlertMessage != null ? strAlertMessage.getValue() : null;
            } else {
                strAlertMessageValue = null;
            }
            if ((mDirtyFlags & 0x3002L) != 0L) {
                LiveData<Boolean> dateNotSelected = null;
                if (viewModel != null) {
                    dateNotSelected = viewModel.isDateNotSelected();
                }
                updateLiveDataRegistration(1, dateNotSelected);
                // safeUnbox turns a null Boolean into false, so an unset value shows no date
                // error.
                boolean dateNotSelectedValue = ViewDataBinding.safeUnbox(dateNotSelected != null ? dateNotSelected.getValue() : null);
                if ((mDirtyFlags & 0x3002L) != 0L) {
                    if (dateNotSelectedValue) {
                        mDirtyFlags |= 0x8000000L;
                    } else {
                        mDirtyFlags |= 0x4000000L;
                    }
                }
                if (dateNotSelectedValue) {
                    startDateErrorText = startDateLayout.getResources().getString(R.string.selectDateError);
                } else {
                    startDateErrorText = "";
                }
            } else {
                startDateErrorText = null;
            }
            // Mask 0x3024 also reruns this block on bit 0x20, so the order type is reread whenever
            // the truck-parcel slot changes. That keeps both arguments of the second
            // setDeliveryOptionsInfo call current.
            if ((mDirtyFlags & 0x3024L) != 0L) {
                LiveData<String> orderTypeDelivery = null;
                if (viewModel != null) {
                    orderTypeDelivery = viewModel.getOrderTypeDelivery();
                }
                updateLiveDataRegistration(2, orderTypeDelivery);
                orderTypeDeliveryValue = orderTypeDelivery != null ? orderTypeDelivery.getValue() : null;
            } else {
                orderTypeDeliveryValue = null;
            }
            // Also fetched when either slot value (0x10 or 0x20) changes, because both icon calls
            // take emptyTimeSlot along with their slot value; null unboxes to false.
            if ((mDirtyFlags & 0x3038L) != 0L) {
                LiveData<Boolean> isEmptyTimeSlot = null;
                if (viewModel != null) {
                    isEmptyTimeSlot = viewModel.isEmptyTimeSlot();
                }
                updateLiveDataRegistration(3, isEmptyTimeSlot);
                emptyTimeSlot = ViewDataBinding.safeUnbox(isEmptyTimeSlot != null ? isEmptyTimeSlot.getValue() : null);
                if ((mDirtyFlags & 0x3008L) != 0L) {
                    if (emptyTimeSlot) {
                        mDirtyFlags |= 0x20000000L;
                    } else {
                        mDirtyFlags |= 0x10000000L;
                    }
                }
                // Computed only when the clickability call at mask 0x3008 will run; otherwise it
                // stays false.
                emptyTimeSlotNegation = (mDirtyFlags & 0x3008L) != 0L ? !emptyTimeSlot : false;
            } else {
                emptyTimeSlot = false;
                emptyTimeSlotNegation = false;
            }
            // Mask 0x3018 also reruns on bit 0x8 because the summaryIcon call needs this value
            // alongside emptyTimeSlot.
            if ((mDirtyFlags & 0x3018L) != 0L) {
                LiveData<TimeSlotInfo> expTimeSlot = null;
                if (viewModel != null) {
                    expTimeSlot = viewModel.getExpTimeSlot();
                }
                updateLiveDataRegistration(4, expTimeSlot);
                expTimeSlotValue = expTimeSlot != null ? expTimeSlot.getValue() : null;
            } else {
                expTimeSlotValue = null;
            }
            // Mask 0x302c covers bits 0x4 and 0x8 because both the confirmIcon call and the second
            // delivery-info call read this value.
            if ((mDirtyFlags & 0x302cL) != 0L) {
                LiveData<TimeSlotInfo> truckParcelTimeSlot = null;
                if (viewModel != null) {
                    truckParcelTimeSlot = viewModel.getTruckParcelTimeSlot();
                }
                updateLiveDataRegistration(5, truckParcelTimeSlot);
                truckParcelTimeSlotValue = truckParcelTimeSlot != null ? truckParcelTimeSlot.getValue() : null;
            } else {
                truckParcelTimeSlotValue = null;
            }
            if ((mDirtyFlags & 0x3040L) != 0L) {
                LiveData<Boolean> deliveryTypeHome = null;
                if (viewModel != null) {
                    deliveryTypeHome = viewModel.isDeliveryTypeHomeDeliveryAndAssembly();
                }
                updateLiveDataRegistration(6, deliveryTypeHome);
                boolean deliveryTypeHomeDeliveryAndAssembly = ViewDataBinding.safeUnbox(deliveryTypeHome != null ? deliveryTypeHome.getValue() : null);
                if ((mDirtyFlags & 0x3040L) != 0L) {
                    if (deliveryTypeHomeDeliveryAndAssembly) {
                        mDirtyFlags |= 0x80000L;
                    } else {
                        mDirtyFlags |= 0x40000L;
                    }
                }
                // True shows endDateContainer; false or null hides it with GONE, so it takes no
                // space.
                deliveryTypeHomeVisibility = deliveryTypeHomeDeliveryAndAssembly ? View.VISIBLE : View.GONE;
            } else {
                deliveryTypeHomeVisibility = 0;
            }
            if ((mDirtyFlags & 0x3080L) != 0L) {
                LiveData<String> strPickDate = null;
                if (viewModel != null) {
                    strPickDate = viewModel.getStrPickDate();
                }
                updateLiveDataRegistration(7, strPickDate);
                strPickDateValue = strPickDate != null ? strPickDate.getValue() : null;
            } else {
                strPickDateValue = null;
            }
            // Runs only for a new view model or a full rebind, because getDeliveryType is not
            // observed. Later changes to it do not reach the labels until one of those happens.
            // Example: "COLLECTION POINT" picks collectionPointTimeLabel for both pickTimeLabel
            // and startDateLabel, and any other value picks deliveryTimeLabel. Calling equals on
            // the constant makes a null delivery type give false, and the comparison is case
            // sensitive.
            if ((mDirtyFlags & 0x3000L) != 0L) {
                String deliveryType = viewModel != null ? viewModel.getDeliveryType() : null;
                boolean collectionPoint = "COLLECTION POINT".equals(deliveryType);
                if ((mDirtyFlags & 0x3000L) != 0L) {
                    if (collectionPoint) {
                        mDirtyFlags |= 0x8000L;
                    } else {
                        mDirtyFlags |= 0x4000L;
                    }

                    if (collectionPoint) {
                        mDirtyFlags |= 0x2000000L;
                    } else {
                        mDirtyFlags |= 0x1000000L;
                    }
                }
                if (collectionPoint) {
                    pickTimeLabelText = pickTimeLabel.getResources().getString(R.string.collectionPointTimeLabel);
                } else {
                    pickTimeLabelText = pickTimeLabel.getResources().getString(R.string.deliveryTimeLabel);
                }
                startDateLabelText = startDateLabel.getResources().getString(collectionPoint ? R.string.collectionPointTimeLabel : R.string.deliveryTimeLabel);
            } else {
                pickTimeLabelText = null;
                startDateLabelText = null;
            }
            if ((mDirtyFlags & 0x3100L) != 0L) {
                LiveData<Boolean> showExpressCheckout = null;
                if (viewModel != null) {
                    showExpressCheckout = viewModel.getShowExpressCheckout();
                }
                updateLiveDataRegistration(8, showExpressCheckout);
                boolean showExpressCheckoutValue = ViewDataBinding.safeUnbox(showExpressCheckout != null ? showExpressCheckout.getValue() : null);
                if ((mDirtyFlags & 0x3100L) != 0L) {
                    if (showExpressCheckoutValue) {
                        mDirtyFlags |= 0x20000L;
                    } else {
                        mDirtyFlags |= 0x10000L;
                    }

                    if (showExpressCheckoutValue) {
                        mDirtyFlags |= 0x200000L;
                    } else {
                        mDirtyFlags |= 0x100000L;
                    }
                }
                // The two containers are exclusive: true shows startDateContainer and hides
                // timeContainer, while false or null does the reverse.
                timeContainerVisibility = showExpressCheckoutValue ? View.GONE : View.VISIBLE;
                startDateContainerVisibility = showExpressCheckoutValue ? View.VISIBLE : View.GONE;
            } else {
                startDateContainerVisibility = 0;
                timeContainerVisibility = 0;
            }
            if ((mDirtyFlags & 0x3200L) != 0L) {
                LiveData<String> strPickTime = null;
                if (viewModel != null) {
                    strPickTime = viewModel.getStrPickTime();
                }
                updateLiveDataRegistration(9, strPickTime);
                strPickTimeValue = strPickTime != null ? strPickTime.getValue() : null;
            } else {
                strPickTimeValue = null;
            }
            if ((mDirtyFlags & 0x3400L) != 0L) {
                LiveData<ArrayList<CalendarDay>> alEnabledDates = null;
                if (viewModel != null) {
                    alEnabledDates = viewModel.getAlEnabledDates();
                }
                updateLiveDataRegistration(10, alEnabledDates);
                alEnabledDatesValue = alEnabledDates != null ? alEnabledDates.getValue() : null;
            } else {
                alEnabledDatesValue = null;
            }
            if ((mDirtyFlags & 0x3800L) != 0L) {
                LiveData<Boolean> calendarShow = null;
                if (viewModel != null) {
                    calendarShow = viewModel.isCalendarShow();
                }
                updateLiveDataRegistration(11, calendarShow);
                boolean calendarShowValue = ViewDataBinding.safeUnbox(calendarShow != null ? calendarShow.getValue() : null);
                if ((mDirtyFlags & 0x3800L) != 0L) {
                    if (calendarShowValue) {
                        mDirtyFlags |= 0x800000L;
                    } else {
                        mDirtyFlags |= 0x400000L;
                    }
                }
                // True shows summaryCard; false or null hides it with GONE.
                calendarShowIsVisible = calendarShowValue ? View.VISIBLE : View.GONE;
            } else {
                calendarShowIsVisible = 0;
            }
        } else {
            // Reached only when no bit in 0x3fff is set. These defaults satisfy definite
            // assignment, and no apply block below runs.
            alEnabledDatesValue = null;
            strPickDateValue = null;
            strPickTimeValue = null;
            expTimeSlotValue = null;
            truckParcelTimeSlotValue = null;
            pickTimeLabelText = null;
            startDateErrorText = null;
            strAlertMessageValue = null;
            deliveryOrderType = null;
            orderTypeDeliveryValue = null;
            timeContainerVisibility = 0;
            deliveryTypeHomeVisibility = 0;
            calendarShowIsVisible = 0;
            emptyTimeSlot = false;
            startDateContainerVisibility = 0;
            emptyTimeSlotNegation = false;
            startDateLabelText = null;
        }
        // Each view write below uses the same mask that computed its value, so a view is written
        // only when one of its inputs changed.
        if ((mDirtyFlags & 0x3400L) != 0L) {
            // The list is passed on as read, including null when the view model or its LiveData is
            // missing.
            CheckoutViewBindings.setDatesonCalendar(this.calendarView, alEnabledDatesValue);
        }
        if ((mDirtyFlags & 0x3100L) != 0L) {
            // Both containers are set together because they share one flag.
            this.startDateContainer.setVisibility(startDateContainerVisibility);
            this.timeContainer.setVisibility(timeContainerVisibility);
        }
        if ((mDirtyFlags & 0x3040L) != 0L) {
            this.endDateContainer.setVisibility(deliveryTypeHomeVisibility);
        }
        if ((mDirtyFlags & 0x3800L) != 0L) {
            this.summaryCard.setVisibility(calendarShowIsVisible);
        }
        // In this class bit 0x2000 is set by invalidateAll, the constructor's last step, so
        // listeners are attached on a full rebind and not on each view-model change. The
        // error-reset behaviour of startDateLayout is also configured here.
        if ((mDirtyFlags & 0x2000L) != 0L) {
            this.startDateInput.setOnClickListener(this.calendarListener);
            this.endDateInput.setOnClickListener(this.pickTimeListener);
            // Tapping calendarContainer goes through id 3, the express delivery option.
            this.calendarContainer.setOnClickListener(this.expDeliveryListener);
            CheckoutViewBindings.bindResetErrorOnUpdate(this.startDateLayout, true);
        }
        if ((mDirtyFlags & 0x3080L) != 0L) {
            // TextViewBindingAdapter.setText skips the write when the new text has the same
            // contents as the current one.
            TextViewBindingAdapter.setText(this.startDateInput, strPickDateValue);
        }
        if ((mDirtyFlags & 0x3200L) != 0L) {
            TextViewBindingAdapter.setText(this.endDateInput, strPickTimeValue);
        }
        if ((mDirtyFlags & 0x3018L) != 0L) {
            // Both icons are redrawn when emptyTimeSlot changes, since the adapter receives the
            // slot value and the empty flag together.
            CheckoutViewBindings.setSrcDelOption(this.summaryIcon, expTimeSlotValue, emptyTimeSlot);
        }
        if ((mDirtyFlags & 0x3028L) != 0L) {
            CheckoutViewBindings.setSrcDelOption(this.confirmIcon, truckParcelTimeSlotValue, emptyTimeSlot);
        }
        if ((mDirtyFlags & 0x3008L) != 0L) {
            // Attaches listener id 4 and sets the container's clickability to the negation of
            // emptyTimeSlot, so an empty slot leaves it unclickable.
            ViewBindingAdapter.setOnClick(this.deliveryOptionContainer, this.truckParcelListener, emptyTimeSlotNegation);
        }
        if ((mDirtyFlags & 0x3000L) != 0L) {
            TextViewBindingAdapter.setText(this.pickTimeLabel, pickTimeLabelText);
            TextViewBindingAdapter.setText(this.startDateLabel, startDateLabelText);
        }
        if ((mDirtyFlags & 0x3002L) != 0L) {
            CheckoutViewBindings.setErrorMessage(this.startDateLayout, startDateErrorText);
        }
        if ((mDirtyFlags & 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(this.endDateLabel, strAlertMessageValue);
        }
        if ((mDirtyFlags & 0x3010L) != 0L) {
            // Pairs the express slot with the order type from the plain getter; the call below
            // pairs the truck-parcel slot with the observed order type. Both also receive the view
            // model.
            CheckoutViewBindings.setDeliveryOptionsInfo(this.timeLabel, this.summaryValue, expTimeSlotValue, deliveryOrderType, viewModel);
        }
        if ((mDirtyFlags & 0x3024L) != 0L) {
            CheckoutViewBindings.setDeliveryOptionsInfo(this.summaryLabel, this.errorText, truckParcelTimeSlotValue, orderTypeDeliveryValue, viewModel);
        }
    }

    /**
     * Any dirty bit, including the full-rebind bit from invalidateAll, means views are out of
     * date.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    /**
     * Replaces the bits rather than ORing them, since 0x2000 alone matches every mask in
     * executeBindings. All values are recomputed, every slot is re-registered and the click
     * listeners are attached.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Accepts only BR.viewModel; any other id returns false. A value of the wrong type under that
     * id fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((DateTimeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x1000 reruns every value block but not the listener block, so listeners attached
     * earlier stay. Null is accepted, and the next pass then drops all LiveData registrations.
     */
    @Override
    public void setViewModel(DateTimeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Unpacks the mapped view array into the superclass's view fields by slot index; 12 is the
     * number of observed LiveData slots that onFieldChange handles.
     */
    private DateTimeFragmentBinding(DataBindingComponent bindingComponent, View viewRoot, Object[] objectsArray) {
        super(bindingComponent, viewRoot, 12, (MaterialCalendarView) objectsArray[9], (ConstraintLayout) objectsArray[11], (ConstraintLayout) objectsArray[4],
                (ConstraintLayout) objectsArray[1], (CardView) objectsArray[8], (TextInputEditText) objectsArray[7], (TextInputEditText) objectsArray[10],
                (ImageView) objectsArray[18], (ImageView) objectsArray[19], (ImageView) objectsArray[21], (ImageView) objectsArray[13], (ImageView) objectsArray[16],
                (TextInputLayout) objectsArray[6], (TextInputLayout) objectsArray[20], (TextView) objectsArray[2], (TextView) objectsArray[3],
                (TextView) objectsArray[14], (TextView) objectsArray[17], (TextView) objectsArray[23], (TextView) objectsArray[24], (TextView) objectsArray[22]);
        // The binding tags served to locate views during mapBindings; clearing them leaves each
        // view's tag free.
        this.calendarView.setTag(null);
        this.startDateContainer.setTag(null);
        this.endDateContainer.setTag(null);
        this.timeContainer.setTag(null);
        this.summaryCard.setTag(null);
        this.startDateInput.setTag(null);
        this.endDateInput.setTag(null);
        this.summaryIcon.setTag(null);
        this.confirmIcon.setTag(null);
        this.container = (LinearLayout) objectsArray[0];
        this.container.setTag(null);
        this.calendarContainer = (ConstraintLayout) objectsArray[12];
        this.calendarContainer.setTag(null);
        this.deliveryOptionContainer = (ConstraintLayout) objectsArray[15];
        this.deliveryOptionContainer.setTag(null);
        this.pickTimeLabel = (TextView) objectsArray[5];
        this.pickTimeLabel.setTag(null);
        this.startDateLayout.setTag(null);
        this.startDateLabel.setTag(null);
        this.endDateLabel.setTag(null);
        this.timeLabel.setTag(null);
        this.summaryLabel.setTag(null);
        // Marks the root view with this binding so it can be looked up from the view later.
        setRootTag(viewRoot);
        // Ids 1 to 4 must match the cases in _internalCallbackOnClick. The listeners are created
        // before invalidateAll, so the first full pass has them to attach.
        this.truckParcelListener = new ClickHandler(this, 4);
        this.pickTimeListener = new ClickHandler(this, 2);
        this.calendarListener = new ClickHandler(this, 1);
        this.expDeliveryListener = new ClickHandler(this, 3);
        // Queues the first full bind, which fills the views when the pending rebind runs.
        invalidateAll();
    }

}
