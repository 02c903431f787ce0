/*
 * Holds a titled list of switch-overlay entries and offers a helper that appends an entry whose
 * action opens a web view. The closure captures the content manager, title and url, so the web
 * view fragment is built and shown only when the action runs.
 */
package at.galvevio.android.meina1.ui.switchoverlay

import app.tariff.BundleUtils
import at.galvevio.android.meina1.providers.mobile.model.ServiceModel
import at.galvevio.android.meina1.ui.core.A1WebviewFragment
import at.galvevio.android.meina1.ui.core.ContentManager
import subscriber.Subscriber
import overlay.SwitchOverlayListElementModel

data class SwitchOverlayModel(
        val title: String,
        val listElements: MutableList<SwitchOverlayListElementModel> = mutableListOf()
) : ServiceModel() {

    fun addSwitchOverlayListElementModelWithWebview(
            subscriber: Subscriber? = null,
            title: String,
            description: String? = null,
            contentManager: ContentManager,
            url: String) {

        // The same title serves as the entry's label and as the web view's title argument; a new
        // fragment is created on every run of the action.
        listElements.add(SwitchOverlayListElementModel(subscriber, title, description) {
            contentManager.show(A1WebviewFragment().apply {
                arguments = BundleUtils.createBundle(
                        "WEBVIEW_TITLE_ARG" to title,
                        "WEBVIEW_URL_ARG" to url
                )
            })
        })
    }
}
