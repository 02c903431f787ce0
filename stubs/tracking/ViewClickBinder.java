// Stand-in for the AppDynamics EUM agent's activity instrumentation callbacks (the agent is not served here).
// The agent would report each touch and lifecycle step of an activity to its collector; no agent runs, so the
// reports go nowhere and the activity goes on as usual.
package tracking;

import android.app.Activity;
import android.view.MotionEvent;

public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void onDispatchTouchEvent(MotionEvent event) {
    }

    public static void onConfigurationChanged(Activity activity) {
    }

    public static void onLifecycleEvent(Activity activity, int event) {
    }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }
}
