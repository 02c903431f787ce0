/*
 * Handles taps on the password-forgotten button. It logs a click_interaction event whose
 * click_text is that button's localized label, then asks the fragment to reset credentials.
 */
package at.galvevio.android.meina1.ui.product

import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import kotlinx.coroutines.launch
import analytics2.AnalyticsStringParameter

class PasswordForgottenClickListener(private val fragment: ProductOttNetflixFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.analytics.logEvent(
            "click_interaction",
            listOf(AnalyticsStringParam("click_text", fragment.getString(R.string.product_fragment_button_password_forgotten)))
        )
        // The view lifecycle scope cancels the call if the fragment's view is destroyed first.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.forgotCredentials()
        }
    }
}
