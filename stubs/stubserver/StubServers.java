// Stand-in for the app's two remote services (the app back end and the text translate API):
// starts the local BackendServer and TranslateServer on 127.0.0.1 (ports as in res/values/config.xml).
package stubserver;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.BindException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Starts both stub servers once per JVM. A port that is already bound (by another copy, e.g. in
 * another class loader or process) counts as running.
 * <p>
 * Alone: {@code java -cp target/classes:<gson jar> stubserver.StubServers} from the project root.
 * System properties: {@code stubserver.dir} (data files, default {@code stubs/stubserver}),
 * {@code stubserver.backendPort} (18080), {@code stubserver.translatePort} (18081).
 */
public class StubServers {

    public static final String HOST = "127.0.0.1";

    private static boolean started;

    public static int backendPort() {
        return Integer.getInteger("stubserver.backendPort", 18080);
    }

    public static int translatePort() {
        return Integer.getInteger("stubserver.translatePort", 18081);
    }

    /**
     * Starts the back end and the translate server unless this JVM already did.
     */
    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            BackendServer backend = new BackendServer(readData("backend.json"));
            startServer("back end", backendPort(), backend::handle);
            TranslateServer translate = new TranslateServer(readData("words.tsv"), readData("accounts.tsv"));
            startServer("translate", translatePort(), translate::handle);
        } catch (IOException e) {
            throw new IllegalStateException("stub servers: " + e.getMessage(), e);
        }
        started = true;
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("back end   http://" + HOST + ":" + backendPort() + "/");
        System.out.println("translate  http://" + HOST + ":" + translatePort() + "/api/trans/vip/translate");
        new CountDownLatch(1).await();
    }

    interface Handler {
        void handle(HttpExchange exchange) throws IOException;
    }

    private static void startServer(String name, int port, Handler handler) throws IOException {
        final HttpServer server;
        try {
            server = HttpServer.create(new java.net.InetSocketAddress(HOST, port), 0);
        } catch (BindException e) {
            System.out.println("stub " + name + " server: port " + port + " in use, taken as running");
            return;
        }
        server.createContext("/", exchange -> {
            try {
                handler.handle(exchange);
            } finally {
                exchange.close();
            }
        });
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-" + name);
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        // HttpServer's dispatcher thread inherits the daemon flag of the thread that starts it:
        // start it from a daemon thread so the servers never keep a test JVM alive.
        Thread starter = new Thread(server::start, "stub-" + name + "-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /**
     * A data file from {@code stubserver.dir} (default stubs/stubserver, relative to the working
     * directory), else from the class path (stubserver/NAME).
     */
    static String readData(String name) throws IOException {
        File file = new File(System.getProperty("stubserver.dir", "stubs/stubserver"), name);
        if (file.isFile()) {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        try (InputStream in = StubServers.class.getResourceAsStream("/stubserver/" + name)) {
            if (in == null) {
                throw new IOException("data file not found: " + file.getAbsolutePath());
            }
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /**
     * Query string plus, for a form POST, the url-encoded body.
     */
    static Map<String, String> readParams(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        parseForm(exchange.getRequestURI().getRawQuery(), params);
        if ("POST".equalsIgnoreCase(exchange.getRequestMethod())) {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
                parseForm(body, params);
            }
        }
        return params;
    }

    private static void parseForm(String raw, Map<String, String> into) {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    static void send(HttpExchange exchange, int status, String contentType, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            exchange.getResponseBody().write(body);
        }
    }

    static void sendJson(HttpExchange exchange, int status, String json) throws IOException {
        send(exchange, status, "application/json;charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }
}
