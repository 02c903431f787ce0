/*
 * Resolves a UsageFeatureService from Koin for a CyberProtectionProvider on each invoke, as a
 * Function0 that can back a lazy property.
 */
package at.galvevio.android.meina1.providers.common;

import format.UsageFeatureService;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class FeatureProvider
        implements Function0<UsageFeatureService> {

    /**
     * Provider whose scope, or whose Koin root scope, serves the lookup.
     */
    public final CyberProtectionProvider owner;

    public FeatureProvider(CyberProtectionProvider cyberProtectionProvider) {
        this.owner = cyberProtectionProvider;
    }

    @Override
    public final UsageFeatureService invoke() {
        CyberProtectionProvider cyberProtectionProvider = this.owner;
        // Uses the owner's own scope if it is a KoinScopeComponent, otherwise the root scope of
        // the Koin instance it reports; the Object casts let the test compile.
        Scope koinScope = ((Object) cyberProtectionProvider instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) cyberProtectionProvider).getScope() :
                KoinComponent.DefaultImpls.getKoin(cyberProtectionProvider).getScopeRegistry()
                        .getRootScope();
        Scope scope = koinScope;
        // Looks up by class alone, with no qualifier and no parameters; Koin throws when no
        // definition matches.
        return scope.get(Reflection.getOrCreateKotlinClass(UsageFeatureService.class), null, null);
    }
}
