/*
 * Unchecked wrapper that carries an IOException as its cause.
 */
package cb;

import java.io.IOException;

public final class f_2 extends RuntimeException {
  public f_2(IOException e) {
    super(e);
  }
}
