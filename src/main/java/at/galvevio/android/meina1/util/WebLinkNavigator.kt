package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.ui.core.LinkOpenListener
import com.calbedex.android_sdk.ui.view.b_2
import java.lang.ref.WeakReference
import reference.ValueReference

class WebLinkNavigator {

    var pendingRef: ValueReference<ExtendedValueSource?>? = null
    var coreRef: ValueReference<LinkOpenListener?>? = null

    fun storeEvent(event: ValueSource, weak: Boolean) {

        // Only the first matching branch runs, so an event of both types is stored as pending
        // only; other types are ignored.
        when (event) {

            is ExtendedValueSource -> {

                // A weak holder does not keep the event alive.
                pendingRef = if (weak) {
                    WeakValueHolder<ExtendedValueSource>().apply {
                        weakRef = WeakReference(event)
                    }
                } else {
                    ValueHolder<ExtendedValueSource>().apply {
                        value = event
                    }
                }
            }
            is LinkOpenListener -> {
                coreRef = if (weak) {
                    WeakValueHolder<LinkOpenListener>().apply {
                        weakRef = WeakReference(event)
                    }
                } else {
                    ValueHolder<LinkOpenListener>().apply {
                        value = event
                    }
                }
            }
        }
    }

    fun openUrl(url: String, completion: b_2){

        val opnDefaultSystemBrowser = DefaultBrowserOpener(this, url, completion)

        val deferred = HandledViewPair<String>(completion, opnDefaultSystemBrowser)

        // Without a registered link listener the URL goes straight to the fallback.
        val coreListener = coreRef?.value
        if (coreListener != null){
            // The listener receives deferred, which holds the completion and the browser fallback.
            coreListener.openLink(url, deferred)
        }else{
            // Clears any pending source before falling back to the default browser.
            pendingRef = null
            opnDefaultSystemBrowser.invoke()
        }
    }
}
