/*
 * Supplies the OneTvProductManagementProvider that Koin holds for a SubscriberOptionsResolver
 * owner, as a Function0 initializer for a lazy property.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.providers.billableuser.OneTvProductManagementProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BillableUserProviderLazy implements Function0<OneTvProductManagementProvider> {
    public final SubscriberOptionsResolver owner;

    public BillableUserProviderLazy(final SubscriberOptionsResolver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final OneTvProductManagementProvider invoke() {
        // The owner's scope is used when the owner is a KoinScopeComponent, else the root scope of
        // the Koin instance behind it; the definition is picked by class alone, with no qualifier.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OneTvProductManagementProvider.class), null, null);
    }
}
