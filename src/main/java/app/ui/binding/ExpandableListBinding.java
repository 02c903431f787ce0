package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.core.views.MeinA1ExpandableRecyclerView;

/**
 * Wraps a layout holding one expandable list. Both references are final and set once in the
 * constructor.
 */
public final class ExpandableListBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final MeinA1ExpandableRecyclerView expandableList;

    public ExpandableListBinding(ConstraintLayout rootView,
                                 MeinA1ExpandableRecyclerView expandableList) {
        this.rootView = rootView;
        this.expandableList = expandableList;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
