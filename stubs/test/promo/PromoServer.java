/*
 * Stand-in for the cross-promotion ad server at adt.promo.example, the game maker's, which can't be
 * had: the JDK's HttpsServer on 127.0.0.1:443. stubs/hosts points the name at this machine,
 * stubs/promo.p12 holds the server's certificate and stubs/truststore.p12 trusts it. adRequest answers from catalog, the "data" object that the run
 * gives, leaving out the requesting game's own package, or "no ad" where no package is left;
 * adInstall answers 200. The form fields of each request are kept in received under its path.
 */
package promo;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import okhttp3.MediaType;
import okhttp3.MultipartReader;
import okio.Okio;

public class PromoServer {
    private static final char[] PASSWORD = "changeit".toCharArray();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    public static volatile String catalog;
    public static final Map<String, List<Map<String, String>>> received = new ConcurrentHashMap<>();
    private static boolean started;

    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream("stubs/promo.p12")) {
            keyStore.load(in, PASSWORD);
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(keyStore, PASSWORD);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/index.php/", PromoServer::handle);
        https.start();
        started = true;
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> fields = readForm(exchange);
        received.computeIfAbsent(path, k -> new CopyOnWriteArrayList<>()).add(fields);
        String answer = path.equals("/index.php/adRequest") ? adRequest(fields.get("pkg_name"))
                : path.equals("/index.php/adInstall") ? "{\"msg\":\"success\"}" : null;
        if (answer == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            byte[] body = answer.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private static Map<String, String> readForm(HttpExchange exchange) throws IOException {
        Map<String, String> fields = new LinkedHashMap<>();
        MediaType type = MediaType.parse(exchange.getRequestHeaders().getFirst("Content-Type"));
        try (MultipartReader reader = new MultipartReader(Okio.buffer(Okio.source(exchange.getRequestBody())),
                type.parameter("boundary"))) {
            for (MultipartReader.Part part; (part = reader.nextPart()) != null; ) {
                Matcher name = NAME.matcher(part.headers().get("Content-Disposition"));
                if (name.find()) {
                    fields.put(name.group(1), part.body().readUtf8());
                }
            }
        }
        return fields;
    }

    private static String adRequest(String pkgName) {
        if (catalog != null) {
            JsonObject data = JsonParser.parseString(catalog).getAsJsonObject();
            data.getAsJsonArray("packageList").asList()
                    .removeIf(p -> p.getAsJsonObject().get("pkg_name").getAsString().equals(pkgName));
            if (!data.getAsJsonArray("packageList").isEmpty()) {
                JsonObject answer = new JsonObject();
                answer.addProperty("msg", "success");
                answer.add("data", data);
                return answer.toString();
            }
        }
        return "{\"msg\":\"no ad\"}";
    }
}
