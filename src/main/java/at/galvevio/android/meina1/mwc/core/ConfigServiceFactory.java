/*
 * Resolves a ConfigService from Koin each time invoke runs, with the middleware context choosing
 * where to look. A scope-aware context uses its own scope; any other context uses the root scope
 * of the Koin returned by KoinComponent's default getKoin.
 */
package at.galvevio.android.meina1.mwc.core;

import at.galvevio.android.meina1.mwc.core.service.ConfigService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ConfigServiceFactory implements Function0 {
    public final MiddlewareContext middlewareContext;

    public ConfigServiceFactory(MiddlewareContext middlewareContext) {
        this.middlewareContext = middlewareContext;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The default getKoin path needs a started global Koin instance, so invoke must not run
        // before Koin is set up.
        return ((Object) middlewareContext instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) middlewareContext).getScope()
                : KoinComponent.DefaultImpls.getKoin(middlewareContext).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(ConfigService.class), null, null);
    }
}
