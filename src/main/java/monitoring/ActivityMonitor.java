package monitoring;

import android.app.Activity;
import android.view.MotionEvent;

/**
 * The monitoring agent's activity hooks under the names this package's callers use; each hands on to app.ui.click.ViewClickBinder.
 */
public final class ActivityMonitor {
    private ActivityMonitor() {
    }

    public static void trackLifecycle(Activity activity, int event) { app.ui.click.ViewClickBinder.onLifecycleEvent(activity, event); }
    public static void trackTouch(MotionEvent event) { app.ui.click.ViewClickBinder.onDispatchTouchEvent(event); }
    public static void trackConfigurationChanged(Activity activity) { app.ui.click.ViewClickBinder.onConfigurationChanged(activity); }
    public static void trackDestroy(Activity activity) { app.ui.click.ViewClickBinder.onDestroy(activity); }
    public static void trackResume(Activity activity) { app.ui.click.ViewClickBinder.onResume(activity); }
}
