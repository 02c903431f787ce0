package at.galvevio.android.meina1.ui.privacy.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateUiClickListener1(
    val fragment: PrivacySettingsSettingsFragment
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        // Runs in the view lifecycle scope, so the update is cancelled once the fragment's view is
        // destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateUI(true) }
    }
}
