/*
 * Clears the cached details for the current subscriber type, then opens the available-tariffs
 * screen and records the click under the change-tariffs label.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import androidx.core.os.bundleOf

import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.trf.SpecialType

class SimplyPromoClickListener(
    private val fragmentHost: MyTariffPostpaidFragment,
    private val analyticsLabel: String
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragmentHost.detailsLazy.value.getProvider(
            fragmentHost.subscriberContext.getCurrentSubscriber().subscriberType()
        ).clearCache()

        fragmentHost.contentManager.show(
            AvailableTariffFragment().apply {
                // True only when the host has a model whose specialType is SIMPLY; a null model
                // gives false.
                arguments = bundleOf(
                    "SHOW_SIMPY_PROMO_ARG" to (fragmentHost.model?.specialType == SpecialType.SIMPLY)
                )
            }
        )
        val label = fragmentHost.getString(R.string.my_subscription_options_change_tariffs)
        fragmentHost.trackTariffChangeClick(label, analyticsLabel)
    }
}
