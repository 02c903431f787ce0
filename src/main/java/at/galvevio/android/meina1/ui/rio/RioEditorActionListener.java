/*
 * Forwards text editor actions to a static handler along with its owning RioSearchFragment.
 */
package at.galvevio.android.meina1.ui.rio;

import android.view.KeyEvent;
import android.widget.TextView;

public final class RioEditorActionListener implements TextView.OnEditorActionListener {
    public final RioSearchFragment owner;

    public RioEditorActionListener(final RioSearchFragment owner) {
        this.owner = owner;
    }

    @Override
    public final boolean onEditorAction(final TextView textView, final int i, final KeyEvent keyEvent) {
        // The action id is boxed for the handler, whose boolean is returned unchanged; true tells
        // Android the action was consumed.
        return RIOSearchFragment$onViewCreated$1.onEditorAction(this.owner, textView, Integer.valueOf(i), keyEvent);
    }
}
