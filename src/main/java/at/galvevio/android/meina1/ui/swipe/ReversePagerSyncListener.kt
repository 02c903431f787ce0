package at.galvevio.android.meina1.ui.swipe

import androidx.viewpager.widget.ViewPager

/**
 * Listener for the reversed top pager. While the user drags it, it moves the content, fades the
 * and-buttons and mirrors its scroll onto cardsPager. Page indices are turned into group indices
 * with groupCount - 1 - p.
 */
class ReversePagerSyncListener(private val fragment: SwipeAdjustFragment): ViewPager.OnPageChangeListener {

    private var scrollState = 0

    /**
     * Starts on the last page, which in reverse order is group 0. groupCount is read once, when
     * the listener is created.
     */
    private var selectedPage = fragment.groupCount - 1

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 0: scroll state idle
        if(scrollState == 0) return
        with(fragment) {
            // Group indices: with groupCount 4, selectedPage 3 is group 0 and position 2 is group
            // 1.
            val oldPosition = groupCount - 1 - selectedPage
            val newPosition = groupCount - 1 - position
            // moving forward
            if (oldPosition - newPosition < 0) {
                // hide bottom button (position: old -> new)
                if (hasBottomButton(oldPosition) && !hasBottomButton(newPosition)) {
                    // Example: offset 0.25 and initialOffset 120 give 90, shrinking to 0 as the
                    // page settles.
                    moveContent((1 - positionOffset) * initialOffset)
                }
                // show bottom button (position: old -> new)
                else if (!hasBottomButton(oldPosition) && hasBottomButton(newPosition)) {
                    moveContent(initialOffset * positionOffset)
                }
            }
            // moving backward
            else if (newPosition > 0) {
                // hide bottom button (position: old -> new)
                if (hasBottomButton(oldPosition) && !hasBottomButton(newPosition-1)) {
                    moveContent(initialOffset * positionOffset)
                }
                // show bottom button (position: old -> new)
                else if (!hasBottomButton(oldPosition) && hasBottomButton(newPosition-1)) {
                    moveContent((1 - positionOffset) * initialOffset)
                }
            }

            // moving forward
            if (oldPosition - newPosition < 0) {
                // hide and buttons (position: old -> new)
                if (isAndGroup(oldPosition) && !isAndGroup(newPosition)) {
                    setButtonsAlpha(positionOffset)
                }
                // show and buttons (position: old -> new)
                else if (!isAndGroup(oldPosition) && isAndGroup(newPosition)) {
                    setButtonsAlpha(1 - positionOffset)
                }
            }
            // moving backward
            else if (newPosition > 0) {
                // hide and buttons (position: old -> new)
                if (isAndGroup(oldPosition) && !isAndGroup(newPosition-1)) {
                    setButtonsAlpha(1 - positionOffset)
                }
                // show and buttons (position: old -> new)
                else if (!isAndGroup(oldPosition) && isAndGroup(newPosition-1)) {
                    setButtonsAlpha(positionOffset)
                }
            }

            // sync scroll position
            binding!!
                .pager.scrollTo(binding!!.reversePager.scrollX * -1, binding!!.pager.scrollY)
        }
    }

    override fun onPageSelected(position: Int) {
        selectedPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        if (state == 0) {
            // Once scrolling stops, cardsPager snaps to the mirrored index. With groupCount 4,
            // currentItem 1 becomes page 2.
            val newPosition = fragment.groupCount - 1 - fragment.binding!!.reversePager.currentItem
            fragment.binding!!.pager.setCurrentItem(newPosition, false)
        }
    }
}
