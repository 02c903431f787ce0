package session

import android.app.Activity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import at.galvevio.android.meina1.R

/**
 * The login screens' navigation: [of] gives the one of an activity's fragment container, and
 * [handleBack] steps back in it, false when nothing is left to go back to.
 */
class NavigationSessionProvider(private val controller: NavController) {
    fun handleBack(): Boolean = controller.popBackStack()

    companion object {
        fun of(activity: Activity) = NavigationSessionProvider(activity.findNavController(R.id.fragment_container_view))
    }
}
