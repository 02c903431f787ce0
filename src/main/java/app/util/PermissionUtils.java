/*
 * Checks whether the app holds a given runtime permission, and logs under TAG each time the answer
 * is false.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import android.util.Log;

/**
 * 权限工具
 *
 */
public abstract class PermissionUtils {
    public static final String TAG = "PermissionUtil";
    /**
     * The parsed 100 never equals 200, so the request code always evaluates to 10803.
     */
    public static final int permissionRequestCode = Integer.parseInt("100") == 200 ? 10102 : 10803;

    /**
     * Determines whether app has self permission
     *
     * @param context the context
     * @param permission the permission
     * @return true/false
     */
    public static boolean hasSelfPermission(Context context, String permission) {
        // A null context, or a null or empty permission, gives false without asking the system.
        if (context == null || TextUtils.isEmpty(permission)) {
            Log.e(TAG, "hasSelfPermission failed because of context or permission is null");
            return false;
        }

        if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }

        Log.e(TAG, "do not hasSelfPermission " + permission);
        return false;
    }
}
