/*
 * RecyclerView holder for a CheckboxView row; view is itemView itself, typed so binders skip
 * casting.
 */
package app.list;

import androidx.recyclerview.widget.RecyclerView;

public final class CardSectionViewHolder extends RecyclerView.ViewHolder {
    public final CheckboxView view;

    public CardSectionViewHolder(CheckboxView checkboxView) {
        super(checkboxView);
        this.view = checkboxView;
    }
}
