/*
 * Shows the online-bill input while the checkbox is checked and hides it otherwise. It logs a
 * permissions event only when the box becomes checked.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View
import android.widget.CompoundButton
import analytics2.AnalyticsHelper

internal class PermissionsCheckedChangeListener(
    private val fragment: ChangeTariffDetailsFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, value: Boolean) {
        fragment.apply {
            binding!!.apply {
                // GONE rather than INVISIBLE, so the field gives up its layout space when
                // unchecked.
                onlinebillInputlayout.visibility = if (value) View.VISIBLE else View.GONE
                if (value) {
                    AnalyticsHelper.trackEvent(analytics, "permissions")
                }
            }
        }
    }
}
