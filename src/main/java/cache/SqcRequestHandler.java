/*
 * Serves as the single entry point for the incident service calls. Each public method puts a task
 * on the executor from AppExecutors.highPrio(), so callers return at once and network work runs on
 * executor threads. The task and request classes call back into the package-private fetch methods.
 * These build a TortalioRequest through TortalioRequestFactory and run it with a NetworkCaller
 * typed to the expected response. Results go to a valid callback or are stored with saveResponse
 * under a numeric code, which checkInRequestQueue later matches against pending requests. The
 * category matrix and status list come from SqcCacheManager first and are fetched only when
 * nothing is cached.
 */
package cache;

import app.upload.TortalioRequestFactory;
import app.upload.MultipartFile;
import app.upload.MultipartUploader;
import app.upload.UploadRequest;
import com.google.gson.JsonSyntaxException;
import com.selravik.network.ExecuteRequest;
import com.selravik.network.TortalioRequest;
import com.selravik.network.NetworkCaller;
import com.selravik.network.RequestHandler;
import com.selravik.network.util.AppExecutors;
import com.selravik.network.util.RequestWrapper;
import com.selravik.network.util.ResponseWrapper;
import com.selravik.network.util.ServiceCallback;
import com.mivenix.sqc.model.BasicSqcResponse;
import com.mivenix.sqc.model.CategoryListResponse;
import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.IncidentByIdResponse;
import com.mivenix.sqc.model.IncidentListResponse;
import com.mivenix.sqc.model.IncidentRequestBody;
import com.mivenix.sqc.model.IncidentStatusListResponse;
import com.mivenix.sqc.model.IncidentTicketResponse;
import com.mivenix.sqc.model.RequestCodeResponse;
import com.mivenix.sqc.model.SqcBaseResponse;
import com.mivenix.sqc.model.TicketIdRequest;
import logging.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import javax.net.ssl.SSLHandshakeException;

public final class SqcRequestHandler extends RequestHandler {

    /**
     * Created lazily by getInstance; with the private constructor, this is the only instance the
     * shown code makes.
     */
    private static SqcRequestHandler instance;
    /**
     * Shared by every public call method, so all fetches and uploads run off the caller's thread.
     */
    private final ExecutorService executor = AppExecutors.highPrio();

    /**
     * Both lists are returned as they are by getRequestList and getResponseList, so the base class
     * works on these same instances. checkInRequestQueue removes delivered entries from both.
     */
    private ArrayList<ResponseWrapper> responseList = new ArrayList<>();
    /**
     * Each entry pairs a request id with an object that checkInRequestQueue casts to
     * ServiceCallback, so any other object stored here fails with a ClassCastException when its id
     * matches.
     */
    private List<RequestWrapper> requestList = new ArrayList<>();

    private SqcRequestHandler() {
    }

    /**
     * Synchronized so that two threads calling at once cannot both see null and build separate
     * handlers, which would split the pending request and response lists.
     */
    public static synchronized SqcRequestHandler getInstance() {
        if (instance == null) {
            instance = new SqcRequestHandler();
        }
        return instance;
    }

    /**
     * Runs synchronously on the calling thread, here an executor thread reached through
     * CreateCrmProfileRequest; network and parsing errors propagate as exceptions to the
     * ExecuteRequest that called it.
     */
    final BasicSqcResponse fetchCrmProfile(CrmProfile profile, String accessToken) throws Exception {
        TortalioRequest request = TortalioRequestFactory.createCRMProfileRequest(profile, accessToken);
        return new NetworkCaller<>(BasicSqcResponse.class).execute(request);
    }

    /**
     * Reached only from getCategoryMatrix, and only when SqcCacheManager has no stored matrix.
     */
    private CategoryListResponse fetchCategoryMatrix() throws Exception {
        TortalioRequest request = TortalioRequestFactory.getCategoryMatrixRequest();
        return new NetworkCaller<>(CategoryListResponse.class).execute(request);
    }

    /**
     * customerId receives what the public getIncidentByCaseId calls ticketDocId.
     */
    final IncidentByIdResponse fetchIncidentByCaseId(String caseId, String customerId, String accessToken) throws Exception {
        TortalioRequest request = TortalioRequestFactory.fetchIncidentByCaseIdRequest(caseId, customerId, accessToken);
        return new NetworkCaller<>(IncidentByIdResponse.class).execute(request);
    }

    final IncidentByIdResponse fetchIncidentById(String ticketId, String accessToken) throws Exception {
        TortalioRequest request = TortalioRequestFactory.getIncidentByIdRequest(ticketId, accessToken);
        return new NetworkCaller<>(IncidentByIdResponse.class).execute(request);
    }

    /**
     * Reached only from getTicketStatusList on a cache miss.
     */
    private IncidentStatusListResponse fetchTicketStatusList() throws Exception {
        TortalioRequest request = TortalioRequestFactory.getTicketStatusListRequest();
        return new NetworkCaller<>(IncidentStatusListResponse.class).execute(request);
    }

    final IncidentListResponse fetchIncidentListAll(String accessToken) throws Exception {
        TortalioRequest request = TortalioRequestFactory.getIncidentListAllRequest(accessToken);
        return new NetworkCaller<>(IncidentListResponse.class).execute(request);
    }

    /**
     * partyId is the customerId held by RaiseIncidentTask.
     */
    final IncidentTicketResponse fetchRaiseIncident(IncidentRequestBody requestBody, String accessToken, String partyId) throws Exception {
        TortalioRequest request = TortalioRequestFactory.raiseIncidentRequest(requestBody, accessToken, partyId);
        return new NetworkCaller<>(IncidentTicketResponse.class).execute(request);
    }

    /**
     * Wraps the single id in a TicketIdRequest body. Resolve and withdraw build the same body and
     * differ only in the factory method they call.
     */
    final SqcBaseResponse fetchReOpenIncident(String ticketCrmId, String accessToken) throws Exception {
        TicketIdRequest requestBody = new TicketIdRequest();
        requestBody.setTicketCRMId(ticketCrmId);
        TortalioRequest request = TortalioRequestFactory.reOpenIncidentRequest(requestBody, accessToken);
        return new NetworkCaller<>(SqcBaseResponse.class).execute(request);
    }

    final SqcBaseResponse fetchResolveIncident(String ticketCrmId, String accessToken) throws Exception {
        TicketIdRequest requestBody = new TicketIdRequest();
        requestBody.setTicketCRMId(ticketCrmId);
        TortalioRequest request = TortalioRequestFactory.getResolveIncidentRequest(requestBody, accessToken);
        return new NetworkCaller<>(SqcBaseResponse.class).execute(request);
    }

    public void updateCrmProfile(CrmProfile crmProfile) throws Exception {

    }

    /**
     * Sends the file as a multipart upload through MultipartUploader instead of NetworkCaller;
     * uploadIncidentImg then stamps the caller's request code on the result.
     */
    private RequestCodeResponse uploadIncidentImage(String ticketCrmId, String accessToken, MultipartFile file) throws Exception {
        UploadRequest request = TortalioRequestFactory.uploadIncidentImageRequest(ticketCrmId, accessToken, file);
        return new MultipartUploader<>(RequestCodeResponse.class).execute(request);
    }

    final SqcBaseResponse fetchWithdrawIncident(String ticketCrmId, String accessToken) throws Exception {
        TicketIdRequest requestBody = new TicketIdRequest();
        requestBody.setTicketCRMId(ticketCrmId);
        TortalioRequest request = TortalioRequestFactory.getWithdrawIncidentRequest(requestBody, accessToken);
        return new NetworkCaller<>(SqcBaseResponse.class).execute(request);
    }

    // Hands a saved response to a still valid pending callback with the same request id.
    @Override
    protected boolean checkInRequestQueue(ResponseWrapper res) {
        boolean isFound = false;
        // The loop does not stop at the first match, so two pending entries with the same id both
        // receive the response if both callbacks are valid.
        for (RequestWrapper rw : requestList) {
            if (rw.getRequestId() == res.getRequestId()) {
                // The switch selects the type the stored base response is cast to. A response
                // saved under a code with a different type fails with ClassCastException, and an
                // id not listed falls to default, so nothing is delivered and isFound stays false.
                switch (res.getRequestId()) {
                    case 3008:
                        // A callback that is no longer valid is skipped; if no entry is delivered,
                        // the method returns false and both lists keep their entries.
                        if (((ServiceCallback) rw.getRequest()).isValid()) {
                            ((ServiceCallback) rw.getRequest()).callbackDone((IncidentStatusListResponse) res.getBaseResponse(), res.getAppError(), res.getException());
                            isFound = true;
                        }
                        break;
                    case 3003:
                    // 3003 and 3004 share a case because the by-case and by-id requests both save
                    // an IncidentByIdResponse.
                    case 3004:
                        if (((ServiceCallback) rw.getRequest()).isValid()) {
                            ((ServiceCallback) rw.getRequest()).callbackDone((IncidentByIdResponse) res.getBaseResponse(), res.getAppError(), res.getException());
                            isFound = true;
                        }
                        break;
                    case 3001:
                        if (((ServiceCallback) rw.getRequest()).isValid()) {
                            ((ServiceCallback) rw.getRequest()).callbackDone((IncidentTicketResponse) res.getBaseResponse(), res.getAppError(), res.getException());
                            isFound = true;
                        }
                        break;
                    // 3002 is the code uploadIncidentImg saves under on success and on failure,
                    // always with a RequestCodeResponse.
                    case 3002:
                        if (((ServiceCallback) rw.getRequest()).isValid()) {
                            ((ServiceCallback) rw.getRequest()).callbackDone((RequestCodeResponse) res.getBaseResponse(), res.getAppError(), res.getException());
                            isFound = true;
                        }
                        break;
                    // The resolve, withdraw and reopen requests save under 3005, 3006 and 3007,
                    // all with SqcBaseResponse.
                    case 3006:
                    case 3007:
                    case 3005:
                        if (((ServiceCallback) rw.getRequest()).isValid()) {
                            ((ServiceCallback) rw.getRequest()).callbackDone((SqcBaseResponse) res.getBaseResponse(), res.getAppError(), res.getException());
                            isFound = true;
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        // A delivery removes the pending requests and the saved response with this id. Entries
        // with other ids stay.
        if (isFound) {
            Logger.d("Orientation Requets found", res.getRequestId());
            // Walks backwards so each removal shifts only entries already checked. Going forwards
            // over ids [3001, 3001], removing index 0 moves the second entry to index 0, the loop
            // moves on to index 1, and one entry is left behind.
            for (int i = requestList.size() - 1; i >= 0; i--) {
                if (requestList.get(i).getRequestId() == res.getRequestId()) {
                    requestList.remove(i);
                }
            }
            // ArrayList.remove(Object) drops only the first element equal to res, so any other
            // stored response with the same id stays.
            responseList.remove(res);

        }
        return isFound;
    }

    /**
     * The callback is passed on even when null; CreateCrmProfileRequest then skips delivery and
     * saves nothing.
     */
    public void createCrmProfile(final CrmProfile profile, final String accessToken, final ServiceCallback<BasicSqcResponse> callback) {
        executor.execute(new CreateCrmProfileTask(this, profile, accessToken, callback));
    }

    @Override
    protected List<RequestWrapper> getRequestList() {
        return requestList;
    }

    @Override
    protected List<ResponseWrapper> getResponseList() {
        return responseList;
    }

    /**
     * The matrix is fetched from the network only when SqcCacheManager returns null. A fetched
     * response is cached only if it is successful, so after a failed fetch the next call tries the
     * network again.
     */
    public void getCategoryMatrix(final ServiceCallback<CategoryListResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new ExecuteRequest<CategoryListResponse>() {
                    @Override
                    protected void execute() throws Exception {
                        // The cached entry is used as is; no age check on its last updated time
                        // happens here.
                        CategoryListResponse response = SqcCacheManager.getInstance().getMatrixInfo();
                        if (response == null) {
                            response = fetchCategoryMatrix();
                            if (response != null && response.isSuccessful()) {
                                // Stamps the fetch time in epoch milliseconds on the response
                                // before it is cached.
                                response.setLastUpdatedTime(System.currentTimeMillis());
                                SqcCacheManager.getInstance().updateMatrix(response);
                            }
                        }
                        // The callback may get a null or unsuccessful response when the fetch
                        // fails without throwing.
                        if (callback != null) {
                            callback.callbackDone(response, null, null);
                        }
                    }
                }.setCallback(callback).setAPIName("Sqc-getCategoriesMatrix").setRequestHandler(SqcRequestHandler.this).executeRequest();
            }
        });
    }

    /**
     * Follows the same cache-first flow as getCategoryMatrix, using the ticket list slot of
     * SqcCacheManager and IncidentStatusListResponse.
     */
    public void getTicketStatusList(final ServiceCallback<IncidentStatusListResponse> callback) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                new ExecuteRequest<IncidentStatusListResponse>() {
                    @Override
                    protected void execute() throws Exception {
                        IncidentStatusListResponse response = SqcCacheManager.getInstance().getTicketList();
                        if (response == null) {
                            response = fetchTicketStatusList();
                            if (response != null && response.isSuccessful()) {
                                response.setLastUpdatedTime(System.currentTimeMillis());
                                SqcCacheManager.getInstance().updateTicketList(response);
                            }
                        }
                        if (callback != null) {
                            callback.callbackDone(response, null, null);
                        }
                    }
                }.setCallback(callback).setAPIName("Sqc-getTicketStatusList").setRequestHandler(SqcRequestHandler.this).executeRequest();
            }
        });
    }

    /**
     * Unlike the other calls, this one does not go through ExecuteRequest: the runnable catches
     * failures itself. Success and each caught failure both produce a RequestCodeResponse carrying
     * the caller's requestCode, sent to a valid callback or saved under code 3002.
     */
    public void uploadIncidentImg(final String ticketCrmId, final String accessToken, final MultipartFile file, final int requestCode, final ServiceCallback<RequestCodeResponse> callback) {
        executor.execute(new Runnable() {
            // Each branch stamps this value on its response; all uploads are saved under the same
            // id 3002, so it is the only per-call value the receiver can tell them apart by.
            int capturedRequestCode = requestCode;

            @Override
            public void run() {
                try {
                    RequestCodeResponse response = uploadIncidentImage(ticketCrmId, accessToken, file);
                    // A null upload result makes this line throw NullPointerException, which the
                    // final catch turns into an error response.
                    response.setRequestCode(capturedRequestCode);
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(response, null, null);
                    } else {
                        saveResponse(new ResponseWrapper(3002, response, null, null));
                    }
                } catch (JsonSyntaxException e) {
                    Logger.e(e, "uploadIncidentImg api failed due to wrong json syntax.");
                    RequestCodeResponse errResponse = new RequestCodeResponse();
                    errResponse.setRequestCode(capturedRequestCode);
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(errResponse, null, e);
                    } else {
                        saveResponse(new ResponseWrapper(3002, errResponse, null, e));
                    }
                } catch (SSLHandshakeException e) {
                    Logger.e(e, "uploadIncidentImg failed due SSLHandshakeException. ");
                    RequestCodeResponse errResponse = new RequestCodeResponse();
                    errResponse.setRequestCode(capturedRequestCode);
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(errResponse, null, e);
                    } else {
                        saveResponse(new ResponseWrapper(3002, errResponse, null, e));
                    }
                } catch (IOException e) {
                    // Other IOExceptions, timeouts among them, are logged at debug level, while
                    // the other branches log at error level.
                    Logger.d(e, "uploadIncidentImg api failed due to network timeout.");
                    RequestCodeResponse errResponse = new RequestCodeResponse();
                    errResponse.setRequestCode(capturedRequestCode);
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(errResponse, null, e);
                    } else {
                        saveResponse(new ResponseWrapper(3002, errResponse, null, e));
                    }
                } catch (Exception e) {
                    // Catches everything else, including a NullPointerException from a null upload
                    // result; the exception travels with the error response so the receiver can
                    // inspect it.
                    Logger.e(e, "uploadIncidentImg api failed.");
                    RequestCodeResponse errResponse = new RequestCodeResponse();
                    errResponse.setRequestCode(capturedRequestCode);
                    if (callback != null && callback.isValid()) {
                        callback.callbackDone(errResponse, null, e);
                    } else {
                        saveResponse(new ResponseWrapper(3002, errResponse, null, e));
                    }
                }
            }
        });
    }

    public void getIncidentListAll(String accessToken) {
        // With a null callback, a successful fetch reaches the app only through the
        // UserIncidentManager update in GetIncidentListAllRequest.
        getIncidentListAll(accessToken, null);
    }

    public void getIncidentListAll(final String accessToken, final ServiceCallback<IncidentListResponse> callback) {
        executor.execute(new GetIncidentListAllTask(this, accessToken, callback));
    }

    public void getIncidentByCaseId(final String caseId, final String ticketDocId, final String accessToken, final ServiceCallback<IncidentByIdResponse> callback) {
        // ticketDocId is stored by the task as customerId and sent under that name.
        executor.execute(new GetIncidentByCaseIdTask(this, caseId, ticketDocId, accessToken, callback));
    }

    public void getIncidentById(final String ticketId, final String accessToken, final ServiceCallback<IncidentByIdResponse> callback) {
        // Returns at once; the request later calls the callback, or saves the result under 3004
        // when the callback is null or invalid.
        executor.execute(new GetIncidentByIdTask(this, ticketId, accessToken, callback));
    }

    public void raiseIncident(final IncidentRequestBody requestBody, final String accessToken, final String partyId, final ServiceCallback<IncidentTicketResponse> callback) {
        // partyId becomes the task's customerId.
        executor.execute(new RaiseIncidentTask(this, requestBody, accessToken, partyId, callback));
    }

    public void reOpenIncident(final String ticketCrmId, final String accessToken, final ServiceCallback<SqcBaseResponse> callback) {
        // Reopen, resolve and withdraw take the same arguments and save undelivered results under
        // 3007, 3005 and 3006 respectively.
        executor.execute(new ReOpenIncidentTask(this, ticketCrmId, accessToken, callback));
    }

    public void resolveIncident(final String ticketCrmId, final String accessToken, final ServiceCallback<SqcBaseResponse> callback) {
        executor.execute(new ResolveIncidentTask(this, ticketCrmId, accessToken, callback));
    }

    public void withdrawIncident(final String ticketCrmId, final String accessToken, final ServiceCallback<SqcBaseResponse> callback) {
        executor.execute(new WithdrawIncidentTask(this, ticketCrmId, accessToken, callback));
    }
}
