/*
 * Sends a click on its view to the tab bar as a CHAT tab selection, with a null third argument.
 */
package at.galvevio.android.meina1.ui.widget

import android.view.View

class ChatTabClickListener(private val tabBar: MainTabBar): View.OnClickListener {

    override fun onClick(v: View) {
        tabBar.onTabClicked(tabBar.context, MainTabBar.Tab.CHAT, null)
    }
}
