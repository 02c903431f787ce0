/*
 * When the flag is true, pushes a new SuccessFragment onto the activity with a slide transition;
 * false does nothing and the RunOnce argument is never read.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import at.galvevio.android.meina1.util.RunOnce
import app.onboarding.success.SuccessFragment

class DialogShowHandler(private val activity: KirkOnboardingActivity) :
    (RunOnce<Boolean>, Boolean) -> Unit {
    override fun invoke(nextFireExecution: RunOnce<Boolean>, dialogShown: Boolean) {
        if (dialogShown) {
            val successFragment = SuccessFragment()
            activity.showFragmentWithSlide(successFragment)
        }
    }
}
