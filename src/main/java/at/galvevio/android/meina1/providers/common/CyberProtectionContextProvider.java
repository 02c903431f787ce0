/*
 * Resolves an Android Context from Koin for a CyberProtectionProvider on each invoke, as a
 * Function0 suited to lazy injection.
 */
package at.galvevio.android.meina1.providers.common;

import android.content.Context;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

public final class CyberProtectionContextProvider
        implements Function0<Context> {

    /**
     * Provider whose scope, or whose Koin root scope, serves the lookup.
     */
    public final CyberProtectionProvider owner;

    public CyberProtectionContextProvider(CyberProtectionProvider cyberProtectionProvider) {
        this.owner = cyberProtectionProvider;
    }

    @Override
    public final Context invoke() {
        // Uses the owner's scope if it is a KoinScopeComponent, else the root scope; the Object
        // casts let the type test compile.
        Scope scope = ((Object) owner instanceof KoinScopeComponent) ?
                ((KoinScopeComponent) (Object) owner).getScope() :
                KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry()
                        .getRootScope();
        // Lookup by class with a null qualifier and no parameters; Koin throws if no Context
        // definition is reachable.
        return scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
    }
}
