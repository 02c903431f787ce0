/*
 * On each emission, whatever its value, shows a short error toast and then opens the main page
 * through the activity's app controller.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding

import android.widget.Toast
import androidx.lifecycle.Observer
import at.galvevio.android.meina1.R

class ErrorToastObserver(
    private val activity: KirkOnboardingActivity
) : Observer<Boolean> {
    override fun onChanged(t: Boolean) {
        val message = activity.getString(R.string.kirk_onboarding_update_error_message)
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show()
        activity.appController.openMainPage()
    }
}
