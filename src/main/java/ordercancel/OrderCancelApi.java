/*
 * Three network operations for order cancellation, each reporting asynchronously to a
 * ServiceCallback: fetching delivery time slots for what remains after a partial cancel,
 * cancelling a whole order by number, and cancelling given order lines under one reason code and
 * message. Every call also takes the user id and session key.
 */
package ordercancel;

import com.selravik.checkout.TimeSlotResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.OrderLine;
import com.mivenix.ots.model.PartialOrderCancelResponse;

import java.util.ArrayList;

public interface OrderCancelApi {

    public void fetchTimeSlot(GetAvailTimeSlotForPartialOrderCancellationPayload payload, String userId, String sessionKey, ServiceCallback<TimeSlotResponse> callback);

    public void initiateCancelOrder(String orderNumber, String userId, String sessionKey, ServiceCallback<CancelOrderResponse> callback);

    public void updatePartialCancelOrder(String orderNumber, ArrayList<OrderLine> orderLines,
                                         int ReasonCode, String reasonCodeMsg, String userId, String sessionKey,
                                         ServiceCallback<PartialOrderCancelResponse> callback);
}
