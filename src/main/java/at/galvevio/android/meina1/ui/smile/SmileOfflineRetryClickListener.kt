/*
 * On click, sets the details fragment's view model dismissState to true for its observers.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class SmileOfflineRetryClickListener(
    private val fragment: SmileVoucherDetailsFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.dismissState.value = true
    }
}
