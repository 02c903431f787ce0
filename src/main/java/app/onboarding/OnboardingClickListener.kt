/*
 * Handles button clicks for two onboarding screens and picks its behaviour from the action code
 * given at construction.
 */
package app.onboarding

import android.view.View
import androidx.fragment.app.Fragment
import at.galvevio.android.meina1.ui.smile.SmileImageVoucherFragment

class OnboardingClickListener(
    val owner: Fragment,
    val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Action 0 needs owner to be a WelcomeFragment with a live binding. Any other value casts
        // owner to SmileImageVoucherFragment, so a mismatched owner throws ClassCastException.
        when (action) {
            0 -> {
                (owner as WelcomeFragment).let {
                    it.viewModel?.trackClicks(it.binding!!.button.text.toString())
                }
            }
            else -> {
                (owner as SmileImageVoucherFragment).let {
                    it.viewModel.trackPageView()
                    it.activity?.onBackPressed()
                }
            }
        }
    }
}
