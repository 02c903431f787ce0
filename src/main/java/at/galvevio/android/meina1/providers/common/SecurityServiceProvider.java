/*
 * Resolves the SecurityService from Koin on demand for a ProductOptionsProvider owner, letting the
 * owner's type decide the scope.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.SecurityService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class SecurityServiceProvider implements Function0<SecurityService> {
    public final ProductOptionsProvider owner;

    public SecurityServiceProvider(ProductOptionsProvider productOptionsProvider) {
        this.owner = productOptionsProvider;
    }

    @Override
    public final SecurityService invoke() {
        ProductOptionsProvider productOptionsProvider = this.owner;
        // KoinScopeComponent owners answer from their own scope; others go through KoinComponent's
        // default getKoin to the root scope. No qualifier or parameters are supplied, and an
        // unregistered SecurityService makes the call throw.
        if ((Object) productOptionsProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) productOptionsProvider).getScope().get(Reflection.getOrCreateKotlinClass(SecurityService.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(productOptionsProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(SecurityService.class), null, null);
    }
}
