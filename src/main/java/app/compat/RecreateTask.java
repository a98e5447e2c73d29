/*
 * Runnable whose kind picks one of two jobs. 0 recreates an Activity that is not finishing; any
 * other value logs a warning with a PendingIntentTask's intent action and completes that task.
 * Below API 28, recreate goes through members held by ActivityReflection when the needed ones are
 * non-null, with lifecycle callbacks registered around the relaunch. A plain recreate() is the
 * fallback whenever that path is skipped or throws.
 */
package app.compat;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.util.Log;

import messaging.MessagingIntentService;

public final class RecreateTask implements Runnable {
    /**
     * Selects the branch in run(). target must be an Activity for 0 and a PendingIntentTask for
     * any other value, or the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public RecreateTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                Activity activity = (Activity) target;
                // A finishing activity is left untouched, so the task does nothing once finish()
                // has been called.
                if (!activity.isFinishing()) {
                    int sdkInt = Build.VERSION.SDK_INT;
                    boolean recreated = false;
                    if (sdkInt >= 28) {
                        // Touching the reflection holder initializes it.
                        Class<?> threadClass = ActivityReflection.activityThreadClass;
                        activity.recreate();
                        recreated = true;
                    } else {
                        Class<?> legacyThreadClass = ActivityReflection.activityThreadClass;
                        // This is true only on API 26 and 27. recreated is still false here, so
                        // every other level gets false.
                        boolean isOreo = (sdkInt == 26 || sdkInt == 27) ? true : recreated;
                        // On 26–27 the path needs requestRelaunchMethod, and on every level below
                        // 28 at least one of the two stop methods. Otherwise recreated stays false
                        // and the plain recreate() below runs.
                        if ((!isOreo || ActivityReflection.requestRelaunchMethod != null) && (ActivityReflection.performStopMethod != null || ActivityReflection.performStopLegacyMethod != null)) {
                            try {
                                Object token = ActivityReflection.tokenField.get(activity);
                                // A null token or main thread also leaves recreated false, which
                                // leads to the plain recreate().
                                if (token != null) {
                                    Object activityThread = ActivityReflection.mainThreadField.get(activity);
                                    if (activityThread != null) {
                                        Application application = activity.getApplication();
                                        ActivityReflection.LifecycleCallbacks lifecycleCallbacks = new ActivityReflection.LifecycleCallbacks(activity);
                                        application.registerActivityLifecycleCallbacks(lifecycleCallbacks);
                                        ActivityReflection.mainHandler.post(new RegisterCallbacksTask(lifecycleCallbacks, token));
                                        try {
                                            if (isOreo) {
                                                // Passes the token followed by fixed null, 0 and
                                                // FALSE arguments. Any failure goes to the inner
                                                // catch.
                                                ActivityReflection.requestRelaunchMethod.invoke(activityThread, new Object[]{token, null, null, 0, Boolean.FALSE, null, null, Boolean.FALSE, Boolean.FALSE});
                                            } else {
                                                activity.recreate();
                                            }
                                        } catch (Throwable error) {
                                            // The error is rethrown to the outer catch, which
                                            // leaves recreated false so the plain recreate() still
                                            // runs. The callbacks are unregistered by the posted
                                            // task on this path too.
                                            ActivityReflection.mainHandler.post(new UnregisterCallbacksTask(application, lifecycleCallbacks));
                                            throw error;
                                        }
                                        ActivityReflection.mainHandler.post(new UnregisterCallbacksTask(application, lifecycleCallbacks));
                                        recreated = true;
                                    }
                                }
                            } catch (Throwable ignored) {
                                // Fall back to a plain recreate() below.
                            }
                        }
                    }
                    if (!recreated) {
                        activity.recreate();
                    }
                }
                return;
            default:
                // The warning carries the intent's action. The task's completion is then completed
                // with null.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + ((MessagingIntentService.PendingIntentTask) target).intent.getAction() + " App may get closed.");
                ((MessagingIntentService.PendingIntentTask) target).completion.complete(null);
                return;
        }
    }
}
