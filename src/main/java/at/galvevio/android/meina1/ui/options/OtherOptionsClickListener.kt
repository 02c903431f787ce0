package at.galvevio.android.meina1.ui.options

import android.view.View

/**
 * The "other available options" link of the order screen: tracks the link and closes the order
 * overlay, which leads back to the options the screen was opened from.
 */
class OtherOptionsClickListener(
    private val fragment: OrderOptionFragment,
    private val label: String
) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.analytics.trackActionClick(label)
        fragment.closeScreen()
    }
}
