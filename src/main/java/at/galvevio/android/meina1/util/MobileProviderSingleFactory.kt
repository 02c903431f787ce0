package at.galvevio.android.meina1.util

import at.galvevio.android.meina1.providers.mobile.ComponentOwnerA

/**
 * Returns a new ComponentOwnerA on each call; both arguments are ignored.
 */
class MobileProviderSingleFactory: Function2<qd.a_2, md.a_2, ComponentOwnerA> {
    override fun invoke(scope: qd.a_2, fn: md.a_2): ComponentOwnerA = ComponentOwnerA()

}
