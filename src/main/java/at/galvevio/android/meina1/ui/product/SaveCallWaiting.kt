package at.galvevio.android.meina1.ui.product

import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.widget.list.ListItem
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show

/**
 * Runs the call-waiting change under the loading overlay and keeps the model, switch and list row
 * in step with the outcome.
 */
internal suspend fun ProductPostpaidFragment.saveCallWaiting(
    shouldDeactivateMultiring: Boolean, isChecked: Boolean, switchView: CompoundButton, listItemToUpdate: ListItem
) {
    try {
        val rootView = binding.loading.root
        rootView.show()
        // If deactivating multiring throws, setCallWaiting is never reached and the model is set
        // back.
        if (shouldDeactivateMultiring) {
            multiRingRepository.deactivateMultiRing()
        }
        multiRingRepository.setCallWaiting(isChecked)
        binding.loading.root.hide()
        mobileProductModel?.callWaitEnabled = isChecked
    } catch (e: MiddlewareException) {
        mobileProductModel?.callWaitEnabled = !isChecked
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingInfoMessage = e.localizedMessage
        }
        binding.loading.root.hide()
        dialogFactory.showErrorDialog(context, e.localizedMessage).show()
        switchView.isChecked = !isChecked
    } finally {
        // A null model leaves the row unchecked; after a failure it shows the previous state.
        listItemToUpdate.checked = mobileProductModel?.callWaitEnabled == true
        adapter.notifyItemChanged(listItems.indexOf(listItemToUpdate))
    }
}
