// Stand-in for the content server (content.example, updates.example); see the class comment.
package host;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stands in for the app's web servers (https://content.example/ and https://updates.example/):
 * a small HTTP server on 127.0.0.1 serving the class path folder {@code content/} (in this project
 * stubs/host-data/content/HOST/PATH) at {@code /HOST/PATH}. {@link #start()} sets the system
 * property {@code gfxtool.server} to its address, which the app's URL helper (network.ContentUrl)
 * reads to send those URLs here. A test may replace one file's body with {@link #put} and undo
 * that with {@link #reset}.
 */
public final class ContentServer {
    private final HttpServer server;
    /** "host/path" -> body served instead of the data file. */
    private final Map<String, byte[]> overrides = new ConcurrentHashMap<>();

    private ContentServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Starts a server on a free port and points {@code gfxtool.server} at it. */
    public static ContentServer start() throws IOException {
        ContentServer contentServer = new ContentServer();
        contentServer.server.start();
        System.setProperty("gfxtool.server", "http://127.0.0.1:" + contentServer.server.getAddress().getPort());
        return contentServer;
    }

    /** Serves {@code body} for e.g. "content.example/2022/06/version.html" until {@link #reset}. */
    public void put(String hostAndPath, byte[] body) {
        overrides.put(hostAndPath, body);
    }

    /** Drops every {@link #put}, so the data files are served again. */
    public void reset() {
        overrides.clear();
    }

    /** Stops the server and clears {@code gfxtool.server}. */
    public void stop() {
        server.stop(0);
        System.clearProperty("gfxtool.server");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = overrides.get(path);
        if (body == null) {
            try (InputStream in = ContentServer.class.getClassLoader().getResourceAsStream("content/" + path)) {
                if (in != null) {
                    body = in.readAllBytes();
                }
            }
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.getResponseHeaders().set("Content-Type", contentType(path));
        // A length of -1 tells the server there is no body (0 would mean a chunked one).
        exchange.sendResponseHeaders(200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static String contentType(String path) {
        if (path.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (path.endsWith(".png")) {
            return "image/png";
        }
        return "application/octet-stream";
    }
}
