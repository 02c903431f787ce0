package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with a Button and an ImageView icon. The references are kept
 * exactly as passed to the constructor.
 */
public final class LinearIconButtonBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final ImageView icon;

    public LinearIconButtonBinding(@NonNull LinearLayout rootView, @NonNull Button button,
        @NonNull ImageView icon) {
        this.rootView = rootView;
        this.button = button;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
