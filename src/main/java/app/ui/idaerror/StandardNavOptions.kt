/*
 * Navigation options that pop the back stack up to and including the error fragment's destination,
 * using PopUpToInclusive.
 */
package app.ui.idaerror

import at.galvevio.android.meina1.R
import androidx.navigation.NavOptionsBuilder

class StandardNavOptions : Function1<NavOptionsBuilder, Unit> {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(R.id.loginIdAustriaErrorFragment, PopUpToInclusive())
    }
}
