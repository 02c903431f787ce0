package at.galvevio.android.meina1.ui.settings

import android.widget.CompoundButton

import androidx.lifecycle.lifecycleScope

import kotlinx.coroutines.launch

class CostControlToggleListener(val screen: CostControlDetailFragment) : CompoundButton.OnCheckedChangeListener {
    /**
     * The work runs in the view lifecycle scope, so it is cancelled if the view is destroyed
     * before the call returns.
     */
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        screen.viewLifecycleOwner.lifecycleScope.launch {
            screen.onNotificationSwitchChanged(isChecked)
        }
    }
}
