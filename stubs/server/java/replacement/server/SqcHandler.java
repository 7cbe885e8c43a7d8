/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * SqcHandler: the customer-care inquiry (SQC) calls that app.upload.TortalioRequestFactory builds,
 * under {phase1MiddlewareURL}/sqc, over DataStore's inquiries (incidents) and categories.
 *
 *   POST /p1/sqc/crm/profile        CrmProfile                -> BasicSqcResponse (checked, not kept)
 *   GET  /p1/sqc/categories                                   -> CategoryListResponse {categories}
 *   GET  /p1/sqc/statuses                                     -> IncidentStatusListResponse {statuses}
 *   GET  /p1/sqc/incidents                                    -> IncidentListResponse {incidents}, the user's, newest first
 *   GET  /p1/sqc/incidents/{ticketCRMId}                      -> IncidentByIdResponse
 *   GET  /p1/sqc/incidents/case/{ticketNumber}?customerId=    -> IncidentByIdResponse: a guest's inquiry
 *        found by its case number and the mobile number it was raised with
 *   POST /p1/sqc/incidents          IncidentRequestBody       -> IncidentTicketResponse {ticketNumber, ticketCRMId}
 *   PUT  /p1/sqc/incidents/reopen|resolve|withdraw {ticketCRMId} -> SqcBaseResponse
 *   POST /p1/sqc/incidents/{ticketCRMId}/images (multipart)   -> RequestCodeResponse {requestCode}
 *
 * The user is the session of the "accessToken" or "partyId" header (the raise call names them the
 * other way round), or of irwCookie / Cookie. A user's inquiries need that user's session; a
 * guest's are reached by their ticket. The category ids of a new inquiry must be ones of the
 * matrix, an order number is needed where the category says so.
 * Status codes: 4 new, 2 awaiting the customer, 7 reopened (open: may be withdrawn -> 9 or marked
 * resolved -> 8); 1 and 3 closed by customer care (may be reopened -> 7).
 */
package replacement.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

final class SqcHandler {

    private static final String SQC = Bases.PHASE1 + "/sqc";
    private static final List<Integer> OPEN = Arrays.asList(2, 4, 7);
    private static final List<Integer> REOPENABLE = Arrays.asList(1, 3);

    private final DataStore store;
    private final AtomicInteger nextTicket = new AtomicInteger(6001);

    SqcHandler(DataStore store) {
        this.store = store;
    }

    void register(Router router) {
        router.post(SQC + "/crm/profile", this::profile);
        router.get(SQC + "/categories", this::categories);
        router.get(SQC + "/statuses", this::statuses);
        router.get(SQC + "/incidents", this::list);
        router.post(SQC + "/incidents", this::raise);
        router.put(SQC + "/incidents/reopen", call -> act(call, REOPENABLE, 7));
        router.put(SQC + "/incidents/resolve", call -> act(call, OPEN, 8));
        router.put(SQC + "/incidents/withdraw", call -> act(call, OPEN, 9));
        router.get(SQC + "/incidents/case/{caseId}", this::byCase);
        router.get(SQC + "/incidents/{ticketId}", this::byId);
        router.post(SQC + "/incidents/{ticketId}/images", this::image);
    }

    private Reply profile(Call call) {
        Sessions.Session session = user(call);
        if (session == null) {
            return Envelope.refused(15027, "No live session of a registered user");
        }
        JsonObject profile = body(call);
        if (text(profile, "email").isEmpty() && text(profile, "mobile").isEmpty()) {
            throw new Call.BadRequest("a profile needs an e-mail or a mobile number");
        }
        return Envelope.ok(new JsonObject());
    }

    private Reply categories(Call call) {
        JsonArray categories = new JsonArray();
        for (DataStore.SqcCategory category : store.sqcCategories) {
            categories.add(category(category, 0, true));
        }
        JsonObject body = new JsonObject();
        body.add("categories", categories);
        return Envelope.ok(body);
    }

    private Reply statuses(Call call) {
        String[][] names = {
                {"1", "Closed", "مغلق"}, {"2", "Awaiting your reply", "بانتظار ردك"}, {"3", "Answered", "تم الرد"},
                {"4", "Open", "مفتوح"}, {"7", "Reopened", "أعيد فتحه"}, {"8", "Resolved", "تم الحل"},
                {"9", "Withdrawn", "تم السحب"}};
        JsonArray statuses = new JsonArray();
        for (String[] name : names) {
            JsonObject status = new JsonObject();
            status.addProperty("orderStatusCustomer", Integer.parseInt(name[0]));
            status.addProperty("orderStatusCustomerDescriptionEnglish", name[1]);
            status.addProperty("orderStatusCustomerDescriptionArabic", name[2]);
            statuses.add(status);
        }
        JsonObject body = new JsonObject();
        body.add("statuses", statuses);
        return Envelope.ok(body);
    }

    private Reply list(Call call) {
        Sessions.Session session = user(call);
        if (session == null) {
            return Envelope.refused(15027, "No live session of a registered user");
        }
        List<DataStore.Incident> mine = new ArrayList<>();
        for (DataStore.Incident incident : store.incidents) {
            if (session.userId().equals(incident.customerId)) {
                mine.add(incident);
            }
        }
        mine.sort(Comparator.comparingLong((DataStore.Incident i) -> i.created).reversed());
        JsonArray incidents = new JsonArray();
        for (DataStore.Incident incident : mine) {
            incidents.add(incident(incident, false));
        }
        JsonObject body = new JsonObject();
        body.add("incidents", incidents);
        return Envelope.ok(body);
    }

    private Reply byId(Call call) {
        DataStore.Incident incident = find(call.param("ticketId"));
        if (incident == null || !reachable(call, incident)) {
            return Envelope.notFound("no inquiry " + call.param("ticketId"));
        }
        return Envelope.ok(incident(incident, true));
    }

    private Reply byCase(Call call) {
        String mobile = digits(call.query("customerId"));
        for (DataStore.Incident incident : store.incidents) {
            if (incident.ticketNumber.equalsIgnoreCase(call.param("caseId").trim()) && !mobile.isEmpty()
                    && digits(mobileOf(incident)).endsWith(lastNine(mobile))) {
                return Envelope.ok(incident(incident, true));
            }
        }
        return Envelope.notFound("no inquiry " + call.param("caseId") + " raised with that mobile number");
    }

    private Reply raise(Call call) {
        JsonObject request = body(call);
        DataStore.SqcCategory category = child(store.sqcCategories, text(request, "category"));
        if (category == null) {
            throw new Call.BadRequest("unknown category " + text(request, "category"));
        }
        DataStore.SqcCategory leaf = category;
        for (int level = 1; level <= 4; level++) {
            String id = text(request, "subCategory" + level);
            if (id.isEmpty()) {
                break;
            }
            leaf = child(leaf.children, id);
            if (leaf == null) {
                throw new Call.BadRequest("unknown sub-category " + id);
            }
        }
        if (text(request, "description").isEmpty()) {
            throw new Call.BadRequest("description missing");
        }
        String orderNo = text(request, "customerOrderNo");
        if ((category.orderMandatory || leaf.orderMandatory) && (orderNo.isEmpty() || store.order(orderNo) == null)) {
            return Envelope.refused(15050, "this category needs the number of one of your orders");
        }
        Sessions.Session session = user(call);
        String customer;
        if (session != null) {
            customer = session.userId();
        } else {
            JsonElement profile = request.get("profile");
            customer = profile != null && profile.isJsonObject() ? text(profile.getAsJsonObject(), "mobile") : "";
            if (digits(customer).isEmpty()) {
                return Envelope.refused(15051, "a guest's inquiry needs the mobile number of the profile");
            }
        }
        int number = nextTicket.getAndIncrement();
        DataStore.Incident incident = new DataStore.Incident("CRM-" + number, "CS-" + number, customer,
                System.currentTimeMillis(), request);
        incident.status = 4;
        store.incidents.add(incident);
        JsonObject body = new JsonObject();
        body.addProperty("ticketNumber", incident.ticketNumber);
        body.addProperty("ticketIdticketNumber", incident.ticketNumber);
        body.addProperty("ticketCRMId", incident.ticketCrmId);
        return Envelope.ok(body);
    }

    private Reply act(Call call, List<Integer> from, int to) {
        DataStore.Incident incident = find(text(body(call), "ticketCRMId"));
        if (incident == null || !reachable(call, incident)) {
            return Envelope.notFound("no inquiry " + text(body(call), "ticketCRMId"));
        }
        synchronized (incident) {
            if (!from.contains(incident.status)) {
                return Envelope.refused(15052, "not possible while the inquiry has status " + incident.status);
            }
            incident.status = to;
        }
        return Envelope.ok(new JsonObject());
    }

    private Reply image(Call call) {
        DataStore.Incident incident = find(call.param("ticketId"));
        if (incident == null || !reachable(call, incident)) {
            return Envelope.notFound("no inquiry " + call.param("ticketId"));
        }
        String body = call.body();
        int name = body.indexOf("filename=\"");
        if (name < 0) {
            throw new Call.BadRequest("no file part");
        }
        int end = body.indexOf('"', name + 10);
        incident.images.add(body.substring(name + 10, end < 0 ? name + 10 : end));
        JsonObject answer = new JsonObject();
        answer.addProperty("requestCode", incident.images.size());
        return Envelope.ok(answer);
    }

    // ---- helpers ----

    /** The session of the accessToken or partyId header, else of irwCookie / Cookie; guests count as none. */
    private static Sessions.Session user(Call call) {
        Sessions.Session session = call.sessions().find(Sessions.tokenIn(call.header("accessToken"), true));
        if (session == null) {
            session = call.sessions().find(Sessions.tokenIn(call.header("partyId"), true));
        }
        if (session == null) {
            session = call.session();
        }
        return session == null || session.isGuest() ? null : session;
    }

    /** A user's inquiry with that user's session; a guest's by its ticket. */
    private boolean reachable(Call call, DataStore.Incident incident) {
        if (store.userById(incident.customerId) == null) {
            return true;
        }
        Sessions.Session session = user(call);
        return session != null && session.userId().equals(incident.customerId);
    }

    private DataStore.Incident find(String ticketCrmId) {
        for (DataStore.Incident incident : store.incidents) {
            if (incident.ticketCrmId.equals(ticketCrmId)) {
                return incident;
            }
        }
        return null;
    }

    private String mobileOf(DataStore.Incident incident) {
        DataStore.User user = store.userById(incident.customerId);
        return user == null ? incident.customerId : user.mobileNumber;
    }

    private static DataStore.SqcCategory child(List<DataStore.SqcCategory> categories, String id) {
        for (DataStore.SqcCategory category : categories) {
            if (category.id.equals(id)) {
                return category;
            }
        }
        return null;
    }

    private static JsonObject category(DataStore.SqcCategory category, int level, boolean withChildren) {
        JsonObject json = new JsonObject();
        json.addProperty("categoryId", category.id);
        json.addProperty("categoryName", category.nameEn);
        json.addProperty("categoryArabicName", category.nameAr);
        json.addProperty("isOrderMandatory", category.orderMandatory);
        json.addProperty("isAddressMandatory", category.addressMandatory);
        json.addProperty("isImageMandatory", category.imageMandatory);
        json.addProperty("level", level);
        if (withChildren) {
            JsonArray children = new JsonArray();
            for (DataStore.SqcCategory child : category.children) {
                children.add(category(child, level + 1, true));
            }
            json.add("subCategories", children);
        }
        return json;
    }

    /** An inquiry as the list (IncidentData) and, with details, the detail (IncidentByIdResponse) have it. */
    private JsonObject incident(DataStore.Incident incident, boolean details) {
        JsonObject json = new JsonObject();
        json.addProperty("ticketCRMId", incident.ticketCrmId);
        json.addProperty("ticketNumber", incident.ticketNumber);
        json.addProperty("customerID", incident.customerId);
        json.addProperty("status", incident.status);
        json.addProperty("ticketCreationDate", incident.created);
        DataStore.SqcCategory category = child(store.sqcCategories, text(incident.request, "category"));
        if (category != null) {
            json.add("category", category(category, 0, false));
            DataStore.SqcCategory parent = category;
            for (int level = 1; level <= 4 && parent != null; level++) {
                parent = child(parent.children, text(incident.request, "subCategory" + level));
                if (parent != null) {
                    json.add("subCategory" + level, category(parent, level, false));
                }
            }
        }
        if (details) {
            json.addProperty("description", text(incident.request, "description"));
            json.addProperty("orderInvoiceNumber", text(incident.request, "customerOrderNo"));
            json.addProperty("orderMobileNumber", mobileOf(incident));
            json.addProperty("imagesCount", incident.images.size());
            JsonArray images = new JsonArray();
            incident.images.forEach(images::add);
            json.add("images", images);
            if (incident.status == 1 || incident.status == 3) {
                json.addProperty("backofficeComment", "We have answered your inquiry.");
                json.addProperty("backofficeCommentArabic", "لقد أجبنا على استفسارك.");
            }
        }
        return json;
    }

    private static JsonObject body(Call call) {
        JsonElement json = call.json();
        if (json == null || !json.isJsonObject()) {
            throw new Call.BadRequest("a JSON object is needed");
        }
        return json.getAsJsonObject();
    }

    private static String text(JsonObject json, String name) {
        JsonElement value = json.get(name);
        return value == null || value.isJsonNull() || !value.isJsonPrimitive() ? "" : value.getAsString().trim();
    }

    private static String digits(String text) {
        return text == null ? "" : text.replaceAll("\\D", "");
    }

    private static String lastNine(String digits) {
        return digits.length() > 9 ? digits.substring(digits.length() - 9) : digits;
    }
}
