/*
 * Back action for the trial hint dialog, shaped as a Kotlin Function0. It forwards to the hosting
 * activity's onBackPressed and does nothing when getActivity returns null.
 */
package at.galvevio.android.meina1.ui.login;

import androidx.activity.ComponentActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TrialHintBackAction implements Function0 {
    public final LoginTrialHintDialogFragment owner;

    public TrialHintBackAction(LoginTrialHintDialogFragment loginTrialHintDialogFragment) {
        this.owner = loginTrialHintDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        ComponentActivity activity = this.owner.getActivity();
        if (activity != null) {
            activity.onBackPressed();
        }
        return Unit.INSTANCE;
    }
}
