/*
 * Supplies the AnalyticsHelper that Koin holds for a GuidedContactBackgroundLoader owner, as a
 * Function0 initializer for a lazy property.
 */
package at.galvevio.android.meina1.util;

import analytics2.AnalyticsHelper;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class ServiceResolver implements Function0<AnalyticsHelper> {
    public final GuidedContactBackgroundLoader owner;

    public ServiceResolver(final GuidedContactBackgroundLoader owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final AnalyticsHelper invoke() {
        // The owner's scope is preferred if it is a KoinScopeComponent; otherwise the root scope
        // of its Koin instance is searched, with null qualifier and parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(AnalyticsHelper.class), null, null);
    }
}
