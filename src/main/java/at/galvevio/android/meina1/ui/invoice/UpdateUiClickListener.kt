package at.galvevio.android.meina1.ui.invoice

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class UpdateUiClickListener(val fragment: ChangeInvoiceTypeFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // onSendClicked runs in the view lifecycle scope and is cancelled with the view.
        fragment.viewLifecycleOwner.lifecycleScope.launch {
            fragment.onSendClicked()
        }
    }
}
