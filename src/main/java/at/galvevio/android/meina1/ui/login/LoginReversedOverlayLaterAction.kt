/*
 * Handles the overlay's "later" choice: it tracks and submits the secondary label, and only in the
 * Wi-Fi recognized mode does it also log, track and start autologin.
 */
package at.galvevio.android.meina1.ui.login

internal class LoginReversedOverlayLaterAction(private val owner: LoginReversedOverlayFragment): () -> Unit {
    override fun invoke() {


    // logging
    owner.viewModel?.trackEvent("autologin_new_hint", "button_later"
    )


    owner.viewModel?.submitAction(owner.binding!!.overlayView.overlaySecondaryActionText ?: "", null, false)


    if (owner.loginMode == LoginMode.REVERSED_LOGIN_FLOW__WIFI_RECOGNIZED) {

      // Wi-Fi was recognized, so the autologin starts right away
      owner.viewModel?.apply {

        // This whole block is skipped when viewModel is null.
        analytics.logEvent("LOGIN__CLICK__LETS_GO__WIFI_AUTOLOGIN", null, null, null)
        trackAutologin("autologin_wifi")

        doAutologin()
      }
    }

  }
}
