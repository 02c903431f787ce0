/*
 * Resolves a UsageService from Koin for a CyberProtectionProvider, as a Function0 that can back a
 * lazy property or be called directly.
 */
package at.galvevio.android.meina1.providers.common;

import format.UsageService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class ActiveOptionsFragment
        implements Function0<UsageService> {

    /**
     * Provider whose scope, or whose Koin root scope, is searched on every call.
     */
    public final CyberProtectionProvider owner;

    public ActiveOptionsFragment(CyberProtectionProvider cyberProtectionProvider) {
        this.owner = cyberProtectionProvider;
    }

    @Override
    public final UsageService invoke() {
        CyberProtectionProvider cyberProtectionProvider = this.owner;
        // Uses the owner's own scope when it is a KoinScopeComponent, otherwise the root scope of
        // its Koin instance; the casts through Object let this type test compile against the
        // owner's declared type.
        Scope koinScope = ((Object) cyberProtectionProvider instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) cyberProtectionProvider).getScope() :
                KoinComponent.DefaultImpls.getKoin(cyberProtectionProvider).getScopeRegistry()
                        .getRootScope();
        Scope scope = koinScope;
        // Lookup is by class alone, with no qualifier and no parameters, and Koin throws if no
        // matching definition can be reached.
        return scope.get(Reflection.getOrCreateKotlinClass(UsageService.class), null, null);
    }
}
