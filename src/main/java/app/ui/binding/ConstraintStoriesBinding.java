/*
 * Binds the constraint_stories layout to its StoriesView. inflate inflates the layout, using
 * parent only for layout params, and attaches it if asked. It then hands the root to bind, which
 * requires a child with id stories and casts the root to ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import at.galvevio.android.meina1.R;
import com.calbedex.android_sdk.ui.view.StoriesView;

/**
 * Binding for a ConstraintLayout root with the stories carousel.
 */
public final class ConstraintStoriesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final StoriesView stories;

    public ConstraintStoriesBinding(@NonNull ConstraintLayout rootView, @NonNull StoriesView stories) {
        this.rootView = rootView;
        this.stories = stories;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ConstraintStoriesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.constraint_stories, parent, false);
        // parent must be non-null here, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Throws NullPointerException naming the first missing view id.
     */
    @NonNull
    public static ConstraintStoriesBinding bind(@NonNull View rootView) {
        int id;
        // Leaving this block by break means id still holds the lookup that failed, and the lines
        // after it turn that id into the exception message.
        missingId: {
            id = R.id.stories;
            StoriesView stories = ViewBindings.findChildViewById(rootView, id);
            if (stories == null) {
                break missingId;
            }
            return new ConstraintStoriesBinding((ConstraintLayout) rootView, stories);
        }
        String missingName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
