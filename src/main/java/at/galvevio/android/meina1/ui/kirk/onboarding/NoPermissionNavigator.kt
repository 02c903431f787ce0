/*
 * When the flag is true, builds a new NoPermissionFragment and pushes it with a bottom slide, so
 * each true call shows a fresh instance; the RunOnce argument is ignored.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import at.galvevio.android.meina1.ui.kirk.onboarding.nopermission.NoPermissionFragment
import at.galvevio.android.meina1.util.RunOnce

class NoPermissionNavigator(private val activity: KirkOnboardingActivity) :
    (RunOnce<Boolean>, Boolean) -> Unit {
    override fun invoke(nextFireExecution: RunOnce<Boolean>, dialogShown: Boolean) {
        if (dialogShown) {
            val noPermissionFragment = NoPermissionFragment()
            activity.showFragmentWithBottomSlide(noPermissionFragment)
        }
    }
}
