package at.galvevio.android.meina1.ui.core

import android.os.Bundle

/**
 * Shows a web page over the current screen: the intent extras (WEBVIEW_URL_ARG, WEBVIEW_TITLE_ARG
 * and the other web view arguments) become the arguments of the web view fragment.
 */
class A1WebViewOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Only on the first creation; after a recreation the fragment manager restores the page.
        if (savedInstanceState == null) {
            val fragment = A1WebviewFragment()
            fragment.arguments = intent.extras
            showFragment(fragment, false)
        }
    }
}
