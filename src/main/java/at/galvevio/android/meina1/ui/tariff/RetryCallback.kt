package at.galvevio.android.meina1.ui.tariff

import at.galvevio.android.meina1.ui.widget.ErrorActionCallback

/**
 * An error-screen callback whose only action is the main (retry) button; the back action does
 * nothing.
 */
internal interface RetryCallback : ErrorActionCallback {
    override fun onRetry() {
    }
}
