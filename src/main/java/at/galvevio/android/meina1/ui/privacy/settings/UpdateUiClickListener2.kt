package at.galvevio.android.meina1.ui.privacy.settings

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateUiClickListener2(
    val fragment: PrivacySettingsSettingsFragment
) : View.OnClickListener {
    /**
     * Called when a view has been clicked.
     *
     * @param view The view that was clicked.
     */
    override fun onClick(view: View?) {
        // Always passes false, whatever view was clicked; the update is cancelled if the
        // fragment's view is destroyed.
        fragment.viewLifecycleOwner.lifecycleScope.launch { fragment.updateUI(false) }
    }
}
