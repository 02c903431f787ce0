/*
 * Inflates a FrameLayout root around a required ConstraintLayout container and exposes both;
 * inflate creates the tree from its layout, optionally adds it to the parent, then bind locates
 * the container and builds the holder.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;

/**
 * Binding for the placeholder card of the offer lists: a frame around the card container.
 */
public final class ConstraintWrapperBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;
    @NonNull
    public final ConstraintLayout container;

    public ConstraintWrapperBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout container) {
        this.rootView = rootView;
        this.container = container;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintWrapperBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed for layout params only, with attach set to false; the explicit
        // addView below is the one place the view joins the parent.
        View root = inflater.inflate(R.layout.constraint_wrapper, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static ConstraintWrapperBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.placeholder_container;
            // Only descendants of rootView are searched, so a root that itself carries the
            // container id is not matched.
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            // The FrameLayout cast comes after the lookup succeeds, so a root of another type
            // throws ClassCastException instead of the missing-id message.
            return new ConstraintWrapperBinding((FrameLayout) rootView, container);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
