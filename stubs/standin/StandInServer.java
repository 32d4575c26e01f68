package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the app's back ends (the operator's, wallet, identity, eKYC and e-contract servers: sign-in,
 * billing and telecom systems that are not rebuilt). It listens on this machine on the ports and schemes that the
 * code's URLs name (80, 443, 8080); a JVM hosts file (stubs/standin/hosts) points their host names here, and the
 * build makes its certificate (target/stand-in.p12), which the run also trusts.
 * Answers come from {@link Route}s that each part registers, built from the request and the in-memory {@link State}.
 * The pictures that the answers name (at images.example and api.carrier.example/pay/img) are small PNGs of one colour,
 * the same colour for the same path. An unknown path gets 404.
 */
public final class StandInServer {

    /** One endpoint: answers a request from the request itself and the server's state. */
    public interface Route {
        Response handle(Request request, State state) throws Exception;
    }

    public static final class Request {
        public final String method;
        public final String host;
        public final String path;
        public final String query;
        public final Map<String, String> headers;
        public final byte[] body;
        private Map<String, String> params;

        Request(String method, String host, String path, String query, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.host = host;
            this.path = path;
            this.query = query;
            this.headers = headers;
            this.body = body;
        }

        public String body() {
            return new String(body, StandardCharsets.UTF_8);
        }

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        /** Query and form (x-www-form-urlencoded) parameters, and the fields of a multipart body's text parts. */
        public Map<String, String> params() {
            if (params == null) {
                params = new LinkedHashMap<>();
                parseForm(query, params);
                String type = header("content-type");
                if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
                    parseForm(body(), params);
                } else if (type != null && type.startsWith("multipart/")) {
                    String boundary = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
                    for (String part : body().split(Pattern.quote("--" + boundary))) {
                        int nameAt = part.indexOf("name=\"");
                        int split = part.indexOf("\r\n\r\n");
                        if (nameAt < 0 || split < 0 || part.substring(0, split).contains("filename=")) {
                            continue;
                        }
                        String name = part.substring(nameAt + 6, part.indexOf('"', nameAt + 6));
                        String value = part.substring(split + 4);
                        params.put(name, value.endsWith("\r\n") ? value.substring(0, value.length() - 2) : value);
                    }
                }
            }
            return params;
        }

        public String param(String name) {
            return params().get(name);
        }

        private static void parseForm(String text, Map<String, String> into) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                into.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
    }

    public static final class Response {
        final int status;
        final String contentType;
        final byte[] body;

        public Response(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }

        public static Response json(String json) {
            return new Response(200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
        }

        public static Response status(int status, String text) {
            return new Response(status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        }
    }

    private static final class Entry {
        final Pattern host;
        final Pattern path;
        final Route route;

        Entry(Pattern host, Pattern path, Route route) {
            this.host = host;
            this.path = path;
            this.route = route;
        }
    }

    private static StandInServer instance;

    private final State state = new State();
    private final List<Entry> routes = new CopyOnWriteArrayList<>();
    private final List<Request> received = Collections.synchronizedList(new ArrayList<>());
    private final List<HttpServer> servers = new ArrayList<>();

    /** The JVM-wide owner of the ports: a stopper of the server that listens now, whichever class loader made it. */
    private static final String OWNER = "standin.server.owner";

    private final Runnable stopper = () -> {
        for (HttpServer server : servers) {
            server.stop(0);
        }
        servers.clear();
    };

    /**
     * Starts the server once in this class loader and registers every part's routes. Robolectric gives each test
     * configuration its own class loader: the server of another one gives up the ports to this one, which keeps its
     * own routes and state.
     */
    public static synchronized StandInServer start() {
        if (instance == null) {
            instance = new StandInServer();
            instance.route("images\\.example", "/.*", (request, state) -> picture(request.path));
            instance.route("api\\.carrier\\.example", "/pay/img/.*", (request, state) -> picture(request.path));
            StandInRoutes.registerAll(instance);
        }
        synchronized (System.getProperties()) {
            Object owner = System.getProperties().get(OWNER);
            if (owner != instance.stopper) {
                if (owner instanceof Runnable) {
                    ((Runnable) owner).run();
                }
                instance.listen();
                System.getProperties().put(OWNER, instance.stopper);
            }
        }
        return instance;
    }

    public State state() {
        return state;
    }

    /** Requests received so far, oldest first. */
    public List<Request> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request whose path ends with the given text, or null. */
    public Request last(String pathEnd) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                if (received.get(i).path.endsWith(pathEnd)) {
                    return received.get(i);
                }
            }
        }
        return null;
    }

    /** Registers a route for paths matching the regular expression (on any host). */
    public void route(String pathRegex, Route route) {
        route(".*", pathRegex, route);
    }

    public void route(String hostRegex, String pathRegex, Route route) {
        routes.add(new Entry(Pattern.compile(hostRegex), Pattern.compile(pathRegex), route));
    }

    /** A 96×32 PNG (a banner's shape) of one colour, taken from the path's hash. */
    private static Response picture(String path) throws IOException {
        BufferedImage image = new BufferedImage(96, 32, BufferedImage.TYPE_INT_RGB);
        int[] pixels = new int[96 * 32];
        Arrays.fill(pixels, path.hashCode() & 0xFFFFFF);
        image.setRGB(0, 0, 96, 32, pixels, 0, 96);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return new Response(200, "image/png", png.toByteArray());
    }

    private void listen() {
        // the loopback address that the hosts file names (a run may use another one of 127.0.0.0/8)
        String address = System.getProperty("standin.address", "127.0.0.1");
        try {
            HttpServer http = HttpServer.create(new InetSocketAddress(address, 80), 0);
            HttpServer http8080 = HttpServer.create(new InetSocketAddress(address, 8080), 0);
            HttpsServer https = HttpsServer.create(new InetSocketAddress(address, 443), 0);
            https.setHttpsConfigurator(new HttpsConfigurator(sslContext()));
            for (HttpServer server : new HttpServer[]{http, http8080, https}) {
                server.createContext("/", this::serve);
                server.start();
                servers.add(server);
            }
        } catch (Exception e) {
            throw new IllegalStateException("stand-in server could not start", e);
        }
    }

    private static SSLContext sslContext() throws Exception {
        String file = System.getProperty("javax.net.ssl.trustStore");
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword", "changeit").toCharArray();
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(file)) {
            store.load(in, password);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, password);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(keys.getKeyManagers(), null, null);
        return context;
    }

    private void serve(HttpExchange exchange) throws IOException {
        Response response;
        try {
            Map<String, String> headers = new LinkedHashMap<>();
            exchange.getRequestHeaders().forEach((k, v) -> headers.put(k.toLowerCase(), String.join(",", v)));
            String host = headers.getOrDefault("host", "").replaceAll(":\\d+$", "");
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            exchange.getRequestBody().transferTo(body);
            Request request = new Request(exchange.getRequestMethod(), host, exchange.getRequestURI().getRawPath(),
                    exchange.getRequestURI().getRawQuery(), headers, body.toByteArray());
            received.add(request);
            response = Response.status(404, "no stand-in for " + host + request.path);
            for (Entry entry : routes) {
                if (entry.host.matcher(host).matches() && entry.path.matcher(request.path).matches()) {
                    synchronized (state) {
                        response = entry.route.handle(request, state);
                    }
                    break;
                }
            }
        } catch (Exception e) {
            response = Response.status(500, String.valueOf(e));
        }
        exchange.getResponseHeaders().set("Content-Type", response.contentType);
        exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(response.body);
        }
    }
}
