// Stand-in for the support library's activity permission calls: hands on to the platform's Activity.
package android.support.v4.app;

import android.app.Activity;

public class a_2 {
    /** Whether to show a rationale before asking for the permission. */
    public static boolean a(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }

    public static void a(Activity activity, String[] permissions, int requestCode) {
        // This always calls the platform method. The support library, on platforms without runtime
        // permissions, instead reports the results to the activity itself.
        activity.requestPermissions(permissions, requestCode);
    }
}
