/*
 * Supplies the forward pager with one SwipeArrowFragment per card group, filled from that group's
 * bottom part (image, arrow flag, text, style, button title), and sets SwipeAdjustFragment as its
 * action handler. The page count follows groupCount.
 */
package at.galvevio.android.meina1.ui.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.tariff.BundleUtils

class SwipeCardsPagerAdapter(private val swipeFragment: SwipeAdjustFragment,
                             fragmentManager: FragmentManager) : FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = swipeFragment.groupCount

    override fun getItem(position: Int): Fragment {
        val fragment = SwipeArrowFragment()
        // Indexed directly, so cardsGroups must hold at least groupCount entries; a null group or
        // part leaves every argument null.
        val swipedCardsGroup = swipeFragment.cardsGroups[position]
        val bottomGroup = swipedCardsGroup?.bottomGroup
        val swipeContent = bottomGroup?.cardContent
        // setArguments: in Kotlin "arguments" names the field SwipeTextFragment declares, which its onCreate overwrites.
        fragment.setArguments(BundleUtils.bundleOf(
            "SWIPE_IMAGE_ARG" to bottomGroup?.imageUrl,
            "SWIPE_ARROW_ARG" to swipeContent?.isShowRightArrow,
            "SWIPE_TEXT_ARG" to swipeContent?.text,
            "SWIPE_TEXT_STYLE_ARG" to swipeContent?.style,
            "SWIPE_BUTTON_TITLE_ARG" to swipeContent?.buttonPart?.title
        ))
        fragment.actionHandler = swipeFragment
        return fragment
    }
}
