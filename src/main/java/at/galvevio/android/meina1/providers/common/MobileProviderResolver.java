/*
 * Supplies an OptionsPostpaidProvider through Koin for a ProductOptionsProvider owner; the
 * instance is looked up when invoke runs, not when the resolver is built.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.providers.mobile.OptionsPostpaidProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class MobileProviderResolver implements Function0<OptionsPostpaidProvider> {
    public final ProductOptionsProvider owner;

    public MobileProviderResolver(ProductOptionsProvider productOptionsProvider) {
        this.owner = productOptionsProvider;
    }

    @Override
    public final OptionsPostpaidProvider invoke() {
        ProductOptionsProvider productOptionsProvider = this.owner;
        // If the owner implements KoinScopeComponent, its own scope is searched. Otherwise the
        // root scope is searched, reached through the owner's KoinComponent defaults. Both calls
        // pass null for qualifier and parameters.
        if ((Object) productOptionsProvider instanceof KoinScopeComponent) {
            return ((KoinScopeComponent) (Object) productOptionsProvider).getScope().get(Reflection.getOrCreateKotlinClass(OptionsPostpaidProvider.class), null, null);
        }
        return KoinComponent.DefaultImpls.getKoin(productOptionsProvider).getScopeRegistry().getRootScope().get(Reflection.getOrCreateKotlinClass(OptionsPostpaidProvider.class), null, null);
    }
}
