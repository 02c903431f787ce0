/*
 * Wraps a RelativeLayout with no child views; getRoot returns the instance given to the
 * constructor.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

public final class RelativeRootBinding2 implements ViewBinding {

    public final RelativeLayout rootView;

    public RelativeRootBinding2(RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
