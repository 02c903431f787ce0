/*
 * Sends a click on its view to the tab bar as a DISCOVER tab selection, with a null third
 * argument.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View

class DiscoverTabClickListener(private val tabBar: MainTabBar): View.OnClickListener {

    override fun onClick(v: View) {
        tabBar.onTabClicked(tabBar.context, MainTabBar.Tab.DISCOVER, null)
    }
}
