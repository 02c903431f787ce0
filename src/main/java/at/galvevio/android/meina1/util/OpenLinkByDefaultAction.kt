package at.galvevio.android.meina1.util

import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion

/**
 * No-argument action; each invocation reports OPEN_LINK_BY_DEFAULT once to the completion
 * callback.
 */
class OpenLinkByDefaultAction(private val opener: WebLinkNavigator, private val url: String, private val completion: (CyteZoLinkTriggerCompletion) -> Unit) :
    () -> Unit {
    override fun invoke() {
        // Leaves opening the link to the SDK's default handling
        completion(CyteZoLinkTriggerCompletion.OPEN_LINK_BY_DEFAULT)
    }
}
