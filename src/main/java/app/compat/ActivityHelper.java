/*
 * Static wrappers that forward to Activity's permission, shared-element and start-for-result
 * calls, grouped in nested classes. validateAndRequestPermissions rejects blank permission names,
 * lets an activity implementing PermissionRequestCodeValidator run its own check, and only then
 * forwards to requestPermissions through Api23Impl.
 */
package app.compat;

import android.app.Activity;
import android.app.SharedElementCallback;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import java.util.Arrays;

public final class ActivityHelper extends ContextCompat {
    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
    }

    public static final class Api23Impl {
        /**
         * The listener is typed Object; a value of any other type fails here with
         * ClassCastException.
         */
        public static void invokeSharedElementsReady(Object listener) {
            ((SharedElementCallback.OnSharedElementsReadyListener) listener).onSharedElementsReady();
        }

        public static void requestPermissionsDirect(Activity activity, String[] permissions, int requestCode) {
            activity.requestPermissions(permissions, requestCode);
        }

        public static boolean shouldShowRationale(Activity activity, String permission) {
            return activity.shouldShowRequestPermissionRationale(permission);
        }
    }

    public static final class Api16Impl {
        public static void finishAffinityCompat(Activity activity) {
            activity.finishAffinity();
        }

        public static void startActivityForResultCompat(Activity activity, Intent intent, int requestCode, Bundle options) {
            activity.startActivityForResult(intent, requestCode, options);
        }

        public static void startIntentSenderForResultCompat(Activity activity, IntentSender intentSender, int requestCode, Intent fillInIntent, int flagsMask, int flagsValues, int extraFlags, Bundle options) throws IntentSender.SendIntentException {
            activity.startIntentSenderForResult(intentSender, requestCode, fillInIntent, flagsMask, flagsValues, extraFlags, options);
        }
    }

    /**
     * An activity implements this to check its request code before a permission request is sent.
     * Returning normally lets the request go ahead, so throwing is its way to stop it.
     */
    public interface PermissionRequestCodeValidator {
        void validateRequestCode();
    }

    public static void validateAndRequestPermissions(Activity activity, String[] permissions, int requestCode) {
        // Every entry is checked before anything is sent. With {"A", ""} the loop throws
        // IllegalArgumentException listing the whole array, and no request is made.
        for (String permission : permissions) {
            if (TextUtils.isEmpty(permission)) {
                StringBuilder message = new StringBuilder("Permission request for permissions ");
                message.append(Arrays.toString(permissions));
                message.append(" must not contain null or empty values");
                throw new IllegalArgumentException(message.toString());
            }
        }
        // This runs only after the names pass. Activities that don't implement the interface skip
        // the check.
        if (activity instanceof PermissionRequestCodeValidator) {
            ((PermissionRequestCodeValidator) activity).validateRequestCode();
        }
        Api23Impl.requestPermissionsDirect(activity, permissions, requestCode);
    }
}
