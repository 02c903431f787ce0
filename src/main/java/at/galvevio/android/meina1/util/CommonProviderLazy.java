/*
 * Resolves the SettingsProvider from Koin for a ProductNameUtility, as a no-argument function that
 * a Kotlin lazy delegate or any other caller can invoke.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.providers.common.SettingsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CommonProviderLazy implements Function0<SettingsProvider> {
    public final ProductNameUtility component;

    public CommonProviderLazy(ProductNameUtility productNameUtility) {
        this.component = productNameUtility;
    }

    @Override
    public final SettingsProvider invoke() {
        Scope scope;
        // A component that carries its own Koin scope resolves there; any other component falls
        // back to the global Koin root scope.
        if ((Object) component instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) component).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        }
        // Lookup passes no qualifier and no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(SettingsProvider.class), null, null);
    }
}
