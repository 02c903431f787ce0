/*
 * When a bottom-sheet dialog is shown, sets the sheet's peek height to its full measured height so
 * the collapsed state shows the whole sheet, then asks the coordinator's parent to lay out again.
 */
package at.galvevio.android.meina1.ui.main

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import at.galvevio.android.meina1.R
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface) {
        val bottomSheetDialog = di as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        // Requires the dialog to contain the design bottom-sheet view with a CoordinatorLayout
        // parent; otherwise this cast throws.
        val coordinatorLayout = bottomSheet?.parent as CoordinatorLayout
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.setPeekHeight(bottomSheet.height)
        coordinatorLayout.parent.requestLayout()
    }
}
