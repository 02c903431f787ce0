package app.ui.click;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;

/**
 * Wires click and focus listeners onto views. A null listener clears the view's listener.
 */
public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void bind(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void bindOnClick(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setClickListener(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
    }

    public static void setOnClickListener(View view, View.OnClickListener listener) { setClickListener(view, listener); }

    public static void debounceButtonLongClick(View view, View.OnClickListener listener) {
        setClickListener(view, listener);
    }

    public static void bindFocusListener(View view, View.OnFocusChangeListener listener) {
        view.setOnFocusChangeListener(listener);
    }

    public static void bindItemClick(AdapterView<?> view, AdapterView.OnItemClickListener listener) {
        view.setOnItemClickListener(listener);
    }

    // Hooks the monitoring agent's instrumentation calls from activities and fragments (fragments:
    // 0 start, 1 stop, 2 pause, 3 resume; activities: 0 create, 1 start, 3 pause, 4 stop, 5 restart).

    public static void onLifecycleEvent(Object component, int event) {
    }

    // The same hook under the names callers use.
    public static void notifyLifecycle(Object component, int event) { onLifecycleEvent(component, event); }
    public static void trackLifecycle(Object component, int event) { onLifecycleEvent(component, event); }
    public static void dispatchLifecycleState(Object component, int event) { onLifecycleEvent(component, event); }

    public static void onResume(Activity activity) {
    }

    public static void onDestroy(Activity activity) {
    }

    public static void onDispatchTouchEvent(MotionEvent event) {
    }

    public static void onConfigurationChanged(Activity activity) {
    }

    // Where the agent would add its JavaScript bridge to a web view.
    public static void setupWebView(WebView webView) {
    }

    // The agent's hooks around HttpURLConnection calls (the SDK's speed-test probes): they time
    // the request and hand back the connection's own streams.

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
