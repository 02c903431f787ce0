/*
 * Starts cancelling a Netflix OTT option. It logs a deactivate_product_start event, builds the
 * cancel information with a formatted commitment-end date, and launches
 * GeneralCancelOptionActivity for a result with request code 925, sliding in from the bottom.
 */
package at.galvevio.android.meina1.ui.options

import analytics2.AnalyticsStringParameter
import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ProductAssociation
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.providers.mobile.model.my.options.GeneralOptionCancelInformationModel
import at.galvevio.android.meina1.util.DateFormatUtils.formatDateTime

class NetflixCancelOptionClickListener(private val fragment: ActiveOptionOttNetflixFragment, private val option: OttOption): View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.analytics.logEvent("deactivate_product_start", listOf(AnalyticsStringParameter("product_name", fragment.getString(R.string.genericA1OttCardNetflix)), AnalyticsStringParameter("click_text", fragment.getString(R.string.ga4_service_option_button_detail)), AnalyticsStringParameter("dse", GA4ProductAssociation.TRUE.value)))

        // If formatDateTime yields null, the date stays null, so the overlay shows its minimal
        // message and the "now" warning. Otherwise the date is rendered like "01. March 2025"
        // followed by the end-of-commitment text. The final true marks the model as Netflix.
        val model = GeneralOptionCancelInformationModel(option.name, formatDateTime("dd. MMMM yyyy", option.commitmentEnd)?.let { "${it} ${fragment.getString(R.string.genericSubscriptionMonthlyEndOfCommitment)}"}, true)
        // The model travels under the same extra key that GeneralCancelOptionFragment reads from
        // its arguments.
        fragment.appController.startActivityForResultWithTransition(fragment, Intent(fragment.context, GeneralCancelOptionActivity::class.java).apply { putExtra("GENERAL_CANCEL_OPTION_ARG", model) }, 925, TransitionController.Transition.ENTER_FROM_BOTTOM)
    }
}
