package prefs;

import android.content.Context;

import config.GameConfig;

/**
 * Saves the chosen game, so that StatusUtils.update finds it again on the next start.
 */
public final class GamePrefs {
    public static void saveSelectedGame(Context context) {
        context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE).edit()
                .putString("Game", GameConfig.selectedPackage).apply();
    }
}
