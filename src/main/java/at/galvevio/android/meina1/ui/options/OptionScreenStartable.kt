package at.galvevio.android.meina1.ui.options

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Shows the insurance screen's progress overlay while a linked document downloads and hides it
 * afterwards. Before onCreateView or after onDestroyView there is no overlay and nothing happens.
 */
class OptionScreenStartable(private val fragment: OrderSmartPhoneInsuranceOptionFragment) : Startable {
    override fun start() {
        fragment.binding?.content?.root?.show()
    }

    override fun stop() {
        fragment.binding?.content?.root?.gone()
    }
}
