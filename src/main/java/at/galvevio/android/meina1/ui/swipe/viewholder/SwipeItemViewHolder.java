package at.galvevio.android.meina1.ui.swipe.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.j1_2;

/**
 * Row holder for a swipe item. It adds no fields or behaviour to its base.
 */
public final class SwipeItemViewHolder extends j1_2 {
    public SwipeItemViewHolder(@NonNull View view) {
        super(view);
    }
}
