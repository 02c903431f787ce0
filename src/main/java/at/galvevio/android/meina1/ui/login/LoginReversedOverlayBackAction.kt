/*
 * Handles back on the reversed login overlay: it tracks and submits the primary label, then leaves
 * the back navigation to the activity.
 */
package at.galvevio.android.meina1.ui.login

internal class LoginReversedOverlayBackAction(private val owner: LoginReversedOverlayFragment): () -> Unit {
  override fun invoke() {

    // logging
    owner.viewModel?.trackEvent("autologin_new_hint", "button_login_with_Example_user")
    owner.viewModel?.submitAction(owner.binding!!.overlayView.overlayPrimaryActionText ?: "", null, false)


    owner.activity?.onBackPressed()


  }
}
