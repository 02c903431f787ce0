package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Exposes only its RelativeLayout root. getRoot returns the constructor's first argument.
 */
public final class RelativeTextBinding implements ViewBinding {

    public final RelativeLayout rootView;

    public RelativeTextBinding(RelativeLayout rootView, TextView labelSingle, TextView labelTop) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
