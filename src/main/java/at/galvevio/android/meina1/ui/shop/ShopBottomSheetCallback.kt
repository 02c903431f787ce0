/*
 * Bottom sheet callback that clears the fragment's shop highlight once the sheet reaches the
 * hidden state; slide events do nothing.
 */
package at.galvevio.android.meina1.ui.shop

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class ShopBottomSheetCallback(
    private val fragment: ShopFinderFragment
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.clearHighlight()
        }
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
    }
}
