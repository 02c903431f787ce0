/*
 * Resolves FixedProductService from Koin for a FixedOptionsProvider whenever invoke is called,
 * acting as a deferred dependency source.
 */
package at.galvevio.android.meina1.providers.fixed;

import at.galvevio.android.meina1.mwc.service.FixedProductService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FixedProductServiceLocator implements Function0<FixedProductService> {
    /**
     * Provider whose scope, or failing that Koin's root scope, is searched; replacing it with a
     * component in another scope can change which service instance comes back.
     */
    public final FixedOptionsProvider provider;

    public FixedProductServiceLocator(FixedOptionsProvider fixedOptionsProvider) {
        this.provider = fixedOptionsProvider;
    }

    @Override // kotlin.jvm.functions.Function0
    public final FixedProductService invoke() {
        KoinComponent koinComponent = this.provider;
        // Resolve from the component's own scope if it has one, else from the root scope.
        return (FixedProductService) (koinComponent instanceof KoinScopeComponent ? ((KoinScopeComponent) koinComponent).getScope() : KoinComponent.DefaultImpls.getKoin(koinComponent).getScopeRegistry().getRootScope()).get(Reflection.getOrCreateKotlinClass(FixedProductService.class), null, null);
    }
}
