/*
 * Hosts the KKW entry overlay and shows EnterKkwOverlayFragment only on first creation, without a
 * back-stack entry; on recreation the fragment manager restores it. When the remote-config flag
 * prevent_screenshots is true, FLAG_SECURE is set, so the window's content is blocked from
 * screenshots and non-secure displays.
 */
package at.galvevio.android.meina1.ui.settings

import android.os.Bundle
import android.view.WindowManager
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.util.AppRemoteConfig
import locator.ServiceLocator

open class EnterKKWOverlayActivity : OverlayActivity() {
    /**
     * Looked up from the ServiceLocator when the activity object is constructed.
     */
    val remoteConfig: AppRemoteConfig = ServiceLocator.get(AppRemoteConfig::class.java)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (remoteConfig.getBoolean("prevent_screenshots")) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        if (savedInstanceState == null) showScreen(EnterKkwOverlayFragment(), false)
    }

    /** showFragment under the fc name; the fragment gets the caller's extras (KKW_TRACKING_PREVIOUS_SCREEN ...). */
    fun showScreen(fragment: Fragment, addToBackStack: Boolean) = showFragment(fragment, addToBackStack)

    companion object {
        /** Result extra holding the entered KKW. */
        const val KEY_EXTRA_KKW = "KKW_ARG"
    }
}
