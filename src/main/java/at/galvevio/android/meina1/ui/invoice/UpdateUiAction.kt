package at.galvevio.android.meina1.ui.invoice

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateUiAction(val fragment: ChangeInvoiceTypeFragment) : () -> Unit {
    override fun invoke() {
        // onSendClicked runs in the view lifecycle scope and is cancelled with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onSendClicked()
        }
    }
}
