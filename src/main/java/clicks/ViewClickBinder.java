package clicks;

import android.view.View;

/**
 * The click binder under the name its callers import: app.ui.click.ViewClickBinder's calls, with setClickListener
 * under two more names.
 */
public class ViewClickBinder extends app.ui.click.ViewClickBinder {
    protected ViewClickBinder() {
    }

    public static void setOnClick(View view, View.OnClickListener listener) { setClickListener(view, listener); }
    public static void onClick(View view, View.OnClickListener listener) { setClickListener(view, listener); }
}
