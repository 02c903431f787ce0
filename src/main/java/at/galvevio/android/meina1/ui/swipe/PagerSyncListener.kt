/*
 * Keeps the forward pager and the mirrored reversePager in step while the user drags the forward
 * pager. While a scroll is active, onPageScrolled compares the last selected page with the visible
 * position to find the incoming page, then eases the content offset and the button alpha by
 * positionOffset, and mirrors the scroll by negating scrollX. onPageSelected records the page and
 * updates the indicator, the button text and tracking. Once scrolling is idle, the reverse pager
 * jumps to the mirrored index.
 */
package at.galvevio.android.meina1.ui.swipe

import androidx.viewpager.widget.ViewPager

class PagerSyncListener(private val fragment: SwipeAdjustFragment): ViewPager.OnPageChangeListener {

    private var scrollState = 0

    /**
     * Updated only in onPageSelected, so during a drag it still holds the page the drag started
     * from.
     */
    private var selectedPage = 0

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // 0: scroll state idle
        if (scrollState == 0) return
        with(fragment) {
            // moving forward
            if (selectedPage - position > 0) {
                // hide bottom button (position: old -> new)
                if (hasBottomButton(selectedPage) && !hasBottomButton(position)) {
                    moveContent((1 - positionOffset) * initialOffset)
                }
                // show bottom button (position: old -> new)
                else if (!hasBottomButton(selectedPage) && hasBottomButton(position)) {
                    moveContent(initialOffset * positionOffset)
                }
            }
            // moving backward
            else if (position < groupCount - 1) {
                // hide bottom button (position: old -> new)
                if (hasBottomButton(selectedPage) && !hasBottomButton(position+1)) {
                    moveContent(initialOffset * positionOffset)
                }
                // show bottom button (position: old -> new)
                else if (!hasBottomButton(selectedPage) && hasBottomButton(position+1)) {
                    moveContent((1 - positionOffset) * initialOffset)
                }
            }

            // moving forward
            if (selectedPage - position > 0) {
                // hide and buttons (position: old -> new)
                if (isAndGroup(selectedPage) && !isAndGroup(position)) {
                    // As the offset falls, hiding takes the alpha down to 0 and showing takes 1 -
                    // offset up to 1.
                    setButtonsAlpha(positionOffset)
                }
                // show and buttons (position: old -> new)
                else if (!isAndGroup(selectedPage) && isAndGroup(position)) {
                    setButtonsAlpha(1 - positionOffset)
                }
            }
            // moving backward
            else if (position < groupCount - 1) {
                // hide and buttons (position: old -> new)
                if (isAndGroup(selectedPage) && !isAndGroup(position+1)) {
                    setButtonsAlpha(1 - positionOffset)
                }
                // show and buttons (position: old -> new)
                else if (!isAndGroup(selectedPage) && isAndGroup(position+1)) {
                    setButtonsAlpha(positionOffset)
                }
            }

            // sync scroll position
            binding!!
                .reversePager.scrollTo(binding!!.pager.scrollX * -1, binding!!.reversePager.scrollY)
        }
    }

    override fun onPageSelected(position: Int) {
        with(fragment) {
            binding!!.swipePageIndicator.setSelected(position)
            updateButtonTextFrom(position)
            val tracker = analytics
            // The tracked number comes from the fragment's groupIndex, not from the selected
            // position.
            val groupNumber = (groupIndex + 1).toString()
            val shortFacts = cardsGroups[position]?.shortFacts
            tracker.trackSwipeScreen(groupNumber, shortFacts)
        }

        selectedPage = position
    }

    override fun onPageScrollStateChanged(state: Int) {
        scrollState = state
        if (state == 0) {
            // Mirrored index: with 5 groups, forward item 1 maps to reverse item 3, and passing
            // false jumps there without a smooth scroll.
            val newPosition = fragment.groupCount - 1 - fragment.binding!!.pager.currentItem
            fragment.binding!!.reversePager.setCurrentItem(newPosition, false)
        }
    }
}
