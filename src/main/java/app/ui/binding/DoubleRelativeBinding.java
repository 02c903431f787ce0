/*
 * Holds two RelativeLayout references, the root and content. MainScreenBinding and
 * RecyclerLayoutBinding pass the same view for both, so content and rootView can be one object.
 */
package app.ui.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class DoubleRelativeBinding implements ViewBinding {
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final RelativeLayout content;

    public DoubleRelativeBinding(@NonNull RelativeLayout rootView,
        @NonNull RelativeLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
