/*
 * Saves the call waiting setting from a switch on the postpaid or prepaid product page. Each path
 * shows the loading overlay, deactivates an active MOIN multiring first when call waiting is being
 * turned off, and then sends the new state. On MiddlewareException the model and the switch take
 * the opposite of the requested value and an info dialog shows. The finally block copies the
 * model's value into the list item and refreshes that adapter row. The postpaid entry point
 * launches in the view lifecycle scope and delegates to the suspend worker; the prepaid one does
 * the work inline.
 */
package at.galvevio.android.meina1.ui.product

import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.ui.widget.list.ListItem
import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.mwc.service.call.BackendType
import kotlinx.coroutines.launch
import at.galvevio.android.meina1.util.hide
import at.galvevio.android.meina1.util.show

/**
 * Runs the requests in order; the caller has already decided whether the multiring must be turned
 * off.
 */
internal suspend fun ProductPostpaidFragment.saveCallWaiting(
    shouldDeactivateMultiring: Boolean, isChecked: Boolean, switchView: CompoundButton, listItemToUpdate: ListItem
) {
    try {
        val rootView = binding!!.productLoading.root
        rootView.show()
        if (shouldDeactivateMultiring) {
            callProviderLazy.deactivateMultiRing()
        }
        callProviderLazy.setCallWaiting(isChecked)
        binding!!.productLoading.root.hide()
        mobileProduct?.callWaitEnabled = isChecked
    } catch (e: MiddlewareException) {
        // The model goes back to the opposite of the requested state, so the finally block
        // unchecks or rechecks the item to match.
        mobileProduct?.callWaitEnabled = !isChecked
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingInfoMessage = e.localizedMessage
        }
        binding!!.productLoading.root.hide()
        showInfoDialog(e.localizedMessage)
        switchView.isChecked = !isChecked
    } finally {
        // Example: turning off succeeds, so callWaitEnabled is false and the item is unchecked; if
        // it fails, it is true and stays checked. A null model gives false.
        listItemToUpdate.isChecked = mobileProduct?.callWaitEnabled == true
        adapter.notifyItemChanged(listItems.indexOf(listItemToUpdate))
    }
}

/**
 * Starts the save from a switch or dialog. Unchecking while a MOIN multiring is active
 * deactivates the multiring first, as the confirmation dialog announced.
 */
internal fun ProductPostpaidFragment.saveCallWaiting(isChecked: Boolean, switchView: CompoundButton, listItemToUpdate: ListItem) {
    // Example: isChecked false with an active MOIN multiring gives true; turning on, another
    // backend type or a null model gives false.
    val shouldDeactivateMultiring =
        !isChecked && multiRingModel?.data?.type == BackendType.MOIN && multiRingModel?.data?.active == true
    viewLifecycleOwner.lifecycleScope.launch {
        saveCallWaiting(shouldDeactivateMultiring, isChecked, switchView, listItemToUpdate)
    }
}

/**
 * The prepaid page's call waiting save, with the same steps as the postpaid one.
 */
internal fun ProductPrepaidFragment.saveCallWaiting(isChecked: Boolean, switchView: CompoundButton, listItemToUpdate: ListItem) {
    val shouldDeactivateMultiring =
        !isChecked && multiRingModel?.data?.type == BackendType.MOIN && multiRingModel?.data?.active == true
    // Same steps as the postpaid worker, but it goes through multiRingService and
    // prepaidProductModel and never sets pendingInfoMessage.
    viewLifecycleOwner.lifecycleScope.launch {
        try {
            binding!!.productLoading.root.show()
            if (shouldDeactivateMultiring) {
                multiRingService.deactivateMultiRing()
            }
            multiRingService.setCallWaiting(isChecked)
            binding!!.productLoading.root.hide()
            prepaidProductModel?.callWaitEnabled = isChecked
        } catch (e: MiddlewareException) {
            prepaidProductModel?.callWaitEnabled = !isChecked
            binding!!.productLoading.root.hide()
            showInfoDialog(e.localizedMessage)
            switchView.isChecked = !isChecked
        } finally {
            listItemToUpdate.isChecked = prepaidProductModel?.callWaitEnabled == true
            adapter.notifyItemChanged(listItems.indexOf(listItemToUpdate))
        }
    }
}
