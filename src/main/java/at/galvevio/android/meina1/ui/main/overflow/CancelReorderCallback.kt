/*
 * Cancels a reorder by restoring the fragment's items from displayItems, which drops any drag
 * swaps, then logs the cancel and goes back.
 */
package at.galvevio.android.meina1.ui.main.overflow

import at.galvevio.android.meina1.R

internal class CancelReorderCallback(private val fragment: SubscriptionOverflowFragment) : () -> Unit {
    override fun invoke() {
        fragment.items.clear()
        fragment.items.addAll(/* index = */ 0, fragment.displayItems)
        fragment.analytics.trackAction(fragment.getString(R.string.overflow_cancel))
        fragment.activity?.onBackPressed()
    }
}
