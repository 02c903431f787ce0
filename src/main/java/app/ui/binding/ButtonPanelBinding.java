/*
 * Holds a ConstraintLayout root and its action Button, both set once by the constructor; there is
 * no inflate or bind step, so callers must supply views that already exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class ButtonPanelBinding implements ViewBinding {

    public final ConstraintLayout rootView;

    public final Button actionButton;

    public ButtonPanelBinding(ConstraintLayout rootView, Button actionButton) {
        this.rootView = rootView;
        this.actionButton = actionButton;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
