/*
 * Startable that shows the redeemed voucher fragment's included layout on start and hides it with
 * gone on stop.
 */
package at.galvevio.android.meina1.ui.smile

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show2

class SmileLoadingCallback(
    private val fragment: SmileVoucherRedeemedFragment
) : Startable {

    override fun start() {
        fragment.binding.includeBinding.root.show2()
    }

    override fun stop() = fragment.binding.includeBinding.root.gone()
}
