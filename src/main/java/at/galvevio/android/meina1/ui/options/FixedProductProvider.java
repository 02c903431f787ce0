package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;
import tariff.KoinExtensions;

import org.koin.android.ext.android.AndroidKoinScopeExtKt;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

public final class FixedProductProvider implements Function0 {
    public final OrderFixedOptionFragment owner;

    public FixedProductProvider(OrderFixedOptionFragment owner) {
        this.owner = owner;
    }

    /**
     * Asks the owner's Koin scope for FixedOptionsProvider on every call; nothing is cached
     * here, so caching is the caller's concern.
     */
    @Override
    public final Object invoke() {
        return AndroidKoinScopeExtKt.getKoinScope(this.owner).get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
