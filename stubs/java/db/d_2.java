// Stand-in for jsoup's HttpConnection under its other shrunk name (the cb.e_2 path). The fetch is
// ya.HttpConnection's; this adds the request's URL field a and the names its caller uses.
package db;

import fb.f_2;

import java.io.IOException;
import java.net.URL;

import ya.HttpConnection;

public final class d_2 extends HttpConnection {
    public final a_2 a;

    public d_2() {
        this(new a_2());
    }

    private d_2(a_2 request) {
        super(null, request);
        this.a = request;
    }

    /**
     * The URL ready to send. org.jsoup encodes the URL itself when it fetches, so it is handed on
     * unchanged.
     */
    public static URL a(URL url) {
        return url;
    }

    /** The URL with its host ready to send; org.jsoup does this itself, so unchanged too. */
    public static URL c(URL url) {
        return url;
    }

    /** Fetches and parses the page at a.a. */
    public f_2 b() throws IOException {
        return new f_2(fetch(a.a.toExternalForm()));
    }

    /** The request: its URL in a, plus the headers of ya.HttpConnection.Request. */
    public static final class a_2 extends HttpConnection.Request {
        public URL a;
    }
}
