/*
 * Holds a LinearLayout root for a row of text and image views; the constructor takes the row's
 * views, but getRoot and rootView give access only to the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class MultiTextBinding implements ViewBinding {

    public final LinearLayout rootView;

    public MultiTextBinding(LinearLayout rootView,
                            TextView labelKlammerAlt,
                            TextView option,
                            TextView option2,
                            ImageView optionArrow,
                            TextView optionClick) {
        this.rootView = rootView;
    }

    @Override
    public final View getRoot() {
        return rootView;
    }
}
