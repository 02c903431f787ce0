package at.galvevio.android.meina1.util

import app.calbedex.model.StoryItemModel
import app.util.ValueAccessor
import com.calbedex.android_sdk.ui.view.FeaturedStoryHost
import com.calbedex.android_sdk.shared.CyteZoLinkTriggerCompletion
import java.lang.ref.WeakReference

class WebLinkNavigator {

    var pendingRef: ValueAccessor? = null
    var coreRef: ValueAccessor? = null

    fun storeEvent(event: ValueSource, weak: Boolean) {

        // Only the first matching branch runs, so an event of both types is stored as pending
        // only; other types are ignored.
        when (event) {

            is ExtendedValueSource -> {

                // A weak holder does not keep the event alive.
                pendingRef = if (weak) {
                    WeakValueHolder().apply {
                        weakRef = WeakReference(event)
                    }
                } else {
                    ValueHolder().apply {
                        value = event
                    }
                }
            }
            is StoryLinkListener -> {
                coreRef = if (weak) {
                    WeakValueHolder().apply {
                        weakRef = WeakReference(event)
                    }
                } else {
                    ValueHolder().apply {
                        value = event
                    }
                }
            }
        }
    }

    fun openUrl(urlString: String, handler: (CyteZoLinkTriggerCompletion) -> Unit){

        val opnDefaultSystemBrowser = OpenLinkByDefaultAction(this, urlString, handler)

        val deferred = HandledViewPair(handler, opnDefaultSystemBrowser)

        // Without a registered link listener the URL goes straight to the fallback.
        val coreListener = coreRef?.value as StoryLinkListener?
        if (coreListener != null){
            // The listener receives deferred, which holds the completion and the browser fallback.
            coreListener.onLinkOpenTriggered(urlString, deferred)
        }else{
            // Clears the holder of a link listener that is gone before falling back to the default
            // browser; the pending story host stays.
            coreRef = null
            opnDefaultSystemBrowser.invoke()
        }
    }

    /**
     * A story opened through a link counts as shown: the screen holding the featured story (the
     * dashboard) no longer opens it by itself.
     */
    fun handleStory(story: StoryItemModel) {
        val host = pendingRef?.value as? FeaturedStoryHost ?: return
        host.sharedPreferences.edit().putBoolean("#MeinA1_Stories-" + story.story.id, true).apply()
        if (host.pendingStory?.storyId == story.story.id) host.pendingStory = null
    }
}
