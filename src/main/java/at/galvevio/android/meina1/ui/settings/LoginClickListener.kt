/*
 * On click, logs the click and then opens LoginActivity through the fragment's appController,
 * entering from the bottom. LOGIN_STARTED_FROM_APP_ARG is set to true. When the fragment has no
 * context, only the click is logged.
 */
package at.galvevio.android.meina1.ui.settings

import android.content.Intent
import android.os.Bundle
import android.view.View
import at.galvevio.android.meina1.app.controller.TransitionController
import at.galvevio.android.meina1.ui.login.LoginActivity

class LoginClickListener(
    private val fragment: PukFragment
) :
    View.OnClickListener {
    override fun onClick(view: View) {
        fragment.analytics.logClick()
        fragment.context?.let { context ->
            val extras = Bundle().apply {
                putBoolean("LOGIN_STARTED_FROM_APP_ARG", true)
            }

            val intent = Intent(context, LoginActivity::class.java).apply {
                putExtras(extras)
            }

            fragment.appController
                .startActivityWithTransition(
                    fragment.requireContext(),
                    intent,
                    TransitionController.Transition.ENTER_FROM_BOTTOM
                )
        }
    }
}
