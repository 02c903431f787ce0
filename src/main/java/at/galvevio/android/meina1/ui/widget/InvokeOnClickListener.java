/*
 * Adapts a Kotlin no-argument action to a click listener. The action's return value is discarded.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class InvokeOnClickListener implements View.OnClickListener {
    public final Function0 action;

    public InvokeOnClickListener(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View it) {
        // A null action makes every click do nothing.
        if (action != null) {
            action.invoke();
        }
    }
}
