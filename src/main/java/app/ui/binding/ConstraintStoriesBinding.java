package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.calbedex.android_sdk.ui.view.StoriesView;

/**
 * Binding for a ConstraintLayout root and one StoriesView. The constructor only stores both
 * references and looks nothing up.
 */
public final class ConstraintStoriesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final StoriesView stories;

    public ConstraintStoriesBinding(@NonNull ConstraintLayout rootView,
        @NonNull StoriesView stories) {
        this.rootView = rootView;
        this.stories = stories;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
