/*
 * a builds a db.d_2 connection with its request URL set from a string, and b parses an HTML string
 * into an fb.f_2.
 */
package cb;

import gb.k_2;

import java.io.StringReader;
import java.net.MalformedURLException;
import java.net.URL;

import l6.n7_2;

public final class e_2 {

  public static db.d_2 a(String url) {
    db.d_2 connection = new db.d_2();
    db.f_2.d(url, "url");
    try {
      db.d_2.a_2 request = connection.a;
      String normalized;
      // The inner catch takes every exception, including a malformed URL, so only the second new
      // URL below can reach the outer catch; e.g. "example.com" falls back unchanged and then
      // fails there.
      try {
        normalized = db.d_2.a(new URL(url)).toExternalForm();
      } catch (Exception e) {
        // fall back to the URL as given
        normalized = url;
      }
      request.a = db.d_2.c(new URL(normalized));
      return connection;
    } catch (MalformedURLException e) {
      throw new IllegalArgumentException(String.format("The supplied URL, '%s', is malformed. Make sure it is an absolute URL, and starts with 'http://' or 'https://'. See https://jsoup.org/cookbook/extracting-data/working-with-urls",
          url), e);
    }
  }

  public static fb.f_2 b(String html) {
    k_2 parser = new gb.b_2();
    return parser.e(new StringReader(html), "", new n7_2(parser));
  }

}
