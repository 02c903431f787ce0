/*
 * The lookup runs again on every invoke, because the class holds only its owner. The owner's Koin
 * status decides which scope is searched for the config object.
 */
package at.galvevio.android.meina1.ui.options;

import at.galvevio.android.meina1.util.MeinA1RemoteConfig;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;
import org.koin.core.scope.Scope;

/**
 * Function0 that supplies the MeinA1RemoteConfig for MobileActiveOptionsAdapter each time it is
 * invoked.
 */
public final class RemoteConfigProviderForActiveOptions implements Function0<Object> {
    /**
     * Adapter that offers its own scope if it implements KoinScopeComponent; any other adapter is
     * resolved against the global root scope.
     */
    public final MobileActiveOptionsAdapter owner;

    public RemoteConfigProviderForActiveOptions(MobileActiveOptionsAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        MobileActiveOptionsAdapter target = this.owner;
        Scope scope = ((Object) target instanceof KoinScopeComponent)
                ? ((KoinScopeComponent) (Object) target).getScope()
                : KoinComponent.DefaultImpls.getKoin(target).getScopeRegistry().getRootScope();
        // Passing no qualifier or parameters means only an unqualified MeinA1RemoteConfig
        // definition matches, and Koin throws when none is reachable.
        return scope.get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
