package at.galvevio.android.meina1.ui.main

import android.view.View

/**
 * The contract status entry: opens the page on a cancelled contract and how to revoke the
 * cancellation (remote config "revoke_cancellation_url") under the entry's title.
 */
class ContractClickAction(
    private val fragment: MoreFragment,
    private val label: String,
) : View.OnClickListener {
    override fun onClick(v: View) =
        WebviewUrlClickListener(fragment, label, fragment.meinA1RemoteConfig.getString("revoke_cancellation_url")).onClick(v)
}
