package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer

class StepProgressObserver(
    private val activity: KirkOnboardingActivity
) : Observer<Int?> {
    /**
     * A null step number is passed through unchanged to the progress view.
     */
    override fun onChanged(t: Int?) {
        activity.binding.progress.currentStep = t
    }
}
