package main;

import android.content.IntentSender;

import com.quaterix.gfxtool.MainActivity;

/**
 * Takes the update info asked for at start: when an update is available (2), starts its flow.
 */
public final class UpdateInfoListener implements m8.b_2 {
    public final MainActivity activity;

    public UpdateInfoListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(Object o) {
        d8.a_2 result = (d8.a_2) o;
        if (result.a == 2) {
            try {
                activity.updateManager.b(result, activity);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
