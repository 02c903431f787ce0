/*
 * Shows a web page inside an overlay by hosting an A1WebviewFragment as a child. onCreate copies
 * the options from the arguments into fields. onViewCreated chooses the primary or secondary area
 * depending on hasCloseButton, builds the child's arguments and adds the child to
 * R.id.webview_fragment. A back press first walks the web history, and only then closes the
 * overlay or leaves it to the caller.
 */
package at.galvevio.android.meina1.ui.core

import app.ui.binding.OverlayMessageBinding
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.tariff.BundleUtils
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show

class WebViewOverlayFragment: BaseOverlayFragment() {
    private var binding: OverlayMessageBinding? = null
    var url: String? = null
    var title: String? = null
    var isProductRelated: Boolean = false
    /**
     * Defaults to true, and onCreate keeps true when there are no arguments.
     */
    var useAutoLogin: Boolean = true
    var hasCloseButton: Boolean = false
    var useUrlTitle: Boolean = false
    /**
     * Assigned in onViewCreated; onBackPressed before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var webviewFragment: A1WebviewFragment

    override fun getTitle(context: Context?): String? {
        // With no title argument, the generic webview title string is used.
        return if (title!=null) title else context?.getString(R.string.webview_title)
    }

    override fun getAnalyticsPage(): String {
        return "WEBVIEW_OVERLAY"
    }

    override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    override fun getScreenIdentifier(): MeinA1Screen {
        return MeinA1Screen.WEBVIEW_OVERLAY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.url = this.arguments?.getString(WEBVIEW_URL_ARG)
        this.title = this.arguments?.getString(WEBVIEW_TITLE_ARG)
        // Comparing with true turns missing arguments into false; the same applies to the close
        // button and URL title flags.
        this.isProductRelated = this.arguments?.getBoolean(WEBVIEW_IS_PRODUCT_RELATED_ARG, false) == true
        this.useAutoLogin = this.arguments?.getBoolean(WEBVIEW_USE_AUTO_LOGIN_ARG, true) ?: true
        this.hasCloseButton = this.arguments?.getBoolean(WEBVIEW_HAS_CLOSE_BUTTON_ARG, false)==true
        this.useUrlTitle = this.arguments?.getBoolean(WEBVIEW_USE_URL_TITLE_ARG, false)==true
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // A null container throws here, so the fragment must be added into a parent view.
        binding = OverlayMessageBinding.inflate(inflater, container!!)

        return binding!!.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed view hierarchy is not kept alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // With a close button the primary area shows and the secondary hides; without one it is
        // the reverse. Absent areas are skipped.
        if (hasCloseButton)
        {
            primaryArea?.let { it.show() }
            secondaryArea?.let { it.hide() }

        } else {
            primaryArea?.let { it.hide() }
            secondaryArea?.let { it.show() }
        }
        binding!!.divider.hide()
        binding!!.supportLink.hide()
        webviewFragment = A1WebviewFragment()
        // Keys are written as literals and must match the names the child reads. Only the URL, the
        // URL-title flag, the product flag and the auto-login flag are forwarded; the title is
        // used only through getTitle. Support, toolbar, external browser and keyboard utility are
        // switched off.
        webviewFragment.arguments = BundleUtils.createBundle(
            Pair("WEBVIEW_URL_ARG", url),
            Pair("WEBVIEW_SHOW_SUPPORT_ARG", false),
            Pair("WEBVIEW_SHOW_TOOLBAR_ARG", false),
            Pair("WEBVIEW_USE_URL_TITLE_ARG", useUrlTitle),
            Pair("WEBVIEW_SHOW_BROWSER_FOR_EXTERNAL_URLS_ARG", false),
            Pair("WEBVIEW_IS_PRODUCT_RELATED_ARG", isProductRelated),
            Pair("WEBVIEW_USE_AUTO_LOGIN_ARG", useAutoLogin),
            Pair("WEBVIEW_USES_KEYBOARD_UTILITY", false),
        )
        webviewFragment.setController(this)

        // commit() runs asynchronously, but webviewFragment is assigned first, so onBackPressed
        // can reach it right away.
        this.childFragmentManager.beginTransaction().add(R.id.webview_fragment, webviewFragment, null).commit()
    }

    override fun onBackPressed(): Boolean {
        // A missing binding or web view counts as no history and falls through.
        if (webviewFragment.binding?.webView?.canGoBack() == true) {
            webviewFragment.binding?.webView?.goBack()
            return true
        }

        // If we reach this part lets just close the dialog
        if (hasCloseButton)
        {
            // For example, with a close button and no web history, back finishes the whole
            // activity; without a close button it returns false so the caller handles it.
            this.getActivity()?.finish()
            return true
        } else {

            return false
        }
    }

    override fun onScreenShown() {
        // Showing this screen finishes the hosting activity.
        this.getActivity()?.finish()
    }


    companion object {
        /**
         * The value matches the literal key put into the child's bundle in onViewCreated.
         */
        val WEBVIEW_URL_ARG = "WEBVIEW_URL_ARG"
        val WEBVIEW_TITLE_ARG = "WEBVIEW_TITLE_ARG"
        val WEBVIEW_IS_PRODUCT_RELATED_ARG = "WEBVIEW_IS_PRODUCT_RELATED_ARG"
        val WEBVIEW_USE_AUTO_LOGIN_ARG = "WEBVIEW_USE_AUTO_LOGIN_ARG"
        val WEBVIEW_HAS_CLOSE_BUTTON_ARG = "WEBVIEW_HAS_CLOSE_BUTTON_ARG"
        val WEBVIEW_USE_URL_TITLE_ARG = "WEBVIEW_USE_URL_TITLE_ARG"
    }
}
