// Stand-in for the app's own HTTP API server (the backend behind net.ApiService), which can't be had.
// A small server on 127.0.0.1 and a free port (JDK com.sun.net.httpserver). Each path answers, with
// HTTP 200, the JSON its caller gave: first what a test set with respond(path, json), then the file
// <dir>/<path>.json of the data directories given to start (searched in order). Any other path
// answers 404, which the app treats as a failure. Every request is recorded (path, method, headers,
// query/form/multipart params, JSON body, uploaded file names) for a test to read.
package stubs.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class ApiServerStub implements AutoCloseable {
    private final HttpServer server;
    private final List<File> dataDirs;
    private final Map<String, String> responses = new ConcurrentHashMap<>();
    private final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private ApiServerStub(List<File> dataDirs) throws IOException {
        this.dataDirs = dataDirs;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free port; paths not set by respond() are looked up in dataDirs, in order. */
    public static ApiServerStub start(File... dataDirs) throws IOException {
        List<File> dirs = new ArrayList<>();
        Collections.addAll(dirs, dataDirs);
        return new ApiServerStub(dirs);
    }

    /** Base URL to give the app, e.g. http://127.0.0.1:40123 (the paths start with "/"). */
    public String url() {
        return "http://127.0.0.1:" + port();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** Answers path (without query, e.g. "/login") with json from now on. */
    public ApiServerStub respond(String path, String json) {
        responses.put(path, json);
        return this;
    }

    /** Every request so far, oldest first. */
    public List<Request> requests() {
        synchronized (requests) {
            return new ArrayList<>(requests);
        }
    }

    /** The latest request to path, or null. */
    public Request lastRequest(String path) {
        List<Request> all = requests();
        for (int i = all.size() - 1; i >= 0; i--) {
            if (all.get(i).path.equals(path)) {
                return all.get(i);
            }
        }
        return null;
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void close() {
        stop();
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange);
            requests.add(request);
            String json = responses.get(request.path);
            if (json == null) {
                json = readDataFile(request.path);
            }
            byte[] body = (json != null ? json : "{\"code\":404,\"msg\":\"no response for " + request.path + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            exchange.sendResponseHeaders(json != null ? 200 : 404, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        } finally {
            exchange.close();
        }
    }

    private String readDataFile(String path) throws IOException {
        for (File dir : dataDirs) {
            File file = new File(dir, path.substring(1) + ".json");
            if (path.length() > 1 && !path.contains("..") && file.isFile()) {
                return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
            }
        }
        return null;
    }

    /** One request as the server received it. */
    public static final class Request {
        public final String method;
        public final String path;
        /** Header names ignore case. */
        public final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        /** Query, form and multipart text fields, by name (the last value of a repeated name). */
        public final Map<String, String> params = new LinkedHashMap<>();
        /** Uploaded files: field name to file name. */
        public final Map<String, String> files = new LinkedHashMap<>();
        /** The body when it was sent as JSON, else null. */
        public final String json;

        Request(HttpExchange exchange) throws IOException {
            method = exchange.getRequestMethod();
            path = exchange.getRequestURI().getPath();
            exchange.getRequestHeaders().forEach((name, values) -> headers.put(name, values.get(0)));
            parseForm(exchange.getRequestURI().getRawQuery());
            byte[] body = readAll(exchange.getRequestBody());
            String type = headers.getOrDefault("Content-Type", "").toLowerCase();
            if (type.contains("json")) {
                json = new String(body, StandardCharsets.UTF_8);
                return;
            }
            json = null;
            if (type.startsWith("multipart/")) {
                parseMultipart(body, type);
            } else {
                parseForm(new String(body, StandardCharsets.UTF_8));
            }
        }

        public String header(String name) {
            return headers.get(name);
        }

        public String param(String name) {
            return params.get(name);
        }

        private void parseForm(String form) throws IOException {
            if (form == null || form.isEmpty()) {
                return;
            }
            for (String pair : form.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
            }
        }

        private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
        private static final Pattern NAME = Pattern.compile("[; ]name=\"([^\"]*)\"");
        private static final Pattern FILENAME = Pattern.compile("filename=\"([^\"]*)\"");

        /** Splits the body (read as ISO-8859-1, byte for byte) at the boundary lines. */
        private void parseMultipart(byte[] body, String type) {
            Matcher boundary = BOUNDARY.matcher(type);
            if (!boundary.find()) {
                return;
            }
            String text = new String(body, StandardCharsets.ISO_8859_1);
            for (String part : text.split("--" + Pattern.quote(boundary.group(1)))) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) {
                    continue;
                }
                String partHeaders = part.substring(0, headerEnd);
                Matcher name = NAME.matcher(partHeaders);
                if (!name.find()) {
                    continue;
                }
                String value = part.substring(headerEnd + 4);
                if (value.endsWith("\r\n")) {
                    value = value.substring(0, value.length() - 2);
                }
                Matcher filename = FILENAME.matcher(partHeaders);
                if (filename.find()) {
                    files.put(utf8(name.group(1)), utf8(filename.group(1)));
                } else {
                    params.put(utf8(name.group(1)), utf8(value));
                }
            }
        }

        private static String utf8(String latin1) {
            return new String(latin1.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        public String toString() {
            return method + " " + path + " " + params + (json != null ? " " + json : "") + (files.isEmpty() ? "" : " files=" + files);
        }
    }

    /** Runs the server on its own: args are the data directories, e.g. data/staff data/common. */
    public static void main(String[] args) throws IOException {
        File[] dirs = new File[args.length];
        for (int i = 0; i < args.length; i++) {
            dirs[i] = new File(args[i]);
        }
        ApiServerStub stub = start(dirs);
        System.out.println("API server stand-in at " + stub.url());
    }
}
