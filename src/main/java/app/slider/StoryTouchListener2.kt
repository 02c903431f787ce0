/*
 * Turns drags on a story WebView into swipe-to-dismiss: the first page drags right, the last page
 * drags left, and any page drags down, each with a damped offset. A down stores the start point
 * and a copy of the event. Moves claim an axis and pause the story once. The up then replays the
 * down as a tap, calls finishActivity past a threshold, or animates the view back and resumes
 * playback. All gesture state lives on the shared StoryTouchController; returning true consumes an
 * event, and false lets the WebView handle it.
 */
package app.slider

import android.animation.ObjectAnimator
import android.view.MotionEvent
import android.view.View
import com.calbedex.android_sdk.ui.slider.StoryViewerActivity
import kotlin.math.abs
import kotlin.math.exp
import kotlin.math.max

internal class StoryTouchListener2(
    private val controller: StoryTouchController,
    private val touchContext: TouchContext,
    private val config: TouchListenerConfig,
) : View.OnTouchListener {
    override fun onTouch(
        webView: View?,
        event: MotionEvent,
    ): Boolean {
        // When disabled, the five listed actions return false so the WebView alone handles them;
        // any other action value, such as a second finger's pointer events, is consumed.
        if (!controller.enabled) {
            when (event.action) {
                MotionEvent.ACTION_DOWN -> return false
                MotionEvent.ACTION_UP -> return false
                MotionEvent.ACTION_MOVE -> return false
                MotionEvent.ACTION_CANCEL -> return false
                MotionEvent.ACTION_OUTSIDE -> return false
            }
            return true
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                // event.y is relative to the view, so a down in its top 20 px ignores the whole
                // gesture until up, outside or cancel clears the flag.
                if (event.y < 20) {
                    controller.ignoreTouch = true
                    return true
                }

                // Raw screen coordinates are used because the view itself is translated during the
                // drag.
                controller.startX = event.rawX
                controller.startY = event.rawY
                // The framework reuses the event after dispatch, so a copy is kept for replay on
                // up.
                controller.lastEvent = MotionEvent.obtain(event)

                controller.deltaX = 0f
                controller.deltaY = 0f
                controller.translationX = 0f
                controller.translationY = 0f
                controller.actionTriggered = false

                controller.movingDown = false
                controller.movingRight = false
                controller.movingLeft = false

                controller.verticalActive = false
                controller.horizontalActive = false
                controller.horizontalEdgeActive = false

                // The WebView still receives the down.
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                if (controller.ignoreTouch) {
                    return true
                }

                val webView = touchContext.webView
                val pauseStory = touchContext.pauseStory
                val storyPageTouchEvents = touchContext.storyPageTouchEvents

                // ------------------------------------------------------------
                // HORIZONTAL SWIPES (first/last page)
                // ------------------------------------------------------------
                if (!controller.verticalActive) {
                    // Compared with the new distance to set movingRight or movingLeft, which the
                    // dismiss test on up reads.
                    val previousDeltaX = controller.deltaX
                    val cross = abs(event.rawY - controller.startY)

                    val horizontalResult: Boolean? =
                        if (touchContext.index == 0) {
                            // First page → swipe right to dismiss
                            val dx = max(event.rawX - controller.startX, 0f)
                            controller.deltaX = dx
                            controller.movingRight = dx > previousDeltaX
                            val progress = controller.deltaX / touchContext.viewWidth
                            // Damped offset: distance × 0.4 × e^(−1.5 × distance / width). With
                            // width 1000, a 200 px drag gives 200 × 0.4 × 0.741 ≈ 59 px, and a
                            // full 1000 px drag gives only about 89 px.
                            controller.translationX = controller.deltaX * 0.4f * exp(-1.5f * progress)

                            val t = controller.translationX
                            // Claims the axis once drift is under 70% of the distance, and keeps
                            // it for the rest of the gesture. Example: 100 px across with 50 px
                            // drift gives 0.5 and claims; 80 px drift gives 0.8 and yields null.
                            // With deltaX 0 the float division gives infinity or NaN, which never
                            // passes.
                            if (!(controller.horizontalActive || cross / controller.deltaX < 0.7)) {
                                null
                            } else {
                                controller.horizontalActive = true
                                webView.translationX = t
                                // actionTriggered limits the pause and disableUserInput to the
                                // first positive offset of the gesture, across all axes; up and
                                // cancel set the pager's isUserInputEnabled back to true.
                                if (!controller.actionTriggered && controller.translationX > 0f) {
                                    controller.actionTriggered = true
                                    pauseStory()
                                    storyPageTouchEvents?.get()?.disableUserInput()
                                }
                                // At an offset of exactly 0 the move is not consumed.
                                controller.translationX > 0f
                            }
                        } else {
                            // Last page → swipe left to dismiss
                            val isLastPage =
                                storyPageTouchEvents?.get()?.let { slider ->
                                    touchContext.index == slider.fragment.sliderAdapter.itemCount - 1
                                } == true

                            // A missing slider reference counts as not last, so middle pages skip
                            // straight to the vertical check.
                            if (!isLastPage) {
                                null
                            } else {
                                val dx = max(controller.startX - event.rawX, 0f)
                                controller.deltaX = dx
                                controller.movingLeft = dx > previousDeltaX
                                val progress = controller.deltaX / touchContext.viewWidth
                                controller.translationX = controller.deltaX * 0.4f * exp(-1.5f * progress)

                                val t = controller.translationX
                                // Tracked in its own flag so that up animates back from the
                                // negated offset.
                                if (!(controller.horizontalEdgeActive || cross / controller.deltaX < 0.7)) {
                                    null
                                } else {
                                    controller.horizontalEdgeActive = true
                                    webView.translationX = -t
                                    if (!controller.actionTriggered && controller.translationX > 0f) {
                                        controller.actionTriggered = true
                                        pauseStory()
                                        storyPageTouchEvents?.get()?.disableUserInput()
                                    }
                                    controller.translationX > 0f
                                }
                            }
                        }

                    // null means no horizontal claim on this move, so vertical handling gets a
                    // chance.
                    if (horizontalResult != null) {
                        return horizontalResult
                    }
                }

                // ------------------------------------------------------------
                // VERTICAL SWIPES (dismiss activity or revert to default behaviour)
                // ------------------------------------------------------------
                if (!controller.horizontalActive) {
                    // This block runs whenever the first-page axis is unclaimed. As a result,
                    // deltaY and movingDown update even on moves that never claim vertical, and
                    // the 400 px dismiss test on up can still pass.
                    val previousDeltaY = controller.deltaY
                    val dy = max(event.rawY - controller.startY, 0f)
                    controller.deltaY = dy
                    controller.movingDown = dy > previousDeltaY
                    val progress = controller.deltaY / touchContext.viewHeight
                    // With height 2000, a 400 px drag gives 400 × 0.4 × 0.741 ≈ 119 px.
                    controller.translationY = controller.deltaY * 0.4f * exp(-1.5f * progress)

                    val cross = abs(event.rawX - controller.startX)

                    // Claims vertical when sideways drift is under 70% of the downward distance.
                    // An upward drag before any claim leaves deltaY 0, fails the test, and falls
                    // through to the fallback.
                    val verticalResult: Boolean? =
                        if (controller.verticalActive || cross / controller.deltaY < 0.7) {
                            controller.verticalActive = true
                            webView.translationY = controller.translationY
                            if (!controller.actionTriggered && controller.translationY > 0f) {
                                controller.actionTriggered = true
                                pauseStory()
                                storyPageTouchEvents?.get()?.disableUserInput()
                            }
                            controller.translationY > 0f
                        } else {
                            null
                        }

                    if (verticalResult != null) {
                        return verticalResult
                    }
                }

                // Fallback → forward the event to the hosting StoryViewerActivity.
                storyPageTouchEvents
                    ?.get()
                    ?.fragment
                    ?.activity
                    ?.let { activity ->
                        if (activity is StoryViewerActivity) {
                            activity.onTouchEvent(event)
                        }
                    }
                // Returning false means the WebView handles this move as well.
                return false
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> {
                if (controller.ignoreTouch) {
                    controller.ignoreTouch = false
                    return true
                }

                // Pager input comes back on every up that isn't ignored, whatever the outcome.
                config.storyPageTouchEvents?.get()?.fragment?.viewPager2?.isUserInputEnabled = true

                // ------------------------------------------------------------
                // REVERT SWIPES
                // ------------------------------------------------------------
                val noHorizontalMovement = controller.deltaX <= 3
                // deltaX and deltaY come from the last processed move, not from this up. A
                // distance of 3 px or less counts as no movement, while the neverMoved tests need
                // an exact match with the start.
                val noVerticalMovement = controller.deltaY <= 3
                val neverMovedVertical = controller.startY == event.rawY
                val neverMovedHorizontal = controller.startX == event.rawX

                // A plain tap with no moves has both deltas at 0 and takes the second, vertical
                // revert path.
                val swipeToReturn: Boolean? =
                    if ((controller.horizontalActive || controller.horizontalEdgeActive) &&
                        !controller.verticalActive &&
                        (neverMovedHorizontal || noHorizontalMovement)
                    ) {
                        // Reverting horizontal swipe
                        config.webView.translationX = 0f
                        // Replay the stored down event so the WebView handles it as a tap
                        controller.lastEvent?.let { config.webView.onTouchEvent(it) }
                        // Returning false hands this up to the WebView after the replayed down,
                        // which completes the tap.
                        false
                    } else if (!controller.horizontalActive &&
                        !controller.horizontalEdgeActive &&
                        (neverMovedVertical || noVerticalMovement)
                    ) {
                        // Reverting vertical swipe
                        config.webView.translationY = 0f
                        controller.lastEvent?.let { config.webView.onTouchEvent(it) }
                        false
                    } else {
                        null
                    }
                if (swipeToReturn != null) {
                    return swipeToReturn
                }

                // ------------------------------------------------------------
                // SWIPED FAR ENOUGH → FINISH
                // ------------------------------------------------------------
                val moveLeft = controller.deltaX > 50f && controller.movingRight
                // Example: drag right to 120 px, then back to 100 px. The last move cleared
                // movingRight, so there is no dismiss and the view animates back.
                val moveRight = controller.deltaX > 50f && controller.movingLeft
                val moveDown = controller.deltaY > 400f && controller.movingDown

                val dismissRequested: Boolean? =
                    when {
                        moveLeft || moveRight || moveDown -> {
                            config.finishActivity()
                            true
                        }
                        else -> null
                    }
                if (dismissRequested != null) {
                    return dismissRequested
                }

                // ------------------------------------------------------------
                // REVERT BACK (animation)
                // ------------------------------------------------------------
                if (controller.verticalActive) {
                    // An unfinished vertical drag slides back over 75 ms, and resumeStory runs 100
                    // ms after that. Example: height 2000 and deltaY 300 give an offset of about
                    // 96 px.
                    ObjectAnimator
                        .ofFloat(config.webView, "translationY", controller.translationY, 0f)
                        .apply {
                            duration = 75
                            addListener(ResumeStoryTaskAnimationListener(config.resumeStory))
                            start()
                        }
                } else if (controller.horizontalActive || controller.horizontalEdgeActive) {
                    // The start value repeats the sign applied during the move: positive on the
                    // first page, negated on the last.
                    ObjectAnimator
                        .ofFloat(
                            config.webView,
                            "translationX",
                            if (controller.horizontalActive) {
                                controller.translationX
                            } else {
                                -controller.translationX
                            },
                            0f,
                        ).apply {
                            duration = 75
                            addListener(DelayedInvokeAnimationListener(config.resumeStory))
                            start()
                        }
                } else {
                    // With no claim, movement over 3 px and no dismiss, the up is consumed with no
                    // animation or resume. Example: a drag 200 px down and 200 px across on a
                    // middle page has ratio 1.0, never claims, and ends here.
                    return true
                }

                return true
            }

            // Cancel drops any offset immediately, with no animation, and restores pager input
            // and playback if this gesture paused them.
            MotionEvent.ACTION_CANCEL -> {
                // A cancelled ignored gesture never gets the up that would clear ignoreTouch, so
                // it is cleared here.
                controller.ignoreTouch = false
                config.storyPageTouchEvents?.get()?.fragment?.viewPager2?.isUserInputEnabled = true
                if (controller.actionTriggered) {
                    config.resumeStory()
                }
                config.webView.translationY = 0f
                config.webView.translationX = 0f
                return true
            }
        }
        // Other actions, such as pointer events, go to the WebView.
        return false
    }
}
