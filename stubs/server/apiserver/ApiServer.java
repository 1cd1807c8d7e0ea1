/*
 * Stand-in for the app's API server (Constants.FINAL_API_ENDPOINT), which can't be had here.
 * A small HTTP server on 127.0.0.1 that serves the endpoints of rest/service/* under /api/v1/
 * from the JSON files in stubs/data, writing its own address where "{server}" stands in them;
 * builds a chapter's zip from its folder in stubs/data/chapters; serves that folder's media; and
 * stores the questionnaire answers posted to survey/store per device.
 *
 * Alone: mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=apiserver.ApiServer -Dexec.args=8080
 */
package apiserver;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class ApiServer {

    private static final String PREFIX = "/api/v1/";
    private static final Map<String, String> FILES = new HashMap<>();

    static {
        FILES.put("chapter/en", "chapters.json");
        FILES.put("qna/en", "qna.json");
        FILES.put("survey/en", "survey.json");
        FILES.put("app/calculate_salary/en", "calculate_salary.json");
        FILES.put("app/sidebar/en", "sidebar.json");
        FILES.put("app/term/en", "term.json");
    }

    private final File dataDir;
    private final HttpServer server;
    private final List<String> requests = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, JsonArray> answers = new HashMap<>();

    public ApiServer(File dataDir, int port) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext(PREFIX, this::handle);
        server.start();
    }

    /** The base URL the app's api.endpoint setting takes. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PREFIX;
    }

    /** The paths below /api/v1/ asked for so far, in order. */
    public List<String> requests() {
        return new ArrayList<>(requests);
    }

    /** The answers stored for a device id (the X-API-DEVICE-ID header), or null. */
    public synchronized JsonArray answersOf(String deviceId) {
        return answers.get(deviceId);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(PREFIX.length());
        requests.add(path);
        try {
            if (exchange.getRequestMethod().equals("POST") && path.equals("survey/store")) {
                send(exchange, 200, "application/json", store(exchange).getBytes(StandardCharsets.UTF_8));
            } else if (FILES.containsKey(path)) {
                send(exchange, 200, "application/json", text(new File(dataDir, FILES.get(path))));
            } else if (path.startsWith("chapter/download/en/")) {
                send(exchange, 200, "application/zip", zip(chapterFolder(path.substring(20))));
            } else if (path.startsWith("media/")) {
                send(exchange, 200, "application/octet-stream",
                        Files.readAllBytes(inside(new File(dataDir, "chapters"), path.substring(6)).toPath()));
            } else {
                send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (IOException | RuntimeException e) {
            send(exchange, 404, "text/plain", String.valueOf(e.getMessage()).getBytes(StandardCharsets.UTF_8));
        }
    }

    private synchronized String store(HttpExchange exchange) throws IOException {
        JsonElement body = new JsonParser().parse(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8));
        JsonObject reply = new JsonObject();
        JsonElement posted = body.isJsonObject() ? body.getAsJsonObject().get("answers") : null;
        if (posted == null || !posted.isJsonArray() || posted.getAsJsonArray().size() == 0) {
            reply.addProperty("status", false);
            reply.add("result", new JsonArray());
        } else {
            String deviceId = exchange.getRequestHeaders().getFirst("X-API-DEVICE-ID");
            answers.put(deviceId == null ? "" : deviceId, posted.getAsJsonArray());
            reply.addProperty("status", true);
            reply.add("result", posted);
        }
        return new Gson().toJson(reply);
    }

    /** The folder of the chapter whose id the download key (the id in Base64) names. */
    private File chapterFolder(String key) throws IOException {
        int id = Integer.parseInt(new String(Base64.getDecoder().decode(key), StandardCharsets.UTF_8));
        JsonObject list = new JsonParser().parse(new String(text(new File(dataDir, "chapters.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        for (JsonElement chapter : list.getAsJsonArray("result")) {
            if (chapter.getAsJsonObject().get("id").getAsInt() == id) {
                return inside(new File(dataDir, "chapters"), chapter.getAsJsonObject().get("file_name").getAsString());
            }
        }
        throw new IOException("no chapter " + id);
    }

    /** The zip of a chapter folder: index.json and content/ at its root, folders before files. */
    private byte[] zip(File folder) throws IOException {
        if (!folder.isDirectory()) {
            throw new IOException("no folder " + folder.getName());
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes);
             Stream<Path> walk = Files.walk(folder.toPath())) {
            for (Path path : walk.sorted().collect(Collectors.toList())) {
                String name = folder.toPath().relativize(path).toString().replace(File.separatorChar, '/');
                if (name.isEmpty()) {
                    continue;
                }
                if (Files.isDirectory(path)) {
                    zip.putNextEntry(new ZipEntry(name + "/"));
                } else {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(name.endsWith(".json") ? text(path.toFile()) : Files.readAllBytes(path));
                }
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }

    private byte[] text(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        return text.replace("{server}", url().substring(0, url().length() - 1)).getBytes(StandardCharsets.UTF_8);
    }

    private static File inside(File base, String name) throws IOException {
        File file = new File(base, name);
        if (!file.getCanonicalPath().startsWith(base.getCanonicalPath() + File.separator)) {
            throw new IOException("outside the data folder: " + name);
        }
        return file;
    }

    private static void send(HttpExchange exchange, int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(code, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    public static void main(String[] args) throws IOException {
        ApiServer server = new ApiServer(new File("stubs/data"), args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API stand-in serving at " + server.url());
    }
}
