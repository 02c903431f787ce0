/*
 * Resolves an OttProvider from the Koin scope of the ActiveOptionOttNetflixFragment.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.billableuser.OttProvider;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class OttProviderForActiveOptionOttNetflix implements Function0<OttProvider> {
    public final ActiveOptionOttNetflixFragment owner;

    public OttProviderForActiveOptionOttNetflix(ActiveOptionOttNetflixFragment activeNetflixOptionFragment) {
        this.owner = activeNetflixOptionFragment;
    }

    @Override
    public final OttProvider invoke() {
        // The lookup passes no qualifier or parameters and is repeated on each invoke, so the
        // fragment's scope must be available whenever this is called.
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(OttProvider.class), null, null);
    }
}
