package clicks;

import android.view.View;

/**
 * The click binder under the name its callers import; each call hands on to app.ui.click.ViewClickBinder.
 */
public class ViewClickBinder {
    protected ViewClickBinder() {
    }

    public static void bind(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.bind(view, listener); }
    public static void bindClick(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.bindClick(view, listener); }
    public static void setClickListener(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.setClickListener(view, listener); }
    public static void setOnClickListener(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.setClickListener(view, listener); }
    public static void setOnClick(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.setClickListener(view, listener); }
    public static void onClick(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.setClickListener(view, listener); }
    public static void debounceButtonLongClick(View view, View.OnClickListener listener) { app.ui.click.ViewClickBinder.debounceButtonLongClick(view, listener); }
    public static void dispatchLifecycleEvent(Object component, int event) { app.ui.click.ViewClickBinder.onLifecycleEvent(component, event); }
}
