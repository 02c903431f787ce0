package at.galvevio.android.meina1.ui.login.smstan

import at.galvevio.android.meina1.R
import androidx.navigation.AnimBuilder

/**
 * Function type so it can be passed wherever a builder lambda is expected.
 */
class NavAnimationConfigurator : (AnimBuilder) -> Unit {
    override fun invoke(animationBuilder: AnimBuilder) {
        // Enter and pop-exit share one animation, exit and pop-enter the other.
        animationBuilder.apply {
            enter = R.anim.nav_zoom_enter
            exit = R.anim.nav_zoom_exit
            popEnter = R.anim.nav_zoom_exit
            popExit = R.anim.nav_zoom_enter
        }
    }
}
