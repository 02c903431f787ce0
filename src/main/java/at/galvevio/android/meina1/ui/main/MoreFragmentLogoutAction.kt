/*
 * Logs the user out from the More screen. It tracks the click, shows a loading overlay and locks
 * the main tab bar, then calls the login controller's logout and opens the login activity.
 */
package at.galvevio.android.meina1.ui.main

import android.content.Intent
import android.os.Bundle
import android.view.View
import at.galvevio.android.meina1.ui.core.MainPageActivity
import at.galvevio.android.meina1.ui.login.LoginActivity
import at.galvevio.android.meina1.ui.widget.MainTabBar
import at.galvevio.android.meina1.util.ViewUtils

internal suspend fun MoreFragment.logout(title: String) {
    val activity = this.activity

    analytics.trackEvent("MORE__CLICK__LIST_ITEM",title)
    analytics.trackClick("click_send", "logout", "more", null)


    binding?.run {
        ViewUtils.show(loadingOverlay.root)
    }

    // The tabs are locked only when the host is a MainPageActivity with a bound layout; otherwise
    // this step is skipped.
    val mainTabBar: MainTabBar? = (activity as? MainPageActivity)?.binding?.mainTabbar
    if (mainTabBar != null) {
        mainTabBar.binding.run {
            tabbarHomeLayout.isClickable = false
            tabbarDiscoverLayout.isClickable = false
            tabbarInvoicesLayout.isClickable = false
            tabbarBenefitsLayout.isClickable = false
            tabbarChatLayout.isClickable = false
            tabbarLoadingIndicator.visibility = View.VISIBLE
        }
    }

    // Perform logout
    loginController.value.logout()
    // Logout suspends, so the fragment may be gone by now; tracking and navigation run only while
    // it still has a context and is added.
    if (context != null && isAdded) {
        analytics.trackAuthEvent(
            event= "LOGOUT",
            authenticated=null,
            userId = null,
            clickedButtonName = null
        )
        val logout = requireContext()
        val bundle = Bundle()
        val intent = Intent(logout, LoginActivity::class.java)
        intent.putExtras(bundle)
        intent.addFlags(0x14008000)
        if (!isDetached) startActivity(intent)
    }
}
