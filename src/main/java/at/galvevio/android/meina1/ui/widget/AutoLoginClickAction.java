/*
 * Kotlin no-argument action that presses the positive button of the autologin fragment's alert
 * dialog. It reaches the fragment by casting the PhoneNumberInputView's callbacks. If the
 * callbacks, the dialog or the button is missing, it stops without doing anything. It always
 * returns Unit.
 */
package at.galvevio.android.meina1.ui.widget;

import android.view.View;

import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberCallbacks;
import at.galvevio.android.meina1.ui.kirk.onboarding.autologincallnumber.AutologinCallNumberFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class AutoLoginClickAction implements Function0 {
    public final PhoneNumberInputView inputView;

    public AutoLoginClickAction(PhoneNumberInputView phoneNumberInputView) {
        this.inputView = phoneNumberInputView;
    }

    @Override
    public final Object invoke() {
        // The field is read at invoke time, so callbacks set after construction are used.
        AutoLoginCallState callbacks = this.inputView.callbacks;
        // A non-null callbacks object that is not an AutologinCallNumberCallbacks makes the cast
        // below throw ClassCastException.
        if (callbacks != null) {
            // Forwards the click to the button of the fragment's dialog.
            androidx.appcompat.app.AlertDialog dialog = ((AutologinCallNumberCallbacks) callbacks).getFragment().alertDialog;
            if (dialog != null) {
                View button = dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE);
                if (button != null) {
                    button.performClick();
                }
            }
        }
        // Unit.INSTANCE is the Kotlin no-value result that Function0 callers get.
        return Unit.INSTANCE;
    }
}
