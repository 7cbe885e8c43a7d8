/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Sessions: the server's sessions, held in memory. The app carries no bearer token: a
 * logged-in user sends its session key in the irwCookie header (a guest its guest cookies), the
 * user or guest id in irwid, and the legacy calls send a Cookie header instead. The session key
 * the app keeps is the Set-Cookie value this server hands out at login,
 * "irw_session=<token>; Path=/; Expires=<date>", whose Expires part the splash screen reads with
 * the pattern "EEE, dd-MMM-yy hh:mm:ss Z". So a session is found by the irw_session part of the
 * irwCookie value or of the Cookie header, or by an irwCookie that is the bare token.
 */
package replacement.server;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

public final class Sessions {

    static final String COOKIE_NAME = "irw_session";

    /** One session: who it belongs to, guest or registered, and until when it holds. */
    public static final class Session {
        final String token;
        final String userId;
        final boolean guest;
        final long expiresAt;

        Session(String token, String userId, boolean guest, long expiresAt) {
            this.token = token;
            this.userId = userId;
            this.guest = guest;
            this.expiresAt = expiresAt;
        }

        public String token() {
            return token;
        }

        public String userId() {
            return userId;
        }

        public boolean isGuest() {
            return guest;
        }

        boolean expired(long now) {
            return now >= expiresAt;
        }

        /** The Set-Cookie value the app stores as its session key. */
        public String setCookie() {
            SimpleDateFormat format = new SimpleDateFormat("EEE, dd-MMM-yy HH:mm:ss Z", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("GMT"));
            return COOKIE_NAME + "=" + token + "; Path=/; Expires=" + format.format(new Date(expiresAt));
        }
    }

    private final Map<String, Session> byToken = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** Opens a session for a user (or a guest) lasting Settings.sessionSeconds. */
    public Session create(String userId, boolean guest) {
        byte[] bytes = new byte[18];
        random.nextBytes(bytes);
        String token = java.util.Base64.getUrlEncoder().withoutPadding().encodeToString(bytes);
        Session session = new Session(token, userId, guest,
                System.currentTimeMillis() + Settings.sessionSeconds() * 1000L);
        byToken.put(token, session);
        return session;
    }

    /** The live session with this token; an expired one is dropped and gives null. */
    public Session find(String token) {
        if (token == null) {
            return null;
        }
        Session session = byToken.get(token);
        if (session != null && session.expired(System.currentTimeMillis())) {
            byToken.remove(token);
            return null;
        }
        return session;
    }

    /** Brings the end of the user's sessions to now, as their lifetime running out would. */
    public void expireSessionsOf(String userId) {
        long now = System.currentTimeMillis();
        byToken.replaceAll((token, session) -> session.userId.equals(userId)
                ? new Session(token, session.userId, session.guest, now) : session);
    }

    public void end(String token) {
        if (token != null) {
            byToken.remove(token);
        }
    }

    /** The session a request carries: irwCookie first, then the Cookie header. */
    Session fromCall(Call call) {
        Session session = find(tokenIn(call.header("irwCookie"), true));
        if (session == null) {
            session = find(tokenIn(call.header("Cookie"), false));
        }
        return session;
    }

    /**
     * The irw_session value inside a cookie string ("a=1; irw_session=x; Expires=..."), or, when
     * bareAllowed and the string has no '=', the string itself.
     */
    static String tokenIn(String cookies, boolean bareAllowed) {
        if (cookies == null || cookies.trim().isEmpty()) {
            return null;
        }
        for (String part : cookies.split("[;,]")) {
            int eq = part.indexOf('=');
            if (eq > 0 && part.substring(0, eq).trim().equalsIgnoreCase(COOKIE_NAME)) {
                return part.substring(eq + 1).trim();
            }
        }
        String trimmed = cookies.trim();
        return bareAllowed && trimmed.indexOf('=') < 0 ? trimmed : null;
    }
}
