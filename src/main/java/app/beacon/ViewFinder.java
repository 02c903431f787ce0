package app.beacon;

import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * View lookups for bindings and screens, and click listener wiring.
 */
public final class ViewFinder {
    private ViewFinder() {
    }

    /**
     * Finds the view with the given id below rootView: each child subtree is searched in order and
     * rootView itself is not matched. A root that is not a ViewGroup has no children, so null.
     */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }

    /** findChildViewById under the names its callers use. */
    public static <T extends View> T findChildView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static <T extends View> T findView(View rootView, int id) {
        return findChildViewById(rootView, id);
    }

    public static void setOnClickListener(View.OnClickListener listener, View view) {
        view.setOnClickListener(listener);
    }
}
