/*
 * Back taps record a page view via the view model, then trigger the activity's back navigation.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class BackClickListener(
    private val fragment: SmileVoucherRedeemedPdfFragment,
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.viewModel.trackPageView()
        fragment.activity?.onBackPressed()
    }
}
