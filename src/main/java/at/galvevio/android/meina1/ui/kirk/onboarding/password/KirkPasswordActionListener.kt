/*
 * Routes the onboarding's last action to the password view model: SEND_PASSWORD calls
 * sendIdentityAdminPassword, and every other action is ignored.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.password

import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.LastActionCallback

class KirkPasswordActionListener(val viewModel: KirkPasswordViewModel) : LastActionCallback
{
    override fun handleLastAction(action: KirkLastAction)
    {
        when (action) {
            KirkLastAction.SEND_PASSWORD -> {
                viewModel.sendIdentityAdminPassword()
            }
            else -> Unit
        }
    }
}
