/*
 * Resolves MeinA1RemoteConfig from Koin for a CyberProtectionProvider each time it is invoked, so
 * it can back a lazy property.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CyberProtectionRemoteConfigProvider
        implements Function0<MeinA1RemoteConfig> {

    /**
     * Provider that decides which Koin scope is searched.
     */
    public final CyberProtectionProvider owner;

    public CyberProtectionRemoteConfigProvider(CyberProtectionProvider cyberProtectionProvider) {
        this.owner = cyberProtectionProvider;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // Uses a scoped owner's own scope, otherwise the root scope of its Koin instance; the
        // Object casts let this test compile whatever the owner's static type.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Resolves by class alone; whether repeated calls share one instance depends on how the
        // type is declared in Koin.
        return scope.get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
