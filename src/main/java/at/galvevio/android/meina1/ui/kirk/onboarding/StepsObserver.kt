package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer

class StepsObserver(private val activity: KirkOnboardingActivity) :
    Observer<Int> {

    /**
     * The value, possibly null, is passed to setSteps unchanged.
     */
    override fun onChanged(value: Int) {
        activity.binding.steps.setSteps(value)
    }
}
