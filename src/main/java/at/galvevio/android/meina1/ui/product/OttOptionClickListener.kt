/*
 * Reacts to a click on an OTT option by starting the native order activity with a request code. It
 * passes the option itself, its name and a description string as extras. It then sends an
 * add_to_cart event whose parameters are concatenated into one list: currency EUR, a value, and a
 * single-entry items list built from the option's ID and name under the tv options category. The
 * value falls back to 0.0 when the recurring charge or its regular amount is null.
 */
package at.galvevio.android.meina1.ui.product

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController.Transition
import at.galvevio.android.meina1.mwc.service.ott.OttOption
import at.galvevio.android.meina1.ui.ott.OrderOttOptionActivity
import analytics2.AnalyticsDoubleParameter
import analytics2.AnalyticsListParameter
import analytics2.AnalyticsStringParameter

/** Open the native order screen for an OTT option */
class OttOptionClickListener(private val fragment: ProductOttNetflixFragment, private val option: OttOption) : View.OnClickListener {
    /**
     * Launches the order screen, then logs add_to_cart in EUR with the recurring charge as value.
     */
    override fun onClick(v: View) {
        fragment.appController.startActivityForResultWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, OrderOttOptionActivity::class.java).apply {
                // The whole option goes in as an extra, so OttOption has to be Parcelable or
                // Serializable for a putExtra overload to accept it.
                putExtra("OPTION_ARG", option)
                putExtra("OPTION_NAME_ARG", option.name)
                putExtra("OPTION_DESCRIPTION_ARG", fragment.getString(R.string.order_option_desc))
            },
            432,
            Transition.ENTER_FROM_BOTTOM)

        // track
        fragment.analytics.logEvent(
            "add_to_cart",
            listOf(AnalyticsStringParameter("currency", "EUR")) +
            listOf(
                AnalyticsDoubleParameter(
                    "value",
                    option.recurringCharge?.regularAmount?.toDouble() ?: 0.0
                )
            ) +
            AnalyticsListParameter(
                "items",
                listOf(
                    fragment.analytics.createOptiesseMeldungenBundle(
                        option.optionId,
                        option.name,
                        "tv options"
                    )
                )
            )
        )
    }
}
