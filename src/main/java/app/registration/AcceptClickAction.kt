/*
 * A click listener that starts the activity showing the registration web page from the fragment it
 * was built with.
 */
package app.registration

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.ui.settings.RegisterWebviewOverlayActivity

/**
 * The registration overlay's button opens the registration page.
 */
class AcceptClickAction(private val fragment: RegistrationFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // requireContext throws if the fragment has no context when the click arrives.
        fragment.startActivity(Intent(fragment.requireContext(), RegisterWebviewOverlayActivity::class.java))
    }
}
