/*
 * Forwards each autologin switch change to AutologinFragment.updateAutologinStatus, launched in
 * the fragment's view-lifecycle coroutine scope so the update is cancelled if the view is
 * destroyed.
 */
package at.galvevio.android.meina1.ui.settings

import android.widget.CompoundButton
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class AutologinToggleListener(
    val fragment: AutologinFragment
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.updateAutologinStatus(isChecked)
        }
    }
}
