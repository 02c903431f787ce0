/*
 * Records a page view through the view model, then runs the host activity's back navigation if an
 * activity is present.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class VoucherBackClickListener(
    private val fragment: SmileVoucherRedeemedFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val model = fragment.viewModel
        model.trackPageView()
        fragment.activity?.onBackPressed()
    }
}
