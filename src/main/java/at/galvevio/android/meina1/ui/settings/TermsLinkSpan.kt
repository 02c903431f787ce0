package at.galvevio.android.meina1.ui.settings

import android.text.style.ClickableSpan
import android.view.View

/**
 * Opens the support page and passes the terms screen identifier as the origin.
 */
class TermsLinkSpan(val screen: TermsAndConditionsFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        screen.toolbarUtility.openHelpAndSupport(
            screen.requireActivity(),
            screen.getScreenIdentifier(),
            null
        )
    }
}
