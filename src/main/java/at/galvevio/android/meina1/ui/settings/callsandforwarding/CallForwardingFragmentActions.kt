package at.galvevio.android.meina1.ui.settings.callsandforwarding

import at.galvevio.android.meina1.ui.widget.ErrorActionCallback

/**
 * Actions of the error screen shown when the forwarding settings could not be loaded: both load
 * them again.
 */
class CallForwardingFragmentActions(private val fragment: CallForwardingFragment) : ErrorActionCallback {
    override fun onRetry() {
        fragment.init()
    }

    override fun onMainButtonClick() {
        fragment.init()
    }
}
