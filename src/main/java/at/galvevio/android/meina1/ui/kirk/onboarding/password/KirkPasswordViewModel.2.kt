package at.galvevio.android.meina1.ui.kirk.onboarding.password

import androidx.lifecycle.G_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import at.galvevio.android.meina1.providers.mobile.MobileProvider2
import at.galvevio.android.meina1.ui.kirk.onboarding.KirkOnboardingViewModel
import at.galvevio.android.meina1.ui.widget.CheckMarkView.Companion.State
import at.galvevio.android.meina1.util.ErrorMessageOrRes
import kotlinx.coroutines.launch
import app.subscription.SubscriptionManager2

/**
 * Holds per-rule check states and error messages for the password step. It registers itself with
 * the onboarding view model at creation to receive last-action callbacks.
 */
class KirkPasswordViewModel(
    val processViewModel: KirkOnboardingViewModel,
    val udmProvider: MobileProvider2,
    val subscriberContext: SubscriptionManager2
) : ViewModel()
{
    val passwordErrorMessage = G_2<ErrorMessageOrRes>()
    val passwordRepeatErrorMessage = G_2<ErrorMessageOrRes>()
    val lengthRule = G_2<State>()
    val digitRule = G_2<State>()
    val uppercaseRule = G_2<State>()
    val matchRule = G_2<State>()
    val navigationEvent = G_2<Any>()

    /**
     * These are used with containsMatchIn, so the trailing ".*" adds nothing. One ASCII uppercase
     * letter or digit anywhere passes, e.g. "abC1" has both.
     */
    val uppercaseRegex = Regex("[A-Z].*")
    val digitRegex = Regex("\\d.*")

    var pendingPassword = ""

    init
    {
        processViewModel.addListener(KirkPasswordActionListener(this))
    }

    fun sendIdentityAdminPassword() {
        viewModelScope.launch {
        }
    }

    companion object {
        /**
         * A met condition is always CHECKED. An unmet one is ERROR only when error is true,
         * otherwise UNCHECKED.
         */
        fun toCheckState(condition: Boolean, error: Boolean): State {
            return if (condition) {
                State.CHECKED
            } else if (error) {
                State.ERROR
            } else {
                State.UNCHECKED
            }
        }
    }
}
