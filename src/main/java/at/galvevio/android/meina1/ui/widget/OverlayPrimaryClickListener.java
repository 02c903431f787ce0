/*
 * A click listener that invokes the Function0 it holds and drops the result. A null action turns
 * clicks into no-ops, and the view argument is unused.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OverlayPrimaryClickListener implements View.OnClickListener {
    public final Function0 action;

    public OverlayPrimaryClickListener(Function0 function0) {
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
