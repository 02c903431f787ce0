/*
 * Shows the fragment's loading overlay on start and hides it on stop. Both need the fragment's
 * binding to exist, or binding!! throws.
 */
package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

internal class TariffLoadingCallback(
    private val fragment: ChangeTariffDetailsFragment
): Startable {

    override fun start() {
        fragment.binding!!.apply {
            loadingLayout.root.show()
        }
    }

    override fun stop() {
        fragment.binding!!.apply {
            loadingLayout.root.gone()
        }
    }
}
