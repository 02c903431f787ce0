/*
 * Sets inclusive, so the popUpTo destination itself is removed as well.
 */
package app.ui.idaerror

import androidx.navigation.PopUpToBuilder

class PopUpToInclusive : Function1<PopUpToBuilder, Unit> {

    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
