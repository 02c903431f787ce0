/*
 * A plain RecyclerView.ViewHolder that only holds the given item view.
 */
package at.galvevio.android.meina1.ui.options;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class OptionViewHolder
extends RecyclerView.ViewHolder {
    public OptionViewHolder(View view) {
        super(view);
    }
}
