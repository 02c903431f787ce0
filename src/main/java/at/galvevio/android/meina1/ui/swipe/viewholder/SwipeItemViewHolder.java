/*
 * Holds one RecyclerView row view and adds no fields or behaviour beyond ViewHolder.
 */
package at.galvevio.android.meina1.ui.swipe.viewholder;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class SwipeItemViewHolder extends RecyclerView.ViewHolder {
    public SwipeItemViewHolder(@NonNull View view) {
        super(view);
    }
}
