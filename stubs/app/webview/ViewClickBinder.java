// Stand-in for the AppDynamics EUM agent's web view page hook (the agent is not served here): the same hook as
// webview.handlePageFinished, which writes the finished page to the agent's log.
package app.webview;

import android.webkit.WebView;
import webview.WebViewHooksKt;

public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void bind(WebView view) {
        WebViewHooksKt.handlePageFinished(view);
    }
}
