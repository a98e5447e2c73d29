// Stand-in for the app's loading dialog under the name app.update uses; com.bumptech.glide
// .manager.h_2 holds it.
package a0;

import com.bumptech.glide.manager.h_2;

public class a_2 {
    public static final h_2 q = h_2.s;
}
