/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * AttributionHandler: a plain stand-in for the attribution and ad service that the bundled
 * tracker SDK reports to. Nothing is attributed here: it takes what the SDK sends, keeps it
 * (DataStore.attribution) so that a test or a run can see what arrived, and answers that it was
 * received. The SDK sends each payload type to {base}/{type key} (PayloadType, base from the
 * system property replacement.attribution.url = http://<host>/attribution):
 *
 *   POST /attribution/{action}   a payload: the envelope with "action" and "data" inside
 *   GET  /attribution/{action}   a click or smartlink lookup (no body)
 *       -> {"success": true, "action": "...", "received": <count of that action so far>}
 *
 * The answer to "init" also carries the SDK settings held in DataStore.attribution.initSettings
 * (sections such as "privacy", "networking", "sessions"; none by default, so the SDK keeps its
 * defaults), which a test may change.
 */
package replacement.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AttributionHandler {

    static final String BASE = "/attribution";

    /** One request the SDK made: its action (the payload type's key), method and body (null for a GET). */
    public static final class Payload {
        public final String action;
        public final String method;
        public final JsonElement body;

        Payload(String action, String method, JsonElement body) {
            this.action = action;
            this.method = method;
            this.body = body;
        }
    }

    /** Everything received, in arrival order, and the settings init answers with. */
    public static final class Received {
        private final List<Payload> payloads = new CopyOnWriteArrayList<>();
        /** The SDK settings the answer to init carries. */
        public volatile JsonObject initSettings = new JsonObject();

        public List<Payload> all() {
            return new ArrayList<>(payloads);
        }

        /** The payloads of one action ("install", "init", ...), in arrival order. */
        public List<Payload> of(String action) {
            List<Payload> result = new ArrayList<>();
            for (Payload payload : payloads) {
                if (payload.action.equals(action)) {
                    result.add(payload);
                }
            }
            return result;
        }

        public void clear() {
            payloads.clear();
        }

        private int add(Payload payload) {
            payloads.add(payload);
            return of(payload.action).size();
        }
    }

    private final Received received;

    AttributionHandler(DataStore store) {
        this.received = store.attribution;
    }

    void register(Router router) {
        router.post(BASE + "/{action}", this::receive);
        router.get(BASE + "/{action}", this::receive);
    }

    private Reply receive(Call call) {
        String action = call.param("action");
        JsonElement body = "POST".equalsIgnoreCase(call.method()) ? call.json() : null;
        if ("POST".equalsIgnoreCase(call.method()) && (body == null || !body.isJsonObject())) {
            throw new Call.BadRequest("a payload is a JSON object");
        }
        int count = received.add(new Payload(action, call.method(), body));
        JsonObject answer = "init".equals(action) ? received.initSettings.deepCopy() : new JsonObject();
        answer.addProperty("success", true);
        answer.addProperty("action", action);
        answer.addProperty("received", count);
        return Reply.ok(answer);
    }
}
