package at.galvevio.android.meina1.ui.privacy.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CheckedChangeListener2(
    val fragment: PrivacySettingsSettingsFragment
) : CompoundButton.OnCheckedChangeListener {
    /**
     * Called when the checked state of a compound button has changed.
     *
     * @param buttonView The compound button view whose state has changed.
     * @param isChecked  The new checked state of buttonView.
     */
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Passes isChecked straight to updateUI; launching in the view lifecycle scope cancels the
        // pending update if the view goes away first.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateUI(isChecked) }
    }
}
