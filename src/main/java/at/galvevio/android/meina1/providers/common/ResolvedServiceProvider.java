/*
 * Resolves the ServiceCache from Koin for a CardsForScreenProvider each time the function is
 * invoked.
 */
package at.galvevio.android.meina1.providers.common;

import app.cache.ServiceCache;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ResolvedServiceProvider implements Function0<ServiceCache> {
    public final CardsForScreenProvider component;

    public ResolvedServiceProvider(CardsForScreenProvider component) {
        this.component = component;
    }

    @Override
    public final ServiceCache invoke() {
        // Uses the component's own scope if it is a KoinScopeComponent, else the root scope, with
        // no qualifier or parameters.
        return ((Object) component instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) component).getScope()
                : KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ServiceCache.class), null, null);
    }
}
