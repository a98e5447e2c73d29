// Stand-in for the Alerter library's banner view under the name app.download uses; x9.c_2 does
// the work.
package x9;

import android.content.Context;
import android.util.AttributeSet;

public class AlertView extends c_2 {

    public AlertView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
