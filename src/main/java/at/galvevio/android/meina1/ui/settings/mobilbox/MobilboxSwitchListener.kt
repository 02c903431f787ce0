/*
 * Records a change of the notifications switch: it stores the new state on the fragment, logs it
 * to analytics and enables saving.
 */
package at.galvevio.android.meina1.ui.settings.mobilbox

import android.widget.CompoundButton
import at.galvevio.android.meina1.R

class MobilboxSwitchListener(private val fragment: MobilboxOverlayFragment) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(switchView: CompoundButton, isChecked: Boolean) {
        if (!switchView.isShown) { // only react while the switch is visible
            return
        }

        fragment.initialNotificationsActive = isChecked

        // Analytics receives the literal strings "An" or "Aus" rather than the boolean.
        fragment.analytics.saveState(fragment.getString(R.string.settings_notifications_active), if (isChecked) "An" else "Aus")

        fragment.setSaveEnabled(true)
    }
}
