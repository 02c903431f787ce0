package at.galvevio.android.meina1.ui.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.core.response.ServiceResponse
import at.galvevio.android.meina1.mwc.service.MssService
import at.galvevio.android.meina1.mwc.service.getServiceId
import at.galvevio.android.meina1.mwc.service.getVersionForSubService
import at.galvevio.android.meina1.providers.mobile.MobileProvider
import at.galvevio.android.meina1.providers.mobile.UserDataManagementProvider
import at.galvevio.android.meina1.util.getSerializableCompat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.android.ext.android.inject

open class MSSWebViewFragment : MeinA1WebViewFragment() {

    companion object {
        private const val MSS_NAME_ARG = "WEBVIEW_MSS_NAME_ARG"
        private const val QUERY_PARAMETERS_ARG = "WEBVIEW_QUERY_PARAMETERS_ARG"
        private const val NEEDS_UDM_VALIDATION_ARG = "WEBVIEW_NEEDS_UDM_VALIDATION_ARG"

        /**
         * Swaps the value of key, keeping the order of other parameters. "p?x=1&y=2" with y -> "3"
         * gives "p?x=1&y=3". With z it gives "p?x=1&y=2&z=3". Repeated parameters collapse to
         * their first value, since getQueryParameter returns only the first.
         */
        private fun Uri.replaceQueryParameter(key: String, newParameter: String): Uri {
            val newQuery = queryParameterNames.fold(buildUpon().clearQuery()) { builder, param ->
                builder.appendQueryParameter(
                    param,
                    if (param != key) getQueryParameter(param) else newParameter
                )
            }

            return if (getQueryParameter(key) == null) newQuery.appendQueryParameter(key, newParameter).build() else newQuery.build()
        }
    }

    protected var mssName: String? = null
    protected var queryParameters: HashMap<String, String>? = null
    protected var needsUdmValidation: Boolean = false

    protected val mobileProvider: UserDataManagementProvider by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    final override fun getTitle(context: Context?) = mssName

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mssName = arguments?.getString(MSS_NAME_ARG)
        // Unchecked cast; a missing argument leaves queryParameters null, so the Location URL is
        // used unchanged.
        queryParameters = arguments?.getSerializableCompat(QUERY_PARAMETERS_ARG, HashMap::class.java) as HashMap<String, String>?
        needsUdmValidation = arguments?.getBoolean(NEEDS_UDM_VALIDATION_ARG) ?: false
    }

    final override suspend fun loadFromUrlService() {
        try {
            prepareLoadingIndicator()

            // Without a service id, no middleware call is made and the fallback page is shown.
            if (serviceId == null) {
                loadFallback()
                return
            }

            val productId = serviceId!!
            val subscriber = middlewareContext.getCurrentSubscriber()
            // Get the version of MssService
            val version = getVersionForSubService(MssService::class.java, productId)
            // Get the serviceId for MssService
            val urlServiceId = MssService::class.java.getServiceId()
            // Load the service url for MssService
            val service = middlewareContext.getConfiguredSubService(productId, urlServiceId, version, subscriber)

            // If no url for product is defined in MSS, throw an error
            val serviceUri = service.uri ?: throw MiddlewareException(getString(R.string.error_webview_url_null), false)

            // The response to a request on service endpoint contains the link to load in webview (if there is no error)
            val response = middlewareService.fetchResponse(serviceUri, true, !productRelated)

            if (response.body != null) {
                // Reading the body blocks, so it runs on the IO dispatcher; the body is consumed
                // here.
                val content = withContext(Dispatchers.IO) { response.body?.string() }
                // Check if there is an error, trying to convert the webview response into a ServiceResponse
                if (content != null && content.contains("{")) {
                    // A body with "{" is taken as a JSON service response; only its status is
                    // checked, and an error status ends here as a MiddlewareException.
                    middlewareService.handleStatus(content)
                }
            }

            response.run {
                // Get URL to load in MSS Webview
                var finalUrl = header("Location")

                // When queryParameters is provided, replace the passed parameter into url query (?queryParameterName=queryParameterValue)
                if (!queryParameters.isNullOrEmpty()) {
                    var uri = Uri.parse(finalUrl)
                    (queryParameters ?: emptyMap()).forEach {
                        // Applied in map order; each key is replaced or appended once.
                        uri = uri.replaceQueryParameter(it.key, it.value)
                    }
                    finalUrl = uri.toString()
                }

                val url = urlResolverValue().appendUtmSource(finalUrl)

                // With UDM validation the URL passes through the mobile provider, which may return
                // null.
                val webViewUrl = when (needsUdmValidation) {
                    true -> url?.let { mobileProvider.retrieveAutologinLink(it, false) }
                    else -> url
                }

                // A null URL leaves the webview unloaded without an error screen.
                webViewUrl?.let {
                    loadUrl(it)
                }
            }
        } catch (e: MiddlewareException) {
            // Only middleware errors reach the error screen; other exceptions propagate to the
            // caller.
            showErrorScreen(getAnalyticsPage(), e, MssWebViewButtonListener(this))
        }
    }
}
