/*
 * Handles a tap on one subscriber row. With a phone number, it selects it through the fragment's
 * viewModel, then reports RESULT_OK and finishes. Without one, it finishes at once, still with
 * RESULT_OK.
 */
package at.galvevio.android.meina1.ui.mfa

import android.app.Activity
import android.view.View

import androidx.lifecycle.lifecycleScope

import subscriber.Subscriber

import kotlinx.coroutines.launch

class NumberSelectionClickListener(
    private val item: Subscriber,
    private val fragment: MfaNumberSelectionOverviewFragment
): View.OnClickListener{

    override fun onClick(v: View?) {
        val number = item.phoneNumber()

        if (number != null) {
            // Tied to the view lifecycle, so if the view is destroyed mid-selection, setResult and
            // finish never run.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                fragment.viewModel.selectNumber(number)
                fragment.activity?.setResult(Activity.RESULT_OK)
                fragment.activity?.finish()
            }
        } else {
            fragment.activity?.setResult(Activity.RESULT_OK)
            fragment.activity?.finish()
        }
    }
}
