package app.util;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

/**
 * The kind of device the app runs on, in the numbering the location code uses (8 = car unit).
 */
public final class DeviceUtils {

    public static final int DEVICE_TYPE_PHONE = 0;
    public static final int DEVICE_TYPE_TV = 2;
    public static final int DEVICE_TYPE_WATCH = 3;
    public static final int DEVICE_TYPE_CAR = 8;

    private DeviceUtils() {
    }

    /**
     * Reads the UI mode the system reports; a null context or an unknown mode counts as a phone.
     */
    public static int getDeviceType(Context context) {
        if (context == null) {
            return DEVICE_TYPE_PHONE;
        }
        Object service = context.getApplicationContext().getSystemService(Context.UI_MODE_SERVICE);
        if (!(service instanceof UiModeManager)) {
            return DEVICE_TYPE_PHONE;
        }
        switch (((UiModeManager) service).getCurrentModeType()) {
            case Configuration.UI_MODE_TYPE_CAR:
                return DEVICE_TYPE_CAR;
            case Configuration.UI_MODE_TYPE_TELEVISION:
                return DEVICE_TYPE_TV;
            case Configuration.UI_MODE_TYPE_WATCH:
                return DEVICE_TYPE_WATCH;
            default:
                return DEVICE_TYPE_PHONE;
        }
    }
}
