/*
 * Handles taps on the add-on button of the free-units detail screen. Each tap starts a coroutine
 * on the fragment's view lifecycle, which reads the fragment's freeUnitModel. It then either opens
 * the in-app up-selling options screen or hands the target to the action controller, and records
 * the tap in analytics.
 */
package at.galvevio.android.meina1.ui.freeunits

import android.content.Intent
import at.galvevio.android.meina1.analytics.AnalyticsParameter
import android.view.View
import androidx.lifecycle.lifecycleScope
import analytics2.AnalyticsStringParameter
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.mwc.service.cards.ActionTarget
import at.galvevio.android.meina1.ui.options.CheckUpSellingOptionsActivity
import kotlinx.coroutines.launch

internal class AddButtonAction(
        private val fragment: FreeUnitsDetailFragment,
        private val trackableColor: String
    ) : View.OnClickListener {
        override fun onClick(view: View?) {
            // Launching in the view lifecycle scope ties run to the fragment's view, so the
            // coroutine is cancelled once that view is destroyed.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                run()
            }
        }

        suspend fun run() {
            // Both the target and the URL must be present; if either is null the tap does nothing
            // and nothing is tracked.
            if (this.fragment.freeUnitModel.actionTarget == null || this.fragment.freeUnitModel.actionUrl == null) {
                return
            } else {
                // In-app, the add-on is bought through the data-up gate; its answer (200 on request
                // 499) opens the options in onActivityResult.
                if (this.fragment.freeUnitModel.actionTarget == ActionTarget.INAPP) {
                    // Any other target goes to the action controller below, with the URL and
                    // title; the casts there rely on the null check at the top.
                    this.fragment.appController.startActivityForResultWithTransition(
                        this.fragment,
                        Intent(this.fragment.context, CheckUpSellingOptionsActivity::class.java),
                        499,
                        TransitionController.Transition.ENTER_FROM_BOTTOM
                    )
                } else this.fragment.actionController.value.handleActionTarget(
                    this.fragment.context,
                    this.fragment.freeUnitModel.actionTarget as ActionTarget,
                    this.fragment.freeUnitModel.actionUrl as String,
                    this.fragment.freeUnitModel.actionTitle,
                    true
                )
                // Tracking runs after either branch, tagged with the current subscriber's key and
                // the colour given at construction.
                this.fragment.analytics.trackClick(
                    "PRODUCT_MOBILE_FREEUNITS_DETAILS__CLICK__BUY_ADD_ON",
                    this.fragment.subscriberContext.getCurrentSubscriber().key(),
                    null,
                    this.trackableColor
                )
                this.fragment.analytics.logEvent(
                    "add_addon",
                    listOf(
                        AnalyticsStringParameter(
                            "click_text",
                            this.fragment.getString(R.string.text_additional_purchase_add_on)
                        ),
                        AnalyticsParameter("service_application", "purchase add-on")
                    )
                )
            }
        }
    }
