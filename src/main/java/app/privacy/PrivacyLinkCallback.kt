package app.privacy

import at.galvevio.android.meina1.util.Startable
import at.galvevio.android.meina1.util.gone
import at.galvevio.android.meina1.util.show

/**
 * Link callback of the SDK privacy settings screen:
 * shows the data section on start and hides it on stop
 */
class PrivacyLinkCallback(val fragment: PrivacySdkDetailFragment) : Startable {
    /**
     * Needs the fragment's view to exist, because binding is set only between onCreateView and
     * onDestroyView.
     */
    override fun start() {
        fragment.binding!!.dataSection.root.show()
    }

    override fun stop() {
        fragment.binding!!.dataSection.root.gone()
    }
}
