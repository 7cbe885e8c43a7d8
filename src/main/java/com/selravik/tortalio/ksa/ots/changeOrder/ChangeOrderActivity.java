/*
 * Runs the change-order flow as one activity that swaps content fragments. It starts with the
 * order list for the "order" parcelable in the launching intent. Fragments then ask
 * onFragmentInteraction to show the calendar, the confirmation summary or the cancel screen. The
 * chosen time slot is kept in the partial-cancellation details held by RetailItemCache, which this
 * activity and the summary fragment both read and write. Picking a slot reserves it through
 * OrderCancelHandler. A successful reservation opens the editable confirmation summary, and
 * confirming there swaps in the non-editable summary.
 */
package com.selravik.tortalio.ksa.ots.changeOrder;

import android.content.Intent;
import android.os.Bundle;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.Order;
import com.selravik.checkout.TimeSlot;
import com.selravik.checkout.UpdateOrderResponse;
import com.selravik.tortalio.ksa.Calendar.CalendarFragment;
import com.selravik.tortalio.ksa.Calendar.TimeFragment;
import com.selravik.tortalio.ksa.ToolbarActivity;
import com.selravik.tortalio.ksa.fragments.BaseCompactFragment;
import com.selravik.tortalio.ksa.ots.changeOrder.changeOrderSummary.ChangeOrderSummaryFragment;
import com.selravik.tortalio.ksa.ots.changeOrder.orderDetail.ChangeOrderListFragment;
import com.selravik.tortalio.ksa.ots.fragment.CancelOrderFragment;
import com.selravik.tortalio.ksa.ots.fragment.OrderCancelledFragment;
import com.selravik.tortalio.ksa.utils.ErrorDialogs;
import com.selravik.tortalio.util.RetailItemCache;
import com.selravik.network.AppError;
import com.selravik.network.util.ServiceCallback;
import com.selravik.shared.user.model.User;
import com.selravik.shared.user.service.UserService;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.PartialCancelDetails;
import com.mivenix.ots.model.PartialOrderCancelResponse;
import com.mivenix.ots.model.Reason;
import com.mivenix.ots.model.ReserveTimeSlotForPartialOrderCancellationPayload;
import app.orders.cache.OrderCancelHandler;

import java.util.ArrayList;

public class ChangeOrderActivity extends ToolbarActivity implements ChangeOrderBaseFragment.ChangeOrderHost, CalendarFragment.CalendarHost, TimeFragment.TimeSlotListener,
        ChangeOrderSummaryFragment.ConfirmListener, CancelOrderFragment.CancelOrderListener {

    /**
     * Taken from the extras of the last ACTION_TYPE_TIME_SLOT request and passed to the calendar
     * and time fragments. It stays 0 until such a request arrives.
     */
    private int deliveryType;
    /**
     * Result of a slot reservation. Progress is hidden before branching, so the spinner clears on
     * both outcomes. A null response counts as a failure, just like an unsuccessful one.
     */
    private final ServiceCallback<MCommBaseResponse> reservationCallback = new ServiceCallback<MCommBaseResponse>() {
        @Override
        public void done(MCommBaseResponse response, AppError appError, Exception e) {
            showProgress(false);
            if (response != null && response.isSuccessful()) {
                launchConfirmationScreen();
            } else {
                // Reset the selected time slot
                PartialCancelDetails info = RetailItemCache.getInstance().getPartialOrderCancellation();
                // Requires the cache to hold partial-cancellation details by the time the
                // reservation result arrives. Without them this dereference throws.
                info.setNewTimeSlot(null);
                launchTimeSlotScreen(null, info.getDeliveryType());
            }
        }
    };

    /**
     * Goes through onFragmentInteraction rather than swapping the fragment directly, so the
     * response check there applies. If the cached details carry no partial-cancel response, the
     * screen does not change.
     */
    private void launchConfirmationScreen() {
        Intent data = new Intent();
        data.setAction(ChangeOrderBaseFragment.ACTION_TYPE_LAUNCH_CONFIRMATION_SCREEN);
        Bundle bundle = new Bundle();
        bundle.putParcelable(ChangeOrderBaseFragment.EXTRA_PARTIAL_ORDER_RESPONSE, RetailItemCache.getInstance().getPartialOrderCancellation().getPartialOrderCancelResponse());
        data.putExtras(bundle);
        onFragmentInteraction(data);
    }

    /**
     * Builds an ACTION_TYPE_TIME_SLOT intent whose extras use the same keys that
     * onFragmentInteraction reads for that action. The slots may be null, as on the
     * reservation-failure path.
     */
    private void launchTimeSlotScreen(ArrayList<TimeSlot> slots, int deliveryType) {
        Intent data = new Intent();
        data.setAction(ChangeOrderBaseFragment.ACTION_TYPE_TIME_SLOT);
        Bundle extras = new Bundle();
        extras.putParcelableArrayList(ChangeOrderBaseFragment.EXTRA_TIME_SLOT, slots);
        extras.putInt(ChangeOrderBaseFragment.EXTRA_DELIVERY_TYPE, deliveryType);
        data.putExtras(extras);
    }

    /**
     * Sends the order UUID and slot id together with the current user's id and session key, and
     * leaves the result to reservationCallback. Progress is shown here and hidden in the callback.
     * A user must be signed in, because getUser() is used without a check.
     */
    private void reserveTimeSlot(String orderUuid, String slotId) {
        ReserveTimeSlotForPartialOrderCancellationPayload payload = new ReserveTimeSlotForPartialOrderCancellationPayload();
        payload.setOrderUUID(orderUuid);
        payload.setSlotId(slotId);
        User user = UserService.getInstance().getUser();
        showProgress(true);
        OrderCancelHandler.getInstance().reserveTimeSlotForPartialOrderCancellation(payload, user.getUserId(),
                user.getSessionKey(), reservationCallback);
    }

    @Override
    protected BaseCompactFragment createContentFragment() {
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        Order order = bundle.getParcelable("order");
        return ChangeOrderListFragment.newInstance(order);
    }

    @Override
    public void onBackPressed() {
        if (getCurrentFragment() instanceof OrderCancelledFragment) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onChangeOrderClicked() {

    }

    @Override
    public void onCloseDetailClicked() {
        finish();
    }

    @Override
    public void onDateSelected(String deliveryOwner, ArrayList<TimeSlot> slots) {
        updateContentFragment(TimeFragment.newInstance(deliveryOwner, slots, deliveryType, 104));
    }

    @Override
    public void showErrorDialog(int title, int message) {
        ErrorDialogs.showErrorDialog(this, null);
    }

    @Override
    public void showProgress(boolean flag) {
        showProgressBar(flag);
    }

    @Override
    public void onFragmentInteraction(Intent data) {
        switch (data.getAction()) {
            case ChangeOrderBaseFragment.ACTION_TYPE_TIME_SLOT:
                Bundle b = data.getExtras();
                ArrayList<TimeSlot> timeSlots = b.getParcelableArrayList(ChangeOrderBaseFragment.EXTRA_TIME_SLOT);
                // Kept in the field because onDateSelected needs it later to build the
                // TimeFragment.
                deliveryType = b.getInt(ChangeOrderBaseFragment.EXTRA_DELIVERY_TYPE);
                updateContentFragment(CalendarFragment.newInstance(timeSlots, deliveryType, 104));
                break;

            case ChangeOrderBaseFragment.ACTION_TYPE_LAUNCH_CONFIRMATION_SCREEN:
                PartialOrderCancelResponse response = data.getExtras().getParcelable(ChangeOrderBaseFragment.EXTRA_PARTIAL_ORDER_RESPONSE);
                if (response != null) {
                    // Tagged with the screen type as a string, here "1", next to the "2" tag used
                    // after submission.
                    updateContentFragment(ChangeOrderSummaryFragment.newInstance(ChangeOrderBaseFragment.CONFIRMATION_EDITABLE_SCREEN), false, String.valueOf(ChangeOrderBaseFragment.CONFIRMATION_EDITABLE_SCREEN));
                }
                break;

            case ChangeOrderBaseFragment.ACTION_TYPE_LAUNCH_CANCEL_ORDER:
                updateContentFragment(CancelOrderFragment.newInstance(null, null, false));
                break;
        }
    }

    @Override
    public void onTimeSlotNotAvailable() {
        PartialCancelDetails info = RetailItemCache.getInstance().getPartialOrderCancellation();
        if(info != null) {
            info.setNewTimeSlot(null);
            launchConfirmationScreen();
        }
    }

    @Override
    public void onTimeSlotSelectedListener(TimeSlot timeSlot, UpdateOrderResponse updateOrderResponse) {
        PartialCancelDetails info = RetailItemCache.getInstance().getPartialOrderCancellation();
        // The slot is stored before the reservation, so the confirmation screen and the later
        // cancel payload both see it. The reservation callback clears it again on failure.
        info.setNewTimeSlot(timeSlot);
        reserveTimeSlot(info.getOrderUUID(), timeSlot.getId());
    }

    @Override
    public void clearTimeSlot() {
        RetailItemCache.getInstance().getPartialOrderCancellation();
    }

    @Override
    public void onCancelOrderSuccess(Order order, CancelOrderResponse cancelOrderResponse, Reason reason) {
        // Once this fragment is current, onBackPressed finishes the activity.
        updateContentFragment(OrderCancelledFragment.newInstance(order, cancelOrderResponse, reason));
    }

    @Override
    public void onConfirmButtonClicked() {
        updateContentFragment(ChangeOrderSummaryFragment.newInstance(ChangeOrderBaseFragment.CONFIRMATION_NON_EDITABLE_SCREEN), false, String.valueOf(ChangeOrderBaseFragment.CONFIRMATION_NON_EDITABLE_SCREEN));
    }
}
