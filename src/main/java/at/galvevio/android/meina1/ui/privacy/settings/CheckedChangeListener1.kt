package at.galvevio.android.meina1.ui.privacy.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CheckedChangeListener1(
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
        // Forwards the new checked state unchanged; the coroutine belongs to the view lifecycle,
        // so it stops when the fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateUI(isChecked) }
    }
}
