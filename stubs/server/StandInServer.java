/*
 * Stand-in for the school directory and the schools' portals, which can't be reached here:
 * one small HTTP server on 127.0.0.1 that answers the directory look-up
 * (/direktori/v1/sekolah/{kode}) and, under /sekolah/{kode}, the few portal pages the app uses
 * (home page that sets the XSRF cookie, approval roles, pending leave lists, approving a request).
 * The schools come from sekolah.json; each instance keeps its own copy in memory, so approving
 * a request really removes it, and the lists and counts change with it.
 */
package server;

import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StandInServer {

    private static final int PAGE_SIZE = 10;
    private static final String JSON = "application/json; charset=utf-8";
    private static final String HTML = "text/html; charset=utf-8";

    private final Map<String, JSONObject> schools = new LinkedHashMap<>();
    private final Map<String, ArrayDeque<Long>> requestTimes = new HashMap<>();
    private final int limit;
    private final long windowMillis;
    private final SecureRandom random = new SecureRandom();
    private HttpServer http;
    private String base;

    public StandInServer() {
        this("stubs/server/sekolah.json", 60, 60_000);
    }

    public StandInServer(String dataFile, int limit, long windowMillis) {
        this.limit = limit;
        this.windowMillis = windowMillis;
        try {
            String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
            JSONArray list = new JSONArray(text);
            for (int i = 0; i < list.length(); i++) {
                JSONObject school = list.getJSONObject(i);
                if (school.optJSONObject("peran") == null) {
                    school.put("peran", new JSONObject());
                }
                JSONObject izin = school.optJSONObject("izin");
                if (izin == null) {
                    izin = new JSONObject();
                    school.put("izin", izin);
                }
                for (String jenis : new String[] {"siswa", "pegawai"}) {
                    if (izin.optJSONArray(jenis) == null) {
                        izin.put(jenis, new JSONArray());
                    }
                }
                schools.put(school.getString("kode"), school);
            }
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Cannot read " + dataFile + ": " + e.getMessage(), e);
        }
    }

    /** Starts on a free port and returns the base address, e.g. http://127.0.0.1:41234. */
    public String start() throws IOException {
        return start(0);
    }

    /** Starts on the given port (0 = a free one) and returns the base address. */
    public synchronized String start(int port) throws IOException {
        if (http != null) {
            throw new IllegalStateException("Already started");
        }
        HttpServer server = HttpServer.create(
                new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        server.createContext("/", this::handle);
        server.start();
        http = server;
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        return base;
    }

    public synchronized String directoryUrl() {
        if (base == null) {
            throw new IllegalStateException("Not started");
        }
        return base + "/direktori";
    }

    public void stop() {
        HttpServer server;
        synchronized (this) {
            server = http;
            http = null;
        }
        // Outside the lock: stop() waits for the dispatcher thread, which may be waiting for it.
        if (server != null) {
            server.stop(0);
        }
    }

    // ---- request handling ----

    private void handle(HttpExchange ex) throws IOException {
        try {
            byte[] body = ex.getRequestBody().readAllBytes();
            Reply reply;
            synchronized (this) {
                try {
                    reply = route(ex, body);
                } catch (JSONException e) {
                    reply = error(500, "Data tiruan rusak: " + e.getMessage());
                }
            }
            ex.getResponseHeaders().set("Content-Type", reply.type);
            for (Map.Entry<String, String> header : reply.headers.entrySet()) {
                ex.getResponseHeaders().set(header.getKey(), header.getValue());
            }
            ex.sendResponseHeaders(reply.code, reply.body.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.body);
            }
        } finally {
            ex.close();
        }
    }

    private Reply route(HttpExchange ex, byte[] body) throws JSONException {
        String path = ex.getRequestURI().getRawPath();
        if (path.equals("/direktori") || path.startsWith("/direktori/")) {
            return directory(ex, path);
        }
        if (path.startsWith("/sekolah/")) {
            return portal(ex, path.substring("/sekolah/".length()), body);
        }
        return error(404, "Tidak ditemukan");
    }

    private Reply directory(HttpExchange ex, String path) throws JSONException {
        // The rate limit comes before anything else, as on the real directory.
        if (!allowed(ex.getRemoteAddress().getAddress().getHostAddress())) {
            return error(429, "Terlalu banyak permintaan");
        }
        String prefix = "/direktori/v1/sekolah/";
        if (!path.startsWith(prefix) || path.length() == prefix.length()
                || path.indexOf('/', prefix.length()) >= 0) {
            return error(404, "Tidak ditemukan");
        }
        if (!ex.getRequestMethod().equals("GET")) {
            return notAllowed("GET");
        }
        JSONObject school = schools.get(path.substring(prefix.length()));
        if (school == null) {
            return error(404, "Kode sekolah tidak terdaftar");
        }
        JSONObject answer = new JSONObject();
        answer.put("kode", school.get("kode"));
        answer.put("nama", school.get("nama"));
        answer.put("status", school.get("status"));
        answer.put("pesan", school.isNull("pesan") ? JSONObject.NULL : school.get("pesan"));
        answer.put("kode_pengganti",
                school.isNull("kode_pengganti") ? JSONObject.NULL : school.get("kode_pengganti"));
        answer.put("versi_minimal", school.get("versi_minimal"));
        answer.put("segarkan_detik", school.get("segarkan_detik"));
        answer.put("alamat", base + "/sekolah/" + school.getString("kode"));
        return json(200, answer);
    }

    /** Sliding window per client address: at most {@code limit} requests in {@code windowMillis}. */
    private boolean allowed(String client) {
        long now = System.nanoTime() / 1_000_000;
        ArrayDeque<Long> times = requestTimes.computeIfAbsent(client, k -> new ArrayDeque<>());
        while (!times.isEmpty() && times.peekFirst() <= now - windowMillis) {
            times.pollFirst();
        }
        if (times.size() >= limit) {
            return false;
        }
        times.addLast(now);
        return true;
    }

    private Reply portal(HttpExchange ex, String rest, byte[] body) throws JSONException {
        int slash = rest.indexOf('/');
        String kode = slash < 0 ? rest : rest.substring(0, slash);
        String page = slash < 0 ? "" : rest.substring(slash);
        JSONObject school = schools.get(kode);
        if (school == null) {
            return error(404, "Sekolah tidak ditemukan");
        }
        String method = ex.getRequestMethod();
        switch (page) {
            case "":
            case "/":
                return method.equals("GET") ? home(school) : notAllowed("GET");
            case "/app/persetujuan/peran":
                return method.equals("GET") ? roles(school) : notAllowed("GET");
            case "/app/persetujuan/daftar":
                return method.equals("GET") ? list(school, ex.getRequestURI().getRawQuery())
                        : notAllowed("GET");
            case "/admin/izin-app":
                return method.equals("POST") ? approve(ex, school, "siswa", body) : notAllowed("POST");
            case "/admin/izin-pengajar-app":
                return method.equals("POST") ? approve(ex, school, "pegawai", body) : notAllowed("POST");
            default:
                return error(404, "Halaman tidak ditemukan");
        }
    }

    private Reply home(JSONObject school) throws JSONException {
        String name = escapeHtml(school.getString("nama"));
        String page = "<!DOCTYPE html>\n<html lang=\"id\">\n<head><meta charset=\"utf-8\"><title>"
                + name + "</title></head>\n<body><h1>" + name
                + "</h1><p>Portal sekolah (tiruan lokal).</p></body>\n</html>\n";
        byte[] raw = new byte[32];
        random.nextBytes(raw);
        // Base64 holds '+', '/' and '=', so the cookie value is URL-encoded, as real portals do.
        String token = Base64.getEncoder().encodeToString(raw);
        Reply reply = new Reply(200, HTML, page.getBytes(StandardCharsets.UTF_8));
        reply.headers.put("Set-Cookie",
                "XSRF-TOKEN=" + URLEncoder.encode(token, StandardCharsets.UTF_8) + "; Path=/");
        return reply;
    }

    private Reply roles(JSONObject school) throws JSONException {
        JSONObject peran = school.getJSONObject("peran");
        JSONObject answer = new JSONObject();
        answer.put("pegawai", peran.optBoolean("pegawai"));
        answer.put("siswa", peran.optBoolean("siswa"));
        answer.put("jumlah_pegawai", requests(school, "pegawai").length());
        answer.put("jumlah_siswa", requests(school, "siswa").length());
        return json(200, answer);
    }

    private Reply list(JSONObject school, String rawQuery) throws JSONException {
        Map<String, String> query = parseForm(rawQuery);
        if (query == null) {
            return error(400, "Permintaan tidak sah");
        }
        String jenis = query.get("jenis");
        if (!"siswa".equals(jenis) && !"pegawai".equals(jenis)) {
            return error(400, "Jenis tidak dikenal");
        }
        int hal;
        try {
            hal = Integer.parseInt(query.get("hal"));
        } catch (NumberFormatException e) {
            hal = 0;
        }
        if (hal < 1) {
            return error(400, "Halaman tidak sah");
        }
        if (!school.getJSONObject("peran").optBoolean(jenis)) {
            return error(403, "Tidak berwenang");
        }
        JSONArray all = requests(school, jenis);
        long from = (long) (hal - 1) * PAGE_SIZE;
        long to = Math.min(all.length(), from + PAGE_SIZE);
        JSONArray items = new JSONArray();
        for (long i = from; i < to; i++) {
            items.put(all.get((int) i));
        }
        JSONObject answer = new JSONObject();
        answer.put("items", items);
        answer.put("ada_lagi", from + PAGE_SIZE < all.length());
        return json(200, answer);
    }

    private Reply approve(HttpExchange ex, JSONObject school, String jenis, byte[] body)
            throws JSONException {
        if (!xsrfMatches(ex.getRequestHeaders())) {
            return error(419, "Sesi kedaluwarsa, muat ulang halaman");
        }
        Map<String, String> form = parseForm(new String(body, StandardCharsets.UTF_8));
        long id;
        try {
            id = Long.parseLong(form == null ? null : form.get("id"));
        } catch (NumberFormatException e) {
            return error(400, "id tidak sah");
        }
        JSONArray all = requests(school, jenis);
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getLong("id") == id) {
                all.remove(i);
                return new Reply(200, JSON, "{\"ok\":true}".getBytes(StandardCharsets.UTF_8));
            }
        }
        return error(404, "Izin tidak ditemukan");
    }

    /** The Cookie header must hold XSRF-TOKEN=v and X-XSRF-TOKEN must equal v, URL-decoded. */
    private static boolean xsrfMatches(Headers headers) {
        String sent = headers.getFirst("X-XSRF-TOKEN");
        List<String> cookieLines = headers.get("Cookie");
        if (sent == null || sent.isEmpty() || cookieLines == null) {
            return false;
        }
        for (String line : cookieLines) {
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith("XSRF-TOKEN=")) {
                    try {
                        String value = URLDecoder.decode(part.substring("XSRF-TOKEN=".length()),
                                StandardCharsets.UTF_8);
                        return sent.equals(value);
                    } catch (IllegalArgumentException e) {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    private static JSONArray requests(JSONObject school, String jenis) throws JSONException {
        return school.getJSONObject("izin").getJSONArray(jenis);
    }

    /** Parses a=b&c=d (query string or form body); null if it is not well formed. */
    private static Map<String, String> parseForm(String text) {
        Map<String, String> values = new HashMap<>();
        if (text == null || text.isEmpty()) {
            return values;
        }
        try {
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                values.putIfAbsent(URLDecoder.decode(key, StandardCharsets.UTF_8),
                        URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        } catch (IllegalArgumentException e) {
            return null;
        }
        return values;
    }

    private static String escapeHtml(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
                .replace("\"", "&quot;");
    }

    private static Reply json(int code, JSONObject body) {
        return new Reply(code, JSON, body.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static Reply error(int code, String message) {
        String body = "{\"error\":" + JSONObject.quote(message) + "}";
        return new Reply(code, JSON, body.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notAllowed(String method) {
        Reply reply = error(405, "Metode tidak diizinkan");
        reply.headers.put("Allow", method);
        return reply;
    }

    private static final class Reply {
        final int code;
        final String type;
        final byte[] body;
        final Map<String, String> headers = new LinkedHashMap<>();

        Reply(int code, String type, byte[] body) {
            this.code = code;
            this.type = type;
            this.body = body;
        }
    }
}
