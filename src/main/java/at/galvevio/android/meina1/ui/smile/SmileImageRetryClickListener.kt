/*
 * On click, sets the view model's dismissState to true for whatever observes it.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class SmileImageRetryClickListener(
    private val fragment: SmileImageVoucherFragment
) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.viewModel.dismissState.value = true
    }
}
