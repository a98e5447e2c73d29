/*
 * Unchecked wrapper holding an IOException as cause, same shape as f_2.
 */
package cb;

import java.io.IOException;

public final class g_2 extends RuntimeException {
  public g_2(IOException e) {
    super(e);
  }
}
