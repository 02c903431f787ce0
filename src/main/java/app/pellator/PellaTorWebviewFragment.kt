/*
 * Shows a web page inside an overlay message layout by embedding an A1WebviewFragment as a child
 * fragment. onCreate copies the navigation arguments into fields. onViewCreated hides the
 * surrounding chrome and passes most of those fields to the child. onBackPressed steps back
 * through the page history before reporting the press as unhandled.
 */
package app.pellator

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import app.tariff.BundleUtils
import app.ui.binding.OverlayMessageBinding
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.util.gone

class PellaTorWebviewFragment : BaseFragment() {
    /**
     * Set in onViewCreated, to either the restored child or a new one. onBackPressed depends on it
     * having been set first.
     */
    private lateinit var webviewFragment: A1WebviewFragment

    private var binding: OverlayMessageBinding? = null
    private var url: String? = null
    private var title: String? = null
    private var productRelated: Boolean = false
    private var useAutoLogin: Boolean = true
    private var useUrlTitle: Boolean = false

    override fun getAnalyticsPage() = "WEBVIEW_KARA_CHAT"

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null

    override fun getGA4Screen(): ScreenTrackingModel? = null

    override fun getScreenIdentifier() = MeinA1Screen.WEBVIEW_KARA_CHAT

    override fun getTitle(context: Context?): String? {
        // When no title argument was given, the string resource is used instead. With a null
        // context the result is null.
        return title ?: context?.getString(R.string.webview_kara_chat_title)
    }

    override fun onBackPressed(): Boolean {
        // Returns true only while the web view has history. It returns false when there is no
        // history or when the child's binding or web view is null.
        return if (webviewFragment.binding?.webView?.canGoBack() == true) {
            webviewFragment.binding?.webView?.goBack()
            true
        } else {
            false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Defaults: with no arguments bundle, url and title are null, productRelated and
        // useUrlTitle are false, and useAutoLogin is true.
        url = arguments?.getString("WEBVIEW_URL_ARG")
        title = arguments?.getString("WEBVIEW_TITLE_ARG")
        productRelated = arguments?.getBoolean("WEBVIEW_IS_PRODUCT_RELATED_ARG", false) == true
        useAutoLogin = arguments?.getBoolean("WEBVIEW_USE_AUTO_LOGIN_ARG", true) ?: true
        // Read but not used by this screen
        arguments?.getBoolean("WEBVIEW_HAS_CLOSE_BUTTON_ARG", false)
        useUrlTitle = arguments?.getBoolean("WEBVIEW_USE_URL_TITLE_ARG", false) ?: false
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = OverlayMessageBinding.inflate(inflater, container!!)
        return binding?.getRoot()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ConstraintLayout>(R.id.toolbar_layout_meina1)?.gone()
        binding?.divider?.gone()
        binding?.messageText?.gone()
        // After recreation the child fragment manager already holds the web view fragment. It is
        // reused so that a second one is not added to the container.
        val restored = childFragmentManager.findFragmentById(R.id.container) as? A1WebviewFragment
        if (restored != null) {
            webviewFragment = restored
            return
        }
        webviewFragment = A1WebviewFragment()
        // The toolbar, external-browser handling and keyboard utility are always turned off. The
        // URL, URL-title flag, product flag and auto-login flag come from this fragment's own
        // arguments.
        webviewFragment.arguments = BundleUtils.bundleOf(
            "WEBVIEW_URL_ARG" to url,
            "WEBVIEW_SHOW_TOOLBAR_ARG" to false,
            "WEBVIEW_USE_URL_TITLE_ARG" to useUrlTitle,
            "WEBVIEW_SHOW_BROWSER_FOR_EXTERNAL_URLS_ARG" to false,
            "WEBVIEW_IS_PRODUCT_RELATED_ARG" to productRelated,
            "WEBVIEW_USE_AUTO_LOGIN_ARG" to useAutoLogin,
            "WEBVIEW_USES_KEYBOARD_UTILITY" to false
        )
        // commit schedules the add rather than running it at once, so the child's views do not
        // exist yet right after this call.
        childFragmentManager.beginTransaction()
            .add(R.id.container, webviewFragment, null)
            .commit()
    }
}
