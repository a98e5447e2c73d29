// Stand-in for jsoup's entry class (org.jsoup.Jsoup) under its shrunk name: connects and parses by
// handing on to the real org.jsoup. Also holds the one URL setting every fetch goes through.
package xa;

import ab.Document;

import ya.HttpConnection;

public final class Jsoup {
    private static final String[] SERVED_HOSTS = {
        "https://content.example/", "https://updates.example/"
    };

    private Jsoup() {
    }

    /** A connection to the URL; nothing is fetched until get(). */
    public static HttpConnection connect(String url) {
        return new HttpConnection(url);
    }

    /** Parses the HTML with an empty base URI. */
    public static Document parse(String html) {
        return new Document(org.jsoup.Jsoup.parse(html));
    }

    /**
     * The URL to fetch for the given one. When the system property gfxtool.server is set, the
     * content hosts are served from it: https://content.example/a/b.html becomes
     * gfxtool.server + "/content.example/a/b.html". Any other URL is returned as given.
     */
    public static String localUrl(String url) {
        String server = System.getProperty("gfxtool.server");
        if (server == null || url == null) {
            return url;
        }
        for (String host : SERVED_HOSTS) {
            if (url.startsWith(host)) {
                return server + "/" + url.substring("https://".length());
            }
        }
        return url;
    }
}
