/*
 * Forwards every click on a view to the held ThrottledLaunchAction, invoking it with Kotlin's Unit
 * and ignoring which view was clicked.
 */
package at.galvevio.android.meina1.util;

import android.view.View;

import kotlin.Unit;

public final class ClickListenerAdapter implements View.OnClickListener {
    public final ThrottledLaunchAction action;

    public ClickListenerAdapter(ThrottledLaunchAction throttledLaunchAction) {
        this.action = throttledLaunchAction;
    }

    @Override
    public final void onClick(View view) {
        this.action.invoke(Unit.INSTANCE);
    }
}
