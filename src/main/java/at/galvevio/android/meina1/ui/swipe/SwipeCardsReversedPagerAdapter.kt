/*
 * Supplies the mirrored pager with SwipeBannerFragments built from each group's top part (image,
 * text, style), in reverse group order, so position 0 shows the last group.
 */
package at.galvevio.android.meina1.ui.swipe

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import app.tariff.BundleUtils

class SwipeCardsReversedPagerAdapter(private val swipeFragment: SwipeAdjustFragment,
                                     fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager) {

    override fun getCount(): Int = swipeFragment.groupCount

    override fun getItem(position: Int): Fragment {
        val fragment = SwipeBannerFragment()
        // reversed() builds a new list on each call. With 4 groups, position 0 maps to group 3,
        // which matches the groupCount - 1 - index mirroring that the sync listeners use.
        val swipedCardsGroup = swipeFragment.cardsGroups.reversed()[position]
        val topGroup = swipedCardsGroup?.topGroup
        val swipeContent = topGroup?.cardContent
        // setArguments: in Kotlin "arguments" names the field SwipeTextFragment declares, which its onCreate overwrites.
        fragment.setArguments(BundleUtils.bundleOf(
            "SWIPE_IMAGE_ARG" to topGroup?.imageUrl,
            "SWIPE_TEXT_ARG" to swipeContent?.text,
            "SWIPE_TEXT_STYLE_ARG" to swipeContent?.style
        ))
        return fragment
    }
}
