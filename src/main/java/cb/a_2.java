/*
 * Declares five accessors; c's String and d's InputStream may be null.
 */
package cb;

import java.io.InputStream;

import javax.annotation.Nullable;

public interface a_2 {
  String a();

  boolean b();

  @Nullable
  String c();

  @Nullable
  InputStream d();

  String value();
}
