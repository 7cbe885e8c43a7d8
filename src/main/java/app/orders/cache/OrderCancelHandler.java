/*
 * Runs the order-tracking and cancellation service calls off the caller's thread and routes each
 * result back by a numeric code. Each fetch or cancel method other than fetchOderStatus wraps its
 * arguments in a task and submits it to one executor. The task builds a request tagged with a
 * code, and the request calls one of the package-private call methods here, which send an
 * OrderRequests request through a NetworkCaller. The parsed response goes to the caller's callback
 * while that is valid, else into this handler through saveResponse. checkInRequestQueue matches a
 * response with queued requests by code.
 */
package app.orders.cache;

import com.selravik.checkout.MCommBaseResponse;
import com.selravik.checkout.TimeSlotResponse;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.RequestHandler;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.RequestWrapper;
import com.selravik.network.util.ResponseWrapper;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.ots.model.CancelOrderResponse;
import com.mivenix.ots.model.GetAvailTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.OrderHistoryResponse;
import com.mivenix.ots.model.OrderLine;
import com.mivenix.ots.model.OrderResponse;
import com.mivenix.ots.model.OrderStatusInfoResponse;
import com.mivenix.ots.model.OrderStatusUpdateResponse;
import com.mivenix.ots.model.PartialOrderCancelResponse;
import com.mivenix.ots.model.ProcessPartialCancelOrderPayload;
import com.mivenix.ots.model.ReasonsResponse;
import com.mivenix.ots.model.ReserveTimeSlotForPartialOrderCancellationPayload;
import com.mivenix.ots.model.UpdatePartialCancellationApiPayload;
import app.order.requests.OrderRequests;
import logging.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class OrderCancelHandler extends RequestHandler {
    /**
     * Every submitted task runs here, so the public methods return without waiting for the
     * network.
     */
    private final ExecutorService executor = AppExecutors.highPrio();
    /**
     * Both lists reach the base class only through the getters below, and checkInRequestQueue
     * removes the entries of a delivered code from both together.
     */
    private final List<ResponseWrapper> responseList = new ArrayList<>();
    /**
     * Each entry's getRequest() is cast to a ServiceCallback in checkInRequestQueue, so only
     * callbacks may be queued here, each with the code of the call it waits for.
     */
    private final List<RequestWrapper> requestList = new ArrayList<>();

    /**
     * Created on first use by getInstance and then shared by every task, so the executor and both
     * lists are common to all callers.
     */
    private static OrderCancelHandler instance;

    private OrderCancelHandler() {
    }

    /**
     * synchronized stops two threads from each creating an instance when both arrive before the
     * first has been assigned.
     */
    public static synchronized OrderCancelHandler getInstance() {
        if (instance == null) {
            instance = new OrderCancelHandler();
        }
        return instance;
    }

    @Override
    protected List<ResponseWrapper> getResponseList() {
        return responseList;
    }

    @Override
    protected List<RequestWrapper> getRequestList() {

        return requestList;
    }

    @Override
    protected boolean checkInRequestQueue(ResponseWrapper response) {
        boolean removed = false;
        // Example: requests queued as 4002 valid, 4002 invalid and 4005, with response 4002. The
        // first gets the history, the second is skipped, and removed becomes true. The cleanup
        // then drops both 4002 requests and every saved 4002 response, while 4005 stays queued.
        for (RequestWrapper req : requestList) {
            if (req.getRequestId() == response.getRequestId()) {
                switch (response.getRequestId()) {
                    case 4001:
                        // The raw cast serves only to ask isValid; the typed cast below fixes the
                        // response type this code carries.
                        if (((ServiceCallback) req.getRequest()).isValid()) {

                            ((ServiceCallback<OrderStatusUpdateResponse>) req.getRequest()).callbackDone((OrderStatusUpdateResponse) response.getBaseResponse(), response.getAppError(), response.getException());
                            removed = true;
                        }
                        break;

                    case 4002:
                        if (((ServiceCallback) req.getRequest()).isValid()) {

                            ((ServiceCallback<OrderHistoryResponse>) req.getRequest()).callbackDone((OrderHistoryResponse) response.getBaseResponse(), response.getAppError(), response.getException());
                            removed = true;
                        }
                        break;

                    case 4003:
                        if (((ServiceCallback) req.getRequest()).isValid()) {

                            ((ServiceCallback<MCommBaseResponse>) req.getRequest()).callbackDone((MCommBaseResponse) response.getBaseResponse(), response.getAppError(), response.getException());
                            removed = true;
                        }
                        break;

                    // These six codes all carry an OrderResponse, so they share one cast and one
                    // delivery.
                    case 4004:
                    case 4006:
                    case 4007:
                    case 4008:
                    case 4009:
                    case 4018:
                        if (((ServiceCallback) req.getRequest()).isValid()) {

                            ((ServiceCallback<OrderResponse>) req.getRequest()).callbackDone((OrderResponse) response.getBaseResponse(), response.getAppError(), response.getException());
                            removed = true;
                        }
                        break;

                    case 4005:
                        if (((ServiceCallback) req.getRequest()).isValid()) {

                            ((ServiceCallback<OrderStatusInfoResponse>) req.getRequest()).callbackDone((OrderStatusInfoResponse) response.getBaseResponse(), response.getAppError(), response.getException());
                            removed = true;
                        }
                        break;
                }
            }
        }
        // The lists are cleared after the loop because clearing requestList during the for-each
        // would throw ConcurrentModificationException. Only entries with the delivered code are
        // removed; entries for other codes stay queued.
        if (removed) {

            Logger.d("Orientation Requets found %d", response.getRequestId());
            // Indices run from the end so that a removal never shifts an entry still to be
            // checked.
            for (int i = requestList.size() - 1; i >= 0; i--) {
                if (requestList.get(i).getRequestId() == response.getRequestId()) {
                    requestList.remove(i);
                }
            }
            for (int i = responseList.size() - 1; i >= 0; i--) {
                if (responseList.get(i).getRequestId() == response.getRequestId()) {
                    responseList.remove(i);
                }
            }
        }
        return removed;
    }

    /**
     * Gets the order status list under code 4001 and fills the reason cache when it is empty, both
     * on the executor. An anonymous ExecuteRequest holds this flow instead of a task class. The
     * result reaches a valid callback, else it is saved under 4001.
     */
    public void fetchOderStatus(ServiceCallback<OrderStatusUpdateResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new ExecuteRequest<OrderStatusUpdateResponse>() {

                    @Override
                    protected void execute() throws Exception {
                        // The cached status list is used when present, otherwise it is fetched and cached
                        OrderStatusUpdateResponse result;
                        result = OtsCacheManager.getInstance().getOrderStatus();
                        if (result == null) {

                            result = callGetOrderStatus();
                            if (result != null && result.isSuccessful()) {
                                result.setStatuses(result.getStatuses());
                                // Stamps the fetch time in epoch milliseconds on the response that
                                // is then cached; a cached response is returned without a new
                                // stamp.
                                result.setLastUpdatedTime(System.currentTimeMillis());
                                OtsCacheManager.getInstance().updateOrderStatus(result);
                            }
                        }
                        // The reasons share the status list's cache: loaded once, when none are kept.
                        if (OtsCacheManager.getInstance().getReasonCode() == null) {
                            // This fetch runs even when the status list came from the cache. Its
                            // failure caches nothing and does not change the status result passed
                            // on below.
                            ReasonsResponse reasons = new NetworkCaller<ReasonsResponse>(ReasonsResponse.class)
                                    .execute(OrderRequests.getReasons());
                            if (reasons != null && reasons.isSuccessful()) {
                                OtsCacheManager.getInstance().updateReasons(reasons);
                            }
                        }

                        if (callback != null && callback.isValid()) {
                            callback.callbackDone(result, null, null);
                        } else {

                            // Code 4001 is the case in checkInRequestQueue that casts to
                            // OrderStatusUpdateResponse.
                            OrderCancelHandler.this.saveResponse(new ResponseWrapper(4001, result, null, null));
                        }
                    }
                }.setCallback(callback)
                        .setRequestHandler(OrderCancelHandler.this)
                        .setAPIName("OTS-OrderStatusLists")
                        .setRequestCode(4001)
                        .setRequestHandler(OrderCancelHandler.this)
                        .executeRequest();
            }
        });
    }

    /**
     * orderIDs becomes the task's arg. With forceRefresh false, a stored order list is returned
     * without a network call.
     */
    public void fetchAllOder(final String orderIDs, boolean forceRefresh, ServiceCallback<OrderHistoryResponse> callback) {
        executor.execute(new AllOrdersTask(this, forceRefresh, orderIDs, callback));
    }

    /**
     * Queues an order-details fetch tagged 4004.
     */
    public void fetchOrderDetails(final String orderNo, final String email, ServiceCallback<OrderResponse> callback) {
        executor.execute(new OrderDetailsTask(this, orderNo, email, callback));
    }

    /**
     * Queues a return-details fetch tagged 4007, passing order number, email and zip code in that
     * order.
     */
    public void fetchReturnDetails(final String orderNo, final String email, final String zipCode, ServiceCallback<OrderResponse> callback) {
        executor.execute(new ReturnDetailsTask(this, orderNo, email, zipCode, callback));
    }

    /**
     * Queues a return-products fetch tagged 4008, passing order number, email and zip code in that
     * order.
     */
    public void fetchReturnProducts(final String orderNo, final String email, final String zipCode, ServiceCallback<OrderResponse> callback) {
        executor.execute(new ReturnProductsTask(this, orderNo, email, zipCode, callback));
    }

    /**
     * Queues a full-cancellation create tagged 4010.
     */
    public void createFullOrderCancellation(final String orderNo, final String zipCode, final String phoneNO,
                                            ServiceCallback<CancelOrderResponse> callback) {
        executor.execute(new CreateFullCancelTask(this, orderNo, zipCode, phoneNO, callback));
    }

    /**
     * Queues a full-cancellation process tagged 4012; the five strings reach the task in this
     * parameter order.
     */
    public void processFullOrderCancellation(final String orderNo, final String password, final String
            zipCode, final String sid, final String reasonCode, ServiceCallback<CancelOrderResponse> callback) {
        executor.execute(new ProcessFullCancelTask(this, orderNo, password, zipCode, sid, reasonCode, callback));
    }

    /**
     * Queues a full-cancellation delete tagged 4011.
     */
    public void deleteFullOrderCancellation(final String orderNo, final String zipcode, final String sid,
                                            ServiceCallback<CancelOrderResponse> callback) {
        executor.execute(new DeleteFullCancelTask(this, orderNo, zipcode, sid, callback));
    }

    /**
     * Runs under code 4013 as two calls, create then update. The task receives zipCode and sid
     * before the product list, an order that differs from these parameters.
     */
    public void cancelOrderPartially(final String oreNo, final ArrayList<OrderLine> listParm,
                                     final int reasonCode, final String reason, final String zipCode,
                                     final String sid, ServiceCallback<PartialOrderCancelResponse> callback) {
        executor.execute(new PartialCancelTask(this, oreNo, zipCode, sid, listParm, reasonCode, reason, callback));
    }

    /**
     * Queues a partial-cancellation delete tagged 4014.
     */
    public void deletePartialOrderCancellation(final String orderNo, final String cartNumber,
                                               final String zipcode, final String sid,
                                               ServiceCallback<MCommBaseResponse> callback) {
        executor.execute(new DeletePartialCancelTask(this, orderNo, cartNumber, zipcode, sid, callback));
    }

    /**
     * Queues the available time-slot query tagged 4015, with countryCode and sid as the task's
     * cart and token.
     */
    public void getAvailTimeSlotForPartialOrderCancellation(final GetAvailTimeSlotForPartialOrderCancellationPayload payload,
                                                            final String countryCode, final String sid,
                                                            ServiceCallback<TimeSlotResponse> callback) {
        executor.execute(new TimeSlotTask(this, payload, countryCode, sid, callback));
    }

    /**
     * Queues a time-slot reservation tagged 4016, with countryCode and sid as the task's cart and
     * token.
     */
    public void reserveTimeSlotForPartialOrderCancellation(final ReserveTimeSlotForPartialOrderCancellationPayload payload,
                                                           final String countryCode, final String sid,
                                                           ServiceCallback<MCommBaseResponse> callback) {
        executor.execute(new ReserveTimeSlotTask(this, payload, countryCode, sid, callback));
    }

    /**
     * Queues a partial-cancellation process tagged 4017, with countryCode and eMailId as the
     * task's cart and token.
     */
    public void processPartialCancelOrder(final ProcessPartialCancelOrderPayload payload, final String countryCode,
                                          final String eMailId, ServiceCallback<MCommBaseResponse> callback) {
        executor.execute(new ProcessPartialCancelTask(this, payload, countryCode, eMailId, callback));
    }


    /**
     * Each call method below builds one request with OrderRequests and sends it through a
     * NetworkCaller that parses into the given response class. Any exception propagates to the
     * calling request's execute.
     */
    final CancelOrderResponse callProcessFullCancellation(final String orderNo,
                                                          final String lastName, final String zipCode,
                                                          final String reasonCode, final String sid) throws Exception {
        return new NetworkCaller<CancelOrderResponse>(CancelOrderResponse.class)
                .execute(OrderRequests.processfullCancellation(orderNo, lastName, zipCode, reasonCode, sid));
    }


    final OrderResponse callGetReturnDetails(final String orderNo,
                                             final String lastName, final String zipCode) throws Exception {
        return new NetworkCaller<OrderResponse>(OrderResponse.class)
                .execute(OrderRequests.getReturnDetails(orderNo, lastName, zipCode));
    }

    final OrderResponse callGetReturnProducts(final String orderNo,
                                              final String lastName, final String zipCode) throws Exception {
        return new NetworkCaller<OrderResponse>(OrderResponse.class)
                .execute(OrderRequests.getReturnProducts(orderNo, lastName, zipCode));
    }

    final OrderResponse callGetOrderDetails(final String orderNo,
                                            final String sid) throws Exception {
        return new NetworkCaller<OrderResponse>(OrderResponse.class)
                .execute(OrderRequests.getOrderDetails(orderNo, sid));
    }

    final CancelOrderResponse callCreateFullCancellation(final String orderNo,
                                                         final String zipCode,
                                                         final String sid) throws Exception {
        return new NetworkCaller<CancelOrderResponse>(CancelOrderResponse.class)
                .execute(OrderRequests.createfullCancellation(orderNo, zipCode, sid));
    }

    final CancelOrderResponse callDeleteFullCancellation(final String orderNo,
                                                         final String zipCode,
                                                         final String sid) throws Exception {
        return new NetworkCaller<CancelOrderResponse>(CancelOrderResponse.class)
                .execute(OrderRequests.deletefullCancellation(orderNo, zipCode, sid));
    }

    /**
     * Assembles the update payload from the order number, reason code, reason text and selected
     * lines. email and countryCode stay out of the payload and go to the request builder beside
     * it.
     */
    final PartialOrderCancelResponse callUpdatePartialCancel(final ArrayList<OrderLine> productList,
                                                             final String orderNo,
                                                             final int reasonCode,
                                                             final String reason,
                                                             final String email,
                                                             final String countryCode) throws Exception {
        UpdatePartialCancellationApiPayload payload = new UpdatePartialCancellationApiPayload();
        payload.setOrderNo(orderNo);
        payload.setReasonCode(reasonCode);
        payload.setReasonMessage(reason);
        payload.setProducts(productList);
        return new NetworkCaller<PartialOrderCancelResponse>(PartialOrderCancelResponse.class)
                .execute(OrderRequests.updatePartialCancelOrder(payload, email, countryCode));
    }

    final MCommBaseResponse callProcessPartialCancel(final ProcessPartialCancelOrderPayload payload, String sid,
                                                     String countryCode) throws Exception {
        return new NetworkCaller<MCommBaseResponse>(MCommBaseResponse.class)
                .execute(OrderRequests.processPartialCancelOrder(payload, sid, countryCode));
    }

    final MCommBaseResponse callDeletePartialCancellation(final String orderNo,
                                                          final String zipCode,
                                                          final String reason,
                                                          final String sid) throws Exception {
        return new NetworkCaller<MCommBaseResponse>(MCommBaseResponse.class)
                .execute(OrderRequests.deletePartialOrderCancellation(orderNo, zipCode, reason, sid));
    }

    final MCommBaseResponse callCreatePartialCancellation(final String orderNo,
                                                          final String zipCode,
                                                          final String reason) throws Exception {
        // Parses the reply as CancelOrderResponse and returns it cast to MCommBaseResponse, the
        // type PartialCancelRequest checks for success.
        return (MCommBaseResponse) new NetworkCaller<>(CancelOrderResponse.class)
                .execute(OrderRequests.createPartialCancellationOrder(orderNo, zipCode, reason));
    }

    /**
     * orderNo here is the orderIDs string that fetchAllOder passed into the all-orders task.
     */
    final OrderHistoryResponse callGetAllOrders(String orderNo) throws Exception {
        return new NetworkCaller<OrderHistoryResponse>(OrderHistoryResponse.class)
                .execute(OrderRequests.getAllOrder(orderNo));

    }

    /**
     * Only fetchOderStatus calls this. The other call methods are package-private for the request
     * classes in this package.
     */
    private OrderStatusUpdateResponse callGetOrderStatus() throws Exception {
        return new NetworkCaller<OrderStatusUpdateResponse>(OrderStatusUpdateResponse.class)
                .execute(OrderRequests.getOrderStatus());
    }

    final TimeSlotResponse callGetTimeSlot(final GetAvailTimeSlotForPartialOrderCancellationPayload payload,
                                           final String orderId,
                                           final String sessionId) throws Exception {

        return new NetworkCaller<TimeSlotResponse>(TimeSlotResponse.class)
                .execute(OrderRequests.getTimeSlotForPartialOrderCancellation(payload, orderId, sessionId));
    }

    /**
     * ReserveTimeSlotRequest calls this with the task's cart and token as orderId and sessionId.
     */
    final MCommBaseResponse callReserveTimeSlot(final ReserveTimeSlotForPartialOrderCancellationPayload payload,
                                                final String orderId,
                                                final String sessionId) throws Exception {

        return new NetworkCaller<MCommBaseResponse>(MCommBaseResponse.class)
                .execute(OrderRequests.reserveTimeSlotForPartialOrderCancellation(payload, orderId, sessionId));
    }

}
