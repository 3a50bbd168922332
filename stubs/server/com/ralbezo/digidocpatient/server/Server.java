// Stand-in for the app's backend: a small in-memory HTTP server (JDK HttpServer + Gson) seeded from seed.json.
package com.ralbezo.digidocpatient.server;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

public class Server {

    private static volatile String lastSms = "";
    private static final Gson GSON = new Gson();

    private final HttpServer http;
    private final Path uploads;
    private final Api api;

    /** Starts on 127.0.0.1 (port 0 = any free port) with the seed named by -Ddigidoc.seed or stubs/server/seed.json. */
    public static Server start(int port) {
        return start(port, System.getProperty("digidoc.seed", "stubs/server/seed.json"));
    }

    public static Server start(int port, String seedPath) {
        try {
            return new Server(port, Paths.get(seedPath));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void main(String[] args) {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                args.length > 1 ? args[1] : "stubs/server/seed.json");
        System.out.println("Server replacement listening on http://127.0.0.1:" + s.port() + "/");
    }

    /** The code of the last SMS (OTP or new password) the server "sent". */
    public static String lastSms() {
        return lastSms;
    }

    static void sms(String to, String code) {
        lastSms = code;
        System.out.println("SMS to " + to + ": " + code);
    }

    private Server(int port, Path seed) throws IOException {
        uploads = Files.createTempDirectory("uploads");
        Map<String, List<Map<String, Object>>> db = GSON.fromJson(Files.readString(seed),
                new TypeToken<Map<String, List<Map<String, Object>>>>() {}.getType());
        api = new Api(db, this);
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", ex -> {
            try {
                handle(ex);
            } catch (Exception e) {
                e.printStackTrace();
                reply(ex, 500, "application/json", "{\"status\":0,\"message\":\"Server error\"}".getBytes(StandardCharsets.UTF_8));
            } finally {
                ex.close();
            }
        });
        http.start();
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    private void handle(HttpExchange ex) throws Exception {
        String path = ex.getRequestURI().getPath();
        int up = path.indexOf("/uploads/");
        if (up >= 0) {
            Path f = uploads.resolve(path.substring(up + 9)).normalize();
            if (!f.startsWith(uploads) || !Files.isRegularFile(f)) {
                reply(ex, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
            } else {
                String n = f.toString().toLowerCase();
                reply(ex, 200, n.endsWith(".pdf") ? "application/pdf" : n.endsWith(".png") ? "image/png"
                        : n.matches(".*\\.jpe?g") ? "image/jpeg" : n.endsWith(".mp4") ? "video/mp4" : "application/octet-stream",
                        Files.readAllBytes(f));
            }
            return;
        }
        String name = path.substring(path.lastIndexOf('/') + 1);
        Api.Req r = parse(ex);
        Map<String, String> shown = new LinkedHashMap<>(r.f);
        shown.replaceAll((k, v) -> k.contains("pass") ? "***" : v);
        System.out.println(ex.getRequestMethod() + " " + name + " " + shown + (r.files.isEmpty() ? "" : " files=" + r.files.keySet()));
        Method m;
        try {
            m = Api.class.getDeclaredMethod(name, Api.Req.class);
            if (Modifier.isPrivate(m.getModifiers())) throw new NoSuchMethodException(name);
        } catch (NoSuchMethodException e) {
            reply(ex, 404, "application/json", "{\"status\":0,\"message\":\"Unknown path\"}".getBytes(StandardCharsets.UTF_8));
            return;
        }
        Object out;
        synchronized (api) {
            try {
                out = m.invoke(api, r);
            } catch (InvocationTargetException e) {
                throw (Exception) e.getCause();
            }
        }
        String json = GSON.toJson(out).replace("\"/uploads/", "\"http://127.0.0.1:" + port() + "/uploads/");
        reply(ex, 200, "application/json; charset=utf-8", json.getBytes(StandardCharsets.UTF_8));
    }

    private static void reply(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(body);
        }
    }

    private Api.Req parse(HttpExchange ex) throws IOException {
        Api.Req r = new Api.Req();
        byte[] body = ex.getRequestBody().readAllBytes();
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (ex.getRequestURI().getRawQuery() != null) form(ex.getRequestURI().getRawQuery(), r.f);
        if (type.startsWith("multipart/form-data")) {
            String b = type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
            String all = new String(body, StandardCharsets.ISO_8859_1);
            String sep = "--" + b;
            for (int i = all.indexOf(sep); i >= 0; ) {
                int start = i + sep.length();
                int next = all.indexOf("\r\n" + sep, start);
                if (next < 0 || all.startsWith("--", start)) break;
                String part = all.substring(start + 2, next);
                int h = part.indexOf("\r\n\r\n");
                String head = part.substring(0, h), data = part.substring(h + 4);
                String name = attr(head, "name"), file = attr(head, "filename");
                if (file == null) {
                    r.f.put(name, new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                } else if (!file.isEmpty() && !data.isEmpty()) {
                    String saved = save(file, data.getBytes(StandardCharsets.ISO_8859_1));
                    r.files.put(name, new String[]{"/uploads/" + saved, file, String.valueOf(data.length())});
                }
                i = next + 2;
            }
        } else {
            form(new String(body, StandardCharsets.UTF_8), r.f);
        }
        return r;
    }

    private static String attr(String head, String key) {
        int i = head.indexOf("; " + key + "=\"");
        if (i < 0) return null;
        i += key.length() + 4;
        return new String(head.substring(i, head.indexOf('"', i)).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
    }

    private static void form(String s, Map<String, String> into) {
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int e = kv.indexOf('=');
            into.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                    e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
        }
    }

    /** Saves bytes under the uploads folder with a unique name; returns that name. */
    String save(String fileName, byte[] data) throws IOException {
        String clean = Paths.get(fileName).getFileName().toString().replaceAll("[^A-Za-z0-9._-]", "_");
        String name = System.nanoTime() % 1000000000L + "_" + clean;
        Files.write(uploads.resolve(name), data);
        return name;
    }

    /** Seed value "file:x.png" / "file:x.pdf": writes a small generated file of that name and returns its URL path. */
    String seedFile(String name) {
        try {
            Path f = uploads.resolve(name);
            if (!Files.exists(f)) Files.write(f, name.endsWith(".pdf") ? pdf(name) : png(name));
            return "/uploads/" + name;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static byte[] pdf(String title) {
        String text = "BT /F1 18 Tf 40 760 Td (" + title.replaceAll("[()\\\\]", "") + ") Tj ET";
        String[] objs = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 612 792] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream", "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder sb = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 6\n0000000000 65535 f \n");
        for (int i = 0; i < objs.length; i++) {
            xref.append(String.format("%010d 00000 n \n", sb.length()));
            sb.append(i + 1).append(" 0 obj\n").append(objs[i]).append("\nendobj\n");
        }
        int at = sb.length();
        sb.append(xref).append("trailer\n<< /Size 6 /Root 1 0 R >>\nstartxref\n").append(at).append("\n%%EOF\n");
        return sb.toString().getBytes(StandardCharsets.ISO_8859_1);
    }

    /** A 160x120 PNG of one colour derived from the name. */
    private static byte[] png(String name) throws IOException {
        int w = 160, h = 120, c = name.hashCode();
        byte[] raw = new byte[h * (w * 3 + 1)];
        for (int y = 0; y < h; y++)
            for (int x = 0; x < w; x++) {
                int o = y * (w * 3 + 1) + 1 + x * 3;
                raw[o] = (byte) (c >> 16 | 0x40);
                raw[o + 1] = (byte) (c >> 8 | 0x40);
                raw[o + 2] = (byte) (c | 0x40);
            }
        Deflater d = new Deflater();
        d.setInput(raw);
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) z.write(buf, 0, d.deflate(buf));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", new byte[]{0, 0, 0, (byte) w, 0, 0, 0, (byte) h, 8, 2, 0, 0, 0});
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.ISO_8859_1);
        out.write(new byte[]{(byte) (data.length >> 24), (byte) (data.length >> 16), (byte) (data.length >> 8), (byte) data.length});
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long v = crc.getValue();
        out.write(new byte[]{(byte) (v >> 24), (byte) (v >> 16), (byte) (v >> 8), (byte) v});
    }

    static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }
}
