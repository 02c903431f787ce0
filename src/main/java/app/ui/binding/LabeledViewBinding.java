/*
 * Holds a ConstraintLayout root with a divider and a label TextView, all passed in at
 * construction.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class LabeledViewBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final View divider;

    public final TextView label;

    /**
     * The root comes last here, as container, yet it is what getRoot returns.
     */
    public LabeledViewBinding(View divider, TextView label, ConstraintLayout container) {
        this.rootView = container;
        this.divider = divider;
        this.label = label;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
