/*
 * Flips the online-bill checkbox when its row is tapped, which fires the checkbox's checked-change
 * listener.
 */
package at.galvevio.android.meina1.ui.tariff

import android.view.View

internal class ToggleClickListener(
    private val fragment: ChangeTariffDetailsFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.apply {
            binding!!.apply {
                onlinebillCheckbox.toggle()
            }
        }
    }
}
