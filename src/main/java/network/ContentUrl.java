package network;

/**
 * The address a content page is fetched from. When the system property gfxtool.server is set, the
 * content hosts are served from it: https://content.example/a/b.html becomes gfxtool.server +
 * "/content.example/a/b.html". Any other URL is fetched as given.
 */
public final class ContentUrl {
    private static final String[] SERVED_HOSTS = {
        "https://content.example/", "https://updates.example/"
    };

    private ContentUrl() {
    }

    public static String resolve(String url) {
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
