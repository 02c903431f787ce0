/*
 * Handles the voucher dialog's redeem button by running RedeemDialogAction with the input binding
 * and the fragment inside a coroutine.
 */
package at.galvevio.android.meina1.ui.credit

import android.content.DialogInterface
import androidx.lifecycle.lifecycleScope
import app.ui.binding.TextInputBinding
import kotlinx.coroutines.launch

class RedeemDialogClickListener(
        private val creditFragment: CreditFragment,
        private val binding: TextInputBinding
) : DialogInterface.OnClickListener {
    override fun onClick(d: DialogInterface?, which: Int) {
        // The view lifecycle scope cancels this coroutine when the fragment's view is destroyed.
        creditFragment.viewLifecycleOwner.lifecycleScope.launch {
            RedeemDialogAction(binding, creditFragment).invoke()
        }
    }
}
