/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Call: one incoming request as the handlers see it: method, path and its {placeholders},
 * query, headers, the decoded body, the session it carries and the server's own base URLs (http
 * and https) as the client reached it.
 */
package replacement.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

    private final HttpExchange exchange;
    private final Map<String, String> pathParams;
    private final Map<String, String> query;
    private final String body;
    private final Sessions sessions;
    private final int securePort;

    Call(HttpExchange exchange, Map<String, String> pathParams, Sessions sessions, int securePort) throws IOException {
        this.exchange = exchange;
        this.pathParams = pathParams;
        this.sessions = sessions;
        this.securePort = securePort;
        this.query = parseQuery(exchange.getRequestURI().getRawQuery());
        this.body = BodyCodec.decodeBody(readAll(exchange.getRequestBody()), header("Content-Type"));
    }

    /** The caller's IP address. */
    String remoteAddress() {
        return exchange.getRemoteAddress().getAddress().getHostAddress();
    }

    String method() {
        return exchange.getRequestMethod();
    }

    String path() {
        return exchange.getRequestURI().getPath();
    }

    /** The value of a {name} segment of the route's pattern, or of "**" for the rest of the path. */
    String param(String name) {
        return pathParams.get(name);
    }

    /** A query parameter, decoded; null when absent. */
    String query(String name) {
        return query.get(name);
    }

    boolean hasQuery(String name) {
        return query.containsKey(name);
    }

    /** A request header, matched without regard to case; null when absent. */
    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** A header whose value the app encrypts (loyaltyId, orderid, returnid), decoded. */
    String encryptedHeader(String name) {
        return BodyCodec.decodeHeader(header(name));
    }

    /** The request body as plain text ("" when none). */
    String body() {
        return body;
    }

    /** The body parsed as JSON; null when empty; a malformed body throws BadRequest. */
    JsonElement json() {
        if (body.trim().isEmpty()) {
            return null;
        }
        try {
            return JsonParser.parseString(body);
        } catch (JsonSyntaxException e) {
            throw new BadRequest("body is not JSON: " + e.getMessage());
        }
    }

    /**
     * http://host:port (https:// on the https side) as the client addressed this server (its Host
     * header), so that the URLs handed out lead back here whatever name or address the client used.
     */
    String baseUrl() {
        String host = header("Host");
        if (host == null || host.trim().isEmpty()) {
            host = exchange.getLocalAddress().getHostString() + ":" + exchange.getLocalAddress().getPort();
        }
        return (exchange instanceof HttpsExchange ? "https://" : "http://") + host.trim();
    }

    /** https://host:port of the server's https side, under the host name the client used. */
    String secureBaseUrl() {
        return "https://" + baseUrl().replaceFirst("^https?://", "").replaceFirst(":\\d+$", "") + ":" + securePort;
    }

    /** The session named by the irwCookie header or the Cookie header; null when none is valid. */
    Sessions.Session session() {
        return sessions.fromCall(this);
    }

    Sessions sessions() {
        return sessions;
    }

    private static Map<String, String> parseQuery(String raw) {
        if (raw == null || raw.isEmpty()) {
            return Collections.emptyMap();
        }
        Map<String, String> result = new LinkedHashMap<>();
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            result.put(decode(name), decode(value));
        }
        return result;
    }

    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return text;
        }
    }

    private static String readAll(InputStream in) throws IOException {
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Thrown by handlers for a malformed request; the router answers 400. */
    static final class BadRequest extends RuntimeException {
        private static final long serialVersionUID = 1L;

        BadRequest(String message) {
            super(message);
        }
    }
}
