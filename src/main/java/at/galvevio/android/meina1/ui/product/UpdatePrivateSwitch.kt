/*
 * Sends the PMI privacy mode chosen on the postpaid switch while the loading overlay shows, and
 * stores it in the product model on success.
 */
package at.galvevio.android.meina1.ui.product

import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show

internal suspend fun ProductPostpaidFragment.updatePrivateSwitch(isChecked: Boolean, switchView: CompoundButton) {
    try {
        val rootView = binding!!.productLoading.root
        rootView.show()
        callProviderLazy.setPMIPrivacyMode(isChecked)
        binding!!.productLoading.root.hide()
        mobileProduct?.pmiEnabled = isChecked
    } catch (e: MiddlewareException) {
        // On failure the model keeps the opposite value. If the page is at least resumed, the
        // dialog shows and the switch flips back; otherwise the message goes to
        // pendingInfoMessage.
        mobileProduct?.pmiEnabled = !isChecked
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            binding!!.productLoading.root.hide()
            showInfoDialog(e.localizedMessage)
            switchView.isChecked = !isChecked
        } else {
            pendingInfoMessage = e.localizedMessage
        }
    }
}
