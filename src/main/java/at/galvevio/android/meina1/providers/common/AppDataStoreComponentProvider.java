/*
 * Fetches an AppDataStore from Koin for a SubscriptionViewMapper whenever it is invoked; this
 * class stores no result.
 */
package at.galvevio.android.meina1.providers.common;

import appdata.AppDataStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class AppDataStoreComponentProvider implements Function0<AppDataStore> {
    public final SubscriptionViewMapper $this_inject;

    public AppDataStoreComponentProvider(SubscriptionViewMapper component) {
        this.$this_inject = component;
    }

    @Override
    public final AppDataStore invoke() {
        Scope scope;
        // The owner is read into a local once, so the scope check and both branches use the same
        // object.
        SubscriptionViewMapper component = this.$this_inject;
        if ((Object) component instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) component).getScope();
        } else {
            // An owner without a scope of its own falls back to the root scope of the Koin
            // instance it belongs to.
            scope = KoinComponent.DefaultImpls.getKoin(component).getScopeRegistry().getRootScope();
        }
        // No qualifier and no parameters are passed, so the default AppDataStore definition is
        // requested.
        return scope.get(Reflection.getOrCreateKotlinClass(AppDataStore.class), null, null);
    }
}
