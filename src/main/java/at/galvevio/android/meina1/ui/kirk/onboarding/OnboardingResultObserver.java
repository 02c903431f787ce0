/*
 * Observes one-shot RunOnce results during onboarding. Each event is handed a NextStepNavigator
 * bound to the activity, through the event's runOnce.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class OnboardingResultObserver implements Observer {
    public final KirkOnboardingActivity activity;

    public OnboardingResultObserver(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object v) {
        // The cast throws ClassCastException if a value of another type is posted.
        RunOnce event = (RunOnce) v;
        KirkOnboardingActivity owner = this.activity;
        event.runOnce(new NextStepNavigator(owner));
    }
}
