/*
 * Pairs a ConstraintLayout root with the TextView whose id is title. bind is the only factory, so
 * the view must already be inflated.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import at.galvevio.android.meina1.R;

public final class ConstraintTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final TextView title;

    public ConstraintTextBinding(@NonNull ConstraintLayout rootView, @NonNull TextView title) {
        this.rootView = rootView;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintTextBinding bind(@NonNull View rootView) {
        TextView title = rootView.findViewById(R.id.title);
        // A missing title gives a NullPointerException carrying the full resource name of the id.
        if (title == null) {
            throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(R.id.title)));
        }
        // Throws ClassCastException when the root is not a ConstraintLayout.
        return new ConstraintTextBinding((ConstraintLayout) rootView, title);
    }
}
