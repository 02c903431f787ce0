/*
 * Groups a ConstraintLayout root with two FreeunitGridItemView children, first and second. With no
 * inflate or bind here, the caller supplies all three views to the constructor.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import at.galvevio.android.meina1.ui.widget.FreeunitGridItemView;

public final class ConstraintGridBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final FreeunitGridItemView gridItemFirst;
    @NonNull
    public final FreeunitGridItemView gridItemSecond;

    /**
     * Only stores references; nothing checks that the two items are children of rootView.
     */
    public ConstraintGridBinding(@NonNull ConstraintLayout rootView,
        @NonNull FreeunitGridItemView gridItemFirst,
        @NonNull FreeunitGridItemView gridItemSecond) {
        this.rootView = rootView;
        this.gridItemFirst = gridItemFirst;
        this.gridItemSecond = gridItemSecond;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
