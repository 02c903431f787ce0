/*
 * Passes each click on to the held Function0 and ignores what it returns. If the action is null,
 * nothing happens.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OverlaySecondaryClickListener implements View.OnClickListener {
    public final Function0 action;

    public OverlaySecondaryClickListener(Function0 function0) {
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
