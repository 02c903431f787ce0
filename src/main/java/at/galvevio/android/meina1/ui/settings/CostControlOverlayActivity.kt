package at.galvevio.android.meina1.ui.settings

import android.os.Bundle
import androidx.core.os.bundleOf
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.core.GeneralSuccessOverlayFragment
import at.galvevio.android.meina1.ui.core.OverlayActivity

/**
 * The notice after the cost limit notification was switched off: the result page, titled with the
 * notification, telling what it no longer announces.
 */
class CostControlOverlayActivity : OverlayActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        injectFragment(GeneralSuccessOverlayFragment().apply {
            arguments = bundleOf(
                "GENERAL_SUCCESS_TITLE_ARG" to this@CostControlOverlayActivity.getString(R.string.coco_notification_limit_new_hint),
                "GENERAL_SUCCESS_HINT_ARG" to this@CostControlOverlayActivity.getString(R.string.coco_notification_limit_off_hint)
            )
        }, withBackOption = false)
    }
}
