/*
 * Records a page view through the view model, then triggers the host activity's back navigation.
 */
package at.galvevio.android.meina1.ui.smile

import android.view.View

class SmileBackButtonListener(
    private val fragment: SmileFragment
) : View.OnClickListener {

    override fun onClick(view: View) {
        val model = fragment.viewModel
        model.trackPageView()
        fragment.activity?.onBackPressed()
    }
}
