/*
 * Hosts a single web page inside a WebView, configured entirely from fragment arguments read in
 * onCreate. onCreateView inflates the WebView layout, or a fallback form layout if inflation
 * fails; onViewCreated then calls startInit, which runs loadData in the view's lifecycle scope.
 * loadData checks whether the sub-service is enabled, setupWebView configures the WebView, and
 * loadInitialContent picks a direct URL, a service-resolved URL or the fallback URL. Every path
 * passes the URL through UrlUtility.addAuthentication and then loadUrl, which picks POST, GET with
 * headers or a plain GET. Permission and file-chooser callbacks are stored in fields and completed
 * later in the matching result methods.
 */
package at.galvevio.android.meina1.ui.core

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.GeolocationPermissions
import android.webkit.PermissionRequest
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.mwc.core.MiddlewareServiceClient
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.exception.NetworkConnectionException
import at.galvevio.android.meina1.mwc.core.exception.service.ServiceDisabledException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.getServiceId
import at.galvevio.android.meina1.mwc.service.getVersionForSubService
import at.galvevio.android.meina1.providers.common.MessageCenterProvider
import at.galvevio.android.meina1.util.UrlUtility
import at.galvevio.android.meina1.util.getSerializableCompat
import at.galvevio.android.meina1.util.ViewUtils
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.isNotNullOrEmpty
import at.galvevio.android.meina1.util.show
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.type.TypeFactory
import cookie.AppCookieStore
import app.ui.binding.DetailWebPageBinding
import app.ui.binding.FormBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.ErrorLogger
import org.koin.android.ext.android.inject

/** The name some fc callers use. */
typealias MeinA1WebViewFragment = A1WebviewFragment

/**
 * Open so subclasses can override the load steps, for example startInit, loadFromUrlService and
 * doAddAuthenticationAndLoad; the lifecycle, back and result handlers are final.
 */
open class A1WebviewFragment : ErrorScreenFragment() {

    companion object {
        // extra header sent with plain URL loads
        val extraHeaders = hashMapOf<String, String>(
            "X-CLIENT-CHANNEL" to "MEIN-A1-APP"
        )

        private const val FALLBACK_URL = "https://www.mobile-portal.example"
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; it stays null when inflation fails, so
     * every WebView call below is null-safe and does nothing in that case.
     */
    var binding: DetailWebPageBinding? = null

    /**
     * Only set when the WebView layout could not be inflated.
     */
    var errorBinding: FormBinding? = null

    /**
     * When non-empty, this wins over serviceId in loadInitialContent.
     */
    var url: String? = null
    /**
     * Used twice: loadData checks that the sub-service is enabled, and loadFromUrlService resolves
     * the page URI from it.
     */
    var serviceId: String? = null
    /**
     * Lets onPageFinished take the title from the loaded page when no title argument was given.
     */
    var useUrlTitle: Boolean = false

    var showToolbar: Boolean = true

    var showExternalUrlBrowser: Boolean = true

    var finishActivityOnBack: Boolean = false

    var pageTitle: String? = null

    /**
     * onResume tracks this in preference to pageTitle.
     */
    var pageTrackName: String? = null

    var screen: MeinA1Screen? = null

    var usesKeyboard: Boolean = true

    var showPrivacyOverlay: Boolean = false

    var productRelated: Boolean = false

    private val cookieProvider: AppCookieStore by inject()
    private val urlResolver: UrlUtility by inject()
    protected val middlewareService: MiddlewareServiceClient by inject()
    private val providerHolder: MessageCenterProvider by inject()

    var prefs: SharedPreferences? = null

    /**
     * The overlay that hosts this page as a child; it shows the page's title in its toolbar.
     */
    private var controller: BaseOverlayFragment? = null

    /**
     * Lets onPageFinished copy a title learned from the page into the hosting overlay's title
     * view.
     */
    fun setController(controller: BaseOverlayFragment) {
        this.controller = controller
    }

    /**
     * Open and null by default; the value is passed as the page to every showErrorScreen call.
     */
    override fun getAnalyticsPage(): String? {
        return null
    }

    /**
     * Final and null, so no subclass can supply a GA4 screen for this page.
     */
    final override fun getGA4Screen(): ScreenTrackingModel? {
        return null
    }

    final override fun getGA4DefaultParameters(): DefaultAnalyticsParams? {
        return null
    }

    override fun getScreenIdentifier(): MeinA1Screen? {
        return this.screen
    }

    override fun getTitle(context: Context?): String? {
        return this.pageTitle
    }

    override fun onCreate(
        savedInstanceState: Bundle?,
    ) {
        super.onCreate(savedInstanceState)
        // Every argument is optional; with no arguments bundle, each field keeps its null or its
        // default.
        this.url = this.arguments?.getString("WEBVIEW_URL_ARG")
        this.serviceId = this.arguments?.getString("WEBVIEW_URL_SERVICE_ID_ARG")
        this.pageTitle = this.arguments?.getString("WEBVIEW_TITLE_ARG")
        this.pageTrackName = this.arguments?.getString("PAGE_TRACK_ARG")
        this.screen = this.arguments?.let {
            ViewUtils.getSerializableCompat(it, "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG", MeinA1Screen::class.java)
        }
        this.arguments?.getBoolean("WEBVIEW_SHOW_SUPPORT_ARG", true)
        // The elvis fallback repeats getBoolean's default because arguments itself may be null,
        // and the same pattern holds for the flags below.
        this.showToolbar = this.arguments?.getBoolean("WEBVIEW_SHOW_TOOLBAR_ARG", true)
            ?: true
        this.showExternalUrlBrowser =
            this.arguments?.getBoolean("WEBVIEW_SHOW_BROWSER_FOR_EXTERNAL_URLS_ARG", true)
                ?: true
        this.finishActivityOnBack =
            this.arguments?.getBoolean("WEBVIEW_FINISH_ACTIVITY_ON_BACK_ARG", false)
                ?: false
        this.useUrlTitle =
            this.arguments?.getBoolean("WEBVIEW_USE_URL_TITLE_ARG", false) ?: false
        this.usesKeyboard = this.arguments?.getBoolean("WEBVIEW_USES_KEYBOARD_UTILITY", true) ?: true
        this.showPrivacyOverlay = this.arguments?.getBoolean("WEBVIEW_SHOW_PRIVACY_OVERLAY_ARG", false)
            ?: false
        this.productRelated = this.arguments?.getBoolean("WEBVIEW_IS_PRODUCT_RELATED_ARG", false) ?: false
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Hiding only happens when the toolbar is turned off; with the default (true) it stays as
        // inflated.
        if (!this.showToolbar) {
            this.binding?.toolbar?.gone()
        }
        // Opened here rather than in onCreate because requireActivity is guaranteed once the view
        // exists.
        prefs = this.requireActivity().getSharedPreferences("MeinA1Prefs", Context.MODE_PRIVATE)
        // Loading starts only after the bindings from onCreateView exist.
        startInit()
    }


    /**
     * Main button of the error screen: the error screen is hidden and the page is loaded again.
     */
    suspend fun setupErrorScreenCallbackMainButtonClick() {
        this.errorScreen?.gone()
        // loadData repeats the sub-service check, so a retry can land on the error screen again.
        this.loadData()
    }

    /**
     * Runs after a page has finished loading: with useUrlTitle the first non-empty page title
     * becomes the title; without a track name or title the page title is tracked.
     */
    fun onPageFinished(view: WebView?) {
        // Only fills an empty title. Once a page supplies one, later pages no longer replace it
        // because pageTitle is then non-empty.
        if (this.useUrlTitle && this.pageTitle.isNullOrEmpty()) {
            if (!view?.title.isNullOrEmpty()) {
                this.pageTitle = view?.title
                this.updateToolbar()
                this.controller?.titleView?.text = this.pageTitle
            }
        }
        // Tracking here needs both names to be null. For example, with useUrlTitle set and the
        // page titled "Bill", pageTitle becomes "Bill" above, so nothing is tracked here.
        if (this.pageTrackName == null && this.pageTitle == null) {
            view?.title?.let(this.analytics::trackView)
        }
    }

    open fun startInit() {
        // The view lifecycle scope cancels the load when the view is destroyed, before
        // onDestroyView releases the WebView.
        this.viewLifecycleOwner.lifecycleScope.launch {
            this@A1WebviewFragment.loadData()
        }
    }

    private suspend fun loadData() {
        // a disabled sub-service shows the error screen instead of the web page
        if (this.serviceId.isNotNullOrEmpty()) {
            val ctx = this.middlewareContext
            // The non-null assertion holds because of the check above; the lookup is for the
            // current subscriber.
            val disabled = !ctx.isSubServiceEnabled(MssService::class.java, this.serviceId!!, ctx.getCurrentSubscriber())
            if (disabled) {
                val exception: MiddlewareException = ServiceDisabledException()
                exception.reasonCode = 666666
                this.showErrorScreen(
                    this.getAnalyticsPage(), exception,
                    WebViewErrorCallback(this)
                )
                return
            }
        }
        // Only reached when no serviceId is set or the sub-service is enabled.
        this.setupWebView()
    }

    suspend fun setupWebView() {
        this.binding?.webView?.webChromeClient = FragmentWebChromeClient(this)
        this.binding?.webView?.webViewClient = WebViewClientImpl(this)
        this.binding?.webView?.setDownloadListener(FragmentDownloadListener(this))
        // A color value of 0 is fully transparent, so the fragment's background shows through
        // before content draws.
        this.binding?.webView?.setBackgroundColor(0)
        // JavaScript, DOM storage, geolocation and file access are all enabled so hosted pages can
        // run scripts, use local storage, ask for location and access files.
        this.binding?.webView?.settings?.apply {
            javaScriptEnabled = true
            setGeolocationEnabled(true)
            domStorageEnabled = true
            setSupportZoom(true)
            allowFileAccess = true
            builtInZoomControls = true
        }
        this.loadInitialContent()
    }

    suspend fun loadInitialContent() {
        // Hides the loading overlay that prepareLoadingIndicator shows, and makes the WebView
        // visible.
        this.binding?.content?.root?.gone()
        this.binding?.webView?.show()
        // A direct URL takes precedence, then a service id; with neither, the fallback page is
        // loaded.
        if (this.url.isNotNullOrEmpty()) {
            this.url?.let { this.doAddAuthenticationAndLoad(it) }
        } else if (this.serviceId.isNotNullOrEmpty()) {
            this.loadFromUrlService()
        } else {
            this.loadFallback()
        }
    }

    open suspend fun loadFromUrlService() {
        try {
            // Guards direct calls to this open method; loadInitialContent only calls it with a
            // non-empty serviceId.
            if (this.serviceId == null) {
                this.loadFallback()
                return
            }
            // Session cookies are copied into the WebView first, so pages loaded afterwards share
            // the app's session.
            this.syncCookies()

            val ctx = this.middlewareContext
            val subServiceId = this.serviceId!!
            val resolved = ctx.getConfiguredSubService(
                subServiceId,
                MssService::class.java.getServiceId(),
                MssService::class.java.getVersionForSubService(subServiceId),
                ctx.getCurrentSubscriber()
            )
            // A configured sub-service without a URI throws, and the catch below turns that into
            // the error screen.
            val finalServiceUri = resolved.uri ?: throw MiddlewareException(
                this.getString(R.string.webpage_url_invalid_error_text),
                false
            )
            val authenticateServiceResponse = middlewareService.fetchResponse(finalServiceUri, true, false)
            if (authenticateServiceResponse.body != null) {
                // Reading the body blocks, so it runs on the IO dispatcher and the fragment
                // continues on the caller's context.
                val mssServiceResponse = withContext(Dispatchers.IO) {
                    authenticateServiceResponse.body?.string()
                }
                // the response is not always JSON, so only content that looks like an object is parsed
                if (mssServiceResponse != null && mssServiceResponse.startsWith("{")) {
                    // Only the status is checked; the rest of the parsed response is not used.
                    middlewareService.handleStatus(mssServiceResponse)
                }

            }
            // The page to show is taken from the Location header, not from the body. If
            // addAuthentication yields null, nothing is loaded and the WebView stays empty.
            val location = authenticateServiceResponse.header("Location")
            this@A1WebviewFragment.urlResolverValue().addAuthentication(location).apply {
                if (this != null) {
                    this@A1WebviewFragment.loadUrl(this)
                }
            }
        } catch (e: MiddlewareException) {
            // Every MiddlewareException from the resolution, fetch or status check ends here.
            this.showErrorScreen(
                this.getAnalyticsPage(), e,
                WebViewErrorCallback(this)
            )
        }
    }

    /**
     * Same authenticate-then-load path as doAddAuthenticationAndLoad, but without syncing cookies
     * first.
     */
    fun loadFallback() {
        try {
            this.urlResolverValue().addAuthentication(FALLBACK_URL).apply {
                if (this != null) {
                    this@A1WebviewFragment.loadUrl(this)
                }
            }
        } catch (e: NullPointerException) {
            this@A1WebviewFragment.showLoadError("loadFallback", FALLBACK_URL, e)
        } catch (e: UnsupportedOperationException) {
            this@A1WebviewFragment.showLoadError("loadFallback", FALLBACK_URL, e)
        }
    }

    /**
     * adds authentication to requested URL and starts loading URL
     *
     * @param loadUrl original URL
     */
    open suspend fun doAddAuthenticationAndLoad(
        loadUrl: String,
    ) {
        // A null result from addAuthentication loads nothing; the two caught runtime exceptions go
        // to showLoadError instead of propagating.
        try {
            this.syncCookies()
            this@A1WebviewFragment.urlResolverValue().addAuthentication(loadUrl).apply {
                if (this != null) {
                    this@A1WebviewFragment.loadUrl(this)
                }
            }
        } catch (e: NullPointerException) {
            this.showLoadError("doAddAuthenticationAndLoad", loadUrl, e)
        } catch (e: UnsupportedOperationException) {
            this.showLoadError("doAddAuthenticationAndLoad", loadUrl, e)
        }
    }

    /**
     * Exposes the injected resolver, which is otherwise private, to subclasses and helpers.
     */
    fun urlResolverValue(): UrlUtility {
        return this@A1WebviewFragment.urlResolver
    }

    fun showLoadError(
        funName: String,
        url: String,
        e: RuntimeException,
    ) {
        // The URL passes through removePhoneFormatting before it goes into the log message.
        val safeUrl = analyticsUtil.removePhoneFormatting(url)
        ErrorLogger.logMessage("${funName}: error while loading url '${safeUrl}': ${e.localizedMessage}")
        ErrorLogger.logException(e)

        // The WebView shows the exception message as plain text, or an empty page if there is no
        // message.
        val htmlErrorText = e.localizedMessage ?: ""
        this@A1WebviewFragment.binding?.webView?.apply {
            loadDataWithBaseURL(null, htmlErrorText, "text/plain", "UTF-8", null)
        }
    }

    // Overridable hook, empty by default.
    open fun onLoadStateChanged(progress: Int) {}

    /**
     * Shows the overlay with the bar at 10 of 100, so progress is visible before the first update.
     */
    open fun prepareLoadingIndicator() {
        this@A1WebviewFragment.binding?.content?.root?.show()
        this@A1WebviewFragment.binding?.progressBar?.max = 100
        this@A1WebviewFragment.binding?.progressBar?.progress = 10
    }

    open fun hideOverlay() {
        this@A1WebviewFragment.binding?.content?.root?.gone()
    }

    fun loadUrl(url: String) {
        if (this.subscriberContext.isLoggedIn()) {
            // The pattern is read and compiled on every call, so remote config changes apply to
            // the next load. matches requires the whole URL to match.
            if (meinA1RemoteConfig.getString("url_requiring_post").toRegex().matches(url)) {
                val uri = Uri.parse(url)
                val query = uri.encodedQuery
                val urlNoQuery = uri.buildUpon().clearQuery().toString()
                if (query != null) {
                    // encodedQuery keeps percent-encoding, so the body is sent exactly as it
                    // appeared in the URL, as UTF-8 bytes.
                    val data = query.toByteArray()
                    val webView = this@A1WebviewFragment.binding?.webView
                    webView?.postUrl(urlNoQuery, data)
                } else {
                    // A matching URL without a query is still posted, with an empty body.
                    this@A1WebviewFragment.binding?.webView?.postUrl(urlNoQuery, ByteArray(0))
                }
            } else {
                val webView = this@A1WebviewFragment.binding?.webView
                webView?.loadUrl(url, extraHeaders)
            }
        } else {
            val webView = this@A1WebviewFragment.binding?.webView
            webView?.loadUrl(url)
        }
    }

    /**
     * With a null package the settings screen opens without a target. NEW_TASK allows starting it
     * from the context alone.
     */
    fun openAppSettings(packageName: String?) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        packageName?.let {
            intent.data = Uri.parse("package:$packageName")
        }
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        this@A1WebviewFragment.context?.startActivity(intent)
    }

    /**
     * These hold the web page's pending permission or location request until
     * onRequestPermissionsResult decides it.
     */
    var pendingPermissionRequest: PermissionRequest? = null
    var geolocationCallback: GeolocationPermissions.Callback? = null
    var geolocationOrigin: String? = null

    final override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        // Collects every result that is not a grant; any entry here means neither pending request
        // is answered.
        val denied = arrayListOf<Int>().apply {
            for (grantResult in grantResults) {
                if (grantResult != PackageManager.PERMISSION_GRANTED) {
                    add(grantResult)
                }
            }
        }
        if (denied.isEmpty()) {
            when (requestCode) {
                4680 -> {
                    // Grants exactly the resources the page originally asked for.
                    pendingPermissionRequest?.grant(pendingPermissionRequest?.resources)
                }

                4681 -> {
                    // Allows location for the stored origin without retaining the decision.
                    geolocationCallback?.invoke(geolocationOrigin, true, false)
                }
            }
        }
    }

    /**
     * Held until onActivityResult delivers the chosen files.
     */
    var filePathCallback: ValueCallback<Array<Uri>>? = null

    final override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        // parseResult yields null when the chooser was cancelled. The callback is cleared
        // afterwards so it fires only once.
        if (requestCode == 123) {
            val results =
                WebChromeClient.FileChooserParams.parseResult(resultCode, data)
            filePathCallback?.onReceiveValue(results)
            filePathCallback = null
        }
    }

    /**
     * Back first walks the WebView history, then finishes the activity if configured, and only
     * then defers to the parent.
     */
    final override fun onBackPressed(): Boolean {
        if (this.binding?.webView?.canGoBack() == true) {
            this.binding?.webView?.goBack()
            return true
        }
        if (this.finishActivityOnBack) {
            this.activity?.finish()
            return true
        }
        return super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        when {
            // A track name wins over the title; with neither, nothing is tracked here and
            // onPageFinished may track the page title instead.
            this.pageTrackName != null -> {
                this.analytics.trackView(this.pageTrackName ?: return)
            }

            this.pageTitle != null -> {
                this.analytics.trackView(this.pageTitle ?: return)
            }
        }
        // Resumes the WebView's timers and scripts, which onPause suspends.
        this@A1WebviewFragment.binding?.webView?.onResume()
    }

    override fun onPause() {
        super.onPause()
        this@A1WebviewFragment.binding?.webView?.onPause()
    }

    final override fun usesKeyboardUtility(): Boolean {
        return this.usesKeyboard
    }

    final override fun onDestroyView() {
        super.onDestroyView()
        // Loading is stopped and the WebView destroyed while the view is still referenced. Both
        // bindings are then cleared so no destroyed view is held.
        this@A1WebviewFragment.binding?.webView?.stopLoading()
        this@A1WebviewFragment.binding?.webView?.destroy()
        this@A1WebviewFragment.binding = null
        this.errorBinding = null
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        try {
            // A null container throws here too, so it also falls into the error layout below.
            this.binding = DetailWebPageBinding.inflate(inflater, container!!)
            return this.binding?.root
        } catch (ex: Exception) {
            ErrorLogger.logException(ex)

            // On any inflation failure, a form with no-connection texts and an action button is
            // shown; binding stays null, so later WebView calls do nothing.
            this.errorBinding = FormBinding.inflate(inflater, container, false)
            this.errorBinding!!.secondValue.text = this.getString(R.string.noconnect_failure_text)
            this.errorBinding!!.firstLabel.text = this.getString(R.string.noconnect_info_text)
            this.errorBinding!!.actionButton.show()
            this.errorBinding!!.actionButton.text = this.getString(
                R.string.noconnect_failure_text
            )
            this.errorBinding!!.actionButton.setOnClickListener(WebViewPackageClickListener(this, this.errorBinding!!.actionButton))
            return this.errorBinding?.root
        }
    }

    /**
     * No active or connected network yields a NetworkConnectionException; otherwise the WebView's
     * error code and description go into a MiddlewareException.
     */
    fun showConnectionError(error: Int, description: String?) {
        val connectionManager =
            this.context?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        val activeNetwork: NetworkInfo? = connectionManager?.activeNetworkInfo

        val exception = when (activeNetwork?.isConnected ?: false) {
            false -> NetworkConnectionException(this.context?.getString(R.string.err_no_internet_access))
            else -> MiddlewareException().apply {
                errorCode = error
                errorMessage = description
            }
        }
        this.showErrorScreen(
            this.getAnalyticsPage(),
            exception,
            WebViewErrorCallback(this)
        )
        // Any pending message-center interaction is dropped once the error screen is shown.
        this.providerHolder.pendingInteraction = null
    }

    /**
     * Copies only the two named cookies from the app's cookie store into the WebView cookie
     * manager. For example, name "A", value "v", path "/" and domain "d" becomes
     * "A=v;path=/;domain=d", set for "d". Any failure is printed and not rethrown.
     */
    fun syncCookies() {
        val urls = cookieProvider.cookieStore.cookies

        val keys = arrayOf("AAAproxySession", "aaaStaticCookie")
        try {
            with(CookieManager.getInstance()) {
                for (url in urls) {
                    if (keys.toList().contains(url.name)) {
                        this.setCookie(
                            url.domain,
                            "${url.name}=${url.value};path=${url.path};domain=${url.domain}"
                        )
                    }
                }
            }
        } catch (exc: Exception) {
            exc.printStackTrace()
        }
    }
}

/** The name fc callers use. */
typealias SessionWebViewFragment = A1WebviewFragment
