/*
 * Runs the owner's secondaryAction on each click and ignores the clicked view. The action is read
 * from owner when the click happens, not when the listener is built.
 */
package app.list;

import android.view.View;

public final class LinkClickListener implements View.OnClickListener {

    public final CardListItem owner;

    public LinkClickListener(CardListItem owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        owner.secondaryAction.invoke();
    }
}
