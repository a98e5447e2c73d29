package app.storage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import app.compat.ActivityHelper;
import storage.AppPrefs;

/**
 * Storage access. The folder grants are read from prefs, the "MySharedPref" preferences.
 */
public final class PermissionHelper extends AppPrefs {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    /**
     * True when both storage permissions are granted. Otherwise asks for them with request code 1,
     * which MainActivity.onRequestPermissionsResult handles, and returns false.
     */
    public static boolean hasPermission(Context context) {
        prefs = context.getSharedPreferences("MySharedPref", Context.MODE_PRIVATE);
        for (String permission : STORAGE) {
            if (context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                ActivityHelper.validateAndRequestPermissions((Activity) context, STORAGE, 1);
                return false;
            }
        }
        return true;
    }

    public static boolean checkPermission(Context context) {
        return hasPermission(context);
    }
}
