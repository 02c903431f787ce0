/*
 * Runs the overlay's promotion-button handling in its view-lifecycle coroutine scope, then
 * dismisses the overlay once that call returns.
 */
package at.galvevio.android.meina1.ui.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class PromotionButtonClickListener(
    private val dialog: DashboardPromotionOverlayFragment
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.viewLifecycleOwner.lifecycleScope.launch {
            dialog.handlePromotionButtonClick()
            dialog.dismiss()
        }
    }
}
