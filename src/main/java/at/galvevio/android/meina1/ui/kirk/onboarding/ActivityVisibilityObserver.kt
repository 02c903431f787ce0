package at.galvevio.android.meina1.ui.kirk.onboarding

import android.view.View
import androidx.lifecycle.Observer

/**
 * Shows or hides the form according to the observed flag.
 */
class ActivityVisibilityObserver(private val activity: KirkOnboardingActivity) :
    Observer<Boolean> {

    override fun onChanged(visible: Boolean) {
        // A null value throws; false uses GONE, so the form takes no layout space.
        activity.binding.form.root.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
