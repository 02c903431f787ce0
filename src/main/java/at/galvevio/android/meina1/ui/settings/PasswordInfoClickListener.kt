/*
 * On click, starts HelpArticleActivity through the app controller with no transition animation.
 * Its intent data is a deeplink read from the fragment's remote config, so the article shown can
 * change without an app update.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View

import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.help.HelpArticleActivity

/**
 * Opens the customer password (KKW) FAQ article from the cost control screen.
 */
class PasswordInfoClickListener(val fragment: CostControlFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, HelpArticleActivity::class.java).apply {
                // The subscriber context is checked at click time. A business subscriber gets the
                // key ending in _bus, and any other gets deeplink_faq_kundenkennwort.
                data = Uri.parse(
                    if (fragment.subscriberContext.isCurrentBusiness()) fragment.meinA1RemoteConfig.getString("deeplink_faq_kundenkennwort_bus") else fragment.meinA1RemoteConfig.getString(
                        "deeplink_faq_kundenkennwort"
                    )
                )
            }, TransitionController.Transition.NONE
        )
    }
}
