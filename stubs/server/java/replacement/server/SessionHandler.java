/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * SessionHandler: the splash screen's check of a logged-in user's session. The app builds the
 * URL in app.api.ApiRequests, which is missing from its code, so the path is this server's
 * choice; the rewritten ApiRequests.validateIRWCookie() must build exactly:
 *
 *   GET {userMiddlewareURL}/session/validate     headers irwCookie (the session key), irwid
 *       -> ValidateIRWResponse {valid, userType, responseCode, responseText}
 *
 * with userMiddlewareURL = http://<host>/user. valid is true when irwCookie (or the Cookie
 * header) names a live session of Sessions and irwid, when sent, is that session's user. The
 * answer is 200 either way: the app ends the session on valid=false.
 */
package replacement.server;

import com.google.gson.JsonObject;

final class SessionHandler {

    void register(Router router) {
        router.get(Bases.USER + "/session/validate", this::validate);
    }

    private Reply validate(Call call) {
        Sessions.Session session = call.session();
        String irwId = call.header("irwid");
        JsonObject body = new JsonObject();
        if (session == null) {
            body.addProperty("valid", false);
            body.addProperty("responseText", "No live session in irwCookie or Cookie");
        } else if (irwId != null && !irwId.trim().isEmpty() && !irwId.trim().equals(session.userId())) {
            body.addProperty("valid", false);
            body.addProperty("responseText", "The session belongs to another user");
        } else {
            body.addProperty("valid", true);
            body.addProperty("userType", session.isGuest() ? "GUEST" : "REGISTERED");
            body.addProperty("responseText", "Session valid");
        }
        return Envelope.ok(body);
    }
}
