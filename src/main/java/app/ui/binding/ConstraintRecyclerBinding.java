package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root and one RecyclerView. The references are kept as passed, and
 * getRoot returns the root unchanged.
 */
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

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
