/*
 * Binds the linear_icon_button layout, a LinearLayout with a Button (id button) and an ImageView
 * (id icon). inflate inflates and optionally attaches it, then passes the root to bind, which
 * looks up both children and casts the root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.R;

public final class LinearIconButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;

    public LinearIconButtonBinding(@NonNull LinearLayout rootView, @NonNull Button button,
        @NonNull ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static LinearIconButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
        boolean attachToParent) {
        View root = inflater.inflate(R.layout.linear_icon_button, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LinearIconButtonBinding bind(@NonNull View rootView) {
        // These lookups use View.findViewById and are not null-checked, so a missing id yields a
        // null field instead of an exception. A child of the wrong view type throws
        // ClassCastException.
        return new LinearIconButtonBinding((LinearLayout) rootView,
            (Button) rootView.findViewById(R.id.button), (ImageView) rootView.findViewById(R.id.icon));
    }
}
