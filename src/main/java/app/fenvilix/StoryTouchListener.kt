/*
 * Turns raw touches on a story image into either a tap or an abandoned gesture. ACTION_DOWN dims
 * the item and resets the gesture state held on the adapter, and moves may mark the gesture as
 * moved and restore the overlay. Lifting without a move opens the story, through the deeplink
 * handler when a deeplink is set or through the press animation otherwise.
 */
package app.fenvilix

import android.view.MotionEvent
import android.view.View
import app.cytezo.CalbedexEnvironment
import app.calbedex.model.StoryItemModel
import com.calbedex.android_sdk.shared.CyteZoStoryDeeplinkTriggerCompletion
import com.calbedex.android_sdk.ui.view.DeeplinkCompletionHandler
import com.calbedex.android_sdk.ui.view.StoryItem
import kotlin.math.abs

class StoryTouchListener(
    val adapter: StoryAdapter,
    val itemView: StoryItem,
    val story: StoryItemModel,
    val holder: StoryViewHolder
) : View.OnTouchListener {
    companion object {
        private const val MOVE_THRESHOLD = 3f
    }

    override fun onTouch(
        view: View,
        event: MotionEvent
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                itemView.applyDimmedOverlay()
                adapter.touchDownX = event.rawX
                adapter.touchDownY = event.rawY
                adapter.moved = false
                adapter.deltaX = 0f
                adapter.deltaY = 0f
                // Returning true claims the gesture, so the later move and up events reach this
                // listener.
                return true
            }

            MotionEvent.ACTION_MOVE -> {
                if (adapter.moved) {
                    return false
                }
                val previousDeltaX = adapter.deltaX
                val previousDeltaY = adapter.deltaY

                // The deltas are distances from the down point, but the threshold below tests how
                // much they changed since the previous move. From x 100, moves to 102 and then 104
                // never count, while a jump to 110 does.
                adapter.deltaX = abs(event.rawX - adapter.touchDownX)
                adapter.deltaY = abs(event.rawY - adapter.touchDownY)

                val deltaXChange = abs(adapter.deltaX - previousDeltaX)
                val deltaYChange = abs(adapter.deltaY - previousDeltaY)

                if (deltaXChange > MOVE_THRESHOLD || deltaYChange > MOVE_THRESHOLD) {
                    adapter.moved = true
                    itemView.applyOverlayColor()
                }
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                if (!adapter.moved) {
                    val link = story.story.deeplink
                    if (link != null && link != "" && link != "null") {
                        // Without a utility in the environment nothing opens, yet the event is
                        // still consumed.
                        if (CalbedexEnvironment.instance.utility != null) {
                            DeeplinkCompletionHandler(adapter, itemView, story, holder).invoke(
                                CyteZoStoryDeeplinkTriggerCompletion.OPEN_STORY_BY_DEFAULT
                            )
                        }
                    } else {
                        StoryAdapter.playPressAnimation(adapter, itemView, story, holder)
                    }
                    return true
                } else {
                    return false
                }
            }
            else -> {
                // Any other action, such as a cancel, marks the gesture as moved and restores the
                // overlay.
                adapter.moved = true
                itemView.applyOverlayColor()
            }
        }
        return false
    }
}
