package at.galvevio.android.meina1.ui.privacy.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CheckedChangeListener3(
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
        // The new checked state goes to updateUI as is; the coroutine is tied to the fragment's
        // view and dies with it.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateUI(isChecked) }
    }
}
