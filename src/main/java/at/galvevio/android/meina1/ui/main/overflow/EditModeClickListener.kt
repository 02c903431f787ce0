/*
 * On click, flags edit and customize mode on the fragment and enters customize mode, then logs the
 * action and the page for analytics.
 */
package at.galvevio.android.meina1.ui.main.overflow

import at.galvevio.android.meina1.R
import android.view.View

internal class EditModeClickListener(private val fragment: SubscriptionOverflowFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        fragment.editModeRequested = true
        fragment.customizeMode = true
        fragment.enterCustomizeMode()
        fragment.analytics.trackAction(fragment.getString(R.string.overflow_customize))
        fragment.trackPage()
    }
}
