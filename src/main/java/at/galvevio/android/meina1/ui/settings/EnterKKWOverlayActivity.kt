package at.galvevio.android.meina1.ui.settings

import android.os.Bundle
import android.view.WindowManager
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import locator.ServiceLocator

open class EnterKKWOverlayActivity : OverlayActivity() {
    val remoteConfig: MeinA1RemoteConfig = ServiceLocator.get(MeinA1RemoteConfig::class.java)
    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // FLAG_SECURE blocks screenshots and screen capture of this window. It is set before the
        // fragment is shown and depends on remote config.
        if (remoteConfig.getBoolean("prevent_screenshots")) {
            window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        // The caller's extras (KKW_TRACKING_PREVIOUS_SCREEN ...) are the fragment's arguments.
        showFragment(EnterKKWOverlayFragment().apply { arguments = this@EnterKKWOverlayActivity.intent.extras }, false)
    }

    companion object {
        /** Result extra holding the entered KKW. */
        const val KEY_EXTRA_KKW = "KKW_ARG"
    }
}
