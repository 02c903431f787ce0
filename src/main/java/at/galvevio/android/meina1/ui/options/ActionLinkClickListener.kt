/*
 * Forwards a click on an option's action link to the adapter's secondaryActionListener, passing
 * along the option given at construction. The click is dropped when that listener is null.
 */
package at.galvevio.android.meina1.ui.options

import android.view.View
import at.galvevio.android.meina1.providers.mobile.model.my.options.ActiveOptionViewModel

class ActionLinkClickListener(
    private val fragment: MobileActiveOptionsAdapter,
    private val option: ActiveOptionViewModel
) : View.OnClickListener {

    override fun onClick(view: View) {
        val secondaryActionListener = fragment.secondaryActionListener
        if (secondaryActionListener != null) {
            val optionModel = option
            secondaryActionListener.onActionLinkClicked(optionModel)
        }
    }
}
