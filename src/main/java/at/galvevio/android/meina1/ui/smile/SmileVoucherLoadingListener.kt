/*
 * Shows the hosting SmileVoucherActivity's progress overlay on start and hides it on stop, around
 * the PDF download.
 */
package at.galvevio.android.meina1.ui.smile

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

class SmileVoucherLoadingListener(
    private val fragment: SmileVoucherRedeemedPdfFragment,
) : Startable {

    /**
     * The cast throws if the fragment is detached or hosted by another activity.
     */
    override fun start() {
        (fragment.activity as SmileVoucherActivity).binding.progressLayout.root.show()
    }

    override fun stop() {
        (fragment.activity as SmileVoucherActivity).binding.progressLayout.root.gone()
    }
}
