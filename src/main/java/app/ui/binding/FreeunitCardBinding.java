/*
 * Holds a ConstraintLayout root with a divider View and a card row view, all set once through the
 * constructor; there is no inflate or bind, so callers pass views they already located.
 */
package app.ui.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.list.FreeunitCardListRowView;

public final class FreeunitCardBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View divider;

    public final FreeunitCardListRowView card;

    public FreeunitCardBinding(
        ConstraintLayout rootView,
        View divider,
        FreeunitCardListRowView card) {

        this.rootView = rootView;
        this.divider = divider;
        this.card = card;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
