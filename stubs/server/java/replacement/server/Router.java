/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Router: picks the endpoint by method and path pattern. A pattern is a path whose segments are
 * literals, {name} (any one segment, read back with Call.param("name")) or a final ** (the rest
 * of the path, possibly empty, read back with Call.param("**")). Empty segments are ignored, so
 * "a//b" and "a/b/" match "a/b". No match gives the 404 envelope, a path known under another
 * method 405. Every answer is JSON in the middleware content type (see BodyCodec for encoded
 * answers).
 */
package replacement.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Router implements HttpHandler {

    /** One endpoint: turns a call into a reply. */
    interface Endpoint {
        Reply handle(Call call) throws IOException;
    }

    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();

    private final List<Route> routes = new ArrayList<>();
    private final Sessions sessions;
    /** The port of the server's https side (Call.secureBaseUrl). */
    private final int securePort;

    Router(Sessions sessions, int securePort) {
        this.sessions = sessions;
        this.securePort = securePort;
    }

    Router get(String pattern, Endpoint endpoint) {
        return add("GET", pattern, endpoint);
    }

    Router post(String pattern, Endpoint endpoint) {
        return add("POST", pattern, endpoint);
    }

    Router put(String pattern, Endpoint endpoint) {
        return add("PUT", pattern, endpoint);
    }

    Router delete(String pattern, Endpoint endpoint) {
        return add("DELETE", pattern, endpoint);
    }

    Router add(String method, String pattern, Endpoint endpoint) {
        routes.add(new Route(method, segments(pattern), endpoint));
        return this;
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (Call.BadRequest e) {
            reply = Envelope.badRequest(e.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = Envelope.error(500, 500, "server error: " + e);
        }
        write(exchange, reply);
        log(exchange, reply.status);
    }

    /** Prints "METHOD uri -> status" when requests are logged; a request to the https side shows https://host:port too. */
    static void log(HttpExchange exchange, int status) {
        if (Settings.logRequests()) {
            String origin = exchange instanceof HttpsExchange ? "https://" + exchange.getRequestHeaders().getFirst("Host") : "";
            System.out.println(exchange.getRequestMethod() + " " + origin + exchange.getRequestURI() + " -> " + status);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        List<String> path = segments(exchange.getRequestURI().getRawPath());
        boolean pathKnown = false;
        for (Route route : routes) {
            Map<String, String> params = route.match(path);
            if (params == null) {
                continue;
            }
            pathKnown = true;
            if (route.method.equalsIgnoreCase(exchange.getRequestMethod())) {
                return route.endpoint.handle(new Call(exchange, params, sessions, securePort));
            }
        }
        if (pathKnown) {
            return Envelope.error(405, 405, "method " + exchange.getRequestMethod() + " not allowed here");
        }
        return Envelope.notFound("no endpoint " + exchange.getRequestURI().getPath());
    }

    private static void write(HttpExchange exchange, Reply reply) throws IOException {
        for (String[] header : reply.headers) {
            exchange.getResponseHeaders().add(header[0], header[1]);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        String json = GSON.toJson(reply.body);
        byte[] bytes;
        if (exchange.getResponseHeaders().containsKey("Content-Type") && reply.body.isJsonPrimitive()) {
            // A page (text/html and the like) that a handler set its own type for goes out as it is.
            json = reply.body.getAsString();
            bytes = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(reply.status, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
            return;
        }
        // Only successful answers are encoded: the app's Retrofit stack decrypts only those.
        boolean success = reply.status >= 200 && reply.status < 300;
        if (success && BodyCodec.encodeAnswer(exchange.getRequestHeaders().getFirst("Accept"))) {
            exchange.getResponseHeaders().set("Content-Type", BodyCodec.OCTET_V1);
            bytes = BodyCodec.encode(json);
        } else {
            exchange.getResponseHeaders().set("Content-Type", BodyCodec.JSON_V1 + "; charset=utf-8");
            bytes = json.getBytes(StandardCharsets.UTF_8);
        }
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static List<String> segments(String path) {
        List<String> result = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                result.add(part);
            }
        }
        return result;
    }

    private static final class Route {
        final String method;
        final List<String> pattern;
        final Endpoint endpoint;

        Route(String method, List<String> pattern, Endpoint endpoint) {
            this.method = method;
            this.pattern = pattern;
            this.endpoint = endpoint;
        }

        /** The captured parameters, or null when the path does not fit. */
        Map<String, String> match(List<String> path) {
            Map<String, String> params = new HashMap<>();
            for (int i = 0; i < pattern.size(); i++) {
                String part = pattern.get(i);
                if (part.equals("**")) {
                    params.put("**", String.join("/", path.subList(Math.min(i, path.size()), path.size())));
                    return params;
                }
                if (i >= path.size()) {
                    return null;
                }
                String actual = path.get(i);
                if (part.startsWith("{") && part.endsWith("}")) {
                    params.put(part.substring(1, part.length() - 1), decode(actual));
                } else if (!part.equals(actual)) {
                    return null;
                }
            }
            return path.size() == pattern.size() ? params : null;
        }

        private static String decode(String segment) {
            try {
                return java.net.URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return segment;
            }
        }
    }
}
