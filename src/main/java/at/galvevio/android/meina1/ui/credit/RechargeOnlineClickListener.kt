/*
 * Starts the online recharge flow on click by running RechargeOnlineAction with the fragment and
 * label in a coroutine.
 */
package at.galvevio.android.meina1.ui.credit

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class RechargeOnlineClickListener(private val creditFragment: CreditFragment,
                                  private val label: String) : View.OnClickListener {
    override fun onClick(v: View?) {
        creditFragment.viewLifecycleOwner.lifecycleScope.launch {
            RechargeOnlineAction(creditFragment, label).invoke()
        }

    }
}
