/*
 * Handles a click on a view of MyTariffOttNetflixFragment: it records a deactivate_product_start
 * analytics event, then opens CancelOttActivity entering from the bottom, started for a result on
 * behalf of that fragment. Every value it sends is read from the fragment's members at click time,
 * so the listener keeps no state beyond the fragment reference.
 */
package at.galvevio.android.meina1.ui.tariff

import analytics2.AnalyticsStringParameter
import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.analytics.GA4ProductAssociation
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.ott.CancelOttActivity

/**
 * The product_name parameter falls back to the ott_termination_default_product_name string when
 * the fragment's termination or its productName is null; dse is always sent as
 * GA4ProductAssociation.TRUE.
 */
internal class NetflixCancelOttClickListener(private val fragment: MyTariffOttNetflixFragment) : View.OnClickListener {

    /**
     * The event is sent before the activity starts; a result from CancelOttActivity returns with
     * request code 148.
     */
    override fun onClick(v: View) {

        // Analytics tracking
        fragment.analytics.trackEvent(
            "deactivate_product_start",
            listOf(
                AnalyticsStringParameter(
                    "product_name",
                    fragment.termination?.productName ?: fragment.getString(R.string.ott_termination_default_product_name)
                ),
                AnalyticsStringParameter(
                    "click_text",
                    fragment.getString(R.string.cancel_productname)
                ),
                AnalyticsStringParameter(
                    "dse",
                    GA4ProductAssociation.TRUE.value
                )
            )
        )

        // Launch ott cancellation page screen
        fragment.appController.startActivityForResultWithTransition(
            fragment = fragment,
            intent = Intent(fragment.context, CancelOttActivity::class.java),
            requestCode = 148,
            transition = TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
