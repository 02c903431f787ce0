/*
 * When the flag is true, pushes a new WelcomeFragment with a bottom slide; false does nothing and
 * the RunOnce argument is ignored.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import at.galvevio.android.meina1.util.RunOnce
import app.onboarding.WelcomeFragment

class NextStepNavigator(private val activity: KirkOnboardingActivity) :
    (RunOnce<Boolean>, Boolean) -> Unit {
    override fun invoke(nextFireExecution: RunOnce<Boolean>, dialogShown: Boolean) {
        if (dialogShown) {
            val welcomeFragment = WelcomeFragment()
            activity.showFragmentWithBottomSlide(welcomeFragment)
        }
    }
}
