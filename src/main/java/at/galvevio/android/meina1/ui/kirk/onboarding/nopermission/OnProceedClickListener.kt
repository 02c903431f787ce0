/*
 * Tracks a secondary-button click under WELCOME and sets the shared onboarding view model's
 * failedEvent to true; does nothing while the view model is null.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.nopermission

import android.view.View

class OnProceedClickListener(val fragment: NoPermissionFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewModel?.let {
            val trackingTag = fragment.binding!!.secondaryButton.text.toString()
            it.processViewModel.trackClick("WELCOME", trackingTag)
            it.processViewModel.failedEvent.value = true
        }
    }
}
