/*
 * Click span over the link words of the terms text. A tap opens help and support from the
 * fragment's activity, passing the terms screen identifier and null.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.text.style.ClickableSpan
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.SupportPageActivity

class TermsLinkSpan(val screen: TermsAndConditionsFragment) : ClickableSpan() {
    override fun onClick(view: View) {
        screen.toolbarUtility.openHelpAndSupport(
            screen.requireActivity(),
            screen.getScreenIdentifier(),
            null
        )
    }
}
