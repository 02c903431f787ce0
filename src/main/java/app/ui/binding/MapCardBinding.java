package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MapCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MapBinding mapBinding;

    public final TextView title;

    /**
     * Arguments come in the order root, title, nested map binding. The nested binding keeps its
     * own root.
     */
    public MapCardBinding(ConstraintLayout rootView, TextView title, MapBinding mapBinding) {
        this.rootView = rootView;
        this.title = title;
        this.mapBinding = mapBinding;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
