/*
 * Back-press handler that ignores the callback it is passed and calls navigateBack on the given
 * error fragment.
 */
package app.ui.idaerror

import androidx.activity.OnBackPressedCallback
import at.galvevio.android.meina1.ui.login.idaerror.LoginIdAustriaErrorFragment

class PopBackCallback(
    private val fragment: LoginIdAustriaErrorFragment
) : Function1<OnBackPressedCallback, Unit> {

    override fun invoke(callback: OnBackPressedCallback) {
        fragment.navigateBack()
    }
}
