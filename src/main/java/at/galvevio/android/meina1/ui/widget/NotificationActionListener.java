/*
 * A click listener that runs the Function0 it was given, ignoring the clicked view and the
 * action's result. A null action makes clicks do nothing.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class NotificationActionListener implements View.OnClickListener {
    public final Function0 action;

    public NotificationActionListener(Function0 function0) {
        this.action = function0;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View it) {
        Function0 function0 = this.action;
        if (function0 != null) {
            function0.invoke();
        }
    }
}
