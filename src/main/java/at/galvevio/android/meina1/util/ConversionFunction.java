/*
 * Wraps AppModules.registerDefinitions as a one-argument Kotlin function whose argument is cast to
 * kd.a_2.
 */
package at.galvevio.android.meina1.util;

import kotlin.jvm.functions.Function1;

public final class ConversionFunction implements Function1 {
    @Override
    public final Object invoke(final Object receiver) {
        return AppModules.registerDefinitions((kd.a_2) receiver);
    }
}
