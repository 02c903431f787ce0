package at.galvevio.android.meina1.ui.invoice

import android.net.Uri
import n0.a0_2

/**
 * kind 0 opens the bill-shock info URL from remote config. Any other kind passes the route's URI
 * fragment to a0_2.a and returns the filled argument list and pattern text as a pair.
 */
class BillShockOrFragmentTask(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MyInvoicesDetailsFragment
                fragment.openLink(fragment.meinA1RemoteConfig.getString("billshock_info_service_url"))
                return Unit
            }
            else -> {
                val routePattern = (target as a0_2).a
                if (routePattern != null) {
                    val uri = Uri.parse(routePattern)
                    if (uri.fragment != null) {
                        val arguments = ArrayList<String>()
                        val fragmentUri = Uri.parse(routePattern)
                        val uriFragment = fragmentUri.fragment
                        val regexPattern = StringBuilder()
                        a0_2.a(uriFragment!!, arguments, regexPattern)
                        return arguments to regexPattern.toString()
                    }
                }
                // The result is null when the route pattern is null or has no fragment.
                return null
            }
        }
    }
}
