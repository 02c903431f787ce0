/*
 * Save action that logs the save event right away, then runs the fragment's primary-action
 * coroutine in the view lifecycle scope, tied to the view's lifetime.
 */
package at.galvevio.android.meina1.ui.main.overflow

import at.galvevio.android.meina1.R
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

internal class PrimaryActionCallback(private val fragment: SubscriptionOverflowFragment) : () -> Unit {

    override fun invoke() {
        fragment.analytics.trackAction(fragment.getString(R.string.overflow_save))

        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.getPrimaryActionCoroutine()
        }
    }
}
