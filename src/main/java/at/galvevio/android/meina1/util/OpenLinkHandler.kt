/*
 * Wraps a link-trigger completion callback as a no-argument function, so the answer can be run
 * later, whatever url or outer listener was supplied.
 */
package at.galvevio.android.meina1.util

import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion

internal class OpenLinkHandler(private val outer: CyteZoEventListenerPost, private val url: String, private val completion: (CyteZoLinkTriggerCompletion) -> Unit) : Function0<Unit> {
    override operator fun invoke(): Unit {
        // Always lets the SDK open the link itself
        completion(CyteZoLinkTriggerCompletion.OPEN_LINK_BY_DEFAULT)
    }
}
