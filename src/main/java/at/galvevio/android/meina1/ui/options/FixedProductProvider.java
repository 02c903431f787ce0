package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;

import tariff.KoinExtensions;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FixedProductProvider implements Function0 {
    public final OrderFixedOptionFragment owner;

    public FixedProductProvider(OrderFixedOptionFragment owner) {
        this.owner = owner;
    }

    /**
     * Asks KoinExtensions.scopeOf(owner) for FixedOptionsProvider on every call; nothing is cached
     * here, so caching is the caller's concern.
     */
    @Override
    public final Object invoke() {
        return KoinExtensions.scopeOf(this.owner).a(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
