package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberCallbacks;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Triggers a click on a view held by the auto-login fragment's confirm dialog, and always returns
 * Unit.
 */
public final class AutoLoginCallNumberClick implements Function0 {
    public final CallNumberWidget widget;

    public AutoLoginCallNumberClick(CallNumberWidget callNumberWidget) {
        this.widget = callNumberWidget;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The callbacks must be an AutologinCallNumberCallbacks whose fragment is an
        // AutoLoginCallNumberFragment, or the casts throw. A null at any step makes this a no-op.
        CallNumberWidgetCallbacks callbacks = this.widget.callbacks;
        if (callbacks != null) {
            androidx.appcompat.app.AlertDialog dialog = ((AutologinCallNumberCallbacks) callbacks).getFragment().confirmDialog;
            View positiveButton = dialog != null ? dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE) : null;
            if (positiveButton != null) {
                positiveButton.performClick();
            }
        }
        return Unit.INSTANCE;
    }
}
