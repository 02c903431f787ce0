/*
 * Extends the OTT tariff list with a button to cancel the subscription, shown only while the
 * product is not terminated. Tapping the button is handled by CancelOttClickListener.
 */
package at.galvevio.android.meina1.ui.tariff

import analytics2.DefaultAnalyticsParams
import analytics2.ScreenTrackingModel
import app.list.ListButtonItem
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.providers.billableuser.model.OttProductModel
import at.galvevio.android.meina1.ui.widget.list.ListAlignment
import at.galvevio.android.meina1.ui.widget.list.ListMargin

/**
 * OTT tariff page that also offers cancelling the subscription
 */
class TariffFragment : MyTariffOttFragment() {

    override fun getGA4DefaultParameters(): DefaultAnalyticsParams? = null
    override fun getGA4Screen(): ScreenTrackingModel? = null
    override fun getAnalyticsPage(): String =
        "EID_TARIFF"


    /**
     * Builds items for List adapter
     */
    override fun buildItems(model: OttProductModel) {

        // The base list is built first, so the button is appended after the info text row.
        super.buildItems(model)

        // Also true when termination is null, as after a failed termination request, so the button
        // shows in that case too.
        if (termination?.terminated != true) {

            items.add(
                ListButtonItem(
                    title = getString(R.string.tariff_cancel_ott),
                    topMargin = ListMargin.TWENTYFOUR,
                    bottomMargin = ListMargin.TWENTYFOUR,
                    alignment = ListAlignment.LEFT,
                    onClickListener = CancelOttClickListener(this)
                )
            )

        }
    }

}
