/*
 * Opens the help article screen from the change-tariff details screen, starting it through the
 * fragment's app controller with no transition animation.
 */
package at.galvevio.android.meina1.ui.tariff

import android.content.Intent
import android.net.Uri
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.help.HelpArticleActivity

internal class HelpArticleClickListener(
    private val fragment: ChangeTariffDetailsFragment,
    articleId: String,
    url: String
) : View.OnClickListener {

    private val url: String = url

    override fun onClick(v: View?) {
        fragment.apply {
            analytics
            appController.startActivityWithTransition(
                requireContext(),
                Intent(
                    context,
                    HelpArticleActivity::class.java
                ).apply {
                    // The constructor's URL is parsed and sent as the intent data. No extras are
                    // added.
                    data = Uri.parse(url)
                },
                TransitionController.Transition.NONE
            )
        }
    }
}
