package at.galvevio.android.meina1.ui.invoice

import android.net.Uri
import X7.a_2
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.MeinA1Screen
import at.galvevio.android.meina1.ui.core.MSSWebViewFragment
import n0.Z_2
import n0.a0_2

/**
 * kind picks the action. 0 opens the third-party VAS web view for a MyInvoicesDetailsFragment
 * target. Any other value builds one pattern per query parameter for an a0_2 target. A target of
 * the wrong type throws ClassCastException.
 */
class SwitchedFunctionTask(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MyInvoicesDetailsFragment
                val invoiceNumber: String? = fragment.subscriberContext.getSubscription().getMsisdn()
                // returnId is sent only when the subscription has an MSISDN, e.g. "msisdn--123".
                // Otherwise the query parameters argument is null.
                val params = (if (invoiceNumber != null) hashMapOf("returnId" to "msisdn--$invoiceNumber") else null)
                val webViewFragment = MSSWebViewFragment()
                webViewFragment.arguments = a_2.d(
                    "WEBVIEW_URL_SERVICE_ID_ARG" to "MSS-CREATE-VAS",
                    "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.vas_third_party_title),
                    "PAGE_TRACK_ARG" to "VAS_3RD_PARTY",
                    "WEBVIEW_SCREEN_IDENTIFIER_FROM_EXTRAS_ARG" to MeinA1Screen.VAS,
                    "WEBVIEW_QUERY_PARAMETERS_ARG" to params,
                    "WEBVIEW_NEEDS_UDM_VALIDATION_ARG" to true,
                    "WEBVIEW_IS_PRODUCT_RELATED_ARG" to true,
                )
                fragment.contentManager.showFragment(webViewFragment)
                return Unit
            }
            else -> {
                val deepLink = target as a0_2
                val queryArgsMap = mutableMapOf<String, Z_2>()
                // When deepLink.g.value is false, the returned map stays empty.
                if (deepLink.g.value) {
                    // The non-null assertion throws NullPointerException if deepLink.a is null.
                    val routePattern = deepLink.a!!
                    val uri = Uri.parse(routePattern)

                    uri.queryParameterNames.forEach { query ->
                        val sb = StringBuilder()
                        val queryParams = uri.getQueryParameters(query)

                        // Each query name may appear only once. A repeated name aborts the whole
                        // build.
                        if (queryParams.size > 1) {
                            throw IllegalArgumentException(
                                "Query parameter $query must only" +
                                        " be present once in $routePattern. " +
                                        "To support repeated query parameters, use an " +
                                        "array type for your argument and the pattern provided " +
                                        "in your URI will be used to parse each query parameter " +
                                        "instance."
                            )
                        }

                        var originalArg = queryParams.firstOrNull()
                        // When no value comes back for the name, the name itself is used as the
                        // pattern text and deepLink.i is set.
                        if (originalArg == null) {
                            deepLink.i = true
                            originalArg = query
                        }
                        var match = a0_2.r.find(originalArg)
                        val queryPattern = Z_2()
                        var lastMatch = 0
                        // Literal text is escaped and each argument becomes a capture group. For
                        // example, literal "a", then one argument, then literal "b" gives
                        // \Qa\E([\s\S]+?)?\Qb\E$.
                        while (match != null) {
                            val argumentName = match.groups[1]!!.value
                            queryPattern.b.add(argumentName)

                            // Save the regex between each argument match
                            if (match.range.first > lastMatch) {
                                val inBetweenValue = originalArg.substring(
                                    lastMatch,
                                    match.range.first
                                )
                                sb.append(Regex.escape(inBetweenValue))
                            }
                            // Append the regex for valid values for this argument
                            sb.append("([\\s\\S]+?)?")
                            // Copying of literal text resumes just after the end of the current
                            // match.
                            lastMatch = match.range.last + 1
                            match = match.next()
                        }

                        // Save the regex after the last argument match
                        if (lastMatch < originalArg.length) {
                            val endValue = originalArg.substring(lastMatch, originalArg.length)
                            sb.append(Regex.escape(endValue))
                        }

                        // anchor the end so the entire query parameter value is matched
                        sb.append("$")

                        queryPattern.a = a0_2.g(sb.toString())
                        queryArgsMap[query] = queryPattern
                    }
                }
                return queryArgsMap
            }
        }
    }
}
