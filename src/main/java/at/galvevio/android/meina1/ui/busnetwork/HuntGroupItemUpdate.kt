/*
 * Applies one hunting-group toggle: it shows the fragment's content root, sends the new status for
 * the item's ISDN through the hunt group service, then reloads the fragment's data. A
 * MiddlewareException from either call undoes the row's checked state, and the finally block hides
 * the root again on every exit path.
 */
package at.galvevio.android.meina1.ui.busnetwork

import app.list.ListItem
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.providers.mobile.model.call.HuntGroupModel
import at.galvevio.android.meina1.ui.core.BrowserDialogHelper
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class HuntGroupItemUpdate(
    private val fragment: HuntingGroupDetailsFragment,
    private val item: HuntGroupModel,
    private val checked: Boolean,
    private val listItem: ListItem
) {

    suspend operator fun invoke() {
        fragment.binding?.content?.root?.show()
        try {
            fragment.huntGroupService.setHuntingGroupStatus(
                HuntGroupModel(item.huntGroupIsdn, checked)
            )

            fragment.loadData(fragment)
        } catch (exception: MiddlewareException) {
            // Revert the toggle to its previous state and show the error
            listItem.isChecked = !checked
            // Redraws only the reverted row, found by its position in the fragment's items list.
            fragment.adapter.notifyItemChanged(fragment.items.indexOf(listItem))

            BrowserDialogHelper.buildTitleDialog(
                fragment.context,
                fragment.dialogHelper,
                exception.localizedMessage
            ).show()
        } finally {
            fragment.binding?.content?.root?.gone()
        }
    }
}
