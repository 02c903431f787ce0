/*
 * Opens the phone dialer with the eID service line number when a dialer activity exists, shows an
 * error toast otherwise, and then records a call analytics event for the owning fragment.
 */
package at.galvevio.android.meina1.ui.ott

import android.content.Intent
import android.net.Uri
import android.view.View
import at.galvevio.android.meina1.R
import at.galvevio.android.meina1.ui.widget.list.ListItemView
import at.galvevio.android.meina1.util.showToast

class DialServiceLineListener(
    private val fragment: EidDamageCaseFragment,
    private val phoneNumber: String
) : View.OnClickListener {
    override fun onClick(view: View?) {
        try {
            Intent(Intent.ACTION_DIAL).apply {
                data = Uri.parse("tel:$phoneNumber")

                val packageManager = fragment.requireContext().packageManager
                // A null result means no installed activity handles ACTION_DIAL, so a generic
                // error toast is shown instead of launching.
                if (resolveActivity(packageManager) != null) {
                    fragment.startActivity(this)
                } else {
                    val errorText = fragment.getString(R.string.Global_dialog_error_occured)
                    fragment.showToast(errorText)
                }
            }
        } catch (ex: NullPointerException) {
            ex.printStackTrace()
            val errorText = fragment.getString(R.string.Global_error_unknown)
            fragment.showToast(errorText)
        }

        // Sent whatever the outcome above; the flag is true only when the clicked view is a
        // ListItemView.
        fragment.analytics.sendEidDamageCaseCall(view is ListItemView)
    }
}
