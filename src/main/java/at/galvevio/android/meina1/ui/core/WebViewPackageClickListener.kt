/*
 * On click, finds the first installed package from a fixed, ordered list of WebView providers. It
 * then asks the fragment to open that package's app settings. When none is found or the lookup
 * fails, it passes null instead.
 */
package at.galvevio.android.meina1.ui.core

import android.content.pm.PackageManager
import android.view.View
import android.widget.Button

class WebViewPackageClickListener(
    val webViewFragment: MeinA1WebViewFragment,
    val button: Button
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val context = this.button.context

        try {
            val pm = context.packageManager
            val webViewPackages = listOf("com.google.android.webview", "com.android.webview", "com.android.chrome")
            // getApplicationInfo throws NameNotFoundException for a missing package, which maps to
            // false, so the first installed entry in list order wins.
            val installedWebView = webViewPackages.firstOrNull { pkg ->
                try {
                    @Suppress("DEPRECATION")
                    pm.getApplicationInfo(pkg, 0)
                    true
                } catch (e: PackageManager.NameNotFoundException) {
                    false
                }
            }
            webViewFragment.openAppSettings(installedWebView)
        } catch (_: Exception) {
            // Any other failure still opens settings, with no package given.
            webViewFragment.openAppSettings(null)
        }
    }
}
