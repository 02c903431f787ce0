/*
 * Resolves the CyberProtectionService from Koin for a CyberProtectionProvider on each invoke, as a
 * Function0 usable for lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import at.galvevio.android.meina1.mwc.service.CyberProtectionService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CyberProtectionServiceProvider
        implements Function0<CyberProtectionService> {

    /**
     * Provider whose scope, or whose Koin root scope, is searched.
     */
    public final CyberProtectionProvider owner;

    public CyberProtectionServiceProvider(CyberProtectionProvider cyberProtectionProvider) {
        this.owner = cyberProtectionProvider;
    }

    @Override
    public final CyberProtectionService invoke() {
        // Uses the owner's scope when it is a KoinScopeComponent, else falls back to the root
        // scope; the Object casts let the check compile.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Lookup by class with a null qualifier and null parameters; Koin throws if the service
        // has no reachable definition.
        return scope.get(Reflection.getOrCreateKotlinClass(CyberProtectionService.class), null, null);
    }
}
