/*
 * Maps int codes 1 to 8 to HTTP method names and back. As an s8.e_2, its method a hands its
 * container to FirebaseInstallationsRegistrar.a and returns the result.
 */
package cb;

import com.google.firebase.installations.FirebaseInstallationsRegistrar;

import s8.y_2;

public final class b_2 implements s8.e_2 {
  /**
   * Returns true only for codes 2, 3 and 5 (POST, PUT, PATCH); any code outside 1 to 8 reaches
   * throw null, which raises a NullPointerException.
   */
  public static boolean b(int method) {
    switch(method) {
      case 1:
        // GET
        return false;
      case 2:
        // POST
        return true;
      case 3:
        // PUT
        return true;
      case 4:
        // DELETE
        return false;
      case 5:
        // PATCH
        return true;
      case 6:
        // HEAD
        return false;
      case 7:
        // OPTIONS
        return false;
      case 8:
        // TRACE
        return false;
      default:
        throw null;
    }
  }

  public static String c(int method) {
    switch(method) {
      case 1:
        // GET
        return "GET";
      case 2:
        // POST
        return "POST";
      case 3:
        // PUT
        return "PUT";
      case 4:
        // DELETE
        return "DELETE";
      case 5:
        // PATCH
        return "PATCH";
      case 6:
        // HEAD
        return "HEAD";
      case 7:
        // OPTIONS
        return "OPTIONS";
      case 8:
        // TRACE
        return "TRACE";
      default:
        throw null;
    }
  }

  /**
   * Same mapping as c, but an unknown code such as 0 yields the four-letter string "null" instead
   * of throwing.
   */
  public static String d(int method) {
    if (method == 1) return "GET";
    if (method == 2) return "POST";
    if (method == 3) return "PUT";
    if (method == 4) return "DELETE";
    if (method == 5) return "PATCH";
    if (method == 6) return "HEAD";
    if (method == 7) return "OPTIONS";
    if (method == 8) return "TRACE";
    return "null";
  }

  /**
   * Inverse of c using case-sensitive equals, so "GET" gives 1 but "get" is rejected with
   * IllegalArgumentException; a null name throws NullPointerException before any comparison.
   */
  public static int e(String name) {
    if (name == null) {
      throw new NullPointerException("Name is null");
    }
    if (name.equals("GET")) return 1;
    if (name.equals("POST")) return 2;
    if (name.equals("PUT")) return 3;
    if (name.equals("DELETE")) return 4;
    if (name.equals("PATCH")) return 5;
    if (name.equals("HEAD")) return 6;
    if (name.equals("OPTIONS")) return 7;
    if (name.equals("TRACE")) {
      return 8;
    }
    throw new IllegalArgumentException("No enum constant org.jsoup.Connection.Method.".concat(name));
  }

	@Override
	public Object a(y_2 container) {
		return FirebaseInstallationsRegistrar.a(container);
	}

}
