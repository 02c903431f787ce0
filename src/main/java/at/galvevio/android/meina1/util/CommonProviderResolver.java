/*
 * Supplies the SupportProvider that Koin holds for a GuidedContactBackgroundLoader owner, as a
 * Function0 that can back a lazy delegate.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.providers.common.SupportProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class CommonProviderResolver implements Function0<SupportProvider> {
    public final GuidedContactBackgroundLoader owner;

    public CommonProviderResolver(final GuidedContactBackgroundLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final SupportProvider invoke() {
        // Unlike the sibling initializers, the fallback calls the owner's own getKoin, so any
        // override of it decides which Koin root scope is searched.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : owner.getKoin().getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(SupportProvider.class), null, null);
    }
}
