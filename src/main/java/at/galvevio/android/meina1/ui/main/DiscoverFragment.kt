/*
 * Shows the discover page in a web view whose URL comes from remote config. While the web view is
 * on its start page, the toolbar and web container stay hidden and the content view is shown in
 * their place. startInit sets url before it delegates to the base class. onLoadStateChanged
 * compares canGoBack with the cached webViewCanGoBack flag and switches the layout only when that
 * value changes. Until that change, prepareLoadingIndicator and hideOverlay show or hide only the
 * content view instead of running the base behaviour.
 */
package at.galvevio.android.meina1.ui.main

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.MeinA1WebViewFragment
import at.galvevio.android.meina1.util.getFragmentThemeColor
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show
import kotlin.math.max

class DiscoverFragment : MeinA1WebViewFragment() {

    override fun getScreenIdentifier(): MeinA1Screen = MeinA1Screen.DISCOVER

    /**
     * Holds the last seen canGoBack value. It starts false, so a load that stays on the start page
     * changes nothing.
     */
    private var webViewCanGoBack = false
    override val statusBarColor: Int
        get() = getFragmentThemeColor(R.attr.colorPrimaryDeepPurple)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.toolbar?.gone()
        binding?.webContainer?.apply { gone() }
    }

    // Toolbar and web container are only shown once the web view has navigated away from the start page
    override fun onLoadStateChanged(newProgress: Int) {
        // A missing binding or web view counts as not able to go back.
        val isWebviewEnabled = this.binding?.webView?.canGoBack() ?: false

        if (isWebviewEnabled != webViewCanGoBack) {
            webViewCanGoBack = isWebviewEnabled
            if (webViewCanGoBack) {
                activity?.window?.statusBarColor = Color.TRANSPARENT
                this.binding?.toolbar?.show()
                this.binding?.webContainer?.show()
                this.binding?.progressBar?.max = 100
                // The progress bar shows at least 10 of 100. For example, a reported 3 displays as
                // 10, while 40 stays 40.
                this.binding?.progressBar?.progress = max(newProgress, 10)
                this.binding?.content?.root?.gone()
            } else {
                // Going back to the start page restores the themed status bar color in place of
                // the transparent one.
                activity?.window?.statusBarColor =
                    getFragmentThemeColor(R.attr.colorPrimaryDeepPurple)
                this.binding?.toolbar?.gone()
                this.binding?.webContainer?.gone()
                this.binding?.content?.root?.show()
            }
        }
    }

    override fun getAnalyticsPage(): String = "DISCOVER"

    override fun prepareLoadingIndicator() {
        // On the start page, the content view is shown instead of the base loading indicator.
        if (webViewCanGoBack) {
            super.prepareLoadingIndicator()
        } else {
            this.binding?.content?.root?.show()
        }
    }

    override fun hideOverlay() {
        // Mirrors prepareLoadingIndicator: on the start page, only the content view is hidden.
        if (webViewCanGoBack) {
            super.hideOverlay()
        } else {
            this.binding?.content?.root?.gone()
        }
    }

    override var isMainPage: Boolean = true

    override fun getTitle(context: Context?) =
        context?.getString(R.string.discover_toolbar_title)


    override fun startInit() {
        // url is assigned before super.startInit runs, so the base call sees the remote config
        // value.
        url = meinA1RemoteConfig.getString("discover_url")
        super.startInit()
    }
}
