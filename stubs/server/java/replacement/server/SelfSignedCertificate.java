/*
 * Replacement server for local runs and tests of the shopping app: a small stand-in for the
 * app's remote services, run on this machine. Not the real service.
 *
 * SelfSignedCertificate: the https side's certificate, made once a JVM by the JDK's keytool (an
 * RSA key, self-signed, valid 30 days for the names localhost and 127.0.0.1) into a key store in a
 * temporary folder, with a trust store beside it that holds only the certificate; every server the
 * JVM starts uses it, so a trust store once taken stays good.
 * The app's JVM trusts the server when it is given that trust store (trustStoreProperties(): the
 * javax.net.ssl.trustStore settings); nothing of the app is changed for it.
 */
package replacement.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.Provider;
import java.security.Security;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

final class SelfSignedCertificate {

    private static final String ALIAS = "replacement-server";
    /** The password of both stores (a throwaway certificate of this machine). */
    private static final String PASSWORD = "replacement";

    private static SelfSignedCertificate made;

    private final SSLContext context;
    private final Path trustStore;

    private SelfSignedCertificate(SSLContext context, Path trustStore) {
        this.context = context;
        this.trustStore = trustStore;
    }

    /** The JVM's certificate, made on first use. */
    static synchronized SelfSignedCertificate get() throws IOException {
        if (made == null) {
            made = make();
        }
        return made;
    }

    /** Makes the key, its certificate and both stores; both are deleted when the JVM ends. */
    private static SelfSignedCertificate make() throws IOException {
        Path folder = Files.createTempDirectory("replacement-server");
        Path keyStoreFile = folder.resolve("server.p12");
        Path trustStoreFile = folder.resolve("trust.p12");
        folder.toFile().deleteOnExit();
        keyStoreFile.toFile().deleteOnExit();
        trustStoreFile.toFile().deleteOnExit();
        String keytool = Paths.get(System.getProperty("java.home"), "bin", "keytool").toString();
        Process process = new ProcessBuilder(keytool, "-genkeypair", "-alias", ALIAS, "-keyalg", "RSA",
                "-keysize", "2048", "-validity", "30", "-dname", "CN=localhost",
                "-ext", "SAN=dns:localhost,ip:127.0.0.1", "-keystore", keyStoreFile.toString(),
                "-storetype", "PKCS12", "-storepass", PASSWORD, "-keypass", PASSWORD, "-noprompt")
                .redirectErrorStream(true).start();
        String output = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        try {
            if (process.waitFor() != 0) {
                throw new IOException("keytool could not make the certificate: " + output);
            }
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = Files.newInputStream(keyStoreFile)) {
                keys.load(in, PASSWORD.toCharArray());
            }
            KeyStore trusted = KeyStore.getInstance("PKCS12");
            trusted.load(null, null);
            trusted.setCertificateEntry(ALIAS, keys.getCertificate(ALIAS));
            try (OutputStream out = Files.newOutputStream(trustStoreFile)) {
                trusted.store(out, PASSWORD.toCharArray());
            }
            // The JDK's own TLS (SunJSSE), whichever provider the JVM lists first (Robolectric adds Conscrypt).
            KeyManagerFactory keyManagers = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
            keyManagers.init(keys, PASSWORD.toCharArray());
            SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
            context.init(keyManagers.getKeyManagers(), null, null);
            // SunJSSE reads the parameters of its elliptic curves once a JVM, from the first provider
            // that has them, on its first engine; Conscrypt's fail on some (binary-field curves), so
            // they are read with the JDK's own providers (Conscrypt set aside for the moment).
            Provider conscrypt = Security.getProvider("Conscrypt");
            Security.removeProvider("Conscrypt");
            try {
                context.createSSLEngine();
            } finally {
                if (conscrypt != null) {
                    Security.insertProviderAt(conscrypt, 1);
                }
            }
            return new SelfSignedCertificate(context, trustStoreFile);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted while keytool made the certificate", e);
        } catch (GeneralSecurityException e) {
            throw new IOException("the certificate's key store could not be read", e);
        }
    }

    /** The server side's TLS context (the key and its certificate). */
    SSLContext context() {
        return context;
    }

    /** The system properties that make a JVM trust the certificate (and no other). */
    Map<String, String> trustStoreProperties() {
        Map<String, String> properties = new LinkedHashMap<>();
        properties.put("javax.net.ssl.trustStore", trustStore.toString());
        properties.put("javax.net.ssl.trustStorePassword", PASSWORD);
        properties.put("javax.net.ssl.trustStoreType", "PKCS12");
        return properties;
    }
}
