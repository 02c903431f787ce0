/*
 * Resolves a PriceFormatter from the Koin scope of the ActiveOptionOttNetflixFragment.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class PriceFormatterProviderForActiveOptionOttNetflix implements Function0<PriceFormatter> {
    public final ActiveOptionOttNetflixFragment owner;

    public PriceFormatterProviderForActiveOptionOttNetflix(ActiveOptionOttNetflixFragment activeNetflixOptionFragment) {
        this.owner = activeNetflixOptionFragment;
    }

    @Override
    public final PriceFormatter invoke() {
        // Each invoke performs its own lookup with no qualifier or parameters. Instance sharing
        // depends on how PriceFormatter is registered.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
