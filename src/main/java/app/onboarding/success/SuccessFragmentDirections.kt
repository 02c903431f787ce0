package app.onboarding.success

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import at.galvevio.android.meina1.R

/**
 * The navigation actions that leave the onboarding success screen.
 */
object SuccessFragmentDirections {
    fun actionSuccessToPay(): NavDirections = ActionOnlyNavDirections(R.id.action_success_to_pay)
}
