/*
 * Defers the Koin lookup of OfferService for an OfferProvider until invoke runs, and packages it
 * as a Function0 that the provider can hold.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.OfferService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class OfferServiceLazy implements Function0<OfferService> {

    public final OfferProvider component;

    public OfferServiceLazy(OfferProvider provider) {
        this.component = provider;
    }

    /**
     * The cast to Object only widens the static type for instanceof. Each call resolves afresh
     * with no qualifier or parameters, and Koin throws if no OfferService is registered.
     */
    @Override
    public OfferService invoke() {
        OfferProvider provider = this.component;
        // Resolve from the component's own scope if it has one, else from the global Koin container.
        return ((Object) provider instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) provider).getScope()
                : KoinComponent.DefaultImpls.getKoin(provider).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OfferService.class), null, null);
    }

}
