/*
 * Supplies the MeinA1RemoteConfig that Koin holds for a UrlUtility owner, as a Function0 that can
 * back a lazy property.
 */
package at.galvevio.android.meina1.util;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class NetworkHelperLazy implements Function0<MeinA1RemoteConfig> {
    public final UrlUtility owner;

    public NetworkHelperLazy(final UrlUtility owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final MeinA1RemoteConfig invoke() {
        // Searches the owner's scope when it is a KoinScopeComponent, else the root scope of its
        // Koin instance, with null qualifier and parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(MeinA1RemoteConfig.class), null, null);
    }
}
