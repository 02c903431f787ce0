/*
 * Handles clicks on the setup button: it logs the button label as a click interaction, then runs
 * the fragment's forgotCredentials in a coroutine.
 */
package at.galvevio.android.meina1.ui.ott

import analytics2.AnalyticsStringParameter
import android.view.View
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import kotlinx.coroutines.launch

class NetflixClickListener(private val fragment: NetflixAvailabilityFragment) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        fragment.apply {
            analytics.logEvent(
                "click_interaction",
                listOf(AnalyticsStringParameter("click_text", getString(R.string.b2c_netflix_more_info_button)))
            )

            // The coroutine is tied to the view lifecycle scope, so it is cancelled if the
            // fragment's view is destroyed mid-load.
            viewLifecycleOwner.lifecycleScope.launch {
                forgotCredentials()
            }
        }
    }
}
