/*
 * Handles clicks in security hub lists, and the meaning of target depends on kind. With kind 0,
 * the listener opens a web view on the first detail's dashboard link and logs a click_interaction
 * event with the details label and an empty click_url. For other kinds, the click is only
 * forwarded to the item's callback.
 */
package at.galvevio.android.meina1.ui.securityHub

import analytics2.AnalyticsStringParameter
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.common.LabelHelper
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import list.ListSwitchItem
import androidx.core.os.bundleOf

class SwitchClickListener(
    val target: Any,
    val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // kind 0 opens the dashboard link of a SecurityHubListFragment, any other kind runs a switch item's callback
        when (kind) {
            0 -> {
                // Both casts are unchecked, so a target of the wrong type for its kind throws a
                // ClassCastException on click.
                val fragment = target as SecurityHubListFragment
                fragment.contentManager.show(
                    A1WebviewFragment().apply {
                        arguments = bundleOf(
                            "WEBVIEW_URL_ARG" to fragment.details?.details?.firstOrNull()?.dashboardLink,
                            "WEBVIEW_TITLE_ARG" to fragment.getString(R.string.security_hub_button_details)
                        )
                    }
                )
                // The analytics event is sent after the web view has been handed to the content
                // manager.
                LabelHelper.checkLabelParams(
                    arrayOf(
                        AnalyticsStringParameter(
                            "click_text",
                            fragment.getString(R.string.security_hub_button_details)
                        ),
                        AnalyticsStringParameter("click_url", "")
                    ),
                    fragment.analytics,
                    "click_interaction",
                    "eventName"
                )
            }
            else -> {
                val listItem = target as ListSwitchItem
                listItem.itemCallback.invoke()
            }
        }
    }
}
