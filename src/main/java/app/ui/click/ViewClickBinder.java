package app.ui.click;

import android.view.View;
import android.widget.AdapterView;

/**
 * Wires click and focus listeners onto views. A null listener clears the view's listener. The monitoring agent's
 * hooks that callers reach under this name (lifecycle, touch, web view, connection steps) are its stand-in's,
 * tracking.ViewClickBinder.
 */
public class ViewClickBinder extends tracking.ViewClickBinder {
    protected ViewClickBinder() {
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
}
