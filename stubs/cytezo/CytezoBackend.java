// Stand-in for the stories SDK backend: widgets (paged stories), the base template and ads, served from stories.json.
package cytezo;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.node.ArrayNode;
import com.fasterxml.jackson.databind.node.ObjectNode;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * Serves, under one account (stories.json "account"):
 * GET widgets/{acc}/widget/custom/{id}/mobile?page=&size= → {widget, stories (that page), config (hasNext)};
 * GET stories/{acc}/base-template/mobile → {html}; GET monetize/v1/items?provider=&expand=html → {ads} of that provider;
 * GET pages/{handle} → the story's page (HTML), which a story without its own "url" gets as its url.
 * The app reaches it through the setting "BASE_URL" in the "cytezo-settings" preferences (la.HttpClientFactory).
 * It speaks HTTPS only (la.HttpClient opens HttpsURLConnection), with the self-signed certificate for 127.0.0.1 in
 * cytezo-tls.p12 (made with keytool -genkeypair -ext san=ip:127.0.0.1); a client trusts it through trustingContext().
 */
public final class CytezoBackend {
    private static final Pattern WIDGET = Pattern.compile(".*/widgets/([^/]+)/widget/custom/([^/]+)/mobile");
    private static final Pattern TEMPLATE = Pattern.compile(".*/stories/([^/]+)/base-template/mobile");
    private static final Pattern ADS = Pattern.compile(".*/monetize/v1/items");
    private static final Pattern PAGE = Pattern.compile(".*/pages/([^/]+)");

    private static final String KEYSTORE = "cytezo/cytezo-tls.p12";
    private static final char[] KEYSTORE_PASSWORD = "cytezo-stand-in".toCharArray();

    private final ObjectMapper mapper = new ObjectMapper();
    private final JsonNode data;
    private HttpsServer server;

    public CytezoBackend() throws IOException {
        try (InputStream in = CytezoBackend.class.getResourceAsStream("/cytezo/stories.json")) {
            if (in == null) throw new IOException("cytezo/stories.json is not on the class path");
            data = mapper.readTree(in);
        }
    }

    /** Starts on 127.0.0.1 (port 0: any free port) and returns the base URL to store as BASE_URL. */
    public String start(int port) throws IOException {
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(serverContext()));
        server.createContext("/", this::handle);
        server.start();
        return "https://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    /** A client context that trusts the stand-in's certificate (and nothing else). */
    public static SSLContext trustingContext() throws IOException {
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(keyStore());
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(null, tmf.getTrustManagers(), null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    private static SSLContext serverContext() throws IOException {
        try {
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keyStore(), KEYSTORE_PASSWORD);
            SSLContext context = SSLContext.getInstance("TLS");
            context.init(kmf.getKeyManagers(), null, null);
            return context;
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
    }

    /** From the class path when it is copied there, else from stubs/ under the working directory (the project). */
    private static KeyStore keyStore() throws IOException, GeneralSecurityException {
        InputStream in = CytezoBackend.class.getResourceAsStream("/" + KEYSTORE);
        if (in == null) in = new FileInputStream("stubs/" + KEYSTORE);
        try (InputStream stream = in) {
            KeyStore store = KeyStore.getInstance("PKCS12");
            store.load(stream, KEYSTORE_PASSWORD);
            return store;
        }
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    public static void main(String[] args) throws Exception {
        CytezoBackend backend = new CytezoBackend();
        System.out.println(backend.start(args.length > 0 ? Integer.parseInt(args[0]) : 0));
        System.out.println("account " + backend.data.path("account").asText());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            if (!"GET".equals(ex.getRequestMethod())) {
                send(ex, 405, error("only GET is served"));
                return;
            }
            Map<String, String> query = query(ex.getRequestURI().getRawQuery());
            Matcher m;
            if ((m = WIDGET.matcher(path)).matches()) {
                if (!account(ex, m.group(1))) return;
                widget(ex, m.group(2), query);
            } else if ((m = TEMPLATE.matcher(path)).matches()) {
                if (!account(ex, m.group(1))) return;
                ObjectNode body = mapper.createObjectNode();
                body.put("html", data.path("baseTemplate").path("html").asText(""));
                send(ex, 200, body);
            } else if ((m = PAGE.matcher(path)).matches()) {
                page(ex, m.group(1));
            } else if (ADS.matcher(path).matches()) {
                // the ads of the asked provider; each ad's "html" only when expand names it
                ObjectNode body = mapper.createObjectNode();
                ArrayNode ads = body.putArray("ads");
                String provider = query.get("provider");
                boolean html = java.util.Arrays.asList(query.getOrDefault("expand", "").split(",")).contains("html");
                for (JsonNode ad : data.path("ads")) {
                    if (provider != null && !provider.equals(ad.path("provider").asText())) continue;
                    ObjectNode item = ad.deepCopy();
                    if (!html) item.remove("html");
                    ads.add(item);
                }
                send(ex, 200, body);
            } else {
                send(ex, 404, error("unknown path " + path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, error(String.valueOf(e.getMessage())));
        }
    }

    private boolean account(HttpExchange ex, String account) throws IOException {
        if (account.equals(data.path("account").asText())) return true;
        send(ex, 404, error("unknown account " + account));
        return false;
    }

    private void widget(HttpExchange ex, String id, Map<String, String> query) throws IOException {
        JsonNode entry = data.path("widgets").path(id);
        if (entry.isMissingNode()) {
            send(ex, 404, error("unknown widget " + id));
            return;
        }
        int page = Math.max(1, parseInt(query.get("page"), 1));
        int size = Math.max(1, parseInt(query.get("size"), 20));
        JsonNode all = entry.path("stories");
        int total = all.isArray() ? all.size() : 0;
        int from = Math.min(total, (page - 1) * size);
        int to = Math.min(total, from + size);
        ArrayNode stories = mapper.createArrayNode();
        String base = "https://" + ex.getRequestHeaders().getFirst("Host") + "/";
        for (int i = from; i < to; i++) {
            ObjectNode story = ((ObjectNode) all.get(i)).deepCopy();
            if (!story.has("url")) story.put("url", base + "pages/" + story.path("handle").asText());
            stories.add(story);
        }

        ObjectNode config = entry.path("config").isObject()
                ? ((ObjectNode) entry.get("config")).deepCopy() : mapper.createObjectNode();
        config.put("hasNext", to < total);

        ObjectNode body = mapper.createObjectNode();
        body.set("widget", entry.path("widget"));
        body.set("stories", stories);
        body.set("config", config);
        send(ex, 200, body);
    }

    /** The page of the story with this handle, in any widget. */
    private void page(HttpExchange ex, String handle) throws IOException {
        for (JsonNode widget : data.path("widgets")) {
            for (JsonNode story : widget.path("stories")) {
                if (handle.equals(story.path("handle").asText())) {
                    byte[] bytes = ("<!DOCTYPE html><html><body><h1>" + story.path("name").asText()
                            + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                    ex.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
                    ex.sendResponseHeaders(200, bytes.length);
                    try (OutputStream out = ex.getResponseBody()) {
                        out.write(bytes);
                    }
                    return;
                }
            }
        }
        send(ex, 404, error("unknown story " + handle));
    }

    private static int parseInt(String s, int fallback) {
        try {
            return s == null ? fallback : Integer.parseInt(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw == null) return q;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) q.put(pair.substring(0, eq), pair.substring(eq + 1));
        }
        return q;
    }

    private ObjectNode error(String message) {
        ObjectNode body = mapper.createObjectNode();
        body.put("error", message);
        return body;
    }

    private void send(HttpExchange ex, int code, JsonNode body) throws IOException {
        byte[] bytes = mapper.writeValueAsBytes(body);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }
}
