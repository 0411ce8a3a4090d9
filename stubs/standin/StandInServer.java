// Stand-in server for the app's remote services (Firebase database and remote config, image search,
// images and sticker pack zips), serving files from a local data directory on 127.0.0.1 only.
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public final class StandInServer {

    private static final String BASE_TOKEN = "{{base}}";

    private final HttpServer server;
    private final ExecutorService executor;
    private final File dataDir;

    private StandInServer(HttpServer server, ExecutorService executor, File dataDir) {
        this.server = server;
        this.executor = executor;
        this.dataDir = dataDir;
    }

    /** Starts on 127.0.0.1:port (0 = any free port), serving from system property standin.data or stubs/data. */
    public static StandInServer start(int port) throws IOException {
        File dataDir = new File(System.getProperty("standin.data", "stubs/data"));
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-http");
            t.setDaemon(true);
            return t;
        });
        StandInServer standIn = new StandInServer(http, executor, dataDir);
        http.createContext("/", standIn::handle);
        http.setExecutor(executor);
        http.start();
        return standIn;
    }

    /** "http://127.0.0.1:PORT/" */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8123;
        StandInServer standIn = start(port);
        System.out.println(standIn.baseUrl());
        System.out.flush();
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // Only GET is answered; the Firebase Realtime Database REST API also takes PUT, POST,
            // PATCH and DELETE, which get 405 here.
            if (!"GET".equals(exchange.getRequestMethod())) {
                sendText(exchange, 405, "method not allowed");
                return;
            }
            String path = exchange.getRequestURI().getPath();
            // Query parameters such as orderBy, limitToFirst or shallow are ignored here, while
            // the Firebase REST API applies them to the JSON it returns.
            if (path.startsWith("/firebase/") && path.endsWith(".json")) {
                serveDatabase(exchange, path.substring("/firebase/".length(), path.length() - ".json".length()));
            } else if (path.equals("/remote-config.json")) {
                sendJson(exchange, withBase(readData("remote-config.json")));
            } else if (path.equals("/api")) {
                serveSearch(exchange);
            } else if (path.startsWith("/images/")) {
                serveImage(exchange, path.substring("/images/".length()));
            } else if (path.startsWith("/packs/") && path.endsWith(".zip")) {
                servePack(exchange, path.substring("/packs/".length(), path.length() - ".zip".length()));
            } else {
                sendText(exchange, 404, "not found");
            }
        } catch (Exception e) {
            sendText(exchange, 500, String.valueOf(e));
        } finally {
            exchange.close();
        }
    }

    private void serveDatabase(HttpExchange exchange, String dbPath) throws IOException {
        JsonElement node = JsonParser.parseString(readData("database.json"));
        for (String segment : dbPath.split("/")) {
            if (segment.isEmpty() || node == null) {
                continue;
            }
            node = child(node, segment);
        }
        sendJson(exchange, withBase(node == null ? "null" : node.toString()));
    }

    private static JsonElement child(JsonElement node, String segment) {
        if (node.isJsonObject()) {
            return ((JsonObject) node).get(segment);
        }
        if (node.isJsonArray()) {
            JsonArray array = (JsonArray) node;
            try {
                int index = Integer.parseInt(segment);
                return index >= 0 && index < array.size() ? array.get(index) : null;
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private void serveSearch(HttpExchange exchange) throws IOException {
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        String key = query.get("key");
        if (key == null || key.isEmpty()) {
            sendText(exchange, 400, "[ERROR 400] \"key\" is required");
            return;
        }
        int perPage;
        int page;
        try {
            perPage = Integer.parseInt(query.getOrDefault("per_page", "20"));
            page = Integer.parseInt(query.getOrDefault("page", "1"));
        } catch (NumberFormatException e) {
            sendText(exchange, 400, "[ERROR 400] per_page and page must be numbers");
            return;
        }
        if (perPage < 1 || page < 1) {
            sendText(exchange, 400, "[ERROR 400] per_page and page must be positive");
            return;
        }
        JsonArray all = JsonParser.parseString(readData("hits.json")).getAsJsonArray();
        JsonArray slice = new JsonArray();
        long from = (long) (page - 1) * perPage;
        for (long i = from; i < Math.min(all.size(), from + perPage); i++) {
            slice.add(all.get((int) i));
        }
        JsonObject result = new JsonObject();
        result.addProperty("total", all.size());
        result.addProperty("totalHits", all.size());
        result.add("hits", slice);
        sendJson(exchange, withBase(result.toString()));
    }

    private void serveImage(HttpExchange exchange, String name) throws IOException {
        File file = new File(new File(dataDir, "images"), name);
        if (!isPlainName(name) || !file.isFile()) {
            sendText(exchange, 404, "not found");
            return;
        }
        send(exchange, 200, contentType(name), Files.readAllBytes(file.toPath()));
    }

    private void servePack(HttpExchange exchange, String packId) throws IOException {
        File dir = new File(new File(dataDir, "packs"), packId);
        File[] files = isPlainName(packId) ? dir.listFiles(File::isFile) : null;
        if (files == null) {
            sendText(exchange, 404, "not found");
            return;
        }
        Arrays.sort(files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File f : files) {
                zip.putNextEntry(new ZipEntry(f.getName()));
                zip.write(Files.readAllBytes(f.toPath()));
                zip.closeEntry();
            }
        }
        send(exchange, 200, "application/zip", bytes.toByteArray());
    }

    private static boolean isPlainName(String name) {
        return !name.isEmpty() && !name.contains("/") && !name.contains("\\") && !name.equals("..")
                && !name.equals(".");
    }

    private static String contentType(String name) {
        String lower = name.toLowerCase();
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".webp")) {
            return "image/webp";
        }
        if (lower.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    private static Map<String, String> parseQuery(String rawQuery) throws UnsupportedEncodingException {
        Map<String, String> result = new HashMap<>();
        if (rawQuery == null) {
            return result;
        }
        for (String pair : rawQuery.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            result.putIfAbsent(name, value);
        }
        return result;
    }

    private String readData(String name) throws IOException {
        return new String(Files.readAllBytes(new File(dataDir, name).toPath()), StandardCharsets.UTF_8);
    }

    /** Replaces {{base}} with the base URL without its trailing slash, so "{{base}}/images/x.png" works. */
    private String withBase(String json) {
        String base = baseUrl();
        return json.replace(BASE_TOKEN, base.substring(0, base.length() - 1));
    }

    private static void sendJson(HttpExchange exchange, String json) throws IOException {
        send(exchange, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void sendText(HttpExchange exchange, int status, String text) throws IOException {
        send(exchange, status, "text/plain; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
