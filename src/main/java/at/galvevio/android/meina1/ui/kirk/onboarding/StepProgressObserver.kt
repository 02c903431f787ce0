package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer

class StepProgressObserver(
    private val activity: KirkOnboardingActivity
) : Observer<Int> {
    /**
     * The step number is passed unchanged to the progress view.
     */
    override fun onChanged(step: Int) {
        activity.binding.progress.currentStep = step
    }
}
