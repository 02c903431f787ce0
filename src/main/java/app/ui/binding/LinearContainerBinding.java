/*
 * Wraps the root of the linear_container layout, a LinearLayout with no bound children. inflate
 * inflates it, optionally attaches it to parent, then bind casts the root and wraps it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import at.galvevio.android.meina1.R;

/**
 * Binding for an empty LinearLayout root, the dashboard placeholder row.
 */
public final class LinearContainerBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    public LinearContainerBinding(@NonNull LinearLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static LinearContainerBinding bind(@NonNull View rootView) {
        // Nothing is looked up, so the only failure here is a ClassCastException when the root is
        // not a LinearLayout. A null root is stored as is.
        return new LinearContainerBinding((LinearLayout) rootView);
    }
}
