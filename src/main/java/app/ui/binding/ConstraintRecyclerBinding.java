/*
 * Builds a binding for the constraint_recycler layout. inflate inflates it, optionally adds it to
 * a parent, then finds the RecyclerView with id list and fails fast if it is absent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

public final class ConstraintRecyclerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final RecyclerView list;

    public ConstraintRecyclerBinding(@NonNull ConstraintLayout rootView,
        @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @NonNull
    public static ConstraintRecyclerBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false so the root can be captured, then attached by hand.
        // When attachToParent is true, parent must not be null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.constraint_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        RecyclerView list = ViewBindings.findChildViewById(root, R.id.list);
        if (list == null) {
            // The message carries the full resource name of the missing id, not just its number.
            throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(R.id.list));
        }
        return new ConstraintRecyclerBinding((ConstraintLayout) root, list);
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
