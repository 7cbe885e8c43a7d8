/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Envelope: the common answer format. Success is HTTP 200 with isSuccessful, responseCode,
 * businessCode, statusCode, message and responseText added to the body (MCommBaseResponse takes
 * responseCode 200 or businessCode "200" as success; the phase-2 models read businessCode 200 and
 * statusCode). Errors carry the same fields with isSuccessful false: 404 for an unknown resource,
 * 420 for a refused business call (the legacy NetworkCaller reads the error body only for 420,
 * 404, and 400 on sign-up), 400 for a malformed request.
 */
package replacement.server;

import com.google.gson.JsonObject;

final class Envelope {

    static final int OK = 200;
    static final int NOT_FOUND = 404;
    static final int BAD_REQUEST = 400;
    static final int BUSINESS_ERROR = 420;
    static final int SESSION_ENDED = 12047;

    private Envelope() {
    }

    /** Adds the success fields to body (fields the body already has are kept). */
    static JsonObject success(JsonObject body, int businessCode) {
        putIfAbsent(body, "isSuccessful", true);
        putIfAbsent(body, "responseCode", OK);
        putIfAbsent(body, "businessCode", businessCode);
        putIfAbsent(body, "statusCode", OK);
        putIfAbsent(body, "message", "Success");
        putIfAbsent(body, "responseText", "Success");
        return body;
    }

    static Reply ok(JsonObject body) {
        return Reply.ok(success(body, OK));
    }

    static Reply ok(JsonObject body, int businessCode) {
        return Reply.ok(success(body, businessCode));
    }

    static Reply error(int httpStatus, int businessCode, String message) {
        JsonObject body = new JsonObject();
        body.addProperty("isSuccessful", false);
        body.addProperty("responseCode", httpStatus);
        body.addProperty("businessCode", businessCode);
        body.addProperty("statusCode", httpStatus);
        body.addProperty("message", message);
        body.addProperty("responseText", message);
        return Reply.status(httpStatus, body);
    }

    static Reply notFound(String message) {
        return error(NOT_FOUND, NOT_FOUND, message);
    }

    static Reply badRequest(String message) {
        return error(BAD_REQUEST, BAD_REQUEST, message);
    }

    /** A refused call: HTTP 420 with the given business code (for example 15027, checkout's ended session). */
    static Reply refused(int businessCode, String message) {
        return error(BUSINESS_ERROR, businessCode, message);
    }

    /**
     * No live session of a registered user (ended, or never had): 420 with code 12047, the code
     * that the app's session-expiry handling reads, in responseCode (the legacy calls' business
     * code) and businessCode (the Retrofit calls'). Checkout keeps its own 15027, the bag 404.
     */
    static Reply sessionEnded() {
        Reply reply = error(BUSINESS_ERROR, SESSION_ENDED, "No live session of a registered user");
        reply.body.getAsJsonObject().addProperty("responseCode", SESSION_ENDED);
        return reply;
    }

    private static void putIfAbsent(JsonObject body, String name, Object value) {
        if (body.has(name)) {
            return;
        }
        if (value instanceof Boolean) {
            body.addProperty(name, (Boolean) value);
        } else if (value instanceof Number) {
            body.addProperty(name, (Number) value);
        } else {
            body.addProperty(name, String.valueOf(value));
        }
    }
}
