package at.galvevio.android.meina1.ui.kirk.onboarding

import androidx.lifecycle.Observer
import at.galvevio.android.meina1.util.gone

/**
 * Hides the error screen whenever a value is observed.
 */
class ErrorScreenVisibilityObserver(private val activity: KirkOnboardingActivity) :
    Observer<Boolean> {

    /**
     * Both true and false hide the screen; the value is never read.
     */
    override fun onChanged(hideError: Boolean) {
        activity.binding.errorScreen.gone()
    }
}
