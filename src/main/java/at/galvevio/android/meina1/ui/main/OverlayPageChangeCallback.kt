/*
 * Ties pager scrolling to the overlay animation and the page indicator. Every scroll event starts
 * a short animator from the fragment's stored progress to the new value, and selecting a page
 * moves the indicator.
 */
package at.galvevio.android.meina1.ui.main

import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import com.rd.PageIndicatorView
import kotlin.math.abs

internal class OverlayPageChangeCallback(
    private val fragment: DashboardViewpagerOverlayFragment,
    private val overlayModel: ViewpagerOverlayModel,
    private val indicator: PageIndicatorView
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        val startProgress = fragment.pageProgress
        // Scroll position mapped onto the animation's 0..1 progress
        val endProgress = abs(1f / (overlayModel.items.size - 1).coerceAtLeast(1) * (position + positionOffset))

        val progressAnimator = ValueAnimator.ofFloat(startProgress, endProgress)
            .apply { addUpdateListener(LottieProgressListener(fragment)) }
        progressAnimator.start()

        fragment.pageProgress = endProgress
    }

    override fun onPageSelected(position: Int) {
        fragment.binding!!.pager.setCurrentItem(position)

        // Update indicator selection manually.
        indicator.setSelected(position)
    }
}
