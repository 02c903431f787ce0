package at.galvevio.android.meina1.ui.options;

import extensions.KoinExtensions;
import app.format.PriceFormatter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

/**
 * Supplies a PriceFormatter from the active streaming option fragment's Koin scope. The lookup is
 * resolved only when invoked.
 */
public final class ProviderCalculatorResolver implements Function0 {
    public final ActiveNetflixOptionFragment owner;

    public ProviderCalculatorResolver(ActiveNetflixOptionFragment activeNetflixOptionFragment) {
        this.owner = activeNetflixOptionFragment;
    }

    @Override
    public final Object invoke() {
        return KoinExtensions.getKoinScope(this.owner).a(Reflection.getOrCreateKotlinClass(PriceFormatter.class), null, null);
    }
}
