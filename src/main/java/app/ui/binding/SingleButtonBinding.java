/*
 * Inflates the single_button layout, optionally attaches it, and binds its ConstraintLayout root
 * and button; bind can also wrap a tree that was inflated elsewhere. getRoot declares the narrower
 * ConstraintLayout return type, so callers get the root without a cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for a ConstraintLayout root with one button (the empty-subscriptions card).
 */
public final class SingleButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final Button button;

    public SingleButtonBinding(@NonNull ConstraintLayout rootView, @NonNull Button button) {
        this.rootView = rootView;
        this.button = button;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is false so that the returned view is the layout root that bind needs;
        // addView appends it to parent only when attachToParent is true.
        View root = inflater.inflate(R.layout.single_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static SingleButtonBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.button;
            Button button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            // The cast needs rootView to be a ConstraintLayout; passing a view of any other type
            // throws ClassCastException instead of the missing-view exception.
            return new SingleButtonBinding((ConstraintLayout) rootView, button);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
