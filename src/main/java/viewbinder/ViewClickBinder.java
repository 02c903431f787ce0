package viewbinder;

import android.view.View;

/**
 * The click binder under the name this package's callers import; each call hands on to app.ui.click.ViewClickBinder.
 */
public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.setClickListener(view, listener); }
    public static void setClickListener(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.setClickListener(view, listener); }
    public static void setupWebView(android.webkit.WebView webView) { app.ui.click.ViewClickBinder.setupWebView(webView); }
}
