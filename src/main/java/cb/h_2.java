/*
 * IOException for an unhandled content type that keeps the mimetype in q and the URL in r, both
 * appended by toString.
 */
package cb;

import java.io.IOException;

public final class h_2 extends IOException {
  public final String q;
  public final String r;

  public h_2(String mimeType, String url) {
    super("Unhandled content type. Must be text/*, application/xml, or application/*+xml");
    this.q = mimeType;
    this.r = url;
  }

  @Override
  public final String toString() {
    return super.toString() + ". Mimetype=" + this.q + ", URL=" + this.r;
  }
}
