// Stand-in for the AppDynamics EUM agent's activity instrumentation callbacks under the names this package's callers
// use (the agent is not served here): each hands the step on to the agent's hook, tracking.ViewClickBinder, which
// records nothing, and the activity goes on as usual.
package monitoring;

import android.app.Activity;
import android.view.MotionEvent;
import tracking.ViewClickBinder;

public final class ActivityMonitor {
    private ActivityMonitor() {
    }

    public static void trackLifecycle(Activity activity, int event) { ViewClickBinder.onLifecycleEvent(activity, event); }
    public static void trackTouch(MotionEvent event) { ViewClickBinder.onDispatchTouchEvent(event); }
    public static void trackConfigurationChanged(Activity activity) { ViewClickBinder.onConfigurationChanged(activity); }
    public static void trackDestroy(Activity activity) { ViewClickBinder.onDestroy(activity); }
    public static void trackResume(Activity activity) { ViewClickBinder.onResume(activity); }
}
