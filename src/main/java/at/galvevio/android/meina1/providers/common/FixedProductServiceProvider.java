/*
 * Fetches a FixedProductService from Koin for a CommonDataProvider on every invoke, choosing the
 * owner's scope before the root scope.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.FixedProductService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class FixedProductServiceProvider implements Function0<FixedProductService> {
    public final CommonDataProvider owner;

    public FixedProductServiceProvider(CommonDataProvider component) {
        this.owner = component;
    }

    @Override
    public final FixedProductService invoke() {
        Scope scope;
        // The cast to Object lets the interface check compile for any owner type; only an owner
        // that has a scope takes this branch.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }
        // The unnamed FixedProductService definition is requested, with no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(FixedProductService.class), null, null);
    }
}
