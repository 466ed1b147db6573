// Stand-in for the school's REST backend, the region look-up (ip-api.com) and the configuration
// service (api.config-host.example): a small JDK HTTP(S) server with an in-memory store seeded
// from seed.json. Plain http (port 80) answers the region host; https (port 443) answers the
// configuration host and the API host that the configuration answer names. A JVM hosts file
// (stubs/hosts) points those names at 127.0.0.1, and a keytool-made certificate plus trust store
// make the app's TLS accept this server. Used by the Robolectric tests and the start command.
package backend;

import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class Backend {

    /**
     * Settings, all from system properties:
     * backend.httpPort (80), backend.httpsPort (443; 0 or less: no https), backend.bindAddress
     * (127.0.0.1), test.server.keystore / test.server.keystorePassword (PKCS12 key for https),
     * backend.apiUrl (https://api.config-host.example, plus :port when not 443), backend.apiVersion
     * (1.2.0), backend.region (CA), backend.meetingsUrl (apiUrl + /meetings/), backend.seed (seed
     * file), backend.tokenMinutes (the school's sessionTimeOut, else 70).
     */
    public static final class Settings {
        public final int httpPort, httpsPort, tokenMinutes;
        public final String bindAddress, keystore, keystorePassword, apiUrl, apiVersion, region, meetingsUrl, seed;

        Settings() {
            httpPort = Integer.getInteger("backend.httpPort", 80);
            httpsPort = Integer.getInteger("backend.httpsPort", 443);
            bindAddress = System.getProperty("backend.bindAddress", "127.0.0.1");
            keystore = System.getProperty("test.server.keystore");
            keystorePassword = System.getProperty("test.server.keystorePassword", "changeit");
            apiUrl = strip(System.getProperty("backend.apiUrl",
                    "https://api.config-host.example" + (httpsPort == 443 ? "" : ":" + httpsPort)));
            apiVersion = System.getProperty("backend.apiVersion", "1.2.0");
            region = System.getProperty("backend.region", "CA");
            meetingsUrl = System.getProperty("backend.meetingsUrl", apiUrl + "/meetings/");
            seed = Store.defaultSeedSource();
            tokenMinutes = Integer.getInteger("backend.tokenMinutes", 0);
        }

        private static String strip(String url) {
            return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
        }
    }

    /** Marks a running stand-in JVM-wide, since a second Robolectric sandbox has its own copy of this class. */
    private static final String RUNNING_MARK = "backend.running";

    private static Backend running;

    private final Settings settings;
    private final Store store;
    private final Router router;
    private ExecutorService executor;
    private HttpServer http;
    private HttpsServer https;

    private Backend(Settings settings) {
        this.settings = settings;
        this.store = new Store(settings.seed, settings.tokenMinutes);
        this.router = new Router(store);
        // One line per group of screens: each XxxApi registers the paths it answers with register(Router).
        new StartApi(this).register(router);
        new AttendanceApi(this).register(router);
        new RecordsApi(this).register(router);
        new AppointmentEventsApi(this).register(router);
        new ChannelAlbumApi(this).register(router);
        new CommunicationApi(this).register(router);
        new HomeworkIncidentApi(this).register(router);
        new DeskApi(this).register(router);
    }

    /** Starts the stand-in once per class loader and returns it; later calls return the same one. */
    public static synchronized Backend start() {
        if (running != null) return running;
        Backend b = new Backend(new Settings());
        try {
            b.listen();
        } catch (IOException | GeneralSecurityException e) {
            b.close();
            String hint = e instanceof BindException
                    ? (System.getProperty(RUNNING_MARK) != null
                        ? " (a stand-in is already running in this JVM: " + System.getProperty(RUNNING_MARK)
                          + "; another Robolectric sandbox started it: give the tests one sandbox configuration)"
                        : String.valueOf(e.getMessage()).contains("in use")
                            ? " (another process listens on port " + b.settings.httpPort + " or " + b.settings.httpsPort
                              + "; set -Dbackend.httpPort / -Dbackend.httpsPort)"
                            : " (ports below 1024 need root; set -Dbackend.httpPort / -Dbackend.httpsPort)")
                    : "";
            throw new IllegalStateException("backend stand-in did not start: " + e + hint, e);
        }
        running = b;
        System.setProperty(RUNNING_MARK, b.describe());
        System.out.println("[backend] started: " + b.describe());
        return b;
    }

    /** Stops the running stand-in, if any. */
    public static synchronized void stop() {
        if (running == null) return;
        running.close();
        running = null;
        System.clearProperty(RUNNING_MARK);
        System.out.println("[backend] stopped");
    }

    /** The running stand-in, or null. */
    public static synchronized Backend running() {
        return running;
    }

    public Store store() {
        return store;
    }

    public Settings settings() {
        return settings;
    }

    /** The API URL the configuration answer gives the app (no trailing slash). */
    public String apiUrl() {
        return settings.apiUrl;
    }

    /** Back to the seed, with no requests logged (for tests). */
    public void reset() {
        store.reset();
        router.forgetRequests();
    }

    /** "METHOD path -> status (note)" of the latest requests, oldest first. */
    public List<String> requests() {
        return router.requests();
    }

    private void listen() throws IOException, GeneralSecurityException {
        AtomicInteger n = new AtomicInteger();
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-" + n.incrementAndGet());
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(settings.bindAddress, settings.httpPort), 0);
        http.createContext("/", router);
        http.setExecutor(executor);
        if (settings.httpsPort > 0) {
            if (settings.keystore == null || !Files.isRegularFile(Paths.get(settings.keystore))) {
                throw new GeneralSecurityException("no https key: set -Dtest.server.keystore=<PKCS12 file made by keytool>"
                        + " (now " + settings.keystore + ") or -Dbackend.httpsPort=0");
            }
            https = HttpsServer.create(new InetSocketAddress(settings.bindAddress, settings.httpsPort), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            https.createContext("/", router);
            https.setExecutor(executor);
        }
        http.start();
        if (https != null) https.start();
    }

    private SSLContext sslContext() throws IOException, GeneralSecurityException {
        char[] pw = settings.keystorePassword.toCharArray();
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = Files.newInputStream(Paths.get(settings.keystore))) {
            ks.load(in, pw);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, pw);
        SSLContext ctx = SSLContext.getInstance("TLS");
        ctx.init(kmf.getKeyManagers(), null, null);
        return ctx;
    }

    private void close() {
        if (http != null) http.stop(0);
        if (https != null) https.stop(0);
        if (executor != null) executor.shutdownNow();
    }

    private String describe() {
        return "http " + settings.bindAddress + ":" + settings.httpPort
                + (https != null ? ", https " + settings.bindAddress + ":" + settings.httpsPort : ", no https")
                + ", apiurl " + settings.apiUrl + ", seed " + settings.seed;
    }

    /** The start command's server: runs until the process is stopped. */
    public static void main(String[] args) throws InterruptedException {
        start();
        CountDownLatch forever = new CountDownLatch(1);
        Runtime.getRuntime().addShutdownHook(new Thread(Backend::stop));
        forever.await();
    }
}
