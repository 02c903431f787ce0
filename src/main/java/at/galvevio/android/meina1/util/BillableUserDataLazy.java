/*
 * Supplies the OttProvider that Koin holds for a SubscriberOptionsResolver owner, as a Function0
 * that a Kotlin lazy delegate can call.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.providers.billableuser.OttProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class BillableUserDataLazy implements Function0<OttProvider> {
    public final SubscriberOptionsResolver owner;

    public BillableUserDataLazy(final SubscriberOptionsResolver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final OttProvider invoke() {
        // Each call repeats the lookup: the owner's scope if it is a KoinScopeComponent, else the
        // root scope of its Koin instance, with null qualifier and parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(OttProvider.class), null, null);
    }
}
