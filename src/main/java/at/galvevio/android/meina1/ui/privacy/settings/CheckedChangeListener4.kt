package at.galvevio.android.meina1.ui.privacy.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CheckedChangeListener4(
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
        // Forwards isChecked to updateUI inside the view lifecycle scope, so no update runs after
        // the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateUI(isChecked) }
    }
}
