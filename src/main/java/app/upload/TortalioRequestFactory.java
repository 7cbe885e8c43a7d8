package app.upload;

import com.mivenix.sqc.model.CrmProfile;
import com.mivenix.sqc.model.IncidentRequestBody;
import com.mivenix.sqc.model.TicketIdRequest;
import com.selravik.base.AppConfigManager;
import com.selravik.base.util.RequestHeaders;
import com.selravik.network.TortalioRequest;
import com.selravik.network.util.BaseConstant;
import com.selravik.network.util.IOUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Builds the requests of the customer-care inquiries (SQC) service. Every call goes to the
 * middleware under {phase1MiddlewareURL}/sqc/ with the language and country headers, and the
 * user's calls also with the access token of the signed-in user ("accessToken" header):
 * <ul>
 * <li>POST crm/profile (CrmProfile): create the user's customer-care profile</li>
 * <li>GET categories: the category matrix; GET statuses: the ticket statuses</li>
 * <li>GET incidents: the user's inquiries; GET incidents/{ticketId}: one inquiry;
 * GET incidents/case/{caseId}?customerId=: one inquiry by its case number</li>
 * <li>POST incidents (IncidentRequestBody, "partyId" header): raise an inquiry</li>
 * <li>PUT incidents/reopen, incidents/resolve, incidents/withdraw (TicketIdRequest)</li>
 * <li>POST incidents/{ticketCrmId}/images (multipart): attach a photo</li>
 * </ul>
 */
public final class TortalioRequestFactory {

    private static final String ACCESS_TOKEN = "accessToken";
    private static final String PARTY_ID = "partyId";
    private static final String CONTENT_TYPE_JSON = "application/json";

    private TortalioRequestFactory() {
    }

    private static String sqcUrl(final String path) {
        return AppConfigManager.getInstance().getPhase1MiddlewareURL() + "/sqc/" + path;
    }

    private static HashMap<String, String> headers(final String accessToken) {
        HashMap<String, String> headers = RequestHeaders.getHeaders(
                "languageCode", IOUtils.getLanguageCode(),
                "countryCode", IOUtils.getCountryCode(),
                "Content-Type", CONTENT_TYPE_JSON);
        if (accessToken != null) {
            headers.put(ACCESS_TOKEN, accessToken);
        }
        return headers;
    }

    private static TortalioRequest request(final String method, final String path, final String accessToken, final Object body) {
        TortalioRequest request = new TortalioRequest();
        request.setURI(sqcUrl(path));
        request.setHttpRequestType(method);
        request.setHeader(headers(accessToken));
        if (body != null) {
            request.setPostData(BaseConstant.GSON.toJson(body));
        }
        return request;
    }

    public static TortalioRequest createCRMProfileRequest(final CrmProfile profile, final String accessToken) {
        return request(TortalioRequest.POST, "crm/profile", accessToken, profile);
    }

    public static TortalioRequest getCategoryMatrixRequest() {
        return request(TortalioRequest.GET, "categories", null, null);
    }

    public static TortalioRequest getTicketStatusListRequest() {
        return request(TortalioRequest.GET, "statuses", null, null);
    }

    public static TortalioRequest getIncidentListAllRequest(final String accessToken) {
        return request(TortalioRequest.GET, "incidents", accessToken, null);
    }

    public static TortalioRequest getIncidentByIdRequest(final String ticketId, final String accessToken) {
        return request(TortalioRequest.GET, "incidents/" + ticketId, accessToken, null);
    }

    public static TortalioRequest fetchIncidentByCaseIdRequest(final String caseId, final String customerId, final String accessToken) {
        return request(TortalioRequest.GET, "incidents/case/" + caseId + "?customerId=" + customerId, accessToken, null);
    }

    public static TortalioRequest raiseIncidentRequest(final IncidentRequestBody requestBody, final String accessToken, final String partyId) {
        TortalioRequest request = request(TortalioRequest.POST, "incidents", accessToken, requestBody);
        if (partyId != null) {
            request.getHeader().put(PARTY_ID, partyId);
        }
        return request;
    }

    public static TortalioRequest reOpenIncidentRequest(final TicketIdRequest requestBody, final String accessToken) {
        return request(TortalioRequest.PUT, "incidents/reopen", accessToken, requestBody);
    }

    public static TortalioRequest getResolveIncidentRequest(final TicketIdRequest requestBody, final String accessToken) {
        return request(TortalioRequest.PUT, "incidents/resolve", accessToken, requestBody);
    }

    public static TortalioRequest getWithdrawIncidentRequest(final TicketIdRequest requestBody, final String accessToken) {
        return request(TortalioRequest.PUT, "incidents/withdraw", accessToken, requestBody);
    }

    /** The photo goes as the one file part; the ticket is named in the path. */
    public static UploadRequest uploadIncidentImageRequest(final String ticketCrmId, final String accessToken, final MultipartFile file) {
        UploadRequest request = new UploadRequest();
        request.setURI(sqcUrl("incidents/" + ticketCrmId + "/images"));
        request.setHttpRequestType(TortalioRequest.POST);
        HashMap<String, String> headers = headers(accessToken);
        headers.remove("Content-Type");
        request.setHeader(headers);
        request.setFromFields(new HashMap<String, String>());
        List<MultipartFile> files = new ArrayList<>();
        if (file != null) {
            files.add(file);
        }
        request.setMultipartFilePath(files);
        return request;
    }
}
