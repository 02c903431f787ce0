/*
 * Holds a LinearLayout root and the single-select list view inside it, both supplied to the
 * constructor; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.core.views.SingleSelectListView;

public final class SingleSelectBinding implements ViewBinding {

    public final LinearLayout rootView;

    public final SingleSelectListView list;

    public SingleSelectBinding(LinearLayout rootView, SingleSelectListView list) {
        this.rootView = rootView;
        this.list = list;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
