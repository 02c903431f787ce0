package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ScrollView root with a Button and a message TextView. The constructor keeps the
 * references without looking anything up.
 */
public final class ScrollButtonBinding implements ViewBinding {
    @NonNull
    public final ScrollView rootView;
    @NonNull
    public final Button button;
    @NonNull
    public final TextView message;

    public ScrollButtonBinding(@NonNull ScrollView rootView, @NonNull Button button,
        @NonNull TextView message) {
        this.rootView = rootView;
        this.button = button;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
