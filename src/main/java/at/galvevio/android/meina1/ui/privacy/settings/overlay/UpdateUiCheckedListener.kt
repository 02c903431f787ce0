/*
 * When the switch changes, a coroutine starts that refreshes the overlay fragment's criteria and
 * then either updates its UI or only recolors the adapter's button.
 */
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
        // viewLifecycleOwner throws if the fragment has no view. The coroutine is cancelled when
        // that view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.refreshCriteriaState()
            // Turning the switch off always updates the UI. Turning it on does so only if
            // checkCriterias() passes. Example: isChecked=true with failing criteria goes to the
            // else branch.
            if (!isChecked || fragment.checkCriterias()) {
                fragment.updateUi(isChecked)
            } else {
                // This path changes only the button color, without animation, and then refreshes
                // the adapter.
                fragment.getShowAdapter(fragment.resources).setButtonColorWithoutAnimation(isChecked)
                fragment.getShowAdapter(fragment.resources).notifyDataSetChanged()
            }
        }
    }
}
