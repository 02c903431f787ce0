/*
 * Click listener that starts the fragment's suspending revoke call in its view-lifecycle scope, so
 * the call is cancelled when the view is destroyed.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class RevokeCancelClickListener(
    private val fragment: RevokeCancelSubscriptionFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.revokeCancelSubscription()
        }
    }
}
