package at.galvevio.android.meina1.ui.main.dashboard.viewholders;

import android.view.View;

import androidx.recyclerview.widget.j1_2;

/**
 * Adds nothing beyond passing the view to j1_2.
 */
public final class EmptyViewHolder extends j1_2 {
    public static final int TYPE_DEFAULT = 0;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
