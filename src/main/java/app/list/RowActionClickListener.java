/*
 * Runs the owner's primaryAction on each click; the clicked view plays no part. The field is read
 * at click time.
 */
package app.list;

import android.view.View;

public final class RowActionClickListener implements View.OnClickListener {

    public final CardListItem owner;

    public RowActionClickListener(CardListItem owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        owner.primaryAction.invoke();
    }
}
