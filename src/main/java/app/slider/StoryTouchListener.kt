/*
 * Lets the user drag a story page's web view down on the first page, up on the last page, or right
 * on any page. On release it either closes the viewer or springs the page back. Gesture state
 * lives in touchState across events: ACTION_DOWN resets it, each ACTION_MOVE picks a direction and
 * locks it for the gesture, and ACTION_UP or ACTION_CANCEL settles the result. Moves read
 * touchContext, while release and cancel use touchConfig, which supplies the resume and finish
 * callbacks. disableUserInput is called once a drag starts, and the pager's user input comes back
 * when the touch ends.
 */
package app.slider

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import kotlin.math.abs
import kotlin.math.absoluteValue
import kotlin.math.exp
import kotlin.math.max

/** OnTouchListener that handles story swipe gestures and translations. */
class StoryTouchListener(
    val touchState: StoryTouchHandler,
    val touchContext: TouchContext,
    val touchConfig: TouchListenerConfig
) : View.OnTouchListener {

    override fun onTouch(
        view: View, event: MotionEvent
    ): Boolean {
        return with(touchState) {
            // While disabled, down, move, up, cancel and outside events return false so the view
            // handles them itself. Any other action is consumed.
            if (!enabled) {
                return when (event.action) {
                    MotionEvent.ACTION_CANCEL,
                    MotionEvent.ACTION_UP,
                    MotionEvent.ACTION_DOWN,
                    MotionEvent.ACTION_MOVE,
                    MotionEvent.ACTION_OUTSIDE -> {
                        false
                    }

                    else -> true
                }
            }

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    // A lock to ignore this event if the user's finger is less than 20 pixel
                    if (event.y < 20f) {
                        // ignoreTouch stays set for the whole gesture, so later moves are consumed
                        // unchanged until ACTION_UP, ACTION_OUTSIDE or ACTION_CANCEL clears it.
                        ignoreTouch = true
                        return true
                    }
                    // Store the initial touch position and reset deltas/translation
                    startX = event.rawX
                    startY = event.rawY
                    // A copy is kept because the framework reuses MotionEvent objects. ACTION_UP
                    // replays it on the web view when the touch barely moved.
                    initialMotionEvent = MotionEvent.obtain(event)
                    deltaX = 0f
                    deltaY = 0f
                    translationY = 0f
                    translationX = 0f
                    actionTriggered = false
                    movingDown = false
                    verticalActive = false
                    movingRight = false
                    horizontalActive = false
                    movingUp = false
                    verticalUpActive = false
                    // Returning false leaves the down event to the view's own handling.
                    false
                }

                MotionEvent.ACTION_MOVE -> {

                    if (ignoreTouch) {
                        return true
                    }

                    with(touchContext) {
                        // Once a horizontal drag is locked, vertical handling is skipped for the
                        // rest of the gesture.
                        if (!horizontalActive) {
                            val previousDeltaY = deltaY
                            val horizontalDistance = abs(event.rawX - startX)

                            // Translations are damped: they grow with the drag distance but level off.
                            val verticalResult: Boolean? = if (index == 0) {
                                // Swipe down on the first story
                                val dy = max(event.rawY - startY, 0f)
                                deltaY = dy
                                movingDown = dy > previousDeltaY
                                // With viewHeight 1000 and dy 200, translationY is 200 * 0.4 *
                                // exp(-0.3), about 59 px. The curve peaks at dy = viewHeight / 1.5
                                // and shrinks after that.
                                translationY = dy * 0.4f * exp(dy / viewHeight * -1.5f)

                                // Once the drag is dominantly vertical, lock into vertical mode for
                                // the rest of this gesture.
                                if (verticalActive || horizontalDistance / deltaY < 0.7) {
                                    verticalActive = true
                                    webView.translationY = translationY
                                    // actionTriggered makes the pause and the disabling of input
                                    // happen once per gesture.
                                    if (!actionTriggered && translationY > 0f) {
                                        actionTriggered = true
                                        pauseStory()
                                        storyPageTouchEvents?.get()?.disableUserInput()
                                    }
                                    // The move is consumed only while the page is actually pushed
                                    // down.
                                    translationY > 0f
                                } else {
                                    null
                                }
                            } else {
                                // Swipe up on the last story
                                storyPageTouchEvents?.get()?.let { navigate ->
                                    if (index == navigate.fragment.sliderAdapter.stories.size - 1) {
                                        // Distance is measured upward, so any downward motion
                                        // counts as zero.
                                        val dy = max(startY - event.rawY, 0f)
                                        deltaY = dy
                                        movingUp = dy > previousDeltaY
                                        translationY = dy * 0.4f * exp(dy / viewHeight * -1.5f)

                                        if (verticalUpActive || horizontalDistance / deltaY < 0.7) {
                                            verticalUpActive = true
                                            // Negated so the page moves up rather than down.
                                            webView.translationY = -translationY
                                            if (!actionTriggered && translationY > 0f) {
                                                actionTriggered = true
                                                pauseStory()
                                                storyPageTouchEvents?.get()?.disableUserInput()
                                            }
                                            translationY > 0f
                                        } else {
                                            null
                                        }
                                    } else {
                                        null
                                    }
                                }
                            }

                            // null means no vertical lock, so the same move is tried as a
                            // horizontal drag below.
                            if (verticalResult != null) {
                                return verticalResult
                            }
                        }

                        // Swipe right on any story
                        if (!verticalActive && !movingUp) {
                            val previousDeltaX = deltaX
                            // Only rightward distance counts; leftward motion gives dx 0.
                            val dx = max(event.rawX - startX, 0f)
                            deltaX = dx
                            movingRight = deltaX > previousDeltaX
                            translationX = dx * 0.4f * exp(dx / viewWidth * -1.5f)

                            val verticalDistance = abs(event.rawY - startY)
                            // Uses the same 0.7 ratio as the vertical check. For example, 100 px
                            // right with 40 px vertical gives 0.4 and locks horizontal mode.
                            if (horizontalActive || verticalDistance / deltaX < 0.7) {

                                horizontalActive = true
                                webView.translationX = translationX
                                if (!actionTriggered && translationX > 0f) {
                                    actionTriggered = true
                                    pauseStory()

                                    storyPageTouchEvents?.get()?.also {
                                        it.disableUserInput()
                                    }
                                }
                                return (translationX > 0f)
                            }
                        }

                        // A move that locks no direction goes to StoryViewerActivity.onTouchEvent
                        // when the host activity is of that type. Returning false still lets the
                        // view handle it.
                        storyPageTouchEvents?.get()?.also { navigate ->
                            (navigate.fragment.activity as? StoryViewerActivity)?.also {
                                it.onTouchEvent(
                                    event
                                )
                            }
                        }
                        false
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    ignoreTouch = false
                    // A cancelled gesture restores paging and snaps both translations to zero
                    // without animating.
                    touchConfig.storyPageTouchEvents?.get()?.also { it.fragment.viewPager2.isUserInputEnabled = true }
                    // Resumes only if this gesture paused the story.
                    if (actionTriggered) touchConfig.resumeStory()
                    touchConfig.webView.translationY = 0f
                    touchConfig.webView.translationX = 0f
                    true
                }

                // ACTION_OUTSIDE is treated the same as a normal release.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                    // Discard the gesture if it started in the ignored area
                    if (ignoreTouch) {
                        ignoreTouch = false
                        return true
                    }

                    // Re-enable paging
                    touchConfig.storyPageTouchEvents?.get()?.also {
                        it.fragment.viewPager2.isUserInputEnabled = true
                    }

                    // Without a horizontal lock, a vertical change of at most 3 px resets the
                    // page, replays the saved ACTION_DOWN copy on the web view, and leaves the
                    // event unconsumed.
                    if (!horizontalActive) {
                        if (startY == event.rawY || deltaY.absoluteValue <= 3) {
                            touchConfig.webView.translationY = 0f
                            // If no vertical movement occurred, pass the initial touch to the web view
                            touchConfig.webView.onTouchEvent(
                                initialMotionEvent
                            )
                            return false
                        }
                    } else if (!verticalActive && !verticalUpActive &&
                            (startX == event.rawX || deltaX.absoluteValue <= 3)
                    ) {
                        touchConfig.webView.translationX = 0f
                        // If no horizontal movement occurred, pass the initial touch to the web view
                        touchConfig.webView.onTouchEvent(
                            initialMotionEvent
                        )
                        return false
                    }

                    // && binds tighter than ||. The viewer closes on a rightward drag over 50 px
                    // whose last move was still rightward, or a vertical drag over 500 px still
                    // moving in its direction. For example, dragging right to 80 px and easing
                    // back to 60 px leaves movingRight false, so the page springs back instead.
                    if (deltaX > 50 && movingRight ||

                            (deltaY > 500 && movingUp
                                    || deltaY > 500 && movingDown)
                    ) {

                        // Finish activity if the swipe down/up/right is significant
                        touchConfig.finishActivity()

                    } else {

                        // Animate the page back into place and resume the story
                        if (verticalActive || verticalUpActive) {
                            // Animates from the current offset, negated for an upward drag, to 0
                            // over 75 ms. The listener receives resumeStory.
                            ObjectAnimator.ofFloat(
                                touchConfig.webView,
                                "translationY",
                                if (verticalUpActive) -translationY else translationY,
                                0f
                            ).apply {
                                    duration = 75
                                    addListener(
                                        ResumeStoryAnimationListener(touchConfig.resumeStory)
                                    )
                                }.start()

                        } else if (horizontalActive) {

                            // Horizontal drags spring back the same way but resume through
                            // ResumeStoryDelayAnimationListener.
                            ObjectAnimator.ofFloat(
                                touchConfig.webView,
                                "translationX",
                                translationX,
                                0f
                            ).apply {
                                    duration = 75
                                    addListener(
                                        ResumeStoryDelayAnimationListener(touchConfig.resumeStory)
                                    )
                                }.start()

                        }
                    }
                    // Every release that reaches here is consumed, including the one that closes
                    // the viewer.
                    true
                }

                else -> false
            }
        }


    }


}
