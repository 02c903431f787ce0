/*
 * Supplies the FixedOptionsProvider that Koin holds for a SubscriberOptionsResolver owner, as a
 * Function0 that a Kotlin lazy delegate can run.
 */
package at.galvevio.android.meina1.util;

import at.galvevio.android.meina1.providers.fixed.FixedOptionsProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Reflection;

import org.koin.core.component.KoinComponent;
import org.koin.core.component.KoinScopeComponent;

public final class FixedProviderLazy implements Function0<FixedOptionsProvider> {
    public final SubscriberOptionsResolver owner;

    public FixedProviderLazy(final SubscriberOptionsResolver owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final FixedOptionsProvider invoke() {
        // The owner's scope is preferred when the owner is a KoinScopeComponent; otherwise the
        // root scope of its Koin instance is searched, by class, with no qualifier or parameters.
        return ((Object) owner instanceof KoinScopeComponent ? ((KoinScopeComponent) (Object) owner).getScope()
                : KoinComponent.DefaultImpls.getKoin(owner).getScopeRegistry().getRootScope())
                .get(Reflection.getOrCreateKotlinClass(FixedOptionsProvider.class), null, null);
    }
}
