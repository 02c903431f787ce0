/*
 * Pushes a switch's new partner blocks state to the provider and keeps the screen consistent with
 * the outcome. If the request throws MiddlewareException, the switch is set back and nothing else
 * changes. If it succeeds, the list item and the fragment's cached model take the new state and an
 * analytics event is recorded.
 */
package at.galvevio.android.meina1.ui.settings

import android.widget.CompoundButton
import at.galvevio.android.meina1.analytics.AnalyticsParameter
import at.galvevio.android.meina1.R
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.mwc.core.exception.MiddlewareException
import at.galvevio.android.meina1.mwc.service.vas.PartnerBlocksModel
import at.galvevio.android.meina1.ui.widget.list.ListItem

/**
 * Sends the new partner blocks state and reverts the switch if that fails.
 */
internal class PartnerBlocksToggle(
    private val fragment: CostControlFragment,
    private val isChecked: Boolean,
    private val item: ListItem,
    private val switchView: CompoundButton,
) {
    /**
     * Suspending, so it must be called from a coroutine.
     */
    suspend operator fun invoke() {
        try {
            val partnerBlocks = PartnerBlocksModel(isChecked)
            fragment.vasProvider.lazyProvider.value.setPartnerBlocks(partnerBlocks)
        } catch (e: MiddlewareException) {
            // Flips the switch back to its state before the toggle. The return skips the local
            // updates and tracking.
            switchView.isChecked = !isChecked
            return
        }

        try {
            item.isChecked = isChecked
            // When partnerBlocks is null, nothing cached is updated.
            fragment.partnerBlocks?.mondia = isChecked
            // The option text follows isChecked: true logs "toggle activated".
            fragment.analytics.trackEvent(
                "select_option",
                listOf(
                    AnalyticsParameter("option", if (isChecked) "toggle activated" else "toggle deactivated"),
                    AnalyticsParameter("option_name", fragment.getString(R.string.partner_blocks_title)),
                    AnalyticsParameter("service_application", "cost control")
                )
            )
        } catch (e: MiddlewareException) {
            switchView.isChecked = !isChecked
        }

    }
}
