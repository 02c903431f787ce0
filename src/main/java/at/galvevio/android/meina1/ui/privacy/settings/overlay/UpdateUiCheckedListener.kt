package at.galvevio.android.meina1.ui.privacy.settings.overlay

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateUiCheckedListener(
    private val fragment: PrivacySettingsOverlayFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(
        buttonView: CompoundButton?,
        isChecked: Boolean
    ) {
        // Runs in the view's lifecycle scope, so the work is cancelled when the view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            // Stores the messages consent and passes it on to OneSignal.
            fragment.saveMessagesSetting(isChecked)
        }
    }
}
