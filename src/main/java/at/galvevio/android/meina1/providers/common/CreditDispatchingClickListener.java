/*
 * Adapts one of two kinds of Kotlin function to a View click listener, with the kind chosen by an
 * integer tag at construction.
 */
package at.galvevio.android.meina1.providers.common;

import android.view.View;

import kotlin.Function;
import kotlin.jvm.functions.Function0;

public final class CreditDispatchingClickListener implements View.OnClickListener {
    public final int kind;
    public final Function action;

    /**
     * Kind 0 must be paired with a DashboardCreditClickHandler, or the cast in onClick throws
     * ClassCastException.
     */
    public CreditDispatchingClickListener(Function function, int kind) {
        this.kind = kind;
        this.action = function;
    }

    @Override
    public final void onClick(View view) {
        // kind 0 wraps a credit click handler, any other kind an optional no-arg callback
        switch (kind) {
            case 0:
                ((DashboardCreditClickHandler) action).invoke(view);
                return;
            default:
                // For any non-zero kind, a null action is allowed and turns the click into a
                // no-op.
                Function0 function = (Function0) action;
                if (function != null) {
                    function.invoke();
                }
                return;
        }
    }
}
