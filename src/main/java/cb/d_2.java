/*
 * IOException whose message carries the HTTP status code and URL it is given.
 */
package cb;

import java.io.IOException;

public final class d_2 extends IOException {
  public d_2(int statusCode, String url) {
    super("HTTP error fetching URL. Status=" + statusCode + ", URL=[" + url + "]");
  }
}
