/*
 * Navigates to the main page through the activity's app controller each time the observed LiveData
 * delivers a value.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding;

import androidx.lifecycle.Observer;



public final class OnboardingFinishObserver implements Observer {
    public final KirkOnboardingActivity activity;

    public OnboardingFinishObserver(KirkOnboardingActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object v) {
        Boolean flag = (Boolean) v;
        // getAppController is read at delivery time, not at construction.
        this.activity.getAppController().openMainPage();
    }

}
