/*
 * Observes one-shot RunOnce events for onboarding. Each delivered event is given a
 * DialogShowHandler bound to the activity, through the event's runOnce.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import androidx.lifecycle.Observer;

import at.galvevio.android.meina1.util.RunOnce;

public final class OnboardingCompletionObserver implements Observer {
    public final KirkOnboardingActivity activity;

    public OnboardingCompletionObserver(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object v) {
        // The cast throws ClassCastException if anything other than a RunOnce is posted.
        RunOnce event = (RunOnce) v;
        KirkOnboardingActivity owner = this.activity;
        event.runOnce(new DialogShowHandler(owner));
    }
}
