package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer

class StepsObserver(private val activity: KirkOnboardingActivity) :
    Observer<Int> {

    /**
     * The value is passed to the progress view as its step count.
     */
    override fun onChanged(value: Int) {
        activity.binding.progress.steps = value
    }
}
