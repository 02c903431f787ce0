/*
 * Runs each link-open request in a coroutine on the activity's lifecycle scope, passing along the
 * activity, URL and completion.
 */
package at.galvevio.android.meina1.ui.core

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.util.HandledViewPair
import at.galvevio.android.meina1.util.ValueSource
import kotlinx.coroutines.launch

class LinkOpenListener(val activity: MainPageActivity) : ValueSource {
    override fun onLinkOpenTriggered(url: String, completion: HandledViewPair) {
        activity.lifecycleScope.launch {
            onLinkOpenTriggered(activity, url, completion)
        }
    }
}
