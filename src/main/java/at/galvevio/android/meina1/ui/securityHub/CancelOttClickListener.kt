/*
 * Starts the cancel flow activity when a view is clicked, sliding it in from the bottom. The
 * detail model travels with the intent, and the activity is started for a result under request
 * code 148.
 */
package at.galvevio.android.meina1.ui.securityHub

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.providers.common.model.sec.SecurityHubDetailModel
import at.galvevio.android.meina1.ui.ott.CancelOttActivity

internal class CancelOttClickListener(
    val fragment: SecurityHubTariffFragment,
    val model: SecurityHubDetailModel
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.appController.startActivityForResultWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, CancelOttActivity::class.java).apply {
                // The extra key SECURITY_HUB_MODEL must match the key the cancel activity reads
                // the model from.
                putExtra(
                    "SECURITY_HUB_MODEL",
                    model
                )
            },
            // request code of the cancel flow
            148,
            TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
