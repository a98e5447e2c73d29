// Stand-in for the Mobile Ads background initialisation task: runs n2_2.d(context), which calls the
// queued listeners (the given one among them).
package i5;

import android.content.Context;

import g5.b_2;

public class j2_2 implements Runnable {
    private final n2_2 settings;
    private final Context context;

    public j2_2(n2_2 settings, Context context, b_2 listener) {
        this.settings = settings;
        this.context = context;
    }

    @Override
    public void run() {
        settings.d(context);
    }
}
