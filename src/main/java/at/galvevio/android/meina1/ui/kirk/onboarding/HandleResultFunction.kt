/*
 * When called with showWelcome true, slides a new WelcomeFragment in from the bottom; otherwise it
 * does nothing, and the event argument is never read.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import at.galvevio.android.meina1.util.RunOnce
import app.onboarding.WelcomeFragment

class HandleResultFunction(
    private val activity: KirkOnboardingActivity
) : Function2<RunOnce<Boolean>, Boolean, Unit> {
    override fun invoke(event: RunOnce<Boolean>, showWelcome: Boolean) {
        if (showWelcome) {
            activity.showFragmentWithBottomSlide(WelcomeFragment())
        }
    }
}
