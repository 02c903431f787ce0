// Stand-in for the AppDynamics EUM agent's instrumentation callbacks (the agent is not served here), the one copy of
// its hooks that the other stand-ins and app.ui.click.ViewClickBinder's callers reach. The agent would report each
// touch, configuration change and lifecycle step of an activity or fragment (fragments: 0 start, 1 stop, 2 pause,
// 3 resume; activities: 0 create, 1 start, 3 pause, 4 stop, 5 restart), ready a web view for its JavaScript bridge
// and time each step of an HttpURLConnection call (the SDK's speed-test probes) for its collector; no agent runs, so
// nothing is recorded, the screen goes on as usual and a connection's own streams are handed back.
package tracking;

import android.app.Activity;
import android.view.MotionEvent;
import android.webkit.WebView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

public class ViewClickBinder {
    protected ViewClickBinder() {
    }

    public static void onDispatchTouchEvent(MotionEvent event) {
    }

    public static void onConfigurationChanged(Activity activity) {
    }

    public static void onLifecycleEvent(Object component, int event) {
    }

    // The lifecycle hook under the names callers use.
    public static void notifyLifecycle(Object component, int event) { onLifecycleEvent(component, event); }
    public static void trackLifecycle(Object component, int event) { onLifecycleEvent(component, event); }
    public static void dispatchLifecycleState(Object component, int event) { onLifecycleEvent(component, event); }
    public static void dispatchLifecycleEvent(Object component, int event) { onLifecycleEvent(component, event); }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void setupWebView(WebView webView) {
    }

    public static void markStart(URLConnection connection) {
    }

    public static void markEnd(URLConnection connection) {
    }

    public static void markResponse(URLConnection connection) {
    }

    public static void markError(URLConnection connection, IOException e) {
    }

    public static InputStream readResponseStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }

    public static InputStream readErrorStream(HttpURLConnection connection) {
        return connection.getErrorStream();
    }
}
