/*
 * Maps the cancellation API onto the app's request handler. The partial-cancel time slot lookup,
 * the full cancellation and the line-level cancellation each map to one handler method, with the
 * arguments kept in the same order.
 */
package ordercancel;

import com.selravik.checkout.TimeSlotResponse;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.OrderLine;
import com.mivenix.ots.model.PartialOrderCancelResponse;

import java.util.ArrayList;

import app.orders.cache.OrderCancelHandler;

/**
 * Holds no state of its own. Every call is forwarded unchanged to the shared OrderCancelHandler
 * instance, so results arrive on whatever callback the caller supplied.
 */
public class OrderCancelApiImpl implements OrderCancelApi {

    @Override
    public void fetchTimeSlot(GetAvailTimeSlotForPartialOrderCancellationPayload payload, String userId, String sessionKey, ServiceCallback<TimeSlotResponse> callback) {
        // The presenter's applyAttachCallbacks reattaches callbacks to this same handler by
        // request code, so a result can still reach a view that was rebound.
        OrderCancelHandler.getInstance().getAvailTimeSlotForPartialOrderCancellation(payload, userId, sessionKey, callback);
    }

    @Override
    public void initiateCancelOrder(String orderNumber, String userId, String sessionKey, ServiceCallback<CancelOrderResponse> callback) {
        OrderCancelHandler.getInstance().createFullOrderCancellation(orderNumber, userId, sessionKey, callback);
    }

    @Override
    public void updatePartialCancelOrder(String orderNumber, ArrayList<OrderLine> orderLines,
                                         int ReasonCode, String reasonCodeMsg, String userId, String sessionKey,
                                         ServiceCallback<PartialOrderCancelResponse> callback) {
        // The order lines arrive already built; the reason code and message are passed beside them
        // as separate arguments.
        OrderCancelHandler.getInstance().cancelOrderPartially(orderNumber, orderLines,ReasonCode, reasonCodeMsg, userId, sessionKey, callback);
    }
}
