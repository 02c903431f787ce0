/*
 * Overlay screen that passes the cancel date and call number from its launching intent into a new
 * revoke fragment. Any missing extra is passed on as null.
 */
package at.galvevio.android.meina1.ui.tariff

import android.os.Bundle
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.ui.core.OverlayActivity

class RevokeCancelSubscriptionActivity : OverlayActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val cancelSubscriptionDate = intent?.extras?.getString(
            "CANCEL_SUBSCRIPTION_DATE_ARG"
        )

        val callNumber: String? = intent?.extras?.getString("CALL_NUMBER_ARG")

        // Only on first creation: after recreation the fragment manager restores the fragment with
        // its arguments, so adding it again would duplicate it.
        if (savedInstanceState == null) showFragment(
            RevokeCancelSubscriptionFragment().apply {
                arguments = bundleOf(
                    "CANCEL_SUBSCRIPTION_DATE_ARG" to cancelSubscriptionDate,
                    "CALL_NUMBER_ARG" to callNumber
                )
            }, false
        )

    }

}
