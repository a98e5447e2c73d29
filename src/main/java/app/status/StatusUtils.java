package app.status;

import android.content.Context;

import config.GameConfig;
import storage.AppPrefs;

/**
 * Loads the saved state before a job that needs the chosen game or the folder grants.
 */
public final class StatusUtils {
    /**
     * Loads the "MySharedPref" preferences and the game saved there by GamePrefs ("none" if none).
     */
    public static void update(Context context) {
        AppPrefs.prefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        GameConfig.selectedPackage = AppPrefs.prefs.getString("Game", "none");
    }

    public static void prepare(Context context) {
        update(context);
    }
}
