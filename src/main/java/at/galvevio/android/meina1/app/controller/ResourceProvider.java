/*
 * Returns the MeinA1RemoteConfig registered in Koin, looked up anew each time invoke is called,
 * with the scope taken from the AppController owner.
 */
package at.galvevio.android.meina1.app.controller;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ResourceProvider implements Function0<MeinA1RemoteConfig> {
    public final AppController owner;
    public ResourceProvider(AppController appControllerService) {
        this.owner = appControllerService;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        Scope scope;
        // Own scope for a KoinScopeComponent owner; otherwise the root scope of its Koin instance.
        if ((Object) owner instanceof KoinScopeComponent) {
            scope = ((KoinScopeComponent) (Object) owner).getScope();
        } else {
            scope = KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope();
        }

        // Default definition only: no qualifier, no parameters.
        return scope.get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
