/*
 * Handles the biometric login button: it tracks the tap, submits the overlay's primary label
 * (empty if missing), then switches to biometric login mode.
 */
package at.galvevio.android.meina1.ui.login

internal class LoginBiometricFragmentInitBiometricButtonAction(private val owner: LoginBiometricFragment): () -> Unit {
  override fun invoke() {

    owner.viewModel?.trackEvent("autologin_new_biometric", "button_biometric_login")

    owner.viewModel?.submitAction(owner.binding!!.overlayView.overlayPrimaryActionText ?: "", null, false)

    owner.viewModel?.setLoginMode(LoginMode.REVERSED_LOGIN_FLOW__START_BIOMETRIC)

  }
}
