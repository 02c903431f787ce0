/*
 * A Runnable that makes the given activity's main tab bar visible when run.
 */
package at.galvevio.android.meina1.ui.core

import at.galvevio.android.meina1.util.show

class MainTabBarUpdater(
    private val activity: MainPageActivity
): Runnable {
    override fun run() {
        activity.binding.mainTabbar.show()
    }
}
