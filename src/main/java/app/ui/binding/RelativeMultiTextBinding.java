package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes nothing but its RelativeLayout root, so any of the four text views has to be found again
 * from getRoot.
 */
public final class RelativeMultiTextBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;

    // Only the root is kept; the text views are accepted but not stored
    public RelativeMultiTextBinding(@NonNull RelativeLayout rootView,
        @NonNull TextView firstTextView, @NonNull TextView secondTextView,
        @NonNull TextView thirdTextView, @NonNull TextView fourthTextView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
