/*
 * Holds one CircleProgressBinding row; itemView is the binding's root, and the kept binding gives
 * typed child access.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

import databinding.CircleProgressBinding;

public final class CircleProgressViewHolder extends RecyclerView.ViewHolder {

    public final CircleProgressBinding binding;

    public CircleProgressViewHolder(CircleProgressBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
