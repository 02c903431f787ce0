package at.galvevio.android.meina1.ui.login.smstan

import at.galvevio.android.meina1.R
import n0.e_2

/**
 * Function type so it can be passed wherever a builder lambda is expected.
 */
class NavAnimationConfigurator : (e_2) -> Unit {
    override fun invoke(animationBuilder: e_2) {
        // Enter and pop-exit share one animation, exit and pop-enter the other.
        animationBuilder.apply {
            a = R.anim.nav_zoom_enter
            b = R.anim.nav_zoom_exit
            c = R.anim.nav_zoom_exit
            d = R.anim.nav_zoom_enter
        }
    }
}
