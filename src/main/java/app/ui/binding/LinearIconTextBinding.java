/*
 * Holds a LinearLayout root with an ImageView icon and a TextView text. There is no inflate or
 * bind, so callers find both children themselves and pass them to the constructor, icon first and
 * then text.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LinearIconTextBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView text;

    public LinearIconTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
        @NonNull TextView text) {
        this.rootView = rootView;
        this.icon = icon;
        this.text = text;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
