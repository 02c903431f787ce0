/*
 * Shows a new SmileFragment2 through the content manager, then tracks the view with the
 * tracking_smile string from the host's contextProvider.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.ContentManager
import at.galvevio.android.meina1.ui.smile.SmileFragment2

/**
 * SmileScreenClickListener - Opens the Smile screen.
 */
internal class SmileScreenClickListener(
    private val host: DashboardProvider,
    private val navigator: ContentManager
) : View.OnClickListener {
    override fun onClick(view: View?) {
        val fragment: SmileFragment2 = SmileFragment2()
        // Tracking follows navigation, so it is skipped if showFragment throws.
        navigator.showFragment(fragment)
        host.analytics.trackView(host.contextProvider.getString(R.string.tracking_smile))
    }
}
