/*
 * Shifts each comparison page sideways by three times currentPage pixels, with the direction set
 * by the pager's selected item. It does nothing once the fragment's view is gone.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import androidx.viewpager2.widget.ViewPager2

class TariffPageTransformer(
    val fragment: TariffComparisonFragment
) : ViewPager2.PageTransformer {

    override fun transformPage(
        page: View,
        position: Float
    ) {
        if (fragment.view != null) {
            // the shift direction depends on which page is currently selected
            val offset = -(fragment.currentPage * 3).toFloat()
            // With currentPage 1 the offset is -3, giving translationX 3 on item 1 and -3
            // otherwise.
            if (fragment.binding!!.viewPager.currentItem == 1) {
                page.translationX = -offset
            } else {
                page.translationX = offset
            }
        }
    }
}
