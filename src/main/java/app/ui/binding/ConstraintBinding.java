/*
 * Wraps a ConstraintLayout root in a ViewBinding. inflate builds one from the
 * linear_title_with_button layout, and getRoot hands the same root back.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import java.util.Objects;

import at.galvevio.android.meina1.R;

public final class ConstraintBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public ConstraintBinding(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @NonNull
    public static ConstraintBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // The parent only supplies layout params and the root is never attached to it. The cast
        // below throws ClassCastException if the layout root is not a ConstraintLayout.
        View root = inflater.inflate(R.layout.linear_title_with_button, parent, false);
        Objects.requireNonNull(root, "rootView");
        return new ConstraintBinding((ConstraintLayout) root);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
