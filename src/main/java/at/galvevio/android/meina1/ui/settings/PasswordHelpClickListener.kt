/*
 * Clicking opens HelpArticleActivity with no transition animation. Its data URI is read from
 * remote config. Business customers get one config key and all other customers get another.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.net.Uri
import android.view.View

import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.help.HelpArticleActivity

class PasswordHelpClickListener(val fragment: EnterKkwOverlayFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(),
            Intent(fragment.context, HelpArticleActivity::class.java).apply {
                // The URI is built from whatever string remote config returns for the chosen key.
                data = Uri.parse(
                    if (fragment.subscriberContext.isBusinessCustomer()) fragment.meinA1RemoteConfig.getString("deeplink_faq_kundenkennwort_bus") else fragment.meinA1RemoteConfig.getString(
                        "deeplink_faq_kundenkennwort"
                    )
                )
            }, TransitionController.Transition.NONE
        )
    }
}
