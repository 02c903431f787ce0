/*
 * Runs a callback when a TextView reports one specific editor action id, and lets every other
 * action fall through.
 */
package at.galvevio.android.meina1.util;

import android.view.KeyEvent;
import android.widget.TextView;

import kotlin.jvm.functions.Function0;

public final class EditorActionListener implements TextView.OnEditorActionListener {
    public final int actionId;
    public final Function0 onAction;

    public EditorActionListener(int actionId, Function0 onAction) {
        this.actionId = actionId;
        this.onAction = onAction;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        // Returning false leaves non-matching actions to the default handling; true marks the
        // matching action as consumed.
        if (action != this.actionId) {
            return false;
        }
        this.onAction.invoke();
        return true;
    }
}
