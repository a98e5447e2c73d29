// Stand-in for jsoup's HttpConnection under its shrunk name: keeps the request headers the caller
// sets and fetches the page with the real org.jsoup (through Jsoup.localUrl).
package ya;

import ab.Document;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import xa.Jsoup;

public class HttpConnection {
    public final Request req;
    private final String url;

    public HttpConnection(String url) {
        this(url, new Request());
    }

    protected HttpConnection(String url, Request req) {
        this.url = url;
        this.req = req;
    }

    /** Fetches and parses the page. */
    public Document get() throws IOException {
        return new Document(fetch(url));
    }

    /** GETs the URL with this connection's headers and parses the answer. */
    protected org.jsoup.nodes.Document fetch(String url) throws IOException {
        return org.jsoup.Jsoup.connect(Jsoup.localUrl(url)).headers(req.headers).get();
    }

    /** The request settings: its headers. */
    public static class Request {
        final Map<String, String> headers = new LinkedHashMap<>();

        public void removeHeader(String name) {
            headers.remove(name);
        }

        public void addHeader(String name, String value) {
            headers.put(name, value);
        }
    }
}
