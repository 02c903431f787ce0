/*
 * Recolors the support fragment's toolbar icon and title as the app bar scrolls, and records the
 * new state in fragment.toolbarStatus. Each branch first checks the stored status, so colors are
 * reapplied only when the state flips, not on every offset callback.
 */
package at.galvevio.android.meina1.ui.support

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.util.getFragmentThemeColor
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

class AppBarOffsetListener(
    private val fragment: SupportFragment
) : AppBarLayout.OnOffsetChangedListener {

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        // verticalOffset is zero or negative, and the bar counts as collapsed once its offset is
        // within 10 of totalScrollRange. Example: range 200 and offset -195 give 195 - 200 = -5,
        // which is at least -10, so the bar is collapsed.
        if (fragment.toolbarStatus != SupportFragment.ToolbarStatus.COLLAPSED
            && abs(verticalOffset) - appBarLayout.totalScrollRange >= -10) {
            fragment.binding!!.toolbarLayout.toolbar.icon.setColorFilter(fragment.getFragmentThemeColor(R.color.a1ToolbarIcons))
            fragment.binding!!.toolbarLayout.toolbar.title.setTextColor(fragment.getFragmentThemeColor(R.color.a1ToolbarText))
            fragment.toolbarStatus = SupportFragment.ToolbarStatus.COLLAPSED
        } else if (fragment.toolbarStatus != SupportFragment.ToolbarStatus.EXPANDED
            && abs(verticalOffset) - appBarLayout.totalScrollRange < -10) {
            fragment.binding!!.toolbarLayout.toolbar.icon.setColorFilter(fragment.getFragmentThemeColor(R.color.a1ToolbarExpandedTextAndIcons))
            fragment.binding!!.toolbarLayout.toolbar.title.setTextColor(fragment.getFragmentThemeColor(R.color.a1ToolbarExpandedTextAndIcons))
            fragment.toolbarStatus = SupportFragment.ToolbarStatus.EXPANDED
        }
    }

}
