/*
 * Runs when a BottomSheetDialog appears. It sets the sheet's peek height to the sheet's current
 * height, so the collapsed state shows the whole sheet, and then asks the coordinator's parent to
 * lay out again. Every value of kind runs the same steps.
 */
package at.galvevio.android.meina1.ui.privacy.settings.overlay

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

class BottomSheetShowListener(
    private val kind: Int
) : DialogInterface.OnShowListener {
    override fun onShow(di: DialogInterface?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if this listener is set on a dialog that is
                // not a BottomSheetDialog.
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                // If the sheet view is not found, casting the null parent fails here, before the
                // !! below is reached.
                val coordinatorLayout =
                    bottomSheet?.parent as CoordinatorLayout
                val bottomSheetBehaviour =
                    BottomSheetBehavior.from(bottomSheet!!)
                // Example: a sheet measured at 600 px gets a peek height of 600 px, so its
                // collapsed state already shows the full sheet.
                bottomSheetBehaviour.peekHeight = bottomSheet.height
                val root =
                    coordinatorLayout.parent
                // The layout pass lets the new peek height take effect.
                root.requestLayout() //force refresh
            }
            else -> {
                val bottomSheetDialog = di as BottomSheetDialog
                val bottomSheet =
                    bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
                val coordinatorLayout =
                    bottomSheet?.parent as CoordinatorLayout
                val bottomSheetBehaviour =
                    BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehaviour.peekHeight = bottomSheet.height
                val root =
                    coordinatorLayout.parent
                root.requestLayout()
            }
        }
    }
}
