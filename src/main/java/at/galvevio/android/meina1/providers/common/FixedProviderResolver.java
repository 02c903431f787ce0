/*
 * Resolves a FixedOptionsProvider from Koin for a ProductOptionsProvider owner, doing the lookup
 * afresh on every invoke instead of holding a reference.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FixedProviderResolver implements Function0<FixedOptionsProvider> {
    /**
     * Consulted only to find the scope; the resolved FixedOptionsProvider is not stored on this
     * object.
     */
    public final ProductOptionsProvider owner;

    public FixedProviderResolver(ProductOptionsProvider productOptionsProvider) {
        this.owner = productOptionsProvider;
    }

    @Override
    public final FixedOptionsProvider invoke() {
        ProductOptionsProvider productOptionsProvider = this.owner;
        // Scoped owners resolve from their own scope and unscoped ones from the root scope; the
        // nulls leave out qualifier and parameters.
        if ((Object) productOptionsProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) productOptionsProvider).getScope().get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(productOptionsProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
