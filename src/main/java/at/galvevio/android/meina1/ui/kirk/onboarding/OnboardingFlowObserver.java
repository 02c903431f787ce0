/*
 * Observes one-shot RunOnce events for the onboarding flow. Each event is handed a
 * HandleResultFunction bound to the activity, through the event's runOnce.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class OnboardingFlowObserver implements Observer {
    public final KirkOnboardingActivity activity;

    public OnboardingFlowObserver(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object v) {
        // The cast throws ClassCastException if a value of another type is posted.
        RunOnce event = (RunOnce)v;
        KirkOnboardingActivity owner = this.activity;
        event.runOnce(new HandleResultFunction(owner));
    }
}
