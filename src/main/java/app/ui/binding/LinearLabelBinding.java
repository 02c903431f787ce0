package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Only the root is stored. getRoot returns the LinearLayout passed in first.
 */
public final class LinearLabelBinding implements ViewBinding {

    public final LinearLayout rootView;

    public LinearLabelBinding(LinearLayout rootView, TextView labelSingle) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
