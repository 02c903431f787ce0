/*
 * Shows a web view fragment in an overlay, loading the URL read from remote config under
 * "account_register_url" and titled with the register_a_one_id string; closing the overlay uses
 * the CLOSE_TO_RIGHT transition.
 */
package at.galvevio.android.meina1.ui.settings

import android.os.Bundle
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.OverlayActivity
import at.galvevio.android.meina1.util.MeinA1RemoteConfig
import locator.ServiceLocator

open class RegisterWebviewOverlayActivity : OverlayActivity() {

    private val remoteConfig: MeinA1RemoteConfig = ServiceLocator.get(MeinA1RemoteConfig::class.java)

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val url = remoteConfig.getString("account_register_url")
        val fragment = A1WebviewFragment()
        fragment.arguments = Bundle().apply {
            putString("WEBVIEW_URL_ARG", url)
            putString(
                "WEBVIEW_TITLE_ARG",
                this@RegisterWebviewOverlayActivity.getString(R.string.register_a_one_id)
            )
        }
        // The fragment is built on every creation but shown only on the first; after recreation
        // the fragment manager restores the earlier one with its arguments.
        if (savedInstanceState == null) showFragment(fragment, addToBackStack = false)
    }

    final override fun getTransition(): TransitionController.Transition {
        return TransitionController.Transition.CLOSE_TO_RIGHT
    }
}
