/*
 * Shows contentLayout on true and sets it to GONE on false, so the hidden layout takes no space.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import android.view.View
import androidx.lifecycle.Observer

class LoadingVisibilityObserver(
    private val activity: KirkOnboardingActivity
) : Observer<Boolean> {
    override fun onChanged(isVisible: Boolean) {
        activity.binding.contentLayout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
