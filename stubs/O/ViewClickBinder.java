// Stand-in for the AppDynamics EUM agent's HttpURLConnection instrumentation callbacks (the agent is not served
// here). The agent would time each step of a call for its collector; no agent runs, so the steps go unrecorded
// and the connection's own stream is read. resetView is its web view page hook, webview.handlePageFinished; click
// setters and lifecycle hooks are clicks.ViewClickBinder's.
package O;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;
import android.webkit.WebView;
import webview.WebViewHooksKt;

public final class ViewClickBinder extends clicks.ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void resetView(WebView view) {
        WebViewHooksKt.handlePageFinished(view);
    }

    public static void onCallStart(URLConnection connection) {
    }

    public static void onConnected(URLConnection connection) {
    }

    public static void onCallEnd(URLConnection connection) {
    }

    public static void onCallError(URLConnection connection, IOException error) {
    }

    public static InputStream getInputStream(URLConnection connection) throws IOException {
        return connection.getInputStream();
    }
}
