/*
 * Supplies the MeinA1RemoteConfig that Koin holds for an ETagFetcher owner, as a Function0
 * initializer for a lazy property.
 */
package at.galvevio.android.meina1.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class HelperLazy implements Function0<MeinA1RemoteConfig> {
    public final ETagFetcher owner;

    public HelperLazy(final ETagFetcher owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // Uses the owner's scope if it is a KoinScopeComponent, else the root scope of its Koin
        // instance; lookup is by class alone.
        return (owner instanceof KoinScopeComponent ? ((KoinScopeComponent) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
