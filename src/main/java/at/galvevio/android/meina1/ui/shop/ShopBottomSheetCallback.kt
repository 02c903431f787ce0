package at.galvevio.android.meina1.ui.shop

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import sheet.SheetCallback

class ShopBottomSheetCallback(
    private val fragment: ShopFinderFragment
) : SheetCallback() {
    override fun onStateChanged(bottomSheet: View, newState: Int) {
        // Hiding the sheet drops the shop highlight; other states leave it untouched.
        if (newState == BottomSheetBehavior.STATE_HIDDEN) {
            fragment.clearHighlight()
        }
    }

    override fun onSheetChanged(bottomSheet: View) {
    }
}
