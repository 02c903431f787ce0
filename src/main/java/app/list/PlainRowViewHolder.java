/*
 * Wraps a WebBinding so its root becomes this RecyclerView row, and keeps the binding so the row's
 * views can be reached.
 */
package app.list;

import app.ui.binding.WebBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class PlainRowViewHolder extends RecyclerView.ViewHolder {

    public final WebBinding binding;

    public PlainRowViewHolder(WebBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }
}
