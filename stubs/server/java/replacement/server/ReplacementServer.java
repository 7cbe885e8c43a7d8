/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * ReplacementServer: starts the HTTP server (JDK com.sun.net.httpserver) with one router and one
 * shared DataStore and Sessions, and an HTTPS server with the same handlers on a second port (its
 * certificate: SelfSignedCertificate), where the customer-photo and document links lead. Each
 * area of the app has its handler class, which registers its routes in register(Router); a later
 * part adds its handler to handlers() below.
 *
 *   java -cp <classes>:gson-2.10.1.jar replacement.server.ReplacementServer [port]
 *
 * listens on 127.0.0.1 (system property replacement.server.bind to change), port 8080 by
 * default, and prints "listening on http://127.0.0.1:<port>", the https address (port from
 * replacement.server.httpsPort, by default a free one) and the trust store settings that the
 * app's JVM is to be given. The app's config URL is then http://127.0.0.1:<port>/config. Tests
 * call start(0) in-process and read the ports back.
 * Knobs: see Settings.
 */
package replacement.server;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReplacementServer {

    /** A running server: its port and address, its data, and stop(). */
    public static final class Running implements AutoCloseable {
        private final HttpServer server;
        private final HttpsServer secure;
        private final SelfSignedCertificate certificate;
        private final ExecutorService executor;
        private final DataStore store;
        private final Sessions sessions;
        private final String host;

        private Running(HttpServer server, HttpsServer secure, SelfSignedCertificate certificate,
                        ExecutorService executor, DataStore store, Sessions sessions, String host) {
            this.server = server;
            this.secure = secure;
            this.certificate = certificate;
            this.executor = executor;
            this.store = store;
            this.sessions = sessions;
            this.host = host;
        }

        public int port() {
            return server.getAddress().getPort();
        }

        /** http://host:port, the address to give the app. */
        public String baseUrl() {
            return "http://" + host + ":" + port();
        }

        /** https://host:port, the https side (the customer photos' and documents' links). */
        public String secureBaseUrl() {
            return "https://" + host + ":" + secure.getAddress().getPort();
        }

        /** The system properties (javax.net.ssl.trustStore ...) that make the app's JVM trust the https side. */
        public Map<String, String> trustStoreProperties() {
            return certificate.trustStoreProperties();
        }

        /** The config URL to hand to the app (SharedAppContext's configBaseUri). */
        public String configUrl() {
            return baseUrl() + Bases.CONFIG;
        }

        public DataStore store() {
            return store;
        }

        public Sessions sessions() {
            return sessions;
        }

        public void stop() {
            server.stop(0);
            secure.stop(0);
            executor.shutdownNow();
        }

        @Override
        public void close() {
            stop();
        }
    }

    private ReplacementServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0].trim()) : 8080;
        Running running = start(port);
        System.out.println("listening on " + running.baseUrl() + " and " + running.secureBaseUrl());
        StringBuilder settings = new StringBuilder();
        running.trustStoreProperties().forEach((name, value) -> settings.append(" -D").append(name).append('=').append(value));
        System.out.println("the app's JVM trusts the https side with" + settings);
    }

    /** Starts on the given port (0 picks a free one) with the seeded data. */
    public static Running start(int port) throws IOException {
        return start(port, DataStore.seeded());
    }

    /** Starts on the given port (0 picks a free one) with the given data. */
    public static Running start(int port, DataStore store) throws IOException {
        String host = System.getProperty("replacement.server.bind", "127.0.0.1");
        SelfSignedCertificate certificate = SelfSignedCertificate.get();
        HttpsServer secure = HttpsServer.create(new InetSocketAddress(host, Integer.getInteger("replacement.server.httpsPort", 0)), 0);
        secure.setHttpsConfigurator(new HttpsConfigurator(certificate.context()));
        Sessions sessions = new Sessions();
        Router router = new Router(sessions, secure.getAddress().getPort());
        handlers(router, store);

        HttpServer server = HttpServer.create(new InetSocketAddress(host, port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(runnable -> {
            Thread thread = new Thread(runnable, "replacement-server");
            thread.setDaemon(true);
            return thread;
        });
        ImageHandler images = new ImageHandler(store);
        DocumentHandler documents = new DocumentHandler(store);
        for (HttpServer each : new HttpServer[] {server, secure}) {
            each.setExecutor(executor);
            each.createContext("/", router);
            each.createContext(Bases.IMAGES + "/", images);
            each.createContext(Bases.DOCUMENTS + "/", documents);
            each.start();
        }
        return new Running(server, secure, certificate, executor, store, sessions, host);
    }

    /** Every area's routes. */
    private static void handlers(Router router, DataStore store) {
        new ConfigHandler(store).register(router);
        new StoreHandler(store).register(router);
        new HomeHandler(store).register(router);
        new SessionHandler().register(router);
        new AttributionHandler(store).register(router);
        new SearchHandler(store).register(router);
        new OrderHandler(store).register(router);
        new ScanHandler(store).register(router);
        new AccountHandler(store).register(router);
        new CatalogHandler(store).register(router);
        new ShellHandler(store).register(router);
        new CartHandler(store).register(router);
        new StoresHandler(store).register(router);
        new HomeScanHandler(store).register(router);
        new SqcHandler(store).register(router);
        new CheckoutHandler(store).register(router);
        new LoyaltyHandler(store).register(router);
    }
}
