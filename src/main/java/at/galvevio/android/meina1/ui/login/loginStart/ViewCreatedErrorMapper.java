/*
 * Adapts the static mapError on LoginStartFragment$onViewCreated$1 to a Function1, casting each
 * input to F0_2.
 */
package at.galvevio.android.meina1.ui.login.loginStart;

import kotlin.jvm.functions.Function1;

import n0.F0_2;

public final class ViewCreatedErrorMapper implements Function1 {
    @Override
    public final Object invoke(Object o) {
        return LoginStartFragment$onViewCreated$1.mapError((F0_2) o);
    }
}
