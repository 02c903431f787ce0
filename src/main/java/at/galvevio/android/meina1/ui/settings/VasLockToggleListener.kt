package at.galvevio.android.meina1.ui.settings

import android.widget.CompoundButton

/**
 * Checked-change listener for the call lock switch of the VAS screen.
 *
 * Triggered when the switch has been toggled, before the voice toggle model reflects the new state.
 */
class VasLockToggleListener(
    private val fragment: VasFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.apply {
            // prevent double-event
            if (voiceToggle?.isActive == isChecked) {
                return
            }
            // Mode is set before the overlay or dialog opens so they act on the voice lock.
            mode = VasFragment.Mode.VOICE
            if (!isChecked) {
                analytics.trackCallLockDeactivated()
                // The model is updated before the overlay opens, so a repeated callback hits the
                // guard above.
                voiceToggle?.isActive = false
                openKkwOverlay()
            } else {
                analytics.trackCallLockActivated()
                voiceToggle?.isActive = true
                showConfirmDialog()
            }
            trackToggle("vas lock calls", isChecked)
        }
    }

}
