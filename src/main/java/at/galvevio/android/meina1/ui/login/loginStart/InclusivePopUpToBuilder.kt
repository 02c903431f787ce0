package at.galvevio.android.meina1.ui.login.loginStart

import n0.F0_2

/**
 * Used by LoginStartNavOptionsBuilder and sets only this one field on the builder.
 */
class InclusivePopUpToBuilder : (F0_2) -> Unit {
    override fun invoke(builder: F0_2) {
        builder.a = true
    }
}
