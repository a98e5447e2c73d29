// Stand-in for the Alerter library's banner view under the name app.update uses; x9.c_2 does
// the work.
package aa;

import android.content.Context;
import android.util.AttributeSet;

public class c_2 extends x9.c_2 {

    public c_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
