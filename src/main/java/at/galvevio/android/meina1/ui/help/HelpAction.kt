package at.galvevio.android.meina1.ui.help

import android.content.Intent
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.core.BaseFragment
import at.galvevio.android.meina1.ui.core.SupportPageActivity

/**
 * Listener for the Help entry: opens the support page, which closes to the bottom again, telling
 * it which screen it was opened from.
 */
class HelpAction(
    private val fragment: BaseFragment,
    private val label: String,
) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.analytics.setLabelParams(label)
        val intent = Intent(fragment.requireContext(), SupportPageActivity::class.java)
            .putExtra("FROM_SCREEN_ARG", fragment.getScreenIdentifier())
        fragment.appController.startActivityWithTransition(
            fragment.requireContext(), intent, TransitionController.Transition.ENTER_FROM_BOTTOM
        )
    }
}
