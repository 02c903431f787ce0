/*
 * Logs the eSIM second-step click twice, once through trackClick and once as a click_interaction
 * event, then opens EsimProfileScanFragment for this card.
 */
package at.galvevio.android.meina1.ui.settings

import android.view.View

import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.mwc.service.call.CardData
import app.tariff.BundleUtils

internal class EsimScanClickListener(
    private val fragment: SimDetailFragment,
    private val card: CardData
) : View.OnClickListener {

    override fun onClick(v: View?) {
        fragment.analytics.trackClick(fragment.getString(R.string.esim_step2_title), null, null, null)
        fragment.analytics.logEvent(
            "click_interaction",
            listOf(
                AnalyticsStringParameter("click_text", fragment.getString(R.string.esim_step2_title)),
                AnalyticsStringParameter("dse", "true"),
                AnalyticsStringParameter("service_application", "esim")
            )
        )

        // The card is put in the new fragment's arguments under the key SIM_ARG before
        // contentManager opens it.
        fragment.contentManager.openFragment(EsimProfileScanFragment().apply {
            arguments = BundleUtils.bundleOf("SIM_ARG" to card)
        })
    }
}
