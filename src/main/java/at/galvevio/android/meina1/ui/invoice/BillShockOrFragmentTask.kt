package at.galvevio.android.meina1.ui.invoice

import android.net.Uri

/**
 * kind 0 opens the bill-shock info URL from remote config. The other kinds were the navigation
 * library's route parsing, which this app never asks for; they give null.
 */
class BillShockOrFragmentTask(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val fragment = target as MyInvoicesDetailsFragment
                fragment.openLink(fragment.meinA1RemoteConfig.getString("billshock_info_service_url"))
                return Unit
            }
            else -> return null
        }
    }
}
