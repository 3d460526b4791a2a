// Stand-in for the mall's backend: one JSON endpoint on this machine (JDK httpserver). It reads the form field
// jsonData (urlencoded or multipart), dispatches on header module/action/method and answers the reply envelope
// the app's web/BaseWeb parsers read. Seed data comes from seed.json beside this file; the rest is state in memory.
package mallserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class MallServer {

    /** The same setting the app reads its server address from (app.MyURL). */
    public static final int PORT = URI.create(System.getProperty("mjb.server.url", "http://127.0.0.1:18089/mjbmall/api")).getPort();

    /** A refusal: answered as code 500 with this bussinessCode and msg. */
    public static class Fail extends RuntimeException {
        public final String code;

        public Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One call: gets body.data and the header, returns the reply's data (null for none). */
    public interface Call {
        Object run(JsonObject data, JsonObject header, Map<String, byte[]> files);
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();
    private static MallServer running;

    final Map<String, Call> calls = new HashMap<>();
    final MallData data = new MallData();
    private HttpServer server;

    /** Starts the server once on 127.0.0.1:PORT; later calls return the running one. */
    public static synchronized MallServer start() throws IOException {
        if (running == null) {
            MallServer s = new MallServer();
            try {
                s.server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
            } catch (BindException e) {
                throw new IOException("port " + PORT + " is taken: another server is running", e);
            }
            s.server.createContext("/", s::handle);
            s.server.start();
            running = s;
        }
        return running;
    }

    public static MallServer get() {
        return running;
    }

    public MallData data() {
        return data;
    }

    MallServer() {
        MallCalls.register(this);
    }

    void on(String key, Call call) {
        calls.put(key, call);
    }

    private void handle(HttpExchange ex) throws IOException {
        byte[] out;
        String type = "application/json;charset=UTF-8";
        if ("GET".equals(ex.getRequestMethod())) {
            try (InputStream in = MallServer.class.getResourceAsStream("placeholder.png")) {
                out = in.readAllBytes();
            }
            type = "image/png";
        } else {
            out = answer(ex.getRequestHeaders().getFirst("Content-Type"), ex.getRequestBody().readAllBytes())
                    .getBytes(StandardCharsets.UTF_8);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    /** The reply text for one request body. */
    String answer(String contentType, byte[] body) {
        Map<String, byte[]> files = new HashMap<>();
        String jsonData = contentType != null && contentType.startsWith("multipart/")
                ? multipart(contentType, body, files) : urlencoded(new String(body, StandardCharsets.UTF_8));
        JsonObject req;
        try {
            req = JsonParser.parseString(jsonData).getAsJsonObject();
        } catch (RuntimeException e) {
            return error("1001", "bad request");
        }
        JsonObject header = req.getAsJsonObject("header");
        String key = header.has("module")
                ? str(header, "module") + "/" + str(header, "action") + "/" + str(header, "method") : "";
        Call call = calls.get(key);
        if (call == null) {
            return error("1002", "no such call: " + key);
        }
        JsonElement d = req.getAsJsonObject("body").get("data");
        try {
            Object result;
            synchronized (data) {
                result = call.run(d != null && d.isJsonObject() ? d.getAsJsonObject() : new JsonObject(), header, files);
            }
            JsonObject b = new JsonObject();
            b.add("result", result("200", "ok"));
            b.add("data", GSON.toJsonTree(result));
            return envelope("200", b);
        } catch (Fail f) {
            return error(f.code, f.getMessage());
        }
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static JsonObject result(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("bussinessCode", code);
        r.addProperty("msg", msg);
        return r;
    }

    private static String error(String code, String msg) {
        JsonObject b = new JsonObject();
        b.add("result", result(code, msg));
        return envelope("500", b);
    }

    private static String envelope(String code, JsonObject body) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.add("body", body);
        return GSON.toJson(o);
    }

    private static String urlencoded(String form) {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).equals("jsonData")) {
                return URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            }
        }
        return "";
    }

    /** Splits a multipart body: the text part jsonData is returned, file parts go into files by name. */
    private static String multipart(String contentType, byte[] body, Map<String, byte[]> files) {
        String boundary = "--" + contentType.substring(contentType.indexOf("boundary=") + 9).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String jsonData = "";
        for (String part : text.split(boundary)) {
            int split = part.indexOf("\r\n\r\n");
            int name = part.indexOf("name=\"");
            if (split < 0 || name < 0 || name > split) {
                continue;
            }
            String partName = part.substring(name + 6, part.indexOf('"', name + 6));
            String value = part.substring(split + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            byte[] bytes = value.getBytes(StandardCharsets.ISO_8859_1);
            if (part.substring(0, split).contains("filename=")) {
                files.put(partName, bytes);
            } else if (partName.equals("jsonData")) {
                jsonData = new String(bytes, StandardCharsets.UTF_8);
            }
        }
        return jsonData;
    }
}
