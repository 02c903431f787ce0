/*
 * Configures navigation by mode: mode 0 sets enter, exit, pop-enter and pop-exit animations on an
 * AnimBuilder, while any other mode sets restoreState on a NavOptionsBuilder.
 */
package at.galvevio.android.meina1.ui.login.smstan

import androidx.navigation.AnimBuilder
import androidx.navigation.NavOptionsBuilder

import at.galvevio.android.meina1.R

class NavOptionsConfigurator(val mode: Int) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                // The argument must match the mode's builder type, or this cast throws
                // ClassCastException.
                val animBuilder = value as AnimBuilder

                animBuilder.enter = R.anim.slide_in_right
                animBuilder.exit = R.anim.slide_out_left
                animBuilder.popEnter = R.anim.slide_out_left
                animBuilder.popExit = R.anim.slide_in_right

                return
            }

            else -> {
                (value as NavOptionsBuilder).restoreState = true
                return
            }
        }
    }
}
