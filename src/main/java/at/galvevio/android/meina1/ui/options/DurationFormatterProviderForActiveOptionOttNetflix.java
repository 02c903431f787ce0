/*
 * Resolves a DurationFormatter from the Koin scope of the ActiveOptionOttNetflixFragment.
 */
package at.galvevio.android.meina1.ui.options;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;
import app.format.DurationFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class DurationFormatterProviderForActiveOptionOttNetflix implements Function0<DurationFormatter> {
    public final ActiveOptionOttNetflixFragment owner;

    public DurationFormatterProviderForActiveOptionOttNetflix(ActiveOptionOttNetflixFragment activeNetflixOptionFragment) {
        this.owner = activeNetflixOptionFragment;
    }

    @Override
    public final DurationFormatter invoke() {
        // Each invoke performs a fresh lookup with no qualifier or parameters; whether the same
        // formatter instance comes back depends on how the definition is registered.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(DurationFormatter.class), null, null);
    }
}
