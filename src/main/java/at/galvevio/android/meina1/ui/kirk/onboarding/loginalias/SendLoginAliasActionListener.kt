/*
 * Forwards the onboarding model's last-action callback, calling sendLoginAlias only for
 * SEND_LOGIN_ALIAS and ignoring every other action.
 */
package at.galvevio.android.meina1.ui.kirk.onboarding.loginalias

import at.galvevio.android.meina1.ui.kirk.onboarding.KirkLastAction
import at.galvevio.android.meina1.ui.kirk.onboarding.LastActionCallback

class SendLoginAliasActionListener(val viewModel: KirkLoginAliasViewModel) : LastActionCallback {

    override fun handleLastAction(action: KirkLastAction) {
        if (action == KirkLastAction.SEND_LOGIN_ALIAS) {
            viewModel.sendLoginAlias()
        }
    }
}
