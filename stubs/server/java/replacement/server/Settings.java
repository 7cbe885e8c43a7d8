/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * Settings: the knobs a run or a test can turn. Each starts from a system property (given with
 * -D on the java command line) and can be changed later with its static setter, also while the
 * server runs.
 */
package replacement.server;

public final class Settings {

    /** How "encrypted" (text/plain) bodies and headers are read, and octet-stream answers written. */
    public enum Codec { IDENTITY, BASE64 }

    /**
     * androidMinVerCode of GET {phase1}/config/appupgradesetting. The app (version code 137)
     * shows its forced-upgrade prompt when its code is below this one.
     */
    private static volatile int minVersionCode = intProperty("replacement.server.minVersionCode", 100);

    /**
     * androidCurrentVerCode: the newest version code. The answer never reports it below the
     * minimum, since the app asks for an upgrade only when it is below both.
     */
    private static volatile int currentVersionCode = intProperty("replacement.server.currentVersionCode", 137);

    private static volatile Codec codec = codecProperty("replacement.server.codec", Codec.BASE64);

    /** Lifetime of a session that Sessions.create issues, in seconds. */
    private static volatile long sessionSeconds = intProperty("replacement.server.sessionSeconds", 30 * 24 * 3600);

    /** Whether each request is printed to standard output as "METHOD uri -> status". */
    private static volatile boolean logRequests =
            !"false".equalsIgnoreCase(System.getProperty("replacement.server.log", "true").trim());

    private Settings() {
    }

    public static boolean logRequests() {
        return logRequests;
    }

    public static void setLogRequests(boolean value) {
        logRequests = value;
    }

    public static int minVersionCode() {
        return minVersionCode;
    }

    public static void setMinVersionCode(int value) {
        minVersionCode = value;
    }

    public static int currentVersionCode() {
        return Math.max(currentVersionCode, minVersionCode);
    }

    public static void setCurrentVersionCode(int value) {
        currentVersionCode = value;
    }

    public static Codec codec() {
        return codec;
    }

    public static void setCodec(Codec value) {
        codec = value;
    }

    public static long sessionSeconds() {
        return sessionSeconds;
    }

    public static void setSessionSeconds(long value) {
        sessionSeconds = value;
    }

    private static int intProperty(String name, int fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        try {
            return Integer.parseInt(value.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " must be a whole number, not " + value, e);
        }
    }

    private static Codec codecProperty(String name, Codec fallback) {
        String value = System.getProperty(name);
        if (value == null || value.trim().isEmpty()) {
            return fallback;
        }
        return Codec.valueOf(value.trim().toUpperCase(java.util.Locale.ROOT));
    }
}
