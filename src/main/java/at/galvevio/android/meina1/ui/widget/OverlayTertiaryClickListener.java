/*
 * A click listener that calls the stored Function0 and discards its return value. A null action
 * means clicks do nothing, and the clicked view is not used.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import kotlin.jvm.functions.Function0;

public final class OverlayTertiaryClickListener implements View.OnClickListener {
    public final Function0 action;

    public OverlayTertiaryClickListener(Function0 function0) {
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
