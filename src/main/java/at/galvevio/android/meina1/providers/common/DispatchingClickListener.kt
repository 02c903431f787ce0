/*
 * Routes a view click to a target chosen by an integer kind, casting the untyped target only when
 * the click arrives.
 */
package at.galvevio.android.meina1.providers.common

import android.view.View
import at.galvevio.android.meina1.ui.widget.MainTabBar

class DispatchingClickListener(
    @JvmField val target: Any,
    @JvmField val what: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (what) {
            // A target that doesn't match its kind fails here with ClassCastException.
            KIND_SUBSCRIPTION -> (target as SubscriptionTypeClickHandler).invoke(v)
            // Any other kind switches the MainTabBar to the Home tab.
            else -> (target as MainTabBar).onTabClicked(target.context, MainTabBar.Tab.HOME, null)
        }
    }

    companion object {
        /** [SubscriptionTypeClickHandler] click. */
        const val KIND_SUBSCRIPTION = 0
    }
}
