package app.onboarding.fragment

import android.view.View

/**
 * The accept button of an onboarding step: the process moves on to its next step.
 */
class AcceptClickAction(private val fragment: OnboardingFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.viewModel?.processViewModel?.nextStep()
    }
}
