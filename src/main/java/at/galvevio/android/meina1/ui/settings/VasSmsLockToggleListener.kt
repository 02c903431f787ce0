/*
 * Reacts only when the switch state differs from smsToggle.isActive. It sets the fragment's mode
 * to SMS, records the new state, and starts the matching flow: switching off opens the KKW
 * overlay, switching on shows the confirm dialog. It then tracks the change.
 */
package at.galvevio.android.meina1.ui.settings

import android.widget.CompoundButton

class VasSmsLockToggleListener(val fragment: VasFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {

        // With a null smsToggle the comparison is always true, so the flow still runs but the
        // isActive writes do nothing.
        if (fragment.smsToggle?.isActive != isChecked) {

            fragment.mode = VasFragment.Mode.SMS

            if (!isChecked) {
                // isActive is written before the overlay opens, so a repeated callback with the
                // same value is ignored.
                fragment.smsToggle?.isActive = false
                fragment.openKkwOverlay()
            } else {
                fragment.smsToggle?.isActive = true
                fragment.showConfirmDialog()
            }

            fragment.trackToggle("vas lock sms", isChecked)
        }
    }
}
