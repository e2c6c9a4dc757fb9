/*
 * Stand-in travel backend for the tests and the start command (not the real service).
 * Start: StandInBackend.start() from a test, or `java -cp <test classpath> stubs.backend.StandInBackend`
 * from the project directory. It serves HTTPS on 127.0.0.1:18443 (system properties standin.address, standin.port)
 * with the key of stubs/backend/standin-server.p12 (made by make-keys.sh; directory overridable by
 * system property standin.dir). The app's JVM reaches it through -Djdk.net.hosts.file=stubs/backend/hosts
 * and trusts it through the trust store stubs/backend/standin-trust.p12 (password standin).
 * Answers are computed from the request and standin-data.json; unknown routes answer 404.
 */
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StandInBackend {

    public static final int DEFAULT_PORT = 18443;
    private static final char[] PASSWORD = "standin".toCharArray();

    private static HttpsServer server;
    private static ExecutorService executor;
    private static volatile boolean appRegisterRefused;

    private StandInBackend() {
    }

    /** Starts the server once per JVM; later calls do nothing while it runs. */
    public static synchronized void start() {
        if (server != null)
            return;
        File dir = new File(System.getProperty("standin.dir", "stubs/backend"));
        int port = Integer.getInteger("standin.port", DEFAULT_PORT);
        try {
            StandInData data = StandInData.load(new File(dir, "standin-data.json"));
            Routes routes = new Routes();
            new DeviceHandler().register(routes);
            new SiteHandler().register(routes);
            new MenuHandler().register(routes);
            new CampaignHandler().register(routes);
            new AccountHandler().register(routes);
            new FlightHandler().register(routes);
            new FlightBookingHandler().register(routes);
            new PaymentHandler().register(routes);
            new TrackerHandler().register(routes);
            new SupportHandler().register(routes);
            new HotelHandler().register(routes);
            new BusHandler().register(routes);
            new SeaBusHandler().register(routes);
            new TransferHandler().register(routes);
            new InsuranceHandler().register(routes);
            new TourHandler().register(routes);
            new HouseHandler().register(routes);
            new YachtHandler().register(routes);
            new FlightDealsHandler().register(routes);
            new FavoriteHandler().register(routes);
            new OrderHandler().register(routes);
            new WalletHandler().register(routes);

            HttpsServer httpsServer = HttpsServer.create(
                    new InetSocketAddress(InetAddress.getByName(System.getProperty("standin.address", "127.0.0.1")), port), 0);
            httpsServer.setHttpsConfigurator(new HttpsConfigurator(sslContext(new File(dir, "standin-server.p12"))));
            httpsServer.createContext("/", new Dispatcher(routes, data));
            httpsServer.createContext(TrackerHandler.CHECKIN_PAGES, TrackerHandler.checkinPages(data));
            httpsServer.createContext(PaymentHandler.BANK_PAGES, PaymentHandler.bankPages());
            executor = Executors.newFixedThreadPool(4, runnable -> {
                Thread thread = new Thread(runnable, "stand-in-backend");
                thread.setDaemon(true);
                return thread;
            });
            httpsServer.setExecutor(executor);
            httpsServer.start();
            server = httpsServer;
        } catch (Exception e) {
            if (executor != null)
                executor.shutdownNow();
            executor = null;
            throw new IllegalStateException("stand-in backend could not start on port " + port, e);
        }
    }

    public static synchronized void stop() {
        if (server == null)
            return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Test hook: while true, the app-register call is refused (no application hash). */
    public static void refuseAppRegister(boolean refuse) {
        appRegisterRefused = refuse;
    }

    static boolean isAppRegisterRefused() {
        return appRegisterRefused;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("Stand-in backend listening on https://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort());
        Thread.currentThread().join();
    }

    private static SSLContext sslContext(File keyStoreFile) throws Exception {
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keyStoreFile)) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keyManagers.init(keyStore, PASSWORD);
        // the JDK's own TLS, whatever providers the test runtime put first
        SSLContext context = SSLContext.getInstance("TLS", "SunJSSE");
        context.init(keyManagers.getKeyManagers(), null, null);
        return context;
    }

    /** All of a request body. */
    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) > 0)
            out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static final class Dispatcher implements HttpHandler {
        private final Routes routes;
        private final StandInData data;
        private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

        Dispatcher(Routes routes, StandInData data) {
            this.routes = routes;
            this.data = data;
        }

        @Override
        public void handle(HttpExchange exchange) throws IOException {
            String name = "(no URL constant)";
            try {
                URI uri = exchange.getRequestURI();
                String target = uri.getScheme() == null && uri.getRawAuthority() == null ? uri.toString()
                        : uri.getRawPath() + (uri.getRawQuery() != null ? "?" + uri.getRawQuery() : "");
                Routes.Match match = routes.find(target);
                if (match != null)
                    name = match.name;
                if (match == null || match.route == null) {
                    send(exchange, 404, null, name);
                    return;
                }
                StandInRequest request = new StandInRequest(data, match.rest,
                        exchange.getRequestHeaders().getFirst("Host"),
                        exchange.getRequestHeaders().getFirst("Content-Type"),
                        readAll(exchange.getRequestBody()));
                JsonObject answer = match.route.answer(request);
                send(exchange, 200, answer, name);
            } catch (Throwable e) {
                log(name + " failed: " + e.getClass().getName());
                send(exchange, 500, null, name);
            } finally {
                exchange.close();
            }
        }

        private void send(HttpExchange exchange, int status, JsonObject answer, String name) throws IOException {
            byte[] bytes = answer != null ? gson.toJson(answer).getBytes(StandardCharsets.UTF_8) : new byte[0];
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.getResponseHeaders().set("Cache-Control", "no-cache, no-store");
            exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
            if (bytes.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(bytes);
                }
            }
            log(name + " " + status);
        }

        /** Only with -Dstandin.log=true, and only constant names, never paths. */
        private static void log(String line) {
            if (Boolean.getBoolean("standin.log"))
                System.err.println("stand-in backend: " + line);
        }
    }
}
