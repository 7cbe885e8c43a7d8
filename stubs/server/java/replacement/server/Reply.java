/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Reply: what a handler answers, an HTTP status, a JSON body (or none) and extra headers.
 */
package replacement.server;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

final class Reply {

    final int status;
    final JsonElement body;
    final List<String[]> headers = new ArrayList<>();

    private Reply(int status, JsonElement body) {
        this.status = status;
        this.body = body;
    }

    /** 200 with the body as given (handlers add the envelope through Envelope). */
    static Reply ok(JsonElement body) {
        return new Reply(200, body);
    }

    static Reply status(int status, JsonElement body) {
        return new Reply(status, body);
    }

    /** An answer with no body, for example 304 when the client's version is current. */
    static Reply empty(int status) {
        return new Reply(status, null);
    }

    Reply header(String name, String value) {
        headers.add(new String[] {name, value});
        return this;
    }
}
