package storage;

import android.content.SharedPreferences;

/**
 * The "MySharedPref" preferences, which hold the "Data" and "OBB" folder grants and the chosen
 * game. Loaded by StatusUtils.update and PermissionHelper before a grant is asked for.
 */
public class AppPrefs {
    public static SharedPreferences prefs;
}
