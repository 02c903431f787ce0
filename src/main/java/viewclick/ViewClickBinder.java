package viewclick;

import android.view.View;

/**
 * The click binder under the name this package's callers import; each call hands on to app.ui.click.ViewClickBinder.
 */
public final class ViewClickBinder {
    private ViewClickBinder() {
    }

    public static void bind(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.bind(view, listener); }
    public static void bindClick(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.bindClick(view, listener); }
}
