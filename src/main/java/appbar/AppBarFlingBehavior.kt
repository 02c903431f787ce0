/*
 * Moves an app bar by touch drags and flings, leaving the offset get and set to subclasses. On a
 * down, k checks whether a drag may start, records the pointer and its y, and stops any fling
 * still running; while dragging it returns true once movement passes the touch slop. v shifts the
 * offset with each move of the active pointer, hands tracking to another pointer when one lifts,
 * and on release turns the tracked velocity into an OverScroller fling that a posted FlingRunnable
 * drives. isDragging, activePointerId, lastMotionY and the velocity tracker carry the gesture from
 * call to call.
 */
package appbar

import android.view.MotionEvent
import android.view.VelocityTracker
import android.view.View
import android.view.ViewConfiguration
import android.widget.OverScroller
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.appbar.AppBarLayout
import java.lang.ref.Reference
import kotlin.math.abs

abstract class AppBarFlingBehavior : HeaderBehavior {
    /**
     * Created on the first release with a tracker and reused for later flings; a down that starts
     * a drag aborts it if it is still running.
     */
    var scroller: OverScroller? = null
    var isDragging = false
    /**
     * Set to INVALID_POINTER_ID on each down and after up or cancel, and to the first pointer's id
     * when a drag starts.
     */
    var activePointerId = 0
    var lastMotionY = 0
    var touchSlop = 0
    /**
     * Obtained when a drag starts, then recycled and set to null on up or cancel, so each gesture
     * tracks with a fresh one.
     */
    var velocityTracker: VelocityTracker? = null
    var flingRunnable: FlingRunnable? = null

    constructor() : super()

    constructor(value: Int) : super(value)

    fun scrollToOffset(coordinatorLayout: CoordinatorLayout, appBarLayout: View, offset: Int) {
        this.setTopBottomOffset(coordinatorLayout, appBarLayout, offset, Int.MIN_VALUE, Int.MAX_VALUE)
    }

    abstract fun setTopBottomOffset(
        coordinatorLayout: CoordinatorLayout,
        abl: View,
        newOffset: Int,
        minOffset: Int,
        maxOffset: Int
    ): Int

    abstract fun getTopBottomOffset(): Int

    final override fun k(coordinatorLayout: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        // Loaded on first use because the view configuration needs the layout's context; it stays
        // set after that.
        if (this.touchSlop <= 0) {
            this.touchSlop = ViewConfiguration.get(coordinatorLayout.context).scaledTouchSlop
        }

        // For example, with a slop of 8 and lastMotionY 100, a move to 109 returns true and stores
        // 109, while a move to 105 falls through and returns false.
        if (ev.actionMasked == MotionEvent.ACTION_MOVE && this.isDragging) {
            val activePointerId = this.activePointerId
            if (activePointerId == MotionEvent.INVALID_POINTER_ID) {
                return false
            } else {
                val pointerIndex = ev.findPointerIndex(activePointerId)
                if (pointerIndex == -1) {
                    return false
                } else {
                    val y = ev.getY(pointerIndex).toInt()
                    if (abs(y - this.lastMotionY) > this.touchSlop) {
                        this.lastMotionY = y
                        return true
                    }
                }
            }
        }

        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            this.activePointerId = MotionEvent.INVALID_POINTER_ID
            val x = ev.x.toInt()
            val y = ev.y.toInt()

            // A drag may start only when the tracked scrolling child, if any, is shown and
            // scrolled to its top, and the touch lies within this view.
            val baseBehavior = this as AppBarLayout.BaseBehavior
            var canStartDrag: Boolean
            // The cast above throws ClassCastException unless the subclass is also an
            // AppBarLayout.BaseBehavior; a non-null o blocks the drag outright.
            if (baseBehavior.o != null) {
                canStartDrag = false
            } else {
                canStartDrag = true
                // A reference whose view has been cleared blocks the drag as well.
                val scrollingChildRef: Reference<*>? = baseBehavior.n
                if (scrollingChildRef != null) {
                    val scrollingChild = scrollingChildRef.get() as View?
                    if (scrollingChild == null || !scrollingChild.isShown || scrollingChild.canScrollVertically(-1)) {
                        canStartDrag = false
                    }
                }
                if (canStartDrag) {
                    canStartDrag = coordinatorLayout.n(child, x, y)
                }
            }
            this.isDragging = canStartDrag

            if (this.isDragging) {
                this.lastMotionY = y
                this.activePointerId = ev.getPointerId(0)
                this.ensureVelocityTracker()
                val scroller = this.scroller
                // A down during a running fling stops it and returns true at once, skipping the
                // tracker update below.
                if (scroller != null && !scroller.isFinished) {
                    scroller.abortAnimation()
                    return true
                }
            }
        }

        velocityTracker?.addMovement(ev)
        return false
    }

    private fun ensureVelocityTracker() {
        if (this.velocityTracker == null) {
            this.velocityTracker = VelocityTracker.obtain()
        }
    }

    final override fun v(coordinatorLayout: CoordinatorLayout, child: View, ev: MotionEvent): Boolean {
        var consumed = false

        if (ev.actionMasked == MotionEvent.ACTION_MOVE) {
            // If the active pointer is absent from this event, the move returns false and the bar
            // stays put.
            val activePointerIndex = ev.findPointerIndex(this.activePointerId)
            if (activePointerIndex == -1) {
                return false
            } else {
                val y = ev.getY(activePointerIndex).toInt()
                // Positive when the finger moves up: lastMotionY 500 and y 480 give dy 20, so an
                // offset of -40 is asked to become -60, within the bounds topInset minus
                // downNestedScrollRange and 0.
                val dy = this.lastMotionY - y
                this.lastMotionY = y
                val appBarLayout = child as AppBarLayout
                this.setTopBottomOffset(coordinatorLayout, child, this.getTopBottomOffset() - dy, -appBarLayout.downNestedScrollRange + appBarLayout.topInset, 0)
            }
        } else if (ev.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            val index = ev.actionIndex
            // If the pointer at index 0 lifted, the one at index 1 takes over, otherwise index 0
            // does; its y is rounded here, where moves truncate.
            val newIndex = if (index == 0) 1 else 0
            this.activePointerId = ev.getPointerId(newIndex)
            this.lastMotionY = (ev.getY(newIndex) + 0.5f).toInt()
        } else if (ev.actionMasked == MotionEvent.ACTION_UP || ev.actionMasked == MotionEvent.ACTION_CANCEL) {
            val velocityTracker = this.velocityTracker
            if (ev.actionMasked == MotionEvent.ACTION_UP && velocityTracker != null) {
                velocityTracker.addMovement(ev)
                // Units of 1000 give pixels per second, rounded to an int for the fling.
                velocityTracker.computeCurrentVelocity(1000)
                val yvel = velocityTracker.getYVelocity(this.activePointerId)
                val appBarLayout = child as AppBarLayout
                val minOffset = -appBarLayout.totalScrollRange

                // Removing the pending runnable first keeps only one fling posted at a time.
                if (this.flingRunnable != null) {
                    child.removeCallbacks(this.flingRunnable)
                    this.flingRunnable = null
                }

                var currentScroller = this.scroller
                if (currentScroller == null) {
                    currentScroller = OverScroller(child.context)
                    this.scroller = currentScroller
                }

                val startY = getCurrentOffset()
                // X stays 0; y starts at the current offset and may settle from minOffset to 0, so
                // with a totalScrollRange of 300 the fling ends between -300 and 0.
                currentScroller.fling(
                    0, startY,
                    0, Math.round(yvel),
                    0, 0,
                    minOffset, 0
                )

                if (currentScroller.computeScrollOffset()) {
                    // True while the fling has motion left; the runnable is posted for the next
                    // animation frame and kept so a later release can remove it.
                    val runnable = FlingRunnable(this, coordinatorLayout, child)
                    this.flingRunnable = runnable
                    child.postOnAnimation(runnable)
                } else {
                    // The scroller has nothing to run
                    val baseBehavior = this as AppBarLayout.BaseBehavior
                    baseBehavior.F(coordinatorLayout, appBarLayout)
                    if (appBarLayout.l) {
                        appBarLayout.g(appBarLayout.h(AppBarLayout.BaseBehavior.C(coordinatorLayout)))
                    }
                }
                consumed = true
            }
            // Both up and cancel end the gesture, but only an up with a tracker flings, so a
            // cancel returns false.
            this.isDragging = false
            this.activePointerId = MotionEvent.INVALID_POINTER_ID
            val tracker = this.velocityTracker
            if (tracker != null) {
                tracker.recycle()
                this.velocityTracker = null
            }
        }

        this.velocityTracker?.addMovement(ev)
        // After up or cancel isDragging is false, so the result then tells whether a fling was set
        // up.
        return this.isDragging || consumed
    }
}
