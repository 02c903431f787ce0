/*
 * Marks a popUpTo as inclusive, so the target destination also leaves the back stack.
 */
package at.galvevio.android.meina1.ui.login.loginStart

import androidx.navigation.PopUpToBuilder

class InclusivePopUpToBuilder : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
