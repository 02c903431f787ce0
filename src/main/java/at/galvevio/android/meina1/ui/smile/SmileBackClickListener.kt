/*
 * On a back click, reports a page view through the fragment's view model, then runs the activity's
 * back handling if an activity is attached.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class SmileBackClickListener(private val fragment: SmileVoucherDetailsFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {

        fragment.viewModel.apply {
            trackPageView()
        }

        fragment.activity?.onBackPressed()

    }
}
