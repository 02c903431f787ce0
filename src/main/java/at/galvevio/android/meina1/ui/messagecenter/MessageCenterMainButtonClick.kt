/*
 * Handles the error screen's main button by hiding the fragment's error screen and then, when a
 * uuid is set, asking the fragment to update that message in its lifecycle scope.
 */
package at.galvevio.android.meina1.ui.messagecenter

import androidx.lifecycle.lifecycleScope
import at.galvevio.android.meina1.ui.widget.ErrorScreenView
import at.galvevio.android.meina1.util.ViewUtils
import kotlinx.coroutines.launch

class MessageCenterMainButtonClick(private val fragment: MessageCenterMessageFragment, private val uuid: String?) :
    ErrorScreenView.Listener {
    override fun onMainButtonClick() {
        fragment.lifecycleScope.launch {
            fragment.errorScreen?.let { ViewUtils.hide(it) }
            // A null uuid skips the update, so the tap only hides the error screen.
            uuid?.let { fragment.updateMessage(it) }
        }
    }
}
