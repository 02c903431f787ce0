/*
 * Data for a web row: the URL to load plus start, finish and link-open callbacks that
 * ListWebViewClient invokes.
 */
package app.list

import androidx.annotation.Keep
import at.galvevio.android.meina1.ui.details.HideRootLayoutAction
import at.galvevio.android.meina1.ui.details.OpenWebviewAction
import at.galvevio.android.meina1.ui.details.ShowRootLayoutAction

@Keep
data class ListWebViewItem(
    val url: String,
    val onPageStartedCallback: ShowRootLayoutAction,
    val onPageFinishedCallback: HideRootLayoutAction,
    val onUrlOpenedCallback: OpenWebviewAction,
) : BaseListItem() {
    /**
     * The id hashes the URL and all three callbacks.
     */
    override fun getStableId(): Int {
        return hashCode()
    }

    override fun getViewType() = 17
}
